/*
 * Static logging facade over native code: initLogger forwards its integer and file path to native
 * setup and returns the boolean it reports. The debug, error and tagged methods share one pattern.
 * Each appends its argument to a fresh StringBuilder, so any object or primitive is rendered in
 * its string form. A null argument becomes the text "null". Only non-empty text is handed to the
 * matching native proxy.
 */
package com.huawei.imsdk.log;

import android.text.TextUtils;

public class Logger {

    public static boolean initLogger(int i, String logfile) {
        return proxyInitLogger(i, logfile);
    }

    public static <T> void debug(T log) {
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append(log);
        // An empty string, or an object whose toString is empty, is dropped here with no native
        // call; null is not dropped, because append has already written it as "null".
        if (!TextUtils.isEmpty(localStringBuilder)) {
            proxyDebug(localStringBuilder.toString());
        }
    }

    public static <T> void error(T log) {
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append(log);
        if (!TextUtils.isEmpty(localStringBuilder)) {
            proxyError(localStringBuilder.toString());
        }
    }

    public static <T> void debugWithTag(String tag, T log) {
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append(log);
        if (!TextUtils.isEmpty(localStringBuilder)) {
            proxyDebugWithTag(tag, localStringBuilder.toString());
        }
    }

    public static <T> void infoWithTag(String tag, T log) {
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append(log);
        if (!TextUtils.isEmpty(localStringBuilder)) {
            proxyInfoWithTag(tag, localStringBuilder.toString());
        }
    }

    /**
     * This method and infoWithTagThird below both forward to the same native info routine as
     * infoWithTag, so the three give the same output.
     */
    public static <T> void infoWithTagSecond(String tag, T log) {
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append(log);
        if (!TextUtils.isEmpty(localStringBuilder)) {
            proxyInfoWithTag(tag, localStringBuilder.toString());
        }
    }

    public static <T> void infoWithTagThird(String tag, T log) {
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append(log);
        if (!TextUtils.isEmpty(localStringBuilder)) {
            proxyInfoWithTag(tag, localStringBuilder.toString());
        }
    }

    private static native void proxyDebug(String log);

    private static native void proxyDebugWithTag(String tag, String log);

    private static native void proxyInfo(String log);

    private static native void proxyInfoWithTag(String tag, String log);

    private static native boolean proxyInitLogger(int i, String logfile);

    private static native void proxyWarn(String log);

    private static native void proxyWarnWithTag(String tag, String log);

    private static native void proxyError(String log);

    private static native void proxyErrorWithTag(String tag, String log);
}
