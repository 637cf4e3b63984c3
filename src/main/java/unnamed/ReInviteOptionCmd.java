/*
 * Attendee option that re-invites one participant. After the base execute runs, a ConfUserInfo
 * param is sent to the session as a one-element invite list; any other param gets only the base
 * step.
 */
package unnamed;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

import java.util.Collections;

public class ReInviteOptionCmd extends BaseOption {
    @Override
    public void execute(Object param) {
        super.execute(param);
        if (param instanceof ConfUserInfo) {
            mSession.inviteParticipant(Collections.singletonList((ConfUserInfo) param));
        }
    }

    @Override
    public String tag() {
        return "ReInviteOptionCmd";
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.RE_INVITE;
    }
}
