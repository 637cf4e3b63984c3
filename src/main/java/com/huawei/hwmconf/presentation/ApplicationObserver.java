/*
 * Tracks whether the app is in the foreground or background through lifecycle callbacks on one
 * shared instance. On each ON_START or ON_STOP it tells the native login API about the switch, but
 * only once SdkPreInit reports the SDK as initialised. It then records the new state and posts it
 * as an ApplicationState event on the default EventBus. The state is recorded and posted even when
 * the SDK is not ready, so subscribers and getState stay current either way.
 */
package com.huawei.hwmconf.presentation;

import org.greenrobot.eventbus.EventBus;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.huawei.hwmfoundation.eventbus.ApplicationState;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.SdkPreInit;

import androidx.lifecycle.LifecycleObserver;
import org.greenrobot.eventbus.EventBus;
import androidx.lifecycle.LifecycleObserver;

public class ApplicationObserver implements LifecycleObserver {
    public static final String TAG = "ApplicationObserver";

    /**
     * Holder-class idiom: INSTANCE is created when this holder class is first loaded, which
     * happens on the first getInstance call, and class loading guarantees that creation happens
     * only once.
     */
    public static class InstanceHolder {
        public static final ApplicationObserver INSTANCE = new ApplicationObserver();

        public static ApplicationObserver getInstance() {
            return INSTANCE;
        }
    }

    public static ApplicationObserver getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Null until the first lifecycle callback runs.
     */
    public ApplicationState.State state;

    private ApplicationObserver() {
        HCLog.v(TAG, "invoke ApplicationObserver constructor");

    }

    /**
     * 应用程序进入后台调用此函数
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onBackground() {
        HCLog.debug(TAG, "onBackground!");
        if (SdkPreInit.getInstance().isInit()) {
            NativeSDK.getLoginApi().switchToBackground();
        } else {
            HCLog.w(TAG, " onBackground sdk is not init ");
        }
        state = ApplicationState.State.BACKGROUND;
        EventBus.getDefault().post(new ApplicationState(state));
    }

    /**
     * 应用程序进入前台调用此函数
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onForeground() {
        HCLog.debug(TAG, "onForeground!");
        if (SdkPreInit.getInstance().isInit()) {
            NativeSDK.getLoginApi().switchToForeground();
        } else {
            HCLog.w(TAG, " onForeground sdk is not init ");
        }
        state = ApplicationState.State.FOREGROUND;
        EventBus.getDefault().post(new ApplicationState(state));
    }

    public ApplicationState.State getState() {
        return state;
    }
}
