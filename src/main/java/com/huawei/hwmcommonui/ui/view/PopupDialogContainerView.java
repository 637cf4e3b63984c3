/*
 * A FrameLayout that, while touch is enabled, lets the user drag its content downward.
 * onInterceptTouchEvent takes over a gesture once the finger has moved more than the touch slop
 * from its down point. onTouchEvent then scrolls the content with the finger and, on release,
 * either snaps it back or calls OnSlideListener. Both handlers share downY, lastTouchY and
 * isDragging. Dragging only applies outside multi-window mode and when the current activity is in
 * portrait orientation.
 */
package com.huawei.hwmcommonui.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.huawei.hwmfoundation.utils.LayoutUtil;

import unnamed.ActivityTracker;
import unnamed.MultiWindowModeUtils;

/**
 * 可以接收滑动事件的容器控件
 */

public class PopupDialogContainerView extends FrameLayout {
    /**
     * Off by default. Only setEnableTouchEvent turns it on.
     */
    public boolean touchEnabled = false;

    public float downY;

    public float lastTouchY;

    public boolean isDragging;

    public OnSlideListener slideListener;

    public PopupDialogContainerView(Context context) {
        this(context, null);
    }

    public PopupDialogContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("NewApi")
    public PopupDialogContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置是否可以被滑动
     *
     * @param enabled 是否允许滑动
     */
    public void setEnableTouchEvent(boolean enabled) {
        this.touchEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            // When touch is disabled, this returns the previous isDragging value without updating
            // it.
            return isDragging;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // lastTouchY is seeded here because onTouchEvent's ACTION_DOWN branch does not set
                // it. Every move delta is measured from this value.
                lastTouchY = event.getY();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dY = Math.abs(downY - event.getY());
                // The distance is recomputed on each move and always measured from the down point.
                // For example, with a 24px slop, a 30px move intercepts the gesture.
                isDragging = dY >= ViewConfiguration.get(getContext()).getScaledTouchSlop();
                break;
            case MotionEvent.ACTION_UP:
                isDragging = false;
                break;
            default:
                break;
        }
        return isDragging;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !MultiWindowModeUtils.isNotInMultiWindowMode()) {
            return super.onTouchEvent(event);
        }
        int screenOrientation = LayoutUtil.getScreenOrientation(ActivityTracker.getInstance().getCurrentActivity());
        if (screenOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                int offsetX = 0;
                // The sign is flipped because scrollBy moves the viewport. A finger moving down
                // 20px calls scrollBy(0, -20), which shifts the content down 20px.
                int offsetY = -(int) (event.getY() - lastTouchY);
                scrollBy(offsetX, offsetY);
                lastTouchY = event.getY();
                // A positive scrollY would mean the content was dragged above its resting place.
                // Resetting it to 0 limits dragging to downward only.
                if (getScrollY() > 0) {
                    scrollTo(0, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                // The decision uses where the finger is released, in view coordinates. In a view
                // 800px tall, release at y=300 snaps back and release at y=500 calls onSlide.
                if (event.getY() < getHeight() / 2f) {
                    scrollTo(0, 0);
                } else if (slideListener != null) {
                    slideListener.onSlide();
                }
                break;
            default:
                break;
        }
        // ACTION_DOWN already returned true above, which keeps the rest of the gesture coming to
        // this view.
        return super.onTouchEvent(event);
    }

    /**
     * 设置拖动监听器
     *
     * @param slideListener 拖动监听器
     */
    public void setOnSlideListener(OnSlideListener slideListener) {
        this.slideListener = slideListener;
    }

    /**
     * 拖动监听器
     */
    public interface OnSlideListener {
        /**
         * 触发拖动操作
         */
        void onSlide();
    }
}
