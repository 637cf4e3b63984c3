/*
 * Listens for screen-on, screen-off and user-present broadcasts and republishes each one as a
 * ScreenStateEvent on the default EventBus. A manager is built around one Context, and
 * registerScreenReceiver and unregisterScreenReceiver must then be called as a pair on that same
 * Context and receiver. Before each platform call, a join point describing it is built from the
 * static parts prepared in initStaticParts and handed to UiHook.
 */
package com.huawei.hwmfoundation.foregroundservice;

import org.greenrobot.eventbus.EventBus;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;

import unnamed.UiHook;
import org.aspectj.lang.JoinPoint;
import unnamed.ScreenStateEvent;
import org.aspectj.runtime.reflect.Factory;

public class ScreenBroadcastManage {

    /**
     * The static initializer sets these before any instance exists, so makeJP never receives them
     * as null.
     */
    public static JoinPoint.StaticPart unregisterReceiverPart;
    public static JoinPoint.StaticPart registerReceiverPart;

    static {
        initStaticParts();
    }

    public static final String TAG = ScreenBroadcastManage.class.getSimpleName();

    public ScreenBroadcastReceiver receiver;
    public Context context;

    public ScreenBroadcastManage(Context context) {
        this.context = context;
        // Each manager has one receiver, and unregistering depends on passing this same instance
        // back to the Context.
        receiver = new ScreenBroadcastReceiver();
    }

    public void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // The join point records this manager, the context as target, and the receiver and filter
        // as arguments, mirroring the registerReceiver call below.
        JoinPoint joinPoint = Factory.makeJP(registerReceiverPart, this, context, receiver, filter);
        UiHook.getInstance().logTargetAndArg(joinPoint);
        context.registerReceiver(receiver, filter);
    }

    public void unregisterScreenReceiver() {
        JoinPoint joinPoint = Factory.makeJP(unregisterReceiverPart, this, context, receiver);
        UiHook.getInstance().logTargetAndArg(joinPoint);
        // If this receiver was never registered on this context, Context.unregisterReceiver throws
        // IllegalArgumentException.
        context.unregisterReceiver(receiver);
    }

    public static String getTag() {
        return TAG;
    }

    // join point metadata for the registerReceiver / unregisterReceiver calls
    public static void initStaticParts() {
        Factory factory = new Factory("ScreenBroadcastManage.java", ScreenBroadcastManage.class);
        unregisterReceiverPart = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "unregisterReceiver", "android.content.Context",
                        "android.content.BroadcastReceiver", "arg0", "", "void"), 49);
        registerReceiverPart = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "registerReceiver", "android.content.Context",
                        "android.content.BroadcastReceiver:android.content.IntentFilter", "arg0:arg1", "",
                        "android.content.Intent"), 60);
    }

    public static class ScreenBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without an action are logged and dropped, so every posted event carries a
            // non-empty action string.
            if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                HCLog.info(getTag(), "intent or is action null");
                return;
            }
            String action = intent.getAction();
            EventBus.getDefault().post(new ScreenStateEvent(action));
        }
    }
}
