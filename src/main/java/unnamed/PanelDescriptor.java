package unnamed;

/** A module's panel: the class the program creates by name, and its tab title. */
public class PanelDescriptor {

    public final String className;

    public final String title;

    public PanelDescriptor(String className, String title) {
        this.className = className;
        this.title = title;
    }
}
