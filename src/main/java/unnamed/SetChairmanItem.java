/*
 * Describes the set-chairman entry of an attendee menu: its view ID, one label string used as
 * checked, unchecked and general text, an icon, and a fixed subtitle key. isVisible returns false
 * for every attendee, while isHostRole defers to MenuVisibleUtil.isVideoDeviceMenuVisible.
 */
package unnamed;

import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

/**
 * 设置主持人item 对象
 */
public class SetChairmanItem implements AttendeeMenuItem {
    @Override
    public int getId() {
        return R.id.hwmconf_participant_item_set_chair;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_set_chairman;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_set_chairman;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_requestchair;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_set_chairman;
    }

    @Override
    public String getSubtitle(AttendeeInfo attendeeInfo) {
        return "CONF_CONTROL_TRANSFER_CHAIRMAN";
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        return false;
    }

    @Override
    public boolean isHostRole(AttendeeInfo attendeeInfo) {
        return MenuVisibleUtil.isVideoDeviceMenuVisible(attendeeInfo);
    }
}
