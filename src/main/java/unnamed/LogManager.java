package unnamed;

import android.os.Build;
import android.os.Process;

import com.huawei.hwm.logger.log.LogLevel;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One log record and the registry of the loggers that print records. A record is started with its
 * level and tag (verbose(tag) ... fatal(tag)), filled with append or message, and handed to a
 * logger with commit or log: to the logger named with tag(name) when there is one, else to the
 * default logger. Records made while no logger is set are dropped.
 */
public final class LogManager {
    private static final String OWN_TAG = "LogManager";

    private static final Object LOCK = new Object();

    private static BaseLogger defaultLogger;

    private static final Map<String, BaseLogger> loggers = new HashMap<>();

    public final String tag;

    public final LogLevel level;

    private final long time = System.currentTimeMillis();

    private final int threadId = Process.myTid();

    private final StringBuilder text = new StringBuilder();

    private String loggerName;

    private Throwable throwable;

    private LogManager(LogLevel level, String tag) {
        this.level = level;
        this.tag = tag == null ? "" : tag;
    }

    public static LogManager verbose(String tag) {
        return new LogManager(LogLevel.VERBOSE, tag);
    }

    public static LogManager debug(String tag) {
        return new LogManager(LogLevel.DEBUG, tag);
    }

    public static LogManager info(String tag) {
        return new LogManager(LogLevel.INFO, tag);
    }

    public static LogManager warn(String tag) {
        return new LogManager(LogLevel.WARN, tag);
    }

    public static LogManager warning(String tag) {
        return warn(tag);
    }

    public static LogManager error(String tag) {
        return new LogManager(LogLevel.ERROR, tag);
    }

    /**
     * There is no level above error, so a fatal record is an error record.
     */
    public static LogManager fatal(String tag) {
        return error(tag);
    }

    /**
     * A record of the logging code itself, at info.
     */
    public static LogManager infoRecord() {
        return info(OWN_TAG);
    }

    public static LogManager errorRecord() {
        return error(OWN_TAG);
    }

    /**
     * A record of the logging code itself about a failure; it usually carries the exception.
     */
    public static LogManager newEntry() {
        return errorRecord();
    }

    /**
     * The line written at the top of a log file: the time and the device, and with details also
     * the process.
     */
    public static String header(boolean details) {
        StringBuilder builder = new StringBuilder("==== ")
                .append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH).format(new Date()))
                .append(" ").append(Build.MANUFACTURER).append(" ").append(Build.MODEL)
                .append(" Android ").append(Build.VERSION.RELEASE);
        if (details) {
            builder.append(" pid ").append(Process.myPid());
        }
        return builder.append(" ====").toString();
    }

    public static BaseLogger getDefaultLogger() {
        synchronized (LOCK) {
            return defaultLogger;
        }
    }

    public static void setDefaultLogger(BaseLogger logger) {
        synchronized (LOCK) {
            defaultLogger = logger;
        }
    }

    public static BaseLogger getLogger(String name) {
        synchronized (LOCK) {
            return loggers.get(name);
        }
    }

    public static void addLogger(String name, BaseLogger logger) {
        synchronized (LOCK) {
            loggers.put(name, logger);
        }
    }

    public static void setMaxFileSize(long maxFileSize) {
        BaseLogger logger = getDefaultLogger();
        if (logger != null) {
            logger.setMaxFileSize(maxFileSize);
        }
    }

    public static void setMaxFileCount(int maxFileCount) {
        BaseLogger logger = getDefaultLogger();
        if (logger != null) {
            logger.setMaxFileCount(maxFileCount);
        }
    }

    /**
     * The file the default logger writes.
     */
    public static void setLogPath(String path) {
        BaseLogger logger = getDefaultLogger();
        if (logger != null) {
            logger.setFilePath(path);
        }
    }

    public static void setLogLevel(LogLevel level) {
        BaseLogger logger = getDefaultLogger();
        if (logger != null) {
            logger.setAllLevels(level);
        }
    }

    /**
     * The logger this record goes to, by name.
     */
    public LogManager tag(String name) {
        this.loggerName = name;
        return this;
    }

    public LogManager message(String message) {
        text.append(message);
        return this;
    }

    public LogManager append(Object value) {
        text.append(value);
        return this;
    }

    public LogManager withThrowable(Throwable throwable) {
        this.throwable = throwable;
        return this;
    }

    public void commit() {
        log();
    }

    public void log() {
        BaseLogger logger = null;
        if (loggerName != null) {
            logger = getLogger(loggerName);
        }
        if (logger == null) {
            logger = getDefaultLogger();
        }
        if (logger != null) {
            logger.print(this);
        }
    }

    /**
     * The text, followed by the exception's stack trace when there is one.
     */
    public String getMessage() {
        if (throwable == null) {
            return text.toString();
        }
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        return text.length() == 0 ? trace.toString() : text + "\n" + trace;
    }

    /**
     * Time, level, thread and tag, as the file puts them before the text.
     */
    public String getPrefix() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH).format(new Date(time))
                + " " + level + " " + threadId + " [" + tag + "] ";
    }

    @Override
    public String toString() {
        return getPrefix() + getMessage();
    }
}
