/*
 * A plain Android Switch that also acts as a ConfMenuItem: it answers getTextRes from a stored int
 * and gives fixed zeros for the other menu-item values.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

import unnamed.ConfMenuItem;

/**
 * Switch that serves as a ConfMenuItem. Only the text resource is stored; checked text, unchecked
 * text and image always report 0.
 */
public class ConfSettingSwitch extends Switch implements ConfMenuItem {

    /**
     * Holds 0 until setTextRes or a direct write sets it; getTextRes returns it unchanged. Being
     * public, it can also be written without the setter.
     */
    public int textRes;

    public ConfSettingSwitch(Context context) {
        super(context);
    }

    public ConfSettingSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConfSettingSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getTextRes() {
        return textRes;
    }

    @Override
    public int getCheckedText() {
        return 0;
    }

    @Override
    public int getUnCheckedText() {
        return 0;
    }

    @Override
    public int getImage() {
        return 0;
    }

    public void setTextRes(int textRes) {
        this.textRes = textRes;
    }
}
