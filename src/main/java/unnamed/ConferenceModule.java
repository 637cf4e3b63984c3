/*
 * Attendee menu item for changing a nickname. It supplies fixed string, id and drawable resources,
 * the fixed subtitle key "CONF_CONTROL_CHANGE_NICK_NAME", and a host check delegated to
 * MenuVisibleUtil. Its visibility depends on the local user's role and a conference setting.
 */
package unnamed;

import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

public class ConferenceModule implements AttendeeMenuItem {
    @Override
    public int getCheckedText() {
        return R.string.hwmconf_change_nick_name;
    }

    @Override
    public int getId() {
        return R.id.hwmconf_menu_rename;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_rename;
    }

    @Override
    public String getSubtitle(AttendeeInfo attendeeInfo) {
        return "CONF_CONTROL_CHANGE_NICK_NAME";
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_change_nick_name;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_change_nick_name;
    }

    @Override
    public boolean isHostRole(AttendeeInfo attendeeInfo) {
        return MenuVisibleUtil.isHostControlVisible(attendeeInfo);
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        // The attendee argument is ignored here. The item shows when the local user is host or
        // co-host, or whenever the conference allows renaming; otherwise it is hidden.
        boolean isHost;
        ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
        if (selfRole == ConfRole.ROLE_COHOST || selfRole == ConfRole.ROLE_HOST) {
            isHost = true;
        } else {
            isHost = false;
        }
        boolean confIsAllowRename = NativeSDK.getConfStateApi().getConfIsAllowRename();
        if (isHost || confIsAllowRename) {
            return true;
        }
        return false;
    }
}
