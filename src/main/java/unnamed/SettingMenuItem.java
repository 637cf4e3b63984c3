/*
 * Supplies fixed resource ids for the in-meeting settings entry of a conference menu: its id, its
 * icon and one label string, which serves as the normal, checked and unchecked text alike.
 */
package unnamed;

import com.huawei.hwmsdk.R;

public class SettingMenuItem implements ConfMenuItem {
    @Override
    public int getId() {
        return R.id.hwmconf_inmeeting_conf_setting;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_more_item_setting;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_set_fixed;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_set_fixed;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_set_fixed;
    }
}
