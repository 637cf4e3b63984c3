/*
 * Routes media log calls through one replaceable static printer, which defaults to a Logcat
 * printer.
 */
package unnamed;

import android.util.Log;

import com.huawei.media.video.LogFile;

public class MediaLogger {
    public static LogPrinter printer = new LogcatPrinter();

    public static void setPrinter(LogPrinter printer) {
        // Passing null stores a new LogcatPrinter instead of null, so the static methods below
        // always have a printer to call.
        MediaLogger.printer = printer == null ? new LogcatPrinter() : printer;
    }

    /**
     * Each static call reads the field at call time, so a printer set later applies to every
     * message after it.
     */
    public static void debug(String tag, String message) {
        printer.debug(tag, message);
    }

    public static void info(String tag, String message) {
        printer.info(tag, message);
    }

    public static void error(String tag, String message) {
        printer.error(tag, message);
    }

    public interface LogPrinter {
        void error(String tag, String message);

        void info(String tag, String message);

        void debug(String tag, String message);
    }

    public static class LogcatPrinter implements LogPrinter {

        @Override
        public void error(String tag, String message) {
            // Error and info reach Logcat only while LogFile.isOpenLogcat returns true; otherwise
            // the message is dropped.
            if (LogFile.isOpenLogcat()) {
                Log.e(tag, message);
            }
        }

        @Override
        public void info(String tag, String message) {
            if (LogFile.isOpenLogcat()) {
                Log.i(tag, message);
            }
        }

        @Override
        public void debug(String tag, String message) {
            LogFile.isOpenLogcat();
        }
    }
}
