/*
 * Static logger that sends each message to files and, for error, warn and info, to
 * android.util.Log, gated by a level threshold and two switches. Each debug, info, warn and error
 * method checks level, may call Log, and then calls writeToBuffer, which formats one line and
 * hands it to every LogFilePrinter in printers. configure sets the threshold and switches. start
 * must run before any file output appears, because it builds the printers from the external and
 * internal log paths. A log switch with a one-day auto-close timestamp is persisted in
 * preferences.
 */
package com.huawei.cloudservice.opensdk.provider.log;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.huawei.hwmfoundation.utils.FileUtil;

import unnamed.AppContextHolder;
import unnamed.BuildTypeUtils;
import unnamed.LogFilePrinter;
import unnamed.LogPathProvider;
import unnamed.PreferenceUtils;
import unnamed.ProcessUtils;
import unnamed.ThreadManager;

public class LogExec {
    public static final String INTERNAL_LOG_PATH_NAME = "10gbak";

    private static final String LOG_TAG = "LogTool";

    private static final String PRINTER_TAG = "LogTool#Printer";

    private static final String PRINTER_BAK_TAG = "LogToolBak#Printer";

    /**
     * Equals 86,400,000 ms; setLogSwitch adds it to the current time to get the auto-close
     * timestamp.
     */
    private static final long ONE_DAY_TIME = 24 * 60 * 60 * 1000l;

    public static final String LOG_SWITCH_AUTO_CLOSE_TIMESTAMP =
            "logSwitchAutoCloseTimestamp";

    /**
     * Cached paths; an empty string means not yet resolved, so the getters try again on each call
     * until they find a non-empty path.
     */
    public static String externalLogPath = "";

    public static String internalLogPath = "";

    public static final String LOG_TAG_W3 = "WeLink";

    public static String logTag = LOG_TAG_W3;

    public static final String APP_WELINK = "HWWebinarMain";

    /**
     * Copy of the persisted switch, refreshed by loadLogSwitch.
     */
    public static boolean logSwitch = false;

    private static final String LOG_FLAG_DEBUG = "D";

    private static final String LOG_FLAG_INFO = "I";

    private static final String LOG_FLAG_WARNING = "W";

    private static final String LOG_FLAG_ERROR = "E";

    private static final String LOG_W3_TIME_PLACEHOLDER = "W3_TIME_PLACEHOLDER";

    /**
     * fileLogEnabled gates writeToBuffer and logcatEnabled gates the android.util.Log calls; both
     * are changed only through the enable and disable methods.
     */
    public static Boolean fileLogEnabled = Boolean.valueOf(true);

    public static Boolean logcatEnabled = Boolean.valueOf(false);

    /**
     * A message passes when level.isSameOrLessThan(messageLevel) holds; the VERBOSE default passes
     * every level.
     */
    public static LogExec.DebugLevel level;

    /**
     * Computed once in the static block from the process name and PID, and prefixed to every
     * logcat tag and file line.
     */
    public static final String processTag;

    /**
     * Copy-on-write, so writeToBuffer can iterate while addPrinters appends from another thread.
     */
    public static final List<LogFilePrinter> printers =
            new CopyOnWriteArrayList<LogFilePrinter>();

    static {
        level = LogExec.DebugLevel.VERBOSE;
        processTag = buildProcessTag();
    }

    public static String buildProcessTag() {
        // Example: process "a.b:remote" with PID 1234 gives "remote-1234", a name with no colon
        // gives "main-1234", and an empty name gives "-1234".
        String processName = ProcessUtils.getProcessName();
        String processTag;
        if (!TextUtils.isEmpty(processName)) {
            int index = processName.indexOf(":");
            processTag = index > -1 ? processName.substring(index + 1)
                    : "main";
        } else {
            processTag = "";
        }
        int processId = Process.myPid();
        return processTag + "-" + processId;
    }

