package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class NumberFormatter {

    /** The value of the argument written name=value, else def. */
    public static String getArgument(String name, String[] args, String def) {
        for (String arg : args) {
            if (arg.startsWith(name + "=")) {
                return arg.substring(name.length() + 1);
            }
        }
        return def;
    }

    /** The number with the given decimals, half up: 19.0 with 0 gives "19". */
    public static String format(double value, int decimals) {
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }
}
