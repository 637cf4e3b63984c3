package unnamed;

import com.huawei.hwmsdk.R;

/**
 * Menu entry of the beauty setting. Its label does not change with state.
 */
public class BeautySettingItem implements ConfMenuItem {
    @Override
    public int getId() {
        return R.id.hwmconf_confsetting_beauty;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_beauty_setting;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_setting_beauty;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_setting_beauty;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_setting_beauty;
    }
}
