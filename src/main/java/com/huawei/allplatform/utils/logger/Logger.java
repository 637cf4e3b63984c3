package com.huawei.allplatform.utils.logger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.huawei.sparkrtc.utils.RtcUtils;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.IllegalFormatException;

import org.json.JSONException;

/**
 * Used to print RTC SDK log.
 * If you want to enable the log file, init Logger with {@link #init(Context, String, int)}, else the log file is
 * not written.
 * And you also need to set the log level(e.g.{@link #HW_RTC_LOG_INFO}) for print.
 */
public class Logger {

    private static final String TAG = "HwRtc_Logger";

    /**
     * Used both as the caller frame depth (8 - 2 = 6 in println) and as the trimmed trace length
     * for IO and JSON exceptions.
     */
    private static final int MAX_STACK_DEEP_LENGTH_NORMAL = 8;

    private static final int MAX_STACK_DEEP_LENGTH = 20;

    private static Context mContext;

    private static final String TAG_RTC_KIT_PRE = "hwrtc_";

    /**
     * Used to turn off printing logs.
     */
    public static final int HW_RTC_LOG_OFF = -1;

    /**
     * Use to print error level.
     */
    public static final int HW_RTC_LOG_ERROR = 6;

    /**
     * Use to print warn level.
     */
    public static final int HW_RTC_LOG_WARN = 5;

    /**
     * Use to print info level.
     */
    public static final int HW_RTC_LOG_INFO = 4;

    /**
     * Use to print debug level.
     */
    public static final int HW_RTC_LOG_DEBUG = 3;

    /**
     * Split the msg.
     */
    private static final String SPLIT = "|";

    private static LogAdaptor logAdaptor;

    /**
     * Add the debug log.
     *
     * @param tag Log tag.
     * @param msg Message.
     */
    @SuppressLint("LogTagMismatch")
    public static void d(String tag, Object msg) {
        println(HW_RTC_LOG_DEBUG, tag, msg);
    }

    /**
     * Add the error log.
     *
     * @param tag Log tag.
     * @param msg Error message.
     */
    public static void e(String tag, Object msg) {
        println(HW_RTC_LOG_ERROR, tag, msg);
    }

    private static String getCallMethodInfo(int index) {

        Thread thread = Thread.currentThread();

        // Output shape: "tid|thread|File.java|com.x.Foo|bar|42". Returns "" if the stack is not
        // deeper than index.
        StackTraceElement[] STArray = thread.getStackTrace();
        StringBuilder callerInfo = new StringBuilder();
        if (STArray.length > index) {
            StackTraceElement stackTraceElement = STArray[index];

            return callerInfo.append(android.os.Process.myTid()).
                    append(SPLIT)
                    .append(Thread.currentThread().getName())
                    .append(SPLIT)
                    .append(stackTraceElement.getFileName())
                    .append(SPLIT)
                    .append(stackTraceElement.getClassName())
                    .append(SPLIT)
                    .append(stackTraceElement.getMethodName())
                    .append(SPLIT)
                    .append(stackTraceElement.getLineNumber())
                    .toString();
        }

        return "";
    }

    /**
     * Obtain the application context set by init.
     *
     * @return Context instance.
     * @throws IllegalArgumentException if the context has not been set.
     */
    public static Context getContext() {
        // Throws until init has been called.
        if (mContext == null) {
            throw new IllegalArgumentException("the field context must not be null !!");

        }
        return mContext;
    }

    /**
     * Obtain the stack content.
     *
     * @param throwable The throwable.
     * @return stack content, empty if the throwable or one of its causes is an UnknownHostException.
     */
    public static String getStackTraceStr(Throwable throwable) {
        if (throwable == null) {
            return "";
        }

        Throwable cause = throwable;
        // An UnknownHostException anywhere in the cause chain suppresses the whole trace.
        while (null != cause) {
            if (cause instanceof UnknownHostException) {
                return "";
            }
            cause = cause.getCause();
        }

        StringWriter stackTraceStr = null;
        PrintWriter sw = null;
        try {
            stackTraceStr = new StringWriter();
            sw = new PrintWriter(stackTraceStr);
            throwable.printStackTrace(sw);
            sw.flush();

            return stackTraceStr.toString();
        } finally {
            RtcUtils.closeSafely(stackTraceStr);
            RtcUtils.closeSafely(sw);
        }
    }

