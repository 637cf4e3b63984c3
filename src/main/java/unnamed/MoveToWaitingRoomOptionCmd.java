/*
 * Attendee menu command for the move-to-waiting-room option. After the base execute, it asks the
 * inherited session to move the attendee, identified by combined id; an argument that is not a
 * ConfUserInfo gets only the base call.
 */
package unnamed;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

public class MoveToWaitingRoomOptionCmd extends BaseOption {

    @Override
    public String tag() {
        return "MoveToWaitingRoomOptionCmd";
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.MOVE_TO_WAITING_ROOM;
    }

    @Override
    public void execute(Object attendee) {
        super.execute(attendee);
        if (attendee instanceof ConfUserInfo) {
            ConfUserInfo userInfo = (ConfUserInfo) attendee;
            mSession.moveToWaitingRoom(userInfo.getCombinedId());
        }
    }
}
