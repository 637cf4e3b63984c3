/*
 * Turns raw device rotation angles from an OrientationEventListener into portrait and landscape
 * callbacks. startWatch lazily builds one sensor listener and enables it, and stopWatch only
 * disables it, so the same instance is reused across start/stop cycles. Each sensor event inside a
 * landscape or portrait angle band notifies the registered OrientationCallback, telling it whether
 * the band differs from the last one seen, then records the new state in the shared orientation
 * field. Angles outside both bands leave the state and the callback untouched.
 */
package com.huawei.cloudservice.mediaserviceui.utils;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import com.huawei.cloudservice.mediasdk.common.Logger;

public class OrientationListenerUtils {
    public static final String TAG = "OrientationListenerUtils";
    public Context context;
    public OrientationEventListener orientationListener;
    public OrientationCallback listener;
    public Orientation orientation;

    /**
     * Holds the application context so the long-lived sensor listener does not keep an Activity
     * alive; the state starts as PORT.
     */
    public OrientationListenerUtils(Context context) {
        orientation = Orientation.PORT;
        this.context = context.getApplicationContext();
    }

    public void startWatch() {
        Logger.i(TAG, "startWatch");
        if (orientationListener == null) {
            orientationListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {

                @Override
                public void onOrientationChanged(int rotation) {
                    // Portrait means 0-9, 351-359 or 171-189 degrees; ORIENTATION_UNKNOWN (-1,
                    // device flat) is excluded explicitly.
                    boolean isPortrait = rotation != ORIENTATION_UNKNOWN && !(rotation >= 10 && rotation <= 350
                            && (rotation >= 190 || rotation <= 170));
                    // Landscape means 81-99 or 261-279 degrees; an angle such as 45 matches
                    // neither band and is ignored.
                    boolean isLandscape = (rotation < 100 && rotation > 80)
                            || (rotation < 280 && rotation > 260);

                    if (isLandscape) {
                        if (listener != null) {
                            // Fires on every event in the band, not only on transitions; the flag
                            // is true only when the previous recorded state was PORT.
                            listener.onLandscape(orientation == Orientation.PORT);
                        }

                        orientation = Orientation.LAND;
                        return;
                    }

                    if (isPortrait) {
                        if (listener != null) {
                            listener.onPortrait(orientation == Orientation.LAND);
                        }

                        orientation = Orientation.PORT;
                        return;
                    }
                }
            };
        }

        // Called on every startWatch, so restarting after stopWatch re-enables the existing
        // listener.
        orientationListener.enable();
    }

    public void stopWatch() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }


    public void setListener(OrientationCallback listener) {
        this.listener = listener;
    }

    public enum Orientation {
        PORT, LAND;
    }

    public interface OrientationCallback {
        void onPortrait(boolean isChange);

        void onLandscape(boolean isChange);
    }

}
