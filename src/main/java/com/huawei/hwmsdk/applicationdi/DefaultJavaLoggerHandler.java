/*
 * Sends tagged log lines to AppLogger, after the constructor sets up EcsLogUtils to write
 * meeting.txt under the given path. Each method prefixes a non-empty tag in brackets and then
 * picks an AppLogger level. logEvent shares the warning level with w, and userClick logs at info.
 */
package com.huawei.hwmsdk.applicationdi;

import android.text.TextUtils;

import unnamed.AppLogger;
import unnamed.EcsLogUtils;
import unnamed.LogPrinter;

public class DefaultJavaLoggerHandler implements LogPrinter {

    public DefaultJavaLoggerHandler(String path) {
        // Uses the same numeric arguments as BaseLoggerHandler: 5 * 1024 * 1024 = 5,242,880 and 2.
        EcsLogUtils.initLog(false, path, "meeting.txt", 5 * 1024 * 1024, 2);
    }

    /**
     * Puts [UserClick] after any tag: tag "Btn" with msg "ok" gives "[Btn][UserClick]ok", and an
     * empty tag gives "[UserClick]ok". Unlike BaseLoggerHandler, tags here are never trimmed.
     */
    public void userClick(String tag, String msg) {
        if (!TextUtils.isEmpty(tag)) {
            msg = "[" + tag + "]" + "[UserClick]" + msg;
        } else {
            msg = "[UserClick]" + msg;
        }
        AppLogger.logInfo(msg);
    }

    @Override
    public void d(String tag, String msg) {
        if (!TextUtils.isEmpty(tag)) {
            msg = "[" + tag + "]" + msg;
        }
        AppLogger.logDebug(msg);
    }

    @Override
    public void e(String tag, String msg) {
        if (!TextUtils.isEmpty(tag)) {
            msg = "[" + tag + "]" + msg;
        }
        AppLogger.logError(msg);
    }

    @Override
    public void i(String tag, String msg) {
        if (!TextUtils.isEmpty(tag)) {
            msg = "[" + tag + "]" + msg;
        }
        AppLogger.logInfo(msg);
    }

    public void logEvent(String tag, String msg) {
        if (!TextUtils.isEmpty(tag)) {
            msg = "[" + tag + "]" + msg;
        }
        AppLogger.logWarning(msg);
    }

    @Override
    public void v(String tag, String msg) {
        if (!TextUtils.isEmpty(tag)) {
            msg = "[" + tag + "]" + msg;
        }
        AppLogger.logVerbose(msg);
    }

    @Override
    public void w(String tag, String msg) {
        if (!TextUtils.isEmpty(tag)) {
            msg = "[" + tag + "]" + msg;
        }
        AppLogger.logWarning(msg);
    }
}
