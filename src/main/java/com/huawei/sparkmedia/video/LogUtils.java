/*
 * Routes d, e, i and w calls to a replaceable Logger that defaults to NullLogger. setLogger
 * installs a new implementation and substitutes a fresh NullLogger for null, so the field is never
 * null. The default writes error, info and warning messages to logcat only while
 * LogFile.isOpenLogcat() returns true, checked on each call, and writes nothing at debug level.
 */
package com.huawei.sparkmedia.video;

import android.util.Log;
import com.huawei.media.video.LogFile;

public class LogUtils {
    private static Logger logger = new NullLogger();

    public interface Logger {
        void d(String tag, String message);

        void e(String tag, String message);

        void i(String tag, String message);

        void w(String tag, String message);
    }

    public static void d(String tag, String message) {
        logger.d(tag, message);
    }

    public static void e(String tag, String message) {
        logger.e(tag, message);
    }

    public static void i(String tag, String message) {
        logger.i(tag, message);
    }

    public static void w(String tag, String message) {
        logger.w(tag, message);
    }

    public static void setLogger(Logger logger) {
        LogUtils.logger = logger != null ? logger : new NullLogger();
    }

    public static class NullLogger implements Logger {
        @Override
        public void d(String tag, String message) {
            // The default logger never prints debug messages, whatever isOpenLogcat returns.
            LogFile.isOpenLogcat();
        }

        @Override
        public void e(String tag, String message) {
            if (LogFile.isOpenLogcat()) {
                Log.e(tag, message);
            }
        }

        @Override
        public void i(String tag, String message) {
            if (LogFile.isOpenLogcat()) {
                Log.i(tag, message);
            }
        }

        @Override
        public void w(String tag, String message) {
            if (LogFile.isOpenLogcat()) {
                Log.w(tag, message);
            }
        }
    }
}
