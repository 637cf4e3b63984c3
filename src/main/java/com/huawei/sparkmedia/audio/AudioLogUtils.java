/*
 * Static logging facade for the audio code: d, e and i forward to a replaceable AudioLogger, which
 * defaults to NullLogger. setLogger swaps in a new implementation, and passing null installs a
 * fresh NullLogger, so the field is never null.
 */
package com.huawei.sparkmedia.audio;

import android.util.Log;
import com.huawei.media.video.LogFile;

public class AudioLogUtils {
    /**
     * The default writes to logcat only when LogFile.isOpenLogcat() is true at the time of
     * the call.
     */
    private static AudioLogger logger = new NullLogger();


    /**
     * 对外公开的输出debug级别日志方法。
     */
    public static void d(String tag, String message) {
        logger.d(tag, message);
    }

    /**
     * 对外公开的输出error级别日志方法。
     */
    public static void e(String tag, String message) {
        logger.e(tag, message);
    }

    /**
     * 对外公开的输出info级别日志方法。
     */
    public static void i(String tag, String message) {
        logger.i(tag, message);
    }

    /**
     * 对外公开的设置日志实现类的方法。
     */
    public static void setLogger(AudioLogger logger) {
        AudioLogUtils.logger = logger != null ? logger : new NullLogger();
    }

    public interface AudioLogger {
        void d(String tag, String message);

        void e(String tag, String message);

        void i(String tag, String message);
    }

    public static class NullLogger implements AudioLogger {

        @Override
        public void d(String tag, String message) {
            // The default logger writes nothing at debug level, whatever isOpenLogcat returns.
            LogFile.isOpenLogcat();
        }

        @Override
        public void e(String tag, String message) {
            // The flag is checked on every call, so turning logcat on or off in LogFile takes
            // effect at once without calling setLogger.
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
    }
}
