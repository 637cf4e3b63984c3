/*
 * Menu entry for ending the conference. It is hidden for every attendee, and its host check reads
 * the local user's own role from the SDK, ignoring the attendee passed in. One string resource
 * serves as its checked, unchecked and plain text.
 */
package unnamed;

import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

public class EndConfMenuItem implements AttendeeMenuItem {
    @Override
    public boolean isVisible(AttendeeInfo attendee) {
        return false;
    }

    @Override
    public boolean isHostRole(AttendeeInfo attendee) {
        // Compares the local user's role with ROLE_HOST, so only a host gets true; a cohost does
        // not.
        return NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;
    }

    @Override
    public String getSubtitle(AttendeeInfo attendee) {
        return null;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_pop_item_end_conf;
    }

    @Override
    public int getId() {
        return R.id.hwmconf_ctrl_end_conf;
    }

    @Override
    public int getImage() {
        return 0;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_pop_item_end_conf;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_pop_item_end_conf;
    }
}
