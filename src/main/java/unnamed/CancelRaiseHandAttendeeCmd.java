/*
 * Attendee option command that cancels a participant's raised hand; getOption and tag identify the
 * command, and execute acts only on a ConfUserInfo argument.
 */
package unnamed;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

public class CancelRaiseHandAttendeeCmd extends BaseOption {
    @Override
    public void execute(Object attendee) {
        super.execute(attendee);
        // Other argument types get only the base execute behaviour, with no session call.
        if (attendee instanceof ConfUserInfo) {
            mSession.unhandParticipant(((ConfUserInfo) attendee).getCombinedId());
        }
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.CANCEL_RAISE_HAND_ATTENDEE;
    }

    @Override
    public String tag() {
        return "CancelRaiseHandAttendeeOptionCmd";
    }
}
