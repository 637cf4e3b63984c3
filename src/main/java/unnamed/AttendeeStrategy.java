package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.interactor.strategy.watch.MixedWatchType;
import com.huawei.hwmconf.presentation.model.GalleryVideoMode;
import com.huawei.hwmconf.presentation.view.fragment.BaseFragment;
import com.huawei.hwmconf.presentation.view.fragment.DataFragment;
import com.huawei.hwmconf.presentation.view.fragment.GalleryVideoFragment;
import com.huawei.hwmconf.presentation.view.fragment.LargeVideoFragment;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.AudienceLayoutType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.enums.ServerMultiPicState;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.BroadcastAuxPicInfo;
import com.huawei.hwmsdk.model.result.ShowAudienceSizeInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * View-event handler for the attendee role. Audio and layout-type events are only logged; most
 * others refresh gallery pages or re-issue a watch request for the fragment currently shown.
 */
public class AttendeeStrategy implements AudienceViewListener {

    public static final String TAG = AttendeeStrategy.class.getSimpleName();

    /**
     * Last server multi-picture state seen. onMultiPicStateChanged compares against it so the
     * start toast appears only on a change, and onViewReset puts it back to STOP.
     */
    public ServerMultiPicState mServerPicState = ServerMultiPicState.SERVER_MULTIPIC_STATE_STOP;

    @Override
    public boolean isAudienceLayoutEnabled() {
        return true;
    }

    @Override
    public void onAudienceSizeChanged(ConfMeetingView inMeetingView, ShowAudienceSizeInfo showAudienceSizeInfo) {
        if (inMeetingView != null) {
            inMeetingView.setAudienceSize(showAudienceSizeInfo.getActualAudienceSize());
            inMeetingView.updateAudienceJoinState(NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin(),
                    NativeSDK.getConfStateApi().getConfIsPaused());
        }
    }

    @Override
    public void onAttendeeListChanged(ConfMeetingView inMeetingView, AttendeeList onlineAttendee) {
        if (inMeetingView == null) {
            HCLog.w(TAG, " processOnlineAttendee inMeetingView is null ");
            return;
        }

        if (onlineAttendee == null) {
            HCLog.w(TAG, " processOnlineAttendee attendeeSet is empty ");
            return;
        }

        // A null info list counts as zero attendees, so neither the dispatched count nor the
        // branch below sees null.
        int attendeeCount = onlineAttendee.getAttendeeInfos() == null ? 0 : onlineAttendee.getAttendeeInfos().size();
        ConfMessageDispatcher.getInstance().dispatch(400009, attendeeCount);
        // Below 3 attendees no gallery pages are built, so 2 attendees give an empty page list.
        // From 3 up, the list is split into four-video pages that include self.
        if(attendeeCount < 3) {
            HCLog.i(TAG, " processOnlineAttendee attendee num is < 3");
            inMeetingView.updateGallery(Collections.emptyList(), GalleryVideoMode.FOUR_VIDEO_CONTAINS_SELF);
            // The page count may have just changed, so the indicator is refreshed from the current
            // index after every page update.
            inMeetingView.updatePageIndex(inMeetingView.getCurrentPageMode());
        } else {
            GalleryVideoMode mode = GalleryVideoMode.FOUR_VIDEO_CONTAINS_SELF;
            // dividePages may return null. The result is still handed to updateGalleryVideoPages;
            // only the log is skipped.
            List divideList = GalleryRendererRegistry.getRenderer(mode).buildPagerEntities(onlineAttendee.getAttendeeInfos());
            if(divideList != null) {
                HCLog.i(TAG, " processOnlineAttendee divide pagers mGalleryVideoPagerList number : " + divideList.size());
            }
            inMeetingView.updateGallery(divideList, mode);
            inMeetingView.updatePageIndex(inMeetingView.getCurrentPageMode());
        }
    }

