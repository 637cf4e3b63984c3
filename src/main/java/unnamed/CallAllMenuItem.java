/*
 * Supplies resource ids for a participant menu entry; one string serves as its label, its checked
 * text and its unchecked text.
 */
package unnamed;

import com.huawei.hwmsdk.R;

/**
 * 全员呼叫菜单项
 *
 */
public class CallAllMenuItem implements ConfMenuItem {

    @Override
    public int getId() {
        return R.id.hwmconf_participant_call_all;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_call_all;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_call_all;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_call_all;
    }

    @Override
    public int getImage() {
        // Zero is not a valid Android resource id, so no icon is supplied.
        return 0;
    }
}
