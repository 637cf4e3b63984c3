package com.huawei.commonui.ui.widget.dialog.list;

/**
 * What a single-choice list reports: the chosen entry's index.
 */
public interface ListSelectView {
    interface OnItemSelectedListener {
        void onItemSelected(int index);
    }
}
