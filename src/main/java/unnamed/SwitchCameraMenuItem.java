/*
 * Supplies the switch-camera entry of the conference menu: a fixed ID and icon, plus the same
 * string resource for checked, unchecked and default text, so the label does not change with
 * state.
 */
package unnamed;

import com.huawei.hwmsdk.R;

public class SwitchCameraMenuItem implements ConfMenuItem {
    @Override
    public int getId() {
        return R.id.hwmconf_more_menu_switch_camera;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_switch_camera;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_more_item_switch_camera;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_switch_camera;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_switch_camera;
    }
}
