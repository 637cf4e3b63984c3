/*
 * Reads and writes single SharedPreferences values looked up by file name. Every method resolves
 * the store through getSharedPreferences, which strips path separators from the name and uses the
 * app context. When no context is available, writes are dropped with a debug log and reads return
 * the caller's default.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.regex.Matcher;

public class PreferenceUtils {
    /**
     * 保存long类型的数据
     */
    public static void saveLong(String fileName, String key, long value) {
        SharedPreferences preferences = getSharedPreferences(fileName);
        if (preferences != null) {
            SharedPreferences.Editor edit = preferences.edit();
            edit.putLong(key, value);
            // apply commits the change in memory at once and writes it to disk in the background.
            edit.apply();
        } else {
            ServiceRegistry.getInstance().getLogger().d("PreferenceUtils",
                    "[Method:save] ——> the context is null");
        }
    }

    public static void saveBoolean(String fileName, String key, boolean value) {
        SharedPreferences preferences = getSharedPreferences(fileName);
        if (preferences != null) {
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean(key, value);
            edit.apply();
        } else {
            ServiceRegistry.getInstance().getLogger().d("PreferenceUtils",
                    "[Method:save] ——> the context is null");
        }
    }

    public static SharedPreferences getSharedPreferences(String fileName) {
        // A name containing a separator is logged as an error but still used, with the separators
        // removed, for example "a/b" becomes "ab"; a null name throws at indexOf.
        if (fileName.indexOf(File.separatorChar) >= 0) {
            ServiceRegistry.getInstance().getLogger().e("PreferenceUtils",
                    "File " + fileName + " contains a path separator");
        }
        String actualFileName =
                fileName.replaceAll(Matcher.quoteReplacement(File.separator), "");
        Context context = AppContextProvider.getInstance().getContext();
        // Mode 0 is Context.MODE_PRIVATE.
        return context == null ? null : context.getSharedPreferences(actualFileName, 0);
    }

    public static boolean readBoolean(String fileName, String key, boolean defaultValue) {
        SharedPreferences preferences = getSharedPreferences(fileName);

        if (preferences != null) {
            return preferences.getBoolean(key, defaultValue);
        } else {
            ServiceRegistry.getInstance().getLogger().d("PreferenceUtils",
                    "[Method:read] ——> the context is null");
            return defaultValue;
        }
    }
}
