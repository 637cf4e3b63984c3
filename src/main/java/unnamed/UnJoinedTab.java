/*
 * A tab for attendees not in the conference, whose title shows their count. For count 3 the title
 * is the hwmconf_participant_list_option_absent string followed by (3). showTabs selects it with a
 * count of 0.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

public class UnJoinedTab extends TabItemHolder {

    /**
     * @param count 未入会与会者数量
     */
    @Override
    public void selectTab(int count) {
        super.selectTab(count);
        updateTabCount(count);
    }

    @Override
    public void showTabs() {
        selectTab(0);
    }

    @Override
    public int getTabMode() {
        return R.id.hwmconf_not_in_conf_tab;
    }

    public final void updateTabCount(int count) {
        HCLog.info("UnJoinedTab", "updateTabCount: " + count);
        // There is no space before the parenthesis, and the count is not clamped, so -1 shows as
        // (-1).
        setTitle(new StringBuilder().append(AppContextHolder.getContext().getString(R.string.hwmconf_participant_list_option_absent))
                .append("(").append(count).append(")"));
    }
}
