/*
 * Describes a participant menu action by resource ids. It has no image (0), and the checked and
 * unchecked labels are the same string, so its text never changes with state.
 */
package unnamed;

import com.huawei.hwmsdk.R;

public class MuteAllMenuItem implements ConfMenuItem {
    @Override
    public int getId() {
        return R.id.hwmconf_participant_unmute_all;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_cancel_mute_all;
    }

    @Override
    public int getImage() {
        return 0;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_cancel_mute_all;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_cancel_mute_all;
    }
}
