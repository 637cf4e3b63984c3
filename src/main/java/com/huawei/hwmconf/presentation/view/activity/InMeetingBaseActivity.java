/*
 * Base for in-meeting screens. On each resume it turns the camera flag off and removes all float
 * windows, unless a subclass returns false from isResumeSetupNeeded. It then adds a hidden
 * breakout tip container to the root layout, once per instance and never for InMeetingActivity.
 * Configuration changes are also forwarded to the shared ConfigurationDispatcher.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutTipMenuContainer;
import com.huawei.hwmlogger.HCLog;

import unnamed.AppContextHolder;
import unnamed.ConfUiConfig;
import unnamed.ConfigurationDispatcher;
import unnamed.FloatWindowManager;
import unnamed.MeetingView;

public class InMeetingBaseActivity extends ConfBaseActivity implements MeetingView {

    public static final String TAG = "InMeetingBaseActivity";

    /**
     * Set once the breakout tip container is attached, so later resumes do not add a second one.
     */
    public boolean breakoutTipAdded;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ConfigurationDispatcher.getInstance().dispatch(newConfig);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isResumeSetupNeeded()) {
            resetAudioState();
        }
        if (breakoutTipAdded) {
            return;
        }
        if (this instanceof InMeetingActivity) {
            HCLog.d(TAG, "is InMeetingActivity");
            return;
        }
        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        // The container goes into the first child of the content view. If that child is not a
        // ViewGroup, nothing is added and the flag stays false, so the attempt repeats on the next
        // resume.
        View view = contentView.getChildAt(0);
        if (view instanceof ViewGroup) {
            BreakoutTipMenuContainer container = new BreakoutTipMenuContainer(this);
            container.setVisibility(View.GONE);
            ((ViewGroup) view).addView(container);
            breakoutTipAdded = true;
        } else {
            HCLog.e(TAG, "root view is not view group");
        }
    }

    public boolean isResumeSetupNeeded() {
        return true;
    }

    private void resetAudioState() {
        ConfUiConfig.getInstance().setCameraOn(false);
        FloatWindowManager.getInstance().removeAllFloatWindows(AppContextHolder.getAppContext());
    }

    @Override
    public void dismissLoading2() {
        finish();
    }

    /**
     * Called while the conference forbids screenshots: the window is marked secure.
     */
    @Override
    public void refreshUi() {
        preventScreenShot();
    }
}
