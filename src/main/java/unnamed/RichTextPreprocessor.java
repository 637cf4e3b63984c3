package unnamed;

import android.text.TextUtils;

/**
 * Prepares typed chat text for the rich (HTML) message: the characters HTML gives a meaning to
 * are escaped, so what the user typed shows as typed beside the emoji images.
 */
public final class RichTextPreprocessor {
    private RichTextPreprocessor() {
    }

    public static String preprocess(String text) {
        if (text == null) {
            return "";
        }
        return TextUtils.htmlEncode(text);
    }
}
