/*
 * Fragment for the single-attendee audio page, which reports an item count of 1. It hands its
 * FrameLayout to ControllerUiSwitcher as the audio container, and on each resume it switches the
 * controller UI depending on whether the conference is ad hoc. Ringing is stopped when its view is
 * destroyed.
 */
package com.huawei.cloudservice.mediaserviceui.conference.ui.vc.fragment;

import android.view.View;
import android.widget.FrameLayout;

import com.huawei.cloudservice.mediaserviceui.conference.ui.vc.base.BaseAttendeeFragment;
import com.huawei.cloudservice.mediaserviceui.conference.ui.vc.entity.ConfPageEntity;

import unnamed.ConferenceDataManager;
import unnamed.ControllerUiSwitcher;
import unnamed.InMeetingMediator;
import unnamed.LayoutIds;
import unnamed.RingtonePlayer;
import unnamed.ViewIds;

public class AudioAttendeeFragment extends BaseAttendeeFragment {
    public InMeetingMediator screenManager;

    /**
     * new instance
     *
     * @param confPageEntity confPageEntity
     * @return new instance
     */
    public static AudioAttendeeFragment newInstance(ConfPageEntity confPageEntity) {
        AudioAttendeeFragment fragment = new AudioAttendeeFragment();
        fragment.bindPageEntity(confPageEntity);
        return fragment;
    }

    @Override
    public int getItemCount() {
        // Tells the page that this layout shows one attendee.
        return 1;
    }

    @Override
    public void initView(View view) {
        screenManager = InMeetingMediator.getInstance();
        FrameLayout flRemote =
            (FrameLayout) view.findViewById(ViewIds.fl_conf_audio_attendee);
        // The switcher owns the container from now on; this fragment never draws into it itself.
        ControllerUiSwitcher.getInstance().setAudioContainer(flRemote);
    }

    @Override
    public void onRefresh() {
        // In the ad hoc state the controller UI switches to -1; otherwise it switches to 0 and
        // onUserLeft is called.
        if (ConferenceDataManager.getInstance().isAdHocConferenceState()) {
            ControllerUiSwitcher.getInstance().switchControllerUi(-1);
        } else {
            ControllerUiSwitcher.getInstance().switchControllerUi(0);
            ControllerUiSwitcher.getInstance().onUserLeft();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops any ringtone still playing once the page's view is gone.
        RingtonePlayer.getInstance().stopRinging();
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.uconf_fragment_audio_attendee;
    }

    public void hideAttendee() {
        //do nothing
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-runs the controller switch on every resume, so the state is current whenever the page
        // comes back.
        onRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        hideAttendee();
    }

    @Override
    public void updateLayoutMode(int layoutMode) {
        // do nothing
    }
}
