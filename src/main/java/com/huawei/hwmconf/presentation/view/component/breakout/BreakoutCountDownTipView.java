/*
 * Shows the time left in a breakout discussion as a countdown text line, and starts hidden. A
 * CountDownTimer kept in countDownTimer ticks every 500 ms and rewrites the text as
 * hours:minutes:seconds. On finish, or when no time is left, the text becomes a message that
 * depends on the user's role. Attaching to a window or becoming visible cancels any running timer
 * and starts a new one from BreakOutConfHelper's remaining time, while detaching or hiding cancels
 * it, so a stale timer stops before a fresh one starts.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfRole;

import unnamed.AppContextHolder;

public class BreakoutCountDownTipView extends AppCompatTextView {
    public static final String TAG = BreakoutCountDownTipView.class.getSimpleName();
    public CountDownTimer countDownTimer;

    public BreakoutCountDownTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hideView();
    }

    public BreakoutCountDownTipView(Context context) {
        super(context);
        hideView();
    }

    public final void hideView() {
        setVisibility(GONE);
    }

    /**
     * Pads a value to two digits: 5 gives "05", 0 gives "00" and 12 stays "12".
     */
    public final String formatTwoDigits(int data) {
        if (data == 0) {
            return "00";
        } else if (data < 10) {
            return "0" + data;
        } else {
            return String.valueOf(data);
        }
    }

    private String getCountFinishedMsg() {
        // Hosts get empty text when the countdown ends, and everyone else gets a message to wait
        // for the host.
        if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST) {
            return "";
        }

        return AppContextHolder.getAppContext()
                .getString(R.string.hwmconf_breakoutrooms_wait_host_finish);
    }

    public final void startCountDown(long timeDelay) {
        countDownTimer = new CountDownTimer(timeDelay, 500) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                // 分别展示
                int second = (int) (millisUntilFinished / 1000);
                // For 3725400 ms left this gives 3725 s, 62 min and 1 h, shown as 01:02:05; hours
                // are not wrapped, so they can exceed two digits.
                int miniute = second / 60;
                int hour = miniute / 60;
                // 秒
                int secondDuration = second % 60;
                // 分
                int miniuteDuration = miniute % 60;
                // 小时
                int hourDuration = hour;
                setText(AppContextHolder.getAppContext().getString(R.string.hwmconf_breakoutrooms_remaining) + " "
                        + formatTwoDigits(hourDuration) + ":" + formatTwoDigits(miniuteDuration)
                        + ":" + formatTwoDigits(secondDuration));
            }

            @Override
            public void onFinish() {
                setText(getCountFinishedMsg());
                HCLog.info(TAG, "count down finish");
            }
        };
        countDownTimer.start();
    }

    public final void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public final void refreshCountDown() {
        long leftTime = BreakOutConfHelper.getRemainingBreakoutTime();
        // When no time is left, no timer is started and the finish message is shown at once.
        if (leftTime <= 0) {
            setText(getCountFinishedMsg());
        } else {
            startCountDown(leftTime);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The timer is cancelled first so that one from an earlier attachment cannot keep writing
        // text beside the new one.
        cancelTimer();
        refreshCountDown();
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the ticks once the view leaves the window.
        cancelTimer();
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            cancelTimer();
            refreshCountDown();
        } else {
            cancelTimer();
        }
    }
}
