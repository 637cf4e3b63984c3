/*
 * Static logging facade that forwards to a replaceable LogDelegate. The default AndroidLogger
 * writes info and error through Log only while FeatureFlags.isEnabled is true, and never writes
 * debug.
 */
package unnamed;

import android.util.Log;

/**
 * 日志工具
 */
public class VideoEngineLogger {

    public static LogDelegate delegate = new AndroidLogger();
    
    public static void setLogger(LogDelegate delegate) {
        // Null resets the delegate to a new AndroidLogger, so this setter never leaves the
        // delegate null.
        VideoEngineLogger.delegate = delegate == null ? new AndroidLogger() : delegate;
    }

    public static void debug(String tag, String msg) {
        delegate.debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        delegate.info(tag, msg);
    }

    public static void error(String tag, String msg) {
        delegate.error(tag, msg);
    }

    public interface LogDelegate {
        void debug(String tag, String msg);

        void info(String tag, String msg);

        void error(String tag, String msg);
    }

    public static class AndroidLogger implements LogDelegate {
        @Override
        public void debug(String tag, String msg) {
            // 调试日志不输出
            FeatureFlags.isEnabled();
        }

        @Override
        public void info(String tag, String msg) {
            // The flag is checked on every call, so switching it changes logging immediately;
            // error follows the same rule.
            if (FeatureFlags.isEnabled()) {
                Log.i(tag, msg);
            }
        }

        @Override
        public void error(String tag, String msg) {
            if (FeatureFlags.isEnabled()) {
                Log.e(tag, msg);
            }
        }
    }

}
