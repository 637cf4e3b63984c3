package unnamed;

import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

/**
 * Re-invites the attendee given as param, after the base command has run.
 */
public class ReInviteOptionCmd extends BaseOption {
    @Override
    public void execute(Object param) {
        super.execute(param);
        mSession.getAttendeeOperator().reInvite(param);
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
