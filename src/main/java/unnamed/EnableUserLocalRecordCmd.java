package unnamed;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

/**
 * 允许与会者本地录制命令
 */
public class EnableUserLocalRecordCmd extends BaseOption {

    @Override
    public String tag() {
        return "EnableUserLocalRecordCmd";
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.ENABLE_USER_LOCAL_RECORD;
    }

    /**
     * The twin of ForbidUserLocalRecordCmd. Only a ConfUserInfo argument (the attendee's menu
     * entry, or the host's Allow on the attendee's request) has local recording switched on and
     * reported; any other object gets just the base handling.
     */
    @Override
    public void execute(final Object object) {
        super.execute(object);
        if (object instanceof ConfUserInfo) {
            ConfUserInfo userInfo = (ConfUserInfo) object;
            mSession.enableUserLocalRecord(userInfo.getCombinedId(), true);
            TrackingManager.getInstance().reportRecordAttendee(1, userInfo.getNickName());
        }
    }
}
