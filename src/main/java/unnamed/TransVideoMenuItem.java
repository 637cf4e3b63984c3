/*
 * Toolbar item for the trans-video action, with fixed id, icon and label resources.
 */
package unnamed;

import com.huawei.hwmsdk.R;

public class TransVideoMenuItem implements ConfMenuItem {
    @Override
    public int getId() {
        return R.id.hwmconf_menu_trans_video;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_trans_video;
    }

    /**
     * Checked and unchecked states return the same label, so toggling never changes the text.
     */
    @Override
    public int getCheckedText() {
        return R.string.hwmconf_trans_video;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_trans_video;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_toolbar_btn_trans_video;
    }
}
