/*
 * Static string helpers for the media UI: Base64 and URL wrappers that fall back to their input, a
 * one-line user summary, grouping text in threes, and extraction of a sort initial from a name.
 * For the initial, a name is filtered to CJK, digit and ASCII letter characters. A leading Chinese
 * character is then GBK-encoded and its two-byte code is matched against a table of ranges to pick
 * a letter.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.utils.LogUI;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class MediaUiStringUtils {
    public static final String TAG = "qs5";
    /**
     * Holds the ascending bounds read by getPinyinInitial: bounds i and i+1 enclose the codes for
     * PINYIN_INITIALS[i], so this array must stay one longer than the 23 letters.
     */
    public static final int[] PINYIN_BOUNDARIES = new int[]{1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106,
        3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5600};
    public static final char[] PINYIN_INITIALS = new char[]{'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l',
        'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    // Maps the two GBK bytes of a Chinese character to the initial letter of its pinyin
    public static char getPinyinInitial(byte[] byArray) {
        for (int i = 0; i < byArray.length; ++i) {
            // Byte arithmetic wraps, so a byte in 160..255 becomes its unsigned value minus 160.
            // For example, 0xB0 is -80 signed, -80 - 160 = -240, and the cast back gives 16. The
            // array is changed in place and needs at least two bytes.
            byArray[i] = (byte) (byArray[i] - 160);
        }
        int code = byArray[0] * 100 + byArray[1];
        // Finds the half-open range [bound i, bound i+1) that holds the code. For example, code
        // 1700 lies in [1637, 1833), so i = 1 and the result is 'b'. Codes below 1601, or 5600 and
        // above, fall through to '-'.
        for (int i = 0; i < 23; ++i) {
            if (code < MediaUiStringUtils.PINYIN_BOUNDARIES[i] || code >= MediaUiStringUtils.PINYIN_BOUNDARIES[i + 1]) continue;
            return MediaUiStringUtils.PINYIN_INITIALS[i];
        }
        return '-';
    }

    public static String base64Decode(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        try {
            // Flag 2 is Base64.NO_WRAP. Invalid Base64 returns the input unchanged, so callers
            // cannot tell decoded text from undecodable text. Null or empty input gives "".
            return new String(Base64.decode(string, 2), StandardCharsets.UTF_8);
        }
        catch (IllegalArgumentException illegalArgumentException) {
            LogUI.logDebug(TAG, "decodeString err:" + illegalArgumentException);
            return string;
        }
    }

    public static String base64Encode(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        // NO_WRAP keeps the output on one line. Null or empty input gives "".
        return new String(Base64.encode(string.getBytes(StandardCharsets.UTF_8), 2), StandardCharsets.UTF_8);
    }

    public static String describeUserInfo(ConfUserInfo confUserInfo) {
        if (confUserInfo != null) {
            return String.format(Locale.getDefault(), "name:%s role:%d cam:%b mic:%b", confUserInfo.getDisplayName(), confUserInfo.getRole(), confUserInfo.isEnableCamera(), confUserInfo.isEnableMic());
        }
        return "userInfo is null";
    }

    public static String filterAlphanumeric(String string) {
        StringBuilder stringBuilder = new StringBuilder();
        int n = string.length();
        for (int i = 0; i < n; ++i) {
            char c = string.charAt(i);
            // Keeps only U+4E00..U+9FA5, ASCII digits and ASCII letters; for example, "Li, 3!"
            // becomes "Li3". The input must be non-null.
            if (!(c >= '\u4e00' && c <= '\u9fa5' || c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z')) continue;
            stringBuilder.append(c);
        }
        return stringBuilder.toString();
    }

    public static String formatWithSpaces(String string) {
        if (TextUtils.isEmpty(string)) {
            return string;
        }
        // Adds a space after each complete group of three characters, so "12345678" becomes "123
        // 456 78". A length divisible by three ends with a space.
        return string.replaceAll("(.{3})", "$1 ");
    }

    public static Character getCharInitial(char c) {
        byte[] byArray;
        try {
            byArray = String.valueOf(c).getBytes("GBK");
        }
        catch (UnsupportedEncodingException unsupportedEncodingException) {
            return '*';
        }
        // A nonzero first byte below 128 means a single-byte character, which maps to '*'.
        if ((byArray[0] & 255) < 128 && (byArray[0] & 255) != 0) {
            return Character.valueOf('*');
        }
        return Character.valueOf(MediaUiStringUtils.getPinyinInitial(byArray));
    }

    public static String getFirstInitial(String string) {
        if (string.isEmpty()) {
            return "*";
        }
        String filtered = MediaUiStringUtils.filterAlphanumeric(string);
        if (filtered.isEmpty()) {
            return "*";
        }
        char c = filtered.charAt(0);
        // A leading Chinese character becomes its table letter, or '-' if its code falls outside
        // the table. A leading letter or digit is returned with its case kept, so "#Bob" gives
        // "B".
        if (c >= '\u4e00' && c <= '\u9fa5') {
            return String.valueOf(MediaUiStringUtils.getCharInitial(c).charValue());
        }
        return filtered.substring(0, 1);
    }

    public static String urlDecode(String string) {
        if (TextUtils.isEmpty(string)) {
            Logger.i(TAG, "urlDecode text isEmpty");
            return string;
        }
        try {
            // Malformed percent escapes make URLDecoder throw IllegalArgumentException, which is
            // not caught here. '+' decodes to a space.
            return URLDecoder.decode(string, StandardCharsets.UTF_8.name());
        }
        catch (UnsupportedEncodingException unsupportedEncodingException) {
            LogUI.logDebug(TAG, "urlEncode:" + unsupportedEncodingException);
            return string;
        }
    }

    public static String urlEncode(String string) {
        if (TextUtils.isEmpty(string)) {
            Logger.i(TAG, "urlEncode text isEmpty");
            return string;
        }
        try {
            // A space encodes as '+' and other reserved characters become %XX UTF-8 escapes, which
            // urlDecode reverses.
            return URLEncoder.encode(string, StandardCharsets.UTF_8.name());
        }
        catch (UnsupportedEncodingException unsupportedEncodingException) {
            LogUI.logDebug(TAG, "urlEncode:" + unsupportedEncodingException);
            return string;
        }
    }
}