    /**
     * Add the info log.
     *
     * @param tag Log tag.
     * @param msg Info message.
     */
    @SuppressLint("LogTagMismatch")
    public static void i(String tag, Object msg) {
        println(HW_RTC_LOG_INFO, tag, msg);

    }

    /**
     * Init the logAdaptor, set the logPath and logLevel.
     *
     * @param context The context of the application.
     * @param logPath The logPath.
     * @param logLevel The logLevel.
     */
    public static synchronized void init(Context context, String logPath, int logLevel) {
        // Keeps the application context rather than the caller's, e.g. an Activity. context must
        // not be null.
        mContext = context.getApplicationContext();
        // Levels outside 3..6, including verbose (2), switch file logging off. Logcat output
        // continues regardless.
        if (logLevel < HW_RTC_LOG_DEBUG || logLevel > HW_RTC_LOG_ERROR) {
            logLevel = HW_RTC_LOG_OFF;
        }

        // logPath must not be null; new File(null) throws.
        final File logFile = new File(logPath);
        if (null != logAdaptor) {
            // A second init reconfigures the existing adaptor. The file size is always fixed at
            // the 4096 KB maximum.
            logAdaptor.updateConfig(logFile.getPath(), LogFileNode.MAX_FILE_SIZE, logLevel);
        } else {
            logAdaptor = new LogAdaptor(logFile.getPath(), LogFileNode.MAX_FILE_SIZE, logLevel);
        }
    }

    /**
     * Complex the message, the message content has stack information.
     *
     * @param msg      The message.
     * @param stackLen The stackLen.
     * @return The message.
     */
    private static String complexMsg(String msg, int stackLen) {
        if (!TextUtils.isEmpty(msg)) {
            return getCallMethodInfo(stackLen) + SPLIT + msg;
        } else {
            return getCallMethodInfo(stackLen);
        }
    }

    /**
     * Print the log.
     *
     * @param priority Priority for printing.
     * @param tag      Tag for printing.
     * @param msg      The contents printed to the log.
     */
    private static void println(final int priority, String tag, Object msg) {
        // Before init every call is dropped, logcat included.
        if (null == logAdaptor) {
            return;
        }

        String message = msg == null ? "null" : msg.toString();

        // Frame index 6 assumes the exact call chain from the public d/e/i/v methods down to
        // getCallMethodInfo. Adding or removing a layer shifts which frame is reported.
        logAdaptor.println(priority, complexTag(tag),
                complexMsg(message, MAX_STACK_DEEP_LENGTH_NORMAL - 2));

    }

    /**
     * Print the log of the verbose level.
     *
     * @param tag       Tag for printing.
     * @param msgFormat The contents printed to the log. Format as: "\n". For example: i("test tag",
     *                  "test message:%d:%s", test111, test222);
     * @param args
     */
    public static void v(String tag, String msgFormat, Object... args) {
        // 2 is the verbose priority
        println(2, tag, msgFormat, args);
    }

    /**
     * Print the log of the verbose level.
     *
     * @param tag Tag for printing.
     * @param msg The contents printed to the log.
     */
    public static void v(String tag, Object msg) {
        // 2 is the verbose priority
        println(2, tag, msg);

    }

    /**
     * Print the log of the warning level.
     *
     * @param tag       Tag for printing.
     * @param msgFormat The contents printed to the log, Format as: "\n". For example: i("test tag",
     *                  "test message:%d:%s", test111, test222);
     * @param args
     */
    public static void w(String tag, String msgFormat, Object... args) {
        println(HW_RTC_LOG_WARN, tag, msgFormat, args);
    }

    /**
     * Print the log of the debug level.
     *
     * @param tag       Tag for printing.
     * @param msgFormat The contents printed to the log.
     * @param args
     */
    @SuppressLint("LogTagMismatch")
    public static void d(String tag, String msgFormat, Object... args) {
        println(HW_RTC_LOG_DEBUG, tag, msgFormat, args);

    }

