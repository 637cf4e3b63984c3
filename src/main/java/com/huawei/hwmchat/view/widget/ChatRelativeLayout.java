/*
 * Relative layout that lets an outside listener see every touch event first and swallow it: when
 * onInterceptTouch returns true, dispatchTouchEvent reports the event as handled and skips normal
 * dispatch to the children.
 */
package com.huawei.hwmchat.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class ChatRelativeLayout extends RelativeLayout {

    public OnInterruptListener interruptListener;

    public interface OnInterruptListener {
        boolean onInterceptTouch(View view, MotionEvent event);
    }

    public ChatRelativeLayout(Context context) {
        super(context);
    }

    public ChatRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With no listener, dispatch is unchanged; otherwise the listener is asked before the
        // children for every event, including moves and ups.
        boolean b = interruptListener != null && interruptListener.onInterceptTouch(this, ev);
        return b || super.dispatchTouchEvent(ev);
    }

    public void setOnInterruptListener(OnInterruptListener interruptListener) {
        this.interruptListener = interruptListener;
    }

}
