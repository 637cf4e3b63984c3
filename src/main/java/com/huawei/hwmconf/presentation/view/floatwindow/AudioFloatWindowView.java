/*
 * Draggable floating window for an audio call that shows a running call timer and a blinking
 * invite indicator. The timer starts from the call time passed in, and a single-thread scheduled
 * executor adds one second per tick, posting the text update to the conference message
 * dispatcher's handler. The reported window size is the root layout's declared size plus 8 dp each
 * way, and drags move the window with the layout params supplied through setParams.
 */
package com.huawei.hwmconf.presentation.view.floatwindow;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmsdk.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import unnamed.AppContextHolder;
import unnamed.ConfMessageDispatcher;
import unnamed.ConfViewUtils;
import unnamed.DensityUtil;
import unnamed.FloatWindowUtils;
import unnamed.TimeFormatUtil;
import unnamed.WindowLayoutHost;

public class AudioFloatWindowView extends LinearLayout implements WindowLayoutHost {

    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;

    public TextView callTimeText;
    public ImageView inviteOperateImage;
    public Animation blinkAnimation;
    /**
     * Null when stopped; stop and restart shut it down and drop it, so the next start creates a
     * fresh executor.
     */
    public ScheduledExecutorService timerExecutor;
    /**
     * Incremented on the executor thread and read when the posted update runs.
     */
    public long elapsedSeconds = 0;
    public int viewWidth;
    public int viewHeight;
    public static int sScreenWidth;
    public int nightMode;

    public AudioFloatWindowView(Context context, long callTime) {
        super(context);
        windowManager =
                (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.hwmconf_audio_float_layout, this);
        View root = findViewById(R.id.audio_float_window_layout);
        callTimeText = (TextView) findViewById(R.id.audio_call_time);
        inviteOperateImage = (ImageView) findViewById(R.id.hwmconf_audio_invite_operate_image);
        blinkAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_blink_anim);
        if (root.getLayoutParams() != null) {
            // Adds 8 dp to the root's declared width and height; both stay 0 if the root has no
            // layout params.
            viewWidth = root.getLayoutParams().width + DensityUtil.dipToPx(context, 8);
            viewHeight = root.getLayoutParams().height + DensityUtil.dipToPx(context, 8);
        }
        elapsedSeconds = callTime;
        sScreenWidth = LayoutUtil.getStatusBarHeight(AppContextHolder.getApplication());
        // Shows the starting time at once, and the first tick comes one second later, so a call
        // time of 59 shows 59 s and then 60 s.
        callTimeText.setText(TimeFormatUtil.formatDuration(elapsedSeconds));
        startTimer();
        nightMode = ((UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE)).getNightMode();
    }

    @Override
    public int getViewWidth() {
        return viewWidth;
    }

    @Override
    public int getViewHeight() {
        return viewHeight;
    }

    @Override
    public void setParams(WindowManager.LayoutParams params) {
        this.layoutParams = params;
    }

    public final void startTimer() {
        if (timerExecutor == null) {
            timerExecutor = Executors.newScheduledThreadPool(1);
        }

        // Fixed rate with the first run after one second; calling this again without stopping adds
        // a second task that also increments the count.
        timerExecutor.scheduleAtFixedRate(() -> onTimerTick(), 1, 1, TimeUnit.SECONDS);
    }

    public void stopTimer() {
        if (timerExecutor != null) {
            timerExecutor.shutdown();
            timerExecutor = null;
        }
        // Resets only the count; the displayed text keeps its last value.
        elapsedSeconds = 0;
    }

    public void restartTimer() {
        if (timerExecutor != null) {
            timerExecutor.shutdown();
            timerExecutor = null;
        }
        // Counting restarts from 0, but the label shows the old time until the first tick one
        // second later shows 1 second.
        elapsedSeconds = 0;
        startTimer();
    }

    /**
     * Runs on the executor thread, so the TextView is touched only inside the posted runnable.
     */
    private void onTimerTick() {
        // 每秒执行一次的任务
        elapsedSeconds++;

        // 更新 TextView 在主线程中执行
        ConfMessageDispatcher.getInstance().getHandler().post(() -> {
            updateCallTimeText();
        });
    }

    private void updateCallTimeText() {
        callTimeText.setText(TimeFormatUtil.formatDuration(elapsedSeconds));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        ConfViewUtils.handleUiModeChange(newConfig, nightMode);
        super.onConfigurationChanged(newConfig);
    }

    public void setInviteOperateImageVisibility(int visibility) {
        if (inviteOperateImage != null) {
            inviteOperateImage.setVisibility(visibility);
            if (blinkAnimation != null) {
                // The blink runs only while the image is visible; hiding it clears the animation.
                if (visibility == View.VISIBLE) {
                    inviteOperateImage.startAnimation(blinkAnimation);
                } else {
                    inviteOperateImage.clearAnimation();
                }
            }
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // layoutParams must be set through setParams before dragging, and null is passed as the
        // last argument; the method returns true, so every touch is consumed here.
        FloatWindowUtils.onTouchMove(AudioFloatWindowView.this, event, windowManager,
                layoutParams, null);
        return true;
    }
}
