/*
 * Menu entry in the conference "more" menu that switches audio to video; the checked and unchecked
 * labels both return the same video string, so the caption never changes with the entry's state.
 */
package unnamed;

import com.huawei.hwmsdk.R;

public class AudioToVideoMenuItem implements ConfMenuItem {
    @Override
    public int getId() {
        return R.id.hwmconf_more_menu_audio_to_video;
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
        return R.drawable.hwmconf_toolbar_btn_trans_video;
    }
}
