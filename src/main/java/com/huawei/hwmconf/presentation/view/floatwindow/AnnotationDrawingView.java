/*
 * Floating annotation view that mounts the conference share view in its container and drives the
 * data-conference annotation tools. Setup inflates the layout, installs the share view, records
 * the night mode, then selects the pen and applies the current pen color. handleAnnotAction maps
 * numeric actions to handlers for exit, pen, color, eraser and clear, which call the SDK and log
 * the error codes it returns. The size getters return 0 and setParams does nothing, and leaving
 * the window reports an annotation stop.
 */
package com.huawei.hwmconf.presentation.view.floatwindow;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.huawei.hwmbiz.CustomizationUTHandler;
import com.huawei.hwmconf.sdk.model.dataconf.entity.AnnotationToolType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.ClearAnnoType;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.DataConfSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;

import unnamed.AppContextHolder;
import unnamed.AnnotSwitchState;
import unnamed.ConfViewUtils;
import unnamed.FloatWindowManager;
import unnamed.WindowLayoutHost;

/**
 * 云笔刷绘制跟控制集合
 *
 */
public class AnnotationDrawingView extends LinearLayout implements WindowLayoutHost {
    public static final String TAG = "AnnotationDrawingView";

    /**
     * Last color sent to the SDK; handleSwitchColor compares the new color with it to skip repeat
     * calls.
     */
    public int penColor = 0xf34b4bff;

    public FrameLayout annotationContainer;


    /**
     * Night mode captured at setup and passed to ConfViewUtils on configuration changes as the
     * reference value.
     */
    public int nightMode;

    public AnnotationDrawingView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Both size getters return 0, and this view keeps no window params.
     */
    @Override
    public int getViewWidth() {
        return 0;
    }

    @Override
    public int getViewHeight() {
        return 0;
    }

    @Override
    public void setParams(WindowManager.LayoutParams layoutParams) {

    }

    public final void initView(Context context) {
        HCLog.info(TAG," enter AnnotationDrawingView ");
        LayoutInflater.from(context).inflate(R.layout.hwmconf_annot_drawing_layout, this);
        annotationContainer = (FrameLayout) findViewById(R.id.annot_drawing_view);
        initAnnotDrawingView();
        penColor = 0xf34b4bff;
        // The pen is selected first through action 1, and then the pen color is applied to it.
        AnnotSwitchState astate = new AnnotSwitchState();
        astate.setAction(1);
        handleAnnotAction(astate);
        DataConfSDK.getPrivateDataConfApi().setToolColor(penColor);
    }

    /**
     * 初始化云笔刷
     * 绘制界面
     */
    public void initAnnotDrawingView() {
        HCLog.info(TAG, " start initAnnotDrawingView");
        // Cleared first so repeated calls never host the share view twice; the share view must not
        // be attached to another parent, or addView throws.
        annotationContainer.removeAllViews();
        annotationContainer.addView(NativeSDK.getConfShareApi().getShareView().getView());
        NativeSDK.getConfShareApi().getShareView().setVisibility(View.VISIBLE);
        if (getContext() != null) {
            // Saved for onConfigurationChanged, and left at 0 when there is no context.
            nightMode = ((UiModeManager) getContext().getSystemService(Context.UI_MODE_SERVICE)).getNightMode();
        }
    }

    public void clearData() {
        try {
            if (annotationContainer != null) {
                // Detaches the share view from this container; any exception is logged and
                // swallowed.
                annotationContainer.removeAllViews();
            }
        } catch (Exception e) {
            HCLog.error(TAG, " clearData error ");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Handled before the superclass call, comparing against the mode saved at setup.
        ConfViewUtils.handleUiModeChange(newConfig, nightMode);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Reports annotation stopped whenever the view leaves the window, whatever the reason.
        CustomizationUTHandler.reportAnnotate(CustomizationUTHandler.Status.STOP.value());
    }

    /**
     * Action codes are 0 exit, 1 pen, 2 color (the action value is the color), 3 eraser and 4
     * clear (the action value is the clear type); any other code is only logged.
     */
    public void handleAnnotAction(AnnotSwitchState astate) {
        HCLog.info(TAG, " annot action type: " + astate.getAction() + " (0: exit 1: pen 2: color 3: erase 4: empty) value: " + astate.getActionValue());
        switch (astate.getAction()) {
            case 0:
                handleSwitchExit();
                break;
            case 1:
                handleSwitchPen();
                break;
            case 2:
                handleSwitchColor(astate.getActionValue());
                break;
            case 3:
                handleSwitchErase();
                break;
            case 4:
                handleSwitchEmpty(astate.getActionValue());
                break;
            default:
                HCLog.warning(TAG, "unsupport annot type ");
                break;
        }
    }

    public final void handleSwitchExit() {
        HCLog.info(TAG, " enter handleSwitchExit ");
        // Order: remove the toolbar, stop annotation in the SDK, then reopen the screen-share
        // float window with the application context.
        FloatWindowManager.getInstance().removeAnnotToolbarManager();
        HCLog.info(TAG, " handleSwitchExit sdkError: " + DataConfSDK.getPrivateDataConfApi().stopAnnotation());
        FloatWindowManager.getInstance().createScreenShareFloatWindow(AppContextHolder.getContext());
    }

    public final void handleSwitchPen() {
        HCLog.info(TAG, " enter handleSwitchPen ");
        DataConfSDK.getPrivateDataConfApi().selectTool(AnnotationToolType.ANNO_TOOL_TYPE_PEN);
    }

    public final void handleSwitchColor(int color) {

        HCLog.info(TAG, " enter handleSwitchColor color: " + color + " penColor: " + penColor);
        // The pen is selected again on every color action, so choosing a color while erasing
        // switches back to the pen.
        HCLog.info(TAG, " handleSwitchColor setAnnotationToolType sdkError: "
                + DataConfSDK.getPrivateDataConfApi().selectTool(AnnotationToolType.ANNO_TOOL_TYPE_PEN));
        // The SDK color call runs only when the color differs from the last one set.
        if (penColor != color) {
            penColor = color;
            HCLog.info(TAG, " handleSwitchColor setAnnotationToolColor sdkError: "
                    + DataConfSDK.getPrivateDataConfApi().setToolColor(penColor));
        }
    }

    public final void handleSwitchErase() {
        HCLog.info(TAG, " enter handleSwitchErase ");
        HCLog.info(TAG, " handleSwitchErase sdkError: "
                + DataConfSDK.getPrivateDataConfApi().selectTool(AnnotationToolType.ANNO_TOOL_TYPE_ERASER));
    }

    public final void handleSwitchEmpty(int type) {
        // Converts the raw value to a clear type, which is logged and passed to the SDK as is.
        ClearAnnoType clearType = ClearAnnoType.enumOf(type);
        HCLog.info(TAG, " enter handleSwitchEmpty :" + clearType);
        HCLog.info(TAG, " handleSwitchEmpty sdkError: " + DataConfSDK.getPrivateDataConfApi().clearAnnotation(clearType));
    }
}
