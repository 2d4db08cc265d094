package unnamed;

import java.util.Vector;

public final class StringUtils {

    /** The pieces of s between the separators, trimmed, in order. */
    public static Vector<String> split(String s, char separator) {
        Vector<String> pieces = new Vector<String>();
        for (String piece : s.split(java.util.regex.Pattern.quote(String.valueOf(separator)), -1)) {
            pieces.add(piece.trim());
        }
        return pieces;
    }
}
