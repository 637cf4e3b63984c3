/*
 * Keeps one foreground service running during a conference, call or incoming invitation, with a
 * notification describing the current state. foregroundServiceState is a shared static state
 * machine with four values: 0 idle, 1 starting, 2 started, 3 stopping. Start and stop move it to 1
 * and 3, and the service's onCreate and onDestroy callbacks, registered once by
 * initStatusListener, move it to 2 and 0. When a restart finds the service busy, or a stop finds
 * it starting, a daemon Timer polls every 30 ms on the main thread until the state settles. The
 * notification's title, text, icon and launch intent are chosen from conference, call and
 * invitation state read from ConfUiConfig and the native SDK.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.os.Vibrator;

import com.huawei.hwmconf.presentation.model.HWMIncomingAnswerType;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.CallType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.model.result.CallInComingInfo;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.ConfIncomingInfo;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 提供在会话中情况下通知栏并保持后台活跃常驻的后台服务
 */
public class ForegroundServiceHelper {
    public static final String TAG = "ForegroundServiceUtil";
    /**
     * Guards initStatusListener so the lifecycle callbacks are registered only once.
     */
    public static boolean initialized = false;
    /**
     * Created lazily by acquireWakeLock and reused for every later acquire.
     */
    public static PowerManager.WakeLock wakeLock;
    /**
     * If service is start never start it's twice, service start then ignore when the service have started
     */
    public static volatile int foregroundServiceState = 0; // 0 usual 1 starting 2 started 3 stopping

    public static void initStatusListener() {
        // Repeated calls, including the one from every startForegroundServiceInternal, return here
        // after logging.
        if (initialized) {
            HCLog.info(TAG, "addStatusChangeListener has been init: " + "hasInit = " + initialized);
            return;
        }
        initialized = true;
        ConfServiceProxy.registerListener(new ChatEvent() {
            @Override
            public void onCreate() {
                // The service now exists, so the state becomes 2 whatever it was; pending stop and
                // restart polls wait for this value.
                resetForegroundServiceState(2);
                // When either invitation flag is set, the screen is woken if it is off. The
                // 2-second vibration happens only when isInviteAllowed is true.
                if (ConfUiConfig.getInstance().isInviteAllowed() || ConfUiConfig.getInstance().isInviteInProgress()) {
                    if (ConfUiConfig.getInstance().isInviteAllowed()) {
                        vibrate(2000);
                    }
                    acquireWakeLock();
                }

                // getPushApi may return null, in which case the push registration is skipped.
                if (CertConfig.getPushApi() != null) {
                    CertConfig.getPushApi().addUTPush();
                }
            }

            @Override
            public void onDestroy() {
                // Returning to 0 lets restart and stop polls finish and lets
                // startForegroundServiceInternal start the service again.
                resetForegroundServiceState(0);
            }
        });
    }

