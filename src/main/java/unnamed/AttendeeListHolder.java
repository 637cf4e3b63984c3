package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The attendees picked so far while choosing people for a meeting: the picker stores them before
 * it opens the contact pages, and those pages read and extend them. Getters hand out copies.
 */
public class AttendeeListHolder {
    public static List<AttendeeModel> attendees = new ArrayList<>();

    public static synchronized void setAttendees(List<AttendeeModel> list) {
        attendees = new ArrayList<>(list);
    }

    public static synchronized void setAttendeeList(List<AttendeeModel> list) {
        setAttendees(list);
    }

    public static synchronized List<AttendeeModel> getAttendees() {
        return new ArrayList<>(attendees);
    }

    public static synchronized List<AttendeeModel> getAttendeeList() {
        return getAttendees();
    }

    public static synchronized List<AttendeeModel> getSelectedAttendees() {
        return getAttendees();
    }
}
