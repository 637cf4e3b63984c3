/*
 * Sends each log record to two sinks. Logcat gets the bare message, gated by an enabled flag and
 * Android's per-tag level check. The inherited file logger gets the message with the record's
 * prefix in front.
 */
package unnamed;

import android.util.Log;

import com.huawei.hwm.logger.log.LogLevel;

/**
 * Writes log records to logcat and to the log file.
 */
public class AndroidLogWriter extends BaseLogger {

    /**
     * Stays false for the two String constructors, so only the boolean constructor can turn on
     * logcat output.
     */
    public boolean enabled = false;
    public AndroidLogWriter(boolean enabled) {
        // Passes a null tag, so the default file size from the next constructor applies.
        this(null);
        this.enabled = enabled;
    }

    public AndroidLogWriter(String isLoggableTag) {
        // Default file size is 1024 * 1024 = 1,048,576 bytes.
        this(isLoggableTag, 1024L * 1024L);
    }

    public AndroidLogWriter(String isLoggableTag, long logFileSize) {
        super(isLoggableTag, logFileSize);
    }

    @Override
    public void print(LogManager logRecord) {
        if (logRecord == null) {
            return;
        }

        String message = logRecord.getMessage();
        printLog(logRecord.tag, logRecord.level, message);

        // The prefix is added only after the logcat call, so logcat gets the bare message while
        // the file log gets prefix plus message.
        message = logRecord.getPrefix() + message;
        log(logRecord.tag, logRecord.level, message);
    }

    public final void printLog(String tag, LogLevel level, String message) {
        if (this.enabled == false){
            return;
        }

        if (!isLoggable2(tag, level)) {
            return;
        }

        // Assumes LogLevel values match the android.util.Log constants; any value outside the
        // listed cases is printed at verbose with its name in brackets.
        switch (level.value()) {
            case Log.VERBOSE:
                Log.v(tag, message);
                break;
            case Log.DEBUG:
                // debug records are not printed to logcat
                break;
            case Log.INFO:
                Log.i(tag, message);
                break;
            case Log.WARN:
                Log.w(tag, message);
                break;
            case Log.ERROR:
                Log.e(tag, message);
                break;
            default:
                Log.v(tag, "[" + level.toString() + "] " + message);
                break;
        }
    }

    /**
     * 查询指定 tag 的日志是否应该被打印
     *
     * @param isLoggableTag      Tag
     * @param logLevel 日志的级别
     * @return 是否应该输出（打印）日志
     */
    @Override
    public boolean shouldLog(String isLoggableTag, LogLevel logLevel) {
        // True if either the base logger's check or logcat's check allows the level, so a record
        // is kept when at least one sink accepts it.
        return super.isLoggable(isLoggableTag, logLevel) || isLoggable2(isLoggableTag, logLevel);
    }

    /**
     * 检查 Android Log 是否允许打印指定 tag 和级别的日志
     *
     * @param isLoggableTag      Tag
     * @param logLevel 日志的级别
     * @return 是否允许打印到 logcat
     */
    public final boolean isLoggable2(String isLoggableTag, LogLevel logLevel) {
        return Log.isLoggable(isLoggableTag, logLevel.value());
    }
}
