package unnamed;

import java.text.Normalizer;

public final class TextUtils {

    /** The text without diacritics, for the DBF's plain charset. */
    public static String normalize(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }
}
