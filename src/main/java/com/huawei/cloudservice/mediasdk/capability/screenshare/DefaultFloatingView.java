/*
 * Shows a small draggable overlay window during screen sharing with two buttons, one forwarding a
 * stop click and the other an annotation click to the service's FloatingViewCallback.
 * addDisplayView inflates the view and attaches it to the window manager, building the layout
 * params and looking up the window manager only when the inherited fields are still null. The same
 * drag listener is then set on both buttons so the window can be moved from either one.
 */
package com.huawei.cloudservice.mediasdk.capability.screenshare;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.huawei.cloudservice.mediasdk.capability.api.AbstractFloatingView;
import com.huawei.cloudservice.mediasdk.common.drag.FloatingDragListener;

import com.huawei.works.wemeeting.R;

/**
 * 默认屏幕共享悬浮窗口
 */
public class DefaultFloatingView extends AbstractFloatingView {

    /**
     * 构造悬浮窗口
     *
     * @param callback 悬浮窗回调
     */
    public DefaultFloatingView(ScreenShareService.FloatingViewCallback callback) {
        super();
        // The callback field is inherited; both click handlers skip the call when it is null.
        this.callback = callback;
    }

    private void onConfClick(View v) {
        if (callback != null) {
            callback.onClickStop();
        }
    }

    private void onStartAnnotationClick(View v) {
        if (callback != null) {
            callback.onClickStartAnnotation();
        }
    }

    /**
     * 添加悬浮窗View
     *
     * @param context 上下文
     */
    @Override
    public void addDisplayView(Context context) {
        // Only the first call builds and adds the view; while mDisplayView is set, later calls do
        // nothing, which keeps the same view from being added twice.
        if (mDisplayView == null) {
            mDisplayView = LayoutInflater.from(context).inflate(R.layout.mediaservice_screen_share_service, null);
            if (null == mLayoutParams) {
                mLayoutParams = new WindowManager.LayoutParams();
                // 悬浮窗类型
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    mLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                }
                mLayoutParams.format = PixelFormat.RGBA_8888;
                mLayoutParams.gravity = Gravity.START | Gravity.TOP;
                // Not focusable and not touch modal, so key input and touches outside the small
                // window reach the app underneath; keep screen on holds the display awake while
                // the window is shown.
                mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                mLayoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                mLayoutParams.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                // The width is fixed at 65 dp, for example 195 px at a density of 3.0 after
                // dpToPix rounding.
                mLayoutParams.width = ScreenUtils.dpToPix(context, 65);
                mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                mLayoutParams.x = 0;
                // Places the window at the left edge near the bottom: y is the notch-adjusted
                // screen height minus the height value and a 160 dp margin.
                mLayoutParams.y = ScreenUtils.heightPixels(context) - mLayoutParams.height
                        - ScreenUtils.dpToPix(context, 160);
            }

            if (null == mWindowManager) {
                mWindowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            }

            // The listener is given the same window manager and params object that addView uses
            // for this window.
            FloatingDragListener dragListener = new FloatingDragListener(mWindowManager, mLayoutParams);
            // 添加悬浮窗
            mWindowManager.addView(mDisplayView, mLayoutParams);
            View conStopView = mDisplayView.findViewById(R.id.iv_conf_float);
            conStopView.setOnClickListener(v -> onConfClick(v));

            View iconView = mDisplayView.findViewById(R.id.iv_start_annotation);
            // The annotation icon is always made visible in this default view.
            iconView.setVisibility(View.VISIBLE);
            iconView.setOnClickListener(v -> onStartAnnotationClick(v));
            // The whole inflated view is what gets dragged, while the touches that drive the drag
            // come from the two buttons.
            dragListener.setFloatingDragView(mDisplayView);
            conStopView.setOnTouchListener(dragListener);
            iconView.setOnTouchListener(dragListener);
        }
    }
}
