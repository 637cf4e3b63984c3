/*
 * Participant-menu item for setting or cancelling a co-host. It returns fixed resource ids for its
 * id, texts and icon, and decides each attendee's case from their role and MenuVisibleUtil.
 */
package unnamed;

import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

/**
 * 设置/取消联席主持人菜单项
 *
 */
public class CoHostMenuItem implements AttendeeMenuItem {

    @Override
    public int getId() {
        return R.id.hwmconf_participant_item_set_cohost;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_rescinded_co_host;
    }

    @Override
    public String getSubtitle(AttendeeInfo attendeeInfo) {
        // Returns the same constant key for every attendee; the argument is never read.
        return "CONF_CONTROL_SET_OR_CANCLE_COHOST";
    }

    @Override
    public boolean isHostRole(AttendeeInfo attendeeInfo) {
        // Delegates entirely to MenuVisibleUtil.isSetAsCohostMenuVisible with the same attendee.
        return MenuVisibleUtil.isSetAsCohostMenuVisible(attendeeInfo);
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        // True only when the attendee's role is exactly ROLE_COHOST; every other role, host
        // included, gives false.
        return attendeeInfo.getRole() == ConfRole.ROLE_COHOST;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_set_co_host;
    }

    @Override
    public int getCheckedText() {
        // The checked state shows the rescind text, the same resource getTextRes returns, and the
        // unchecked state shows the set text.
        return R.string.hwmconf_rescinded_co_host;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_setcohost;
    }
}
