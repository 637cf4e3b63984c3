/*
 * Describes the hang-up entry of the participant menu: a fixed subtitle key, an id, an icon, and
 * one string resource used for checked, unchecked and plain text.
 */
package unnamed;

import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

public class HangUpPopupItem implements AttendeeMenuItem {

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        // Returns false for every attendee, whatever isHostRole reports.
        return false;
    }

    @Override
    public boolean isHostRole(AttendeeInfo attendeeInfo) {
        // Reuses the mute-other visibility rule from MenuVisibleUtil.
        return MenuVisibleUtil.isMuteOtherMenuVisible(attendeeInfo);
    }

    @Override
    public String getSubtitle(AttendeeInfo attendeeInfo) {
        return "CONF_CONTROL_HANG_UP";
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_hang_up;
    }

    @Override
    public int getId() {
        return R.id.hwmconf_participant_item_hang_up;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_hangup;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_hang_up;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_hang_up;
    }
}
