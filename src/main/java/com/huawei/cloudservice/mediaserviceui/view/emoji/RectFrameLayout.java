/*
 * Square FrameLayout: it takes the default width and height from the parent specs, then measures
 * itself and its children with an exact spec of that width on both axes.
 */
package com.huawei.cloudservice.mediaserviceui.view.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 尺寸为正方形的FrameLayout
 */
public class RectFrameLayout extends FrameLayout {
    public RectFrameLayout(Context context) {
        super(context);
    }

    public RectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RectFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.getDefaultSize(0, widthMeasureSpec);
        int height = View.getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);

        // Both axes use the width, so a 300x500 space ends up 300x300; super.onMeasure overwrites
        // the dimension set above.
        int sizeSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        super.onMeasure(sizeSpec, sizeSpec);
    }
}
