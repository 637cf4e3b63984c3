/*
 * GridView that lays out every row instead of scrolling inside a bounded height: onMeasure
 * replaces the parent's height spec with a very large AT_MOST limit.
 */
package com.huawei.cloudservice.mediaserviceui.view.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 自定义表情GridView
 */
public class WiseGridView extends GridView {
    public WiseGridView(Context context) {
        super(context);
    }

    public WiseGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WiseGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WiseGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is 536870911, which fits in the size bits of a MeasureSpec
        // without touching the two mode bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
