/*
 * Static logging front that forwards debug, info and error calls to a replaceable LogSink, which
 * is Logcat by default. The default sink writes info and error to android.util.Log only while
 * EnabledFlag reports enabled.
 */
package unnamed;

import android.util.Log;

public class HmeLogHelper {
    /**
     * Shared by every caller; setLogSink replaces it for all later calls.
     */
    public static LogSink sink = new LogcatSink();

    public static class LogcatSink implements LogSink {
        @Override
        public void debug(String tag, String msg) {
            // Debug output is not written; only the flag is queried.
            EnabledFlag.isEnabled();
        }

        @Override
        public void info(String tag, String msg) {
            if (EnabledFlag.isEnabled()) {
                Log.i(tag, msg);
            }
        }

        @Override
        public void error(String tag, String msg) {
            if (EnabledFlag.isEnabled()) {
                Log.e(tag, msg);
            }
        }
    }

    public static void debug(String tag, String msg) {
        sink.debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        sink.info(tag, msg);
    }

    public static void error(String tag, String msg) {
        sink.error(tag, msg);
    }

    public static void setLogSink(LogSink logSink) {
        // Passing null installs a fresh Logcat sink, so sink is never null after this call.
        if (logSink == null) {
            logSink = new LogcatSink();
        }
        sink = logSink;
    }

    public interface LogSink {
        void debug(String tag, String msg);

        void error(String tag, String msg);

        void info(String tag, String msg);
    }
}
