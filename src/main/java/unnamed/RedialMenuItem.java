package unnamed;

import android.text.TextUtils;

import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

/**
 * Participant menu entry that calls an attendee's number again; the checked, unchecked and label
 * text are the same string.
 */
public class RedialMenuItem implements AttendeeMenuItem {
    @Override
    public int getId() {
        return R.id.hwmconf_participant_item_redial;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_redial;
    }

    @Override
    public int getTextRes() {
        return R.string.conf_recall;
    }

    @Override
    public int getCheckedText() {
        return R.string.conf_recall;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.conf_recall;
    }

    @Override
    public String getSubtitle(AttendeeInfo attendeeInfo) {
        // A fixed key, as for the other call entries.
        return "CONF_CONTROL_REDIAL";
    }

    /**
     * Always false: the entry has no on/off state.
     */
    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        return false;
    }

    /**
     * Offered only to a host or cohost, for another attendee who has a number to call.
     */
    @Override
    public boolean isHostRole(AttendeeInfo attendeeInfo) {
        return attendeeInfo != null
                && !attendeeInfo.getIsSelf()
                && !TextUtils.isEmpty(attendeeInfo.getNumber())
                && MenuVisibleUtil.isSelfHostOrCohost();
    }
}
