/*
 * Static checks of the running Android API level, used to choose version-dependent behaviour.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Build;

public class SystemCompat {
    public static boolean isOreoOrLater() {
        // Strictly greater than 26, so this is true only from API 27; API 26 gives false.
        return Build.VERSION.SDK_INT > 26;
    }

    /**
     * The overlay permission and its check exist from API 23 (M) on.
     */
    public static boolean isOverlayCheckSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static int getPendingIntentFlags() {
        // From API 31 a PendingIntent must state its mutability, so FLAG_MUTABLE is added there;
        // older levels get FLAG_UPDATE_CURRENT alone.
        return Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
            : PendingIntent.FLAG_UPDATE_CURRENT;
    }
}
