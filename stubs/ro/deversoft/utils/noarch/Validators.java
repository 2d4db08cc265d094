/* Stand-in for the outside utility library ro.deversoft.utils.noarch, which can't be had:
 * only the members this project calls. */
package ro.deversoft.utils.noarch;

public final class Validators {

    /** True for a non-null string that is not blank. */
    public static boolean correctString(String s) {
        return s != null && !s.trim().isEmpty();
    }

    /** True only for "true" or "false", in any case. */
    public static boolean correctBoolean(String s) {
        return "true".equalsIgnoreCase(s) || "false".equalsIgnoreCase(s);
    }
}
