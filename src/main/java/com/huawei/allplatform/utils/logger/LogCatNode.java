/*
 * Writes messages to Android logcat as error, warn or info entries, and skips null or empty
 * messages. It never writes a file, so the file setup call does nothing and reports success.
 */
package com.huawei.allplatform.utils.logger;

import android.text.TextUtils;
import android.util.Log;

/**
 * log node is print log.
 */
class LogCatNode implements LogNode {

    private LogCatNode() {
    }

    private void log(final String logInfo, final int priority, final String tag) {
        if (logInfo == null) {
            return;
        }

        switch (priority) {
            case Logger.HW_RTC_LOG_ERROR:
                Log.e(tag, logInfo);
                break;

            case Logger.HW_RTC_LOG_WARN:
                Log.w(tag, logInfo);
                break;

            case Logger.HW_RTC_LOG_INFO:
                Log.i(tag, logInfo);
                break;
            // Debug, verbose and any other priority are dropped here, so logcat never shows them.
            default:
                break;
        }
    }

    public static LogNode createLogNode() {
        return new LogCatNode();
    }

    @Override
    public void log(int priority, String tag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        log(msg, priority, tag);
    }

    @Override
    public int setLogFileInfo(String logFilePath, int size) {
        return 0;
    }
}
