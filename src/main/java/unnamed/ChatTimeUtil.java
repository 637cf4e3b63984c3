package unnamed;

import android.content.res.Resources;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date checks and titles for the date prompts between chat messages.
 */
public final class ChatTimeUtil {
    private ChatTimeUtil() {
    }

    /**
     * False when either time is missing.
     */
    public static boolean isSameDay(Timestamp first, Timestamp second) {
        if (first == null || second == null) {
            return false;
        }
        Calendar a = Calendar.getInstance();
        a.setTime(first);
        Calendar b = Calendar.getInstance();
        b.setTime(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * A time of today shows only the clock time unless fullDate is set; other days show the date too.
     */
    public static String formatTitle(Resources resources, Timestamp time, boolean fullDate) {
        if (time == null) {
            return "";
        }
        Locale locale = resources.getConfiguration().getLocales().get(0);
        boolean today = isSameDay(time, new Timestamp(System.currentTimeMillis()));
        String pattern = today && !fullDate ? "HH:mm" : "yyyy-MM-dd HH:mm";
        return new SimpleDateFormat(pattern, locale).format(time);
    }
}
