package unnamed;

import com.huawei.hwmsdk.R;

/**
 * The toolbar's microphone button, first in every toolbar list (ToolbarMenuType.MIC_MENU); the toolbar's click
 * and mic-state code find it by the mic button's id. Its label does not change with state.
 */
public class AudioSettingItem implements ConfMenuItem {
    @Override
    public int getId() {
        return R.id.hwmconf_inmeeting_mic_btn;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_audio_setting;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_conf_select_audio;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_conf_select_audio;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_conf_select_audio;
    }
}
