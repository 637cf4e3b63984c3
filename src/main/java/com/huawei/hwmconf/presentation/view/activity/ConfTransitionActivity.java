/*
 * Shows a spinning loading page while the meeting moves into, between or out of breakout rooms.
 * The static startTransition admits one transition at a time through an AtomicBoolean, marks
 * ConfUIState as in transition, and launches this activity from the resumed one with the mode pair
 * in its extras. The activity reads the modes, picks a main-conference or breakout presenter, and
 * in initData starts the matching join, switch or return call. The presenter answers through
 * ConferenceActionListener. Completion or release queues a main-thread task that closes this page
 * once the meeting page is gone, and finish clears both transition flags.
 */
package com.huawei.hwmconf.presentation.view.activity;

import org.greenrobot.eventbus.EventBus;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiMode;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ActivityTracker;
import unnamed.AppContextHolder;
import unnamed.BaseConfTransitionPresenter;
import unnamed.ConferenceActionListener;
import unnamed.ConfRouter;
import unnamed.ConfUIState;
import org.greenrobot.eventbus.EventBus;
import unnamed.MainConfTransitionPresenter;
import unnamed.RouterUtil;
import unnamed.SubConfTransitionPresenter;
import unnamed.InMeetingFinishEvent;

public class ConfTransitionActivity extends BaseActivity implements ConferenceActionListener {
    public static final String TAG = ConfTransitionActivity.class.getSimpleName();

    /**
     * Shared by every instance and by the static entry point. startTransition sets it; finish
     * clears it, and so does the case where no activity is available to launch from.
     */
    public static AtomicBoolean transitionInProgress = new AtomicBoolean(false);
    public ConfUiMode fromMode, toMode;

    public BaseConfTransitionPresenter transitionStrategy;

    /**
     * The launching extras, kept by handleIntentExtras and read again in initData and
     * setBreakoutTarget for the breakout target, id and flags.
     */
    public Bundle transitionParams;

    public TextView loadingTipsView;
    public ImageView loadingImage;
    private ObjectAnimator loadingAnimator;
    public String tipsText = "";

