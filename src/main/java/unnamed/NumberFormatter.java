package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks on typed numbers. Spaces and dashes between digits are ignored.
 */
public class NumberFormatter {
    /** Digits with an optional leading "+", 3 to 20 digits (extensions, landlines, mobiles). */
    private static final Pattern PHONE = Pattern.compile("^\\+?\\d{3,20}$");

    /** A mobile number: an optional "+" or "00" with country code, 7 to 15 digits in all. */
    private static final Pattern MOBILE = Pattern.compile("^(\\+|00)?\\d{7,15}$");

    /** A mainland mobile number: 11 digits starting with 1. */
    private static final Pattern CHINA_MOBILE = Pattern.compile("^1\\d{10}$");

    private NumberFormatter() {
    }

    private static String strip(String number) {
        return number.replaceAll("[\\s-]", "");
    }

    public static boolean isPhoneNumber(String number) {
        return !TextUtils.isEmpty(number) && PHONE.matcher(strip(number)).matches();
    }

    public static boolean isMobileNumber(String number) {
        return !TextUtils.isEmpty(number) && MOBILE.matcher(strip(number)).matches();
    }

    public static boolean isValidNumber(String number) {
        return !TextUtils.isEmpty(number) && CHINA_MOBILE.matcher(strip(number)).matches();
    }
}
