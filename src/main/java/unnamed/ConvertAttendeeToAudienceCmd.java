/*
 * Attendee-option command that turns a conference participant into an audience member. execute
 * runs the base handling, then for a ConfUserInfo either shows a not-supported toast and stops, or
 * asks the session to convert the participant and reports the role change for tracking.
 */
package unnamed;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

public class ConvertAttendeeToAudienceCmd extends BaseOption {

    public ConvertAttendeeToAudienceCmd() {
        super();
    }

    @Override
    public void execute(Object attendee) {
        // The base execute runs before the type check, so it sees every argument, including ones
        // that are not ConfUserInfo.
        super.execute(attendee);
        if (attendee instanceof ConfUserInfo) {
            ConfUserInfo confUserInfo = (ConfUserInfo) attendee;
            // terminal types 3 and 4 may not be turned into audience here
            boolean isSupportedTerminalType =
                    !(confUserInfo.getTerminalType() == 3 || confUserInfo.getTerminalType() == 4);
            // The rejection needs an initialized service registry for its toast factory; with the
            // registry uninitialized, terminal types 3 and 4 fall through to the conversion below.
            if (ServiceRegistry.getInstance().isInitialized() && !isSupportedTerminalType) {
                ServiceRegistry.getInstance().getToastFactory()
                        .makeShortToast(mContext, ResourceHelper.getString(StringResourceIds.board_not_supported_audience_tips))
                        .show();
                return;
            }
            // Conversion and the tracking report run only for accepted participants; an argument
            // that is not ConfUserInfo gets nothing beyond the base execute.
            mSession.convertAudienceRole(confUserInfo.getCombinedId(), false);
            TrackingManager.getInstance().reportSetRoleAttendee(4, confUserInfo.getNickName());
        }
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.CONVERT_ATTENDEE_TO_AUDIENCE;
    }

    @Override
    public String tag() {
        return "ConvertAttendeeToAudienceCmd";
    }
}
