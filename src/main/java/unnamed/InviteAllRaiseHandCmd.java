package unnamed;

import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

/**
 * 邀请全体举手
 */
public class InviteAllRaiseHandCmd extends BaseOption {
    @Override
    public String tag() {
        return "InviteAllRaiseHandCmd";
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.INVITE_ALL_RAISE_HAND;
    }

    /**
     * Confirmed in the host's dialog: the raise-hand invitation goes to everyone in the meeting
     * as app data; a refusal shows the failure toast in the mediator.
     */
    @Override
    public void execute(Object object) {
        super.execute(object);
        mSession.inviteAllToRaiseHand();
    }
}
