/*
 * Sends every message to a logcat node, and sends it to a log file node only when its priority
 * passes the volatile threshold. updateConfig changes the file's path, its size limit and the
 * threshold together. printOnly writes to logcat alone.
 */
package com.huawei.allplatform.utils.logger;

/**
 * logCatNode or fileNode print log.
 */
class LogAdaptor {
    private static final String TAG = "LogAdaptor";

    private final LogNode logCatNode;

    private final LogNode logFileNode;

    private volatile int mPriority = Logger.HW_RTC_LOG_WARN;

    public LogAdaptor(String filePath, int size, int priority) {
        logCatNode = LogCatNode.createLogNode();
        logFileNode = LogFileNode.createLogNode();
        logFileNode.setLogFileInfo(filePath, size);
        mPriority = priority;
    }

    /**
     * HW_RTC_LOG_OFF stops all file output. Otherwise higher numbers pass: with a WARN (5)
     * threshold, ERROR (6) and WARN pass and INFO (4) is rejected.
     */
    public boolean isLoggable(int priority) {
        if (mPriority == Logger.HW_RTC_LOG_OFF) {
            return false;
        }

        return priority >= mPriority;
    }

    public void println(int priority, String tag, String msg) {
        logCatNode.log(priority, tag, msg);
        if (isLoggable(priority)) {
            logFileNode.log(priority, tag, msg);
        }
    }

    public void updateConfig(String logFilePath, int size, int priority) {
        logFileNode.setLogFileInfo(logFilePath, size);
        mPriority = priority;
    }

    public void printOnly(int priority, String tag, String msg) {
        logCatNode.log(priority, tag, msg);
    }
}
