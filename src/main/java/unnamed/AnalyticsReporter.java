package unnamed;

import android.os.Build;

/**
 * ThreadManager under the name its reporting callers use: the same static report and thread
 * handles (getInstance, getReporter, getUtReporter, getThreadProvider ...).
 */
public class AnalyticsReporter extends ThreadManager {

    public static ThreadScheduler getThreadApi() {
        return getThreadHandle();
    }

    /**
     * Whether the Wi-Fi address is read from WifiManager's connection info, which is deprecated
     * from Android 12 on; later versions read it from the network interfaces.
     */
    public static boolean useLegacyMethod() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S;
    }
}
