/*
 * Wraps a platform DatePickerDialog that is built once in the constructor. It opens on minDate's
 * day, limits selection to the range minDate to maxDate, and passes the year, 0-based month and
 * day to the listener.
 */
package com.huawei.commonui.ui.widget.dialog.picker.date;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;
import java.util.Date;

/**
 * The meeting date picker: dates from minDate to maxDate (milliseconds), starting on minDate.
 */
public class ConfDatePicker {
    public final DatePickerDialog dialog;

    public ConfDatePicker(Context context, DatePickerView.OnDateSelectedListener listener, long maxDate, Date minDate) {
        // Calendar.getInstance uses the device's default time zone, so the opening day is
        // minDate's date in that zone.
        Calendar start = Calendar.getInstance();
        start.setTime(minDate);
        dialog = new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            // A null listener makes a date choice do nothing.
            if (listener != null) {
                listener.onDateSelected(year, month, dayOfMonth);
            }
        }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(minDate.getTime());
        // A maxDate earlier than minDate is raised to minDate, so the range is never inverted. For
        // example, maxDate 0 leaves only minDate's day selectable.
        dialog.getDatePicker().setMaxDate(Math.max(maxDate, minDate.getTime()));
    }

    public void show() {
        dialog.show();
    }
}
