/*
 * Describes a deprecated menu entry for locking the meeting: it gives its view id, no image (0),
 * and the label lock when unchecked and unlock when checked.
 */
package unnamed;

import com.huawei.hwmsdk.R;

@Deprecated
public class LockParticipantItem implements ConfMenuItem {
    @Override
    public int getId() {
        return R.id.hwmconf_participant_lock_meeting;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_lock;
    }

    @Override
    public int getImage() {
        return 0;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_unlock;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_lock;
    }
}
