package com.huawei.commonui.ui.widget.dialog.picker.timezone;

import java.util.TimeZone;

/**
 * What a time-zone picker reports.
 */
public interface TimeZonePickerView {
    interface OnTimeZoneSelectedListener {
        void onTimeZoneSelected(TimeZone timeZone);
    }
}
