/*
 * Drives the speaker view for a webinar audience member. It reacts to conference SDK callbacks and
 * EventBus events by moving the remote major-video surface and the shared-content surface between
 * the view's share container and video container, and by updating names, avatar, watermark,
 * loading bar and watch resolutions. handleCreateView registers every listener through
 * addListeners and handleDestroyView removes them through removeListeners, so the two must stay
 * paired. Shared state is mAttendCount, mShareName and a cached share SurfaceView, which several
 * paths reset to null so that the next getShareSurfaceView fetches it again. The webinar-muted
 * flag in ConfUiConfig decides which surface overlays the other and which name is shown, and
 * switchContent flips it.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.huawei.hwmconf.presentation.eventbus.DataShareState;
import com.huawei.hwmconf.presentation.interactor.strategy.watch.MixedWatchType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataRenderMode;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.callback.simple.VideoInfoNotifyCallback;
import com.huawei.hwmsdk.common.ShareView;
import com.huawei.hwmsdk.enums.AudienceLayoutType;
import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.enums.LeaveConfMode;
import com.huawei.hwmsdk.enums.ServerMultiPicState;
import com.huawei.hwmsdk.enums.StreamType;
import com.huawei.hwmsdk.enums.WaterMarkEnableType;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.ServerMultiPicInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudienceSpeakerPresenter extends BaseFragmentPresenter
{
    public static final String TAG = "AudienceSpeakerPresenter";

    /**
     * View driven by this presenter; most entry points return early when it is null.
     */
    public ConferenceView mAudienceSpeakerView;

    /**
     * Name shown in the status area while a share is watched; an empty string means no share name,
     * and handleStopData clears it.
     */
    public String mShareName = "";

    /**
     * Video attendee count last seen. Zero means nobody yet, which lets processOnlineAttendee
     * detect the first arrival; a rejoin resets it to zero.
     */
    public int mAttendCount = 0;

    /**
     * Share surface cached by getShareSurfaceView; setting it to null forces a fresh fetch from
     * the share API on the next call.
     */
    public SurfaceView mShareSurfaceView = null;

    /**
     * Lock held by swapSurfaceViews while it clears both containers and reattaches surfaces, so
     * two swaps cannot interleave.
     */
    public final Object mSurfaceSync = new Object();
    /**
     * Conference state callbacks, added in addListeners and removed in removeListeners.
     */
    public ConfStateNotifyCallback confStateCallback = new ConfStateNotifyCallback() {
        @Override
        public void onConfAttendeeSizeChanged(AttendeeSizeInfo attendeeSizeInfo) {
            if (null != attendeeSizeInfo) {
                // Audio and video attendees are added together, so 2 audio plus 0 video gives 2
                // and the status is shown rather than the empty layout.
                processAttendeeCountChanged(attendeeSizeInfo.getAudioAttendeeSize()
                        + attendeeSizeInfo.getVideoAttendeeSize());
            }
        }

        @Override
        public void onConfWaterMarkEnableChanged(WaterMarkEnableType enable) {
            if (null != mAudienceSpeakerView) {
                // Both the plain ON and the FORCED_ON values count as enabled.
                boolean confWaterMarkEnable = (enable == WaterMarkEnableType.WATER_MARK_ENABLE_TYPE_ON
                        || enable == WaterMarkEnableType.WATER_MARK_ENABLE_TYPE_FORCED_ON);
                // 同享的时候，才会显示水印
                if (ConfShareUtil.isWatchingShare() && confWaterMarkEnable) {
                    WatermarkHelper.applyWatermark(mAudienceSpeakerView.getActivity(), mAudienceSpeakerView.getAvatarView());
                } else {
                    // Not watching a share, or watermark disabled: the layout mode is set to GONE.
                    mAudienceSpeakerView.setLayoutMode(View.GONE);
                }
            }
        }

        @Override
        public void onServerMultiPicChanged(ServerMultiPicInfo serverMultiPicInfo) {
            // The base handler runs first, then this class adds its own handling.
            super.onServerMultiPicChanged(serverMultiPicInfo);
            HCLog.i(TAG, "onServerMultiPicChanged in AudienceSpeakerPresenter");
            if (serverMultiPicInfo == null) {
                HCLog.e(TAG, "serverMultiPicInfo is null");
                return;
            }
            // Server multi-picture started while no share is watched hides the page-index view,
            // which setAvatarVisibility also uses for the avatar outside a share.
            if (serverMultiPicInfo.getServerMultiPicState() == ServerMultiPicState.SERVER_MULTIPIC_STATE_START && !ConfShareUtil.isWatchingShare()) {
                mAudienceSpeakerView.setPageIndex(View.GONE);
            }
        }

        @Override
        public void onAudienceListChanged(AttendeeList attendeeList) {
            if (null != attendeeList) {
                processAudienceListChanged(attendeeList.getAttendeeInfos());
            }
        }

        @Override
        public void onMainVideoUserIdChanged(int userId) {
            // A new major video user may have a different stream type, so the avatar is
            // re-evaluated.
            updateVideoAvatarInfo();
        }

        @Override
        public void onVideoAttendeeListChanged(AttendeeList attendeeList) {
            if (null != attendeeList) {
                // A null list is dropped here, so processOnlineAttendee's null branch is not
                // reached from this callback.
                processOnlineAttendee(attendeeList.getAttendeeInfos());
            }
        }
    };

    /**
     * Conference manager callbacks; the no-stream notification is deliberately ignored.
     */
    public ConfMgrNotifyCallback confMgrCallback = new ConfMgrNotifyCallback() {

        @Override
        public void onNoStreamLeaveConfNotify() {

        }

        @Override
        public void onStartReJoinConfNotify(LeaveConfMode mode) {
            // Zeroing the count makes the next non-empty attendee list after the rejoin take the
            // first-join branch of processOnlineAttendee.
            resetAttendCount();
        }
    };

    /**
     * Major-video info callbacks. The userId arguments are not used; each handler re-reads the
     * current major video user.
     */
    public VideoInfoNotifyCallback videoInfoCallback = new VideoInfoNotifyCallback() {

        @Override
        public void onVideoIsLoadingChanged(int userId, boolean isLoading) {
            updateCircleStatus();
        }

        @Override
        public void onVideoNameChanged(int userId, String videoName) {
            updateLargeVideoInfo();
        }

        @Override
        public void onVideoStreamTypeChanged(int userId, StreamType streamType) {
            updateVideoAvatarInfo();
        }
    };

    /**
     * Only stores the view; no callbacks or subscriptions exist until handleCreateView calls
     * addListeners.
     */
    public AudienceSpeakerPresenter(ConferenceView audienceSpeakerView)
    {
        HCLog.i(TAG, " new AudienceSpeakerPresenter: " + this);
        mAudienceSpeakerView = audienceSpeakerView;
    }

    /**
     * Runs 500 ms after postDelayShowZeroAttendeeLayout and re-checks mAttendCount at that moment,
     * so attendees arriving in the meantime leave the layout unchanged.
     */
    private void delayShowZeroAttendeeLayout() {
        if (mAttendCount == 0 && mAudienceSpeakerView != null) {
            HCLog.i(TAG, "do delayShowZeroAttendeeLayout and mAttendCount == 0");
            mAudienceSpeakerView.setViewMode(View.VISIBLE);
            mAudienceSpeakerView.setStatus(View.GONE);
        }
    }

    /**
     * 刷新自己的pip小图标
     */
    public void updatePipVisibility() {
        if (mAudienceSpeakerView != null) {
            // The progress view is visible only when a share is watched and the UI config is
            // valid; any other combination hides it.
            mAudienceSpeakerView.setProgress(
                ConfShareUtil.isWatchingShare() && ConfUiConfig.getInstance().isConfigValid() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Get current displaying large view name.
     */
    public final String getLargeVideoName() {
        // The name comes from the current major video user; the self attendee gets the "me"
        // suffix, e.g. "Alex" becomes "Alex (me)" style text.
        int userId = NativeSDK.getConfStateApi().getMajorVideoUserId();
        HCLog.i(TAG, " getLargeVideoName userId: " + userId);
        AttendeeBaseInfo attendeeBaseInfo = NativeSDK.getConfStateApi().getAttendeeByUserId(userId);
        String userName = AttendeeNameUtil.getDisplayName(attendeeBaseInfo);
        if (null != attendeeBaseInfo) {
            boolean isSelf = attendeeBaseInfo.getIsSelf();
            if (isSelf) {
                userName += " " + AppContextHolder.getAppContext().getString(R.string.hwmconf_me_fixed);
            }
        } else {
            // An unknown user yields an empty name, which callers treat as "hide the status".
            userName = "";
        }

        return userName;
    }

    public final SurfaceView getShareSurfaceView(DataRenderMode mode) {
        // Fetched lazily and reused until one of the reset paths sets the cache to null.
        if (mShareSurfaceView == null) {
            mShareSurfaceView = NativeSDK.getConfShareApi().getShareView().getView();
        }

        // The render mode is applied on every call, even for a cached view, so callers can switch
        // between low and medium speed.
        NativeSDK.getConfShareApi().getShareView().setDataRenderMode(mode);
        return mShareSurfaceView;
    }

    /**
     * 观看分辨率刷新
     */
    public final void updateWatchResolution() {
        // Four cases: muted requests HIGH and unmuted requests FUZZ; with server multi-picture
        // started a plain watch request is sent, otherwise a max-speaker request, each for main
        // and aux.
        if (ConfUiConfig.getInstance().isWebinarMuted()) {
            if (ServerMultiPicUtil.isServerMultiPicStarted()) {
                MixedWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH, MixedWatchType.TYPE_MAIN,
                    MixedWatchType.TYPE_AUX);
            } else {
                MixedWatchStrategy.startMaxSpeakerWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH, MixedWatchType.TYPE_MAIN,
                    MixedWatchType.TYPE_AUX);
            }
        } else {
            if (ServerMultiPicUtil.isServerMultiPicStarted()) {
                MixedWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_FUZZ, MixedWatchType.TYPE_MAIN, MixedWatchType.TYPE_AUX);
            } else {
                MixedWatchStrategy.startMaxSpeakerWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_FUZZ, MixedWatchType.TYPE_MAIN, MixedWatchType.TYPE_AUX);
            }
        }
    }


    /**
     * Handles the START share state: the share surface takes the large container and the remote
     * major video moves to the small one.
     */
    public final void handleStartData() {
        HCLog.i(TAG, " enter handleStartData ");

        if (null == mAudienceSpeakerView) {
            HCLog.e(TAG, " handleStartData mAudienceSpeakerView is null ");
            return;
        }

        mAudienceSpeakerView.setPageIndex(View.GONE);
        refreshViewLayout();

        if (ConfUiConfig.getInstance().isConfigValid()) {
            mAudienceSpeakerView.setProgress(View.VISIBLE);
        }

        // The old cached surface belongs to the previous share, so it is dropped before fetching.
        mShareSurfaceView = null;
        // While the floating video window is showing it owns the major view, so no surfaces are
        // moved.
        if (!FloatWindowManager.getInstance().isVideoWindowShowing()) {
            SurfaceView remoteVV = NativeSDK.getRenderApi().getRemoteMajorView();
            SurfaceView shareVV = getShareSurfaceView(DataRenderMode.RENDER_MODE_MEDIUM_SPEED);
            // swapSurfaceViews puts its second argument into its first container and its fourth
            // into its third, so the remote video goes to the small video container and the share
            // goes to the share container.
            swapSurfaceViews(mAudienceSpeakerView.getVideoContainer(), remoteVV, mAudienceSpeakerView.getShareContainer(), shareVV);
        } else {
            HCLog.i(TAG, "start data, do not use major view in floating mode");
        }
        // Tapping the share surface dispatches the share event through postShareEvent.
        NativeSDK.getConfShareApi().getShareView().setOnClickListener(new ShareView.OnClickListener() {
            @SingleClick
            @Override
            public void onClick() {
                postShareEvent();
            }
        });

        // 开始共享显示属于自己的水印
        WatermarkHelper.applyWatermark(mAudienceSpeakerView.getActivity(), mAudienceSpeakerView.getAvatarView());

        // 显示共享名称
        showShareName();
        // Refreshes the avatar for the major user now that the share layout is active.
        updateVideoAvatarInfo();

        mAudienceSpeakerView.showControls();
    }

    /**
     * 停止了共享
     */
    public final void handleStopData() {
        HCLog.i(TAG, " enter handleStopData ");
        // Fetched before the null check because it is only used inside the branch below.
        SurfaceView remoteVV = NativeSDK.getRenderApi().getRemoteMajorView();
        if (null != mAudienceSpeakerView) {
            mAudienceSpeakerView.resetLayout();
            mAudienceSpeakerView.setProgress(View.GONE);
            // 停止共享的时候，需要清除所有
            mShareName = "";
            mAudienceSpeakerView.setLayoutMode(View.GONE);
            // With the share cleared, the status shows the major video user's name, or is hidden
            // when that name is empty.
            String videoName = getLargeVideoName();
            if (!TextUtils.isEmpty(videoName)) {
                mAudienceSpeakerView.showMessage(videoName);
                mAudienceSpeakerView.setStatus(View.VISIBLE);
            } else {
                mAudienceSpeakerView.setStatus(View.GONE);
            }
            if (!FloatWindowManager.getInstance().isVideoWindowShowing()) {
                // Reverses handleStartData: the remote major video returns to the large share
                // container with square corners.
                LayoutUtil.showViewInGroup(remoteVV, mAudienceSpeakerView.getShareContainer());
                LayoutUtil.setSurfaceOutlineRound(remoteVV, false);
            } else {
                HCLog.i(TAG, "stop data, do not use major view in floating mode");
            }
            updateVideoAvatarInfo();
            // Refresh runs last, after every visibility and surface change above.
            mAudienceSpeakerView.refresh();
        }
    }

    /**
     * Builds the initial state; called from handleCreateView and on each visibility gain, so it
     * must tolerate repeated calls.
     */
    public final void initViews() {
        HCLog.i(TAG, " enter initViews ");

        if (null == mAudienceSpeakerView) {
            HCLog.e(TAG, " initViews mAudienceSpeakerView is null ");
            return;
        }

        //获取参会人员数量
        AttendeeSizeInfo sizeInfo = NativeSDK.getConfStateApi().getConfAttendeeSize();
        // Only video attendees count here, unlike the audio-plus-video sum from
        // onConfAttendeeSizeChanged.
        mAttendCount = (null == sizeInfo) ? 0 : sizeInfo.getVideoAttendeeSize();

        mShareName = ConfUiConfig.getInstance().getShareName();

        SurfaceView remoteVV = NativeSDK.getRenderApi().getRemoteMajorView();
        // The share branch returns early, so it skips the loading-bar update and the final
        // progress hiding at the end.
        if (ConfShareUtil.isWatchingShare()) {
            if (TextUtils.isEmpty(mShareName)) {
                // A device label replaces an empty share name so the status never shows blank text
                // during a share.
                mShareName = AppContextHolder.getAppContext().getString(R.string.hwmconf_device);
            }
            // The share surface is placed before the small video surface, the same order
            // refreshAllViews uses.
            reloadConfGLView();
            refreshViewLayout();

            reloadSmallSurfaceViewOnShare();
            if (ConfUiConfig.getInstance().isConfigValid()) {
                mAudienceSpeakerView.setProgress(View.VISIBLE);
            } else {
                mAudienceSpeakerView.setProgress(View.GONE);
            }
            mAudienceSpeakerView.setPageIndex(View.GONE);
            mAudienceSpeakerView.setViewMode(View.GONE);
            updateVideoAvatarInfo();
            // 显示共享的名称
            showShareName();
            return;
        }

        // 如果会议为空
        if (0 == mAttendCount) {
            HCLog.i(TAG, "initViews mAttendCount == 0");
            mAudienceSpeakerView.setStatus(View.GONE);
            // With no video attendees but a non-zero audience size, the empty layout is shown and
            // the status stays hidden.
            int confAudienceSize = NativeSDK.getConfStateApi().getConfAudienceSize();
            if (0 != confAudienceSize) {
                mAudienceSpeakerView.setViewMode(View.VISIBLE);
                mAudienceSpeakerView.setStatus(View.GONE);
            }
        } else {
            if (!FloatWindowManager.getInstance().isVideoWindowShowing()) {
                LayoutUtil.showViewInGroup(remoteVV, mAudienceSpeakerView.getShareContainer());
                LayoutUtil.setSurfaceOutlineRound(remoteVV, false);
            } else {
                HCLog.i(TAG, "init view, do not use major view in floating mode");
            }
            // Avatar and large-video name are refreshed after the major view is attached.
            updateVideoAvatarInfo();
            updateLargeVideoInfo();
            // A non-zero audience size switches from the empty layout to the status view.
            int confVideoAttendeesSize = NativeSDK.getConfStateApi().getConfAudienceSize();
            if (0 != confVideoAttendeesSize) {
                mAudienceSpeakerView.setViewMode(View.GONE);
                mAudienceSpeakerView.setStatus(View.VISIBLE);
            }
        }

        // Outside a share the progress view always ends hidden.
        updateCircleStatus();
        mAudienceSpeakerView.setProgress(View.GONE);
    }

    public void handleCreate(Bundle savedInstanceState) {
        HCLog.i(TAG, " enter onCreate: " + this);
    }

    @Override
    public void onModeChanged(LargeViewDisplayMode oldMode, LargeViewDisplayMode newMode) {

    }

    public void onConfigurationRefresh() {
        refreshViewLayout();
    }

    public void postShareEvent() {
        // Dispatches message code 900002 with no payload through ConfMessageDispatcher.
        ConfMessageDispatcher.getInstance().dispatch(900002, null);
    }

    public void handleActivityCreated(Bundle savedInstanceState) {
        HCLog.i(TAG, " enter onActivityCreated ");
        // The initialized flag is one of the three conditions onVisibilityChanged checks before
        // refreshing the layout.
        this.initialized = true;
    }

    public void handleConfigurationChanged(Configuration configuration) {
        HCLog.i(TAG, " onConfigurationChanged orientation: " + configuration.orientation);
        onConfigurationRefresh();
    }

    public void handleCreateView() {
        HCLog.i(TAG, " enter onCreateView mUserVisibleHint: " + this.visible);
        // Listeners are registered even when not visible; the view is built only when visible, and
        // watch resolution is requested only with at least one attendee.
        addListeners();
        if (visible) {
            initViews();
            if (mAttendCount >= 1){
                updateWatchResolutionForLayout();
            }
        }
        // Setting foreground here lets later visibility changes rebuild the view through
        // initViews.
        this.foreground = true;
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        this.visible = isVisibleToUser;
        HCLog.i(TAG, " setUserVisibleHint isViewInitFinished : " + initialized + " isVisibleToUser: " + isVisibleToUser + " isCreateViewFinished = " + foreground);
        // Each time the fragment becomes visible after its view exists, the view is rebuilt.
        if (foreground && visible) {
            initViews();
        }
        // Controls are refreshed only when not sharing and initialized, visible and foreground all
        // hold.
        if (null != mAudienceSpeakerView && !mAudienceSpeakerView.isSharing() && visible && initialized && foreground) {
            refreshViewLayout();
        }
    }

    @Override
    public void releaseDisplayStrategy() {
        HCLog.i(TAG, "enter onStop: " + this);
        // Dropping the cached surface makes the next share fetch a new one.
        mShareSurfaceView = null;
    }

    public void handleDestroyView() {
        HCLog.i(TAG, "enter onDestroyView: " + this);
        // 释放视频显示
        mShareSurfaceView = null;
        // Unregisters from EventBus and the SDK so no callback reaches a destroyed view;
        // foreground is cleared so visibility changes stop rebuilding it.
        removeListeners();
        this.foreground = false;
    }

    @Override
    public void destroy() {
        HCLog.i(TAG, "enter onDestroy: " + this);
        // Clearing initialized stops onVisibilityChanged from refreshing the layout after
        // destruction.
        this.initialized = false;
    }

    /**
     * Null view or null state is ignored; otherwise the state is passed to the view and the
     * controls are refreshed unless a share is shown.
     */
    public final void updateToolbarState(ConfMediaState toolBarState) {
        if (null == mAudienceSpeakerView) {
            return;
        }

        if (null == toolBarState) {
            return;
        }

        mAudienceSpeakerView.setPresenter(toolBarState);
        if (!mAudienceSpeakerView.isSharing()) {
            refreshViewLayout();
        }
    }


    /**
     * Sticky, so the last posted ConfMediaState arrives as soon as addListeners registers, on the
     * main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberToolbarState(ConfMediaState toolBarState) {
        updateToolbarState(toolBarState);
    }

    public final void processAttendeeCountChanged(int count) {
        if (null == mAudienceSpeakerView) {
            HCLog.e(TAG, " processAttendeeCountChanged mAudienceSpeakerView is null ");
            return;
        }

        // Zero shows the empty layout and hides the status; any other count does the reverse.
        if (count == 0) {
            HCLog.i(TAG, "processAttendeeCountChanged count: " + count);
            mAudienceSpeakerView.setViewMode(View.VISIBLE);
            mAudienceSpeakerView.setStatus(View.GONE);
        } else {
            mAudienceSpeakerView.setViewMode(View.GONE);
            mAudienceSpeakerView.setStatus(View.VISIBLE);
        }
    }

    public final void processAudienceListChanged(List<AttendeeInfo> concurrentList) {

        if (null == mAudienceSpeakerView) {
            HCLog.e(TAG, " processAudienceListChanged mAudienceSpeakerView is null ");
            return;
        }
        // An empty or null audience list changes nothing.
        if (concurrentList == null || concurrentList.isEmpty()) {
            return;
        }
        // 显示空视频状态
        if (mAttendCount == 0) {
            HCLog.i(TAG, "processAudienceListChanged delayShowZeroAttendeeLayout");
            // With no video attendees known, the empty layout appears only after the 500 ms delay,
            // giving a pending attendee update time to arrive.
            postDelayShowZeroAttendeeLayout();
        } else {
            mAudienceSpeakerView.setViewMode(View.GONE);
            mAudienceSpeakerView.setStatus(View.VISIBLE);
        }
    }

    /**
     * Tracks changes in the video attendee count and switches between first-join, empty-meeting
     * and no-op handling by comparing against mAttendCount.
     */
    public final void processOnlineAttendee(List<AttendeeInfo> list) {
        if (null == list) {
            HCLog.i(TAG, " processOnlineAttendee attendeeInfoList is null");
            // 没有数据，则认为会场中人数是零，保持逻辑统一
            mAttendCount = 0;
            return;
        }

        // 需要切换到画廊模式时不处理
        if (new AudienceLayoutStrategy().isAudienceLayoutEnabled()) {
            HCLog.i(TAG, " isNeedSwitchToGalleryLayout not process online attendee ");
            return;
        }

        int count = list.size();
        HCLog.i(TAG, "processOnlineAttendee count: " + count + " mAttendCount: " + mAttendCount);
        // An unchanged non-zero count, e.g. 3 then 3, is a no-op; 0 then 0 passes and hides the
        // layout again.
        if (mAttendCount == count && count != 0) {
            return;
        }

        if (null == mAudienceSpeakerView) {
            HCLog.e(TAG, " processOnlineAttendee mAudienceSpeakerView is null ");
            return;
        }

        SurfaceView remoteVV = NativeSDK.getRenderApi().getRemoteMajorView();
        // 第一次入会
        if (mAttendCount == 0 && count != 0) {
            updateWatchResolutionForLayout();
            if (ConfShareUtil.isWatchingShare()) {
                refreshViewLayout();
                reloadSmallSurfaceViewOnShare();
                if (ConfUiConfig.getInstance().isConfigValid()) {
                    mAudienceSpeakerView.setProgress(View.VISIBLE);
                }
            } else {
                if (!FloatWindowManager.getInstance().isVideoWindowShowing()) {
                    // 收到第一个入会与会者信息
                    LayoutUtil.showViewInGroup(remoteVV, mAudienceSpeakerView.getShareContainer());
                    LayoutUtil.setSurfaceOutlineRound(remoteVV, false);
                } else {
                    HCLog.i(TAG, "process attendee, do not use major view in floating mode");
                }
                // Outside a share the avatar starts hidden; later stream-type callbacks bring it
                // back when needed.
                setAvatarVisibility(View.GONE);
            }
        } else if (count == 0) {
            // 没有与会者了，清空视频
            hideAudienceLayout();
            updateLargeVideoInfo();
        } else {
            // Other changes, e.g. 2 then 3, only update the stored count.
            HCLog.d(TAG, " processOnlineAttendee do nothing");
        }

        // Stored after the branches, so each one compares the new size against the previous value.
        mAttendCount = count;
        updateCircleStatus();
    }


    /**
     * Places the share surface in the share container. When muted, low-speed rendering is used and
     * the surface overlays the media; otherwise medium speed without overlay.
     */
    public final void reloadConfGLView() {
        if (null != mAudienceSpeakerView) {
            mAudienceSpeakerView.resetLayout();
            boolean isShareWindowSwitched = ConfUiConfig.getInstance().isWebinarMuted();
            HCLog.i(TAG, " reloadConfGLView isShareWindowSwitched : " + isShareWindowSwitched);
            DataRenderMode mode  =  isShareWindowSwitched?
                    DataRenderMode.RENDER_MODE_LOW_SPEED : DataRenderMode.RENDER_MODE_MEDIUM_SPEED;
            SurfaceView shareVV = getShareSurfaceView(mode);
            SurfaceHolder holder = shareVV.getHolder();
            // An opaque surface format is set before the surface is attached to its container.
            holder.setFormat(PixelFormat.OPAQUE);
            shareVV.setZOrderMediaOverlay(isShareWindowSwitched);
            LayoutUtil.showViewInGroup(shareVV, mAudienceSpeakerView.getShareContainer());
            NativeSDK.getConfShareApi().getShareView().setOnClickListener(new ShareView.OnClickListener() {
                @SingleClick
                @Override
                public void onClick() {
                    postShareEvent();
                }
            });
            // 开始共享显示属于自己的水印
            WatermarkHelper.applyWatermark(mAudienceSpeakerView.getActivity(), mAudienceSpeakerView.getAvatarView());
        }
    }

    /**
     * Puts the remote major video into the small video container with rounded corners; it overlays
     * the share surface only when not muted.
     */
    public final void reloadSmallSurfaceViewOnShare() {
        if (FloatWindowManager.getInstance().isVideoWindowShowing()) {
            HCLog.i(TAG, "reloadSmallSurfaceViewOnShare, do not show major view in floating mode");
            return;
        }
        SurfaceView remoteVV = NativeSDK.getRenderApi().getRemoteMajorView();
        // Without a remote major view the container is left untouched.
        if (null == remoteVV) {
            HCLog.e(TAG, "remoteVV is null");
            return;
        }
        ViewGroup videoContainer = mAudienceSpeakerView.getVideoContainer();
        // Clearing the container first leaves the remote view as its only child.
        videoContainer.removeAllViews();
        remoteVV.setZOrderMediaOverlay(!ConfUiConfig.getInstance().isWebinarMuted());
        LayoutUtil.showViewInGroup(remoteVV, videoContainer);
        LayoutUtil.setSurfaceOutlineRound(remoteVV, true);
    }

    /**
     * Used after the muted flag flips; isChangeLayout picks whether the major user's name or the
     * share name is shown.
     */
    public final void refreshAllViews(boolean isChangeLayout) {
        // 首先刷新共享的数据
        reloadConfGLView();
        // 刷新其它与会者的数据
        reloadSmallSurfaceViewOnShare();
        // 显示主视频名称
        updateLargeVideoName(isChangeLayout);
        // 刷新观看分辨率
        updateWatchResolutionForLayout();
    }

    /**
     * Mirror of addListeners; each registration there must have a removal here.
     */
    public final void removeListeners() {
        HCLog.i(TAG, " removeListener ");
        EventBus.getDefault().unregister(this);
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(confStateCallback);
        NativeSDK.getConfStateApi().removeMajorVideoInfoNotifyCallback(videoInfoCallback);
        NativeSDK.getConfMgrApi().removeConfMgrNotifyCallback(confMgrCallback);
    }

    public final void refreshViewLayout() {
        if (null != mAudienceSpeakerView) {
            mAudienceSpeakerView.showControls();
        }
    }

    /**
     * Watching a share: the cached surface is dropped and both surfaces reloaded. Otherwise the
     * remote major video goes back to the large container with square corners.
     */
    public void onShareStateRefresh() {
        if (ConfShareUtil.isWatchingShare()) {
            mShareSurfaceView = null;
            reloadConfGLView();
            reloadSmallSurfaceViewOnShare();
        } else {
            if (null != mAudienceSpeakerView) {
                SurfaceView remoteVV = NativeSDK.getRenderApi().getRemoteMajorView();
                LayoutUtil.showViewInGroup(remoteVV, mAudienceSpeakerView.getShareContainer());
                LayoutUtil.setSurfaceOutlineRound(remoteVV, false);
                //同享刷新界面
                updateVideoAvatarInfo();
            }
        }
    }

    /**
     * Returns early with fewer than one video attendee or during server multi-picture. Otherwise
     * the avatar is shown only when the major user's stream is neither video nor none.
     */
    public final void updateVideoAvatarInfo()
    {
        //参会人个数小于1 不向sdk获取服务器多画面的状态
        AttendeeSizeInfo confSize = NativeSDK.getConfStateApi().getConfAttendeeSize();
        if (confSize == null || confSize.getVideoAttendeeSize() < 1) {
            HCLog.e(TAG, "updateVideoAvatarInfo participants is empty ");
            return;
        }
        //服务器多画面，不展示头像
        if (ServerMultiPicUtil.isServerMultiPicStarted()){
            HCLog.i(TAG, "updateVideoAvatarInfo server multi pic start");
            setAvatarVisibility(View.GONE);
            return;
        }

        int userId = NativeSDK.getConfStateApi().getMajorVideoUserId();
        StreamType streamType = NativeSDK.getConfStateApi().getVideoStreamTypeByUserId(userId, true);
        HCLog.i(TAG, "updateVideoAvatarInfo steam type is: " + streamType.getValue());
        // 既不是视频也不是空流时，显示头像
        if (streamType != StreamType.STREAM_TYPE_VIDEO && streamType != StreamType.STREAM_TYPE_NONE) {
            AttendeeInfo info = NativeSDK.getConfStateApi().getAttendeeByUserId(userId);
            // The flag tells the view whether the stream type is the audio-picture variant.
            showAttendeeAvatar(streamType == StreamType.STREAM_TYPE_AUDIO_PICTURE, info);
            return;
        }
        setAvatarVisibility(View.GONE);
    }

    /**
     * Builds the name like getLargeVideoName. During a share the small-window attendee view and
     * subtitle are updated; otherwise the audio view and user name.
     */
    public final void showAttendeeAvatar(boolean useAudioPicture, AttendeeInfo userInfo) {
        setAvatarVisibility(View.VISIBLE);
        String userName = AttendeeNameUtil.getDisplayName(userInfo);
        if (null != userInfo) {
            boolean isSelf = userInfo.getIsSelf();
            if (isSelf) {
                userName += " " + AppContextHolder.getAppContext().getString(R.string.hwmconf_me_fixed);
            }
        } else {
            userName = "";
        }
        if (ConfShareUtil.isWatchingShare()) {
            mAudienceSpeakerView.updateAttendeeVideo(useAudioPicture, userInfo);
            mAudienceSpeakerView.setSubtitle(userName);
        } else {
            mAudienceSpeakerView.updateAttendeeAudio(useAudioPicture, userInfo);
            mAudienceSpeakerView.setUserName(userName);
        }
    }

    /**
     * The avatar is a different view element depending on whether a share is watched.
     */
    public final void setAvatarVisibility(int visibility) {
        if (ConfShareUtil.isWatchingShare()){
            mAudienceSpeakerView.setVolume(visibility);
        } else {
            mAudienceSpeakerView.setPageIndex(visibility);
        }
    }


    /**
     * Finds the progress bar as a child of the surface's grandparent and toggles only the first
     * ProgressBar found; a failed validation leaves everything unchanged.
     */
    public final void showOrHideLoadingBar(SurfaceView loadingSV, boolean isVideoLoading) {
        HCLog.i(TAG, " showOrHideLoadingBar start. ");
        if (!ConfViewUtils.validateLoadingBarView(loadingSV)) {
            return;
        }
        // 2层 parent
        ViewGroup container = (ViewGroup) (loadingSV.getParent().getParent());
        for (int i = 0; i < container.getChildCount(); i++) {
            View loadingView = container.getChildAt(i);
            if (loadingView instanceof ProgressBar) {
                loadingView.setVisibility(isVideoLoading ? View.VISIBLE : View.GONE);
                break;
            }
        }
    }

    /**
     * 用户点击切换内容
     */
    public void switchContent() {
        // Flipping the flag swaps which surface overlays the other; passing the new value makes
        // refreshAllViews show the major user's name when switched and the share name when not.
        boolean newVal = !ConfUiConfig.getInstance().isWebinarMuted();
        ConfUiConfig.getInstance().setWebinarMuted(newVal);
        HCLog.i(TAG, "userClick switchContent " + newVal);
        // 更新所有的视频显示
        refreshAllViews(newVal);
        ConfShareUtils.reportShareWindowSwitch();
    }

    public final void showShareName() {
        // The share name is shown only when it is non-empty and the window is not switched;
        // otherwise the status text is left as it is.
        boolean isShareWindowSwitched = ConfUiConfig.getInstance().isWebinarMuted();
        HCLog.i(TAG, " showShareName mScreenShareName: " + RouterUtil.resolveKeyC(mShareName) + " window changed " + isShareWindowSwitched);
        if (null != mAudienceSpeakerView && !TextUtils.isEmpty(mShareName) && !isShareWindowSwitched) {
            mAudienceSpeakerView.setStatusText(mShareName);
            mAudienceSpeakerView.setStatus(View.VISIBLE);
        }
    }

    /**
     * Synchronized on the presenter because it is called from SDK callbacks and view setup;
     * skipped while the floating window shows the video.
     */
    public synchronized void updateCircleStatus() {
        if (FloatWindowManager.getInstance().isVideoWindowShowing()) {
            HCLog.i(TAG, " no need updateCircleStatus");
            return;
        }

        HCLog.i(TAG, " updateCircleStatus start.");
        int userId = NativeSDK.getConfStateApi().getMajorVideoUserId();
        // 验证是否在加载中
        boolean isVideoLoading = NativeSDK.getConfStateApi().getVideoIsLoadingByUserId(userId, true);
        showOrHideLoadingBar(NativeSDK.getRenderApi().getRemoteMajorView(), isVideoLoading);
    }


    public final void updateLargeVideoInfo() {
        HCLog.i(TAG, " updateLargeVideoInfo ");
        // 观看共享或有共享名称，且未切换窗口时，不更新主视频名称
        if ((ConfShareUtil.isWatchingShare() || !TextUtils.isEmpty(mShareName)) && !ConfUiConfig.getInstance().isWebinarMuted()) {
            return;
        }

        if (null != mAudienceSpeakerView) {
            HCLog.i(TAG, " setLargeVideoInfo userId: " + NativeSDK.getConfStateApi().getMajorVideoUserId());
            String largeVideoUserName = getLargeVideoName();
            mAudienceSpeakerView.showMessage(largeVideoUserName);
            // An empty name hides the status.
            mAudienceSpeakerView.setStatus(TextUtils.isEmpty(largeVideoUserName) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * True shows the major user's name; false shows the share name through showShareName's own
     * conditions.
     */
    public final void updateLargeVideoName(boolean isChangedLayout) {
        if (isChangedLayout) {
            String largeVideoUserName = getLargeVideoName();
            mAudienceSpeakerView.showMessage(largeVideoUserName);
        } else {
            showShareName();
        }
    }

    /**
     * A new head portrait may change the avatar image, so the avatar is refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberUpdateHeadPortrait(HeadPortraitPath value) {
        updateVideoAvatarInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeDataShareState(DataShareState value) {
        // Only STOP sets the flag, so the gallery-layout branch below applies only after a share
        // ends.
        boolean isStop = false;
        if(value.getState() == DataShareState.State.START){
            handleStartData();
        }else if(value.getState() == DataShareState.State.STOP){
            handleStopData();
            isStop = true;
        }else{
            HCLog.i(TAG, " subscribeDataShareState unSupport type ");
        }
        //分享开始，结束都会重新跟新观看分辨率
        if (NativeSDK.getConfStateApi().getConfAudienceVideoLayout() == AudienceLayoutType.AUDIENCE_GALLERY && isStop) {
            if (ServerMultiPicUtil.isServerMultiPicStarted()) {
                RemoteWatchStrategy.startAvcWatch();
            }
        } else {
            updateWatchResolutionForLayout();
        }
    }

    /**
     * 更新共享名称
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberShareNameChanged(NamedValue event) {
        HCLog.i(TAG, " subscriberShareNameChanged name: " + RouterUtil.resolveKeyC(event.getLabel()));
        // The name is stored even when no share is watched, which keeps updateLargeVideoInfo from
        // showing the major user's name.
        mShareName = event.getLabel();

        if (ConfShareUtil.isWatchingShare()) {
            if (TextUtils.isEmpty(mShareName)) {
                mShareName = AppContextHolder.getAppContext().getString(R.string.hwmconf_device);
            }
            showShareName();
        }
    }

    public final void addListeners() {
        HCLog.i(TAG, " addListener ");
        // Registering with EventBus here also delivers the sticky toolbar state and share-name
        // events at once.
        EventBus.getDefault().register(this);
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(confStateCallback);
        NativeSDK.getConfStateApi().addMajorVideoInfoNotifyCallback(videoInfoCallback);
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(confMgrCallback);
    }

    /**
     * Clears both containers, then attaches the remote-named view to largeContainer and smallVV to
     * smallContainer, choosing overlay from the muted flag so exactly one of them overlays.
     */
    public final void swapSurfaceViews(ViewGroup smallContainer, SurfaceView smallVV, ViewGroup largeContainer, SurfaceView remoteVV) {
        synchronized (mSurfaceSync) {
            // The video module with id 3 is disabled for the swap and re-enabled only when both
            // views are attached.
            VideoRenderManager.getInstance().setVideoModuleEnabled(3, false);
            // 清除屏幕
            if (null != smallContainer) {
                smallContainer.removeAllViews();
            }

            if (null != largeContainer) {
                largeContainer.removeAllViews();
            }

            // If either view is null both containers stay empty and the module stays disabled.
            if (null != smallVV && null != remoteVV) {
                boolean isShareWindowSwitched = ConfUiConfig.getInstance().isWebinarMuted();
                remoteVV.setZOrderMediaOverlay(isShareWindowSwitched);
                smallVV.setZOrderMediaOverlay(!isShareWindowSwitched);
                LayoutUtil.showViewInGroup(remoteVV, largeContainer);
                LayoutUtil.showViewInGroup(smallVV, smallContainer);
                LayoutUtil.setSurfaceOutlineRound(smallVV, true);
                LayoutUtil.setSurfaceOutlineRound(remoteVV, false);
                VideoRenderManager.getInstance().setVideoModuleEnabled(3, true);
            } else {
                HCLog.e(TAG, "smallVV is null or remoteVV is null ");
                HCLog.i(TAG, "smallVV : " + smallVV + ", largeVV : " + remoteVV);
            }

        }
    }

    public final void hideAudienceLayout() {
        // A null level is passed for the aux request before the share container is emptied.
        MixedWatchStrategy.startMaxSpeakerWatchRequest(null, MixedWatchType.TYPE_AUX);
        if (mAudienceSpeakerView.getShareContainer() != null) {
            mAudienceSpeakerView.getShareContainer().removeAllViews();
        }
    }

    public final void postDelayShowZeroAttendeeLayout() {
        // Runs on the main thread after 500 ms; delayShowZeroAttendeeLayout re-checks the count
        // then.
        MainThreadExecutor.getInstance().postDelayed(() -> delayShowZeroAttendeeLayout(), 500L);
    }

    public final void resetAttendCount(){
        // Called on rejoin so the first attendee list afterwards is handled as a first join.
        mAttendCount = 0;
    }

    /**
     * Chooses watch requests by share state: during a share the aux stream is requested through
     * updateWatchResolution when config is valid or muted, otherwise only a null aux request;
     * without a share the remote watch is set to HIGH.
     */
    public void updateWatchResolutionForLayout() {
        boolean isOtherSharing = ConfShareUtil.isWatchingShare();
        boolean isWatchEnable = ConfUiConfig.getInstance().isConfigValid();
        HCLog.i(TAG, "GeneralWatch AudienceSpeakerPresenter isOpenPip: " + isWatchEnable + " isOtherSharing: " + isOtherSharing
            + "; isInServerMultiPic:"+ServerMultiPicUtil.isServerMultiPicStarted());
        if (isOtherSharing) {
            if (isWatchEnable || ConfUiConfig.getInstance().isWebinarMuted()) {
                updateWatchResolution();
            } else {
                MixedWatchStrategy.startMaxSpeakerWatchRequest(null, MixedWatchType.TYPE_AUX);
            }
            // 重置本地观看分辨率
            PrivateSdkApi.getConfCtrlApi().setWatchResolution(true, GeneralWatchResolutionLevel.WATCH_RESOLUTION_SUPER);
        } else {
            // No share: the remote watch uses HIGH and the local watch is reset to FUZZ with the
            // flag false.
            RemoteWatchStrategy.startWatch(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
            // 重置本地观看分辨率
            PrivateSdkApi.getConfCtrlApi().setWatchResolution(false, GeneralWatchResolutionLevel.WATCH_RESOLUTION_FUZZ);
        }
    }

}
