package unnamed;

import com.huawei.hwmsdk.R;

/**
 * The toolbar's raise-hand button. The checked state offers to put the hand down again.
 */
public class RaiseHandMenuItem implements ConfMenuItem {
    @Override
    public int getId() {
        return R.id.hwmconf_menu_raise_hand;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_toolbar_btn_hands_up;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_handup;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_put_hands_down;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_handup;
    }
}
