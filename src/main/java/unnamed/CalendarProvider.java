/*
 * Turns an optional fixed time and zone into a new Calendar on each call. A null zone means the
 * default zone and null millis means the current time, so EMPTY gives the current time in the
 * default zone.
 */
package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Provide calendar.
 */
public class CalendarProvider {
    public static final CalendarProvider EMPTY = new CalendarProvider(null, null);
    public final Long millis;
    public final TimeZone zone;

    private CalendarProvider(Long millis, TimeZone zone) {
        this.millis = millis;
        this.zone = zone;
    }

    public Calendar createCalendar(TimeZone timeZone) {
        Calendar string = timeZone == null ? Calendar.getInstance() : Calendar.getInstance(timeZone);

        if (this.millis != null) {
            string.setTimeInMillis(this.millis);
        }

        return string;
    }

    public static CalendarProvider getEmpty()
    {
        return EMPTY;
    }

    public Calendar getCalendar()
    {
        return this.createCalendar(this.zone);
    }

}
