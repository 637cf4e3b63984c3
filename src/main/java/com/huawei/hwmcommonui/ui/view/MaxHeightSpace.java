/*
 * A blank View whose height is clamped to an optional maximum. The maximum is read from a styled
 * attribute when the view is created, and onMeasure applies it the same way for every measure
 * mode.
 */
package com.huawei.hwmcommonui.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.hwmsdk.R;

/**
 * 高度有最大限制的空白
 */
public class MaxHeightSpace extends View {
    /**
     * A value of -1 means no cap. The field is a float because TypedArray.getDimension returns a
     * float.
     */
    public float maxHeight = -1;

    public MaxHeightSpace(Context context) {
        this(context, null);
    }

    public MaxHeightSpace(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightSpace(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.hwmconf_MaxHeightSpace);
        // The loop only visits attributes that are actually set, so maxHeight stays -1 when the
        // XML omits the attribute.
        for (int i = 0; i < typedArray.getIndexCount(); i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.hwmconf_MaxHeightSpace_hwmconf_space_max_height) {
                maxHeight = typedArray.getDimension(attr, -1);
            }
        }
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.AT_MOST) {
            if (!(maxHeight < 0) && heightSize > maxHeight) {
                // The cast drops the fraction. For example, a 150.7px cap clamps the height to
                // 150.
                heightSize = ((int) maxHeight);
            }
        }

        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, heightMode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
