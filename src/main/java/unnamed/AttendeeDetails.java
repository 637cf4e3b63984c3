/*
 * Extends the SDK attendee record with an InviteeModel, set through a setter that returns this for
 * chaining.
 */
package unnamed;

import com.huawei.hwmsdk.model.result.AttendeeInfo;

public class AttendeeDetails extends AttendeeInfo {
    public InviteeModel sessionInfo;

    public AttendeeDetails setSessionInfo(InviteeModel sessionInfo) {
        this.sessionInfo = sessionInfo;
        return this;
    }
}
