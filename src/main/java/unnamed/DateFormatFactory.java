/*
 * Builds UTC calendars and UTC date formats, so a day stored as UTC midnight is shown as that same
 * day in any local zone. The ICU skeleton formats need API 24 or later; the Compat methods give
 * java.text style formats for older versions.
 */
package unnamed;

import android.annotation.TargetApi;
import android.icu.text.DisplayContext;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Calendars and date formats in UTC, which date ranges are kept in: the ICU skeleton formats from
 * API 24 on, the java.text styles before.
 */
public final class DateFormatFactory {
    private static final String UTC = "UTC";

    private DateFormatFactory() {
    }

    /**
     * An empty UTC calendar.
     */
    public static Calendar createCalendar() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(UTC));
        // clear leaves every field unset, so any field not set afterwards takes its default; hours
        // through milliseconds come out as zero instead of the current time.
        calendar.clear();
        return calendar;
    }

    /**
     * Today's local date at UTC midnight.
     */
    public static Calendar getTodayCalendar() {
        Calendar today = Calendar.getInstance();
        Calendar utc = createCalendar();
        // Copies the local year, month and day instead of converting the instant. At 01:00 local
        // time in a zone 8 hours ahead of UTC, the instant is still the previous day in UTC, but
        // this yields the local day at 00:00 UTC.
        utc.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        return utc;
    }

    @TargetApi(24)
    public static android.icu.text.DateFormat getFullDateFormat(Locale locale) {
        return icuFormat(android.icu.text.DateFormat.YEAR_MONTH_WEEKDAY_DAY, locale);
    }

    @TargetApi(24)
    public static android.icu.text.DateFormat getMediumDateFormat(Locale locale) {
        return icuFormat(android.icu.text.DateFormat.YEAR_ABBR_MONTH_DAY, locale);
    }

    @TargetApi(24)
    public static android.icu.text.DateFormat getShortDateFormat(Locale locale) {
        return icuFormat(android.icu.text.DateFormat.ABBR_MONTH_DAY, locale);
    }

    @TargetApi(24)
    public static android.icu.text.DateFormat getTimeOfDayFormat(Locale locale) {
        // This format is also set to UTC, so a time of day is shown as UTC and not as local time.
        return icuFormat(android.icu.text.DateFormat.HOUR_MINUTE, locale);
    }

    public static DateFormat getFullDateFormatCompat(Locale locale) {
        return javaFormat(DateFormat.FULL, locale);
    }

    public static DateFormat getMediumDateFormatCompat(Locale locale) {
        return javaFormat(DateFormat.MEDIUM, locale);
    }

    public static DateFormat getShortDateFormatCompat(Locale locale) {
        return javaFormat(DateFormat.SHORT, locale);
    }

    @TargetApi(24)
    private static android.icu.text.DateFormat icuFormat(String skeleton, Locale locale) {
        android.icu.text.DateFormat format = android.icu.text.DateFormat.getInstanceForSkeleton(skeleton, locale);
        format.setTimeZone(android.icu.util.TimeZone.getTimeZone(UTC));
        // Capitalizes the text for standalone display, such as a title, rather than for use
        // mid-sentence.
        format.setContext(DisplayContext.CAPITALIZATION_FOR_STANDALONE);
        return format;
    }

    private static DateFormat javaFormat(int style, Locale locale) {
        DateFormat format = DateFormat.getDateInstance(style, locale);
        format.setTimeZone(TimeZone.getTimeZone(UTC));
        return format;
    }
}
