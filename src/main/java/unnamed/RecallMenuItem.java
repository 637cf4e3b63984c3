package unnamed;

import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

/**
 * Calls an invited attendee again: offered for someone who is not in the meeting and is not
 * being called or joining, to a host, a cohost, or an attendee allowed to invite.
 */
public class RecallMenuItem implements AttendeeMenuItem {
    @Override
    public int getId() {
        return R.id.hwmconf_participant_item_redial;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_recall;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_participant_recall;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_participant_recall;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_participant_recall;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        return MenuVisibleUtil.isInviteMenuVisible(attendeeInfo);
    }

    @Override
    public boolean isHostRole(AttendeeInfo attendeeInfo) {
        return MenuVisibleUtil.isInviteMenuVisible(attendeeInfo);
    }

    @Override
    public String getSubtitle(AttendeeInfo attendeeInfo) {
        return "CONF_CONTROL_RECALL";
    }
}