    public static void addPrinters(String externalLogPath,
            String internalLogPath) {
        // Each call appends new printers without checking for existing ones, and empty paths are
        // skipped. Only the external printer gets the flush callback.
        if (!TextUtils.isEmpty(externalLogPath)) {
            printers.add(new LogFilePrinter(PRINTER_TAG, externalLogPath, logTag, () -> flushPrinter()));
        }
        if (!TextUtils.isEmpty(internalLogPath)) {
            printers.add(new LogFilePrinter(PRINTER_BAK_TAG, internalLogPath, logTag, null));
        }
    }

    public static void configure(boolean showLogToLogcat) {
        // Order matters: everything is switched on first, and then a release build without
        // showLogToLogcat drops to INFO and, unless sensitive logging is on, turns logcat off.
        setDebugLevel(DebugLevel.VERBOSE);
        enableFileLog();
        enableLogcat();

        if (!showLogToLogcat && BuildTypeUtils.isReleaseBuild()) {
            setDebugLevel(DebugLevel.INFO);
            // The SDK's debug-log setting (MeetingConfig.debugEnabled) is the logcat policy.
            if (!ThreadManager.sensitiveLogEnabled) {
                disableLogcat();
            }
        }
        setLogSwitch(showLogToLogcat);
    }

    public static void debug(String tag, String content) {
        debugWithThrowable(tag, content, null);
    }

    public static void debugWithThrowable(String tag, String content,
            Throwable throwable) {
        // The caller's tag becomes pkg, the bracketed module name, and the extra tag is null, so
        // logcat would use "<processTag> [pkg]" as its tag.
        debugWithTag(null, tag, content, throwable);
    }

    @SuppressLint({ "LogPrint" })
    public static void debugWithTag(String tag, String pkg, String content,
            Throwable throwable) {
        // Example: with level INFO (ordinal 3), INFO.isSameOrLessThan(DEBUG) is 3 >= 4, which is
        // false, so debug messages are dropped.
        if (!level.isSameOrLessThan(DebugLevel.DEBUG)) {
            return;
        }
        String pkgMessage = "[" + pkg + "]";

        // debug output is built but not sent to logcat
        if (logcatEnabled.booleanValue()) {
            if (TextUtils.isEmpty(tag)) {
                String logcatTag = processTag + " " + pkgMessage;
            } else {
                String logcatTag = processTag + " [" + tag + "]";
                String logcatContent = pkgMessage + " " + content;
            }
        }
        if (throwable != null) {
            content = content + ";  " + Log.getStackTraceString(throwable);
        }
        writeToBuffer(tag, LOG_FLAG_DEBUG, pkgMessage, content);
    }

    public static void disableLogcat() {
        if (logcatEnabled.booleanValue()) {
            logcatEnabled = Boolean.valueOf(false);
        }
    }

    public static void disableFileLog() {
        if (fileLogEnabled.booleanValue()) {
            fileLogEnabled = Boolean.valueOf(false);
        }
    }

    public static void enableLogcat() {
        if (!logcatEnabled.booleanValue()) {
            logcatEnabled = Boolean.valueOf(true);
        }
    }

    public static void enableFileLog() {
        if (!fileLogEnabled.booleanValue()) {
            fileLogEnabled = Boolean.valueOf(true);
        }
    }

    public static void error(String tag, String content) {
        errorWithThrowable(tag, content, null);
    }

    public static void errorWithThrowable(String tag, String content,
            Throwable throwable) {
        errorWithTag(null, tag, content, throwable);
    }

