/*
 * LinearLayoutManager that scales each vertical scroll distance by scrollFactor before handing it
 * on. It logs, rather than propagates, an IndexOutOfBoundsException thrown during child layout.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmlogger.HCLog;

/**
 * 自定义recycle view布局管理器，按比例缩放纵向滚动距离
 */
public class CustomLayoutManager extends LinearLayoutManager {
    public static final String TAG = CustomLayoutManager.class.getSimpleName();

    public double scrollFactor;

    public CustomLayoutManager(Context context) {
        super(context);
    }

    public CustomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CustomLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            HCLog.error(TAG, "IndexOutOfBoundsException: " + e.toString());
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Example: with factor 0.5, a dy of 40 asks super to scroll 20. If all 20 are consumed,
        // the caller is told its full 40 were used; otherwise the amount actually moved, in scaled
        // units, is returned. scrollFactor starts at 0.0, so setScrollFactor must be called for
        // scrolling to move anything.
        int moveBy = super.scrollVerticallyBy((int) (scrollFactor * dy), recycler, state);
        return moveBy == (int) (scrollFactor * dy) ? dy : moveBy;
    }

    public void setScrollFactor(double factor) {
        scrollFactor = factor;
    }

    @Override
    public void setOrientation(int orientation) {
        super.setOrientation(orientation);
    }
}
