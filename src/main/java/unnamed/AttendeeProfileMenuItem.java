/*
 * A menu entry for an attendee's profile. Its three text getters all return the same string
 * resource, and it has no image (0). It reports a host role and is never visible for any attendee.
 */
package unnamed;

import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

public class AttendeeProfileMenuItem implements AttendeeMenuItem {
    @Override
    public int getId() {
        return R.id.hwmconf_menu_attendee_profile;
    }

    @Override
    public int getImage() {
        return 0;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_attendee_profile;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_attendee_profile;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_attendee_profile;
    }

    @Override
    public String getSubtitle(AttendeeInfo attendeeInfo) {
        // A fixed key string is returned for every attendee. The attendeeInfo argument is not
        // read.
        return "CONF_CONTROL_ATTENDEE_PROFILE";
    }

    @Override
    public boolean isHostRole(AttendeeInfo attendeeInfo) {
        return true;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        return false;
    }
}
