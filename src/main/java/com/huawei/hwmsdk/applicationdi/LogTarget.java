package com.huawei.hwmsdk.applicationdi;

/**
 * Log target that the smart-rooms MCU log injector writes through (debug, error, info).
 */
public interface LogTarget {
    void d(String tag, String msg);

    void e(String tag, String msg);

    void i(String tag, String msg);
}
