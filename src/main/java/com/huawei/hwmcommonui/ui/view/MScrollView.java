/*
 * ScrollView that reports each scroll position change to one optional listener. onScrollChanged
 * lets ScrollView handle the change first, then passes the new and previous offsets to the
 * listener set with setOnScrollListener.
 */
package com.huawei.hwmcommonui.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MScrollView extends ScrollView {
    public MScrollView(Context context) {
        super(context);
    }

    public MScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public OnScrollListener onScrollListener;

    public interface OnScrollListener {
        /**
         * l and t are the new horizontal and vertical scroll offsets in pixels, and oldL and oldT
         * are the previous ones.
         */
        void onScroll(int l, int t, int oldL, int oldT);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }


    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(l, t, oldl, oldt);
        }
    }
}
