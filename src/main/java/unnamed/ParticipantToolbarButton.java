/*
 * Supplies the resource ids for the in-meeting participants toolbar button. The checked, unchecked
 * and plain text all return the same string, so the label does not change with the button's state.
 */
package unnamed;

import com.huawei.hwmsdk.R;

/**
 * 会中参会者列表按钮
 */

public class ParticipantToolbarButton implements ConfMenuItem {

    @Override
    public int getId() {
        return R.id.hwmconf_inmeeting_participants_btn;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_toolbar_btn_participant;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_toolbar_btn_participant_str;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_toolbar_btn_participant_str;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_toolbar_btn_participant_str;
    }
}
