/*
 * Static wrappers reopen one private SharedPreferences file from the application context on every
 * call. Writes go through apply(), so the new value is visible to later reads at once while
 * reaching disk asynchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small settings of the meeting UI (feedback switch, tips shown, background choice, beauty level
 * ...) in the media service's preferences file.
 */
public final class KeyValueStore {
    /**
     * Renaming this file makes every read miss, so each getter returns its defValue until the key
     * is written again.
     */
    private static final String PREFS_NAME = "com.huawei.cloudservice.mediaservice";

    private KeyValueStore() {
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static float getFloat(String key, float defValue) {
        return prefs().getFloat(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
