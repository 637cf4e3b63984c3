/*
 * Video waiting-room controller view that shows one of two faces. In a smoothed webinar it shows a
 * live view with a countdown. Otherwise it shows a conference-info panel filled from the
 * conference info and the joining user's name. waitViewShown records which face is up, and it
 * gates the live-view work in refresh, onActivityResume and dismissPopup. For that reason
 * showWaitView must set it before those callbacks can act. Rotation repositions the left panel by
 * swapping landscape and portrait margins.
 */
package com.huawei.cloudservice.mediaserviceui.conference.view;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;

import unnamed.BaseVideoWaitingBinding;
import unnamed.DataBindingUtil;
import unnamed.ConferenceDataManager;
import unnamed.ConferenceJoiner;
import unnamed.SessionManager;
import unnamed.DimenRes;
import unnamed.LayoutRes;
import unnamed.Refreshable;
import unnamed.StringResourceIds;

/** Show waiting window in video conference */
public class NewBaseConfVideoWaitControllerUI extends BaseVideoControllerUI implements Refreshable {
    public static final String TAG10 = "NewBaseConfVideoWaitControllerUI";

    /**
     * Generated binding inflated into this view. It holds both the info layout and the live view.
     */
    public final BaseVideoWaitingBinding binding;

    /**
     * Whether the live view is shown instead of the conference info
     */
    public boolean waitViewShown = false;

    public NewBaseConfVideoWaitControllerUI(Context context) {
        this(context, null);
    }

    public NewBaseConfVideoWaitControllerUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewBaseConfVideoWaitControllerUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutRes.uconf_wait_controller_video_display_new, this, true);
        binding.setVideoController(this);

        // In a smoothed webinar the live view replaces the conference info
        if (ConferenceDataManager.getInstance().isWebinarConference() && ConferenceDataManager.getInstance().isSmoothed()) {
            // Skips the info panel entirely, so no topic, IDs or name are set in this mode.
            showWaitView();
        } else {
            ConferenceInfo info = ConferenceDataManager.getInstance().getConferenceInfo();
            // Missing conference info leaves the info panel with its layout defaults, and no
            // name-change click handler is set.
            if (info == null) {
                Logger.e(TAG10, "<init> conference is null");
                return;
            }

            binding.topicText.setText(info.getTopic());
            binding.hintText.setText(info.getTopic());
            binding.subtitleText.setText(getResources().getString(StringResourceIds.wise_meeting_id_title) + info.getConferenceId());
            binding.titleText.setText(info.getConferenceId());
            // The joiner's non-empty user name is preferred. Otherwise the local user's nickname
            // is used.
            String conferenceName = TextUtils.isEmpty(ConferenceJoiner.getInstance().getUserName()) ? ConferenceDataManager.getInstance().getLocalUserInfoProvider().getUserNickName() :
                    ConferenceJoiner.getInstance().getUserName();
            binding.statusText.setText(conferenceName);
            binding.changeNameIcon.setOnClickListener(v -> onCallClick(v));
        }
    }

    /**
     * Sets the flag first, so refresh, resume and popup dismissal start acting on the live view.
     * It then refreshes the live view and hooks its back action to leaving the conference. Last,
     * it swaps the info layout out for the live view.
     */
    public final void showWaitView() {
        waitViewShown = true;
        binding.liveView.refresh();
        binding.liveView.setBackListener(() -> onBackClick());
        binding.infoLayout.setVisibility(GONE);
        binding.liveView.setVisibility(VISIBLE);
    }

    @Override
    public void onActivityResume() {
        // Only the live view has a countdown to resume. In the info face this does nothing.
        if (waitViewShown) {
            binding.liveView.resumeCountdown();
        }
    }


    private void onBackClick() {
        // A null view is passed because the leave comes from the live view's back listener, not a
        // clicked view.
        onLeaveConfClick(null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Requires leftPanel's parent to be a RelativeLayout, or the cast throws.
        RelativeLayout.LayoutParams params =
            (RelativeLayout.LayoutParams) binding.leftPanel.getLayoutParams();

        int marginLeft;
        int marginTop;

        // The orientation is read from the context's resources rather than from newConfig.
        int orientation = getContext().getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            marginLeft = getResources().getDimensionPixelSize(DimenRes.conference_dp_183);
            marginTop = getResources().getDimensionPixelSize(DimenRes.conference_dp_25);
        } else {
            marginLeft = getResources().getDimensionPixelSize(DimenRes.conference_dp_44);
            marginTop = getResources().getDimensionPixelSize(DimenRes.conference_dp_80);
        }

        // Mirrors the left margin on the right and keeps the current bottom margin.
        params.setMargins(marginLeft, marginTop, marginLeft, params.bottomMargin);
        binding.leftPanel.setLayoutParams(params);
    }

    @Override
    public void dismissPopup() {
        super.dismissPopup();
        // The live view has no popups: while it is shown, its countdown is paused here and
        // resumed by onActivityResume.
        if (waitViewShown) binding.liveView.pauseCountdown();
    }

    @Override
    public void onStart() {
        //not used
    }

    @Override
    public void onStop() {
        //not used
    }

    @Override
    public void onDetachTimer() {
        super.onDetachTimer();
    }

    @Override
    public void onSwitchCameraClick(View view) {
        // Passes the inverse of the session's mic-allowed flag to updateCameraOpen.
        updateCameraOpen(!SessionManager.getInstance().isMicAllowed());
    }

    @Override
    public void onSwitchMicClick(View view) {
        // Passes the inverse of the session's audio-on state to showCameraOpenState.
        showCameraOpenState(!SessionManager.getInstance().isAudioOn());
    }

    private void onCallClick(View view) {
        // Invites using whatever name the status text currently shows.
        conferenceController.getConfUiCallback().showInviteDialog(null, binding.statusText.getText().toString(), true, false);
    }

    @Override
    public void setSpeakerMode(int mode) {
        Logger.i(TAG10, "set speaker mode");
    }

    @Override
    public void handleClick(View v) {
    }

    @Override
    public void updatePreview() {
    }

    @Override
    public void updateWaitingRoomNickName(String nickname) {
        binding.statusText.setText(nickname);
    }

    @Override
    public void refresh() {
        // In the info face there is nothing to refresh.
        if (!waitViewShown) return;
        binding.liveView.refresh();
    }
}
