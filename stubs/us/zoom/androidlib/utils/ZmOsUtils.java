/* Stand-in for the outside meeting SDK's UI library (us.zoom.androidlib), which is not served: own code, called members only. */
package us.zoom.androidlib.utils;

import android.os.Build;

public class ZmOsUtils {
    private ZmOsUtils() {
    }

    /** True on Android 6.0 (API 23) and later. */
    public static boolean isAtLeastM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
