/*
 * Shows one settings row made of a text label and a Switch, inflated from a layout into this
 * LinearLayout. The label text comes from a styleable XML attribute read in the constructor, and
 * setupView must run before the switch methods, since they act only when switchView has been
 * found. Checked-state changes are forwarded to an OnSwitchChangeListener as a bare boolean
 * through a static helper.
 */
package com.huawei.cloudservice.mediaserviceui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import unnamed.OnSwitchChangeListener;
import unnamed.ViewIds;
import unnamed.StyleableIds;
import unnamed.LayoutRes;

public class ConfSettingItemSwitch extends LinearLayout {
    public Switch switchView;

    public ConfSettingItemSwitch(Context context) {
        this(context, null);
    }

    public ConfSettingItemSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The TypedArray is read and recycled before inflation; a missing attribute yields null label
     * text.
     */
    public ConfSettingItemSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.ConfSettingItem);
        String tvText = typedArray.getString(StyleableIds.ConfSettingItem_setting_item_text);
        typedArray.recycle();
        setupView(context, tvText);
    }

    public final void setupView(Context context, String tvText) {
        // Inflates directly into this layout, so the label and switch become its children and
        // findViewById below can find them.
        View.inflate(context, LayoutRes.wise_item_setting_switch, this);
        TextView tvSettingText = findViewById(ViewIds.wise_tv_conf_setting_text);
        switchView = findViewById(ViewIds.wise_tv_conf_setting_switch);
        tvSettingText.setText(tvText);
    }

    /**
     * The button argument is ignored; only the new checked state is forwarded, and a null listener
     * makes this a no-op.
     */
    public static void dispatchCheckedChange(OnSwitchChangeListener listener, final CompoundButton compoundButton, boolean b) {
        if (listener != null) {
            listener.onSwitchChanged(b);
        }
    }

    public void setSwitchListener(OnSwitchChangeListener listener) {
        if (switchView != null) {
            // Each call replaces the previous change listener; passing null installs a lambda that
            // forwards nothing.
            switchView.setOnCheckedChangeListener((compoundButton, isOn) -> {
                ConfSettingItemSwitch.dispatchCheckedChange(listener, compoundButton, isOn);
            });
        }
    }

    public void setSwitchOn(boolean isSwitchOn) {
        if (switchView != null) {
            // CompoundButton calls the installed change listener when this actually changes the
            // state, so programmatic updates also reach the OnSwitchChangeListener.
            switchView.setChecked(isSwitchOn);
        }
    }
}
