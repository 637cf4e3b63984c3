/*
 * An abstract LinearLayout base that pads itself away from a display cutout or status bar. A
 * sensor orientation listener runs from attach to detach and feeds handleRotation. handleRotation
 * sets the right padding to the status-bar height in landscape at 90 degrees and records
 * lastRotation. onConfigurationChanged rebuilds the padding from the new orientation and that
 * lastRotation. Becoming visible applies the activity's right cutout inset. Subclasses supply only
 * getLogTag.
 */
package com.huawei.hwmcommonui.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.LinearLayout;

import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;

import java.util.Objects;

import unnamed.AppContextHolder;

/**
 * 支持屏幕缺口的控件基类
 */
public abstract class SupportsDisplayCutoutsComponent extends LinearLayout {
    public int lastRotation;

    /**
     * -1 means not yet computed. After the first call the value is cached, or 0 when there is no
     * cutout, so later changes to the cutout mode are not seen.
     */
    public int statusBarHeight = -1;

    public OrientationEventListener orientationListener;

    public SupportsDisplayCutoutsComponent(Context context) {
        super(context);
    }

    public SupportsDisplayCutoutsComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SupportsDisplayCutoutsComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int getStatusBarHeight() {
        if (statusBarHeight == -1) {
            statusBarHeight = hasDisplayCutout() ? LayoutUtil.
                    getStatusBarHeight(AppContextHolder.getAppContext()) : 0;
        }
        return statusBarHeight;
    }

    /**
     * 实行自定义的对齐
     *
     * @param rotation 传感器上报的方向角度
     */
    public final void handleRotation(int rotation) {
        // GONE views and a sensor value of -1 (orientation unknown) are ignored.
        if (this.getVisibility() != GONE && -1 != rotation) {
            int screenRotation = LayoutUtil.normalizeRotation(rotation);
            // Skipping an unchanged angle avoids reapplying padding on every sensor report.
            if (screenRotation == lastRotation || screenRotation == -1) {
                return;
            }
            int rightPadding = 0;
            if (screenRotation == 90) {
                rightPadding = getStatusBarHeight();
            }
            // Padding only changes when the configuration is landscape. Left and bottom are zeroed
            // and top is kept. For example, 90 degrees with an 80px status bar gives right padding
            // 80, and 270 gives 0.
            if ((screenRotation == 90 || screenRotation == 270) && isLandscape()) {
                setPadding(0, this.getPaddingTop(), rightPadding, 0);
                HCLog.info(getLogTag(), "setPadding rotation:" + screenRotation + ", top:" + this.getPaddingTop() + ",  right:" + rightPadding);
            }
            // lastRotation is recorded even when no padding was applied, such as in portrait,
            // because onConfigurationChanged relies on it.
            lastRotation = screenRotation;
        }
    }

    /**
     * 获取Log标签(用于拼接Log)
     *
     * @return TAG
     */
    public abstract String getLogTag();

    public final boolean hasDisplayCutout() {
        // True only with an Activity context, Android P or later, and LayoutUtil reporting cutout
        // mode 1.
        return getContext() instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && LayoutUtil.getDisplayCutoutMode((Activity) this.getContext()) == 1;
    }

    public final boolean isLandscape() {
        Context context = getContext();
        if (context == null) {
            return false;
        }
        Configuration configuration = getContext().getResources().getConfiguration();
        return configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public final void startOrientationListener() {
        // A new listener is created on each attach. stopOrientationListener disables and clears it
        // on detach.
        orientationListener = new OrientationEventListener(getContext(), SensorManager.SENSOR_DELAY_UI) {
            @Override
            public void onOrientationChanged(int rotation) {
                handleRotation(rotation);
            }
        };
        if (orientationListener.canDetectOrientation()) {
            Log.i(getLogTag(), "can detect orientation");
            orientationListener.enable();
        } else {
            Log.i(getLogTag(), "cannot detect orientation");
            orientationListener.disable();
        }
    }

    public final void stopOrientationListener() {
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
    }

    public final void applyRightCutoutPadding() {
        if (getContext() instanceof Activity) {
            int rightCutoutInset = LayoutUtil.getCutoutInsetRight((Activity) getContext());
            // Padding is rewritten only when it differs from the inset. For example, an inset of 0
            // with existing right padding of 40 resets the padding to 0.
            if (rightCutoutInset > 0 && rightCutoutInset != this.getPaddingRight()) {
                setPadding(getPaddingLeft(), getPaddingTop(), rightCutoutInset, getPaddingBottom());
            } else if (rightCutoutInset <= 0 && getPaddingRight() > 0) {
                setPadding(getPaddingLeft(), getPaddingTop(), 0, getPaddingBottom());
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startOrientationListener();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.getVisibility() == GONE) {
            return;
        }
        HCLog.info(getLogTag(), "onConfigurationChanged:" + newConfig.orientation + " degrees:" + lastRotation);
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Portrait uses the status-bar height as top padding (0 without a cutout); landscape uses
        // 0. The right padding depends on the last sensor angle being 90. Left and bottom are
        // always 0.
        setPadding(0, isLandscape ? 0 : getStatusBarHeight(), lastRotation == 90 ? getStatusBarHeight() : 0, 0);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopOrientationListener();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Reacts only when this view itself became visible, not when an ancestor did.
        if (visibility == View.VISIBLE && Objects.equals(changedView, this)) {
            applyRightCutoutPadding();
        }
    }
}
