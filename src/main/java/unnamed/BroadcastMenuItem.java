/*
 * Describes the attendee-menu entry for broadcasting: the id, icon and label resources, and a
 * label pair that switches while the data-conference API reports auxiliary data. The entry is
 * visible only for an attendee already being broadcast, the host-role check goes to
 * MenuVisibleUtil, and the subtitle key flips with the broadcast state.
 */
package unnamed;

import com.huawei.hwmsdk.DataConfSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

public class BroadcastMenuItem implements AttendeeMenuItem {

    @Override
    public int getUnCheckedText() {
        // While a share runs, the label says "video" to tell it from broadcasting the share.
        return DataConfSDK.getPrivateDataConfApi().hasAuxData() ? R.string.hwmconf_broadcast_video : R.string.hwmconf_broadcast;
    }

    @Override
    public int getCheckedText() {
        return DataConfSDK.getPrivateDataConfApi().hasAuxData()
            ? R.string.hwmconf_cancel_broadcast_video : R.string.hwmconf_stop_broadcast;
    }

    @Override
    public int getTextRes() {
        // Returns the same resources as getCheckedText, so this text always matches the stop or
        // cancel label.
        return DataConfSDK.getPrivateDataConfApi().hasAuxData()
            ? R.string.hwmconf_cancel_broadcast_video : R.string.hwmconf_stop_broadcast;
    }

    @Override
    public int getId() {
        return R.id.hwmconf_participant_item_broadcast;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_broadcast;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        // A null attendee counts as not visible.
        return attendeeInfo != null ? attendeeInfo.getIsBroadcasted() : false;
    }

    @Override
    public boolean isHostRole(AttendeeInfo attendeeInfo) {
        return MenuVisibleUtil.isBroadcastMenuVisible(attendeeInfo);
    }

    @Override
    public String getSubtitle(AttendeeInfo attendeeInfo) {
        // A null attendee gives an empty key, a broadcast attendee gives the cancel key, and any
        // other attendee gives the broadcast key.
        return attendeeInfo != null
            ? (attendeeInfo.getIsBroadcasted() ? "CONF_CONTROL_CANCEL_BROADCAST"
            : "CONF_CONTROL_BROADCAST") : "";
    }
}
