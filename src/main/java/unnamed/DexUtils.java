package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Remembers the app version whose dex files were last scanned for routes, so that the scan runs
 * only after an install or an update.
 */
public class DexUtils {
    public static final String SP_NAME = "SP_VERSION";
    public static final String KEY_DEX_VERSION = "DEX_LOADED_VERSION";

    private DexUtils() {
    }

    public static boolean shouldLoadFromDex(Context context) {
        String loaded = PreferenceUtil.get(SP_NAME, KEY_DEX_VERSION, "", context);
        return !getVersion(context).equals(loaded);
    }

    public static void markDexLoaded(Context context) {
        PreferenceUtil.put(SP_NAME, KEY_DEX_VERSION, getVersion(context), context);
    }

    private static String getVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName + "_" + info.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
