package com.huawei.commonui.ui.widget.dialog.picker.time;

/**
 * What a time picker reports.
 */
public interface TimePickerView {
    interface OnTimeSelectedListener {
        void onTimeSelected(int hourOfDay, int minute);
    }
}
