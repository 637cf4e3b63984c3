/*
 * Frame layout that checks each touch before its children see it. It steps in only when its
 * context is a theme wrapper around an activity that is not in multi-window mode.
 */
package com.huawei.cloudservice.mediaserviceui.conference.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.huawei.cloudservice.mediasdk.common.util.DeviceUtil;

/** FrameLayout that consumes touches to hide the soft keyboard while it is open */
public class InterceptFrameLayout extends FrameLayout {
    public InterceptFrameLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Other context types keep the default FrameLayout interception.
        if (!(getContext() instanceof ContextThemeWrapper)) {
            return super.onInterceptTouchEvent(ev);
        }

        Context baseContext = ((ContextThemeWrapper) getContext()).getBaseContext();
        // Below API 24 the multi-window check is skipped and the activity is treated as
        // full-screen.
        if (baseContext instanceof Activity
            && (Build.VERSION.SDK_INT >= 24 ? !((Activity) baseContext).isInMultiWindowMode() : true)) {
            boolean isKeyboardOpen = DeviceUtil.isKeyboardOpen((Activity) baseContext);
            if (isKeyboardOpen) {
                DeviceUtil.hideInputKeyboard(this);
            }
            // Returning true takes the gesture away from the children, so the first touch only
            // closes the keyboard.
            return isKeyboardOpen;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    public InterceptFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
