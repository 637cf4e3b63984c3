package unnamed;

import android.os.Looper;
import android.util.Log;

import java.util.logging.Level;

/**
 * Makes the Android-side holder of AndroidComponents: a LogSink that writes to logcat and
 * the main-thread scheduler. Where the Android classes are not there (a plain JVM), it reports no
 * support and the callers fall back to their console sink and to no dispatcher.
 */
public class VirtualBackgroundFactory {
    public static final String TAG = "EventBus";

    /**
     * True when the Android main looper can be reached.
     */
    public static boolean isSupported() {
        try {
            return Looper.getMainLooper() != null;
        } catch (RuntimeException | LinkageError e) {
            return false;
        }
    }

    public static AndroidComponents create() {
        return new AndroidComponents(new LogcatSink(), new MainThreadScheduler()) {
        };
    }

    /**
     * Maps java.util.logging levels onto logcat priorities: SEVERE is error, WARNING is warn, INFO
     * is info, and the finer levels are debug.
     */
    public static class LogcatSink implements LogSink {
        @Override
        public void log(Level level, String message, Throwable t) {
            if (level != Level.OFF) {
                Log.println(toPriority(level), TAG, message + "\n" + Log.getStackTraceString(t));
            }
        }

        @Override
        public void logMessage(Level level, String message) {
            if (level != Level.OFF) {
                Log.println(toPriority(level), TAG, message);
            }
        }

        private static int toPriority(Level level) {
            int value = level.intValue();
            if (value < Level.INFO.intValue()) {
                return Log.DEBUG;
            }
            if (value < Level.WARNING.intValue()) {
                return Log.INFO;
            }
            if (value < Level.SEVERE.intValue()) {
                return Log.WARN;
            }
            return Log.ERROR;
        }
    }
}
