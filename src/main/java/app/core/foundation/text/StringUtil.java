package app.core.foundation.text;

import android.text.TextUtils;

/**
 * The conference screens' string helpers: all of unnamed.StringUtil, plus the display forms
 * they use for meeting IDs (groups of three digits), texts shown as given, and log masking.
 */
public class StringUtil extends unnamed.StringUtil {
    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * A meeting ID in groups of three, e.g. "123 456 789 " (callers trim the trailing space).
     */
    public static String formatNumber(String number) {
        return groupByThree(number);
    }

    public static String formatConfId(String confId) {
        return groupByThree(confId).trim();
    }

    public static String formatDisplay(String number) {
        return groupByThree(number).trim();
    }

    /**
     * The text as it is shown, "" for null.
     */
    public static String toDisplayString(String text) {
        return text == null ? "" : text;
    }

    public static String formatForDisplay(String text) {
        return toDisplayString(text);
    }

    /**
     * A path or other long text for a log line, masked as maskLongText does.
     */
    public static String formatForLog(String text) {
        return maskLongText(text);
    }

    /**
     * Mainland numbers (country code +86) are shown split as 3-4-4.
     */
    public static boolean shouldSplitNumber(String countryCode) {
        return isChinaCountryCode(countryCode);
    }

    /**
     * The number without spaces, dashes and brackets; a leading '+' stays.
     */
    public static String normalizePhoneNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        return number.replaceAll("[\\s\\-()]", "");
    }
}
