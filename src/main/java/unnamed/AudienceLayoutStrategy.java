/*
 * Drives the meeting screen for audience members by reacting to conference events with either a
 * paged gallery of video attendees, built by the FOUR_VIDEO_NO_SELF renderer, or a single audience
 * speaker page. isAudienceLayoutEnabled reads the current conference state from NativeSDK on every
 * call and makes that choice. switchAudienceLayout routes to switchAudienceGalleryLayout or
 * switchAudienceSpeakerLayout, and the speaker path stops early in the waiting room or when that
 * page is already shown. Most handlers re-read state from the SDK instead of using event data. The
 * only state kept across calls is multiPicState, which limits when the multipic start toast
 * appears.
 */
package unnamed;

import android.view.View;

import com.huawei.hwmconf.presentation.constant.Constants.ViewType;
import com.huawei.hwmconf.presentation.model.GalleryVideoMode;
import com.huawei.hwmconf.presentation.view.fragment.AudienceSpeakerFragment;
import com.huawei.hwmconf.presentation.view.fragment.BaseFragment;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.AudienceLayoutType;
import com.huawei.hwmsdk.enums.ConfModeType;
import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.enums.ServerMultiPicState;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.ShowAudienceSizeInfo;

import java.util.ArrayList;
import java.util.List;

public class AudienceLayoutStrategy implements AudienceViewListener {
    public static final String TAG = "AudienceStrategy";

    /**
     * Holds the last state seen by onMultiPicStateChanged so that the start toast appears only on
     * a change to START. onViewReset sets it back to STOP.
     */
    public ServerMultiPicState multiPicState = ServerMultiPicState.SERVER_MULTIPIC_STATE_STOP;

    @Override
    public void onAttendeeListChanged(ConfMeetingView inMeetingView, AttendeeList attendeeSet) {
        // A null list is only logged and the view is left unchanged.
        if (attendeeSet == null) {
            HCLog.w(TAG, " processOnlineAttendee attendeeSet is empty ");
            return;
        }

        List<AttendeeInfo> onlineParticipants = attendeeSet.getAttendeeInfos();
        // A missing or empty online list clears the bottom tips at a 133 dp offset and falls back
        // to the speaker page.
        if (onlineParticipants == null || onlineParticipants.isEmpty()) {
            if (inMeetingView != null) {
                inMeetingView.updateBottomTips("", 1, DensityUtil.dp2px(133f));
            }
            switchAudienceSpeakerLayout(inMeetingView);
            return;
        }

        // Pages are rebuilt only when the gallery is allowed, so a non-empty list leaves a speaker
        // page untouched. This path calls updateGallery, whereas switchAudienceGalleryLayout calls
        // showGallery.
        if(isAudienceLayoutEnabled()) {
            List mGalleryVideoPagerList = GalleryRendererRegistry.getRenderer(
                    GalleryVideoMode.FOUR_VIDEO_NO_SELF).buildPagerEntities(onlineParticipants);
            HCLog.i(TAG, " processOnlineAttendee divide pagers mGalleryVideoPagerList number : "
                    + mGalleryVideoPagerList.size());

            if (inMeetingView != null) {
                inMeetingView.updateGallery(mGalleryVideoPagerList, GalleryVideoMode.FOUR_VIDEO_NO_SELF);
                // Refreshes the page indicator after the pager data changes.
                inMeetingView.updatePageIndex(inMeetingView.getCurrentPageMode());
            }
        }
    }

    @Override
    public void onAudienceSizeChanged(ConfMeetingView inMeetingView, ShowAudienceSizeInfo showAudienceSizeInfo) {
        if (showAudienceSizeInfo == null) {
            HCLog.w(TAG, " updateBeforeConfAudienceNumber getShowAudienceSizeInfo is empty ");
            return;
        }

        // The view receives the multiplied audience size, not a raw count.
        int multipliedAudienceSize = showAudienceSizeInfo.getMultipliedAudienceSize();
        if (inMeetingView != null) {
            inMeetingView.updateAudienceCount(multipliedAudienceSize);
        }
    }

