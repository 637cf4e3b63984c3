package com.huawei.hwmcommonui.ui.swiperefreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The contact lists' pull-to-refresh container: AndroidX's SwipeRefreshLayout under the name the
 * layouts and views use.
 */
public class HWMSwipeRefreshLayout extends SwipeRefreshLayout {
    public HWMSwipeRefreshLayout(Context context) {
        super(context);
    }

    public HWMSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
