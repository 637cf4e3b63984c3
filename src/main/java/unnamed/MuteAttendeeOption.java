/*
 * Attendee command that mutes a remote participant. After the base execute runs, only ConfUserInfo
 * arguments are muted through the session and reported to TrackingManager with 1 and the nickname.
 * Other argument types get only the base behavior.
 */
package unnamed;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

public class MuteAttendeeOption extends BaseOption {
    @Override
    public void execute(Object attendee) {
        super.execute(attendee);
        if (attendee instanceof ConfUserInfo) {
            this.mSession.muteRemoteVoice((ConfUserInfo) attendee);
            TrackingManager.getInstance().reportMuteAttendee(1, ((ConfUserInfo) attendee).getNickName());
        }
    }

    @Override
    public String tag() {
        return "MuteAttendeeOptionCmd";
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.MUTE_ATTENDEE;
    }
}
