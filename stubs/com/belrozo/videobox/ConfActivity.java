/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox;

import us.zoom.androidlib.app.ZMActivity;

/**
 * The SDK's meeting activity. It warns about a weak Wi-Fi signal (ConfMgr.setWifiSignalQuality)
 * unless stopNotifyWifiSignal was called.
 */
public class ConfActivity extends ZMActivity {
    /** Below this level (0..100) the signal counts as weak. */
    private static final int WEAK_WIFI_LEVEL = 30;
    private static boolean notifyWifiSignal = true;
    private static ConfActivity current;

    private static void stopNotifyWifiSignal() {
        notifyWifiSignal = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        current = this;
    }

    @Override
    protected void onPause() {
        if (current == this) {
            current = null;
        }
        super.onPause();
    }

    /** Called by ConfMgr with each new Wi-Fi level. */
    public static void onWifiSignalQuality(int level) {
        ConfActivity activity = current;
        if (notifyWifiSignal && activity != null && level < WEAK_WIFI_LEVEL) {
            activity.onWeakWifiSignal(level);
        }
    }

    /** Shows the weak-signal warning; the meeting screen shows it as a tip. */
    protected void onWeakWifiSignal(int level) {
    }
}
