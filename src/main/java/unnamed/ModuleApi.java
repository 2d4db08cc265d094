package unnamed;

import java.util.Collection;
import java.util.Hashtable;

/** What the program asks of each of its modules. */
public interface ModuleApi {

    /** The descriptors of the panels the program shows for this module. */
    Collection getPanels();

    /** Hands the module the program's arguments and settings. */
    void configure(String[] progArgs, Hashtable cfgSettings);
}
