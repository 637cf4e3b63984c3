package unnamed;

import com.huawei.hwmsdk.R;

/**
 * The in-meeting menu entry that opens the participant permission settings. The breakout-room UI
 * leaves it out.
 */
public class ParticipantPermissionItem implements ConfMenuItem {
    @Override
    public int getId() {
        return R.id.hwmconf_inmeeting_participant_permission;
    }

    @Override
    public int getImage() {
        // 0 means no image.
        return 0;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_setting_participant_permission;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_setting_participant_permission;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_setting_participant_permission;
    }
}
