package com.huawei.commonui.ui.widget.dialog.list;

/**
 * What the recurrence-type list reports: the chosen entry's index.
 */
public interface CycleTypeSelectView {
    interface OnCycleTypeSelectedListener {
        void onCycleTypeSelected(int index);
    }
}
