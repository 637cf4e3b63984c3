/*
 * Describes the hand-up entry of an attendee menu. Its visibility follows whether the user's hand
 * is raised, and its subtitle key switches between putting hands down and raising them. Its icon
 * depends on the handsDown flag.
 */
package unnamed;

import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

public class HandUpMenuItem implements AttendeeMenuItem {
    public boolean handsDown;

    @Override
    public boolean isVisible(AttendeeInfo myInfo) {
        return myInfo.getIsHandup();
    }

    @Override
    public boolean isHostRole(AttendeeInfo myInfo) {
        return MenuVisibleUtil.isHandupMenuVisible(myInfo);
    }

    @Override
    public String getSubtitle(AttendeeInfo myInfo) {
        return myInfo.getIsHandup() ? "CONF_CONTROL_PUT_DOWN_HANDS" : "CONF_CONTROL_RAISE_HANDS";
    }

    /**
     * Returns this so the flag can be set while building the item.
     */
    public HandUpMenuItem setHandsDown(boolean handsDown2) {
        this.handsDown = handsDown2;
        return this;
    }

    @Override
    public int getId() {
        return R.id.hwmconf_inmeeting_hands_up_toast;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_handup;
    }

    @Override
    public int getImage() {
        // Shows the participant-popup icon when handsDown is true, and the more-menu icon
        // otherwise.
        return this.handsDown ? R.drawable.hwmconf_participant_popup_handup : R.drawable.hwmconf_more_item_handup;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_put_hands_down;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_handup;
    }
}