    @Override
    public void onAttendeeVideoOpened(ConfMeetingView inMeetingView) {
        if (inMeetingView == null) {
            HCLog.w(TAG, " handleRollCallChanged inMeetingView is null ");
            return;
        }

        // Fuzz resolution is requested while a share is being watched and high resolution
        // otherwise. onAttendeeStateCleared and onAttendeeRemoved make the same choice.
        GeneralWatchResolutionLevel watchLevel = ConfShareUtil.isWatchingShare()
                ? GeneralWatchResolutionLevel.WATCH_RESOLUTION_FUZZ : GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH;
        BaseFragment curFragment = inMeetingView.getCurrentFragment();
        // If the speaker page is already current, only the watch request is renewed. Otherwise the
        // view switches to that page, which in the waiting room only sets the page state.
        if (curFragment instanceof AudienceSpeakerFragment) {
            MixedWatchStrategy.startWatchRequest(watchLevel);
        } else {
            switchAudienceSpeakerLayout(inMeetingView);
        }
    }

    @Override
    public void onAttendeeVideoClosed(ConfMeetingView inMeetingView) {
        // The layout type is read from the SDK at call time because this event carries none.
        AudienceLayoutType audienceLayoutType = NativeSDK.getConfStateApi().getConfAudienceVideoLayout();
        HCLog.i(TAG, " enter stopData audienceLayoutType: " + audienceLayoutType);

        switchAudienceLayout(inMeetingView, audienceLayoutType);
    }

    @Override
    public void onAttendeeMuted(ConfMeetingView inMeetingView) {
        AudienceLayoutType audienceLayoutType = NativeSDK.getConfStateApi().getConfAudienceVideoLayout();
        HCLog.i(TAG, " switchVideoView audienceLayoutType: " + audienceLayoutType);

        switchAudienceLayout(inMeetingView, audienceLayoutType);
        // Runs after the layout switch so that toolbar and bottom bar visibility follow the
        // current join status.
        updateJoinStatusView(inMeetingView);
    }

    @Override
    public void onAttendeeUnmuted(ConfMeetingView inMeetingView) {
        HCLog.i(TAG, "enter restoreView ");

        if (inMeetingView == null) {
            HCLog.e(TAG, " restoreView inMeetingView is null ");
            return;
        }

        BaseFragment curFragment = inMeetingView.getCurrentFragment();
        // With no current fragment there is nothing to restore.
        if (curFragment == null) {
            HCLog.i(TAG, "restoreView curFragment is null ");
            return;
        }

        curFragment.restoreView();
    }

    @Override
    public void onLayoutTypeChanged(ConfMeetingView inMeetingView, AudienceLayoutType audienceLayoutType) {
        HCLog.i(TAG, " handleAudienceLayoutTypeChanged audienceLayoutType: " + audienceLayoutType);

        switchAudienceLayout(inMeetingView, audienceLayoutType);
    }

    @Override
    public void onHandStateChanged(ConfMeetingView inMeetingView, boolean isSelfHandup) {
        AudienceLayoutType audienceLayoutType = NativeSDK.getConfStateApi().getConfAudienceVideoLayout();
        HCLog.i(TAG, " initView audienceLayoutType: " + audienceLayoutType);
        if (inMeetingView == null) {
            HCLog.e(TAG, " initView inMeetingView is null ");
            return;
        }

        // Re-reads the layout type from the SDK; isSelfHandup is not used by this handler.
        switchAudienceLayout(inMeetingView, NativeSDK.getConfStateApi().getConfAudienceVideoLayout());

        if (isAudienceLayoutEnabled()) {
            int galleryVideoPagerListSize = inMeetingView.getPageCount();
            // Clamps the saved page index to the last page. For example, a saved index of 3 with 2
            // pages gives min(3, 1) = 1.
            int index = Math.min(ConfUiConfig.getInstance().getRestorePageIndex(), galleryVideoPagerListSize - 1);
            HCLog.i(TAG, " initView index: " + index);
            inMeetingView.switchVideoPage(index);
            inMeetingView.updatePageIndex(inMeetingView.getCurrentPageMode());
        }

        updateJoinStatusView(inMeetingView);
    }

