/*
 * Decodes Base64 text and turns malformed input into an empty result instead of an exception;
 * decodeString builds a UTF-8 string on top of decodeBytes.
 */
package unnamed;

import android.util.Base64;

import com.huawei.hwmlogger.HCLog;

import java.nio.charset.Charset;

public class Base64Utils {
    public static final String TAG = Base64Utils.class.getSimpleName();

    public static String decodeString(String encoded) {
        String newStr = "";
        // A null input returns an empty string without decoding, and malformed input also ends as
        // an empty string because decodeBytes then returns a zero-length array.
        if(encoded == null) return newStr;
        byte[] decodeBytes = decodeBytes(encoded, Base64.NO_WRAP);

        return new String(decodeBytes, Charset.forName("utf-8"));
    }

    /**
     * Catches the IllegalArgumentException that android.util.Base64 throws on bad padding or
     * characters, logs it and returns a zero-length array, so callers never get null.
     */
    public static byte[] decodeBytes(String encoded, int flag) {
        try {
            return Base64.decode(encoded, flag);
        } catch (IllegalArgumentException e) {
            HCLog.error(TAG, "decodeStringSafe failed:" + e);
            return new byte[0];
        }
    }
}
