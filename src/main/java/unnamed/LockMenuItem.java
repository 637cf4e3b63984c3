/*
 * Fixed menu item for locking the meeting, with constant id and text resources and no image.
 */
package unnamed;

import com.huawei.hwmsdk.R;

public class LockMenuItem implements ConfMenuItem {

    @Override
    public int getId() {
        return R.id.hwmconf_participant_lock_meeting;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_lock;
    }

    /**
     * Checked shows the unlock text; unchecked shows lock, the same as getTextRes.
     */
    @Override
    public int getCheckedText() {
        return R.string.hwmconf_unlock;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_lock;
    }

    @Override
    public int getImage() {
        return 0;
    }

}