    @Override
    public void onViewTypeChanged(ViewType nextViewType) {
        HCLog.i(TAG, " createVideoFloatWindow ");
        // Before the conference starts, the float window uses WAIT_BEFORE_CONF unchanged.
        if (nextViewType == ViewType.WAIT_BEFORE_CONF) {
            FloatWindowManager.getInstance().createVideoFloatWindow(AppContextHolder.getApplication(), true, true, nextViewType);
            return;
        }

        ViewType type = ViewType.VIDEO;
        if (ConfShareUtil.isWatchingShare()) {
            type = ViewType.DATA;
        }
        // The float window type is VIDEO by default and DATA while a share is watched. WAIT_ROOM
        // overrides both whenever isInWaitingRoom is true.
        ViewType finalType = isInWaitingRoom() ? ViewType.WAIT_ROOM : type;
        FloatWindowManager.getInstance().createVideoFloatWindow(AppContextHolder.getApplication(), true, true, finalType);
    }

    @Override
    public void onAudioStateChanged(ConfMeetingView inMeetingView, boolean stopSpeak) {
        HCLog.i(TAG, " handleSelfSpeakStateChanged " + stopSpeak);

        if (inMeetingView == null) {
            HCLog.e(TAG, " handleSpeakStateChanged mInMeetingView is null ");
            return;
        }

        // The mic state comes from the device manager rather than from stopSpeak. Because of the
        // double negation, updateMicState receives the raw getMicState value.
        boolean isMuted = !NativeSDK.getDeviceMgrApi().getMicState();
        inMeetingView.updateMicState(!isMuted);
    }

    @Override
    public void onVideoStateChanged(ConfMeetingView inMeetingView, boolean videoState) {
        HCLog.i(TAG, " handleAllowAudienceJoinStateChanged isAllow: " + videoState);
        if (inMeetingView != null) {
            // Meeting info is refreshed before the layout switch because isInWaitingRoom depends
            // on the allow-join state.
            inMeetingView.updateMeetingInfo(NativeSDK.getConfStateApi().getMeetingInfo());
            switchAudienceSpeakerLayout(inMeetingView);
        }
    }

    @Override
    public void onMultiPicStateChanged(ServerMultiPicState state, ConfMeetingView inMeetingView) {
        if (inMeetingView == null) {
            HCLog.w(TAG, " handleServerMultiPicChanged inMeetingView is null ");
            return;
        }

        BaseFragment curFragment = inMeetingView.getCurrentFragment();
        // On the speaker page nothing happens while a share is watched: no watch request and no
        // toast.
        if (curFragment instanceof AudienceSpeakerFragment) {
            if (!ConfShareUtil.isWatchingShare()) {
                if (state == ServerMultiPicState.SERVER_MULTIPIC_STATE_START) {
                    RemoteWatchStrategy.startAvcWatch();

                    // The start toast shows only on a transition. For example, STOP then START
                    // shows it, and a second START does not.
                    if (multiPicState != state) {
                        inMeetingView.showToast(AppContextHolder.getContext().getString(R.string.hwmconf_multi_server_avc_start), 1, 17);
                    }
                } else {
                    // The cancel toast shows for every non-START state, including a repeated STOP.
                    inMeetingView.showToast(AppContextHolder.getContext().getString(R.string.hwmconf_multi_server_avc_cancel), 1, 17);
                }
            }
        } else {
            if (state == ServerMultiPicState.SERVER_MULTIPIC_STATE_START) {
                // Away from the speaker page, START sends generalWatch with an empty list before
                // switching to the speaker page.
                NativeSDK.getConfCtrlApi().generalWatch(new ArrayList<>());
                switchAudienceSpeakerLayout(inMeetingView);
                if (multiPicState != state) {
                    inMeetingView.showToast(AppContextHolder.getContext().getString(R.string.hwmconf_multi_server_avc_start), 1, 17);
                }
            } else {
                inMeetingView.showToast(AppContextHolder.getContext().getString(R.string.hwmconf_multi_server_avc_cancel), 1, 17);
            }
        }

        // Stored on every path past the null check, including the share-watching case, so the next
        // call compares against it.
        multiPicState = state;
    }

