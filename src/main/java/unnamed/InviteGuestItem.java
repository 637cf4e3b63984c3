/*
 * Conference menu entry for inviting a guest, with a fixed id, no image, and the same label
 * whether checked or not.
 */
package unnamed;

import com.huawei.hwmsdk.R;

public class InviteGuestItem implements ConfMenuItem {
    @Override
    public int getId() {
        return R.id.hwmconf_inmeeting_invite_guest_btn;
    }

    @Override
    public int getImage() {
        // Zero is not a valid resource id, so this entry carries no drawable.
        return 0;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_invite_guest;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_invite_guest;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_invite_guest;
    }
}
