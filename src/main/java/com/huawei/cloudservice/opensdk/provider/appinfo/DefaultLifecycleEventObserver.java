/*
 * Tracks whether the app is in the foreground. ON_START marks it as foreground and ON_STOP marks
 * it as background in AppStatusHolder, and each change is passed to the background listener from
 * AppContextProvider when one is registered.
 */
package com.huawei.cloudservice.opensdk.provider.appinfo;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import unnamed.AppContextProvider;
import unnamed.AppStatusHolder;

public class DefaultLifecycleEventObserver implements LifecycleEventObserver {
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // All other lifecycle events leave the stored state unchanged.
        if (event == Lifecycle.Event.ON_START) {
            AppStatusHolder.setBackground(false);
            // The listener is optional, so a null lookup skips the callback.
            if (AppContextProvider.getInstance().getBackgroundListener() != null) {
                AppContextProvider.getInstance().getBackgroundListener().onBackgroundChanged(false);
            }
        } else if (event == Lifecycle.Event.ON_STOP) {
            AppStatusHolder.setBackground(true);
            if (AppContextProvider.getInstance().getBackgroundListener() != null) {
                AppContextProvider.getInstance().getBackgroundListener().onBackgroundChanged(true);
            }
        }
    }
}
