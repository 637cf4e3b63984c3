/*
 * Supplies a fixed attendee-menu entry for leaving the conference, whose label depends on the join
 * status read from the native SDK. The three text getters share one rule: a guest still waiting
 * before the conference starts gets the leave-waiting string, and everyone else gets the plain
 * leave-conference string. The entry always reports itself as not visible, with no image or
 * subtitle, and always claims the host role.
 */
package unnamed;

import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

public class LeaveConfPopItem implements AttendeeMenuItem {
    @Override
    public int getId() {
        return R.id.hwmconf_ctrl_leave_conf;
    }

    @Override
    public int getTextRes() {
        // The status is queried again on every call, so the label follows join-state changes
        // without caching anything.
        if (NativeSDK.getConfStateApi().getJoinStatus() == JoinStatusType.JOIN_STATUS_GUEST_WAITING_BEFORE_CONF) {
            return R.string.hwmconf_joinbeforehost_leave_waiting;
        } else {
            return R.string.hwmconf_pop_item_leave_conf;
        }
    }

    @Override
    public int getCheckedText() {
        if (NativeSDK.getConfStateApi().getJoinStatus() == JoinStatusType.JOIN_STATUS_GUEST_WAITING_BEFORE_CONF) {
            return R.string.hwmconf_joinbeforehost_leave_waiting;
        } else {
            return R.string.hwmconf_pop_item_leave_conf;
        }
    }

    @Override
    public int getUnCheckedText() {
        if (NativeSDK.getConfStateApi().getJoinStatus() == JoinStatusType.JOIN_STATUS_GUEST_WAITING_BEFORE_CONF) {
            return R.string.hwmconf_joinbeforehost_leave_waiting;
        } else {
            return R.string.hwmconf_pop_item_leave_conf;
        }
    }

    @Override
    public int getImage() {
        return 0;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        return false;
    }

    @Override
    public String getSubtitle(AttendeeInfo attendeeInfo) {
        return null;
    }

    @Override
    public boolean isHostRole(AttendeeInfo attendeeInfo) {
        return true;
    }
}
