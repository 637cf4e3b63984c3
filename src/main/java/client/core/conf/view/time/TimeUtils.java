package client.core.conf.view.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The SDK's meeting times (seconds since the epoch) as dates and texts in the device's zone.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    public static Date parse(long utcSeconds) {
        return new Date(utcSeconds * 1000L);
    }

    public static String format(long utcSeconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(parse(utcSeconds));
    }
}
