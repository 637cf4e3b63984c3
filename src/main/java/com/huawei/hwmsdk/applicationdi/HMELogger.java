/*
 * Routes info, error and debug lines to an HMELoggerHandler built from the ThreadManager log path.
 * When no path provider was available at construction, they go to the matching HCLog level
 * instead. The constructor fixes this choice once, and each call then checks the field. Unlike the
 * sibling HME loggers, this one writes no init line.
 */
package com.huawei.hwmsdk.applicationdi;

import com.huawei.hwmlogger.HCLog;

import unnamed.LogPathProvider;
import unnamed.ThreadManager;

public class HMELogger implements HmeLogPrinter {

    public HMELoggerHandler hmeLoggerHandler;

    public HMELogger() {
        LogPathProvider logPathProvider = ThreadManager.getLogPathProvider();
        if (logPathProvider != null) {
            hmeLoggerHandler = new HMELoggerHandler(logPathProvider.getLogPath());
        }
    }

    @Override
    public void i(String tag, String msg) {
        if (hmeLoggerHandler != null) {
            hmeLoggerHandler.i(tag, msg);
        } else {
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
