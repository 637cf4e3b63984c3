package core.base.conf.view.util;

import app.core.conf.data.util.ContextHolder;
import core.base.conf.common.util.DateUtil;

import com.huawei.hwmsdk.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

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
     * The length between two "yyyy-MM-dd HH:mm" times, e.g. "1 h 30 min"; "" when either does not
     * parse or the end is before the start.
     */
    public static String getDurationText(String startTime, String endTime) {
        SimpleDateFormat format = new SimpleDateFormat(FULL_PATTERN, Locale.getDefault());
        long minutes;
        try {
            minutes = (format.parse(endTime).getTime() - format.parse(startTime).getTime()) / 60000L;
        } catch (ParseException | NullPointerException e) {
            return "";
        }
        if (minutes < 0) {
            return "";
        }
        int hours = (int) (minutes / 60);
        int rest = (int) (minutes % 60);
        if (hours == 0) {
            return ContextHolder.getResContext().getString(R.string.hwmconf_duration_minutes_book, rest);
        }
        if (rest == 0) {
            return ContextHolder.getResContext().getString(R.string.hwmconf_duration_hours_book, hours);
        }
        return ContextHolder.getResContext().getString(R.string.hwmconf_duration_hours_minutes_book, hours, rest);
    }

    /**
     * A UTC start time in seconds as "yyyy-MM-dd HH:mm" in the device zone.
     */
    public static String formatStartTime(long utcSeconds) {
        return DateUtil.convertTimeZone(DateUtil.formatTimestamp(utcSeconds, FULL_PATTERN),
            TimeZone.getTimeZone("GMT+00:00"), TimeZone.getDefault(), FULL_PATTERN);
    }
}
