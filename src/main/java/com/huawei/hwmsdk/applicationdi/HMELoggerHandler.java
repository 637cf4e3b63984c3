package com.huawei.hwmsdk.applicationdi;

/**
 * File handler for the media engine's (HME) log lines; they go to "hme.txt" under the log path.
 */
public class HMELoggerHandler extends BaseLoggerHandler {

    public HMELoggerHandler(String path) {
        super(path, "hme.txt");
    }
}
