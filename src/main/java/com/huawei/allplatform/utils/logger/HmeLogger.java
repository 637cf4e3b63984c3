package com.huawei.allplatform.utils.logger;

import com.huawei.sparkmedia.audio.AudioLogUtils;
import com.huawei.sparkmedia.video.LogUtils;

/**
 * Sends the video and audio glue's log lines to the RTC logger (logcat and the log file).
 */
public class HmeLogger implements LogUtils.Logger, AudioLogUtils.AudioLogger {
    @Override
    public void d(String tag, String message) {
        Logger.d(tag, (Object) message);
    }

    @Override
    public void e(String tag, String message) {
        Logger.e(tag, (Object) message);
    }

    @Override
    public void i(String tag, String message) {
        Logger.i(tag, (Object) message);
    }

    @Override
    public void w(String tag, String message) {
        Logger.w(tag, "%s", message);
    }
}
