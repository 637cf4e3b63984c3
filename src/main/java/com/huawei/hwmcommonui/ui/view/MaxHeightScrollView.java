/*
 * A ScrollView that caps its own measured height. The cap comes from a styled attribute, falls
 * back to a 200dp dimension resource, and can be changed later through setMaxHeight. onMeasure
 * shrinks the incoming height size to the cap and then lets ScrollView measure as usual.
 */
package com.huawei.hwmcommonui.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.huawei.hwmsdk.R;

/**
 * 设置了最大高度的滚动控件
 **/
public class MaxHeightScrollView extends ScrollView {
    /**
     * The cap in pixels. A negative value turns clamping off in onMeasure.
     */
    public int maxHeight;

    public MaxHeightScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.hwmconf_MaxHeightScrollView);
        maxHeight = a.getDimensionPixelSize(R.styleable.hwmconf_MaxHeightScrollView_hwmconf_max_height,
                context.getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_200));
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // All three MeasureSpec modes pass this check, so only the size is ever reduced and the
        // mode stays the same. For example, with a 600px cap, AT_MOST 900 becomes AT_MOST 600,
        // while EXACTLY 400 stays at 400.
        if (heightMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.AT_MOST) {
            if (!(maxHeight < 0) && heightSize > maxHeight) {
                heightSize = maxHeight;
            }
        }

        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, heightMode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 限制最大高度
     *
     * @param maxHeight 最大高度
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // requestLayout triggers a new measure pass, which is where the new cap takes effect.
        invalidate();
        requestLayout();
    }
}
