package unnamed;

/** A location watched by the Acces module, a row of acces_locatie. */
public class AccesLocation {

    public int id;

    public String name;

    @Override
    public String toString() {
        return name;
    }
}
