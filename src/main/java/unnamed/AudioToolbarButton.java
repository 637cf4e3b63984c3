/*
 * Supplies a menu item's resource IDs: one ID, one image, and one text resource reused for the
 * plain, checked and unchecked states.
 */
package unnamed;

import com.huawei.hwmsdk.R;

public class AudioToolbarButton implements ConfMenuItem{

    @Override
    public int getId() {
        return R.id.hwmconf_inmeeting_connect_audio;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_toolbar_btn_howling_mic_mute;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_conf_select_audio;
    }

    /**
     * Checked and unchecked text match, so toggling never changes the label.
     */
    @Override
    public int getCheckedText() {
        return R.string.hwmconf_conf_select_audio;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_conf_select_audio;
    }
}
