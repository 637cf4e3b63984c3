/*
 * Builds, once in the constructor, a list of every time-zone ID the runtime knows, sorted by
 * standard offset and then by ID, and finds the index of the zone to check. show() labels each
 * zone as, for example, "GMT+08:00 Asia/Shanghai" and opens a single-choice dialog. A tap closes
 * the dialog and hands the chosen TimeZone to the listener.
 */
package com.huawei.commonui.ui.widget.dialog.picker.timezone;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A single-choice list of the device's time zones, by UTC offset ("GMT+08:00 Asia/Shanghai"); the
 * zone timeZoneId (else defaultTimeZone) is checked.
 */
public class ConfTimeZonePicker {
    public final Context context;
    public final TimeZonePickerView.OnTimeZoneSelectedListener listener;
    /**
     * Filled only in the constructor; show and the tap handler both index into it.
     */
    public final List<TimeZone> zones = new ArrayList<>();
    public int checkedIndex;

    public ConfTimeZonePicker(Context context, TimeZonePickerView.OnTimeZoneSelectedListener listener,
        String timeZoneId, TimeZone defaultTimeZone) {
        this.context = context;
        this.listener = listener;
        for (String id : TimeZone.getAvailableIDs()) {
            zones.add(TimeZone.getTimeZone(id));
        }
        // getRawOffset ignores daylight saving, so zones are ordered by standard offset. Equal
        // offsets fall back to alphabetical ID order.
        zones.sort(Comparator.comparingInt(TimeZone::getRawOffset).thenComparing(TimeZone::getID));
        // Precedence is timeZoneId, then defaultTimeZone's ID, then the device default's ID.
        String selectedId = timeZoneId != null ? timeZoneId
            : (defaultTimeZone == null ? TimeZone.getDefault().getID() : defaultTimeZone.getID());
        // If no ID matches, checkedIndex keeps its default of 0, so the first entry (the most
        // negative offset) is checked.
        for (int i = 0; i < zones.size(); i++) {
            if (zones.get(i).getID().equals(selectedId)) {
                checkedIndex = i;
                break;
            }
        }
    }

    public static String getDisplayName(TimeZone zone) {
        // The sign comes from the raw offset because minutes is an absolute value. For example,
        // -12600000 ms gives 210 minutes, and 210 / 60 = 3 and 210 % 60 = 30, so the label reads
        // "GMT-03:30".
        int minutes = Math.abs(zone.getRawOffset()) / 60000;
        // Locale.ROOT keeps the formatted digits ASCII whatever the device language.
        return String.format(Locale.ROOT, "GMT%s%02d:%02d %s", zone.getRawOffset() < 0 ? "-" : "+",
            minutes / 60, minutes % 60, zone.getID());
    }

    public void show() {
        // Labels are rebuilt on every show, in the same order as zones.
        String[] names = new String[zones.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = getDisplayName(zones.get(i));
        }
        new AlertDialog.Builder(context)
            .setSingleChoiceItems(names, checkedIndex, (dialog, which) -> {
                dialog.dismiss();
                if (listener != null) {
                    // which indexes zones directly because names was built in the same order.
                    listener.onTimeZoneSelected(zones.get(which));
                }
            })
            .setNegativeButton(android.R.string.cancel, null)
            .show();
    }
}
