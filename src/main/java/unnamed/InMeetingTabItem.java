/*
 * A participant-list tab whose title is the localized "in meeting" label followed by a count in
 * parentheses. showTabs takes the count from the conference's video attendee size, and selectTab
 * refreshes the title after the base class selects the tab.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;

public class InMeetingTabItem extends TabItemHolder {
    @Override
    public void showTabs() {
        AttendeeSizeInfo attendeeSizeInfo = NativeSDK.getConfStateApi().getConfAttendeeSize();
        int num;
        // If the SDK has no size information, the count is 0 and the title ends in "(0)".
        if (attendeeSizeInfo == null) {
            num = 0;
        } else {
            num = attendeeSizeInfo.getVideoAttendeeSize();
        }
        selectTab(num);
    }

    @Override
    public void selectTab(int inMeetingCount) {
        super.selectTab(inMeetingCount);
        updateTabTitle(inMeetingCount);
    }

    public final void updateTabTitle(int size) {
        HCLog.info("InMeetingTab", "updateTabCount: " + size);
        // For a count of 5, the title is the label text followed by "(5)".
        setTitle(new StringBuilder().append(AppContextHolder.getContext()
                .getString(R.string.hwmconf_participant_list_option_meeting)).append("(").append(size).append(")"));
    }

    @Override
    public int getTabMode() {
        return R.id.hwmconf_in_meeting_tab;
    }

}
