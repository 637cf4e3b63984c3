package unnamed;

import com.huawei.hwmsdk.R;

/**
 * The participant list's "mute all" button; the list marks it activated while everyone is muted.
 */
public class MuteAllToolbarItem implements ConfMenuItem {
    @Override
    public int getId() {
        return R.id.hwmconf_participant_mute_all;
    }

    @Override
    public int getImage() {
        // 0 means no image.
        return 0;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_mute_all;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_mute_all;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_mute_all;
    }
}
