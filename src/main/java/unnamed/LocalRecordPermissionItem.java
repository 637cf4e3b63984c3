/*
 * Attendee menu item that grants or revokes local recording permission. Its subtitle switches on
 * whether the given attendee already holds that permission.
 */
package unnamed;

import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

public class LocalRecordPermissionItem implements AttendeeMenuItem {
    @Override
    public int getId() {
        return R.id.hwmconf_participant_item_local_record;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_record_grant_permission;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_record_cancel_permission;
    }

    @Override
    public String getSubtitle(AttendeeInfo infoSdk) {
        if (infoSdk != null) {
            // The subtitle key names the action to offer: cancel when the attendee holds the
            // permission, grant otherwise.
            return infoSdk.getHasLocalRecordPermission() ? "CONF_CONTROL_LOCAL_RECORD_CANCEL" : "CONF_CONTROL_LOCAL_RECORD_GRANT";
        }
        // A null attendee gives an empty subtitle.
        return "";
    }

    @Override
    public boolean isVisible(AttendeeInfo infoSdk) {
        // Shown only for a non-null attendee that already holds the permission.
        return infoSdk != null && infoSdk.getHasLocalRecordPermission();
    }

    @Override
    public boolean isHostRole(AttendeeInfo infoSdk) {
        return MenuVisibleUtil.isLocalRecordMenuVisible(infoSdk);
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_record_grant_permission;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_record_grant_permission;
    }
}
