/*
 * Shows a live countdown to an absolute timestamp in three number fields with labels, using a
 * CountDownTimer that repaints the fields on each tick. setCountdownTarget is the entry point: it
 * stores the target, cancels any running timer, paints once and starts a new timer for the
 * remaining time, or finishes at once if the target has passed. When more than a day remains the
 * fields show days/hours/minutes and tick every 3 s; once under a day the view restarts itself in
 * hours/minutes/seconds mode with 1 s ticks. On finish the Refreshable listener is notified and
 * the timer is dropped.
 */
package com.huawei.cloudservice.mediaserviceui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediaserviceui.utils.LogUI;

import java.util.Calendar;

import unnamed.ViewIds;
import unnamed.StringResourceIds;
import unnamed.Refreshable;
import unnamed.DensityUtil;
import unnamed.LayoutRes;

public class CountdownView extends LinearLayout {
    public static final String TAG = "CountdownView";
    public TextView dayView;
    public TextView hourView;
    public TextView minuteView;
    public TextView tipView;
    public TextView dayLabelView;
    public TextView hourLabelView;
    public TextView minuteLabelView;
    public CountDownTimer timer;
    /**
     * Absolute wall-clock target in milliseconds, kept so resumeCountdown can restart from it.
     */
    public long targetTime;
    /**
     * True while the fields show days/hours/minutes; false means hours/minutes/seconds.
     */
    public boolean showDays;
    public boolean finished;
    public Refreshable listener;
    /**
     * Label texts from the inflated layout, captured in initView so day mode can restore them
     * after the hour/min/sec labels were set.
     */
    private CharSequence dayLabelText;
    private CharSequence hourLabelText;
    private CharSequence minuteLabelText;

