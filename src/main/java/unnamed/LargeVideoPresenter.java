/*
 * Keeps the conference screen's large and small video windows in step with meeting state. SDK
 * callbacks for local video, major remote video, conference state and conference manager events,
 * EventBus events and numbered dispatcher messages mostly become factor events for the inherited
 * displayStrategy. The strategy answers through onModeChanged, and updateUI then compares the
 * previous and current layered mode so that only windows whose layers changed get their surfaces,
 * avatars and labels reapplied. Per-side timers and a map of rotation animators drive loading
 * spinners, and the online attendee count decides which watch request is sent. Listeners are added
 * in onCreateViewDone and removed in onDestroyView.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.huawei.hwmconf.presentation.eventbus.LocalScreenShareState;
import com.huawei.hwmconf.presentation.interactor.LargeViewDisplayStrategyImpl;
import com.huawei.hwmconf.presentation.interactor.strategy.localwindow.LocalWindowStrategyFactory;
import com.huawei.hwmconf.presentation.view.fragment.LargeVideoFragment;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.callback.simple.VideoInfoNotifyCallback;
import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.enums.LeaveConfMode;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.ServerMultiPicState;
import com.huawei.hwmsdk.enums.StreamType;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.ConfSpeaker;
import com.huawei.hwmsdk.model.result.NameInfo;
import com.huawei.hwmsdk.model.result.ServerMultiPicInfo;
import com.huawei.hwmsdk.model.result.SpeakerList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

public class LargeVideoPresenter extends BaseFragmentPresenter implements EventCallback {

    public static final String TAG = "LargeVideoPresenter";

    /**
     * Pixel size of the 80dp dimension, loaded by loadDimens and used as the short side of the
     * resizable window in updateLayoutParams; it stays 0 until loadDimens has run.
     */
    public int mSmallSideSize;

    /**
     * Pixel size of the 140dp dimension, the long side in updateLayoutParams; like mSmallSideSize
     * it is 0 before loadDimens.
     */
    public int mLargeSideSize;

    /**
     * View callback this presenter drives, set once in the constructor; many methods return early
     * when it is null.
     */
    public ConfMainViewCallback mLargeVideoView;

    /**
     * Starts true and marks that the meeting was last seen with a single attendee.
     * handleOnlineAttendeeUpdate starts the general watch only on the step from this state to two
     * or more; initViews clears it for counts of two or more, and a count of one, a rejoin, a
     * one-entry waiting-room list or a non-audience speaker event sets it again.
     */
    public boolean mbIsAttendeeCountOnlyOne = true;

    /**
     * Pending spinner timers for the local and the remote surface, null when none is scheduled;
     * each start method stops the old timer before creating a new one, so at most one per side is
     * pending.
     */
    public CircleTimer mLocalProcessCircleTimer = null;
    public CircleTimer mRemoteProcessCircleTimer = null;

    /**
     * One infinite rotation animator per surface, so showing the spinner again restarts the stored
     * animator instead of stacking a second one on the same ImageView; hiding cancels and removes
     * the entry.
     */
    public Map<SurfaceView, ObjectAnimator> mProcessCircleAnimators = new HashMap<>();

    /**
     * User id of the audience speaker picked in onSpeakerListChanged. showRemoteAvatar uses it
     * when the major video user id is 0 and the recording-active flag is set;
     * onMainVideoUserIdChanged resets it to 0.
     */
    public int mSpeakerUserId = 0;

    /**
     * True only when the video attendee list has exactly one entry and that entry is the local
     * user (see updateSelfOnlyState); it gates speaker-list handling and makes startGeneralWatch
     * request a local watch instead of a remote one.
     */
    public boolean mIsOnlySelfOnline = false;

    /**
     * Container the local surface was last placed in by showLocalVideo; reattachLocalView moves
     * the surface back here, and onDestroyView hides the surface only while it is still attached
     * to this container.
     */
    public ViewGroup mLocalViewGroup;

    /**
     * Conference manager callbacks: an ended conference hides every menu, and the start of a
     * rejoin resets the single-attendee flag.
     */
    public ConfMgrNotifyCallback mConfMgrNotifyCallback = new ConfMgrNotifyCallback() {

        @Override
        public void onConfEndedNotify(SDKERR result, String reason, ConfEndInfo confEndInfo) {
            mLargeVideoView.hideAllMenus();
        }

        @Override
        public void onNoStreamLeaveConfNotify() {

        }

        @Override
        public void onStartReJoinConfNotify(LeaveConfMode leaveConfMode) {
            // Resetting here makes the next online count of two or more after the rejoin issue a
            // fresh general watch in handleOnlineAttendeeUpdate.
            mbIsAttendeeCountOnlyOne = true;
        }
    };

    /**
     * Local video callbacks. A stream type change goes to the strategy with null data, since no
     * remote user is involved; mute and name changes refresh the name and mute label directly;
     * loading changes start or stop the local spinner timer.
     */
    public VideoInfoNotifyCallback mLocalVideoInfoCallback = new VideoInfoNotifyCallback() {
        @Override
        public void onVideoStreamTypeChanged(int userId, StreamType streamType) {
            HCLog.info(TAG, " LocalVideo onVideoHasCameraStreamChanged userId: " + userId + " streamType: " + streamType);
            if (displayStrategy != null) {
                displayStrategy.dispatchFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType.MODE_COVER_IMAGE_CHANGED, null);
            }
        }

        @Override
        public void onVideoIsMuteChanged(int userId, boolean isMute, AudioState audioState) {
            HCLog.info(TAG, " LocalBigVideo onVideoIsMuteChanged userId: " + userId + " isMute: " + isMute);
            setLargeVideoInfoWhenDisplayModeUpdate();
        }

        @Override
        public void onVideoIsLoadingChanged(int userId, boolean isLoading) {
            HCLog.info(TAG, " LocalVideo onVideoIsLoadingChanged userId: " + userId + " isProcess: " + isLoading);
            updateLocalProcessCircleLayout(isLoading);
        }

        @Override
        public void onVideoNameChanged(int userId, String displayName) {
            // The name is looked up by user id only for the log line, where it is masked.
            String name = AttendeeNameUtil.getNameByUserId(userId);
            HCLog.info(TAG, " LocalBigVideo onVideoNameChanged userId: " + userId + " name: " + StringUtil.maskMiddle(name));
            setLargeVideoInfoWhenDisplayModeUpdate();
        }
    };

    /**
     * Major remote video callbacks; each display-related change is forwarded to the strategy
     * together with the user id, and loading changes drive the remote spinner.
     */
    public VideoInfoNotifyCallback mRemoteVideoInfoCallback = new VideoInfoNotifyCallback() {
        @Override
        public void onVideoStreamTypeChanged(int userId, StreamType streamType) {
            HCLog.info(TAG, " RemoteBigVideo onVideoHasCameraStreamChanged userId: " + userId + " streamType: " + streamType);
            if (displayStrategy != null) {
                displayStrategy.dispatchFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType.MODE_COVER_IMAGE_CHANGED, userId);
            }
        }

        @Override
        public void onVideoIsMuteChanged(int userId, boolean isMute, AudioState audioState) {
            HCLog.info(TAG, " RemoteBigVideo onVideoIsMuteChanged userId: " + userId + " isMute: " + isMute);
            if (displayStrategy != null) {
                displayStrategy.dispatchFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType.MODE_REMOTE_MUTE_CHANGED, userId);
            }
        }

        @Override
        public void onVideoIsLoadingChanged(int userId, boolean isLoading) {
            HCLog.info(TAG, " RemoteBigVideo onVideoIsLoadingChanged userId: " + userId + " isProcess: " + isLoading);
            updateRemoteProcessCircleLayout(isLoading);
        }

        @Override
        public void onVideoNameChanged(int userId, String displayName) {
            String name = AttendeeNameUtil.getNameByUserId(userId);
            HCLog.info(TAG, " RemoteBigVideo onVideoNameChanged userId: " + userId + " name: " + StringUtil.maskMiddle(name));
            if (displayStrategy != null) {
                displayStrategy.dispatchFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType.MODE_REMOTE_NAME_CHANGED, userId);
            }
        }
    };

    /**
     * Conference state callbacks that keep the single-attendee flag, the self-only flag and the
     * audience speaker in step with the SDK.
     */
    public ConfStateNotifyCallback mConfStateCallback = new ConfStateNotifyCallback() {
        @Override
        public void onSpeakerListChanged(SpeakerList speakerList) {
            // Only used while the local user is alone in the video list: getSpeakerUserId returns
            // -1 when no audience speaker exists, so the recording-active flag is set exactly when
            // one was found, and only then is the id stored and passed to the strategy.
            // getAttendCount adds one to the count while this flag is set.
            if (mIsOnlySelfOnline) {
                int userId = getSpeakerUserId(speakerList);
                ConfUiConfig.getInstance().setRecordingActive(userId != -1);
                if (displayStrategy != null && ConfUiConfig.getInstance().isRecordingActive()) {
                    mSpeakerUserId = userId;
                    displayStrategy.dispatchFactorEvent(LargeViewDisplayStrategyImpl.
                            FactorEventType.MODE_RTC_SPEAK_AUDIENCE_STATUS_CHANGED, userId);
                }
            }

        }

        @Override
        public void onVideoAttendeeListChanged(AttendeeList attendeeList) {
            // In the waiting room a list with exactly one entry means nobody else is visible, so
            // the flag is reset and the next count of two or more restarts the general watch.
            if (NativeSDK.getConfStateApi().getJoinStatus() == JoinStatusType.JOIN_STATUS_WAITINGROOM &&
                    attendeeList != null && attendeeList.getAttendeeInfos() != null
                    && attendeeList.getAttendeeInfos().size() == 1) {
                mbIsAttendeeCountOnlyOne = true;
            }
            // The self-only state is recomputed on every non-null list, not only in the waiting
            // room.
            if (attendeeList != null) {
                updateSelfOnlyState(attendeeList.getAttendeeInfos());
            }
        }

        @Override
        public void onMainVideoUserIdChanged(int userId) {
            HCLog.info(TAG, " OnMainVideoUserIdChanged userId: " + userId);
            if (displayStrategy != null) {
                // Clearing the stored speaker means showRemoteAvatar falls back to an audience
                // speaker only after a new speaker list supplies one.
                mSpeakerUserId = 0;
                displayStrategy.dispatchFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType.MODE_WATCH_NOTIFY, userId);
            }
        }

        @Override
        public void onServerMultiPicChanged(ServerMultiPicInfo pic) {
            super.onServerMultiPicChanged(pic);
            HCLog.info(TAG, "onServerMultiPicChanged in LargeVideoPresenter");
            if (pic == null) {
                HCLog.error(TAG, "serverMultiPicInfo is null");
                return;
            }
            // When server multi-picture starts the speaking lock is released and a window switch
            // is dispatched with -1 as its data.
            if (pic.getServerMultiPicState() == ServerMultiPicState.SERVER_MULTIPIC_STATE_START) {
                ConfUiConfig.getInstance().setSpeakingLocked(false);
                if (displayStrategy != null) {
                    displayStrategy.dispatchFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType.MODE_WINDOW_SWITCH,
                            -1);
                }
            }
        }
    };

    public LargeVideoPresenter(ConfMainViewCallback largeVideoView) {
        HCLog.info(TAG, " new " + this);
        mLargeVideoView = largeVideoView;
    }

    /**
     * Runs the dispatcher-posted work from onModeChanged; the UI is touched only while the host
     * fragment is a LargeVideoFragment, otherwise the mode change is dropped.
     */
    private void handleModeChange(LargeViewDisplayMode preMode, LargeViewDisplayMode curMode) {
        if (mLargeVideoView != null && (mLargeVideoView.getHostFragment() instanceof LargeVideoFragment)) {
            updateUI(preMode, curMode);
        }
    }

    /**
     * Moves the local surface into the small container (getParentContainer) when isSmall, or into
     * the main video container otherwise. In only-large mode the surface is never a media overlay;
     * in other modes it overlays only in the small window so it draws above the large video.
     * Nothing happens when the surface already sits in the target container, so repeated calls do
     * not re-add it.
     */
    public final void showLocalVideo(LargeViewDisplayStrategyImpl.FirstLayerMode firstLayerMode, LargeViewDisplayStrategyImpl.SecondLayerMode secondLayerMode, boolean isSmall) {
        HCLog.info(TAG, "showLocalVideo" + " in smallWindow: " + isSmall);
        SurfaceView surfaceView = LocalWindowStrategyFactory.getStrategy().getSurfaceView();
        ViewGroup parentLayout = isSmall ? mLargeVideoView.getParentContainer() : mLargeVideoView.getVideoContainer();
        if (surfaceView == null) {
            HCLog.error(TAG, "localVV is null");
            return;
        }
        if (parentLayout != null && !parentLayout.equals(surfaceView.getParent())) {
            if (firstLayerMode == LargeViewDisplayStrategyImpl.FirstLayerMode.MODE_ONLY_LARGE) {
                surfaceView.setZOrderMediaOverlay(false);
            } else {
                surfaceView.setZOrderMediaOverlay(isSmall);
            }
            LayoutUtil.showViewInGroup(surfaceView, parentLayout);
            // Recorded so reattachLocalView and onDestroyView know where the local surface
            // belongs.
            mLocalViewGroup = parentLayout;
            // Rounded outline is applied only for the small window.
            LayoutUtil.setSurfaceOutlineRound(surfaceView, isSmall);
        }
    }

    /**
     * Refreshes avatar status for the major remote user. With major id 0 and the recording-active
     * flag set, the stored audience speaker id is used instead. The avatar is needed only for the
     * audio-picture stream type; then the large case exits full screen, the small case dismisses
     * the dialog, and the name is toasted, empty when the attendee is unknown.
     */
    public final void showRemoteAvatar(boolean isLarge) {
        HCLog.info(TAG, "showRemoteAvatar" + " in largeWindow: " + isLarge);
        if (mLargeVideoView == null) {
            HCLog.warning(TAG, " addRemoteAvatar mLargeVideoView is null ");
            return;
        }
        int userId = NativeSDK.getConfStateApi().getMajorVideoUserId();
        if (userId == 0 && ConfUiConfig.getInstance().isRecordingActive()) {
            userId = mSpeakerUserId;
        }
        HCLog.info(TAG, "showRemoteAvatar" + " userId: " + userId);
        StreamType streamType = NativeSDK.getConfStateApi().getVideoStreamTypeByUserId(userId, true);
        AttendeeInfo attendeeInfo = NativeSDK.getConfStateApi().getAttendeeByUserId(userId);
        String name = (attendeeInfo == null) ? "" : AttendeeNameUtil.getDisplayName(attendeeInfo);
        boolean needShowAvatar = streamType == StreamType.STREAM_TYPE_AUDIO_PICTURE;
        mLargeVideoView.refreshAttendeeStatus(false, needShowAvatar, attendeeInfo);
        if (isLarge) {
            mLargeVideoView.onExitFullScreen();
        } else {
            mLargeVideoView.dismissDialog();
        }
        mLargeVideoView.showToast(name);
    }

    /**
     * Counterpart of showLocalVideo for the major remote surface with the flag inverted: isLarge
     * selects the main video container, and the surface overlays only when it is in the small
     * window. Unlike the local case the container is not remembered.
     */
    public final void showRemoteVideo(LargeViewDisplayStrategyImpl.FirstLayerMode firstLayerMode, LargeViewDisplayStrategyImpl.SecondLayerMode secondLayerMode, boolean isLarge) {
        HCLog.info(TAG, "showRemoteVideo" + " in largeWindow: " + isLarge);
        SurfaceView surfaceView = NativeSDK.getRenderApi().getRemoteMajorView();
        ViewGroup parentLayout = isLarge ? mLargeVideoView.getVideoContainer() : mLargeVideoView.getParentContainer();
        if (surfaceView == null) {
            HCLog.error(TAG, "remoteVV is null");
            return;
        }
        if (parentLayout != null && !parentLayout.equals(surfaceView.getParent())) {
            if (firstLayerMode == LargeViewDisplayStrategyImpl.FirstLayerMode.MODE_ONLY_LARGE) {
                surfaceView.setZOrderMediaOverlay(false);
            } else {
                surfaceView.setZOrderMediaOverlay(!isLarge);
            }
            LayoutUtil.showViewInGroup(surfaceView, parentLayout);
            LayoutUtil.setSurfaceOutlineRound(surfaceView, !isLarge);
        }
    }

    /**
     * Calls showMainView only when the large window's content mode differs from the previous one;
     * equal modes or a missing view leave the screen as it is.
     */
    public final void confirmCirclesWhenDisplayModeChanged(LargeViewDisplayStrategyImpl.ContentDisplayMode preMode, LargeViewDisplayStrategyImpl.ContentDisplayMode curMode) {
        if (mLargeVideoView == null) {
            HCLog.info(TAG, "confirmCirclesWhenDisplayModeChanged" + " mLargeVideoView is null, so return");
            return;
        }
        if (preMode == curMode) {
            HCLog.info(TAG, "confirmCirclesWhenDisplayModeChanged" + " local and remote status is not changed, so return");
            return;
        }
        HCLog.info(TAG, "confirmCirclesWhenDisplayModeChanged" + ", execute switch");
        mLargeVideoView.showMainView();
    }

    /**
     * Chooses what fills the large window from the large-view content mode: remote puts the remote
     * surface in the main container and refreshes its avatar, local puts the local surface there
     * (isSmall false), and any other mode leaves the large window untouched.
     */
    public final void confirmContentInLargeWindow(LargeViewDisplayMode curMode) {
        LargeViewDisplayStrategyImpl.FirstLayerMode firstLayerMode = curMode.getFirstLayerMode();
        LargeViewDisplayStrategyImpl.SecondLayerMode secondLayerMode = curMode.getSecondLayerMode().getLargeViewMode();
        LargeViewDisplayStrategyImpl.ContentDisplayMode thirdLayerMode = curMode.getContentDisplayMode().getLargeViewMode();
        HCLog.info(TAG, "confirmContentInLargeWindow" + " secondLayerMode : " + secondLayerMode + " ,thirdLayerMode : " + thirdLayerMode);
        if (thirdLayerMode == LargeViewDisplayStrategyImpl.ContentDisplayMode.MODE_REMOTE) {
            showRemoteVideo(firstLayerMode, secondLayerMode, true);
            showRemoteAvatar(true);
        } else if (thirdLayerMode == LargeViewDisplayStrategyImpl.ContentDisplayMode.MODE_LOCAL) {
            showLocalVideo(firstLayerMode, secondLayerMode, false);
            showLocalAvatar(false);
        } else {
            HCLog.info(TAG, "confirmContentInLargeWindow" + " thirdLayerMode : MODE_DISPLAY_NULL");
        }
    }

    /**
     * Same decision for the small window using the small-view modes; unlike the large window, a
     * mode with no content hides the first child of the small container through
     * hideSurfaceInSmallWindow.
     */
    public final void confirmContentInSmallWindow(LargeViewDisplayMode curMode) {
        LargeViewDisplayStrategyImpl.FirstLayerMode firstLayerMode = curMode.getFirstLayerMode();
        LargeViewDisplayStrategyImpl.SecondLayerMode secondLayerMode = curMode.getSecondLayerMode().getSmallViewMode();
        LargeViewDisplayStrategyImpl.ContentDisplayMode thirdLayerMode = curMode.getContentDisplayMode().getSmallViewMode();
        HCLog.info(TAG, "confirmContentInSmallWindow" + " secondLayerMode : " + secondLayerMode + " thirdLayerMode : " + thirdLayerMode);

        if (thirdLayerMode == LargeViewDisplayStrategyImpl.ContentDisplayMode.MODE_REMOTE) {
            showRemoteVideo(firstLayerMode, secondLayerMode, false);
            showRemoteAvatar(false);
        } else if (thirdLayerMode == LargeViewDisplayStrategyImpl.ContentDisplayMode.MODE_LOCAL) {
            showLocalVideo(firstLayerMode, secondLayerMode, true);
            showLocalAvatar(true);
        } else {
            HCLog.info(TAG, "confirmContentInSmallWindow" + " thirdLayerMode : MODE_DISPLAY_NULL");
            hideSurfaceInSmallWindow();
        }
    }

    /**
     * Only-large mode hides the small-window area through setMode(GONE); any other first-layer
     * mode shows it and makes the local surface visible again, since onDestroyView or
     * startGeneralWatch paths may have changed its visibility.
     */
    public final void updateUIByFirstLayerMode(LargeViewDisplayStrategyImpl.FirstLayerMode firstLayerMode) {
        HCLog.info(TAG, "updateUIByFirstLayerMode : " + firstLayerMode);
        if (mLargeVideoView != null) {
            if (firstLayerMode == LargeViewDisplayStrategyImpl.FirstLayerMode.MODE_ONLY_LARGE) {
                mLargeVideoView.setMode(View.GONE);
            } else {
                mLargeVideoView.setMode(View.VISIBLE);

                SurfaceView localSV = LocalWindowStrategyFactory.getStrategy().getSurfaceView();
                if (localSV != null) {
                    localSV.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Each window's avatar indicator is updated only when its flag says that window's second-layer
     * mode changed.
     */
    public final void confirmVideoOrAvatar(boolean isLargeWindowModeChanged, LargeViewDisplayStrategyImpl.SecondLayerMode largeWindowMode, boolean isSmallWindowModeChanged, LargeViewDisplayStrategyImpl.SecondLayerMode smallWindowMode) {
        if (isLargeWindowModeChanged) {
            confirmVideoOrAvatarInLargeWindow(largeWindowMode);
        }
        if (isSmallWindowModeChanged) {
            confirmVideoOrAvatarInSmallWindow(smallWindowMode);
        }
    }

    /**
     * Avatar mode maps to setVideoCount(VISIBLE), any other second-layer mode to GONE.
     */
    public final void confirmVideoOrAvatarInLargeWindow(LargeViewDisplayStrategyImpl.SecondLayerMode secondLayerMode) {
        if (mLargeVideoView != null) {
            HCLog.info(TAG, "confirmVideoOrAvatarInLargeWindow" + " secondLayerMode : " + secondLayerMode);
            if (secondLayerMode == LargeViewDisplayStrategyImpl.SecondLayerMode.MODE_DISPLAY_AVATAR) {
                mLargeVideoView.setVideoCount(View.VISIBLE);
            } else {
                mLargeVideoView.setVideoCount(View.GONE);
            }
        }
    }

    /**
     * Small-window counterpart: avatar mode maps to setPageIndex(VISIBLE), otherwise GONE.
     */
    public final void confirmVideoOrAvatarInSmallWindow(LargeViewDisplayStrategyImpl.SecondLayerMode secondLayerMode) {
        if (mLargeVideoView != null) {
            HCLog.info(TAG, "confirmVideoOrAvatarInSmallWindow" + " secondLayerMode : " + secondLayerMode);
            if (secondLayerMode == LargeViewDisplayStrategyImpl.SecondLayerMode.MODE_DISPLAY_AVATAR) {
                mLargeVideoView.setPageIndex(View.VISIBLE);
            } else {
                mLargeVideoView.setPageIndex(View.GONE);
            }
        }
    }

    /**
     * Count of video attendees, taken as 1 when the SDK returns no size info, plus one while the
     * recording-active flag is set. Example: one video attendee and an audience speaker found
     * gives 2.
     */
    public final int getAttendCount() {
        AttendeeSizeInfo attendeeSizeInfo = NativeSDK.getConfStateApi().getConfAttendeeSize();
        int size = (attendeeSizeInfo == null) ? 1 : attendeeSizeInfo.getVideoAttendeeSize();
        if (ConfUiConfig.getInstance().isRecordingActive()) {
            size++;
        }
        return size;
    }

    /**
     * Returns the user id of the first non-null speaker whose attendee role is audience, or -1
     * when the list or its speakers are null or no audience speaker is present. Example: speakers
     * [host 3, audience 7] gives 7.
     */
    public final int getSpeakerUserId(SpeakerList speakerList) {
        if (speakerList == null || speakerList.getSpeakers() == null) {
            HCLog.info(TAG, " onSpeakerListChanged speakerList is null! ");
            return -1;
        } else {
            for (ConfSpeaker confSpeaker : speakerList.getSpeakers()) {
                if (confSpeaker == null) {
                    continue;
                }
                AttendeeBaseInfo attendeeBaseInfo = NativeSDK.getConfStateApi().getAttendeeByUserId(confSpeaker.getUserId());
                if (attendeeBaseInfo != null && attendeeBaseInfo.getRole() == ConfRole.ROLE_AUDIENCE) {
                    return confSpeaker.getUserId();
                }
            }
        }
        return -1;
    }

    /**
     * Reacts to an online count change. Example: flag true and count 1 with recording active
     * becomes 2, so the general watch starts and the flag clears. Later a count of 1 with the
     * local video off first sends an empty watch list, then sets the flag and requests a high
     * local watch. A count of 0 sends the empty list but does not reset the flag. The strategy is
     * always told afterwards.
     */
    public final void handleOnlineAttendeeUpdate(int onlineAttendeeCount) {
        HCLog.info(TAG, " handleOnlineAttendeeUpdate attendCount : " + onlineAttendeeCount + " isAttendeeCountOnlyOne: " + mbIsAttendeeCountOnlyOne);
        if (mLargeVideoView == null) {
            return;
        }
        if (ConfUiConfig.getInstance().isRecordingActive()) {
            onlineAttendeeCount++;
        }

        if (mbIsAttendeeCountOnlyOne && onlineAttendeeCount >= 2) {
            HCLog.info(TAG, " firstly attendCount >= 2, sendLargeVideoScanRequest is called");
            startGeneralWatch();
            mbIsAttendeeCountOnlyOne = false;
        } else if (!mbIsAttendeeCountOnlyOne && onlineAttendeeCount < 2 && !LocalWindowStrategyFactory.getStrategy().isVideoOn()) {
            HCLog.info(TAG, " generalWatch size: 0");
            NativeSDK.getConfCtrlApi().generalWatch(new ArrayList<>());
        }

        if (onlineAttendeeCount == 1) {
            mbIsAttendeeCountOnlyOne = true;
            RemoteWatchStrategy.startLocalWatch(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
        }

        if (displayStrategy != null) {
            displayStrategy.dispatchFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType.MODE_ONLINE_ATTENDEE_UPDATE, null);
        }
    }

    /**
     * hideSurfaceInSmallWindow
     */
    public final void hideSurfaceInSmallWindow() {
        // Hides only the first child of the small container, which is taken to be the surface
        // holder background; a missing view, container or child makes this a no-op.
        if (mLargeVideoView == null) {
            return;
        }
        ViewGroup mediumVideoContainer = mLargeVideoView.getParentContainer();
        if (mediumVideoContainer == null) {
            return;
        }
        View surfaceHolderBg = mediumVideoContainer.getChildAt(0);
        if (surfaceHolderBg != null) {
            HCLog.info(TAG, "hideSurfaceInSmallWindow success");
            surfaceHolderBg.setVisibility(View.GONE);
        }
    }

    /**
     * Prepares the windows and returns whether the small window is needed, which is true only for
     * a count of two or more. It returns false early when video rendering is not initialised or
     * the view is missing. The strategy's last result is cleared before a fresh dispatch: a watch
     * notify under server multi-picture, with -1 when the page index is 0 or below, otherwise a
     * view-init event.
     */
    public final boolean initViews() {
        HCLog.info(TAG, " enter initViews ");
        if (!VideoRenderManager.getInstance().isVideoInited()) {
            HCLog.error(TAG, "video is not init");
            return false;
        }

        if (mLargeVideoView == null) {
            return false;
        }

        int attendCount = getAttendCount();
        HCLog.info(TAG, "initViews attendCount : " + attendCount + " mDisplayStrategy : " + displayStrategy);
        boolean needShowMediumView = false;
        if (attendCount >= 2) {
            needShowMediumView = true;
            mbIsAttendeeCountOnlyOne = false;
        }

        // A count of two or more has already cleared the flag above, so the local high-resolution
        // watch is requested only when the meeting still counts as single-attendee.
        if (mbIsAttendeeCountOnlyOne) {
            RemoteWatchStrategy.startLocalWatch(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
        }

        if (displayStrategy != null) {
            displayStrategy.clearLastResult();
            if (ServerMultiPicUtil.isServerMultiPicStarted()) {
                displayStrategy.dispatchFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType.MODE_WATCH_NOTIFY,
                        (ConfUiConfig.getInstance().getPageIndex() <= 0 ? -1 : ConfUiConfig.getInstance().getPageIndex()));
            } else {
                displayStrategy.dispatchFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType.MODE_VIEW_INIT, null);
            }
        }
        // After the strategy dispatch, message 900003 is sent with TRUE and both spinners are
        // synced with the current loading state.
        ConfMessageDispatcher.getInstance().dispatch(900003, Boolean.TRUE);
        updateCircleStatus();
        return needShowMediumView;
    }

    /**
     * Marks the presenter initialised, which onVisibilityChanged checks before calling initViews.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        HCLog.info(TAG, " enter onActivityCreated ");
        initialized = true;
    }

    /**
     * Swaps the resizable window's sides for the new orientation and resets the view's timer.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        HCLog.info(TAG, " onConfigurationChanged orientation: " + newConfig.orientation);
        updateLayoutParams(newConfig.orientation);
        if (mLargeVideoView != null) {
            mLargeVideoView.resetTimer();
        }
    }

    /**
     * Must run before updateLayoutParams, otherwise both sides are still 0.
     */
    public void loadDimens(Bundle savedInstanceState) {
        mSmallSideSize = AppContextHolder.getContext().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_80);
        mLargeSideSize = AppContextHolder.getContext().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_140);
    }

    /**
     * The self-only state is computed first because startGeneralWatch reads it. When visible, a
     * true initViews result starts the general watch, and a false one in an audio conference sends
     * an empty watch list. Listeners are added last and are paired with removeListeners in
     * onDestroyView.
     */
    public void onCreateViewDone() {
        HCLog.info(TAG, " enter onCreateView mUserVisibleHint: " + visible);
        updateSelfOnlyState(NativeSDK.getConfStateApi().getVideoAttendeeList());
        if (visible) {
            if (initViews()) {
                startGeneralWatch();
            } else if (ConfStateUtil.isAudioConference()) {
                NativeSDK.getConfCtrlApi().generalWatch(new ArrayList<>());
            }
        }
        foreground = true;
        addListeners();
    }

    /**
     * Stops both spinners and hides the local surface only if it still belongs to the container
     * this presenter placed it in, leaving a surface that was moved elsewhere alone; then
     * unregisters every listener added in addListeners.
     */
    public void onDestroyView() {
        updateLocalProcessCircleLayout(false);
        updateRemoteProcessCircleLayout(false);
        SurfaceView localView = LocalWindowStrategyFactory.getStrategy().getSurfaceView();
        if (localView != null) {
            ViewGroup parent = (ViewGroup) localView.getParent();
            if (parent != null && mLocalViewGroup == parent) {
                localView.setVisibility(View.GONE);
                HCLog.info(TAG, "onDestroyView, set surfaceView GONE.");
            }
        }
        removeListeners();
    }

    /**
     * Does nothing while the speaking lock is set. On a non-zero page index it dispatches message
     * 400011 with a zero horizontal offset and, under server multi-picture, a watch notify for -1.
     */
    public void notifyWatchStateChanged() {
        if (ConfUiConfig.getInstance().isSpeakingLocked()) {
            return;
        }

        if (ConfUiConfig.getInstance().getPageIndex() != 0) {
            IntOffset intOffset = new IntOffset();
            intOffset.setOffsetX(0);
            ConfMessageDispatcher.getInstance().dispatch(400011, intOffset);
            if (displayStrategy != null && ServerMultiPicUtil.isServerMultiPicStarted()) {
                displayStrategy.dispatchFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType.MODE_WATCH_NOTIFY, -1);
            }
        }
    }

    /**
     * A tap on the local video toggles the speaking lock only during a call or with more than one
     * attendee. The strategy gets a window switch, the analytics report uses 2 for a call or the
     * attendee count otherwise, and the watch is restarted to match the new lock state.
     */
    public void onLocalVideoClick() {
        boolean isCallExist = CallStateManager.getCallApi().isCallExist();
        boolean isConfExist = NativeSDK.getConfMgrApi().isInConf();
        HCLog.info(TAG, "onLocalVideoClick" + ", isCallExist:" + isCallExist + ",isConfExist:" + isConfExist);
        int attendCount = getAttendCount();
        if (isCallExist || attendCount > 1) {
            ConfUiConfig.getInstance().setSpeakingLocked(!ConfUiConfig.getInstance().isSpeakingLocked());
            if (displayStrategy != null) {
                displayStrategy.dispatchFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType.MODE_WINDOW_SWITCH, null);
            }
            reportWindowSwitch(isCallExist ? 2 : attendCount);
            startGeneralWatch();
        }
    }

    /**
     * A single tap on the large video shows or hides the meeting screen's toolbar.
     */
    public void onSingleTapConfirmed() {
        Fragment hostFragment = mLargeVideoView != null ? mLargeVideoView.getHostFragment() : null;
        if (hostFragment != null && hostFragment.getActivity() instanceof ConfMeetingView) {
            ((ConfMeetingView) hostFragment.getActivity()).handleScreenTap();
        }
    }

    /**
     * Hands the sticky toolbar state to the view and resets its timer in portrait; null view or
     * null state is ignored.
     */
    public final void applyToolbarState(ConfMediaState presenter) {
        if (mLargeVideoView == null) {
            return;
        }
        if (presenter == null) {
            return;
        }
        mLargeVideoView.setPresenter(presenter);
        if (!mLargeVideoView.isLandscape()) {
            mLargeVideoView.resetTimer();
        }
    }

    /**
     * While sharing, reported by either the SDK or the UI state, the selection is cleared;
     * otherwise the experience URL and play flag go to updateSharingState when recording, or to
     * setAudioState. The sticky event is removed afterwards so EventBus does not redeliver it on
     * the next registration.
     */
    public final void updateExperienceVideoPlayState(ExperienceVideoPlayState stateEvent) {
        if (stateEvent == null) {
            return;
        }
        if (NativeSDK.getConfShareApi().getSharingInfo().getIsSharing() || ConfUIState.getInstance().isSharing()) {
            mLargeVideoView.clearSelection();
        } else {
            if (ConfUIState.getInstance().isRecording()) {
                mLargeVideoView.updateSharingState(ExperienceConfManager.getInstance().getExperienceUrl(),
                        stateEvent.isPlaying());
            } else {
                mLargeVideoView.setAudioState(ExperienceConfManager.getInstance().getExperienceUrl(), stateEvent.isPlaying());
            }
        }
        EventBus.getDefault().removeStickyEvent(stateEvent);
    }

    /**
     * Subscribes to the three dispatcher messages handled in onEvent; unRegisterListenService
     * removes them all at once.
     */
    public void registerEventBus() {
        HCLog.info(TAG, " registerListenerService " + this);
        ConfMessageDispatcher.getInstance().addListener(400001, this);
        ConfMessageDispatcher.getInstance().addListener(400009, this);
        ConfMessageDispatcher.getInstance().addListener(400012, this);
    }

    /**
     * Mirror of addListeners: EventBus, dispatcher messages and the four SDK callbacks are removed
     * in turn.
     */
    public final void removeListeners() {
        HCLog.info(TAG, " removeListener ");
        EventBus.getDefault().unregister(this);
        unRegisterListenService();
        NativeSDK.getConfStateApi().removeLocalVideoInfoNotifyCallback(mLocalVideoInfoCallback);
        NativeSDK.getConfStateApi().removeMajorVideoInfoNotifyCallback(mRemoteVideoInfoCallback);
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mConfStateCallback);
        NativeSDK.getConfMgrApi().removeConfMgrNotifyCallback(mConfMgrNotifyCallback);
    }

    /**
     * Example: in landscape the height becomes the 80dp size and the width the 140dp size;
     * portrait swaps them. The params are cast to RelativeLayout.LayoutParams, so the view must
     * return that type.
     */
    public void updateLayoutParams(int orientation) {
        if (mLargeVideoView == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLargeVideoView.getLayoutParams2();
        if (layoutParams != null) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutParams.height = mSmallSideSize;
                layoutParams.width = mLargeSideSize;
            } else {
                layoutParams.height = mLargeSideSize;
                layoutParams.width = mSmallSideSize;
            }
            mLargeVideoView.setLayoutParams2(layoutParams);
        }
    }

    /**
     * Resets the view's timer only in portrait.
     */
    public final void refreshLayoutIfNeeded() {
        if (mLargeVideoView != null && !mLargeVideoView.isLandscape()) {
            mLargeVideoView.resetTimer();
        }
    }

    /**
     * With the speaking lock set, the label is the local user: mute comes from the inverted mic
     * state and the name gets the "me" suffix, starting with a space when the self name is null.
     * Otherwise the major video attendee is used; an unknown attendee leaves an empty name, muted
     * true and not self, so the name tab is hidden, the mute icon shows and an empty toast is
     * requested.
     */
    public final void updateNameAndMuteInfo() {
        boolean isMute = true;
        String confName = "";
        boolean isSelf = false;
        if (ConfUiConfig.getInstance().isSpeakingLocked()) {
            isMute = !NativeSDK.getDeviceMgrApi().getMicState();
            NameInfo selfName = NativeSDK.getConfStateApi().getSelfName();
            String name = AttendeeNameUtil.getDisplayName(selfName);
            confName = (selfName == null) ?
                    (" " + AppContextHolder.getApplication().getString(R.string.hwmconf_me_fixed)) :
                    (name + " " + AppContextHolder.getApplication().getString(R.string.hwmconf_me_fixed));
            isSelf = true;
        } else {
            int userId = NativeSDK.getConfStateApi().getMajorVideoUserId();
            AttendeeBaseInfo attendeeBaseInfo = NativeSDK.getConfStateApi().getAttendeeByUserId(userId);
            if (attendeeBaseInfo != null) {
                isMute = attendeeBaseInfo.getIsMute();
                isSelf = attendeeBaseInfo.getIsSelf();
                String name = AttendeeNameUtil.getDisplayName(attendeeBaseInfo);
                confName = name + (attendeeBaseInfo.getIsSelf() ? (" " + AppContextHolder.getApplication().getString(R.string.hwmconf_me_fixed)) : "");
            }

        }
        setLeftBottomLargeVideoInfo(confName, isMute);
        updateConfName(confName, isSelf);
    }

    /**
     * With one attendee or an active call only the name tab is hidden; otherwise name and mute
     * state are recomputed.
     */
    public final void setLargeVideoInfoWhenDisplayModeUpdate() {
        int attendCount = getAttendCount();
        if (attendCount == 1 || CallStateManager.getCallApi().isCallExist()) {
            HCLog.info(TAG, "setLargeVideoInfoWhenDisplayModeUpdate return when attendCount is only 1 or isInCall");
            if (mLargeVideoView != null) {
                mLargeVideoView.setSelectedTab(View.GONE);
            }
            return;
        }
        updateNameAndMuteInfo();
    }

    /**
     * setLargeVideoInfo
     *
     * @param confName String
     * @param isMute boolean
     */
    public final void setLeftBottomLargeVideoInfo(String confName, boolean isMute) {
        // With server multi-picture on page 0 and no speaking lock, the name is hidden and the
        // mute icon shown whatever isMute says. Otherwise an empty name hides the tab, a non-empty
        // one is shown, and the mute icon follows isMute.
        if (mLargeVideoView == null) {
            return;
        }
        HCLog.info(TAG, " setLeftBottomLargeVideoInfo confName: " + StringUtil.maskMiddle(confName));
        if (ServerMultiPicUtil.isServerMultiPicStarted() && !ConfUiConfig.getInstance().isSpeakingLocked() &&
                ConfUiConfig.getInstance().getPageIndex() == 0) {
            HCLog.info(TAG, "In server multi pic, hide name and mute btn");
            mLargeVideoView.setSelectedTab(View.GONE);
            mLargeVideoView.setFocusIndex(View.VISIBLE);
            return;
        }

        if (TextUtils.isEmpty(confName)) {
            mLargeVideoView.setSelectedTab(View.GONE);
        } else {
            mLargeVideoView.setDisplayName(confName);
            mLargeVideoView.setSelectedTab(View.VISIBLE);
        }

        mLargeVideoView.setFocusIndex(isMute ? View.VISIBLE : View.GONE);
    }

    /**
     * Update conference name
     *
     * @param confName conference name
     * @param isSelf whether the name belongs to the local user
     */
    public final void updateConfName(String confName, boolean isSelf) {
        // The local user's name goes to the status text; any other name is shown as a toast.
        if (mLargeVideoView == null) {
            return;
        }
        if (isSelf) {
            mLargeVideoView.setStatusText(confName);
        } else {
            mLargeVideoView.showToast(confName);
        }
    }

    /**
     * show/hide loading bar when video is processing
     *
     * @param show show/hide
     * @param surfaceView SurfaceView
     */
    public final void showOrHideLoadingBar(SurfaceView surfaceView, boolean show) {
        // The spinner is the first ImageView among the children of the surface's grandparent;
        // validateLoadingBarView must pass before the cast, and later ImageViews are ignored
        // because of the break. Showing starts the stored animator or creates one turning 0 to 360
        // degrees every 2000 ms, linear, repeating forever; hiding cancels and drops it.
        HCLog.info(TAG, " showOrHideLoadingBar start: " + "surfaceView = " + surfaceView
                + ", show = " + show);

        if (!ConfViewUtils.validateLoadingBarView(surfaceView)) {
            return;
        }

        ViewGroup rootLayout = (ViewGroup) surfaceView.getParent().getParent();
        for (int loop = 0; loop < rootLayout.getChildCount(); loop++) {
            View child = rootLayout.getChildAt(loop);
            if (child instanceof ImageView) {
                child.setVisibility(show ? View.VISIBLE : View.GONE);
                if (show) {
                    if (mProcessCircleAnimators.containsKey(surfaceView)) {
                        ObjectAnimator anim = mProcessCircleAnimators.get(surfaceView);
                        anim.start();
                    } else {
                        ObjectAnimator anim = ObjectAnimator.ofFloat(
                                child, "rotation", 0.0F, 360.0F);
                        anim.setRepeatCount(ValueAnimator.INFINITE);
                        anim.setInterpolator(new LinearInterpolator());
                        anim.setDuration(2000L);
                        anim.start();
                        mProcessCircleAnimators.put(surfaceView, anim);
                    }
                } else {
                    if (mProcessCircleAnimators.containsKey(surfaceView)) {
                        mProcessCircleAnimators.get(surfaceView).cancel();
                        mProcessCircleAnimators.remove(surfaceView);
                    }
                }
                break;
            }
        }
    }

    /**
     * The base resume runs only when a view callback exists.
     */
    @Override
    public void onResume() {
        if (mLargeVideoView == null) {
            return;
        }
        super.onResume();
    }

    /**
     * local video 图标动画计时器
     */
    public final void startLocalProcessCircleTimer() {
        HCLog.info(TAG, " enter startLocalProcessCircleTimer ");
        // Stopping first keeps a single pending timer for the local side.
        stopLocalProcessCircleTimer();

        mLocalProcessCircleTimer = new CircleTimer("process_circle");
        mLocalProcessCircleTimer.schedule(new TimerTask() {

            // Rechecks the loading state when the timer fires, so the spinner appears only if
            // local video is still loading 10000 ms after loading began; shorter loads never show
            // it, because this timer task is the only place that passes true.
            private void refreshLocalCircle() {
                boolean localVideoIsLoading = NativeSDK.getConfStateApi().getLocalVideoIsLoading();
                showOrHideLoadingBar(NativeSDK.getRenderApi().getLocalView(), localVideoIsLoading);
            }

            @Override
            public void run() {
                // The timer task runs off the main thread, so the view work is posted to the main
                // thread.
                MainThreadExecutor.getInstance().post(() -> refreshLocalCircle());
            }

        }, 10000L);
    }

    /**
     * Puts the local surface back first. With the speaking lock, a valid config requests a fuzzy
     * remote watch, otherwise a high local watch and a visible local surface. Without the lock, a
     * high remote watch is requested unless the local user is alone, in which case a high local
     * watch is used. Every path ends with the same fuzzy setWatchResolution call.
     */
    public void startGeneralWatch() {
        HCLog.info(TAG, ("GeneralWatch LargeVideoFragment") + " isWindowSwitched: " + ConfUiConfig.getInstance().isSpeakingLocked() + " isOpenPip: " + ConfUiConfig.getInstance().isConfigValid());
        reattachLocalView();
        if (ConfUiConfig.getInstance().isSpeakingLocked()) {
            if (ConfUiConfig.getInstance().isConfigValid()) {
                RemoteWatchStrategy.startWatch(GeneralWatchResolutionLevel.WATCH_RESOLUTION_FUZZ);
            } else {
                RemoteWatchStrategy.startLocalWatch(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
                SurfaceView localView = LocalWindowStrategyFactory.getStrategy().getSurfaceView();
                if (localView != null) {
                    localView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (!mIsOnlySelfOnline) {
                RemoteWatchStrategy.startWatch(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
            } else {
                HCLog.info(TAG, "only myself online, do not startWatchRequest.");
                RemoteWatchStrategy.startLocalWatch(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
            }
        }
        CallStateManager.getConfCtrlApi().setWatchResolution(false,
            GeneralWatchResolutionLevel.WATCH_RESOLUTION_FUZZ);
    }

    /**
     * RemoteVideo 图标动画计时器
     */
    public final void startRemoteProcessCircleTimer() {
        HCLog.info(TAG, " enter startRemoteProcessCircleTimer ");
        stopRemoteProcessCircleTimer();

        mRemoteProcessCircleTimer = new CircleTimer("process_circle");
        mRemoteProcessCircleTimer.schedule(new TimerTask() {

            // The major user is read again when the timer fires, so the check follows whoever is
            // major at that moment, not at scheduling time.
            private void refreshRemoteCircle() {
                int currentMajorUserId = NativeSDK.getConfStateApi().getMajorVideoUserId();
                boolean remoteVideoIsLoading = NativeSDK.getConfStateApi().getVideoIsLoadingByUserId(currentMajorUserId, true);
                showOrHideLoadingBar(NativeSDK.getRenderApi().getRemoteMajorView(), remoteVideoIsLoading);
            }

            @Override
            public void run() {
                MainThreadExecutor.getInstance().post(() -> refreshRemoteCircle());
            }

        }, 10000L);
    }

    /**
     * An inactive presenter stops both spinners. initViews runs when visible and either
     * initialised or foreground; the view timer is reset only in portrait with all three flags
     * true.
     */
    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        if (!isActive()) {
            updateLocalProcessCircleLayout(false);
            updateRemoteProcessCircleLayout(false);
        }
        HCLog.info(TAG, " setUserVisibleHint isViewInitFinished : " + initialized + " isVisibleToUser: " + isVisibleToUser
                + " isCreateViewFinished = " + foreground + " foreground : " + ConfUiConfig.getInstance().isAudioOnly());
        // && binds tighter than ||, so this reads (initialized && visible) || (foreground &&
        // visible).
        if (initialized && visible || foreground && visible) {
            initViews();
        }

        if (mLargeVideoView == null) {
            HCLog.error(TAG, "mLargeVideoView is null");
            return;
        }

        if (!mLargeVideoView.isLandscape() && visible && initialized && foreground) {
            mLargeVideoView.resetTimer();
        }
    }

    /**
     * Cancel, purge and null, so the start method and later stops see that no timer is pending.
     */
    public final void stopLocalProcessCircleTimer() {
        HCLog.info(TAG, " enter stopLocalProcessCircleTimer ");
        if (mLocalProcessCircleTimer != null) {
            mLocalProcessCircleTimer.cancel();
            mLocalProcessCircleTimer.purge();
            mLocalProcessCircleTimer = null;
        }
    }

    public final void stopRemoteProcessCircleTimer() {
        HCLog.info(TAG, " enter stopRemoteProcessCircleTimer ");
        if (mRemoteProcessCircleTimer != null) {
            mRemoteProcessCircleTimer.cancel();
            mRemoteProcessCircleTimer.purge();
            mRemoteProcessCircleTimer = null;
        }
    }

    /**
     * Reports a window switch with status 1 when the speaking lock is now set and 0 otherwise, for
     * example {participant_count: 2, status: 1} after locking during a call; a JSONException is
     * only logged.
     */
    public final void reportWindowSwitch(int localAttendCount) {
        try {
            final int status = ConfUiConfig.getInstance().isSpeakingLocked() ? 1 : 0;
            final JSONObject arg = new JSONObject().put("participant_count", localAttendCount).put("status", status);
            AnalyticsReporter.getInstance().report("InMeeting", "window_switch", arg);
            HCLog.info(TAG, "[switchVideoViewTrack]" + " participant_count:" + localAttendCount
                + " status:" + ConfUiConfig.getInstance().isSpeakingLocked());
        } catch (JSONException e) {
            HCLog.error(TAG, "[switchVideoViewTrack]" + ": " + e.toString());
        }
    }

    public void unRegisterListenService() {
        HCLog.info(TAG, " unRegisterListenService " + this);
        ConfMessageDispatcher.getInstance().removeListener(this);
    }

    /**
     * Reads the current major user's loading state and the local loading state, then applies both;
     * synchronized so concurrent callers apply the pair one at a time.
     */
    public synchronized void updateCircleStatus() {
        int userId = NativeSDK.getConfStateApi().getMajorVideoUserId();
        boolean isRemoteProcessCircle = NativeSDK.getConfStateApi().getVideoIsLoadingByUserId(userId, true);
        boolean isLocalProcessCircle = NativeSDK.getConfStateApi().getLocalVideoIsLoading();
        HCLog.info(TAG, " updateCircleStatus " + "remoteUserId: " + userId + " isRemoteProcessCircle: " +
                isRemoteProcessCircle + " isLocalProcessCircle: " + isLocalProcessCircle);
        updateLocalProcessCircleLayout(isLocalProcessCircle);
        updateRemoteProcessCircleLayout(isRemoteProcessCircle);
    }

    public void updateLocalProcessCircleLayout(boolean isProcess) {
        HCLog.info(TAG, " updateLocalProcessCircleLayout isProcess: " + isProcess);

        // When getSpeakState is false the call returns before both start and stop, so a pending
        // local timer is left as it is; the remote side has no such check.
        if (!NativeSDK.getDeviceMgrApi().getSpeakState()) {
            return;
        }

        if (isProcess) {
            startLocalProcessCircleTimer();
        } else {
            stopLocalProcessCircleTimer();
            showOrHideLoadingBar(NativeSDK.getRenderApi().getLocalView(), false);
        }
    }

    /**
     * Moves the local surface back into the remembered container if something else took it; a
     * no-op before showLocalVideo has recorded a container.
     */
    public void reattachLocalView() {
        if (mLocalViewGroup != null) {
            final View surfaceView = LocalWindowStrategyFactory.getStrategy().getSurfaceView();
            if (surfaceView != null && mLocalViewGroup != null && !mLocalViewGroup.equals(surfaceView.getParent())) {
                LayoutUtil.showViewInGroup(surfaceView, mLocalViewGroup);
            }
        }
    }

    /**
     * Starting a local screen share clears the view's selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeLocalScreenShareState(final LocalScreenShareState state) {
        if (state != null && state.getState() == LocalScreenShareState.State.START) {
            mLargeVideoView.clearSelection();
        }
    }

    /**
     * When the speaker is not an audience member and the SDK reports exactly one video attendee,
     * the single-attendee flag is set and the strategy is told with null data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeSpeakerState(final SpeakerStateEvent state) {
        HCLog.info(TAG, " receive speaker state: " + state.isAudience());
        AttendeeSizeInfo attendeeCount = NativeSDK.getConfStateApi().getConfAttendeeSize();
        if (!state.isAudience() && attendeeCount != null && attendeeCount.getVideoAttendeeSize() == 1) {
            HCLog.info(TAG, "speaker is not audience, online participants is only 1");
            mbIsAttendeeCountOnlyOne = true;
            if (displayStrategy != null) {
                displayStrategy.dispatchFactorEvent(LargeViewDisplayStrategyImpl.
                        FactorEventType.MODE_RTC_SPEAK_AUDIENCE_STATUS_CHANGED, null);
            }
        }
    }

    /**
     * A new head portrait only triggers a layout refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberUpdateHeadPortrait(final HeadPortraitPath pair) {
        HCLog.info(TAG, "refresh avatar in large fragment");
        if (mLargeVideoView != null) {
            mLargeVideoView.refreshLayout();
        }
    }

    /**
     * 400001 stops both spinners and enters full screen; 400009 carries the online count as an
     * Integer and is handled only while the host is a LargeVideoFragment; 400012 sends the
     * strategy a P2P-or-video-switched event.
     */
    @Override
    public void onEvent(int eventID, Object data) {
        switch (eventID) {
            case 400001:
                updateLocalProcessCircleLayout(false);
                updateRemoteProcessCircleLayout(false);
                if (mLargeVideoView != null) {
                    mLargeVideoView.onEnterFullScreen();
                }
                break;
            case 400009:
                if (data instanceof Integer) {
                    if (mLargeVideoView != null && (mLargeVideoView.getHostFragment() instanceof LargeVideoFragment)) {
                        handleOnlineAttendeeUpdate((Integer) data);
                    }
                }
                break;
            case 400012:
                HCLog.info(TAG, "call connected or switched to video, showVideoFrame");
                if (displayStrategy != null) {
                    displayStrategy.dispatchFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType.MODE_P2P_OR_VIDEO_SWITCHED, null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Example: [self] gives true; [self, other], [other], an empty list or null give false.
     */
    public final void updateSelfOnlyState(List<AttendeeInfo> attendeeBaseInfoList) {
        if (attendeeBaseInfoList != null && attendeeBaseInfoList.size() == 1) {
            AttendeeBaseInfo attendeeBaseInfo = attendeeBaseInfoList.get(0);
            if (attendeeBaseInfo != null && attendeeBaseInfo.getIsSelf()) {
                mIsOnlySelfOnline = true;
                return;
            }
        }
        mIsOnlySelfOnline = false;
    }

    /**
     * Unlike the local side this has no speak-state check, so start and stop always happen.
     */
    public void updateRemoteProcessCircleLayout(boolean isProcess) {
        HCLog.info(TAG, " updateRemoteProcessCircleLayout isProcess: " + isProcess);
        if (isProcess) {
            startRemoteProcessCircleTimer();
        } else {
            stopRemoteProcessCircleTimer();
            showOrHideLoadingBar(NativeSDK.getRenderApi().getRemoteMajorView(), false);
        }
    }

    /**
     * The strategy's result is posted through the dispatcher rather than handled inline, and
     * handleModeChange then checks the host fragment.
     */
    @Override
    public void onModeChanged(LargeViewDisplayMode preMode, LargeViewDisplayMode curMode) {
        ConfMessageDispatcher.getInstance().post(()->handleModeChange(preMode, curMode));
    }

    /**
     * A null preMode applies every layer for both windows. Otherwise only differences are applied:
     * a first-layer change always forces the small window to be redone, a second-layer or content
     * change redoes that window, and a fourth-layer MODE_CHANGE forces a redo even when nothing
     * else differs. curMode must not be null because its toString is logged.
     */
    public final void updateUI(LargeViewDisplayMode preMode, LargeViewDisplayMode curMode) {
        HCLog.info(TAG, "updateUI" + " preMode : " + (preMode == null ? "null" : preMode.toString()));
        HCLog.info(TAG, "updateUI" + " curMode : " + curMode.toString());

        if (preMode == null) {
            updateUIByFirstLayerMode(curMode.getFirstLayerMode());
            confirmContentInLargeWindow(curMode);
            confirmContentInSmallWindow(curMode);
            confirmVideoOrAvatar(true, curMode.getSecondLayerMode().getLargeViewMode(),
                    true, curMode.getSecondLayerMode().getSmallViewMode());
        } else {
            boolean isFirstModeChanged = false;
            boolean isSmallWindowChange = false;
            boolean isLargeWindowChange = false;

            if (preMode.getFirstLayerMode() != curMode.getFirstLayerMode()) {
                updateUIByFirstLayerMode(curMode.getFirstLayerMode());
                isFirstModeChanged = true;
            }
            if (preMode.getSecondLayerMode().getLargeViewMode() != curMode.getSecondLayerMode().getLargeViewMode()) {
                isLargeWindowChange = true;
            }
            if (isFirstModeChanged || (preMode.getSecondLayerMode().getSmallViewMode() != curMode.getSecondLayerMode().getSmallViewMode())) {
                isSmallWindowChange = true;
            }
            // Example: content in the large window moving from remote to local reapplies the large
            // window even though its second-layer mode stayed the same.
            if (isLargeWindowChange || preMode.getContentDisplayMode().getLargeViewMode() != curMode.getContentDisplayMode().getLargeViewMode() || curMode.getFourthLayerMode().getLargeViewMode() == LargeViewDisplayStrategyImpl.FourthLayerMode.MODE_CHANGE) {
                confirmContentInLargeWindow(curMode);
            }
            if (isSmallWindowChange || preMode.getContentDisplayMode().getSmallViewMode() != curMode.getContentDisplayMode().getSmallViewMode() || curMode.getFourthLayerMode().getSmallViewMode() == LargeViewDisplayStrategyImpl.FourthLayerMode.MODE_CHANGE) {
                confirmContentInSmallWindow(curMode);
            }
            confirmVideoOrAvatar(isLargeWindowChange, curMode.getSecondLayerMode().getLargeViewMode(),
                    isSmallWindowChange, curMode.getSecondLayerMode().getSmallViewMode());
            // The spinner check compares only the large window's content modes.
            confirmCirclesWhenDisplayModeChanged(preMode.getContentDisplayMode().getLargeViewMode(),
                    curMode.getContentDisplayMode().getLargeViewMode());
        }
        // Every path ends by resetting the portrait timer and refreshing the name and mute label.
        refreshLayoutIfNeeded();
        setLargeVideoInfoWhenDisplayModeUpdate();
    }

    /**
     * Registers EventBus, the dispatcher messages and the four SDK callbacks; greenrobot EventBus
     * throws if the same subscriber registers twice, so this must not run again before
     * removeListeners.
     */
    public final void addListeners() {
        HCLog.info(TAG, " addListener ");
        EventBus.getDefault().register(this);
        registerEventBus();
        NativeSDK.getConfStateApi().addLocalVideoInfoNotifyCallback(mLocalVideoInfoCallback);
        NativeSDK.getConfStateApi().addMajorVideoInfoNotifyCallback(mRemoteVideoInfoCallback);
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateCallback);
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(mConfMgrNotifyCallback);
    }

    /**
     * Clears the muted state and shows the controls in the small window or hides them in the large
     * window.
     */
    public final void showLocalAvatar(boolean isSmallWindowMode) {
        HCLog.info(TAG, "showLocalAvatar" + " in smallWindow: " + isSmallWindowMode);
        mLargeVideoView.setMuted(false);
        if (isSmallWindowMode) {
            mLargeVideoView.showControls();
        } else {
            mLargeVideoView.hideControls();
        }
    }

    /**
     * Sends dispatcher message 900002 with no data.
     */
    public void sendLargeVideoRefresh() {
        ConfMessageDispatcher.getInstance().dispatch(900002, null);
    }

    /**
     * Sticky, so the last posted play state is delivered as soon as this presenter registers; the
     * handler removes it afterwards.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscribeExperienceConfVideoPlayState(final ExperienceVideoPlayState playState) {
        updateExperienceVideoPlayState(playState);
    }

    /**
     * A URL change updates the title with the current experience URL.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeExperienceConfVideoUrlChangedState(final ExperienceVideoUrlState state) {
        if (state != null) {
            mLargeVideoView.setTitle(ExperienceConfManager.getInstance().getExperienceUrl());
        }
    }

    /**
     * A tip click sets the audio state with the current experience URL and playing true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeVideoPlayerTipClickState(final PlaceholderHolder state) {
        if (state != null) {
            mLargeVideoView.setAudioState(ExperienceConfManager.getInstance().getExperienceUrl(), true);
        }
    }

    /**
     * Sticky, so the latest toolbar state reaches the view as soon as this presenter registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberToolbarState(ConfMediaState presenter) {
        applyToolbarState(presenter);
    }
}
