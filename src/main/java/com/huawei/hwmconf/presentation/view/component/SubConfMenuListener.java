/*
 * Handles a choice in a sub-meeting's popup menu. The index captured when the menu was built and
 * the item's string tag pick which CycleConfList listener method to call, and the choice is also
 * recorded as a tracking event. The listener is read from the list at click time.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.EventTracker;
import unnamed.PopItemClickListener;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmconf.presentation.view.enums.EditConfType;

public class SubConfMenuListener implements PopItemClickListener {
    public final CycleConfList list;
    public final int index;

    public SubConfMenuListener(CycleConfList list, int index) {
        this.list = list;
        this.index = index;
    }

    @Override
    public void onItemClicked(PopWindowItem popWindowItem, int i) {
        // The tags must match those set in CycleConfList.onItemClicked; any other tag is ignored
        // and nothing is tracked.
        if (popWindowItem.getStrData().equals("EDIT_SUB_CONF")) {
            list.listener.onEditSubConf(EditConfType.EDIT_SUB_CONF, index);
            EventTracker.getInstance().trackEvent("CycleConfList", "edit_sub_conf", null);
        } else if (popWindowItem.getStrData().equals("CANCEL_CONF")) {
            list.listener.onCancelSubConf(index);
            EventTracker.getInstance().trackEvent("CycleConfList", "cancel_sub_conf", null);
        }
    }
}
