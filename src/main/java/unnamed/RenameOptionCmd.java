package unnamed;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

/**
 * Opens the rename dialog for an attendee, filled with the current name; its confirm renames them in the meeting.
 * Nothing happens when there is no UI callback.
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
                // Tracking receives the nickname, while the dialog gets the display name and
                // combined id.
                TrackingManager.getInstance().reportRenameAttendee(attendee.getNickName());
            } else {
                // Any other param still opens the dialog, with a null id (the local user) and an empty name.
                attendeeName = "";
                attendeeId = null;
            }
            mSession.getConfUiCallback().showRenameDialog(attendeeId, attendeeName, true);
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
