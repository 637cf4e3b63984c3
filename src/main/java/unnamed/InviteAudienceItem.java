/*
 * Menu entry for the invite-audience button. Checked, unchecked and label text all use the same
 * string resource, and getImage returns 0 instead of a resource id.
 */
package unnamed;

import com.huawei.hwmsdk.R;

public class InviteAudienceItem implements ConfMenuItem {
    @Override
    public int getCheckedText() {
        return R.string.hwmconf_invite_audience;
    }

    @Override
    public int getId() {
        return R.id.hwmconf_inmeeting_invite_audience_btn;
    }

    @Override
    public int getImage() {
        return 0;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_invite_audience;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_invite_audience;
    }
}
