/*
 * Reports the waiting-list option's string resource id through count(), and always reports itself
 * as selectable.
 */
package unnamed;

import com.huawei.hwmsdk.R;

public class WaitingListOption implements CountProvider {
    @Override
    public int count() {
        return R.string.hwmconf_participant_list_option_waiting;
    }

    public boolean isSelectable() {
        return true;
    }
}
