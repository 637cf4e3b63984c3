/*
 * Callback interface that receives the updated AttendeeInfo whenever an attendee changes.
 */
package unnamed;

import com.huawei.hwmsdk.model.result.AttendeeInfo;

public interface AttendeeListener {
    void onAttendeeUpdated(AttendeeInfo attendeeInfo);
}