    @Override
    public boolean isAudienceLayoutEnabled() {
        // The gallery needs every condition to hold. A conference in broadcast or roll call mode,
        // or one with zero video attendees, always gets the speaker page.
        boolean isBroadcasting = NativeSDK.getConfStateApi().getConfModeType() == ConfModeType.MODE_TYPE_BROADCAST;
        boolean isRollCall = NativeSDK.getConfStateApi().getConfModeType() == ConfModeType.MODE_TYPE_ROLLCALL;
        boolean multipic = ServerMultiPicUtil.isServerMultiPicStarted();
        boolean isWatchingShare = ConfShareUtil.isWatchingShare();
        boolean isAllowAudienceJoin = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
        boolean isPaused = NativeSDK.getConfStateApi().getConfIsPaused();

        AudienceLayoutType audienceLayoutType = NativeSDK.getConfStateApi().getConfAudienceVideoLayout();
        AttendeeSizeInfo attendeeSizeInfo = NativeSDK.getConfStateApi().getConfAttendeeSize();
        // Null size info counts as zero video attendees, which disables the gallery.
        int attendeeSize = attendeeSizeInfo != null ? attendeeSizeInfo.getVideoAttendeeSize() : 0;

        return !isPaused && !isBroadcasting && !isRollCall && !multipic && !isWatchingShare && attendeeSize != 0
                && isAllowAudienceJoin && audienceLayoutType == AudienceLayoutType.AUDIENCE_GALLERY;
    }

    @Override
    public void onRecordingStateChanged(ConfMeetingView inMeetingView, boolean pauseState) {
        HCLog.i(TAG, " handleWebinarStateChanged isPaused: " + pauseState);

        if (inMeetingView == null) {
            HCLog.w(TAG, " handleWebinarStateChanged inMeetingView is null ");
            return;
        }

        switchAudienceLayout(inMeetingView, NativeSDK.getConfStateApi().getConfAudienceVideoLayout());

        inMeetingView.updateHandsUpState(NativeSDK.getConfStateApi().getSelfHandup());

        inMeetingView.updateMeetingInfo(NativeSDK.getConfStateApi().getMeetingInfo());
        // Bottom tips are cleared only when pausing; resuming leaves them as they were.
        if (pauseState) {
            inMeetingView.updateBottomTips("", 1, DensityUtil.dp2px(133f));
        }
    }

    @Override
    public void onAttendeeStateCleared(ConfMeetingView inMeetingView) {
        GeneralWatchResolutionLevel watchLevel = ConfShareUtil.isWatchingShare()
                ? GeneralWatchResolutionLevel.WATCH_RESOLUTION_FUZZ : GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH;
        // The watch request is renewed only when the speaker page is current, and the layout is
        // re-chosen in every case afterwards.
        BaseFragment curFragment = inMeetingView.getCurrentFragment();
        if (curFragment instanceof AudienceSpeakerFragment) {
            MixedWatchStrategy.startWatchRequest(watchLevel);
        }

        switchAudienceLayout(inMeetingView, NativeSDK.getConfStateApi().getConfAudienceVideoLayout());
    }

    @Override
    public void onAttendeeRemoved(ConfMeetingView inMeetingView) {
        if (inMeetingView == null) {
            HCLog.w(TAG, " handleBroadcastChanged inMeetingView is null ");
            return;
        }

        GeneralWatchResolutionLevel watchLevel = ConfShareUtil.isWatchingShare()
                ? GeneralWatchResolutionLevel.WATCH_RESOLUTION_FUZZ : GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH;
        BaseFragment curFragment = inMeetingView.getCurrentFragment();
        if (curFragment instanceof AudienceSpeakerFragment) {
            MixedWatchStrategy.startWatchRequest(watchLevel);
        } else {
            switchAudienceSpeakerLayout(inMeetingView);
        }
    }

    @Override
    public void onAttendeeUpdated(ConfMeetingView inMeetingView) {
        AudienceLayoutType audienceLayoutType = NativeSDK.getConfStateApi().getConfAudienceVideoLayout();
        HCLog.i(TAG, " enter startData audienceLayoutType: " + audienceLayoutType);

        switchAudienceLayout(inMeetingView, audienceLayoutType);
    }

    /**
     * Returns true only for a webinar audience member while audience join is disallowed or the
     * conference is paused. For example, join allowed and not paused gives false.
     */
    public boolean isInWaitingRoom() {
        boolean isAllowAudienceJoin = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
        boolean isPaused = NativeSDK.getConfStateApi().getConfIsPaused();

        return ConfUiConfig.getInstance().isWebinarAudience() && (!isAllowAudienceJoin || isPaused);
    }

