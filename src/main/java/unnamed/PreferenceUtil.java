/*
 * Wraps Android SharedPreferences in static one-line helpers keyed by file name, so callers never
 * hold a preferences object. Each call looks the file up through prefs, then either reads with the
 * caller's default or writes through a fresh editor. Many methods are aliases that forward their
 * arguments unchanged to putBoolean, getBoolean, putInt, getString or putString.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes values in a named SharedPreferences file: (file, key, value or default,
 * context). Writes are applied in the background, except commitBoolean, which writes at once.
 */
public class PreferenceUtil {
    private PreferenceUtil() {
    }

    /**
     * MODE_PRIVATE keeps the file to this app. Android caches each named preferences object per
     * process, so calling this on every read and write does not reopen the file.
     */
    private static SharedPreferences prefs(String name, Context context) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void putString(String name, String key, String value, Context context) {
        // apply updates memory at once and writes to disk later, reporting no result. A read made
        // right after the call already sees the new value.
        prefs(name, context).edit().putString(key, value).apply();
    }

    public static String getString(String name, String key, String defValue, Context context) {
        // Returns defValue only when the key is absent. If the key was stored with another type,
        // SharedPreferences throws ClassCastException instead.
        return prefs(name, context).getString(key, defValue);
    }

    public static void putInt(String name, String key, int value, Context context) {
        prefs(name, context).edit().putInt(key, value).apply();
    }

    public static int getInt(String name, String key, int defValue, Context context) {
        return prefs(name, context).getInt(key, defValue);
    }

    public static void putLong(String name, String key, long value, Context context) {
        prefs(name, context).edit().putLong(key, value).apply();
    }

    public static long getLong(String name, String key, long defValue, Context context) {
        return prefs(name, context).getLong(key, defValue);
    }

    public static void putFloat(String name, String key, float value, Context context) {
        prefs(name, context).edit().putFloat(key, value).apply();
    }

    public static void putBoolean(String name, String key, boolean value, Context context) {
        prefs(name, context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String name, String key, boolean defValue, Context context) {
        return prefs(name, context).getBoolean(key, defValue);
    }

    /**
     * commit writes on the calling thread and returns whether the write reached storage, so unlike
     * putBoolean the caller can react to a failed write.
     */
    public static boolean commitBoolean(String name, String key, boolean value, Context context) {
        return prefs(name, context).edit().putBoolean(key, value).commit();
    }

    public static void saveBoolean(String name, String key, boolean value, Context context) {
        putBoolean(name, key, value, context);
    }

    public static void setBoolean(String name, String key, boolean value, Context context) {
        putBoolean(name, key, value, context);
    }

    public static void writeBoolean(String name, String key, boolean value, Context context) {
        putBoolean(name, key, value, context);
    }

    public static boolean readBoolean(String name, String key, boolean defValue, Context context) {
        return getBoolean(name, key, defValue, context);
    }

    public static void saveInt(String name, String key, int value, Context context) {
        putInt(name, key, value, context);
    }

    public static String readString(String name, String key, String defValue, Context context) {
        return getString(name, key, defValue, context);
    }

    public static void put(String name, String key, String value, Context context) {
        putString(name, key, value, context);
    }

    /**
     * The overload is chosen by the value's static type. For example, put(name, key, 5, ctx)
     * stores an int and put(name, key, "5", ctx) stores a string, and each must be read back with
     * the matching getter.
     */
    public static void put(String name, String key, int value, Context context) {
        putInt(name, key, value, context);
    }

    public static String get(String name, String key, String defValue, Context context) {
        return getString(name, key, defValue, context);
    }

    /**
     * Removing an absent key changes nothing. After removal, every getter returns its default for
     * that key.
     */
    public static void remove(String name, String key, Context context) {
        prefs(name, context).edit().remove(key).apply();
    }
}