    /**
     * Print the log of the error level.
     *
     * @param tag       Tag for printing.
     * @param msgFormat The contents printed to the log. Format as: "\n". For example: i("test tag",
     *                  "test message:%d:%s", test111, test222);
     * @param args
     */
    public static void e(String tag, String msgFormat, Object... args) {
        println(HW_RTC_LOG_ERROR, tag, msgFormat, args);
    }

    /**
     * Print the error log and stack content.
     *
     * @param tag   Tag for printing.
     * @param msg   The contents printed to the log.
     * @param tThr1 Stack content.
     */
    public static void e(String tag, String msg, Throwable tThr1) {
        // The trace is passed as a format argument, so any % inside it is printed literally.
        e(tag, "msg: %s\n stack traces: %s", msg, Logger.getStackTraceStr(tThr1));
    }

    /**
     * Print the log of the info level.
     *
     * @param tag       Tag for printing.
     * @param msgFormat The contents printed to the log. Format as: "\n". For example: i("test tag",
     *                  "test message:%d:%s", test111, test222);
     * @param args
     */
    @SuppressLint("LogTagMismatch")
    public static void i(String tag, String msgFormat, Object... args) {
        println(HW_RTC_LOG_INFO, tag, msgFormat, args);
    }

    /**
     * Print a warning log, formatting msg with the throwable and Boolean.TRUE as arguments.
     *
     * @param tag               Tag for printing.
     * @param msg               The format of the contents printed to the log.
     * @param deprecatedMessage Throwable used as format argument.
     */
    public static void w(String tag, String msg, Throwable deprecatedMessage) {
        // The throwable and Boolean.TRUE become format arguments, so msg needs matching specifiers
        // or a format error is logged instead.
        w(tag, msg, deprecatedMessage, Boolean.TRUE);

    }

    /**
     * Print the log of hwrtc.
     */
    private static void println(final int priority, String tag, String format, Object... args) {
        if (null == logAdaptor) {
            return;
        }

        if (null == format) {
            // A null format is reported at warn level under Logger's own tag, not the caller's.
            logAdaptor.println(HW_RTC_LOG_WARN, TAG, "format is null, not log");
            return;
        }

        try {
            String message;
            // Unlike the Object overload, formatted messages carry no caller stack info.
            message = StringUtils.format(format, args);
            logAdaptor.println(priority, complexTag(tag), message);
        } catch (IllegalFormatException illegalFormat) {

            // Bad format strings are reported as a warning instead of throwing into the caller.
            logAdaptor.println(HW_RTC_LOG_WARN, TAG, "log format error: " + illegalFormat.toString());
        }
    }

    private static String complexTag(String tag) {
        // A null tag becomes "hwrtc_null".
        return TAG_RTC_KIT_PRE + tag;
    }

    /**
     * ThrowableWrapper. The log of ThrowableWrapper which is simplified.
     */
    public static class ThrowableWrapper extends Throwable {

        private static final long serialVersionUID = 7129050843360571879L;

        private final Throwable ownerThrowable;

        private String message;
        private Throwable thisCause;

        /**
         * Keeps at most 8 frames for IO and JSON exceptions and 20 for others. The message is
         * masked, e.g. "abcd" becomes "a*c*".
         */
        private ThrowableWrapper(Throwable throwable) {
            ownerThrowable = throwable;

            StackTraceElement[] stackTraceElements = throwable.getStackTrace();

            int length = MAX_STACK_DEEP_LENGTH;
            if ((throwable instanceof IOException)
                    || (throwable instanceof JSONException)) {
                length = MAX_STACK_DEEP_LENGTH_NORMAL;
            }

            if (stackTraceElements.length > length) {
                this.setStackTrace(Arrays.copyOf(stackTraceElements, length));
            } else {
                this.setStackTrace(stackTraceElements);
            }

            setMessage(StringUtils.anonymizeMessage(throwable.getMessage()));
        }

        private void setCause(Throwable throwable) {
            this.thisCause = throwable;
        }

        @Override
        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        @Override
        public String toString() {
            if (ownerThrowable == null) {
                return "";
            }

            String className = ownerThrowable.getClass().getName();
            if (message != null) {
                String prefix = className + ": ";
                // Avoids a doubled prefix: a message already beginning with "java.io.IOException:
                // " is returned unchanged.
                return message.startsWith(prefix) ? message : className + ": " + message;
            }

            return className;

        }
    }
}
