/*
 * Draws a bottom-aligned row of maxLevel rounded bars that grow in height, painting signalLevel of
 * them in levelColor and the rest in bgColor. All constructors chain to the three-argument one,
 * which reads sizes and colors from styled attributes, so the field initializers are always
 * overwritten. onMeasure computes a fixed size from those dimensions, and setSignalLevel clamps
 * the level and asks for a redraw. Under a right-to-left layout the colored bars are taken from
 * the right end and the bar heights fall from left to right.
 */
package com.huawei.cloudservice.mediaserviceui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ColorRes;
import unnamed.StyleableIds;
import androidx.core.content.ContextCompat;

/**
 * 音频电平View
 */
public class SignalView extends View {

    public Paint paint;

    public int signalLevel = 4;

    public int maxLevel = 4;

    public int levelColor;

    public int bgColor;

    // 单位长度
    public float widthUnit = 2.5f;

    // x轴偏移
    public float widthOffset = 2.5f;

    // y轴偏移
    public float heightOffset = 2.5f;

    // 最小高度
    public float minHeight = 3.0f;

    // 圆角弧度
    public float radiusX = 3.0f;

    // 圆角弧度
    public float radiusY = 3.0f;

    public SignalView(Context context) {
        this(context, null);
    }

    public SignalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Dimension attributes are already in pixels; only the fallback (2 or 3) is multiplied by
        // density. At density 3, the default width unit becomes 6 px.
        float factor = getResources().getDisplayMetrics().density;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.SignalView);
        // Neither level read here is clamped; only setSignalLevel keeps signalLevel within
        // 0..maxLevel.
        maxLevel = typedArray.getInteger(StyleableIds.SignalView_signal_max_level, 4);
        signalLevel = typedArray.getInteger(StyleableIds.SignalView_signal_level, 4);
        widthUnit = typedArray.getDimension(StyleableIds.SignalView_signal_width_unit, 2 * factor);
        widthOffset = typedArray.getDimension(StyleableIds.SignalView_signal_width_offset, 2 * factor);
        minHeight = typedArray.getDimension(StyleableIds.SignalView_signal_min_height, 3 * factor);
        heightOffset = typedArray.getDimension(StyleableIds.SignalView_signal_heigth_offset, 2 * factor);
        radiusX = typedArray.getDimension(StyleableIds.SignalView_signal_radius_x, 3 * factor);
        radiusY = typedArray.getDimension(StyleableIds.SignalView_signal_radius_y, 3 * factor);
        levelColor = typedArray.getColor(StyleableIds.SignalView_signal_level_color,
            ContextCompat.getColor(context, ColorRes.uconference_float_audio_time));
        bgColor = typedArray.getColor(StyleableIds.SignalView_signal_bg_color,
            ContextCompat.getColor(context, ColorRes.uconference_signal_bg));
        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // One RectF is reused for every bar in this pass.
        RectF rect = new RectF();
        int rlt = getLayoutDirection();
        if (rlt == View.LAYOUT_DIRECTION_RTL) {
            for (int i = 1; i <= maxLevel; i++) {
                // Colors the rightmost signalLevel bars. With maxLevel 4 and signalLevel 1, bars 1
                // to 3 get bgColor and bar 4, the rightmost, gets levelColor.
                if (i <= maxLevel - signalLevel) {
                    paint.setColor(bgColor);
                } else {
                    paint.setColor(levelColor);
                }
                rect.left = (i - 1) * widthUnit + (i - 1) * widthOffset;
                rect.right = i * widthUnit + (i - 1) * widthOffset;
                // Bar i is minHeight + (maxLevel - i) * heightOffset tall, so the leftmost bar is
                // tallest and the rightmost is exactly minHeight.
                rect.top = getHeight() - minHeight - (maxLevel - i) * heightOffset;
                rect.bottom = getHeight();
                canvas.drawRoundRect(rect, radiusX, radiusY, paint);
            }
        }
        else {
            for (int i = 1; i <= maxLevel; i++) {
                // With signalLevel 2, bars 1 and 2 get levelColor and the rest get bgColor.
                if (i <= signalLevel) {
                    paint.setColor(levelColor);
                } else {
                    paint.setColor(bgColor);
                }

                // Bar i starts after i - 1 widths and i - 1 gaps; with widthUnit 2 and widthOffset
                // 2, bar 1 spans 0 to 2 and bar 2 spans 4 to 6.
                rect.left = (i - 1) * widthUnit + (i - 1) * widthOffset;
                rect.right = i * widthUnit + (i - 1) * widthOffset;
                // 信号强度条高度依次递增heightOffset
                rect.top = getHeight() - minHeight - i * heightOffset;
                // 底边就是View的底边
                rect.bottom = getHeight();
                canvas.drawRoundRect(rect, radiusX, radiusY, paint);
            }
        }

    }

    /**
     * 测量
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming measure specs are ignored. At density 1 with the fallback sizes and
        // maxLevel 4, width = 2*4 + 2*3 + 3 = 17 px and height = 3 + 3*2 + 3 = 12 px.
        int measuredWidth = (int) (widthUnit * maxLevel + widthOffset * (maxLevel - 1) + radiusX);
        int measuredHeight = (int) (minHeight + (maxLevel - 1) * heightOffset + radiusY);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * 设置信号
     *
     * @param signalLevel 信号等级
     */
    public void setSignalLevel(int signalLevel) {
        this.signalLevel = signalLevel;
        // Both bounds test the argument; with maxLevel 4, 7 becomes 4 and -1 becomes 0. invalidate
        // then schedules onDraw with the new value.
        if (signalLevel < 0) {
            this.signalLevel = 0;
        }
        if (signalLevel > maxLevel) {
            this.signalLevel = maxLevel;
        }
        invalidate();
    }
}