    @Override
    public void onAttendeeVideoOpened(ConfMeetingView inMeetingView) {
        if (inMeetingView == null){
            HCLog.w(TAG, " handleRollCallChanged inMeetingView is null ");
            return;
        }
        // Large video gets one remote watch, at smooth resolution while speaking is locked and
        // high otherwise. A data fragment instead watches main and aux together.
        if (inMeetingView.getCurrentFragment() instanceof LargeVideoFragment) {
            HCLog.i(TAG, " handleRollCallChanged currLargeVideo watchMode= "
                    + 2 + " number= ");
            RemoteWatchStrategy.startWatch(ConfUiConfig.getInstance().isSpeakingLocked()
                    ? GeneralWatchResolutionLevel.WATCH_RESOLUTION_SMOOTH : GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
        } else if (inMeetingView.getCurrentFragment() instanceof DataFragment) {
            //watch high(main)
            MixedWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH, MixedWatchType.TYPE_MAIN, MixedWatchType.TYPE_AUX);
        } else {
            // Falls back to the first non-data page: page 1 when page 0 holds a data fragment,
            // else page 0.
            inMeetingView.switchToPage(inMeetingView.getFragment(0) instanceof DataFragment ? 1 : 0);
        }
    }

    @Override
    public void onAttendeeVideoClosed(ConfMeetingView inMeetingView) {
        if(inMeetingView == null) {
            return;
        }
        inMeetingView.setTipsVisibility(View.INVISIBLE);
        // Read before setLayoutMode(0) so the check uses the fragment shown when the event
        // arrived.
        boolean gallery = inMeetingView.getCurrentFragment() instanceof LargeVideoFragment;
        inMeetingView.switchVideoPage(0);
        if (gallery) {
            inMeetingView.switchToPage(0);
        }
        inMeetingView.updatePageIndex(inMeetingView.getCurrentPageMode());
    }

    @Override
    public void onAttendeeMuted(ConfMeetingView inMeetingView) {
        HCLog.i(TAG, " switchVideoView ");
        if (inMeetingView == null) {
            return;
        }
        JoinStatusType joinStatusType = NativeSDK.getConfStateApi().getJoinStatus();
        if (joinStatusType == null) {
            HCLog.e(TAG, " joinStatusType is null.");
            return;
        }
        HCLog.i(TAG, "isInWaitingRoom joinStatusType : " + joinStatusType.getDescription());
        // In the waiting room, or while waiting as a guest before the meeting, the join-status
        // view replaces the video switch.
        if (joinStatusType == JoinStatusType.JOIN_STATUS_WAITINGROOM || joinStatusType == JoinStatusType.JOIN_STATUS_GUEST_WAITING_BEFORE_CONF) {
            showJoinStatusView(inMeetingView, joinStatusType);
        } else {
            inMeetingView.switchVideoView();
        }
    }

    @Override
    public void onAttendeeUnmuted(ConfMeetingView inMeetingView) {
        HCLog.i(TAG, "enter restoreView ");
        if (inMeetingView == null) {
            HCLog.e(TAG, " restoreView mInMeetingView is null ");
            return;
        }

        BaseFragment curFragment = inMeetingView.getCurrentFragment();
        if (curFragment == null) {
            HCLog.i(TAG, "restoreView curFragment == null ");
            return;
        }

        int pageNum = inMeetingView.getPageCount();
        // The saved restore index is clamped to the last page, so index 3 with 2 pages gives 1.
        // With no pages it becomes -1, which isNeedRestore accepts only for a data or gallery
        // fragment.
        int pageIndex = Math.min(ConfUiConfig.getInstance().getRestorePageIndex(), pageNum - 1);
        if (isNeedRestore(inMeetingView, pageIndex)) {
            HCLog.i(TAG, " restoreSvcView ");
            curFragment.restoreSvcView();
        }
    }

