/*
 * A participant-menu entry for setting an attendee as a webinar panelist. It applies only to
 * audience members while the conference is not paused, and it reports itself as not visible.
 */
package unnamed;

import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

public class SetPanelistMenuItem implements AttendeeMenuItem {


    @Override
    public boolean isHostRole(AttendeeInfo model) {
        boolean conf = NativeSDK.getConfStateApi().getConfIsPaused();
        // True only for an attendee in the audience role while the conference is not paused; any
        // other role, or a paused conference, gives false.
        return model.getRole() == ConfRole.ROLE_AUDIENCE && !conf;
    }

    @Override
    public boolean isVisible(AttendeeInfo model) {
        // Always false, whatever the attendee.
        return false;
    }

    @Override
    public String getSubtitle(AttendeeInfo model) {
        return "CONF_CONTROL_SET_PANELIST";
    }

    @Override
    public int getId() {
        return R.id.hwmconf_menu_set_panelist;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_panelist;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_webinar_set_as_panelist;
    }

    @Override
    public int getCheckedText() {
        // The checked and unchecked texts use the same string as getTextRes, so the label never
        // changes with the checked state.
        return R.string.hwmconf_webinar_set_as_panelist;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_webinar_set_as_panelist;
    }
}
