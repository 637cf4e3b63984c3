/*
 * Supplies fixed resource ids for a conference menu entry: its view id, its icon, and one string
 * used as its label and as both its checked and unchecked text.
 */
package unnamed;

import com.huawei.hwmsdk.R;

/**
 * Add participant menu item implementation
 *
 */
public class AddParticipantMenuItem implements ConfMenuItem {
    @Override
    public int getId() {
        return R.id.hwmconf_participant_participants_add;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_add_participant;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_contacts;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_contacts;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_contacts;
    }
}
