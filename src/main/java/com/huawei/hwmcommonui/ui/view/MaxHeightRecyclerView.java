/*
 * RecyclerView whose height is capped by a maximum read from attributes, with a 200 dp dimension
 * resource as the fallback. Before RecyclerView measures, onMeasure lowers the height in the
 * measure spec to the cap and keeps the mode; setMaxHeight changes the cap and requests a new
 * layout.
 */
package com.huawei.hwmcommonui.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmsdk.R;

public class MaxHeightRecyclerView extends RecyclerView {

    public int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.hwmconf_MaxHeightRecyclerView);

        int defaultMaxHeight = context.getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_200);
        maxHeight = typedArray.getDimensionPixelSize(R.styleable.hwmconf_MaxHeightRecyclerView_hwmconf_recyclerview_max_height, defaultMaxHeight);

        typedArray.recycle();
    }


    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        int heightMode = MeasureSpec.getMode(heightSpec);
        int heightSize = MeasureSpec.getSize(heightSpec);

        if (heightMode == MeasureSpec.EXACTLY
                || heightMode == MeasureSpec.UNSPECIFIED
                || heightMode == MeasureSpec.AT_MOST) {
            // A negative maxHeight turns the cap off; otherwise a parent offering 800 px with a
            // 600 px cap gets a 600 px spec with the same mode.
            if (!(maxHeight < 0.0f) && heightSize > maxHeight) {
                heightSize = maxHeight;
            }
        }

        heightSpec = MeasureSpec.makeMeasureSpec(heightSize, heightMode);
        super.onMeasure(widthSpec, heightSpec);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        invalidate();
        // requestLayout makes the next measure pass apply the new cap.
        requestLayout();
    }
}
