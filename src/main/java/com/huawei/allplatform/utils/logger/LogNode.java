package com.huawei.allplatform.utils.logger;

/**
 * One log output (logcat or file).
 */
interface LogNode {
    void log(int priority, String tag, String msg);

    /**
     * @return 0 on success
     */
    int setLogFileInfo(String logFilePath, int size);
}
