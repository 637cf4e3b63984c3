/*
 * Adapts a router logging interface onto a file-backed handler and falls back to HCLog when there
 * is no handler. The constructor asks ThreadManager for a log path provider once. The handler is
 * built only if a provider exists, so each method checks that field on every call. Each level maps
 * straight across: logError goes to e, logInfo goes to i, and v, d and w keep their names, or the
 * matching HCLog method is used otherwise.
 */
package com.huawei.hwmsdk.applicationdi;

import com.huawei.hwmlogger.HCLog;

import unnamed.RouterLogger;
import unnamed.LogPathProvider;
import unnamed.ThreadManager;

public class AudioRouterLogger implements RouterLogger {

    public static final String TAG = "AudioRouterLogger";

    /**
     * Stays null when no log path provider existed at construction, which sends every call to
     * HCLog.
     */
    public AudioRouterLoggerHandler audioRouterLoggerHandler;

    public AudioRouterLogger() {
        LogPathProvider logPathProvider = ThreadManager.getLogPathProvider();
        if (logPathProvider != null) {
            audioRouterLoggerHandler = new AudioRouterLoggerHandler(logPathProvider.getLogPath());
            // Runs after the handler is assigned, so this init line lands in the handler's output
            // rather than HCLog.
            logInfo(TAG, "init AudioRouterLogger");
        }
    }

    @Override
    public void logError(String tag, String msg) {
        if (audioRouterLoggerHandler != null) {
            audioRouterLoggerHandler.e(tag, msg);
        } else {
            // java 兜底
            HCLog.error(tag, msg);
        }
    }

    @Override
    public void logInfo(String tag, String msg) {
        if (audioRouterLoggerHandler != null) {
            audioRouterLoggerHandler.i(tag, msg);
        } else {
            HCLog.info(tag, msg);
        }
    }

    public void v(String tag, String msg) {
        if (audioRouterLoggerHandler != null) {
            audioRouterLoggerHandler.v(tag, msg);
        } else {
            HCLog.verbose(tag, msg);
        }
    }

    public void d(String tag, String msg) {
        if (audioRouterLoggerHandler != null) {
            audioRouterLoggerHandler.d(tag, msg);
        } else {
            HCLog.debug(tag, msg);
        }
    }

    public void w(String tag, String msg) {
        if (audioRouterLoggerHandler != null) {
            audioRouterLoggerHandler.w(tag, msg);
        } else {
            HCLog.warning(tag, msg);
        }
    }
}
