/*
 * View contract for listing conference attendees, clearing the list and showing the current
 * speaker's name.
 */
package unnamed;

import com.huawei.hwmsdk.model.result.AttendeeInfo;

import java.util.List;

public interface AttendeeListView {
    void clearAttendees();

    void showAttendees(List<AttendeeInfo> list);

    void showSpeakerName(String name);
}
