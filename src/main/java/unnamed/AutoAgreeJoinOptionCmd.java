/*
 * Attendee option command that first runs the base handling, then replies to waiting users through
 * mSession; tag and getOption identify it as the auto-agree-join option.
 */
package unnamed;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

import java.util.Collections;

public class AutoAgreeJoinOptionCmd extends BaseOption {
    @Override
    public void execute(Object attendee) {
        super.execute(attendee);
        if (attendee instanceof ConfUserInfo) {
            // Other argument types get only the base handling; the user goes in a one-element list
            // with the fixed value 2.
            mSession.replyWaitingUsers(Collections.singletonList((ConfUserInfo) attendee), 2);
        }
    }

    @Override
    public String tag() {
        return "AutoAgreeJoinConferenceOptionCmd";
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.AUTO_AGREE_JOIN_CONFERENCE;
    }
}
