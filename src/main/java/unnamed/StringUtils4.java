package unnamed;

/**
 * String checks in the Kotlin-library style: blank, null-or-empty and a prefix test whose last two
 * arguments are the default-argument mask and marker of the compiled call.
 */
public final class StringUtils4 {
    private StringUtils4() {
    }

    public static boolean isBlank(CharSequence str) {
        if (str == null) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNullOrEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Bit 2 of mask means ignoreCase was not given and takes its default, false.
     */
    public static boolean startsWith(String str, String prefix, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        if (!ignoreCase) {
            return str.startsWith(prefix);
        }
        return str.regionMatches(true, 0, prefix, 0, prefix.length());
    }
}
