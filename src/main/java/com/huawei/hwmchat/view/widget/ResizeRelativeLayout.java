/*
 * Relative layout that keeps only the bottom system-window inset for its own fitting, recording
 * the left, top and right insets in mInsets before zeroing them. The fitSystemWindows path and
 * onApplyWindowInsets both do this, so the layout behaves the same whichever one the platform
 * calls.
 */
package com.huawei.hwmchat.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import com.huawei.hwmlogger.HCLog;

public class ResizeRelativeLayout extends RelativeLayout {
    public final static String TAG = ResizeRelativeLayout.class.getSimpleName();
    /**
     * Index 0 holds left, 1 top and 2 right, refreshed on each inset pass.
     */
    public int[] mInsets = new int[4];

    public ResizeRelativeLayout(Context context) {
        super(context);
    }

    public ResizeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ResizeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final boolean fitSystemWindows(Rect insets) {
        mInsets[0] = insets.left;
        mInsets[1] = insets.top;
        mInsets[2] = insets.right;
        // The Rect is changed in place, so super sees zeros on three sides while the bottom value
        // stays.
        insets.left = 0;
        insets.top = 0;
        insets.right = 0;
        return super.fitSystemWindows(insets);
    }

    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
        mInsets[0] = insets.getSystemWindowInsetLeft();
        mInsets[1] = insets.getSystemWindowInsetTop();
        mInsets[2] = insets.getSystemWindowInsetRight();
        HCLog.debug(TAG, " mInsets[0]: " + mInsets[0] + " mInsets[1]: " + mInsets[1] + " mInsets[2]: " + mInsets[2]);
        // Replaces the insets with a copy that keeps only the bottom: (0, 80, 0, 120) becomes (0,
        // 0, 0, 120).
        insets = insets.replaceSystemWindowInsets(0, 0, 0, insets.getSystemWindowInsetBottom());
        return super.onApplyWindowInsets(insets);
    }
}
