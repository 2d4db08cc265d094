package unnamed;

/** A sales location, a row of locatie. */
public class Location {

    public String name;

    public String sagaGenericClientCode;
}
