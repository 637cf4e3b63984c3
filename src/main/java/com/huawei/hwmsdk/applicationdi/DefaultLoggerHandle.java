/*
 * Holds the log directory path given at construction and returns it unchanged whenever a log path
 * is requested.
 */
package com.huawei.hwmsdk.applicationdi;

import unnamed.LogPathProvider;

public class DefaultLoggerHandle implements LogPathProvider {

    public String path;

    public DefaultLoggerHandle(String path) {
        this.path = path;
    }

    @Override
    public String getLogPath() {
        return path;
    }
}
