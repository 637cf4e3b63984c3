/*
 * Blanks the screen with BlackActivity while the phone is held close during an audio-only meeting,
 * and removes it when the phone moves away. SensorManager events pass through
 * handleProximityChange, which computes a near flag. refreshProximity then applies that flag to
 * the resumed activity through updateBlackScreen. registerSensor and unregisterSensor are guarded
 * by isRegisted, so repeated calls are ignored. Black-screen state lives in isShowingBlackActivity
 * and is ended through a local broadcast.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.huawei.hwmconf.presentation.view.activity.BlackActivity;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;

public class ProximitySensorHelper implements SensorEventListener {

    public static final String TAG = "ek5";

    public SensorManager mSensorManager;
    public Sensor mProximitySensor;

    /**
     * Last logged reading, used only to suppress repeated log lines; reset to 0 on unregister.
     */
    public float currentVal = 0;

    public boolean isShowingBlackActivity = false;
    public boolean isNeedShowBlackActivity = false;

    public boolean isRegisted = false;
    public boolean isActivityShowing = false;
    /**
     * Counts events since registration, for the log only; reset on unregister.
     */
    public int proximityReportCount = 0;

    public static volatile ProximitySensorHelper mInstance = null;

    public ProximitySensorHelper(Context aContext) {
        mSensorManager = (SensorManager) aContext.getSystemService(Context.SENSOR_SERVICE);
        mProximitySensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
    }

    public static synchronized ProximitySensorHelper getInstance() {
        if (mInstance == null) {
            synchronized (ProximitySensorHelper.class) {
                if (mInstance == null) {
                    mInstance = new ProximitySensorHelper(AppContextHolder.getAppContext());
                }
            }
        }
        return mInstance;
    }

    /**
     * Proximity Sensor Changed.
     *
     * @param event proximity Sensor Event
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only proximity events are forwarded; readings from other sensor types are ignored.
        if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            handleProximityChange(event);
        }
    }

    /**
     * Sensor Accuracy Changed Callback.
     *
     * @param sensor sensor
     * @param accuracy accuracy
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * finish BlackScreen
     *
     * @param activity Activity
     */
    public void finishBlackActivity(Activity activity) {
        // The flag is cleared before the broadcast so later updates treat the screen as not
        // blanked; LocalBroadcastManager delivers only to receivers inside this app process.
        isShowingBlackActivity = false;
        Intent intent = new Intent();
        intent.setAction("com.huawei.blackActivityFinish");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    private synchronized void handleProximityChange(SensorEvent event) {
        if (event.values == null || event.values.length == 0
                || event.sensor == null) {
            HCLog.error(TAG, " handleProximityChange invalid value ");
            return;
        }
        float currentVal = event.values[0];
        float maxVal = event.sensor.getMaximumRange();
        // Near means a reading from 0 up to, but not including, the sensor's maximum range. For
        // example, with a maximum of 5, a reading of 0 sets the flag, while 5 or any negative
        // reading clears it.
        isNeedShowBlackActivity = (currentVal >= 0) && (currentVal < maxVal);
        proximityReportCount++;
        // Logs only when the reading changes, but refreshProximity still runs for every event.
        if (Float.compare(currentVal, this.currentVal) != 0) {
            HCLog.info(TAG, " handleProximityChange currentVal : " + currentVal + " , maxVal : "
                    + maxVal + " , proximityReportCount : " + proximityReportCount);
            this.currentVal = currentVal;
        }

        refreshProximity();
    }

    /**
     * register Sensor
     *
     * @param activity Activity
     */
    public void registerSensor(Activity activity) {
        HCLog.info(TAG, "registerSensor");
        if (isRegisted) {
            HCLog.info(TAG, "Sensor Tracker Registed");
            return;
        }

        isRegisted = true;
        mSensorManager.registerListener(this, mProximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    private synchronized void refreshProximity() {
        // Applies to whichever activity is resumed now; with none, updateBlackScreen returns
        // without any change.
        Activity activity = ActivityTracker.getInstance().getResumeActivity();
        updateBlackScreen(isNeedShowBlackActivity, activity);
    }

    /**
     * update BlackScreen
     *
     * @param isNeedShowBlackActivity isNeedShowBlackActivity
     * @param activity Activity
     */
    public void updateBlackScreen(boolean isNeedShowBlackActivity, Activity activity) {
        if (activity == null) {
            return;
        }

        // Outside audio-only mode, or while the audio float window shows, the black screen is
        // always told to finish.
        if (ConfUiConfig.getInstance().isAudioOnly()
                && !FloatWindowManager.getInstance().isAudioFloatWindowShowing()) {
            // Showing needs all of these: not already showing, no sharing or watching a share, an
            // InMeetingActivity in front, no multi-window mode, portrait orientation, and a call
            // in progress or a connected conference.
            if (isNeedShowBlackActivity && !this.isShowingBlackActivity) {
                // 共享时不需要黑屏
                if (NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()
                        || ConfShareUtil.isWatchingShare()) {
                    return;
                }

                if (!(activity instanceof InMeetingActivity)) {
                    return;
                }

                // 分屏时不需要黑屏
                if (MultiWindowModeUtils.isInMultiWindowMode()) {
                    return;
                }

                // 横屏时不需要黑屏
                if (LayoutUtil.getScreenOrientation(activity) == Configuration.ORIENTATION_LANDSCAPE) {
                    return;
                }

                if (!PrivateSdkApi.getCallApi().isCallInProgress()
                        && !NativeSDK.getConfStateApi().getConfIsConnected()) {
                    return;
                }

                // Marked as showing first, so later near readings do not start a second black
                // screen.
                isShowingBlackActivity = true;
                BlackActivity.setFinishEnabled(true);
                startBlackActivity(activity);
                return;
            }

            // Hides only when the phone has moved away and the black screen is marked as showing;
            // otherwise nothing changes.
            if (!isNeedShowBlackActivity && this.isShowingBlackActivity) {
                isShowingBlackActivity = false;
                BlackActivity.setFinishEnabled(false);
                finishBlackActivity(activity);
                return;
            }
        } else {
            finishBlackActivity(activity);
        }
    }

    private void startBlackActivity(Activity activity) {
        this.isActivityShowing = true;
        Intent intent = new Intent();
        intent.setClass(activity, BlackActivity.class);
        // The intent targeting BlackActivity is handed to RouterUtil.canHandleIntent, and the zero
        // transitions suppress the enter and exit animations.
        RouterUtil.canHandleIntent(activity, intent);

        activity.overridePendingTransition(0, 0);
    }

    /**
     * unregister sensor
     *
     * @param activity activity
     */
    public void unregisterSensor(Activity activity) {
        HCLog.info(TAG, "unRegisterSensor");
        if (!isRegisted) {
            HCLog.info(TAG, "Sensor Tracker unRegisted");
            return;
        }
        // State is reset so the next registration counts and logs afresh, and
        // updateBlackScreen(false) removes any black screen still showing.
        currentVal = 0;
        proximityReportCount = 0;
        isRegisted = false;
        mSensorManager.unregisterListener(this);

        updateBlackScreen(false, activity);
    }
}
