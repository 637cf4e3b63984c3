package com.huawei.allplatform.utils.logger;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * string utils.
 */
class StringUtils {

    private static final String TAG = "StringUtils";
    /**
     * "[0-9]*" also matches the empty string, so isNumeric("") is true. A null argument throws.
     */
    private static Pattern pattern = Pattern.compile("[0-9]*");

    public StringUtils() {
    }

    /**
     * Anonymize the log content.
     *
     * @param msg The log content.
     * @return The log content.
     */
    public static String anonymizeMessage(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return msg;
        }

        // Masks every odd index and keeps the length, e.g. "abcdef" becomes "a*c*e*".
        char[] msgLog = msg.toCharArray();
        for (int i = 0; i < msgLog.length; i++) {
            if (i % 2 == 1) {
                msgLog[i] = '*';
            }
        }

        return new String(msgLog);
    }

    /**
     * Use byte[] to represent string.
     *
     * @param bytes Bytes.
     * @return String.
     */
    public static String byte2Str(byte[] bytes) {
        // A null array gives "".
        if (bytes == null) {
            return "";
        }

        try {
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException ue) {
            Logger.e(TAG, "StringUtils.byte2str error", ue);
        }
        return "";
    }

    /**
     * Formatted string.
     *
     * @param format Format.
     * @param args   Arguments of formatting.
     * @return The string after formatting.
     */
    public static String format(String format, Object... args) {
        if (format == null) {
            return "";
        }
        // Locale.ROOT keeps digits and separators the same regardless of device locale.
        return String.format(Locale.ROOT, format, args);
    }

    public static byte[] getBytes(long l) {
        return getBytes(String.valueOf(l));
    }

    /**
     * Determine whether any of the strings is null, empty or blank.
     *
     * @param strings Strings.
     * @return Whether any string is null, empty or blank.
     */
    public static boolean isEmpty(String... strings) {
        if (strings == null) {
            return true;
        }
        // Any null, empty or whitespace-only element makes the result true. An empty argument list
        // gives false.
        for (String str : strings) {
            if (str == null || str.isEmpty()) {
                return true;
            }
            if (str.trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNumeric(String str) {
        return pattern.matcher(str).matches();
    }

    public static boolean isLetterDigit(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // 1 to 64 ASCII letters, digits, underscores or hyphens, nothing else.
        String regex = "^[A-Za-z0-9_-]{1,64}$";
        return str.matches(regex);
    }

    /**
     * Returns -1 for empty or unparsable input, so a real "-1" cannot be told apart from an error.
     */
    public static long parseLong(String time) {
        if (TextUtils.isEmpty(time)) {
            return -1;
        }

        long result = -1;
        try {
            result = Long.parseLong(time);
        } catch (NumberFormatException ex) {
            Logger.e(TAG, "convertTimeToLong error. time: " + time);
        }

        return result;
    }

    /**
     * Change string to bytes.
     *
     * @param str String.
     * @return Byte.
     */
    public static byte[] str2Byte(String str) {
        // Null and empty both give an empty array.
        if (TextUtils.isEmpty(str)) {
            return new byte[0];
        }

        try {
            return str.getBytes("UTF-8");
        } catch (UnsupportedEncodingException ue) {
            Logger.e(TAG, "StringUtils.str2Byte error", ue);
        }
        return new byte[0];
    }

    public static byte[] getBytes(final String fieldValue) {
        byte[] value = new byte[0];
        if (fieldValue == null) {
            return value;
        }

        try {
            value = fieldValue.getBytes("utf-8");
        } catch (UnsupportedEncodingException ex) {
            Logger.e(TAG, "the content has error while it is converted to bytes", ex);
        }
        return value;
    }

    /**
     * Determine whether two strings are equal; two null strings are equal.
     */
    public static boolean strEquals(final String str1, final String str2) {
        return Objects.equals(str1, str2);
    }

    /**
     * Convert the string to lower case with the root locale.
     *
     * @param strValue str
     * @return The lower case string, or null if strValue is null.
     */
    public static String toLowerCase(String strValue) {
        // Null passes through unchanged.
        if (strValue == null) {
            return strValue;
        }
        return strValue.toLowerCase(Locale.ROOT);
    }
}
