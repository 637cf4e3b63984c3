/*
 * Attendee menu item for leaving the conference and logging out. It is never visible and has no
 * subtitle or image, and it uses one string resource for its checked, unchecked and label text;
 * its host-role check depends only on the login state in LoginStatusCache.
 */
package unnamed;

import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

public class LeaveConfControl implements AttendeeMenuItem {
    @Override
    public boolean isVisible(AttendeeInfo memberInfo) {
        return false;
    }

    @Override
    public boolean isHostRole(AttendeeInfo memberInfo) {
        return LoginStatusCache.isWeworkLogin();
    }

    @Override
    public String getSubtitle(AttendeeInfo memberInfo) {
        return null;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_leave_conf_and_logout;
    }

    @Override
    public int getId() {
        return R.id.hwmconf_ctrl_leave_conf_and_logout;
    }

    @Override
    public int getImage() {
        return 0;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_leave_conf_and_logout;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_leave_conf_and_logout;
    }
}
