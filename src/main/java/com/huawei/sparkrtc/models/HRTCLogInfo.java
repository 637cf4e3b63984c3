package com.huawei.sparkrtc.models;

/**
 * Log settings of the RTC engine.
 */
public class HRTCLogInfo {
    /**
     * Constants run from most to least severe; reordering them changes their ordinal values.
     */
    public enum HRTCLogLevel {
        HRTC_LOG_LEVEL_ERROR,
        HRTC_LOG_LEVEL_WARNING,
        HRTC_LOG_LEVEL_INFO,
        HRTC_LOG_LEVEL_DEBUG
    }
}
