/*
 * Unmutes a conference attendee. For a ConfUserInfo whose role is 2 and media role is 1, or whose
 * media the data manager reports active, it calls the session's inviteUnmute with the combined id.
 * Otherwise it only tells the UI callback, if one is set, that the user is unmuted. Either way it
 * then reports a tracking event with 0 and the nickname.
 */
package unnamed;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

public class CancelMuteAttendeeOptionCmd extends BaseOption {

    @Override
    public void execute(Object attendee) {
        super.execute(attendee);
        if (attendee instanceof ConfUserInfo) {
            ConfUserInfo confUserInfo = (ConfUserInfo) attendee;
            boolean delayUnMute = confUserInfo.getRole() == 2 &&
                confUserInfo.getMediaRole() == 1;
            if (delayUnMute || ConferenceDataManager.getInstance().isUserMediaActive(confUserInfo)) {
                mSession.inviteUnmute(confUserInfo.getCombinedId());
            } else {
                if (mSession.getConfUiCallback() != null) {
                    mSession.getConfUiCallback().setUserMute(confUserInfo, false);
                }
            }
            TrackingManager.getInstance().reportMuteAttendee(0,confUserInfo.getNickName());
        }
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.CANCEL_MUTE_ATTENDEE;
    }

    @Override
    public String tag() {
        return "CancelMuteAttendeeOptionCmd";
    }

}
