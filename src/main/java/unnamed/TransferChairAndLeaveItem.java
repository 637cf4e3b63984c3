/*
 * Attendee menu item for transferring the host role and leaving, identified by its id and text
 * resources. isHostRole combines the local role, the attendee count and a ConfUI flag. isVisible
 * always returns false, the image is 0 and the subtitle is null.
 */
package unnamed;

import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;

public class TransferChairAndLeaveItem implements AttendeeMenuItem {
    @Override // unnamed.AttendeeMenuItem
    public int getImage() {
        return 0;
    }

    @Override // unnamed.AttendeeMenuItem
    public boolean isHostRole(AttendeeInfo attendeeInfo) {
        // True only when the local user is host, at least two attendees are counted and
        // ConfUI.isRecordingEnabled() holds; the attendeeInfo argument is not consulted.
        if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST && getAttendeeCount() >= 2 && ConfUI.isRecordingEnabled()) {
            return true;
        }
        return false;
    }

    /**
     * Sums video and audio attendees, so 3 video plus 2 audio gives 5; a null size info counts as
     * 0, which makes isHostRole false.
     */
    public final int getAttendeeCount() {
        AttendeeSizeInfo confAttendeeSize = NativeSDK.getConfStateApi().getConfAttendeeSize();
        if (confAttendeeSize != null) {
            return confAttendeeSize.getVideoAttendeeSize() + confAttendeeSize.getAudioAttendeeSize();
        }
        return 0;
    }

    @Override // unnamed.AttendeeMenuItem
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        return false;
    }

    @Override // unnamed.AttendeeMenuItem
    public int getTextRes() {
        return R.string.hwmconf_set_host_leave_item;
    }

    @Override // unnamed.AttendeeMenuItem
    public int getId() {
        return R.id.hwmconf_ctrl_trans_chair_and_leave_conf;
    }

    /**
     * Checked and unchecked text both return the same string as getTextRes.
     */
    @Override // unnamed.AttendeeMenuItem
    public int getCheckedText() {
        return R.string.hwmconf_set_host_leave_item;
    }

    @Override // unnamed.AttendeeMenuItem
    public int getUnCheckedText() {
        return R.string.hwmconf_set_host_leave_item;
    }

    @Override // unnamed.AttendeeMenuItem
    public String getSubtitle(AttendeeInfo attendeeInfo) {
        return null;
    }
}
