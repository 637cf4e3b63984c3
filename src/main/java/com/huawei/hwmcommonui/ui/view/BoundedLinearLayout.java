/*
 * LinearLayout whose measured size can be capped by bounded width and height attributes read at
 * construction. Before LinearLayout measures, onMeasure lowers the size in each measure spec to
 * the cap when the cap is positive and smaller, keeping the spec's mode.
 */
package com.huawei.hwmcommonui.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

public class BoundedLinearLayout extends LinearLayout {

    public int boundedWidth  = 0;
    public int boundedHeight = 0;

    @SuppressLint("CustomViewStyleable")
    public BoundedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = null;
        // Any failure while reading the attributes is logged and leaves both bounds at 0, which
        // means no limit; the finally block recycles the array either way.
        try {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.hwmconf_bounded_biew);
            boundedWidth = typedArray.getDimensionPixelSize(R.styleable.hwmconf_bounded_biew_bounded_width, 0);
            boundedHeight = typedArray.getDimensionPixelSize(R.styleable.hwmconf_bounded_biew_bounded_height, 0);
        } catch (Exception e) {
            HCLog.error("BoundedLinearLayout", " obtainStyledAttributes error : " + e);
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        // A parent offering 500 px with a 300 px bound is measured at 300 px under the same mode;
        // a bound of 0, or one at least as large as the offer, leaves the spec unchanged.
        if (boundedWidth > 0 && boundedWidth < viewWidth)
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(boundedWidth, MeasureSpec.getMode(widthMeasureSpec));

        int viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (boundedHeight > 0 && boundedHeight < viewHeight)
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(boundedHeight, MeasureSpec.getMode(heightMeasureSpec));

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
