/*
 * Handles the choose-see attendee option: after the base handling, a ConfUserInfo argument's
 * combined id becomes the share session id, and the choice is reported for tracking with that
 * user's nickname.
 */
package unnamed;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

public class ChooseSeeOptionCmd extends BaseOption {
    @Override
    public void execute(Object object) {
        super.execute(object);
        // The chosen user takes the major view first (see AttendeesDelegate.pickMajorCombinedId).
        if (object instanceof ConfUserInfo) {
            ConferenceDataManager.getInstance().setShareSessionId(((ConfUserInfo) object).getCombinedId());
        }
        // Any other argument, including null, is reported with an empty name.
        String userName = object instanceof ConfUserInfo ? ((ConfUserInfo) object).getNickName() : "";
        TrackingManager.getInstance().reportChooseSeeAttendee(1, userName);
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.CHOOSE_SEE;
    }

    @Override
    public String tag() {
        return "ChooseSeeOptionCmd";
    }
}
