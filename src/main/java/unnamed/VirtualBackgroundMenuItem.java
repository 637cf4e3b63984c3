/*
 * Describes one fixed menu entry by returning compiled resource ids: a view id, a drawable, and
 * the same string for the label, checked and unchecked text.
 */
package unnamed;

import com.huawei.hwmsdk.R;

public class VirtualBackgroundMenuItem implements ConfMenuItem {
    @Override
    public int getId() {
        return R.id.hwmconf_inmeeting_virtual_bg;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_virtual_background;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_virtual_background;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_virtual_background;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_virtual_bg;
    }
}
