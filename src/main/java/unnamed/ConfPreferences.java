/*
 * Reads and writes the "confrence" SharedPreferences file, either through the app context from
 * WeApp or through a Context the caller passes in. Plain get and put calls store values under
 * their keys as given. putObject and getObjectList instead hex-encode both the key and the UTF-8
 * JSON value. getObjectList also moves any value found under the plain key to the hex form before
 * reading.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.works.wemeeting.WeApp;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class ConfPreferences {
    public static final byte[] HEX_DIGITS = "0123456789ABCDEF".getBytes();

    /**
     * Writes each byte as two uppercase hex digits, high nibble first, so the output is twice the
     * input length. For example, bytes 'a','b' become "6162".
     */
    public static String toHex(byte[] data) {
        byte[] result = new byte[data.length * 2];

        for (int index = 0; index < result.length / 2; index++) {
            // The 0x0F mask is needed because >> sign-extends negative bytes. (byte)0xF0 >> 4 is
            // -1, and the mask turns it into 15, which gives 'F'.
            result[index * 2] = HEX_DIGITS[(data[index] >> 4) & 0x0F];
            result[index * 2 + 1] = HEX_DIGITS[(data[index] & 0x0F)];
        }

        return new String(result, StandardCharsets.UTF_8);
    }

    public static boolean getBoolean(String key) {
        return getBooleanOrDefault(key, false);
    }

    public static boolean getBooleanOrDefault(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static String getConferenceName(Context context, String defValue) {
        // Mode 0 is the same as Context.MODE_PRIVATE.
        SharedPreferences prefs = context.getSharedPreferences("confrence", 0);
        return prefs.getString("confrence_name", defValue);
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static <T> List<T> getObjectList(Context context, String key, Class<T[]> tClass) {
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        String mHexName = toHex(keyBytes);
        SharedPreferences localPreferences = context.getSharedPreferences("confrence", Context.MODE_PRIVATE);

        // Values stored under the plain key are moved to the hex-encoded key
        String valueStringSaveByQ = localPreferences.getString(key, "");
        // The plain value is rewritten under the hex key, and the plain key is removed
        // synchronously with commit.
        if (valueStringSaveByQ != null && valueStringSaveByQ.length() > 0) {
            putObject(context, key, valueStringSaveByQ);
            SharedPreferences prefs = context.getSharedPreferences("confrence", Context.MODE_PRIVATE);
            prefs.edit().remove(key).commit();
        }

        String valueString = localPreferences.getString(mHexName, "");
        if (valueString != null && valueString.length() > 0) {
            valueString = new String(fromHex(valueString));
        } else {
            // If no hex value is found, the plain value is used. That value is empty when neither
            // entry exists.
            valueString = valueStringSaveByQ;
        }

        return JsonUtil.fromJsonList(valueString, tClass);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences prefs = getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void putObject(Context context, String key, Object value) {
        SharedPreferences prefs = context.getSharedPreferences("confrence", 0);
        SharedPreferences.Editor prefEditor = prefs.edit();
        // A String value is taken to be JSON already and is stored without serializing it again.
        String jsonValue = value instanceof String ? (String) value : JsonUtil.toJson(value);
        byte[] valueBytes = jsonValue.getBytes(StandardCharsets.UTF_8);
        jsonValue = toHex(valueBytes);
        String mHexName = toHex(key.getBytes(StandardCharsets.UTF_8));
        prefEditor.putString(mHexName, jsonValue);
        prefEditor.apply();
    }

    public static void putString(String key, String value) {
        SharedPreferences prefs = getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void putConferenceName(Context context, String value) {
        SharedPreferences prefs = context.getSharedPreferences("confrence", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("confrence_name", value);
        editor.apply();
    }

    public static byte[] fromHex(String value) {
        int length = value.length();
        byte[] results = new byte[length / 2];
        // With an odd length, the last character is ignored. A non-hex pair throws
        // NumberFormatException. Pairs above 7F wrap to negative bytes, for example "FF" becomes
        // -1.
        for (int i = 0; i + 1 < length; i += 2) {
            String tmp = value.substring(i, i + 2);
            results[i / 2] = (byte) Integer.valueOf(tmp, 16).intValue();
        }

        return results;
    }

    private ConfPreferences() {
    }

    public static SharedPreferences getPreferences() {
        String name = "confrence";
        return WeApp.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
