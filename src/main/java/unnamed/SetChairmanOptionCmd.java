/*
 * Attendee menu command that hands the chairman role to the attendee it is given, through the
 * session's transferChairman.
 */
package unnamed;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

/**
 * 将主持人移交给与会者
 */
public class SetChairmanOptionCmd extends BaseOption {
    @Override
    public void execute(Object attendee) {
        super.execute(attendee);
        // Any argument that is not a ConfUserInfo, null included, transfers nothing.
        if (attendee instanceof ConfUserInfo) {
            mSession.transferChairman((ConfUserInfo) attendee);
        }
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.SET_CHAIRMAN;
    }

    @Override
    public String tag() {
        return "SetChairmanOptionCmd";
    }
}
