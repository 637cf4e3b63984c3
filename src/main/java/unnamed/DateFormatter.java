package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats a point in time as wall-clock text of a given time zone.
 */
public final class DateFormatter {
    private DateFormatter() {
    }

    /**
     * pattern is a SimpleDateFormat pattern, e.g. "yyyy/MM/dd HH:mm"; month and day names follow
     * the default locale.
     */
    public static String format(Date date, String pattern, TimeZone timeZone) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        dateFormat.setTimeZone(timeZone);
        return dateFormat.format(date);
    }
}
