/*
 * Audio waiting-room controller view that inflates its layout into itself and fills it from the
 * current conference info and the joining user's name. When no conference info exists,
 * construction stops early: the timer never starts and the texts keep their layout defaults. Later
 * nickname updates go to the same status text. The invite dialog reads that text when the avatar
 * is tapped. Rotation moves the left panel by swapping its margins between the landscape and
 * portrait dimension values.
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

import unnamed.DataBindingUtil;
import unnamed.ConferenceDataManager;
import unnamed.ConferenceJoiner;
import unnamed.SessionManager;
import unnamed.BaseAudioWaitingBinding;
import unnamed.DimenRes;
import unnamed.LayoutRes;
import unnamed.StringResourceIds;

/** Show waiting window in audio conference */
public class NewBaseConfAudioWaitControllerUI extends BaseControllerUI {
    public static final String TAG9 = "NewBaseConfAudioWaitControllerUI";

    /**
     * Generated binding, attached to this view on inflation. Every view access below goes through
     * it.
     */
    public final BaseAudioWaitingBinding binding;

    public NewBaseConfAudioWaitControllerUI(Context context) {
        this(context, null);
    }

    public NewBaseConfAudioWaitControllerUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewBaseConfAudioWaitControllerUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context), LayoutRes.uconf_wait_controller_audio_display_new, this, true);
        binding.setControllerUI(this);

        ConferenceInfo info = ConferenceDataManager.getInstance().getConferenceInfo();
        // Conference info may not be ready yet. In that case the view stays blank and untimed.
        if (info == null) {
            Logger.e(TAG9, "<init> conference is null");
            return;
        }

        startTimer();
        binding.topicText.setText(info.getTopic());
        binding.hintText.setText(info.getTopic());
        // The subtitle is the localized meeting-ID prefix followed directly by the conference ID,
        // with no separator.
        binding.subtitleText.setText(getResources().getString(StringResourceIds.wise_meeting_id_title) + info.getConferenceId());
        binding.titleText.setText(info.getConferenceId());
        // The joiner's user name wins when it is non-empty. Otherwise the local user's nickname is
        // shown.
        String conferenceName = TextUtils.isEmpty(ConferenceJoiner.getInstance().getUserName()) ? ConferenceDataManager.getInstance().getLocalUserInfoProvider().getUserNickName() :
                ConferenceJoiner.getInstance().getUserName();
        binding.statusText.setText(conferenceName);
        binding.avatarImage.setOnClickListener(v-> onCallClick(v));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The cast requires leftPanel to sit inside a RelativeLayout. Any other parent would throw
        // ClassCastException.
        RelativeLayout.LayoutParams params =
            (RelativeLayout.LayoutParams) binding.leftPanel.getLayoutParams();

        int marginLeft;
        int marginTop;

        // The orientation comes from the context's current configuration, not from newConfig.
        int orientation = getContext().getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            marginLeft = getResources().getDimensionPixelSize(DimenRes.conference_dp_183);
            marginTop = getResources().getDimensionPixelSize(DimenRes.conference_dp_25);
        } else {
            marginLeft = getResources().getDimensionPixelSize(DimenRes.conference_dp_44);
            marginTop = getResources().getDimensionPixelSize(DimenRes.conference_dp_80);
        }

        // Left and right get the same margin, and the existing bottom margin is kept.
        params.setMargins(marginLeft, marginTop, marginLeft, params.bottomMargin);
        binding.leftPanel.setLayoutParams(params);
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
    public void onSwitchMicClick(View view) {
        // Passes the inverse of the session's current audio state to showCameraOpenState.
        showCameraOpenState(!SessionManager.getInstance().isAudioOn());
    }

    private void onCallClick(View view) {
        // Uses the name currently shown in the status text, which updateWaitingRoomNickName may
        // have changed.
        conferenceController.getConfUiCallback().showInviteDialog(null, binding.statusText.getText().toString(), true, false);
    }

    @Override
    public void setSpeakerMode(int mode) {
        Logger.i(TAG9, "set speaker mode");
    }

    @Override
    public void updateWaitingRoomNickName(String nickname) {
        binding.statusText.setText(nickname);
    }
}
