/*
 * A button whose background is a rounded state list drawable. The pressed and normal colors and
 * the corner radius come from XML attributes, and the disabled color is fixed. Text is centered,
 * and a do-nothing click listener is set on the button.
 */
package com.huawei.cloudservice.mediaserviceui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import unnamed.ColorRes;
import unnamed.StyleableIds;
import androidx.core.content.ContextCompat;

/**
 * 圆角按钮
 */
public class RoundedButton extends AppCompatButton {
    public RoundedButton(Context context) {
        this(context, null);
    }

    public RoundedButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedButton(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The colors are read as plain integers with fixed fallbacks, and the radius falls back to
        // 5 px. The typed array is recycled once all three values are read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.RoundedButton);
        int normalColor = typedArray.getInt(StyleableIds.RoundedButton_normalColor, 0xFF0000FF);
        int pressColor = typedArray.getInt(StyleableIds.RoundedButton_pressColor, 0xFF00FF00);
        int radius = typedArray.getDimensionPixelSize(StyleableIds.RoundedButton_buttonRadius, 5);
        typedArray.recycle();

        // A state list picks the first state that matches, so the pressed state must be added
        // before the plain enabled state or it would never show.
        StateListDrawable drawable = new StateListDrawable();
        int[] pressState = {android.R.attr.state_enabled, android.R.attr.state_pressed};// 按下状态颜色
        int[] normalState = {android.R.attr.state_enabled};// 正常状态颜色
        int[] disableState = {-android.R.attr.state_enabled};// 禁用状态颜色
        drawable.addState(pressState, createRoundDrawable(radius, pressColor));
        drawable.addState(normalState, createRoundDrawable(radius, normalColor));
        // A disabled button matches only this entry and always uses the fixed gray.
        drawable.addState(disableState, createRoundDrawable(radius, ContextCompat.getColor(context, ColorRes.conference_black_97)));

        setBackground(drawable);// 设置按钮背景图
        setGravity(Gravity.CENTER);// 文字居中
        // Setting any click listener makes the view clickable, so it gets the pressed state and
        // its color.
        setOnClickListener(RoundedButton::onButtonClick);
    }

    public static void onButtonClick(View view) {
        // do nothing
    }

    /**
     * Each call returns a new drawable, so the three states never share mutable drawable state.
     */
    public static GradientDrawable createRoundDrawable(int radius, int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(radius);// 设置圆角
        gradientDrawable.setColor(color);// 设置颜色
        gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT); // 设置渐变类型为径向渐变
        return gradientDrawable;
    }
}
