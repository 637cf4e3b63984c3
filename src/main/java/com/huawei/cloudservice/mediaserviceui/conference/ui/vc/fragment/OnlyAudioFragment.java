/*
 * Fragment for the audio-only page, which reports an item count of 0 and hands its container view
 * to ControllerUiSwitcher. On resume it forces portrait when on the first page, makes the
 * container visible, mutes remote video, sets the mic state and switches the controller UI to 7.
 * On pause it returns the orientation to the full sensor and hides the attendee, which may apply
 * the mic permission and refresh the share view. Configuration changes record whether the layout
 * is left-to-right, and that flag decides whether the container is hidden.
 */
package com.huawei.cloudservice.mediaserviceui.conference.ui.vc.fragment;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediaserviceui.conference.ui.vc.base.BaseAttendeeFragment;
import com.huawei.cloudservice.mediaserviceui.conference.ui.vc.entity.ConfPageEntity;

import unnamed.ConferenceDataManager;
import unnamed.ControllerUiSwitcher;
import unnamed.InMeetingMediator;
import unnamed.LayoutIds;
import unnamed.SessionManager;
import unnamed.ViewIds;

public class OnlyAudioFragment extends BaseAttendeeFragment {
    public View audioContainer;
    public Boolean isLtr = false;

    /**
     * new instance
     *
     * @param pageEntity pageEntity
     * @return new instance
     */
    public static OnlyAudioFragment newInstance(ConfPageEntity pageEntity) {
        OnlyAudioFragment fragment = new OnlyAudioFragment();
        fragment.bindPageEntity(pageEntity);
        return fragment;
    }

    @Override
    public int getItemCount() {
        // Zero tiles; if this fragment is the page's refresh target, the model's size cap becomes
        // 0.
        return 0;
    }

    @Override
    public void initView(View view) {
        ViewGroup only_audio_screen_container_view =
            (ViewGroup) view.findViewById(ViewIds.onlyaudio_screen_container);
        ControllerUiSwitcher.getInstance().setOnlyAudioContainer(
            only_audio_screen_container_view);
        // Set here, and used without a null check in onResume, onConfigurationChanged and
        // hideAttendee, so initView must run first.
        audioContainer = view.findViewById(ViewIds.onlyaudio_screen_container);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.uconf_fragment_only_audio;
    }

    public void hideAttendee() {
        // Runs only when not resumed and not on the first page: it sets the mute state from
        // whether the mic is allowed, then refreshes the share view.
        if (!isResumed && !SessionManager.getInstance().isOnFirstPage()) {
            InMeetingMediator.getInstance().setMuted(
                !SessionManager.getInstance().isMicAllowed());
            InMeetingMediator.getInstance().refreshShareView();
        }
        // The container is hidden only after a configuration change has reported a left-to-right
        // layout.
        if (isLtr && audioContainer.getVisibility() == View.VISIBLE) {
            audioContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateLayoutMode(int layoutMode) {
        // do nothing
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forces portrait only when on the first page and not already portrait; isLtr is cleared
        // at the same time.
        if (getActivity() != null && SessionManager.getInstance().isOnFirstPage()
            && getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isLtr = false;
        }
        // Undoes any hiding done by hideAttendee or onConfigurationChanged.
        if (audioContainer.getVisibility() == View.GONE) {
            audioContainer.setVisibility(View.VISIBLE);
        }

        // Mutes remote videos and sets the mic state only when the resumed flag is already set.
        if (isResumed) {
            ConferenceDataManager.getInstance().muteRemoteVideos();
            InMeetingMediator.getInstance().setMicState(false, true);
        }
        onRefresh();
        ControllerUiSwitcher.getInstance().switchControllerUi(7);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            // Gives rotation back to the sensor that onResume may have locked to portrait.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }
        hideAttendee();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A layout direction of 0 is View.LAYOUT_DIRECTION_LTR; any other value clears isLtr.
        if (newConfig.getLayoutDirection() == 0) {
            isLtr = true;
            if (!isResumed && audioContainer.getVisibility() == View.VISIBLE) {
                audioContainer.setVisibility(View.GONE);
            }
        } else {
            isLtr = false;
        }
        Logger.i("showAttendeeViewConfiguration",
            "===Configuration===" + newConfig.getLayoutDirection());
    }
}
