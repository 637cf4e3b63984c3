/*
 * Attendee-option command for SET_CO_CHAIRMAN: after the base step it asks the session to make the
 * given user a co-chairman, identified by combined id.
 */
package unnamed;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

/**
 * 设为联席主持人
 */
public class ChangeRoleOptionCmd extends BaseOption {
    @Override
    public void execute(Object attendee) {
        super.execute(attendee);
        // Any other object gets only the base step, and unlike the cancel commands nothing is
        // reported.
        if (attendee instanceof ConfUserInfo) {
            mSession.setCoChairman(((ConfUserInfo) attendee).getCombinedId(), true);
        }
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.SET_CO_CHAIRMAN;
    }

    @Override
    public String tag() {
        return "ChangeRoleOptionCmd";
    }
}
