/*
 * Command that, given a ConfUserInfo, asks the session to convert that user's audience role by
 * combined id and then reports the role change for tracking. Any other argument only runs the base
 * execute.
 */
package unnamed;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

/**
 * command to convert audience to attendee
 *
 */
public class ConvertAudienceToAttendeeCommand extends BaseOption {

    private static final String TAG = "ConvertAudienceToAttendeeCmd";

    @Override
    public void execute(Object attendee) {
        // The base execute runs first for every argument, including ones that are not
        // ConfUserInfo.
        super.execute(attendee);

        if (attendee instanceof ConfUserInfo) {
            ConfUserInfo user = (ConfUserInfo) attendee;

            mSession.convertAudienceRole(user.getCombinedId(), true);

            // Reported only after the conversion request, with code 3 and the user's nickname.
            TrackingManager.getInstance().reportSetRoleAttendee(3, user.getNickName());
        }

    }

    @Override
    public String tag() {
        return TAG;
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.CONVERT_AUDIENCE_TO_ATTENDEE;
    }
}
