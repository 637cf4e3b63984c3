/*
 * Describes an attendee menu entry for allowing or blocking speech by webinar audience members,
 * using fixed string, id and drawable resources. Each attendee check needs a non-null attendee
 * whose role is audience. Visibility also requires that speaking is already allowed. The host-role
 * check instead requires that the conference is not paused.
 */
package unnamed;

import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

public class AllowSpeakMenuItem implements AttendeeMenuItem {

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_webinar_allow_speak;
    }

    @Override
    public int getId() {
        return R.id.hwmconf_menu_allow_speak_or_not;
    }

    @Override
    public boolean isVisible(AttendeeInfo info) {
        return info != null
            && (info.getRole() == ConfRole.ROLE_AUDIENCE
                && info.getAllowSpeaking()
            );
    }

    @Override
    public boolean isHostRole(AttendeeInfo info) {
        return info != null
            && (info.getRole() == ConfRole.ROLE_AUDIENCE
                && !NativeSDK.getConfStateApi().getConfIsPaused()
            );
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_webinar_block_speak;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_webinar_block_speak;
    }

    @Override
    public String getSubtitle(AttendeeInfo info) {
        // Returns a key for the opposite of the current state: an audience member who may speak
        // gets the no-speak key, and one who may not gets the allow-speak key. A null or
        // non-audience attendee gives the empty string.
        return info != null
                && info.getRole() == ConfRole.ROLE_AUDIENCE
                ? (info.getAllowSpeaking() ? "CONF_CONTROL_NO_SPEAK" : "CONF_CONTROL_ALLOW_SPEAK") : "";
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_webinar_allow_speak;
    }
}
