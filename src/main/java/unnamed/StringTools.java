package unnamed;

public final class StringTools {

    /** Upper case, no blanks, no leading "RO"; null gives "". */
    public static String cleanFiscalCode(String code) {
        if (code == null) {
            return "";
        }
        String clean = code.toUpperCase().replaceAll("\\s", "");
        return clean.startsWith("RO") ? clean.substring(2) : clean;
    }

    /** s padded with c to width, on the left or on the right. */
    public static String pad(int width, String s, Character c, boolean left) {
        StringBuilder padded = new StringBuilder(s);
        while (padded.length() < width) {
            if (left) {
                padded.insert(0, c.charValue());
            } else {
                padded.append(c.charValue());
            }
        }
        return padded.toString();
    }
}
