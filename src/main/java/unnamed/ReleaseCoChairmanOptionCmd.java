/*
 * Attendee menu command for the release-co-chairman option. After the base execute, it calls the
 * inherited session's setCoChairman with the attendee's combined id and an assign flag of false;
 * an argument that is not a ConfUserInfo gets only the base call.
 */
package unnamed;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

public class ReleaseCoChairmanOptionCmd extends BaseOption {

    @Override
    public String tag() {
        return "ReleaseCoChairmanOptionCmd";
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.RELEASE_CO_CHAIRMAN;
    }

    @Override
    public void execute(Object attendee) {
        super.execute(attendee);
        if (attendee instanceof ConfUserInfo) {
            ConfUserInfo userInfo = (ConfUserInfo) attendee;
            boolean isAssign = false;
            mSession.setCoChairman(userInfo.getCombinedId(), isAssign);
        }
    }
}
