/* Stand-in for the outside utility library ro.deversoft.utils.noarch, which can't be had:
 * only the members this project calls. */
package ro.deversoft.utils.noarch;

import java.text.SimpleDateFormat;

public final class Formatters {

    public static final SimpleDateFormat DATE_FORMAT_RO = new SimpleDateFormat("dd-MM-yyyy");
}
