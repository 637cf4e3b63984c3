/*
 * Small date helpers built on Calendar and SimpleDateFormat; parse and format swallow errors and
 * return null or an empty string after logging.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFormatUtils {

    public static Date getDateDaysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        // The default lenient Calendar rolls an out-of-range day over, so going 3 days back from
        // the 2nd lands on the last day but one of the previous month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - days);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTime();
    }

    @SuppressLint("LogPrint")
    public static Date parseDate(String dateStr, String pattern){
        Date date = null;
        try
        {
            // Each call creates a new formatter, so no SimpleDateFormat instance is shared across
            // threads.
            date = new SimpleDateFormat(pattern).parse(dateStr);
        }
        catch (Exception e)
        {
            Log.w("LogDateUtils", "format error, dateStr = " + dateStr);
        }
        return date;
    }

    @SuppressLint("LogPrint")
    public static String formatDate(Date date, String pattern){
        String dateStr = "";
        try
        {
            dateStr = new SimpleDateFormat(pattern).format(date);
        }
        catch (Exception e)
        {
            Log.e("LogDateUtils", e.getMessage(), e);
        }
        return dateStr;
    }
}
