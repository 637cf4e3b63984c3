/*
 * Pre-meeting audio-only waiting screen. The constructor inflates the audio wait layout into this
 * view and places the button and title from the screen height. When conference info exists, it
 * also starts the inherited timer, shows the topic and syncs the voice icon. The mic toggle writes
 * the session's audio flag, swaps the voice icon and forwards the state to the conference
 * controller when one is set. That session flag is the shared state read by both the click path
 * and updateVoiceIcon.
 */
package com.huawei.cloudservice.mediaserviceui.conference.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.huawei.cloudservice.mediasdk.capability.screenshare.ScreenUtils;
import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;

import unnamed.ConferenceControllerBinding;
import unnamed.ConferenceDataManager;
import unnamed.SessionManager;
import unnamed.MediaUiDrawableRes;
import unnamed.LayoutRes;
import unnamed.DataBindingUtil;

public class BaseConfAudioWaitControllerUI extends BaseControllerUI {
    public static final String TAG4 = BaseConfAudioWaitControllerUI.class.getSimpleName();
    public final ConferenceControllerBinding binding;

    public BaseConfAudioWaitControllerUI(Context context) {
        this(context, null);
    }

    public BaseConfAudioWaitControllerUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseConfAudioWaitControllerUI(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with attachToRoot true makes this view the layout's parent, so the binding's
        // views are live children before the margins are adjusted below.
        binding = (ConferenceControllerBinding) DataBindingUtil.inflate(inflater, LayoutRes.uconf_wait_controller_audio_display, this,
            true);
        adjustLayoutMargins();
        binding.setControllerUi(this);
        ConferenceInfo conf = ConferenceDataManager.getInstance().getConferenceInfo();
        // Without conference info the timer, subtitle and voice icon stay at their layout
        // defaults.
        if (conf == null) {
            Logger.e(TAG4, "<init> conference is null");
            return;
        }
        startTimer();
        // 副标题赋值为会议主题
        binding.subtitleText.setText(conf.getTopic());
        updateVoiceIcon();
    }

    @Override
    public void onSwitchMicClick(View v) {
        // Toggles from the session's stored audio flag, so the new state comes from the session
        // rather than from the icon currently shown.
        showCameraOpenState(!SessionManager.getInstance().isAudioOn());
    }

    @Override
    public void setSpeakerMode(int mode) {
        // Speaker mode changes are only logged on this screen.
        Logger.i(TAG4, "set speaker mode");
    }

    @Override
    public void showCameraOpenState(boolean isOpen) {
        // The session flag is written first, so updateVoiceIcon and later reads see the new state
        // even when no controller is attached.
        SessionManager.getInstance().setAudioOn(isOpen);
        if (isOpen) {
            binding.shareIcon.setImageDrawable(getResources().getDrawable(MediaUiDrawableRes.conf_ic_voice_before_meeting));
        } else {
            binding.shareIcon.setImageDrawable(getResources().getDrawable(MediaUiDrawableRes.conf_ic_voice_before_meeting_close));
        }
        // The controller can be null here; then only the session flag and the icon change.
        if (conferenceController != null) {
            conferenceController.setMicState(isOpen, false);
        }
    }

    @Override
    public void onPreviewStopped() {
    }

    @Override
    public void onPreviewReleased() {
    }

    public final void updateVoiceIcon() {
        // With no controller or no conference the closed icon is shown whatever the session flag
        // says, and no mic state is sent.
        if (conferenceController == null || conferenceController.getConference() == null) {
            binding.shareIcon.setImageDrawable(getResources().getDrawable(MediaUiDrawableRes.conf_ic_voice_before_meeting_close));
            return;
        }

        if (SessionManager.getInstance().isAudioOn()) {
            binding.shareIcon.setImageDrawable(getResources().getDrawable(MediaUiDrawableRes.conf_ic_voice_before_meeting));
        } else {
            binding.shareIcon.setImageDrawable(getResources().getDrawable(MediaUiDrawableRes.conf_ic_voice_before_meeting_close));
        }
        // Pushes the stored flag so the controller matches the icon just drawn.
        conferenceController.setMicState(SessionManager.getInstance().isAudioOn(), false);
    }

    public final void adjustLayoutMargins() {
        // 将button的下边距调整为屏幕高度的0.1
        // titleText的底部边距比button的下边距少25dp
        RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams) binding.button.getLayoutParams();
        // Example: on a screen 2000 px tall the button's bottom margin becomes 200 px; the int
        // cast truncates any fraction.
        buttonParams.setMargins(buttonParams.leftMargin, buttonParams.topMargin, buttonParams.rightMargin,
            (int) (ScreenUtils.heightPixels(getContext()) * 0.1));
        binding.button.setLayoutParams(buttonParams);
        RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) binding.titleText.getLayoutParams();
        // Reads the margin just set, so it must run after the button update; if dpToPix returns 75
        // for 25, a 200 px button margin gives the title 125 px.
        textParams.setMargins(textParams.leftMargin, textParams.topMargin, textParams.rightMargin,
            buttonParams.bottomMargin - ScreenUtils.dpToPix(getContext(), 25));
        binding.titleText.setLayoutParams(textParams);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Recomputed after the super call because the screen height can differ after rotation.
        adjustLayoutMargins();
    }
}