    /**
     * The audience-waiting status hides the toolbar and bottom bar, and any other status shows
     * them. A null status leaves them as they are.
     */
    public final void updateJoinStatusView(ConfMeetingView inMeetingView) {
        JoinStatusType joinStatusType = NativeSDK.getConfStateApi().getJoinStatus();
        if (joinStatusType == null) {
            HCLog.e(TAG, " joinStatusType is null.");
            return;
        }

        if (joinStatusType == JoinStatusType.JOIN_STATUS_AUDIENCE_WAITING) {
            inMeetingView.setToolbarVisibilityAnimated(View.GONE);
            inMeetingView.setBottomBarVisibility(View.GONE);
        } else {
            inMeetingView.setToolbarVisibilityAnimated(View.VISIBLE);
            inMeetingView.setBottomBarVisibility(View.VISIBLE);
        }
    }

    public final void switchAudienceGalleryLayout(ConfMeetingView inMeetingView, List<AttendeeInfo> onlineParticipants) {
        // An empty list returns without touching the view, so the current page stays.
        if (onlineParticipants == null || onlineParticipants.isEmpty()) {
            HCLog.w(TAG, " switchAudienceGalleryLayout getOnlineParticipants is empty ");
            return;
        }

        List mGalleryVideoPagerList = GalleryRendererRegistry.getRenderer(
                    GalleryVideoMode.FOUR_VIDEO_NO_SELF).buildPagerEntities(onlineParticipants);
        HCLog.i(TAG, " switchAudienceGalleryLayout mGalleryVideoPagerList number : "
                + mGalleryVideoPagerList.size());

        if (inMeetingView != null) {
            inMeetingView.showGallery(mGalleryVideoPagerList, GalleryVideoMode.FOUR_VIDEO_NO_SELF);
            inMeetingView.updatePageIndex(inMeetingView.getCurrentPageMode());
        }
    }

    /**
     * audienceLayoutType is only logged here; the decision comes from isAudienceLayoutEnabled,
     * which reads the layout type from the SDK itself.
     */
    public final void switchAudienceLayout(ConfMeetingView inMeetingView, AudienceLayoutType audienceLayoutType) {
        HCLog.i(TAG, " switchAudienceLayout audienceLayoutType: " + audienceLayoutType);

        if (isAudienceLayoutEnabled()) {
            // The gallery is filled from the SDK video attendee list, not from an event's list.
            switchAudienceGalleryLayout(inMeetingView, NativeSDK.getConfStateApi().getVideoAttendeeList());
        } else {
            switchAudienceSpeakerLayout(inMeetingView);
        }
    }

    public final void switchAudienceSpeakerLayout(ConfMeetingView inMeetingView) {
        if (inMeetingView == null) {
            HCLog.e(TAG, " switchAudienceSpeakerLayout inMeetingView is null ");
            return;
        }

        // In the waiting room, page state 5 and index 0 are set instead of switching fragments.
        if (isInWaitingRoom()) {
            HCLog.i(TAG, " switchAudienceSpeakerLayout now is in waitingRoom ");
            inMeetingView.updatePageState(5);
            inMeetingView.updatePageIndex(0);
            return;
        }

        BaseFragment curFragment = inMeetingView.getCurrentFragment();
        // Returns here so the speaker page is not switched to again when it is already current.
        if (curFragment instanceof AudienceSpeakerFragment) {
            HCLog.i(TAG, " switchAudienceSpeakerLayout now is already in audience speaker page ");
            return;
        }

        inMeetingView.switchToAudienceSpeaker();
        inMeetingView.updatePageIndex(0);
    }

    @Override
    public void onAttendeeFocused(ConfMeetingView inMeetingView) {
        // A focus change is handled exactly like a removal.
        onAttendeeRemoved(inMeetingView);
    }

    @Override
    public void onViewReset() {
        // After a reset the next START counts as a transition and shows the start toast.
        multiPicState = ServerMultiPicState.SERVER_MULTIPIC_STATE_STOP;
    }
}
