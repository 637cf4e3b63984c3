/*
 * Implements HmeLogHelper's LogSink by mapping its debug, error and info calls onto the handler's
 * d, e and i. HCLog is the fallback when ThreadManager gave no log path provider. The constructor
 * decides on the handler once and, if one exists, writes an init line through info.
 */
package com.huawei.hwmsdk.applicationdi;

import com.huawei.hwmlogger.HCLog;

import unnamed.HmeLogHelper;
import unnamed.LogPathProvider;
import unnamed.ThreadManager;

public class MobileMcuHMELogger implements HmeLogHelper.LogSink {

    public static final String TAG = "MobileMcuHMELogger";

    /**
     * Stays null without a path provider, and each method checks it on every call.
     */
    public HMELoggerHandler hmeLoggerHandler;

    public MobileMcuHMELogger() {
        LogPathProvider logPathProvider = ThreadManager.getLogPathProvider();
        if (logPathProvider != null) {
            hmeLoggerHandler = new HMELoggerHandler(logPathProvider.getLogPath());
            info(TAG, "init MobileMcuHMELogger");
        }
    }

    @Override
    public void debug(String tag, String msg) {
        if (hmeLoggerHandler != null) {
            hmeLoggerHandler.d(tag, msg);
        } else {
            // java 兜底
            HCLog.debug(tag, msg);
        }
    }

    @Override
    public void error(String tag, String msg) {
        if (hmeLoggerHandler != null) {
            hmeLoggerHandler.e(tag, msg);
        } else {
            // java 兜底
            HCLog.error(tag, msg);
        }
    }

    @Override
    public void info(String tag, String msg) {
        if (hmeLoggerHandler != null) {
            hmeLoggerHandler.i(tag, msg);
        } else {
            // java 兜底
            HCLog.info(tag, msg);
        }
    }
}
