package unnamed;

import android.text.TextUtils;

import com.huawei.hwmsdk.model.result.AttendeeInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Display names of attendees: kept on one line, and searched by keyword.
 */
public class NameFormatter {
    private NameFormatter() {
    }

    /**
     * Line breaks, tabs and runs of spaces become one space; the ends are trimmed. Null gives "".
     */
    public static String formatName(String name) {
        if (name == null) {
            return "";
        }
        return name.replaceAll("[\\s\\u00A0]+", " ").trim();
    }

    public static String getDisplayName(AttendeeInfo attendee) {
        return attendee == null ? "" : formatName(attendee.getName());
    }

    public static void formatNames(List<AttendeeInfo> attendees) {
        formatNames(attendees, true);
    }

    /**
     * Formats each attendee's name in place. With fillEmpty, an attendee without a name gets its
     * number as the name.
     */
    public static void formatNames(List<AttendeeInfo> attendees, boolean fillEmpty) {
        if (attendees == null) {
            return;
        }
        for (AttendeeInfo attendee : attendees) {
            if (attendee == null) {
                continue;
            }
            String name = formatName(attendee.getName());
            if (fillEmpty && TextUtils.isEmpty(name) && !TextUtils.isEmpty(attendee.getNumber())) {
                name = attendee.getNumber();
            }
            attendee.setName(name);
        }
    }

    /**
     * True when the keyword is empty or the name or the number contains it, ignoring case.
     */
    public static boolean matches(AttendeeInfo attendee, CharSequence keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return true;
        }
        String key = keyword.toString().trim().toLowerCase(Locale.ROOT);
        String name = getDisplayName(attendee).toLowerCase(Locale.ROOT);
        String number = attendee.getNumber() == null ? "" : attendee.getNumber().toLowerCase(Locale.ROOT);
        return name.contains(key) || number.contains(key);
    }

    /**
     * A new list with the attendees that match the keyword, in their order.
     */
    public static List<AttendeeInfo> filterByKeyword(List<AttendeeInfo> attendees, CharSequence keyword) {
        List<AttendeeInfo> result = new ArrayList<>();
        if (attendees == null) {
            return result;
        }
        for (AttendeeInfo attendee : attendees) {
            if (attendee != null && matches(attendee, keyword)) {
                result.add(attendee);
            }
        }
        return result;
    }

    /**
     * A new list of display rows: attendees that do not match the keyword are left out, other
     * rows (section headers) are kept.
     */
    public static List<Object> filterAttendees(List<Object> rows, CharSequence keyword) {
        List<Object> result = new ArrayList<>();
        if (rows == null) {
            return result;
        }
        for (Object row : rows) {
            if (!(row instanceof AttendeeInfo) || matches((AttendeeInfo) row, keyword)) {
                result.add(row);
            }
        }
        return result;
    }
}
