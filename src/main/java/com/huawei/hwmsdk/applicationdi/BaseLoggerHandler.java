/*
 * Writes leveled log lines into a named log file through LogManager, after the constructor sets up
 * EcsLogUtils with that file. Each level method first trims the tag. It then prefixes a non-empty
 * tag in brackets onto the message and tags the entry with logName.
 */
package com.huawei.hwmsdk.applicationdi;

import android.os.Build;
import android.text.TextUtils;

import unnamed.EcsLogUtils;
import unnamed.LogManager;
import unnamed.LogPrinter;

public class BaseLoggerHandler implements LogPrinter {

    public String logName;
    public static final int MAX_TAG_LENGTH_FOR_ANDROID_7 = 23;

    public BaseLoggerHandler(String path, String logName) {
        this.logName=logName;
        // Passes 5 * 1024 * 1024 = 5,242,880 and 2 along with the path and file name.
        EcsLogUtils.initLog(false, path, logName, 5 * 1024 * 1024, 2);
    }

    @Override
    public void d(String tag, String msg) {
        tag = cutTag(tag);
        if (!TextUtils.isEmpty(tag)) {
            msg = "[" + tag + "]" + msg;
        }
        LogManager.debug(tag).tag(logName).message(msg).log();
    }

    @Override
    public void e(String tag, String msg) {
        tag = cutTag(tag);
        if (!TextUtils.isEmpty(tag)) {
            msg = "[" + tag + "]" + msg;
        }
        LogManager.error(tag).tag(logName).message(msg).log();
    }

    @Override
    public void i(String tag, String msg) {
        tag = cutTag(tag);
        if (!TextUtils.isEmpty(tag)) {
            msg = "[" + tag + "]" + msg;
        }
        LogManager.info(tag).tag(logName).message(msg).log();
    }

    @Override
    public void v(String tag, String msg) {
        tag = cutTag(tag);
        if (!TextUtils.isEmpty(tag)) {
            msg = "[" + tag + "]" + msg;
        }
        LogManager.verbose(tag).tag(logName).message(msg).log();
    }

    @Override
    public void w(String tag, String msg) {
        tag = cutTag(tag);
        if (!TextUtils.isEmpty(tag)) {
            msg = "[" + tag + "]" + msg;
        }
        LogManager.warn(tag).tag(logName).message(msg).log();
    }

    /**
     * userClick and logEvent discard their input in this class.
     */
    public void userClick(String tag, String msg) {

    }

    public void logEvent(String tag, String msg) {
    }

    /**
     * Returns "" for a null or empty tag. On Android 7.1 (API 25) and below, a tag longer than 23
     * characters keeps only its first 23; for example, a 30-character tag keeps characters 0 to
     * 22. Newer versions keep the tag whole.
     */
    public final String cutTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return "";
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            if (tag.length() > MAX_TAG_LENGTH_FOR_ANDROID_7) {
                tag = tag.substring(0, MAX_TAG_LENGTH_FOR_ANDROID_7);
            }
        }
        return tag;
    }
}
