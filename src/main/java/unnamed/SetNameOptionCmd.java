package unnamed;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

/**
 * 等候室改名
 */
public class SetNameOptionCmd extends BaseOption {
    @Override
    public String tag() {
        return "WaitRoomRenameOptionCmd";
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.WAIT_ROOM_RENAME;
    }

    /**
     * Opens the name dialog for someone in the waiting room, filled with the current name. The
     * dialog's view type false makes its confirm rename through the waiting room
     * (updateWaitingRoomOtherName) rather than the meeting. Nothing happens without a UI callback
     * or for anything but a ConfUserInfo.
     */
    @Override
    public void execute(Object param) {
        super.execute(param);
        if (mSession.getConfUiCallback() != null && param instanceof ConfUserInfo) {
            ConfUserInfo waiting = (ConfUserInfo) param;
            mSession.getConfUiCallback().showRenameDialog(waiting.getCombinedId(),
                    waiting.getDisplayName(), false);
            TrackingManager.getInstance().reportRenameAttendee(waiting.getNickName());
        }
    }
}