    public CountdownView(Context context) {
        super(context);
        initView(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void cancelCountDownTimer() {
        if (this.timer != null) {
            Logger.i(TAG, "<cancelCountDownTimer> ");
            this.timer.cancel();
            this.timer = null;
        }
    }

    public final void startCountdown(final long countdownTime) {
        Logger.i(TAG, "<countdownStar> " + countdownTime);
        // Day mode starts at 86,400,000 ms or more remaining: 90,000,000 ms (25 h) gives true,
        // 3,600,000 ms gives false.
        showDays = (countdownTime / (24 * 60 * 60 * 1000)) > 0;
        if (!showDays) {
            dayLabelView.setText(StringResourceIds.wise_hour);
            hourLabelView.setText(StringResourceIds.wise_min);
            minuteLabelView.setText(StringResourceIds.wise_sec);
        } else {
            dayLabelView.setText(dayLabelText);
            hourLabelView.setText(hourLabelText);
            minuteLabelView.setText(minuteLabelText);
        }
        // This value is the tick interval: 3000 ms in day mode, where seconds are not shown, 1000
        // ms otherwise.
        long millisInFuture = showDays ? 3000 : 1000;
        timer = new CountDownTimer(countdownTime, millisInFuture) {

            @Override
            public void onTick(long millisUntilFinished) {
                CountdownView.this.refreshText(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                CountdownView.this.onCountdownFinished();
            }
        };
        this.finished = false;
        timer.start();
    }

    /**
     * Splits the remaining time: 90,061,000 ms gives 1501 min, 25 h, 1 day, so fields read
     * "01","01","01"; 3,725,000 ms gives 0 days, 1 h, 2 min, 5 s, so "01","02","05".
     */
    public final void refreshText(long leftMillis) {
        if (leftMillis == 0) {
            onCountdownFinished();
            return;
        }

        long leftMinute = leftMillis / 60000;
        long hours = leftMinute / 60;
        long days = hours / 24;
        long mHours = hours % 24;
        long mMinutes = leftMinute % 60;
        long mSecond = (leftMillis / 1000) % 60;
        if (days > 0) {
            dayView.setText(String.format("%02d", days));
            hourView.setText(String.format("%02d", mHours));
            minuteView.setText(String.format("%02d", mMinutes));
        } else {
            if (showDays) {
                showDays = false;
                // Crossing below one day in day mode restarts through setCountdownTarget, which
                // repaints and starts a 1 s timer with hour/min/sec labels; this tick itself
                // paints nothing.
                resumeCountdown();
            } else {
                dayView.setText(String.format("%02d", mHours));
                hourView.setText(String.format("%02d", mMinutes));
                minuteView.setText(String.format("%02d", mSecond));
            }
        }
    }

    /**
     * Reached from onFinish, from refreshText(0) and from a past target; the listener runs before
     * the state is marked finished and the timer is cancelled.
     */
    public final void onCountdownFinished() {
        if (listener != null) {
            listener.refresh();
        }
        finished = true;
        cancelCountDownTimer();
    }

    public final void initView(Context context) {
        View.inflate(context, LayoutRes.conf_view_countdown_layout, this);
        dayView = findViewById(ViewIds.conf_view_countdown_tv_day);
        hourView = findViewById(ViewIds.conf_view_countdown_tv_hour);
        minuteView = findViewById(ViewIds.conf_view_countdown_tv_min);
        tipView = findViewById(ViewIds.conf_view_countdown_tv_tip);
        dayLabelView = findViewById(ViewIds.tv_text_day);
        hourLabelView = findViewById(ViewIds.tv_text_hour);
        minuteLabelView = findViewById(ViewIds.tv_text_min);
        dayLabelText = dayLabelView.getText();
        hourLabelText = hourLabelView.getText();
        minuteLabelText = minuteLabelView.getText();
    }

    public void resumeCountdown() {
        // Restarts only if the countdown has not finished and a positive target was set.
        if (!finished && targetTime > 0) {
            setCountdownTarget(targetTime);
        }
    }

    public void setCountdownTarget(long countdownTimestamp) {
        this.targetTime = countdownTimestamp;

        cancelCountDownTimer();
        // Cleared before refreshText so an old day-mode flag cannot send refreshText back into
        // resumeCountdown and re-enter this method.
        showDays = false;
        long now = Calendar.getInstance().getTimeInMillis();
        // A target 5,000 ms ahead gives delta 5000, painted as "00","00","05"; zero or negative
        // finishes immediately.
        long delta = countdownTimestamp - now;
        if (delta > 0) {
            refreshText(delta);
            startCountdown(delta);
        } else {
            onCountdownFinished();
        }
    }

    /**
     * True gives a horizontal row with no tip margin; false gives a vertical stack with an 11 dp
     * tip margin, recording heights before relayout.
     */
    public void setVerticalLayout(boolean isTrue) {
        LayoutParams params = (LayoutParams) tipView.getLayoutParams();
        if (isTrue) {
            setOrientation(HORIZONTAL);
            params.bottomMargin = 0;
            tipView.setLayoutParams(params);
        } else {
            setOrientation(VERTICAL);
            int oldTipHeight = tipView.getHeight();
            int oldDayHeight = dayView.getHeight();
            params.bottomMargin = DensityUtil.dip2px(getContext(), 11.0F);
            tipView.setLayoutParams(params);
            // The 100 ms delay lets the new layout pass run so the heights can be compared with
            // the recorded ones.
            postDelayed(() -> adjustPadding(oldTipHeight, oldDayHeight), 100);
        }
    }

    private void adjustPadding(int oldTipHeight, int oldDayHeight) {
        LogUI.logError(TAG, oldTipHeight + " getHeight:" + tipView.getHeight());
        // If either height changed after the switch, the parent gets a 10 dp top padding and zero
        // bottom padding.
        if (oldTipHeight != tipView.getHeight() || oldDayHeight != dayView.getHeight()) {
            // Skipped when the view is no longer attached to a ViewGroup parent when this delayed
            // call runs.
            ViewGroup parent = (ViewGroup) getParent();
            if (parent == null) {
                return;
            }
            int topPadding = DensityUtil.dip2px(getContext(), 10.0F);
            parent.setPadding(parent.getPaddingLeft(), topPadding, parent.getPaddingRight(), 0);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUI.logError(TAG, "onAttachedToWindow");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUI.logError(TAG, "onDetachedFromWindow");
    }

    public void setOnCountdownListener(Refreshable listener) {
        this.listener = listener;
    }
}
