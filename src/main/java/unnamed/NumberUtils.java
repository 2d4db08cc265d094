package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class NumberUtils {

    /** value rounded half up to the given decimals. */
    public static double round(double value, int decimals) {
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
    }

    public static double roundTo(double value, int decimals) {
        return round(value, decimals);
    }

    public static double roundDefault(double value) {
        return round(value, 2);
    }

    /** The value without VAT of a total with VAT at rate (a fraction), to 2 decimals. */
    public static double removeVat(double total, double rate) {
        return round(total / (1 + rate), 2);
    }
}
