package core.base.conf.view.util;

import core.base.conf.common.util.DateUtil;

import java.util.TimeZone;

/**
 * Time texts of the meeting card and detail page, over "yyyy-MM-dd HH:mm" strings.
 */
public final class ConfTimeUtil {
    private static final String FULL_PATTERN = "yyyy-MM-dd HH:mm";

    private ConfTimeUtil() {
    }

    /**
     * The clock time ("HH:mm") of a "yyyy-MM-dd HH:mm" time.
     */
    public static String formatTime(String time) {
        return DateUtil.formatDate(time, FULL_PATTERN, "HH:mm");
    }

    /**
     * The short weekday name of a "yyyy-MM-dd HH:mm" time, in the device's language.
     */
    public static String getWeekDay(String time) {
        return DateUtil.formatDate(time, FULL_PATTERN, "EEE");
    }

    /**
     * A UTC start time in seconds as "yyyy-MM-dd HH:mm" in the device zone.
     */
    public static String formatStartTime(long utcSeconds) {
        return DateUtil.convertTimeZone(DateUtil.formatTimestamp(utcSeconds, FULL_PATTERN),
            TimeZone.getTimeZone("GMT+00:00"), TimeZone.getDefault(), FULL_PATTERN);
    }
}
