/*
 * Implements LogTarget by passing d, e and i to an HMELoggerHandler built from the ThreadManager
 * log path. When no provider was present, they go to HCLog's debug, error and info instead. The
 * constructor fixes that choice and, when a handler exists, writes an init line through i so it
 * lands in the handler's output.
 */
package com.huawei.hwmsdk.applicationdi;

import com.huawei.hwmlogger.HCLog;

import unnamed.LogPathProvider;
import unnamed.ThreadManager;

public class SmartRoomsMcuHMELogger implements LogTarget {

    public static final String TAG = "SmartRoomsMcuHMELogger";

    /**
     * A null value here means every call falls back to HCLog.
     */
    public HMELoggerHandler hmeLoggerHandler;

    public SmartRoomsMcuHMELogger() {
        LogPathProvider logPathProvider = ThreadManager.getLogPathProvider();
        if (logPathProvider != null) {
            hmeLoggerHandler = new HMELoggerHandler(logPathProvider.getLogPath());
            i(TAG, "init SmartRoomsMcuHMELogger");
        }
    }

    @Override
    public void d(String tag, String msg) {
        if (hmeLoggerHandler != null) {
            hmeLoggerHandler.d(tag, msg);
        } else {
            // java 兜底
            HCLog.debug(tag, msg);
        }
    }

    @Override
    public void e(String tag, String msg) {
        if (hmeLoggerHandler != null) {
            hmeLoggerHandler.e(tag, msg);
        } else {
            // java 兜底
            HCLog.error(tag, msg);
        }
    }

    @Override
    public void i(String tag, String msg) {
        if (hmeLoggerHandler != null) {
            hmeLoggerHandler.i(tag, msg);
        } else {
            // java 兜底
            HCLog.info(tag, msg);
        }
    }
}
