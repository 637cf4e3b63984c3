package com.huawei.hwmsdk.applicationdi;

/**
 * File handler for the audio router's log lines; they go to "audiorouter.txt" under the log path.
 */
public class AudioRouterLoggerHandler extends BaseLoggerHandler {

    public AudioRouterLoggerHandler(String path) {
        super(path, "audiorouter.txt");
    }
}
