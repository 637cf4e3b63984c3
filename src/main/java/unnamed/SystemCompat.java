package unnamed;

import android.os.Build;

public class SystemCompat {
    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT > 26;
    }

    /**
     * The overlay permission and its check exist from API 23 (M) on.
     */
    public static boolean isOverlayCheckSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static int getPendingIntentFlags() {
        // API 31 and later get a different flag combination than older releases.
        return Build.VERSION.SDK_INT >= 31 ? 167772160 : 134217728;
    }
}