    @SuppressLint({ "LogPrint" })
    public static void errorWithTag(String tag, String pkg, String content,
            Throwable throwable) {
        if (!level.isSameOrLessThan(DebugLevel.ERROR)) {
            return;
        }
        String pkgMessage = "[" + pkg + "]";

        if (logcatEnabled.booleanValue()) {
            String logcatTag;
            String logcatContent;
            // Without an extra tag, the module name goes into the logcat tag; with one, the module
            // moves to the front of the message.
            if (TextUtils.isEmpty(tag)) {
                logcatTag = processTag + " " + pkgMessage;
                logcatContent = content;
            } else {
                logcatTag = processTag + " [" + tag + "]";
                logcatContent = pkgMessage + " " + content;
            }
            if (throwable == null) {
                Log.e(logcatTag, logcatContent);
            } else {
                Log.e(logcatTag, logcatContent, throwable);
            }
        }
        // The stack trace is added to the file line only after the logcat call, which already
        // received the Throwable as its own argument.
        if (throwable != null) {
            content = content + ";  " + Log.getStackTraceString(throwable);
        }
        writeToBuffer(tag, LOG_FLAG_ERROR, pkgMessage, content);
    }

    @SuppressLint({ "LogPrint" })
    public static void infoWithTag(String tag, String pkg, String content,
            Throwable throwable) {
        if (!level.isSameOrLessThan(DebugLevel.INFO)) {
            return;
        }
        String pkgMessage = "[" + pkg + "]";

        if (logcatEnabled.booleanValue()) {
            String logcatTag;
            String logcatContent;
            if (TextUtils.isEmpty(tag)) {
                logcatTag = processTag + " " + pkgMessage;
                logcatContent = content;
            } else {
                logcatTag = processTag + " [" + tag + "]";
                logcatContent = pkgMessage + " " + content;
            }
            if (throwable == null) {
                Log.i(logcatTag, logcatContent);
            } else {
                Log.i(logcatTag, logcatContent, throwable);
            }
        }
        if (throwable != null) {
            content = content + ";  " + Log.getStackTraceString(throwable);
        }
        writeToBuffer(tag, LOG_FLAG_INFO, pkgMessage, content);
    }

    public static void info(String tag, String content) {
        infoWithThrowable(tag, content, null);
    }

    public static void infoWithThrowable(String tag, String content,
            Throwable throwable) {
        infoWithTag(null, tag, content, throwable);
    }

    /**
     * Reads the persisted switch, defaulting to false, and also updates the static logSwitch
     * field.
     */
    public static boolean loadLogSwitch() {
        logSwitch = PreferenceUtils
                .readBoolean("mjet_preferences", "logSwitch", false);
        return logSwitch;
    }

    public static void setLogSwitch(boolean showLogToLogcat) {
        if (showLogToLogcat) {
            // The auto-close time is written only when the switch goes from off to on, so enabling
            // it again while it is on does not extend the one-day window.
            if (!loadLogSwitch()) {
                PreferenceUtils.saveLong("mjet_preferences",
                        LOG_SWITCH_AUTO_CLOSE_TIMESTAMP,
                        System.currentTimeMillis() + ONE_DAY_TIME);
            }
        }
        // Saved after the check above, because loadLogSwitch must see the previous value.
        PreferenceUtils
                .saveBoolean("mjet_preferences", "logSwitch", showLogToLogcat);
    }

    public static String getInternalLogPath() {
        // Joins the app files path with .internal and the two path constants, then caches the
        // result. With no app context or files path it returns "" and tries again on the next
        // call.
        if (TextUtils.isEmpty(internalLogPath)) {
            Application app = AppContextHolder.getContext();
            String internalDirPath = app == null ? "" : FileUtil.getAppFilesPath(app);
            if (!TextUtils.isEmpty(internalDirPath)) {
                internalLogPath = internalDirPath + File.separator + ".internal"
                        + File.separator + APP_WELINK + File.separator
                        + INTERNAL_LOG_PATH_NAME;
                // mkdirs runs on the app files directory, not on the log path, and its result is
                // only logged.
                File internalDir = new File(internalDirPath);
                if (!internalDir.exists()) {
                    Log.i(LOG_TAG,
                            "getLogPathInternalDir mkdirs:" + internalDir.mkdirs());
                }
            }
        }
        return internalLogPath;
    }

