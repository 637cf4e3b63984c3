/*
 * Moves a floating window view by adding each drag step's offsets to a shared
 * WindowManager.LayoutParams and pushing the result to the WindowManager. The second constructor
 * also hands an extra touch listener to the TouchDragListener parent.
 */
package com.huawei.cloudservice.mediasdk.common.drag;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import unnamed.TouchDragListener;

@Deprecated
public class FloatingDragListener extends TouchDragListener {
    private final WindowManager windowManager;

    private final WindowManager.LayoutParams layoutParams;

    private View mFloatingDragView;

    public FloatingDragListener(WindowManager windowManager, WindowManager.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
        this.windowManager = windowManager;
    }

    public FloatingDragListener(WindowManager windowManager, WindowManager.LayoutParams layoutParams,
        View.OnTouchListener onTouchListener) {
        super(onTouchListener);
        this.layoutParams = layoutParams;
        this.windowManager = windowManager;
    }

    public void setFloatingDragView(View floatingDragView) {
        mFloatingDragView = floatingDragView;
    }

    @Override
    public void moved(View view, MotionEvent event, int x, int y) {
        // Offsets add to the current position rather than replacing it: from x = 100, a step with
        // x = 5 gives 105. The LayoutParams object is the one passed in, so the caller sees these
        // changes too.
        layoutParams.x += x;
        layoutParams.y += y;

        if (mFloatingDragView != null) {
            windowManager.updateViewLayout(mFloatingDragView, layoutParams);
        } else {
            windowManager.updateViewLayout(view, layoutParams);
        }
    }
}