    @Override
    public void onHandStateChanged(ConfMeetingView inMeetingView, boolean isWatch) {
        HCLog.i(TAG, " initView isWatch: " + isWatch);
        if (inMeetingView == null) {
            HCLog.e(TAG, " initView mInMeetingView is null ");
            return;
        }
        JoinStatusType joinStatusType = NativeSDK.getConfStateApi().getJoinStatus();
        if (joinStatusType == null) {
            HCLog.e(TAG, " joinStatusType is null.");
            return;
        }
        HCLog.i(TAG, "isInWaitingRoom joinStatusType : " + joinStatusType.getDescription());
        if (joinStatusType == JoinStatusType.JOIN_STATUS_WAITINGROOM || joinStatusType == JoinStatusType.JOIN_STATUS_GUEST_WAITING_BEFORE_CONF) {
            showJoinStatusView(inMeetingView, joinStatusType);
        } else {
            List<AttendeeInfo> currentAttendeeList = NativeSDK.getConfStateApi().getVideoAttendeeList();
            int currentAttendeeSize = currentAttendeeList.size();
            HCLog.i(TAG, " currentAttendeeSize = " + currentAttendeeSize);
            // Same threshold as onAttendeeListChanged. Fewer than 3 video attendees initialise
            // pages with null rather than an empty list.
            if (currentAttendeeSize < 3) {
                HCLog.i(TAG, " processOnlineAttendee attendee num is < 3");
                inMeetingView.showGallery(null, GalleryVideoMode.FOUR_VIDEO_CONTAINS_SELF);
            } else {
                GalleryVideoMode mode = GalleryVideoMode.FOUR_VIDEO_CONTAINS_SELF;
                List divideList = GalleryRendererRegistry.getRenderer(mode).buildPagerEntities(currentAttendeeList);
                inMeetingView.showGallery(divideList, mode);
                // The page is switched only when isWatch is set. It goes to page 0 while an aux
                // picture is broadcast, otherwise to page 1 if a share is being watched.
                if (isWatch) {
                    BroadcastAuxPicInfo broadcastAuxPicInfo = NativeSDK.getConfStateApi().getBroadcastAuxPicInfo();
                    if (broadcastAuxPicInfo != null && broadcastAuxPicInfo.getIsBroadcastingAuxPic()) {
                        HCLog.i(TAG, " watch aux broadcast ");
                        inMeetingView.switchToPage(0);
                    } else {
                        inMeetingView.switchToPage(ConfShareUtil.isWatchingShare() ? 1 : 0);
                    }
                }
                inMeetingView.updatePageIndex(inMeetingView.getCurrentPageMode());
            }
        }
    }

