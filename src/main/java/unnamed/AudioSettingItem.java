package unnamed;

import com.huawei.hwmsdk.R;

/**
 * Menu entry that lets the user pick the audio device. Its label does not change with state.
 */
public class AudioSettingItem implements MenuItem2 {
    @Override
    public int getId() {
        return R.id.hwmconf_inmeeting_audio_setting;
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
