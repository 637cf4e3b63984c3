package unnamed;

import android.os.Build;

public class SystemCompat {
    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT > 26;
    }

    public static int getPendingIntentFlags() {
        // API 31 and later get a different flag combination than older releases.
        return Build.VERSION.SDK_INT >= 31 ? 167772160 : 134217728;
    }
}
