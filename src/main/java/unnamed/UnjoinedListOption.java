package unnamed;

import com.huawei.hwmsdk.R;

/**
 * The header of the not-joined section of the participant list; like WaitingListOption, count()
 * returns the label's string resource id and the section can be folded.
 */
public class UnjoinedListOption implements CountProvider {
    @Override
    public int count() {
        return R.string.hwmconf_participant_list_option_absent;
    }

    public boolean isSelectable() {
        return true;
    }
}
