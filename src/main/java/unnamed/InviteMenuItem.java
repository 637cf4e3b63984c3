package unnamed;

import com.huawei.hwmsdk.R;

/**
 * The toolbar's invite button (ConfToolbar.replaceInviteButton puts it back in the invite slot);
 * the checked and unchecked states share one label.
 */
public class InviteMenuItem implements ConfMenuItem {
    @Override
    public int getId() {
        return R.id.hwmconf_menu_invite;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_invite_member;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_toolbar_btn_invite_str;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_toolbar_btn_invite_str;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_toolbar_btn_invite_str;
    }
}