    /**
     * Bound to the main looper, so transitionTask and its retries run on the UI thread whichever
     * thread calls onTransitionComplete or onRelease.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public Runnable transitionTask = new Runnable() {
        @Override
        public void run() {
            HCLog.debug(TAG, "try to transitionTask");
            if (ActivityTracker.getInstance().isActivityOnStack(InMeetingActivity.class.getSimpleName())) {
                // 会议页仍在栈中时延时重试
                mainHandler.postDelayed(transitionTask, 100L);
            } else {
                // finish runs before enterInMeeting, so both transition flags are already cleared
                // when the return-to-conference notification is shown.
                finish();
                enterInMeeting();
                HCLog.info(TAG, "done transitionTask");
            }
        }
    };

    private void showTips(String tips) {
        tipsText = tips;
        loadingTipsView.setText(tips);
    }

    public static void startTransition(ConfUiMode from, ConfUiMode to, Bundle params) {
        // compareAndSet checks and claims the flag in one step, so when two calls overlap only one
        // passes. The other logs and returns without touching ConfUIState.
        if (!transitionInProgress.compareAndSet(false, true)) {
            HCLog.warning(TAG, "do not transitionConf while doing ConfTransition");
            return;
        }
        ConfUIState.getInstance().setInTransition(true);
        HCLog.info(TAG, "start ConfTransition");
        // A null params gets a fresh Bundle. A non-null one is written into, so the caller's
        // Bundle ends up holding the mode keys.
        if (params == null) {
            params = new Bundle();
        }
        // With no source mode the key is absent, and handleIntentExtras reads -1 for it.
        if (from != null) {
            params.putInt("ex_from_conf_ui_mode", from.getValue());
        }
        params.putInt("ex_to_conf_ui_mode", to.getValue());

        // The resumed activity is the launch context. When none is resumed, both flags are reset
        // so a later call can start again.
        Activity currentActivity = ActivityTracker.getInstance().getResumeActivity();
        if (currentActivity != null) {
            Intent intent = new Intent(currentActivity, ConfTransitionActivity.class);
            intent.putExtras(params);
            RouterUtil.canHandleIntent(currentActivity, intent);
        } else {
            HCLog.error(TAG, "getCurrentActivity null");
            transitionInProgress.set(false);
            ConfUIState.getInstance().setInTransition(false);
        }
    }

    @Override
    public void initComponents() {
        // Relies on handleIntentExtras having set toMode. For any other mode transitionStrategy stays
        // null, and initData calls it only in MAIN_CONF or BREAK_OUT_CONF branches.
        if (toMode == ConfUiMode.MODE_MAIN_CONF) {
            transitionStrategy = new MainConfTransitionPresenter(this);
        } else if (toMode == ConfUiMode.MODE_BREAK_OUT_CONF) {
            transitionStrategy = new SubConfTransitionPresenter(this);
        }
    }

    public final void enterInMeeting() {
        if (NativeSDK.getConfMgrApi().isInConf()) {
            ConfRouter.showReturnToConfNotification();
        } else {
            HCLog.error(TAG, "enterInMeetingView not in conf");
        }
    }

    public final void setBreakoutTarget(boolean forceMove, String targetName) {
        // Example: targetName "Room 2" first gives the entering text with "Room 2" formatted in;
        // forceMove replaces that with the host-move text. initData calls this only when toMode is
        // a breakout, which is when transitionStrategy holds a SubConfTransitionPresenter.
        tipsText = String.format(AppContextHolder.getContext().getString(R.string.hwmconf_breakoutrooms_entering), targetName);
        if (forceMove) {
            tipsText = String.format(AppContextHolder.getContext().getString(R.string.hwmconf_breakoutrooms_host_move), targetName);
        }
        transitionStrategy.setTargetName(targetName);
        transitionStrategy.setByAnswerHelp(transitionParams.getBoolean("ex_breakout_by_answer_help", false));
    }

    public final void startLoadingAnimation() {
        // One full turn every 1000 ms, at a steady speed and repeated without end. The animator is
        // kept so onDestroyCleanup can cancel it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(loadingImage, "rotation", 0f, 360f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setDuration(1000);
        animator.start();
        loadingAnimator = animator;
    }

    @Override
    public void onDestroyCleanup() {
        HCLog.info(TAG, "on destroy");
        loadingImage.clearAnimation();
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        // Passing null removes every pending post on this handler, including a queued
        // transitionTask retry, so no retry fires after destroy.
        mainHandler.removeCallbacksAndMessages(null);

        if (transitionStrategy != null) {
            transitionStrategy.onDestroy();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.hwmconf_activity_conf_transition_layout;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onTransitionComplete() {
        mainHandler.post(transitionTask);
    }

    @Override
    public void onConfEnd() {
        HCLog.info(TAG, "onConfEnd");
        finish();
    }

    @Override
    public void initData() {
        // The meeting screen closes (its task kept for this page) before any strategy call.
        EventBus.getDefault().post(new InMeetingFinishEvent(true));
        String targetName = transitionParams.getString("ex_breakout_target_name", "");
        boolean forceMove = transitionParams.getBoolean("ex_breakout_by_force_move", false);
        HCLog.info(TAG, "initData targetName " + RouterUtil.formatLogValue(targetName)
                + " forceMove " + forceMove);

        // The cases, in order: breakout to main leaves the room, breakout to breakout switches
        // rooms, and any other source into a breakout room joins it. Example: main to breakout
        // takes the third branch with ex_breakout_id. With main as the target and a non-breakout
        // source, no branch matches, so no presenter call is made.
        if (fromMode == ConfUiMode.MODE_BREAK_OUT_CONF && toMode == ConfUiMode.MODE_MAIN_CONF) {
            tipsText = AppContextHolder.getContext().getString(R.string.hwmconf_breakoutrooms_returning_to_mainroom);
            if (forceMove) {
                tipsText = AppContextHolder.getContext().getString(R.string.hwmconf_breakoutrooms_move_to_mainroom);
            }
            transitionStrategy.returnToMainConf();
        } else if (fromMode == ConfUiMode.MODE_BREAK_OUT_CONF && toMode == ConfUiMode.MODE_BREAK_OUT_CONF) {
            setBreakoutTarget(forceMove, targetName);
            transitionStrategy.switchBreakoutConf(transitionParams.getString("ex_breakout_id", ""));
        } else if (toMode == ConfUiMode.MODE_BREAK_OUT_CONF) {
            setBreakoutTarget(forceMove, targetName);
            transitionStrategy.joinBreakoutConf(transitionParams.getString("ex_breakout_id", ""));
        }

        loadingTipsView.setText(tipsText);
    }

    @Override
    public void handleIntentExtras(Bundle arguments) {
        fromMode = ConfUiMode.enumOf(arguments.getInt("ex_from_conf_ui_mode", -1));
        toMode = ConfUiMode.enumOf(arguments.getInt("ex_to_conf_ui_mode", -1));
        HCLog.info(TAG, "initParamsFromIntent from " + fromMode
                + " to " + toMode);
        transitionParams = arguments;
    }

    @Override
    public void initViews() {
        loadingTipsView = findViewById(R.id.hwmconf_loading_tips_tv);
        loadingTipsView.setText(tipsText);
        loadingTipsView.setGravity(Gravity.CENTER);
        loadingImage = findViewById(R.id.hwmconf_loading_img);
        startLoadingAnimation();
    }

    @Override
    public void finish() {
        transitionInProgress.set(false);
        ConfUIState.getInstance().setInTransition(false);
        super.finish();
    }

    @Override
    public void onMessage(String msg) {
        runOnUiThread(() -> {
            showTips(msg);
        });
    }

    @Override
    public void onRelease() {
        mainHandler.post(transitionTask);
    }
}
