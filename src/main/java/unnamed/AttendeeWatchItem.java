/*
 * Describes the attendee menu entry for locking the watched view onto one participant: its id,
 * icon and checked and unchecked labels, plus per-attendee state read from the shared
 * ConfUiConfig.
 */
package unnamed;

import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

public class AttendeeWatchItem implements AttendeeMenuItem {
    @Override
    public int getCheckedText() {
        // The checked text and getTextRes both resolve to the cancel-watch string.
        return R.string.hwmconf_cancel_select_watch;
    }

    @Override
    public int getId() {
        return R.id.hwmconf_participant_item_watch;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_requestwatch;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_cancel_select_watch;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_select_watch;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        // Checked when the watch-locked user id equals this attendee's user id.
        return ConfUiConfig.getInstance().getWatchLockedUserId() == attendeeInfo.getUserId();
    }

    @Override
    public boolean isHostRole(AttendeeInfo attendeeInfo) {
        // The result comes entirely from MenuVisibleUtil's select-watch visibility rule for this
        // attendee.
        return MenuVisibleUtil.isSelectWatchMenuVisible(attendeeInfo);
    }

    @Override
    public String getSubtitle(AttendeeInfo attendeeInfo) {
        // Returns a key, not display text: the cancel key when watch is locked to this attendee,
        // otherwise the watch key.
        if (ConfUiConfig.getInstance().getWatchLockedUserId() == attendeeInfo.getUserId()) {
            return "CONF_CONTROL_CANCEL_WATCH";
        }
        return "CONF_CONTROL_WATCH";
    }
}
