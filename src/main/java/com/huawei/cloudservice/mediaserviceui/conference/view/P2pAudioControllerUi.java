/*
 * Peer-to-peer audio call controller view. It inflates its layout, hands the bound views to
 * base-class fields, and titles the call from the callee or the conference chairman. While an
 * outgoing call is still being created, it plays the ring and dims and disables the answer button.
 * Otherwise, and again on updateP2pState, it switches to the connected state. In that state the
 * ring stops and the duration timer starts. An "accept" refresh while not connecting replaces the
 * status text with the accepting message.
 */
package com.huawei.cloudservice.mediaserviceui.conference.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;
import com.huawei.cloudservice.mediaserviceui.conference.bean.CalleeInfo;

import unnamed.DataBindingUtil;
import unnamed.CallManager;
import unnamed.ConferenceDataManager;
import unnamed.SessionManager;
import unnamed.ConfUiType;
import unnamed.DrawableResIds;
import unnamed.LayoutRes;
import unnamed.P2pAudioControllerBinding;
import unnamed.RingtonePlayer;
import unnamed.ServiceRegistry;
import unnamed.StringResourceIds;

public class P2pAudioControllerUi extends BaseP2pControllerUi {
    public P2pAudioControllerBinding binding;

    public final LinearLayout answerButton;

    public ImageView iconView;

    public ImageView avatarView;

    public ViewGroup avatarLayout;

    public final TextView statusText2;

    public final ImageView backgroundView;

    public TextView titleText;

    public P2pAudioControllerUi(Context context) {
        this(context, null);
    }

    public P2pAudioControllerUi(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public P2pAudioControllerUi(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutRes.p2p_controller_audio_layout,
            this, true);
        binding.setAudioController(this);
        // These fields are declared in a base class. Assigning them lets inherited logic drive
        // these bound views.
        speakerModeIcon = binding.mIcon6;
        speakerModeLayout = binding.mIconContainer5;
        speakerModeText = binding.mText4;
        topicText = binding.mText2;
        signalView = binding.mSignalView;
        durationText = binding.mText6;
        micIcon = binding.mIcon5;
        backgroundView = binding.mIcon3;
        avatarLayout = binding.mCl;
        titleText = binding.mText7;
        avatarView = binding.mIcon1;
        statusText2 = binding.mText5;
        bottomBarView = binding.mIconContainer1;
        iconView = binding.mIcon2;
        answerButton = binding.mIconContainer4;

        updateCalleeTitle(ConferenceDataManager.getInstance().getConferenceInfo());

        // An outgoing call still being created rings and keeps the answer button disabled at half
        // opacity until showConnectedState runs.
        if (CallManager.getInstance().isInCall() && CallManager.getInstance().isCreating()) {
            RingtonePlayer.getInstance().playRingWithDefaultStream(false, true, ConfUiType.ring);
            answerButton.setEnabled(false);
            answerButton.setAlpha(0.5f);
        } else {
            showConnectedState();
        }

        // When the platform disables the speaker, the speaker toggle stays disabled for this
        // view's lifetime.
        if (ServiceRegistry.getInstance().getPlatformService().isSpeakerDisabled()) {
            speakerModeLayout.setEnabled(false);
        }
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
    public void initControllerState(ConferenceInfo conferenceInfo) {
        updateCalleeTitle(conferenceInfo);
    }

    /**
     * This type of controller UI is required to be visible at all times
     */
    @Override
    public void setToolbarVisible(boolean isVisible) {
        Logger.e("P2pAudioControllerUI", "ConfAudioControllerUI is always visible");
    }

    @Override
    public void refreshP2pController(String type) {
        // A null type is ignored. Any type other than "accept" has no effect either.
        if (type == null) {
            return;
        }
        // An accept that arrives while not connecting stops the ring and shows the accepting
        // status text.
        if (!CallManager.getInstance().isConnecting() && "accept".equals(type)) {
            RingtonePlayer.getInstance().stopRinging();
            statusText2.setText(StringResourceIds.p2p_accepting);
        }
    }

    @Override
    public void onLeaveClick(View v) {
        Logger.i("P2pAudioControllerUI", "onLeaveClick");
        super.onLeaveClick(v);
    }

    /**
     * Uses the callee's name when a call is active and a callee is known. Otherwise it uses the
     * chairman's display name, falling back to the caller ID when that name is empty. With no
     * callee and null conference info, the topic is left unchanged.
     */
    public final void updateCalleeTitle(ConferenceInfo conferenceInfo) {
        CalleeInfo calleeInfo = CallManager.getInstance().getCallee();
        if (CallManager.getInstance().isInCall() && calleeInfo != null) {
            setTopicText(calleeInfo.getName());
        } else if (conferenceInfo != null) {
            String displayName = ConferenceDataManager.getInstance().getDisplayNameByCombinedId(conferenceInfo.getChairmanCombinedId());
            if (TextUtils.isEmpty(displayName)) {
                displayName = CallManager.getInstance().getCallerId();
            }
            setTopicText(displayName);
            Logger.i("P2pAudioControllerUI", "Callee title is %s，combinedId is %s", displayName, conferenceInfo.getChairmanCombinedId());
        }
    }

    @Override
    public void showCameraOpenState(boolean open) {
        // This view has no camera, so the camera-state hook only switches the mic icon between its
        // on and off images.
        if (open) {
            micIcon.setImageResource(DrawableResIds.wise_ic_mic_on);
        } else {
            micIcon.setImageResource(DrawableResIds.wise_ic_mic_off);
        }
    }

    @Override
    public void updateP2pState() {
        // Each call restarts the timer through showConnectedState, then re-derives the title from
        // the current conference info.
        showConnectedState();
        updateCalleeTitle(ConferenceDataManager.getInstance().getConferenceInfo());
    }

    /**
     * Undoes the ringing state: it re-enables the answer button at full opacity, shows the mic
     * from the session's audio state, stops ringing, and swaps the status text for the running
     * duration.
     */
    public final void showConnectedState() {
        backgroundView.setVisibility(VISIBLE);
        answerButton.setEnabled(true);
        answerButton.setAlpha(1.0f);
        showCameraOpenState(SessionManager.getInstance().isAudioOn());
        RingtonePlayer.getInstance().stopRinging();
        statusText2.setVisibility(GONE);
        durationText.setVisibility(VISIBLE);
        startTimer();
        // The avatar is revealed only when a call is active. Otherwise it keeps its layout
        // visibility.
        if (CallManager.getInstance().isInCall()) {
            avatarLayout.setVisibility(VISIBLE);
        }
    }
}
