/*
 * Attendee command for FORBID_USER_LOCAL_RECORD. The base execute runs first for any object. A
 * ConfUserInfo then has local recording disabled through the session by combined ID, and the
 * change is reported with 0 and the nickname. Any other object gets only the base handling.
 */
package unnamed;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

/**
 * 禁止与会者本地录制命令
 */
public class ForbidUserLocalRecordCmd extends BaseOption {

    @Override
    public String tag() {
        return "ForbidUserLocalRecordCmd";
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.FORBID_USER_LOCAL_RECORD;
    }

    @Override
    public void execute(final Object object) {
        super.execute(object);
        if (object instanceof ConfUserInfo) {
            ConfUserInfo userInfo = (ConfUserInfo) object;
            mSession.enableUserLocalRecord(userInfo.getCombinedId(), false);
            TrackingManager.getInstance().reportRecordAttendee(0, userInfo.getNickName());
        }
    }
}
