/*
 * A LinearLayout whose touch handling is handed to a GestureDetector built from the listener given
 * to setGestureDetectorListener. While a detector is set, it decides both interception and
 * consumption, so it can claim gestures that start on child views, and each ACTION_UP also calls
 * onTouchRelease before the detector sees it. With no listener set, the default LinearLayout
 * behaviour applies.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class DragToolbarView extends LinearLayout {

    public GestureDetector gestureDetector;

    public ToolbarGestureListener gestureListener;

    /**
     * Gesture callbacks plus a release hook that does nothing unless overridden.
     */
    public static class ToolbarGestureListener extends GestureDetector.SimpleOnGestureListener {
        public void onTouchRelease() {
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            return gestureDetector.onTouchEvent(event);
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            if (gestureListener != null && event.getAction() == MotionEvent.ACTION_UP) {
                gestureListener.onTouchRelease();
            }
            return gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Null removes the detector; long press is turned off so a held press is not reported as a
     * long press.
     */
    public void setGestureDetectorListener(ToolbarGestureListener listener) {
        gestureListener = listener;
        if (listener == null) {
            gestureDetector = null;
        } else {
            gestureDetector = new GestureDetector(getContext(), listener);
            gestureDetector.setIsLongpressEnabled(false);
        }
    }

    public DragToolbarView(Context context) {
        super(context);
    }

    public DragToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragToolbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DragToolbarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
