/*
 * Keeps a foreground service running and ties several side channels to its lifetime. onCreate
 * records the static instance, promotes the service to foreground on API 26 and above, notifies
 * each ChatEvent listener from ForegroundServiceManager, registers the screen receiver, subscribes
 * to EventBus and starts listening to call state. onDestroy undoes these steps and clears the
 * instance. Binding hands out a LocalBinder that reads the static instance, and a
 * ReadPhoneStateEvent retries the call-state registration.
 */
package com.huawei.hwmfoundation.foregroundservice.service;

import org.greenrobot.eventbus.EventBus;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.huawei.hwmfoundation.foregroundservice.ScreenBroadcastManage;
import com.huawei.hwmlogger.HCLog;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionEvent;
import unnamed.ChatEvent;
import unnamed.ForegroundServiceManager;
import unnamed.NotificationHelper;
import unnamed.NotificationUtils;
import unnamed.PhoneStatePermissionUtils;
import unnamed.ReadPhoneStateEvent;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ThreadManager;

/**
 * 会议前台service
 */
public class HWForegroundService extends Service {

    public static final String TAG = HWForegroundService.class.getSimpleName();
    /**
     * Static handle to the live service. It is set in onCreate and cleared in onDestroy, so
     * getInstance and LocalBinder.getService return null outside that window.
     */
    public static HWForegroundService mHwForegroundService;

    public ScreenBroadcastManage screenBroadcastManage;
    public CallStateListener phoneStateListener;

    public IBinder binder;

    @Override
    public void onCreate() {
        super.onCreate();
        mHwForegroundService = this;

        // Below API 26 the service is not made foreground here, because this branch is the only
        // call to startForegroundNotification.
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundNotification();
        }

        // Each listener is told about creation before the receiver and subscriptions below are set
        // up.
        if (!NotificationUtils.isEmptyList(ForegroundServiceManager.getInstance().getListeners())) {
            for (ChatEvent chatEvent : ForegroundServiceManager.getInstance().getListeners()) {
                chatEvent.onCreate();
            }
        }
        startScreenBroadcast();

        initEventBus();

        HCLog.info(TAG, " start OnCreate ");
        registerPhoneStatListener(getApplicationContext());


    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        HCLog.info(TAG, " onStartCommand + " + super.onStartCommand(intent, flags, startId));
        // The superclass result is only logged. START_NOT_STICKY means the system does not
        // recreate the service after killing it unless start intents are still pending.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        HCLog.info(TAG, " start onBind ");
        // The binder is created lazily and reused across binds until onUnbind drops it.
        if (binder == null) {
            binder = new LocalBinder();
        }

        return binder;
    }

    public static class LocalBinder extends Binder {
        public HWForegroundService getService() {
            return HWForegroundService.getInstance();
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        binder = null;
        return super.onUnbind(intent);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        HCLog.info(TAG, " onTaskRemoved ");
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> appTaskList = activityManager.getAppTasks();
        if (appTaskList == null) {
            return;
        }
        // When the app has no tasks left, the service stops itself and posts the
        // close_float_window_and_end_conf_action ActionEvent so that subscribers can tear down.
        // While tasks remain, it keeps running.
        int size = appTaskList.size();
        if (size == 0) {
            HCLog.info(TAG, "close service since all tasks removed ");
            stopSelf();
            EventBus.getDefault().post(new ActionEvent("close_float_window_and_end_conf_action"));
        }
    }

    @Override
    public void onDestroy() {
        HCLog.info(TAG, " onDestroy ");
        stopForeground(true);
        if (!NotificationUtils.isEmptyList(ForegroundServiceManager.getInstance().getListeners())) {
            for (ChatEvent chatEvent : ForegroundServiceManager.getInstance().getListeners()) {
                chatEvent.onDestroy();
            }
        }
        unregisterPhoneStatListener();
        unregisterEventBus();
        NotificationHelper.getInstance().release();
        // screenBroadcastManage is assigned only in startScreenBroadcast, so this line relies on
        // onCreate having run first.
        screenBroadcastManage.unregisterScreenReceiver();
        mHwForegroundService = null;
        super.onDestroy();
    }

    public final void initEventBus() {
        // EventBus throws if the same subscriber registers twice, so an existing registration is
        // only logged.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        } else {
            HCLog.info(TAG, "EventbusHandle has init ");
        }
    }

    public final void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    public final void startScreenBroadcast() {
        screenBroadcastManage = new ScreenBroadcastManage(this);
        screenBroadcastManage.registerScreenReceiver();
    }

    public final void registerPhoneStatListener(Context context) {
        HCLog.info(TAG, "registerPhoneStatListener");
        // An existing listener is reused. tm.listen runs only when the TelephonyManager exists and
        // the permission check passes; otherwise nothing is registered, and a later
        // ReadPhoneStateEvent can retry.
        if (phoneStateListener == null) {
            phoneStateListener = new CallStateListener();
        }
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Service.TELEPHONY_SERVICE);
        if (tm != null && PhoneStatePermissionUtils.canListenPhoneState(this)) {
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    public final void unregisterPhoneStatListener() {
        HCLog.info(TAG, "unregisterPhoneStatListener");
        if (phoneStateListener != null) {
            TelephonyManager tm = (TelephonyManager) this.getSystemService(Service.TELEPHONY_SERVICE);
            if (tm != null && PhoneStatePermissionUtils.canListenPhoneState(this)) {
                tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
            // The field is cleared even when listen was skipped, so the next registration builds a
            // fresh listener.
            phoneStateListener = null;
        }
    }

    public static HWForegroundService getInstance() {
        return mHwForegroundService;
    }

    /**
     * Runs on the main thread when a ReadPhoneStateEvent is posted. It can only arrive while this
     * service is subscribed, between initEventBus in onCreate and unregisterEventBus in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeReadPhoneStateEventPermissionEvent(ReadPhoneStateEvent event) {
        HCLog.info(TAG, "got ReadPhoneStateEvent");
        registerPhoneStatListener(getApplicationContext());
    }

    /**
     * 创建前置Notification
     */
    public void startForegroundNotification() {
        HCLog.info(TAG, "HWM Service startForegroundNotification " + System.currentTimeMillis());
        try {
            Notification notification = NotificationHelper.getInstance().getNotification();
            // A null notification returns without stopSelf, so the service stays started but is
            // not in the foreground.
            if (notification == null) {
                HCLog.error(TAG, " startForegroundNotification error, notification is null!");
                return;
            }
            // Both the app's target SDK and the device must be at API 34 or higher before the
            // media-playback service type is passed. Otherwise the two-argument startForeground is
            // used.
            if (ThreadManager.getTargetSdkVersion() >= 34 && Build.VERSION.SDK_INT >= 34) {
                startForeground(110, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            } else {
                startForeground(110, notification);
            }
        } catch (Exception e) {
            HCLog.error(TAG, " startForegroundNotification error: " + e.toString());
            stopSelf();
        }
    }
}
