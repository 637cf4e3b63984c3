/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The SDK's process-wide state: the application context (from ZoomSDK.initialize), the telephony
 * manager the app hands over, and a listener told when a meeting (the conference process) starts
 * and stops.
 */
public class VideoBoxApplication {
    public interface ConfProcessListener {
        void onConfProcessStarted();

        void onConfProcessStopped();
    }

    private static VideoBoxApplication instance;
    private static TelephonyManager telephonyManager;
    private static ConfProcessListener confProcessListener;

    private final Context context;

    private VideoBoxApplication(Context context) {
        this.context = context;
    }

    /** Called by the SDK's initialize; the first context wins. */
    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new VideoBoxApplication(context.getApplicationContext());
        }
    }

    /** Null until the SDK is initialized. */
    public static VideoBoxApplication getInstance() {
        return instance;
    }

    /** The application context; fails when the SDK was never initialized. */
    public static Context getNonNullInstance() {
        if (instance == null) {
            throw new IllegalStateException("the meeting SDK is not initialized");
        }
        return instance.context;
    }

    public static TelephonyManager getSystemServiceTelephonyManager() {
        return telephonyManager;
    }

    public static void setSystemServiceTelephonyManager(TelephonyManager manager) {
        telephonyManager = manager;
    }

    public static void setTelephonyManagerCallback(ConfProcessListener listener) {
        confProcessListener = listener;
    }

    /** Told by the meeting service when a meeting starts (true) or ends (false). */
    public static void notifyConfProcess(boolean started) {
        ConfProcessListener listener = confProcessListener;
        if (listener == null) {
            return;
        }
        if (started) {
            listener.onConfProcessStarted();
        } else {
            listener.onConfProcessStopped();
        }
    }
}
