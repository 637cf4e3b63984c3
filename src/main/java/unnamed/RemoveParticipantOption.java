/*
 * Menu entry for removing a participant: it is never visible, its host-role check defers to
 * MenuVisibleUtil, and its checked, unchecked and plain text all use the same string resource.
 */
package unnamed;

import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

/**
 * 踢出与会人
 *
 */
public class RemoveParticipantOption implements AttendeeMenuItem {
    @Override
    public boolean isVisible(AttendeeInfo attendee) {
        return false;
    }

    @Override
    public boolean isHostRole(AttendeeInfo attendee) {
        return MenuVisibleUtil.isControlMenuVisible(attendee);
    }

    @Override
    public String getSubtitle(AttendeeInfo attendee) {
        // A fixed key string, the same for every attendee, not a localized resource.
        return "CONF_CONTROL_REMOVE_PARTICIPANT";
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_remove_participant;
    }

    @Override
    public int getId() {
        return R.id.hwmconf_participant_item_remove;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_remove;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_remove_participant;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_remove_participant;
    }
}
