/*
 * A builder-style wrapper around a platform AlertDialog single-choice list. The constructor fixes
 * the items, the checked entry and the listener. Chained setters add an optional title, a subtitle
 * and negative-button text. show() builds a new dialog on every call; a tap closes it and then
 * reports the tapped index.
 */
package com.huawei.commonui.ui.widget.dialog.list;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

/**
 * A single-choice list dialog with a title (and a second title line), the entry checkedIndex
 * checked and a negative button that only closes it.
 */
public class ListSelectDialog {
    public final Context context;
    public final List<String> items;
    public final int checkedIndex;
    /**
     * May be null; the tap handler then only closes the dialog.
     */
    public final ListSelectView.OnItemSelectedListener listener;
    public String title;
    public String subTitle;
    public String negativeText;

    public ListSelectDialog(Context context, List<String> items, int checkedIndex,
        ListSelectView.OnItemSelectedListener listener) {
        this.context = context;
        this.items = items;
        this.checkedIndex = checkedIndex;
        this.listener = listener;
    }

    public ListSelectDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ListSelectDialog setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public ListSelectDialog setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public void show() {
        // items is copied into an array on each show, so changes made to the list after
        // construction appear the next time it is shown.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
            .setSingleChoiceItems(items.toArray(new String[0]), checkedIndex, (dialog, which) -> {
                // Choosing an entry closes the dialog at once, with no confirm step, before the
                // listener runs.
                dialog.dismiss();
                if (listener != null) {
                    listener.onItemSelected(which);
                }
            });
        // No title row is set when both strings are null or empty.
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(subTitle)) {
            // When both strings are set they are joined by a newline: title "Repeat" and subtitle
            // "Weekly" give "Repeat\nWeekly". When only one is set, it is used alone.
            builder.setTitle(TextUtils.isEmpty(subTitle) ? title
                : (TextUtils.isEmpty(title) ? subTitle : title + "\n" + subTitle));
        }
        // A null or empty negativeText falls back to the platform Cancel string. The null click
        // listener means the button only closes the dialog.
        builder.setNegativeButton(TextUtils.isEmpty(negativeText)
            ? context.getString(android.R.string.cancel) : negativeText, null);
        builder.show();
    }
}
