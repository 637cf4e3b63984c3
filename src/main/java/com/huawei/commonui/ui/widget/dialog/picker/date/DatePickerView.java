package com.huawei.commonui.ui.widget.dialog.picker.date;

/**
 * What a date picker reports.
 */
public interface DatePickerView {
    /**
     * month counts from 0, as in Calendar.
     */
    interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int dayOfMonth);
    }
}
