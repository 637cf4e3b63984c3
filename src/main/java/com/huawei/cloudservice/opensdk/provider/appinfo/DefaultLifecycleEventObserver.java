package com.huawei.cloudservice.opensdk.provider.appinfo;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.d;

import unnamed.AppContextProvider;
import unnamed.AppStatusHolder;
import unnamed.LifecycleHolder;

public class DefaultLifecycleEventObserver implements d {
    @Override
    public void a(LifecycleHolder source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            AppStatusHolder.setBackground(false);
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
