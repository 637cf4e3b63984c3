package unnamed;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

/**
 * Renames an attendee through the meeting presenter. Nothing happens when there is no presenter.
 */
public class RenameOptionCmd extends BaseOption {
    @Override
    public void execute(Object param) {
        String attendeeId;
        String attendeeName;
        super.execute(param);
        if (mSession.getConfUiCallback() != null) {
            if (param instanceof ConfUserInfo) {
                ConfUserInfo attendee = (ConfUserInfo) param;
                attendeeName = attendee.getDisplayName();
                attendeeId = attendee.getCombinedId();
                // Tracking receives the nickname, while the rename uses the display name and
                // combined id.
                TrackingManager.getInstance().reportRenameAttendee(attendee.getNickName());
            } else {
                // Any other param still triggers a rename call, with a null id and an empty name.
                attendeeName = "";
                attendeeId = null;
            }
            mSession.modifyOtherNickname(attendeeId, attendeeName);
        }
    }

    @Override
    public String tag() {
        return "RenameOptionCmd";
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.RENAME;
    }
}
