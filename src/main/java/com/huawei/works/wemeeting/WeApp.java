package com.huawei.works.wemeeting;

import android.app.Application;
import android.content.Context;

/**
 * The Application. It only keeps itself for the callers that have no context at hand
 * (preferences, toasts, tracking); the meeting engine and the outside SDK are set up lazily on the
 * first join, not here.
 */
public class WeApp extends Application {
    private static WeApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Application getApplication() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }
}
