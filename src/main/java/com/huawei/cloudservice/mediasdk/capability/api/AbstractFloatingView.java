/*
 * Base for the floating window shown during screen sharing. Subclasses build the view and its
 * window parameters in addDisplayView; release takes the view off the WindowManager, and stopShare
 * forwards a stop request to the callback set through setCallBack.
 */
package com.huawei.cloudservice.mediasdk.capability.api;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.huawei.cloudservice.mediasdk.capability.screenshare.ScreenShareService;
import com.huawei.cloudservice.mediasdk.common.Logger;

/**
 * 悬浮窗属性
 */
public abstract class AbstractFloatingView {
    public static final String TAG = "AbstractFloatingView";

    protected WindowManager mWindowManager;

    protected WindowManager.LayoutParams mLayoutParams;

    protected View mDisplayView;

    protected ScreenShareService.FloatingViewCallback callback;

    /**
     * 添加父类view
     *
     * @param service service
     */
    public abstract void addDisplayView(Context service);

    /**
     * 移除悬浮窗并释放相关资源
     */
    public void release() {
        // Removal needs both a view and a manager; the view and parameters are cleared either way,
        // while mWindowManager and callback stay set.
        if ((mDisplayView != null) && (mWindowManager != null)) {
            mWindowManager.removeView(mDisplayView);
        }
        mLayoutParams = null;
        mDisplayView = null;
    }

    /**
     * setCallBack
     *
     * @param callback callback
     */
    public final void setCallBack(ScreenShareService.FloatingViewCallback callback) {
        Logger.i(TAG, "setCallBack(" + (callback != null) + ")");
        this.callback = callback;
    }

    /**
     * 通知回调停止共享
     *
     * @return int
     */
    public final int stopShare() {
        // Returns 2 when no callback has been set and 0 once onClickStop has been called; no other
        // value is returned.
        if (this.callback == null) {
            Logger.w(TAG, "stopShare helper/callback is null");
            return 2;
        }

        this.callback.onClickStop();

        return 0;
    }
}
