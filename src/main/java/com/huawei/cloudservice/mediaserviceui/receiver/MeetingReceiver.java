/*
 * Forwards phone-call, screen, unlock and home-key broadcasts to a ScreenReceiverCallback during a
 * conference, and owns a ConnectionStateReceiver built with the same callback. register accepts
 * one setup at a time: it stores the callback, registers the connection receiver, then registers
 * this receiver. unregister removes both and clears the fields. onReceive drops broadcasts without
 * an action or outside an active conference. It then uses handleMeetingEvent when a callback is
 * stored, and handleIdleEvent, which only logs, when it is not.
 */
package com.huawei.cloudservice.mediaserviceui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.net.state.ConnectionStateReceiver;

import unnamed.ScreenReceiverCallback;
import unnamed.SessionManager;

public class MeetingReceiver extends BroadcastReceiver {
    public static final String TAG = MeetingReceiver.class.getSimpleName();
    /**
     * Null until register, and it stays null if register is given a null callback. Its null check
     * in onReceive picks the handler.
     */
    public ScreenReceiverCallback meetingCallback;
    /**
     * Works with meetingCallback as the registered marker: register refuses while either field is
     * non-null.
     */
    public ConnectionStateReceiver connectionStateReceiver;

    /**
     * Logs the same actions as handleMeetingEvent without calling anything, for when no callback
     * is stored. Each branch returns after its log.
     */
    public final void handleIdleEvent(Context context, Intent intent) {
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_NEW_OUTGOING_CALL)) { // 拨打电话
            Logger.i(TAG, "ACTION_NEW_OUTGOING_CALL");
            return;
        }
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_SCREEN_ON)) { // 亮屏
            Logger.i(TAG, "screen on");
            return;
        }
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_SCREEN_OFF)) { // 黑屏
            Logger.i(TAG, "screen off");
            return;
        }
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_USER_PRESENT)) { // 解锁
            Logger.i(TAG, "user present");
            return;
        }
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) { // home 键操作
            // The reason extra tells a home press from the recent-apps key; any other reason, or
            // none, is ignored.
            String reason = intent.getStringExtra("reason");
            if (TextUtils.equals(reason, "homekey")) {
                Logger.i(TAG, "home click");
            } else if (TextUtils.equals(reason, "recentapps")) {
                Logger.i("msg", "home long click recentapps"); // 最近运行过的应用程序
            }
            return;
        }
        // CONNECTIVITY_ACTION is not added to the filter in register, so this branch runs only if
        // that broadcast reaches this receiver some other way.
        if (TextUtils.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {
            if (connectivityPending) {
                connectivityPending = false;
            }
            return;
        }
        Logger.i(TAG, "unknown receiver action");
    }

    /**
     * Every branch dereferences meetingCallback, so it is reached only from onReceive after the
     * null check.
     */
    public final void handleMeetingEvent(Context context, Intent intent) {
        if (TextUtils.equals(intent.getAction(), TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
            Logger.i(TAG, "ACTION_PHONE_STATE_CHANGED");
            // Maps the string EXTRA_STATE to the matching int CALL_STATE constant. An unrecognised
            // string makes no call.
            String callState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            if (callState == null) {
                Logger.e(TAG, "handleMsgWithCallback callState == null");
                return;
            }
            if (TelephonyManager.EXTRA_STATE_RINGING.equals(callState)) {
                meetingCallback.onCallStateChanged(TelephonyManager.CALL_STATE_RINGING);
            } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(callState)) {
                meetingCallback.onCallStateChanged(TelephonyManager.CALL_STATE_OFFHOOK);
            } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(callState)) {
                meetingCallback.onCallStateChanged(TelephonyManager.CALL_STATE_IDLE);
            }
        } else if (TextUtils.equals(intent.getAction(), Intent.ACTION_SCREEN_ON)) { // 亮屏
            Logger.i(TAG, "screen on");
            meetingCallback.onScreenOn(context);
        } else if (TextUtils.equals(intent.getAction(), Intent.ACTION_SCREEN_OFF)) { // 黑屏
            Logger.i(TAG, "screen off");
            meetingCallback.onScreenOff();
        } else if (TextUtils.equals(intent.getAction(), Intent.ACTION_USER_PRESENT)) { // 解锁
            Logger.i(TAG, "user present");
            meetingCallback.onUserPresent();
        } else if (TextUtils.equals(intent.getAction(), Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) { // home 键操作
            String reason = intent.getStringExtra("reason");
            if (TextUtils.equals(reason, "homekey")) {
                Logger.i(TAG, "home click");
                // false marks a plain home press and true marks the recent-apps key, as told by
                // the reason extra.
                meetingCallback.onHomeKey(false);
            } else if (TextUtils.equals(reason, "recentapps")) {
                Logger.i("msg", "home long click recentapps"); // 最近运行过的应用程序
                meetingCallback.onHomeKey(true);
            }
        } else if (TextUtils.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {
            // Only clears the flag; the callback hears nothing about connectivity here.
            if (connectivityPending) {
                connectivityPending = false;
            }
        } else {
            Logger.w(TAG, "unknown receiver action");
        }
    }

    /**
     * Starts true and is cleared by the first connectivity broadcast to reach either handler;
     * nothing here sets it back.
     */
    public boolean connectivityPending = true;

    public void register(Context context, ScreenReceiverCallback callback) {
        if (context == null) {
            Logger.e(TAG, "context is null cannot register meetingreceiver");
            return;
        }
        // A second register while either field is set is refused and logged, so the first callback
        // stays in place.
        if (this.connectionStateReceiver == null && this.meetingCallback == null) {
            this.meetingCallback = callback;
            IntentFilter intentFilter = new IntentFilter(); // 创建IntentFilter对象
            intentFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL); // 注册一个广播，用于监听拨出电话
            intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED); // 注册一个广播，用于监听电话响起、接通、挂断
            intentFilter.addAction(Intent.ACTION_USER_PRESENT); // 注册一个广播，用于解锁
            intentFilter.addAction(Intent.ACTION_SCREEN_ON); // 注册一个广播，用于亮屏
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF); // 定义一个广播，用于黑屏
            intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS); // 注册一个广播，用于监听 home 键 操作
            // The connection receiver is created and registered before this receiver, and
            // unregister removes it first.
            this.connectionStateReceiver = new ConnectionStateReceiver(context, callback);
            this.connectionStateReceiver.register();
            context.registerReceiver(this, intentFilter); // 动态注册广播
            Logger.i(TAG, "register MeetingReceiver");
        } else {
            Logger.e(TAG, "you have already register meeting receiver,cannot register again");
        }

    }

    /**
     * Clearing both fields lets register run again. unregisterReceiver throws
     * IllegalArgumentException if register never registered this receiver.
     */
    public void unregister(Context context) {
        if (context == null) {
            Logger.e(TAG, "context is null cannot unregister meetingreceiver");
            return;
        }
        if (this.connectionStateReceiver != null) {
            this.connectionStateReceiver.unRegister();
            this.connectionStateReceiver = null;
        }
        context.unregisterReceiver(this); // 动态注销广播
        this.meetingCallback = null;
        Logger.i(TAG, "unregister MeetingReceiver");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null || TextUtils.isEmpty(intent.getAction())) {
            Logger.e(TAG, "context intent action is null:%s", intent); // context 或 intent 或 action 值为空
            return;
        }
        // Outside an active conference nothing is forwarded, even though both receivers stay
        // registered until unregister.
        if (!SessionManager.getInstance().isConferenceActive()) {
            Logger.e(TAG, "onReceive has leave conf");
            return;
        }
        if (this.meetingCallback != null) {
            this.handleMeetingEvent(context, intent);
        } else {
            this.handleIdleEvent(context, intent);
        }
    }

}
