/*
 * A fixed resource descriptor for the share entry in the more menu. The default and unchecked
 * texts are both the start-share string, the checked text is stop-share, and the image and id are
 * constant.
 */
package unnamed;

import com.huawei.hwmsdk.R;

public class StartOrStopShareMenuItem implements ConfMenuItem {
    @Override
    public int getTextRes() {
        return R.string.hwmconf_toolbar_btn_share_str;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_toolbar_btn_share_normal;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_toolbar_btn_stop_share_str;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_toolbar_btn_share_str;
    }

    @Override
    public int getId() {
        return R.id.hwmconf_more_menu_start_or_stop_share;
    }
}
