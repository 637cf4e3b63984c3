/*
 * Participant bottom menu item for putting hands down; it uses the same string for checked,
 * unchecked and normal text and returns 0 as its image.
 */
package unnamed;

import com.huawei.hwmsdk.R;

public class HandsDownItem implements ConfMenuItem {
    @Override
    public int getCheckedText() {
        return R.string.hwmconf_put_hands_down;
    }

    @Override
    public int getId() {
        return R.id.hwmconf_participant_bottom_hands_down;
    }

    @Override
    public int getImage() {
        return 0;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_put_hands_down;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_put_hands_down;
    }
}
