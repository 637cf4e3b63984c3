/*
 * Routes info, error and debug lines like HMELogger does: to an HMELoggerHandler made from the
 * ThreadManager log path, or else to the matching HCLog level.
 */
package com.huawei.hwmsdk.applicationdi;

import com.huawei.hwmlogger.HCLog;

import unnamed.LogPathProvider;
import unnamed.ThreadManager;

public class MmrHMELogger implements HmeLogPrinter {

    public static final String TAG = "MmrHMELogger";

    /**
     * Null when no log path provider existed at construction, which sends every call to HCLog.
     */
    public HMELoggerHandler hmeLoggerHandler;

    public MmrHMELogger() {
        LogPathProvider logPathProvider = ThreadManager.getLogPathProvider();
        if (logPathProvider != null) {
            hmeLoggerHandler = new HMELoggerHandler(logPathProvider.getLogPath());
            // Logged only after the handler is assigned, so this init line always goes to the
            // handler's file and never to HCLog.
            i(TAG, "init MmrHMELogger");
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

    @Override
    public void e(String tag, String msg) {
        if (hmeLoggerHandler != null) {
            hmeLoggerHandler.e(tag, msg);
        } else {
            HCLog.error(tag, msg);
        }
    }

    @Override
    public void d(String tag, String msg) {
        if (hmeLoggerHandler != null) {
            hmeLoggerHandler.d(tag, msg);
        } else {
            HCLog.debug(tag, msg);
        }
    }
}
