package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Time texts: a call duration as [H:]MM:SS, a server time (UTC, in the given pattern) in local
 * time, one pattern into another, and how many days lie between two dates.
 */
public final class TimeFormatUtil {
    public static final String TAG = "TimeFormatUtil";

    private TimeFormatUtil() {
    }

    public static String formatDuration(long seconds) {
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.ENGLISH, "%02d:%02d", minutes, secs);
    }

    /**
     * The server gives times in UTC; the result is the same pattern in the local time zone. A text
     * that does not match the pattern comes back unchanged.
     */
    public static String formatDate(String utcTime, String pattern) {
        if (utcTime == null) {
            return "";
        }
        SimpleDateFormat utcFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = utcFormat.parse(utcTime);
            return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
        } catch (ParseException e) {
            LogFileManager.logError(TAG, "formatDate parse failed");
            return utcTime;
        }
    }

    public static String convertFormat(String time, String fromPattern, String toPattern) {
        if (time == null) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(fromPattern, Locale.ENGLISH).parse(time);
            return new SimpleDateFormat(toPattern, Locale.getDefault()).format(date);
        } catch (ParseException e) {
            LogFileManager.logError(TAG, "convertFormat parse failed");
            return time;
        }
    }

    /**
     * Days from the first date's day to the second's ("yyyy-MM-dd" prefix of each): positive when
     * the second falls on a later day.
     */
    public static int compareDates(String first, String second) {
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        dayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            long firstDay = dayFormat.parse(first).getTime();
            long secondDay = dayFormat.parse(second).getTime();
            return (int) ((secondDay - firstDay) / (24L * 3600 * 1000));
        } catch (ParseException | NullPointerException e) {
            LogFileManager.logError(TAG, "compareDates parse failed");
            return 0;
        }
    }
}
