/*
 * Conference toolbar menu entry with fixed resources for the hands button; getCheckedText and
 * getTextRes give the same hand-up string, getUnCheckedText the put-hands-down string.
 */
package unnamed;

import com.huawei.hwmsdk.R;

public class HandsUpMenuItem implements ConfMenuItem {
    @Override
    public int getId() {
        return R.id.hwmconf_menu_hands;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_toolbar_btn_hands_up;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_handup;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_put_hands_down;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_handup;
    }
}
