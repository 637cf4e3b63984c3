/*
 * Share menu item with a fixed id and image that uses the same share string for its plain, checked
 * and unchecked texts, so its label does not change with state.
 */
package unnamed;

import com.huawei.hwmsdk.R;

public class ShareMenuItem implements ConfMenuItem {

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_share;
    }

    @Override
    public int getId() {
        return R.id.hwmconf_participant_download_link_share;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_share;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_share;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_share;
    }
}
