/*
 * Describes a per-attendee menu entry with fixed image, text and id resources, a constant
 * subtitle, and the same string for checked and unchecked states. isVisible returns false for any
 * attendee, while isHostRole decides from conference state whether the action applies to a given
 * attendee.
 */
package unnamed;

import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

/**
 * 设置取消观众
 */
public class SetAttendeeMenuItem implements AttendeeMenuItem {


    @Override
    public int getImage() {
        return R.drawable.hwmconf_webinar_set_as_attendee;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_webinar_set_as_attendee;
    }

    @Override
    public int getId() {
        return R.id.hwmconf_menu_set_attendee;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeBaseInfo) {
        return false;
    }

    @Override
    public String getSubtitle(AttendeeInfo attendeeBaseInfo) {
        return "CONF_CONTROL_SET_ATTENDEE";
    }

    @Override
    public boolean isHostRole(AttendeeInfo attendeeBaseInfo) {
        boolean isHostRole = false;
        if (attendeeBaseInfo != null) {
            ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
            boolean isChairman = selfRole == ConfRole.ROLE_COHOST || selfRole == ConfRole.ROLE_HOST;
            boolean isPaused = NativeSDK.getConfStateApi().getConfIsPaused();
            // True only when self is host or cohost, the conference is not paused, and the target
            // is someone else who can be set as audience and is currently in the conference; a
            // null attendee gives false without querying the SDK.
            if (isChairman && !isPaused && !attendeeBaseInfo.getIsSelf()
                    && attendeeBaseInfo.getCanBeSetAsAudience()
                    && attendeeBaseInfo.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF) {
                isHostRole = true;
            }
        }
        return isHostRole;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_webinar_set_as_attendee;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_webinar_set_as_attendee;
    }
}
