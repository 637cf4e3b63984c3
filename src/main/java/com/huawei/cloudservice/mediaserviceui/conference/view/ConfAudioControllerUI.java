/*
 * Audio conference controller view. It inflates its own layout through data binding, binds itself
 * to it, and hands the bound children to inherited BaseControllerUI fields so base-class code
 * works on this layout's views. The constructor then reads the current conference info and calls
 * initControllerState, which starts the timer, shows topic and ID, and applies one headset-derived
 * audio output to both the speaker UI and SessionManager. The mic icon icon3 follows the local
 * user's mic flag on menu refresh and the flag passed to showCameraOpenState.
 */
package com.huawei.cloudservice.mediaserviceui.conference.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.receiver.HeadsetReceiver;

import unnamed.ConfAudioControllerBinding;
import unnamed.ConferenceDataManager;
import unnamed.DrawableResIds;
import unnamed.LayoutIds;
import unnamed.ServiceRegistry;
import unnamed.SessionManager;
import unnamed.DataBindingUtil;

public class ConfAudioControllerUI extends BaseControllerUI {

    public ConfAudioControllerBinding binding;

    public ConfAudioControllerUI(Context context) {
        this(context, null);
    }

    public ConfAudioControllerUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConfAudioControllerUI(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Passing true attaches the inflated layout as a child of this view. The binding must
        // exist before the field assignments below read from it.
        binding = (ConfAudioControllerBinding) DataBindingUtil.inflate(LayoutInflater.from(context),
                LayoutIds.uconf_controller_audio_layout, this, true);
        binding.setAudioController(this);

        // These inherited fields must be filled before initControllerState runs at the end of the
        // constructor.
        super.speakerModeIcon = binding.icon6;
        super.speakerModeLayout = binding.row5;
        super.speakerModeText = binding.label4;

        super.topicText = binding.label1;
        super.signalView = binding.signalView;
        super.durationText = binding.label5;
        super.mainContainer = binding.row4;
        super.shareText = binding.label3;

        super.bottomBarView = binding.bottomBar;
        super.tipsAnchorView = binding.icon4;
        super.cameraButton = binding.divider;

        super.shareIcon = binding.icon5;
        ConferenceInfo conferenceInfo = ConferenceDataManager.getInstance().getConferenceInfo();
        ServiceRegistry registry = ServiceRegistry.getInstance();
        // On a limited device the speaker-mode row is disabled, so the output can't be switched
        // from here.
        if (registry.getPlatformService().isLimitedDevice()) {
            speakerModeLayout.setEnabled(false);
        }
        initControllerState(conferenceInfo);
    }

    @Override
    public void setToolbarVisible(boolean visible) {
        // This controller has no hide state: the call only logs and the toolbar stays shown.
        Logger.e("ConfAudioControllerUI", "ConfAudioControllerUI is always visible");
    }

    @Override
    public void initControllerState(ConferenceInfo conferenceInfo) {
        startTimer();
        // With null conference info, topic and ID are skipped, but the timer and audio output are
        // still set. For example, an ID of 123 would show "ID: 123".
        if (conferenceInfo != null) {
            setTopicText(conferenceInfo.getTopic());
            binding.label2.setText("ID: " + conferenceInfo.getConferenceId());
        }
        // The output type is computed once and given to both the speaker UI and the session, so
        // the two start out the same.
        int audioOutput = HeadsetReceiver.getAudioOutputType(getContext(), SessionManager.getInstance().isMicAllowed());
        setSpeakerMode(audioOutput);
        SessionManager.getInstance().setMeetingState(audioOutput);
    }

    @Override
    public void showShareButton(boolean visible) {
        // row4 is the same view assigned to mainContainer in the constructor.
        binding.row4.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void refreshControllerMenu() {
        super.refreshControllerMenu();
        ConfUserInfo localUser = ConferenceDataManager.getInstance().getSelfConfUserInfo();
        // If there is no self user, the mic icon keeps its current image.
        if (localUser != null) {
            boolean enabled = localUser.isEnableMic();
            binding.icon3.setImageResource(enabled ? DrawableResIds.wise_ic_mic_on : DrawableResIds.wise_ic_mic_off);
        }
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void showCameraOpenState(boolean isOpened) {
        // Despite the name, this only swaps the mic icon between on and off.
        if (isOpened) {
            binding.icon3.setImageResource(DrawableResIds.wise_ic_mic_on);
        } else {
            binding.icon3.setImageResource(DrawableResIds.wise_ic_mic_off);
        }
    }
}
