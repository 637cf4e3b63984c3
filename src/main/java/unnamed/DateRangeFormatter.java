/*
 * Turns epoch millisecond values into display strings, alone or as a start/end pair, using
 * DateFormatFactory's full, medium, short and time-of-day formats in the default locale. The style
 * comes from comparing calendar years with today's: the current year gets the full form, other
 * years the short form. A caller-supplied SimpleDateFormat overrides that choice. Each format
 * method uses DateFormatFactory's API 24+ format on newer systems and its compat format otherwise.
 */
package unnamed;

import android.os.Build;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateRangeFormatter {
    /**
     * Only static methods; never instantiated.
     */
    private DateRangeFormatter() {
    }

    public static StringPair<String, String> formatRangeDefault(Long startMillis, Long endMillis) {
        return formatRange(startMillis, endMillis, null);
    }

    public static StringPair<String, String> formatRange(Long startMillis, Long endMillis, SimpleDateFormat format) {
        // A missing end formats only the start and vice versa, each by the single-date year rule;
        // both missing gives a pair of nulls.
        if (startMillis == null && endMillis == null) {
            return StringPair.of(null, null);
        }
        if (startMillis == null) {
            return StringPair.of(null, formatDateWithPattern(endMillis, format));
        }
        if (endMillis == null) {
            return StringPair.of(formatDateWithPattern(startMillis, format), null);
        }
        Calendar now = DateFormatFactory.getTodayCalendar();
        Calendar start = DateFormatFactory.createCalendar();
        start.setTimeInMillis(startMillis);
        Calendar end = DateFormatFactory.createCalendar();
        end.setTimeInMillis(endMillis);
        // An explicit format is used for both ends regardless of year.
        if (format != null) {
            String startText = format.format(new Date(startMillis));
            String endText = format.format(new Date(endMillis));
            return StringPair.of(startText, endText);
        }
        String startText = null;
        String endText;
        // Field 1 is Calendar.YEAR. Ends in different years both get the short form; a range
        // within the current year gets the full form for both; a range within one other year gets
        // a full start and a short end.
        if (start.get(1) != end.get(1)) {
            startText = formatShortDate(startMillis, Locale.getDefault());
            endText = formatShortDate(endMillis, Locale.getDefault());
        } else if (start.get(1) == now.get(1)) {
            startText = formatFullDate(startMillis, Locale.getDefault());
            endText = formatFullDate(endMillis, Locale.getDefault());
        } else {
            startText = formatFullDate(startMillis, Locale.getDefault());
            endText = formatShortDate(endMillis, Locale.getDefault());
        }
        return StringPair.of(startText, endText);
    }

    public static String formatDate(long timeUtc) {
        return formatDateWithPattern(timeUtc, null);
    }

    public static String formatDateWithPattern(long timeUtc, SimpleDateFormat format) {
        Calendar now = DateFormatFactory.getTodayCalendar();
        Calendar date = DateFormatFactory.createCalendar();
        date.setTimeInMillis(timeUtc);
        String res;
        if (format != null) {
            res = format.format(new Date(timeUtc));
        } else if (now.get(1) == date.get(1)) {
            res = formatDefaultFull(timeUtc);
        } else {
            res = formatDefaultShort(timeUtc);
        }
        return res;
    }

    public static String formatDefaultFull(long timeUtc) {
        return formatFullDate(timeUtc, Locale.getDefault());
    }

    public static String formatFullDate(long dateUtc, Locale currentLocale) {
        // SDK 24 is the switch between DateFormatFactory's two format sources; the other three
        // format methods make the same check.
        if (Build.VERSION.SDK_INT >= 24) {
            return DateFormatFactory.getFullDateFormat(currentLocale).format(new Date(dateUtc));
        }
        return DateFormatFactory.getFullDateFormatCompat(currentLocale).format(new Date(dateUtc));
    }

    public static String formatDefaultMedium(long timeUtc) {
        return formatMediumDate(timeUtc, Locale.getDefault());
    }

    public static String formatMediumDate(long dateUtc, Locale currentLocale) {
        if (Build.VERSION.SDK_INT >= 24) {
            return DateFormatFactory.getMediumDateFormat(currentLocale).format(new Date(dateUtc));
        }
        return DateFormatFactory.getMediumDateFormatCompat(currentLocale).format(new Date(dateUtc));
    }

    public static String formatDefaultShort(long timeUtc) {
        return formatShortDate(timeUtc, Locale.getDefault());
    }

    public static String formatShortDate(long dateUtc, Locale currentLocale) {
        if (Build.VERSION.SDK_INT >= 24) {
            return DateFormatFactory.getShortDateFormat(currentLocale).format(new Date(dateUtc));
        }
        return DateFormatFactory.getShortDateFormatCompat(currentLocale).format(new Date(dateUtc));
    }

    public static String formatDefaultTime(long timeUtc) {
        return formatTimeOfDay(timeUtc, Locale.getDefault());
    }

    public static String formatTimeOfDay(long timeUtc, Locale currentLocale) {
        if (Build.VERSION.SDK_INT >= 24) {
            return DateFormatFactory.getTimeOfDayFormat(currentLocale).format(new Date(timeUtc));
        }
        // In UTC, as the API 24 format and the compat date formats of DateFormatFactory.
        java.text.DateFormat format = java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT, currentLocale);
        format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return format.format(new Date(timeUtc));
    }

    public static String formatDateTimeString(long timeUtc) {
        // No Context is passed, and the fixed flag value sets the output style.
        return DateUtils.formatDateTime(null, timeUtc, 8228);
    }
}
