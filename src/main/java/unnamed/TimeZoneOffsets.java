/*
 * Reports the default time zone's current UTC offset as a label and finds where that offset sits
 * in a fixed list of hour offsets.
 */
package unnamed;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时区偏移量类，包含时区偏移列表，提供获取时区标签和偏移索引的方法
 */
public class TimeZoneOffsets {
    /**
     * Values repeat, so indexOf returns the first position of a match; fractional entries such as
     * 5.75 are hours, not hours.minutes.
     */
    public static final List<Double> timezoneOffsets = Arrays.asList(
        -12.0, -11.0, -10.0, -9.0, -8.0, -7.0, -7.0, -6.0, -6.0, -6.0, -6.0,
        -5.0, -5.0, -5.0, -4.0, -4.0, -4.0, -3.5, -3.0, -3.0, -3.0, -2.0,
        -1.0, -1.0, 0.0, 0.0, 1.0, 1.0, 1.0, 1.0, 1.0, 2.0, 2.0, 2.0, 2.0,
        2.0, 2.0, 3.0, 3.0, 3.0, 3.0, 3.5, 4.0, 4.0, 4.5, 5.0, 5.0, 5.5,
        5.75, 6.0, 6.0, 6.0, 6.5, 7.0, 7.0, 8.0, 8.0, 8.0, 8.0, 9.0, 9.0,
        9.0, 9.5, 9.5, 10.0, 10.0, 10.0, 10.0, 11.0, 11.0, 12.0, 12.0, 13.0
    );

    /**
     * 获取当前时区的UTC偏移标签（如：(UTC +08:00)）
     */
    public static String getUtcOffsetLabel() {
        TimeZone tz = TimeZone.getDefault();
        int offset = tz.getOffset(System.currentTimeMillis());
        // For example, +19800000 ms is 330 minutes, giving hour 5 and minute 30; -12600000 ms
        // gives -210 minutes, so abs yields 3 and 30.
        int hour = Math.abs(offset / 60000 / 60);
        int minute = Math.abs(offset / 60000) % 60;
        String mark = (offset >= 0) ? "+" : "-";
        return String.format(Locale.ENGLISH, "(UTC %s%02d:%02d)", mark, hour, minute);
    }

    /**
     * 获取当前时区在偏移列表中的索引
     */
    public static int getTimezoneOffsetIndex() {
        // Date.getTimezoneOffset gives minutes with the sign reversed, so -330 becomes 5.5; an
        // offset not in the list returns -1.
        double timezoneOffset = -new Date().getTimezoneOffset() / 60.0;
        return timezoneOffsets.indexOf(timezoneOffset);
    }
}
