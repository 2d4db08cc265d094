/* Stand-in for the outside utility library ro.deversoft.utils.noarch, which can't be had:
 * only the members this project calls. */
package ro.deversoft.utils.noarch;

public final class Logger {

    public static void logDebugVerbose(Object owner, String message) {
        System.out.println(owner.getClass().getSimpleName() + ": " + message);
    }

    public static void logError(Object owner, String message) {
        System.err.println(owner.getClass().getSimpleName() + ": " + message);
    }
}
