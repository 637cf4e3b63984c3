/*
 * Attendee option command for kicking a participant out: after the base execute runs, a
 * ConfUserInfo argument with a non-empty combined ID is passed to the session's
 * kickOutParticipant, and any other argument does nothing further.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

public class KickOutCommand extends BaseOption {

    @Override
    public String tag() {
        return "KickOutOptionCmd";
    }

    @Override
    public void execute(Object attendee) {
        super.execute(attendee);
        if (attendee instanceof ConfUserInfo) {
            ConfUserInfo userInfo = (ConfUserInfo) attendee;
            if (!TextUtils.isEmpty(userInfo.getCombinedId())) {
                mSession.kickOutParticipant(userInfo.getCombinedId());
            }
        }
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.KICK_OUT;
    }
}
