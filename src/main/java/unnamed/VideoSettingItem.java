package unnamed;

import com.huawei.hwmsdk.R;

/**
 * The video settings entry of the settings list. Its label does not change with state.
 */
public class VideoSettingItem implements ConfMenuItem {
    @Override
    public int getId() {
        return R.id.hwmconf_setting_item_video;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_video;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_video;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_video;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_setting_video;
    }
}
