/*
 * Shows a floating control-pad button whose look depends on its float type, which the user can
 * drag around the screen or tap to open the control pad. onTouchEvent records raw screen
 * coordinates and drives the drag through updateViewPosition, which shifts the window layout
 * params by the movement between touch events. setParams must supply those layout params before a
 * drag can move the window. A release close to the press point counts as a tap, which opens the
 * control pad and, for the share type, also posts a share event.
 */
package com.huawei.hwmconf.presentation.view.floatwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import app.core.conf.data.util.ContextHolder;
import unnamed.ControlPadShareEvent;
import unnamed.ControlPadUtil;
import unnamed.WindowLayoutHost;
import org.greenrobot.eventbus.EventBus;

/**
 * 云控浮窗view
 */
public class ControlPadFloatWindowView extends LinearLayout implements WindowLayoutHost {

    public static final String TAG = ControlPadFloatWindowView.class.getSimpleName();

    public WindowManager windowManager;

    public WindowManager.LayoutParams layoutParams;

    /**
     * downX and downY hold the press position used for the tap test, while rawX/rawY and
     * lastRawX/lastRawY hold the current and previous touch positions used to compute each drag
     * step.
     */
    public float downX;

    public float downY;

    public float rawX;

    public float rawY;

    public float lastRawX;

    public float lastRawY;

    public ControlPadFloatType floatType; //常显浮窗或分享浮窗

    /**
     * viewWidth and viewHeight are copied from the inner layout's params and stay 0 if that layout
     * has no params.
     */
    public int viewWidth;

    public int viewHeight;

    public ControlPadFloatWindowView(Context context, ControlPadFloatType floatType) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.hwmconf_control_pad_float_layout, this);
        // The WindowManager comes from the application context, not from the context passed in.
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        applyFloatType(floatType);
    }

    /**
     * Because the method is final, the constructor's call always runs this code. A type other than
     * NORMAL or SHARE updates only floatType and the size, leaving the icon, text and background
     * as they were.
     */
    public final void applyFloatType(ControlPadFloatType floatType) {
        this.floatType = floatType;
        View controlPadFloatWindowLayout = findViewById(R.id.control_pad_float_window_layout);
        if (controlPadFloatWindowLayout.getLayoutParams() != null) {
            viewWidth = controlPadFloatWindowLayout.getLayoutParams().width;
            viewHeight = controlPadFloatWindowLayout.getLayoutParams().height;
        }
        ImageView img = findViewById(R.id.control_pad_float_window_img);
        TextView text = findViewById(R.id.control_pad_float_window_text);
        if (floatType == ControlPadFloatType.TYPE_NORMAL) {
            controlPadFloatWindowLayout.setBackgroundResource(R.color.hwmconf_black_60);
            img.setImageResource(R.drawable.hwmconf_control_pad);
            text.setText(ContextHolder.getContext().getResources().getString(R.string.hwmconf_control_pad_normal_str));
        } else if (floatType == ControlPadFloatType.TYPE_SHARE) {
            controlPadFloatWindowLayout.setBackgroundResource(R.color.hwmconf_leave_btn);
            img.setImageResource(R.drawable.hwmconf_control_pad_cast_off);
            text.setText(ContextHolder.getContext().getResources().getString(R.string.hwmconf_control_pad_share_str));
        }
    }

    @Override
    public void setParams(WindowManager.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    /**
     * Moves the window by the change between the last two touch points; for example, lastRawX 100
     * and rawX 130 add 30 to x. Any exception, such as a null layoutParams before setParams is
     * called, is logged instead of thrown.
     */
    public final void updateViewPosition() {
        try {
            layoutParams.x -= (int) (lastRawX - rawX);
            layoutParams.y -= (int) (lastRawY - rawY);
            windowManager.updateViewLayout(ControlPadFloatWindowView.this, layoutParams);
        } catch (Exception e) {
            HCLog.e(TAG, " updateViewPosition error : " + e);
        }
    }

    @Override
    public int getViewHeight() {
        return viewHeight;
    }

    @Override
    public int getViewWidth() {
        return viewWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Previous coordinates are saved before the new ones are read, so each MOVE step uses only
        // the movement since the last event.
        lastRawX = rawX;
        lastRawY = rawY;
        rawX = event.getRawX();
        rawY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN :
                // rawX was also set from this event just above, so the first MOVE measures its
                // step from the press point.
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                updateViewPosition();
                break;
            // A tap needs less than 10 pixels of movement on both axes; for example, a press at
            // (200,300) and release at (205,308) counts as a tap.
            case MotionEvent.ACTION_UP:
                // 移动距离很小时视为点击
                if (Math.abs(downX - rawX) < 10 && Math.abs(downY - rawY) < 10) {
                    HCLog.i(TAG, " UserClick ControlPadFloatWindowView ");
                    ControlPadUtil.openControlPad(getContext());
                    if (floatType == ControlPadFloatType.TYPE_SHARE) {
                        EventBus.getDefault().post(new ControlPadShareEvent());
                    }
                }
                // Resetting everything to 0 means the next DOWN starts with no leftover
                // coordinates from the previous gesture.
                rawX = 0;
                rawY = 0;
                lastRawX = 0;
                lastRawY = 0;
                downX = 0;
                downY = 0;
                break;
            default:
                break;
        }
        // Returning true consumes every event, so this view keeps receiving the MOVE and UP events
        // of the gesture.
        return true;
    }
}
