package com.huawei.hwmsdk.applicationdi;

/**
 * Log printer that the media engine's log injector writes through (info, error, debug).
 */
public interface HmeLogPrinter {
    void i(String tag, String msg);

    void e(String tag, String msg);

    void d(String tag, String msg);
}
