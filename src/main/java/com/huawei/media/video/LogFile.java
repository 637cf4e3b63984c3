package com.huawei.media.video;

/**
 * Log switches of the video/audio engine glue. Whether lines also go to logcat is decided by the
 * engine, which writes the flag through JNI when its log configuration is applied; it is off until
 * then.
 */
public class LogFile {
    private static volatile boolean openLogcat = false;

    private LogFile() {
    }

    public static boolean isOpenLogcat() {
        return openLogcat;
    }
}