    public static String getExternalLogPath() {
        if (TextUtils.isEmpty(externalLogPath)) {
            LogPathProvider logConfig = ThreadManager.getLogConfig();
            // A missing log config leaves the cache empty, so a later call can resolve it.
            externalLogPath = logConfig == null ? "" : logConfig.getLogPath();
        }
        return externalLogPath;
    }

    public static void setDebugLevel(DebugLevel pDebugLevel) {
        // Null is rejected because every log method dereferences level.
        if (pDebugLevel == null) {
            throw new IllegalArgumentException(
                    "pDebugLevel must not be null!");
        }
        level = pDebugLevel;
    }

    public static void start() {
        // Until this fills printers, writeToBuffer formats lines but prints them nowhere.
        addPrinters(getExternalLogPath(), getInternalLogPath());
        onPrintersReady();
    }

    public static void flushPrinter() {

    }

    public static void onPrintersReady() {

    }

    public static void warn(String tag, String content) {
        warnWithThrowable(tag, content, null);
    }

    public static void warnWithThrowable(String module, String content,
            Throwable throwable) {
        warnWithTag(null, module, content, throwable);
    }

    @SuppressLint({ "LogPrint" })
    public static void warnWithTag(String tag, String module, String content,
            Throwable throwable) {
        if (!level.isSameOrLessThan(DebugLevel.WARNING)) {
            return;
        }
        String pkg = "[" + module + "]";
        if (logcatEnabled.booleanValue()) {
            String logcatTag;
            String logcatContent;
            if (TextUtils.isEmpty(tag)) {
                logcatTag = processTag + " " + pkg;
                logcatContent = content;
            } else {
                logcatTag = processTag + " [" + tag + "]";
                logcatContent = pkg + " " + content;
            }
            if (throwable == null) {
                Log.w(logcatTag, logcatContent);
            } else {
                Log.w(logcatTag, logcatContent, throwable);
            }
        }
        if (throwable != null) {
            content = content + ";  " + Log.getStackTraceString(throwable);
        }
        writeToBuffer(tag, LOG_FLAG_WARNING, pkg, content);
    }

    public static void writeToBuffer(String tag, String level, String pTag,
            String content) {
        // Returns before any formatting when file logging is off.
        if (!fileLogEnabled.booleanValue()) {
            return;
        }
        int threadId = Process.myTid();
        String threadSeparator = "-";
        String currentPrintTag =
                LOG_W3_TIME_PLACEHOLDER + " " + processTag + threadSeparator
                        + threadId;

        // Example: tag "Net", level "E", pTag "[Conf]", content "x", processTag "main-1234" and
        // thread 55 give "E W3_TIME_PLACEHOLDER main-1234-55 [Net] [Conf] x", with the placeholder
        // written literally.
        StringBuilder currentPrintLog = new StringBuilder();
        if (!TextUtils.isEmpty(tag)) {
            tag = "[" + tag + "] ";
        } else {
            tag = "";
        }
        currentPrintLog.append(level).append(" ").append(currentPrintTag)
                .append(" ").append(tag).append(pTag).append(" ")
                .append(content);
        String currentPrint = currentPrintLog.toString();
        for (LogFilePrinter printer : printers) {
            printer.print(currentPrint);
        }
    }

    /**
     * Ordered from ERROR (0) to VERBOSE (5); a larger ordinal is a more permissive threshold.
     */
    public enum DebugLevel {
        ERROR,
        PROCESS,
        WARNING,
        INFO,
        DEBUG,
        VERBOSE;

        /**
         * True when this threshold's ordinal is at least the message level's; for example, WARNING
         * (2) passes ERROR (0) and WARNING but not INFO (3).
         */
        public boolean isSameOrLessThan(DebugLevel level) {
            return ordinal() >= level.ordinal();
        }
    }
}
