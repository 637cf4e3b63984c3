/*
 * Holds the data for a meeting join check in public fields with accessors. The meeting-info
 * accessors read and write the confInfo field, while the conf-info accessors use the meetingInfo
 * field. joinConfPermission and joinAllowed have getters only and are set through their fields.
 */
package unnamed;

import com.huawei.hwmconf.sdk.model.conf.entity.JoinConfPermissionType;
import com.huawei.hwmconf.sdk.model.conf.entity.MeetingType;

public class MeetingPermissionInfo {
    public CallParamBase confInfo;
    public CallName meetingInfo;
    public JoinConfPermissionType joinConfPermission;
    public MeetingType meetingType;
    public boolean joinAllowed;

    public CallParamBase getMeetingInfo() {
        return confInfo;
    }

    public CallName getConfInfo() {
        return meetingInfo;
    }

    public JoinConfPermissionType getJoinConfPermission() {
        return joinConfPermission;
    }

    public MeetingType getMeetingType() {
        return meetingType;
    }

    public boolean isJoinAllowed() {
        return joinAllowed;
    }

    public void setMeetingInfo(CallParamBase confParam) {
        this.confInfo = confParam;
    }

    public void setConfInfo(CallName meetingInfo) {
        this.meetingInfo = meetingInfo;
    }

    public void setMeetingType(MeetingType meetingType) {
        this.meetingType = meetingType;
    }
}
