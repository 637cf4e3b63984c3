/*
 * Describes a report entry for the participant menu, giving its menu id, label, icon and fixed
 * subtitle, and keeps the entry hidden for every attendee.
 */
package unnamed;

import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

public class AttendeeReportItem implements AttendeeMenuItem {
    @Override
    public int getId() {
        return R.id.hwmconf_participant_item_report;
    }

    @Override
    public String getSubtitle(AttendeeInfo attendeeInfo) {
        return "CONF_REPORT";
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_report;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_report_warning;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_report;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_report;
    }

    @Override
    public boolean isVisible(AttendeeInfo info) {
        // Always false, so the entry is never shown, whatever isHostRole returns.
        return false;
    }

    @Override
    public boolean isHostRole(AttendeeInfo attendeeInfo) {
        // True only for a non-null attendee who is not the local user. A null attendee yields
        // false.
        return attendeeInfo != null && !attendeeInfo.getIsSelf();
    }
}
