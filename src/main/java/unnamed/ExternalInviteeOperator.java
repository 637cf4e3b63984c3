/*
 * A caller sets the invitee with withInvitee, which returns this for chaining, then calls execute;
 * execute sets the invitee's state and has ExternalInviteeService refresh.
 */
package unnamed;

import com.huawei.hwmconf.sdk.model.conf.entity.InviteeState;
import com.huawei.hwmconf.sdk.model.conf.entity.OperateExternalInviteeType;
import com.huawei.hwmlogger.HCLog;

/**
 * Applies a call, hang-up, remove or other-number operation to one external invitee and
 * refreshes the attendee list.
 */
public class ExternalInviteeOperator {
    private static final String TAG = "ExternalInviteeOperator";

    public InviteeModel invitee;

    public ExternalInviteeOperator withInvitee(InviteeModel invitee) {
        this.invitee = invitee;
        return this;
    }

    public void execute(OperateExternalInviteeType type) {
        // With no invitee or type it only logs and returns, so no state changes and no refresh is
        // posted.
        if (invitee == null || type == null) {
            HCLog.error(TAG, "execute invitee or type is null");
            return;
        }
        HCLog.info(TAG, "execute " + type.name());
        switch (type) {
            case OPERATE_EXTERNAL_INVITEE_CALL:
            // A new call and a call to another number both put the invitee back to waiting.
            case OPERATE_EXTERNAL_INVITEE_OTHER_NUMBER:
                invitee.state = InviteeState.EXTERNAL_ATTENDEE_STATE_WAITING;
                break;
            case OPERATE_EXTERNAL_INVITEE_HANGUP:
                invitee.state = InviteeState.EXTERNAL_ATTENDEE_STATE_HANGUP;
                break;
            case OPERATE_EXTERNAL_INVITEE_REMOVE:
                invitee.state = InviteeState.EXTERNAL_ATTENDEE_STATE_REMOVED;
                // Only removal also takes the invitee out of ConfUiConfig's participants.
                ConfUiConfig.getInstance().getParticipants().remove(invitee);
                break;
            default:
                break;
        }
        // The refresh is posted for every non-null type, including types the switch leaves
        // unchanged.
        ExternalInviteeService.getInstance().refresh();
    }
}
