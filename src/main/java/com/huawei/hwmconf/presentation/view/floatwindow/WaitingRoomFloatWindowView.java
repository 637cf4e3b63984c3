/*
 * Shows the waiting-room floating view: it inflates its layout into itself and records the icon's
 * declared size and the window width. Its WindowLayoutHost methods report that size to outside
 * placement code and accept the WindowManager.LayoutParams that code uses. Every touch is then
 * forwarded, together with those params and the window manager, to FloatWindowUtils.onTouchMove.
 * Until setParams is called, layoutParams is null when it is forwarded.
 */
package com.huawei.hwmconf.presentation.view.floatwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import unnamed.WindowLayoutHost;
import unnamed.FloatWindowUtils;
import unnamed.AppContextHolder;
import app.core.log.ConfLogger;
import app.core.res.ConfIdRes;
import app.core.res.ConfLayoutRes;

import com.huawei.hwmfoundation.utils.LayoutUtil;

/**
 * 等候室悬浮窗视图
 *
 */

public class WaitingRoomFloatWindowView extends LinearLayout implements WindowLayoutHost {
    public static final String TAG = WaitingRoomFloatWindowView.class.getSimpleName();

    public WindowManager windowManager;

    public View layoutView;

    public WindowManager.LayoutParams layoutParams;

    public int screenWidth;
    public int viewWidth;
    public int viewHeight;


    public float downX = -1;
    public float downY = -1;


    public WaitingRoomFloatWindowView(Context context) {
        super(context);
        ConfLogger.info(TAG, "enter WaitingRoomFloatWindowView create " + this);
        // With a null context the constructor returns early. The window manager, layout and params
        // then stay null and all sizes stay zero.
        if (context == null) {
            return;
        }

        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutView = LayoutInflater.from(context).inflate(ConfLayoutRes.hwmconf_waiting_room_float_layout, this);
        View waitingRoomFloatWindowIcon = layoutView.findViewById(ConfIdRes.waiting_room_float_layout);
        // These values are the declared layout-param sizes, not measured ones. They may be pixel
        // counts or the negative MATCH_PARENT and WRAP_CONTENT constants.
        viewWidth = waitingRoomFloatWindowIcon.getLayoutParams().width;
        viewHeight = waitingRoomFloatWindowIcon.getLayoutParams().height;
        // The width comes from the application context rather than the context that was passed in.
        screenWidth = LayoutUtil.getWindowWidth(AppContextHolder.get());
    }

    @Override
    public int getViewHeight() {
        return viewHeight;
    }


    @Override
    public int getViewWidth() {
        return viewWidth;
    }

    /**
     * 设置位置
     *
     * @param params 布局参数
     */
    @Override
    public void setParams(WindowManager.LayoutParams params) {
        this.layoutParams = params;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        FloatWindowUtils.onTouchMove(this, event, windowManager, layoutParams, null);
        // Returning true consumes every event, so the view receives the whole gesture and nothing
        // falls through to the parent.
        return true;
    }

    public void clearState() {

    }

    public void onRelease() {
        ConfLogger.info(TAG, "onRelease called");

    }
}
