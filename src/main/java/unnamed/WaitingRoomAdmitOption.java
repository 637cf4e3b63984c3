/*
 * Menu entry for admitting a participant from the waiting room, with a fixed id, label, icon and
 * subtitle key. The same string serves as checked and unchecked text. isVisible returns false for
 * every participant, and isHostRole is true only when the participant's role is ROLE_WAITING.
 */
package unnamed;

import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

public class WaitingRoomAdmitOption implements AttendeeMenuItem {

    @Override
    public String getSubtitle(AttendeeInfo participant) {
        return "CONF_CONTROL_WAITING_ROOM_ADMIT";
    }

    @Override
    public int getId() {
        return R.id.hwmconf_participant_item_admit;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_waiting_room_admit;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_admit;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_waiting_room_admit;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_waiting_room_admit;
    }

    @Override
    public boolean isVisible(AttendeeInfo participant) {
        return false;
    }

    @Override
    public boolean isHostRole(AttendeeInfo participant) {
        // participant must be non-null, since getRole is called on it directly.
        return participant.getRole() == ConfRole.ROLE_WAITING;
    }
}
