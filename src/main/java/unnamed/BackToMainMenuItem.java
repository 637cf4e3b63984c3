/*
 * Describes the "return to main room" entry of the attendee menu. isHostRole returns true only in
 * breakout-conference mode, and then either for a host or co-host or when the breakout settings
 * allow returning; the remaining methods return fixed resources, no image, no subtitle and false
 * for isVisible.
 */
package unnamed;

import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiMode;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.AllowReturnType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.BreakoutConfBasicSetting;

public class BackToMainMenuItem implements AttendeeMenuItem {

    @Override
    public boolean isHostRole(AttendeeInfo attendeeInfo) {
        // Outside breakout mode the item never qualifies, whatever the role.
        if (ConfUiModeHolder.getConfUiMode() != ConfUiMode.MODE_BREAK_OUT_CONF) {
            return false;
        }

        // Host and co-host qualify without consulting the breakout settings.
        if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST || NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_COHOST) {
            return true;
        }

        BreakoutConfBasicSetting setting = NativeSDK.getConfStateApi().getBreakoutConfSetting();
        if (setting != null) {
            // Other roles qualify only when allowReturn equals ALLOW_RETURN; a missing settings
            // object counts as not allowed.
            return setting.getAllowReturn() == AllowReturnType.ALLOW_RETURN;
        } else {
            HCLog.info("BackToMainConfMenu", "BreakoutPureSettingInfo null");
            return false;
        }
    }

    @Override
    public int getId() {
        return R.id.hwmconf_ctrl_back_to_main_conf;
    }

    @Override
    public int getImage() {
        // Zero means the item supplies no image resource.
        return 0;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_breakoutrooms_return_to_mainroom;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        // Returns false for every attendee.
        return false;
    }

    @Override
    public String getSubtitle(AttendeeInfo attendeeInfo) {
        return null;
    }

    @Override
    public int getCheckedText() {
        // Checked and unchecked texts both use the same string, so the label does not change with
        // state.
        return R.string.hwmconf_breakoutrooms_return_to_mainroom;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_breakoutrooms_return_to_mainroom;
    }

}
