/*
 * Reads the build type from the application's manifest meta-data and tells whether it is a release
 * build.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.Locale;

/**
 * build type utils
 *
 */
public class BuildTypeUtils {
    public static String getBuildType() {
        return getMetaDataString(AppContextProvider.getInstance().getContext(), "HWWebinar.build_type");
    }

    public static boolean isReleaseBuild() {
        // Calling equalsIgnoreCase on the literal gives false when the key is absent and getString
        // returns null. The case of the letters is ignored, so "Release" also counts as a release
        // build.
        return "release".equalsIgnoreCase(getBuildType());
    }

    /**
     * get meta data
     *
     * @param context context
     * @param name name
     * @return String
     */
    public static String getMetaDataString(Context context, String name) {
        if (context == null) {
            return "";
        }
        try {
            // Only an Application context is read. Any other context falls through to the empty
            // string.
            if (context instanceof Application) {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
                return appInfo.metaData.getString(name);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is logged and then handled like an absent value, so the method
            // returns "".
            ServiceRegistry.getInstance().getLogger().e("BuildTypeUtils", String.format(Locale.ROOT,
                    "Not found meta data: %s, have you declared this meta data in your AndroidManifest.xml?", name));
        }
        return "";
    }
}
