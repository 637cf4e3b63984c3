/*
 * Describes one conference menu entry through resource IDs. Its ID is the in-meeting invite button
 * and its image is the invite drawable. Every text getter returns the same invite-participant
 * string.
 */
package unnamed;

import com.huawei.hwmsdk.R;

public class KickMenuItem implements ConfMenuItem {
    @Override
    public int getCheckedText() {
        return R.string.hwmconf_invite_participant;
    }

    @Override
    public int getId() {
        return R.id.hwmconf_inmeeting_invite_btn;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_more_item_invite;
    }

@Override
    public int getTextRes() {
        return R.string.hwmconf_invite_participant;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_invite_participant;
    }
}
