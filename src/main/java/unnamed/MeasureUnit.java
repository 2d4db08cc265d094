package unnamed;

/** A measure unit, a row of unitate_masura. */
public class MeasureUnit {

    public String name;
}
