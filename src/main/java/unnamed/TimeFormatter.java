package unnamed;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats meeting times (clock time, date) and durations for display.
 */
public class TimeFormatter {
    /**
     * A duration in seconds as "mm:ss", or "HH:mm:ss" from one hour on.
     */
    public static String formatDuration(long seconds, Context context) {
        long safe = Math.max(0, seconds);
        long hours = safe / 3600;
        long minutes = (safe % 3600) / 60;
        long secs = safe % 60;
        if (hours > 0) {
            return String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.ENGLISH, "%02d:%02d", minutes, secs);
    }

    /**
     * A duration in milliseconds, as formatDuration(seconds, context) does it.
     */
    public static String formatDuration(Context context, long millis) {
        return formatDuration(millis / 1000, context);
    }

    /**
     * The clock time ("HH:mm") of a time in milliseconds.
     */
    public static String formatTime(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * With withDate, the full "yyyy-MM-dd HH:mm:ss"; otherwise as formatTime(millis).
     */
    public static String formatTime(long millis, boolean withDate) {
        if (!withDate) {
            return formatTime(millis);
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * The date ("yyyy-MM-dd") of a time in milliseconds.
     */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }
}
