/*
 * Menu entry with fixed resource ids for the in-meeting vote button. The default, checked and
 * unchecked texts all use the same string, so the label stays the same whatever the checked state.
 */
package unnamed;

import com.huawei.hwmsdk.R;

public class InMeetingVoteMenuItem implements ConfMenuItem {

    @Override
    public int getId() {
        return R.id.hwmconf_inmeeting_vote_btn;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_vote_guest_button;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_more_item_vote;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_vote_guest_button;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_vote_guest_button;
    }
}
