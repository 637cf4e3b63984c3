/*
 * A builder-style wrapper that creates a TimePickerDialog on each show. It uses the fixed hour, an
 * optional starting minute, an optional title and a minute step. The dialog still lets the user
 * pick any minute; only the value passed to the listener is rounded down to the step.
 */
package com.huawei.commonui.ui.widget.dialog.picker.time;

import android.app.TimePickerDialog;
import android.content.Context;
import android.text.format.DateFormat;

/**
 * The meeting start-time picker: starts at the given hour (and setMinute's minute); with
 * setInterval the chosen minute is rounded down to that step (e.g. 15 gives 0, 15, 30, 45).
 */
public class ConfTimePicker {
    public final Context context;
    public final TimePickerView.OnTimeSelectedListener listener;
    public final int hour;
    /**
     * Stays 0 unless setMinute is called before show.
     */
    public int minute;
    /**
     * A step of 1 reports the chosen minute unchanged.
     */
    public int interval = 1;
    public String title;

    public ConfTimePicker(Context context, TimePickerView.OnTimeSelectedListener listener, int hour) {
        this.context = context;
        this.listener = listener;
        this.hour = hour;
    }

    public ConfTimePicker setMinute(int minute) {
        this.minute = minute;
        return this;
    }

    public ConfTimePicker setInterval(int interval) {
        // Values below 1 become 1, which keeps the division in show from being by zero.
        this.interval = Math.max(interval, 1);
        return this;
    }

    public ConfTimePicker setTitle(String title) {
        this.title = title;
        return this;
    }

    public void show() {
        // The dialog opens at hour:minute and uses 24-hour mode when the device is set to it.
        TimePickerDialog dialog = new TimePickerDialog(context, (view, hourOfDay, selectedMinute) -> {
            if (listener != null) {
                // Integer division floors the minute to the step. With interval 15, minute 37
                // gives 37 / 15 = 2, and 2 * 15 = 30.
                listener.onTimeSelected(hourOfDay, selectedMinute / interval * interval);
            }
        }, hour, minute, DateFormat.is24HourFormat(context));
        // A null title leaves the dialog's own default title.
        if (title != null) {
            dialog.setTitle(title);
        }
        dialog.show();
    }
}
