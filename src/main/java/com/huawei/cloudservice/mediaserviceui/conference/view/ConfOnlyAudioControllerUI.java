/*
 * Audio-only meeting controller. It inflates its own layout through data binding, hands the bound
 * children to inherited BaseControllerUI fields, and on construction applies a headset-derived
 * audio output to the speaker UI and SessionManager. showCameraOpenState switches the talk area
 * between three looks: mic open, mic closed while SessionManager reports local mute, and mic
 * closed otherwise. refreshUserState hides the leave and float views when the conference media
 * type is 1.
 */
package com.huawei.cloudservice.mediaserviceui.conference.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;
import com.huawei.cloudservice.mediaserviceui.receiver.HeadsetReceiver;

import unnamed.ColorRes;
import unnamed.ConfOnlyAudioControllerBinding;
import unnamed.ConferenceDataManager;
import unnamed.MediaUiDrawableRes;
import unnamed.LayoutIds;
import unnamed.SessionManager;
import unnamed.StringResourceIds;
import unnamed.DataBindingUtil;
import androidx.core.content.ContextCompat;

public class ConfOnlyAudioControllerUI extends BaseControllerUI {
    /**
     * Built from BaseControllerUI, so log lines carry the base class's simple name rather than
     * this class's.
     */
    public static final String TAG = BaseControllerUI.class.getSimpleName();

    public ConfOnlyAudioControllerBinding binding;

    /**
     * Context used for ContextCompat colour lookups in showCameraOpenState. It is set in the
     * three-argument constructor, which every other constructor reaches.
     */
    public Context context;

    public ConfOnlyAudioControllerUI(Context context) {
        this(context, null);
        // this.context already holds the same value from the delegated constructor by this point.
        this.context = context;
    }

    public ConfOnlyAudioControllerUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConfOnlyAudioControllerUI(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        // Passing true attaches the layout to this view, and the binding must exist before the
        // field mapping below.
        binding = (ConfOnlyAudioControllerBinding) DataBindingUtil.inflate(LayoutInflater.from(context),
           LayoutIds.uconf_controller_onlyaudio_layout, this, true);
        binding.setController(this);

        // mainContainer is not assigned here, which is why showShareButton checks it for null.
        super.nameText = binding.nameText;
        super.subtitleText = binding.subtitleText;
        super.moreIcon = binding.moreIcon;
        super.speakerModeIcon = binding.speakerModeIcon;
        super.speakerModeText = binding.speakerModeText;
        super.attendeeCountText = binding.attendeeCountText;
        super.leaveView = binding.leaveView;
        super.floatView = binding.floatView;

        ConferenceInfo conferenceInfo = ConferenceDataManager.getInstance().getConferenceInfo();
        initControllerState(conferenceInfo);
    }

    @Override
    public void refreshUserState() {
        super.refreshUserState();
        // Requires non-null conference info and media type, since intValue is called on it. Media
        // type 1 hides leave and float, and any other value shows both.
        if (ConferenceDataManager.getInstance().getConferenceInfo().getMediaType().intValue() == 1) {
            leaveView.setVisibility(GONE);
            floatView.setVisibility(GONE);
        } else {
            leaveView.setVisibility(VISIBLE);
            floatView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void initControllerState(ConferenceInfo conferenceInfo) {
        // Unlike the audio controller, no timer is started and no topic is shown. Only the output
        // type is applied to the UI and the session.
        int audioOutput = HeadsetReceiver.getAudioOutputType(getContext(), SessionManager.getInstance().isMicAllowed());
        setSpeakerMode(audioOutput);
        SessionManager.getInstance().setMeetingState(audioOutput);
    }

    @Override
    public void showShareButton(boolean visible) {
        if (mainContainer != null) {
            mainContainer.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @Override
    public void showCameraOpenState(boolean isOpened) {
        // Open mic shows the stop-talk label, the in-meeting voice icon at 0.9 alpha, and primary
        // inverse colours on all three texts.
        if (isOpened) {
            nameText.setText(StringResourceIds.conf_onlyaudio_stoptalk);
            subtitleText.setText(StringResourceIds.conf_onlyaudio_has_open);
            moreIcon.setImageResource(MediaUiDrawableRes.conf_ic_voice_in_meeting);
            subtitleText.setTextColor(ContextCompat.getColor(context, ColorRes.appgallery_text_color_primary_inverse));
            nameText.setTextColor(ContextCompat.getColor(context, ColorRes.appgallery_text_color_primary_inverse));
            nameText.setBackgroundResource(MediaUiDrawableRes.onlyaudio_clicksilence_oval_shape);
            moreIcon.setAlpha(0.9f);
            attendeeCountText.setText(StringResourceIds.conf_microphone);
            attendeeCountText.setTextColor(ContextCompat.getColor(context, ColorRes.appgallery_text_color_primary_inverse));
        } else {
            // 判断是否全局静音
            if (SessionManager.getInstance().isLocalMuted()) {
                // Under local mute, the count label reads all-silence in primary inverse colour,
                // the icon becomes sound-off at 0.4 alpha, and the button uses the all-silence
                // oval shape.
                nameText.setText(StringResourceIds.conf_onlyaudio_starttalk);
                attendeeCountText.setText(StringResourceIds.conf_onlyaudio_all_silence);
                moreIcon.setImageResource(MediaUiDrawableRes.ic_driving_mode_sound_off);
                moreIcon.setAlpha(0.4f);
                subtitleText.setText(StringResourceIds.conf_onlyaudio_has_close);
                subtitleText.setTextColor(ContextCompat.getColor(context, ColorRes.emui_text_tertiary_inverse));
                nameText.setBackgroundResource(MediaUiDrawableRes.onlyaudio_clicksilence_oval_allsilence_shape);
                nameText.setTextColor(ContextCompat.getColor(context, ColorRes.emui_text_tertiary_inverse));
                attendeeCountText.setTextColor(ContextCompat.getColor(context, ColorRes.appgallery_text_color_primary_inverse));
            } else {
                // A closed mic without mute keeps the microphone label but greys it with the
                // tertiary colour and uses the grey oval shape. The name text stays primary
                // inverse.
                subtitleText.setText(StringResourceIds.conf_onlyaudio_has_close);
                subtitleText.setTextColor(ContextCompat.getColor(context, ColorRes.emui_text_tertiary_inverse));
                nameText.setTextColor(ContextCompat.getColor(context, ColorRes.appgallery_text_color_primary_inverse));
                nameText.setText(StringResourceIds.conf_onlyaudio_starttalk);
                moreIcon.setImageResource(MediaUiDrawableRes.conf_ic_vioce_in_meeting_close);
                moreIcon.setAlpha(0.4f);
                attendeeCountText.setText(StringResourceIds.conf_microphone);
                nameText.setBackgroundResource(MediaUiDrawableRes.onlyaudio_clicksilence_oval_grey_shape);
                attendeeCountText.setTextColor(ContextCompat.getColor(context, ColorRes.emui_text_tertiary_inverse));
            }
        }
    }
}
