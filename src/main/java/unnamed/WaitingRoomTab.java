/*
 * Tab for the waiting-room list whose title shows a localized label followed by the count in
 * parentheses.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;

public class WaitingRoomTab extends TabItemHolder {
    /**
     * Builds the title as label + "(" + i + ")"; for example, i = 3 gives the label followed by
     * (3). The count is logged on every call.
     */
    public final void updateTabCount(int i) {
        HCLog.info("WaitingRoomTab", "updateTabCount: " + i);
        StringBuilder sb = new StringBuilder();
        sb.append(AppContextHolder.getContext().getString(R.string.hwmconf_participant_list_option_waiting));
        sb.append("(");
        sb.append(i);
        sb.append(")");
        setTitle(sb);
    }

    @Override
    public void selectTab(int i) {
        super.selectTab(i);
        updateTabCount(i);
    }

    @Override
    public void showTabs() {
        // The waiting-attendee count from NativeSDK is the value selectTab forwards to both the
        // superclass and updateTabCount.
        selectTab(NativeSDK.getConfStateApi().getWaitingAttendeeSize());
    }

    @Override
    public int getTabMode() {
        return R.id.hwmconf_waiting_tab;
    }
}
