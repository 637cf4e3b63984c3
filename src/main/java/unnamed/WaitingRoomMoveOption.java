/*
 * Menu entry for moving a participant to the waiting room, with a fixed id, label, icon and
 * subtitle key. One string is used for both checked and unchecked text. isVisible returns false
 * for every participant, while isHostRole defers to
 * MenuVisibleUtil.isMoveToWaitingRoomMenuVisible.
 */
package unnamed;

import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

public class WaitingRoomMoveOption implements AttendeeMenuItem {
    @Override
    public String getSubtitle(AttendeeInfo participant) {
        return "CONF_CONTROL_MOVE_TO_WAITING_ROOM";
    }

    @Override
    public int getId() {
        return R.id.hwmconf_participant_item_move_to_waiting_room;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_waiting_room_move_to_waiting_room;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_move_to_waitingroom;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_waiting_room_move_to_waiting_room;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_waiting_room_move_to_waiting_room;
    }

    @Override
    public boolean isVisible(AttendeeInfo participant) {
        return false;
    }

    @Override
    public boolean isHostRole(AttendeeInfo participant) {
        // The role check reuses the menu-visibility rule from MenuVisibleUtil rather than testing
        // a role here.
        return MenuVisibleUtil.isMoveToWaitingRoomMenuVisible(participant);
    }
}
