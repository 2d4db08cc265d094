package ro.ixsanix.nomenclatura;

/** A product sold, a row of produs. */
public class Product {

    public int id;

    public String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
