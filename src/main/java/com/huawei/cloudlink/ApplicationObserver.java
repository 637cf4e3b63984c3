/*
 * Tracks whether the app as a whole is in the foreground or background by reacting to lifecycle
 * start and stop events on a single shared instance. On each event it tells the native login API
 * to switch mode, but only when the SDK pre-initialisation reports it is initialised; otherwise it
 * only logs a warning. Either way it records the new state and posts an ApplicationState event on
 * the default EventBus, so other components can follow the change.
 */
package com.huawei.cloudlink;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.huawei.hwmfoundation.eventbus.ApplicationState;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.SdkPreInit;

import app.core.log.ConfLogger;

import org.greenrobot.eventbus.EventBus;

public class ApplicationObserver implements LifecycleObserver {

    public static final String TAG = ApplicationObserver.class.getSimpleName();

    public ApplicationState.State state;

    /**
     * Holder idiom: the JVM creates INSTANCE only when this nested class is first used, which
     * makes creation lazy and thread-safe without locking.
     */
    public static class InstanceHolder {
        public static final ApplicationObserver INSTANCE = new ApplicationObserver();

        private InstanceHolder() {
        }

        public static ApplicationObserver getInstance() {
            return INSTANCE;
        }
    }

    private ApplicationObserver() {
        ConfLogger.verbose(TAG, "invoke ApplicationObserver constructor");
    }

    public static ApplicationObserver getInstance() {
        return InstanceHolder.getInstance();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onBackground() {
        ConfLogger.debug(TAG, "onBackground!");
        if (SdkPreInit.getInstance().isInit()) {
            NativeSDK.getLoginApi().switchToBackground();
        } else {
            ConfLogger.warn(TAG, " onBackground sdk is not init ");
        }
        // The state is set and posted even when the SDK call was skipped, so subscribers see every
        // transition whatever the SDK readiness.
        this.state = ApplicationState.State.BACKGROUND;
        EventBus.getDefault().post(new ApplicationState(this.state));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onForeground() {
        ConfLogger.debug(TAG, "onForeground!");
        if (SdkPreInit.getInstance().isInit()) {
            NativeSDK.getLoginApi().switchToForeground();
        } else {
            ConfLogger.warn(TAG, " onForeground sdk is not init ");
        }
        this.state = ApplicationState.State.FOREGROUND;
        EventBus.getDefault().post(new ApplicationState(this.state));
    }
}
