package ro.ixsanix.contabilitate;

/** A goods received note (NIR) of a supplier invoice. */
public class Nir {

    public int id;

    public int numarNir;

    public int getId() {
        return id;
    }

    public int getNumarNir() {
        return numarNir;
    }
}
