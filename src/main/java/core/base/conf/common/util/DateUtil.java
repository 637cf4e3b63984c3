package core.base.conf.common.util;

import android.text.TextUtils;

import app.core.log.ConfLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date strings of the conference screens: the SDK's times (seconds since the epoch, UTC) turned
 * into "yyyy-MM-dd HH:mm" text, shifted between time zones and reformatted.
 */
public final class DateUtil {
    public static final String TAG = "DateUtil";

    private static final String FULL_PATTERN = "yyyy-MM-dd HH:mm";

    private DateUtil() {
    }

    private static SimpleDateFormat format(String pattern, TimeZone zone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(zone);
        return format;
    }

    private static Date parse(String time, String pattern, TimeZone zone) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            return format(pattern, zone).parse(time);
        } catch (ParseException e) {
            ConfLogger.error(TAG, "parse failed, pattern: " + pattern);
            return null;
        }
    }

    /**
     * A UTC time in seconds as text in GMT+00:00; 0 gives "1970-01-01 00:00", which callers read as
     * "no time".
     */
    public static String formatTimestamp(long utcSeconds, String pattern) {
        return format(pattern, TimeZone.getTimeZone("GMT+00:00")).format(new Date(utcSeconds * 1000L));
    }

    /**
     * time (in pattern, read in zone from) as the same wall-clock pattern in zone to; "" when it
     * does not parse.
     */
    public static String convertTimeZone(String time, TimeZone from, TimeZone to, String pattern) {
        Date date = parse(time, pattern, from);
        return date == null ? "" : format(pattern, to).format(date);
    }

    /**
     * time written in fromPattern, rewritten in toPattern (same zone); "" when it does not parse.
     */
    public static String formatDate(String time, String fromPattern, String toPattern) {
        Date date = parse(time, fromPattern, TimeZone.getDefault());
        return date == null ? "" : format(toPattern, TimeZone.getDefault()).format(date);
    }

    /**
     * "HH:mm-HH:mm" from two "yyyy-MM-dd HH:mm" times.
     */
    public static String formatTimeSpan(String startTime, String endTime) {
        return formatDate(startTime, FULL_PATTERN, "HH:mm") + "-" + formatDate(endTime, FULL_PATTERN, "HH:mm");
    }

    /**
     * Calendar days from the start's date to the end's date (0 on the same day or when either is
     * missing).
     */
    public static int getDayDiff(String startTime, String endTime) {
        Date start = parse(startTime, FULL_PATTERN, TimeZone.getDefault());
        Date end = parse(endTime, FULL_PATTERN, TimeZone.getDefault());
        if (start == null || end == null) {
            return 0;
        }
        Calendar startDay = Calendar.getInstance();
        startDay.setTime(start);
        Calendar endDay = Calendar.getInstance();
        endDay.setTime(end);
        int days = 0;
        while (startDay.get(Calendar.YEAR) < endDay.get(Calendar.YEAR)
            || (startDay.get(Calendar.YEAR) == endDay.get(Calendar.YEAR)
            && startDay.get(Calendar.DAY_OF_YEAR) < endDay.get(Calendar.DAY_OF_YEAR))) {
            startDay.add(Calendar.DAY_OF_YEAR, 1);
            days++;
        }
        return days;
    }

    /**
     * Whether a "yyyy-MM-dd HH:mm" time in the device zone lies before now (false when it does not
     * parse).
     */
    public static boolean isBeforeNow(String time) {
        Date date = parse(time, FULL_PATTERN, TimeZone.getDefault());
        return date != null && date.before(new Date());
    }
}