    @Override
    public void onAttendeeFocused(ConfMeetingView inMeetingView) {
        if(inMeetingView == null) {
            HCLog.w(TAG, " handleBroadcastAuxChanged inMeetingView is null ");
            return;
        }

        if (inMeetingView.getCurrentFragment() instanceof DataFragment) {
            //watch high(main)
            MixedWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH, MixedWatchType.TYPE_MAIN, MixedWatchType.TYPE_AUX);
        } else {
            // There is no break, so with several data pages the last one found is the page left
            // shown.
            for(int i = 0; i < inMeetingView.getPageCount(); i ++) {
                if (inMeetingView.getFragment(i) instanceof DataFragment) {
                    inMeetingView.switchToPage(i);
                }
            }
        }
    }

    @Override
    public void onViewTypeChanged(Constants.ViewType viewType) {
        HCLog.i(TAG, " createVideoFloatWindow viewType: " + viewType);
        FloatWindowManager.getInstance().createVideoFloatWindow(AppContextHolder.getApplication(), true, true, viewType);
    }

    @Override
    public void onVideoStateChanged(ConfMeetingView inMeetingView, boolean isAllow) {
        HCLog.i(TAG, " handleAllowAudienceJoinStateChanged isAllow: " + isAllow);
        if (inMeetingView != null) {
            boolean confIsPaused = NativeSDK.getConfStateApi().getConfIsPaused();
            // Joining stays enabled only while audience join is allowed and the conference is not
            // paused.
            inMeetingView.setAudienceJoinEnabled(isAllow && !confIsPaused);
            inMeetingView.updateMeetingInfo(NativeSDK.getConfStateApi().getMeetingInfo());
            inMeetingView.updateAudienceJoinState(isAllow, confIsPaused);
        }
    }

    @Override
    public void onViewReset() {
        mServerPicState = ServerMultiPicState.SERVER_MULTIPIC_STATE_STOP;
    }

    @Override
    public void onMultiPicStateChanged(ServerMultiPicState multiPicState, ConfMeetingView inMeetingView) {
        if (inMeetingView == null){
            HCLog.w(TAG, " handleServerMultiPicChanged inMeetingView is null ");
            return;
        }

        if (multiPicState == ServerMultiPicState.SERVER_MULTIPIC_STATE_START) {
            String tip = AppContextHolder.getContext().getString(R.string.hwmconf_multi_server_avc_start);
            if (inMeetingView.getCurrentFragment() instanceof LargeVideoFragment) {
                HCLog.i(TAG, " handleServerMultiPicChanged startWatchRequest");
                ConfUiConfig.getInstance().setSpeakingLocked(false);
                RemoteWatchStrategy.startWatch(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
            } else if (inMeetingView.getCurrentFragment() instanceof DataFragment) {
                // In a data fragment, main and aux are watched at high resolution while the
                // webinar is muted and fuzz otherwise. The toast text also switches to the
                // data-conference variant.
                MixedWatchStrategy.startWatchRequest(ConfUiConfig.getInstance().isWebinarMuted() ?
                        GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH : GeneralWatchResolutionLevel.WATCH_RESOLUTION_FUZZ,
                        MixedWatchType.TYPE_MAIN, MixedWatchType.TYPE_AUX);
                tip = AppContextHolder.getContext().getString(R.string.hwmconf_multi_server_avc_start_in_data_conf);
            } else {
                ConfUiConfig.getInstance().setSpeakingLocked(false);
                // Other fragments clear the speaking lock and send a general watch with an empty
                // list before moving to the first non-data page.
                NativeSDK.getConfCtrlApi().generalWatch(new ArrayList<>());
                inMeetingView.switchToPage(inMeetingView.getFragment(0) instanceof DataFragment ? 1 : 0);
            }
            // The start toast shows only on a transition. Any non-start state shows the cancel
            // toast every time it arrives, even if repeated.
            if (mServerPicState != multiPicState) {
                inMeetingView.showToast(tip, Toast.LENGTH_LONG, Gravity.CENTER);
            }
        } else {
            inMeetingView.showToast(AppContextHolder.getContext().getString(R.string.hwmconf_multi_server_avc_cancel), Toast.LENGTH_LONG, Gravity.CENTER);
        }
        // Stored last, so the comparison above sees the previous state.
        mServerPicState = multiPicState;
    }

    @Override
    public void onAudioStateChanged(ConfMeetingView inMeetingView, boolean isMuted) {
        HCLog.i(TAG, " handleSelfSpeakStateChanged " + isMuted + " attendee do nothing ");
    }

    @Override
    public void onRecordingStateChanged(ConfMeetingView inMeetingView, boolean isAllowAudienceJoin) {
        // The boolean parameter acts as the paused flag here: join is enabled only when allowed
        // and the flag is false.
        HCLog.i(TAG, " handleWebinarStateChanged isPaused: " + isAllowAudienceJoin);
        if (inMeetingView != null) {
            boolean isAllow = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
            inMeetingView.setAudienceJoinEnabled(isAllow && !isAllowAudienceJoin);
            // Audience members get the enable change but not the join-state display update.
            if (NativeSDK.getConfStateApi().getSelfRole() != ConfRole.ROLE_AUDIENCE) {
                inMeetingView.updateAudienceJoinState(isAllow, isAllowAudienceJoin);
            }
        }
    }

    @Override
    public void onLayoutTypeChanged(ConfMeetingView inMeetingView, AudienceLayoutType layoutType) {
        HCLog.i(TAG, " handleLayoutTypeChanged " + layoutType + " attendee do nothing ");
    }

    @Override
    public void onAttendeeStateCleared(ConfMeetingView inMeetingView) {
        // inMeetingView must be non-null. Only large-video and data fragments re-issue their
        // watch; other fragments are left as they are.
        if (inMeetingView.getCurrentFragment() instanceof LargeVideoFragment) {
            RemoteWatchStrategy.startWatch(ConfUiConfig.getInstance().isSpeakingLocked()
                    ? GeneralWatchResolutionLevel.WATCH_RESOLUTION_SMOOTH : GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
        } else if (inMeetingView.getCurrentFragment() instanceof DataFragment) {
            //watch high(main)
            MixedWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH, MixedWatchType.TYPE_MAIN, MixedWatchType.TYPE_AUX);
        }
    }

    @Override
    public void onAttendeeRemoved(ConfMeetingView inMeetingView) {
        if(inMeetingView == null) {
            HCLog.w(TAG, " handleBroadcastChanged inMeetingView is null ");
            return;
        }

        if (inMeetingView.getCurrentFragment() instanceof LargeVideoFragment) {
            HCLog.i(TAG, " handleBroadcastChanged currLargeVideo watchMode= "
                    + 2 + " number= ");
            RemoteWatchStrategy.startWatch(ConfUiConfig.getInstance().isSpeakingLocked()
                    ? GeneralWatchResolutionLevel.WATCH_RESOLUTION_SMOOTH : GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
        } else if (inMeetingView.getCurrentFragment() instanceof DataFragment) {
            //watch high(main)
            MixedWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH, MixedWatchType.TYPE_MAIN, MixedWatchType.TYPE_AUX);
        } else {
            inMeetingView.switchToPage(inMeetingView.getFragment(0) instanceof DataFragment ? 1 : 0);
        }
    }

    @Override
    public void onAttendeeUpdated(ConfMeetingView inMeetingView) {
        if(inMeetingView == null) {
            return;
        }
        // Layout mode 2 always lands on page 0, so the indicator is set to 0 directly rather than
        // read back.
        inMeetingView.switchVideoPage(2);
        inMeetingView.switchToPage(0);
        inMeetingView.updatePageIndex(0);
        inMeetingView.setTipsVisibility(View.INVISIBLE);
    }

    /**
     * Checks run in order. A current data fragment always restores. Page 1 restores only when page
     * 0 is a data fragment. Page 0 or a gallery fragment restores in any case.
     */
    public final boolean isNeedRestore(ConfMeetingView inMeetingView, int pageIndex) {
        if (inMeetingView == null) {
            HCLog.i(TAG, " isNeedRestore inMeetingView is null ");
            return false;
        }
        BaseFragment curFragment = inMeetingView.getCurrentFragment();
        if (curFragment instanceof DataFragment) {
            return true;
        } else if (inMeetingView.getFragment(0) instanceof DataFragment && pageIndex == 1) {
            return true;
        } else if (pageIndex == 0 || curFragment instanceof GalleryVideoFragment) {
            return true;
        }
        HCLog.i(TAG, " isNeedRestore curFragment else");
        return false;
    }

    /**
     * Callers must pass a non-null view. Shows the waiting room or the guest waiting view and
     * hides the toolbar, bottom bar, share view and float button. setInWaiting(true) is never
     * cleared in this class.
     */
    public final void showJoinStatusView(ConfMeetingView inMeetingView, JoinStatusType joinStatusType) {
        inMeetingView.updateWaitingRoomInfo(NativeSDK.getConfStateApi().getMeetingInfo());
        if (joinStatusType == JoinStatusType.JOIN_STATUS_WAITINGROOM) {
            inMeetingView.showWaitingRoom();
        } else {
            inMeetingView.setWaitingRoomVisibility(View.GONE);
            inMeetingView.showGuestWaitingView();
        }
        inMeetingView.updatePageIndex(0);
        inMeetingView.setInWaiting(true);
        inMeetingView.setToolbarVisibilityAnimated(View.GONE);
        inMeetingView.setBottomBarVisibility(View.GONE);
        inMeetingView.setShareViewVisibility(View.GONE);
        inMeetingView.setFloatButtonVisibility(View.GONE);
    }
}
