package unnamed;

import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

/**
 * Participant menu entry that invites an attendee to share, or withdraws the invitation; the
 * presenter handles its two keys (CONF_CONTROL_INVITE_SHARE, CONF_CONTROL_CANCLE_INVITE_SHARE).
 */
public class AttendeeCountItem implements AttendeeMenuItem {
    /**
     * Checked while the attendee holds an invitation to share.
     */
    @Override
    public boolean isVisible(AttendeeInfo info) {
        return info != null && info.getIsInviteShare();
    }

    /**
     * A host or cohost may invite another attendee whose client can take an invitation.
     */
    @Override
    public boolean isHostRole(AttendeeInfo info) {
        return info != null && !info.getIsSelf() && info.getHasInviteShareCapability()
            && MenuVisibleUtil.isSelfHostOrCohost();
    }

    @Override
    public String getSubtitle(AttendeeInfo info) {
        if (info != null) {
            return info.getIsInviteShare() ? "CONF_CONTROL_CANCLE_INVITE_SHARE" : "CONF_CONTROL_INVITE_SHARE";
        }
        return "";
    }

    @Override
    public int getId() {
        return R.id.hwmconf_participant_item_invite_share;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_invite_share;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_participant_invite_share;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_participant_cancel_invite_share;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_participant_invite_share;
    }
}