    /**
     * Builds the notification from the launch intent, an icon, and a title and text computed from
     * current state; it does not post the notification.
     */
    public static NotificationInfo createNotification(Context context) {
        NotificationInfo notificationInfo = new NotificationInfo();
        Intent notifyIntent = createLaunchIntent(context);
        // PendingIntent.getActivity launches outside any existing activity, so the intent carries
        // FLAG_ACTIVITY_NEW_TASK.
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
        // with the latest ones; FLAG_IMMUTABLE stops the receiver from altering them.
        PendingIntent notifyPendingIntent = PendingIntent.getActivity(context, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        notificationInfo.setPendingIntent(notifyPendingIntent);
        // The default is the launcher icon, or its white variant when DeviceUtil's device check
        // passes. Any provider value other than -1 overrides both.
        int defaultIcon = R.mipmap.hwmconf_ic_launcher;
        if (DeviceUtil.isPixelDevice()) {
            defaultIcon = R.mipmap.hwmconf_ic_launcher_white;
        }
        int iconResource = defaultIcon;
        if (ConfUI.getInstance().getNotificationIdProvider().count() != -1) {
            iconResource = ConfUI.getInstance().getNotificationIdProvider().count();
        }

        notificationInfo.setIconRes(iconResource);
        notificationInfo.setContent(getNotificationText());
        notificationInfo.setTitle(getNotificationTitle());
        return notificationInfo;
    }

    /**
     * Checks in priority order. A connected conference or waiting room gives the meeting subject;
     * otherwise an active call or in-progress invitation gives the share session name; otherwise
     * an allowed invitation with incoming info gives its subject. In any other case the result is
     * the empty string.
     */
    public static String getNotificationTitle() {
        String title = "";
        if (NativeSDK.getConfStateApi().getConfIsConnected() || NativeSDK.getConfStateApi().getJoinStatus() == JoinStatusType.JOIN_STATUS_WAITINGROOM) {
            ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
            if (confBaseInfo != null) {
                title = confBaseInfo.getConfSubject();
            }
        } else if (PrivateSdkApi.getCallApi().isInCall() || ConfUiConfig.getInstance().isInviteInProgress()) {
            if (ConfUiConfig.getInstance().getShareSession() != null) {
                title = ConfUiConfig.getInstance().getShareSession().getName();
            }
        } else {
            ConfIncomingInfo confIncomingInfo = ConfUiConfig.getInstance().getConfIncomingInfo();
            if (ConfUiConfig.getInstance().isInviteAllowed() && confIncomingInfo != null) {
                title = confIncomingInfo.getSubject();
            }
        }
        return title;
    }

    /**
     * Follows nearly the title's order but returns string resources. The checks are a connected
     * conference or waiting room, then an active call (video or audio), then an allowed conference
     * invitation (point-to-point, video or audio), then an in-progress call invitation (video or
     * audio); otherwise the result is the empty string.
     */
    public static String getNotificationText() {
        String content = "";
        if (NativeSDK.getConfStateApi().getConfIsConnected()
                || NativeSDK.getConfStateApi().getJoinStatus() == JoinStatusType.JOIN_STATUS_WAITINGROOM) {
            content = AppContextHolder.getContext().getString(R.string.hwmconf_float_conf_notify);
        } else if (PrivateSdkApi.getCallApi().isInCall()) {
            content = AppContextHolder.getContext()
                    .getString(
                            PrivateSdkApi.getCallApi().isVideoCall() ? R.string.hwmconf_float_video_notify : R.string.hwmconf_float_audio_notify);
        } else {
            ConfIncomingInfo confIncomingInfo = ConfUiConfig.getInstance().getConfIncomingInfo();
            if (ConfUiConfig.getInstance().isInviteAllowed() && confIncomingInfo != null) {
                if (confIncomingInfo.getIsP2PConf()) {
                    content = AppContextHolder.getContext().getString(R.string.hwmconf_p2p_conf_received_incoming_call);
                } else {
                    content = confIncomingInfo.getConfMediaType() == ConfMediaType.CONF_MEDIA_VIDEO
                            ? AppContextHolder.getContext().getString(R.string.hwmconf_incoming_video_conf_desc)
                            : AppContextHolder.getContext().getString(R.string.hwmconf_incoming_audio_conf_desc);
                }
            } else {
                CallInComingInfo callIncomingInfo = ConfUiConfig.getInstance().getCallInComingInfo();
                if (ConfUiConfig.getInstance().isInviteInProgress() && callIncomingInfo != null) {
                    content = callIncomingInfo.getCallType() == CallType.VIDEO
                            ? AppContextHolder.getContext().getString(R.string.hwmconf_incoming_video_call_desc)
                            : AppContextHolder.getContext().getString(R.string.hwmconf_incoming_audio_call_desc);
                }
            }
        }
        return content;
    }

    /**
     * Always targets InMeetingActivity. An allowed conference invitation takes precedence over an
     * in-progress call invitation, and with neither, or without incoming info, the intent carries
     * no action or extras.
     */
    public static Intent createLaunchIntent(Context context) {
        Intent intent = new Intent(context, InMeetingActivity.class);
        ConfIncomingInfo confIncomingInfo = ConfUiConfig.getInstance().getConfIncomingInfo();
        if (ConfUiConfig.getInstance().isInviteAllowed() && confIncomingInfo != null) {
            intent.setAction(ConfRouter.actionNewIncomingConf);
            intent.putExtra("subject", confIncomingInfo.getSubject());
            intent.putExtra("isVideo", confIncomingInfo.getConfMediaType() == ConfMediaType.CONF_MEDIA_VIDEO);
            intent.putExtra("confHandle", confIncomingInfo.getConfHandle());
            // is_auto_answer is true only when the provider's conference answer type equals the
            // auto-answer value.
            intent.putExtra("is_auto_answer", HWMIncomingAnswerType.HWM_INCOMING_AUTO_ANSWER == ConfUI
                    .getIncomingAnswerProvider()
                    .getConfAnswerType());
            // Putting an extra under an existing key replaces it, so the isVideo written above is
            // superseded here. For point-to-point it becomes cameraState == 1; otherwise it is the
            // media type check again.
            boolean isP2PConf = confIncomingInfo.getIsP2PConf();
            intent.putExtra("is_p2p", isP2PConf);
            if (isP2PConf) {
                intent.putExtra("isVideo", confIncomingInfo.getCameraState() == 1);
            } else {
                intent.putExtra("isVideo", ConfMediaType.CONF_MEDIA_VIDEO.equals(confIncomingInfo.getConfMediaType()));
            }
        } else if (ConfUiConfig.getInstance().isInviteInProgress()) {
            CallInComingInfo callIncomingInfo = ConfUiConfig.getInstance().getCallInComingInfo();
            if (callIncomingInfo != null) {
                intent.setAction(ConfRouter.actionNewIncomingCall);
                intent.putExtra("subject", callIncomingInfo.getDisplayName());
                intent.putExtra("isVideo", callIncomingInfo.getCallType() == CallType.VIDEO);
                intent.putExtra("is_auto_answer", HWMIncomingAnswerType.HWM_INCOMING_AUTO_ANSWER == ConfUI
                        .getIncomingAnswerProvider()
                        .getCallAnswerType());
            }
        }
        return intent;
    }

    /**
     * restart Foreground Service
     *
     * @param context context
     */
    public static synchronized void restartForegroundService(Context context) {
        HCLog.warning(TAG, " restartForegroundService  start, foregroundServiceState == " + foregroundServiceState);
        // When idle, the service starts at once; otherwise the current service must stop first.
        if (foregroundServiceState == 0) {
            startService(context);
        } else {
            // Daemon timer whose first run is after 30 ms and then every 30 ms; each tick hops to
            // the main thread, where the state checks run.
            new Timer(true).schedule(new TimerTask() {
                @Override
                public void run() {
                    MainThreadExecutor.getInstance().post(() -> stopAndRestart(context));
                }

                private void stopAndRestart(Context context) {
                    // Example from state 2: the first tick sets 3 and releases the service, and
                    // ticks then do nothing until onDestroy sets 0, when the timer is cancelled
                    // and startService runs. From state 1, ticks wait until onCreate sets 2 and
                    // then follow the same path.
                    if (getForegroundServiceState() == 2) {
                        setForegroundServiceState(3);
                        ConfServiceProxy.release();
                        HCLog.warning(getTag(), " stopForegroundService  service stopping");
                    }

                    if (getForegroundServiceState() == 0) {
                        cancel();
                        HCLog.warning(getTag(), " stopForegroundService  service stop successfully");
                        startService(context);
                    }
                }
            }, 30, 30);
        }
    }

    /**
     * Builds a fresh notification and type from current state before handing them to the internal
     * start.
     */
    public static synchronized void startService(Context context) {
        startForegroundServiceInternal(context, createNotification(context), getNotificationType());
    }

    public static synchronized void startForegroundServiceInternal(Context context, NotificationInfo notificationInfo, int notifyType) {
        HCLog.info(TAG, "enter startForegroundService ");
        // Registers the lifecycle callbacks before the first start, so the service's onCreate can
        // move the state to 2.
        initStatusListener();
        try {
            // Any state other than 0 means a service is starting, running or stopping, so the
            // request is dropped.
            if (foregroundServiceState != 0) {
                HCLog.warning(TAG, " startForegroundService is already start ");
                return;
            }
            ThreadManager.getInstance().initHms5GKit(context);
            // Marked as starting before notifying, so a stop that arrives before onCreate sees 1
            // and waits instead of returning.
            foregroundServiceState = 1;
            ConfServiceProxy.notifyEvent(notificationInfo, notifyType);
            HCLog.info(TAG, "end startForegroundService ");
        } catch (Exception e) {
            // A failed start returns to 0 so a later call can try again.
            foregroundServiceState = 0;
            HCLog.info(TAG, "startForegroundService error e: " + e.toString());
        }
    }

    /**
     * Stop the Foreground Service. Ensure that this service can be stopped safely after your foreground service is started.
     *
     * @param context context
     * @param hasCheck When this function is called, whether the status of conf or call is monitored.
     */
    public static void stopForegroundService(Context context, boolean hasCheck) {
        HCLog.info(TAG, "enter stopForegroundService ");
        // With hasCheck, an active call or connected conference keeps the service running; without
        // it the stop goes ahead regardless.
        if (hasCheck && (PrivateSdkApi.getCallApi().isInCall() || NativeSDK.getConfStateApi().getConfIsConnected())) {
            HCLog.info(TAG, "no need to stop foreground service.call or conf is connect");
            return;
        }

        try {
            // Either there is nothing to stop or a stop is already under way.
            if (foregroundServiceState == 0 || foregroundServiceState == 3) {
                HCLog.warning(TAG, " stopForegroundService  service is not start ");
                return;
            } else if (foregroundServiceState == 1) {
                HCLog.warning(TAG, " stopForegroundService  service is starting ");
                // While starting, this polls every 30 ms on the main thread until onCreate reports
                // 2, then stops the service and cancels. If the state falls to 0 instead, the poll
                // just cancels.
                new Timer(true).schedule(new TimerTask() {
                    @Override
                    public void run() {
                        MainThreadExecutor.getInstance().post(() -> stopWhenIdle());
                    }

                    private void stopWhenIdle() {
                        if (getForegroundServiceState() == 2) {
                            ThreadManager.getInstance().releaseHms5GKit();
                            setForegroundServiceState(3);
                            ConfServiceProxy.release();
                            cancel();
                            HCLog.warning(getTag(), " stopForegroundService  service stopping");
                        }
                        if (getForegroundServiceState() == 0) {
                            cancel();
                            HCLog.warning(getTag(), " stopForegroundService  service stop successfully");
                        }
                    }
                }, 30, 30);
            }
            // Also reached after the branches above, so the service stops immediately whenever the
            // state is 2 at this point; onDestroy later moves 3 to 0.
            if (foregroundServiceState == 2) {
                ThreadManager.getInstance().releaseHms5GKit();
                foregroundServiceState = 3;
                ConfServiceProxy.release();
                HCLog.warning(TAG, " stopForegroundService  service stop ");
            }
        } catch (Exception e) {
            // Failures are only logged, and the state is not rolled back.
            HCLog.info(TAG, "stopForegroundService error e: " + e.toString());
        }

    }

    /**
     * Vibrates for a given duration in milliseconds
     *
     * @param time - vibration duration in milliseconds
     */
    public static void vibrate(int time) {
        // Uses the application context's vibrator. A missing service skips the vibration, and any
        // exception is logged and skipped.
        try {
            Vibrator v = (Vibrator) AppContextHolder.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
            if (v != null) {
                v.vibrate(time);
            }
        } catch (Exception e) {
            HCLog.error(TAG, "vibrate: " + e.toString());
        }
    }

    public static synchronized void acquireWakeLock() {
        PowerManager powerManager = (PowerManager) AppContextHolder.getAppContext().getSystemService(Context.POWER_SERVICE);
        // The lock is only taken while the screen is not interactive; with the screen on, nothing
        // happens.
        boolean screenOn = powerManager.isInteractive();
        if (!screenOn) {
            if (wakeLock == null) {
                // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired.
                wakeLock = powerManager.newWakeLock(
                        PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.FULL_WAKE_LOCK, "showNotification:StartupReceiver");
            }
            // Timed acquire: each call holds the lock for at most 1 second, after which it is
            // released automatically.
            wakeLock.acquire(1000L);
        }
    }

    public static int getForegroundServiceState() {
        return foregroundServiceState;
    }

    /**
     * Returns the stored value so callers can use it inline.
     */
    public static int setForegroundServiceState(int i) {
        foregroundServiceState = i;
        return i;
    }

    public static String getTag() {
        return TAG;
    }

    public static boolean isAllowed() {
        return NotificationHelper.getInstance().isChannelEnabled();
    }

    /**
     * Returns 2 when neither invitation flag is set and 4 otherwise; startService passes this
     * value with the notification to ConfServiceProxy.notifyEvent.
     */
    public static int getNotificationType() {
        if (((!ConfUiConfig.getInstance().isInviteInProgress()) && (!ConfUiConfig.getInstance().isInviteAllowed()))) {
            return 2;
        } else {
            return 4;
        }
    }

    /**
     * Used by the lifecycle callbacks; unlike setForegroundServiceState, it returns nothing.
     */
    public static void resetForegroundServiceState(int state) {
        foregroundServiceState = state;
    }


}
