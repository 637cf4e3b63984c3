/*
 * Drives a meeting page's shared-content view. It listens to SDK callbacks, EventBus events and
 * ConfMessageDispatcher messages, and turns them into calls on a ConfPageView. It places the share
 * surface and the remote major-video surface into the view's two containers, choosing by the flag
 * read through ConfUiConfig.isWebinarMuted. It asks MixedWatchStrategy for watch streams. For
 * annotation, a button click either asks the sharer for permission, setting annotationRequested,
 * or starts drawing; a later permission grant finishes a pending request. registerListeners must
 * run before any callback can arrive, and destroy undoes it through unregisterListeners.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hwmconf.presentation.eventbus.DataShareState;
import com.huawei.hwmconf.presentation.interactor.LargeViewDisplayStrategyImpl;
import com.huawei.hwmconf.presentation.interactor.strategy.watch.MixedWatchType;
import com.huawei.hwmconf.presentation.view.fragment.DataFragment;
import com.huawei.hwmconf.sdk.model.dataconf.entity.AnnotationToolType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.ClearAnnoType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataRenderMode;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.DataConfSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfShareNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.callback.simple.PrivateConfStateNotifyCallback;
import com.huawei.hwmsdk.callback.simple.PrivateDataConfNotifyCallback;
import com.huawei.hwmsdk.callback.simple.VideoInfoNotifyCallback;
import com.huawei.hwmsdk.common.AuxSharer;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.common.ShareView;
import com.huawei.hwmsdk.enums.AnnotationPermission;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.CpuLevel;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.enums.LeaveConfMode;
import com.huawei.hwmsdk.enums.OnlyOpenCameraShowState;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.ShareConnectStatus;
import com.huawei.hwmsdk.enums.ShareType;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.enums.StreamType;
import com.huawei.hwmsdk.enums.WaterMarkEnableType;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.MeetingAttendeeBaseInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DataPresenter extends BaseFragmentPresenter implements EventCallback {
    private static final String TAG = DataPresenter.class.getSimpleName();

    /**
     * Target of every UI call. Most methods null-check it, but handleVisibilityChange,
     * updateAnnotationBtnState, showRemoteVideo, clearShareViews and switchContent expect it to be
     * non-null.
     */
    final ConfPageView dataView;

    /**
     * Written only by onVisibilityChanged. While it is false, showRemoteVideo defers its work and
     * updateAnnotationBtnState keeps the annotation button hidden.
     */
    private boolean isVisibleToUser;  // if DataFragment is in front
    /**
     * Set when showRemoteVideo is called while invisible and cleared once it runs while visible;
     * handleVisibilityChange replays the deferred call.
     */
    boolean pendingRemoteShow; // if need to show remote view when DataFragment is back to front
    /**
     * Stays true until action type 2 picks a new color. While it is true, each startAnnotation
     * restores annotationColor to its initial value. The flag is also passed to setSpeakerOn.
     */
    boolean colorDefault = true;
    /**
     * Packed int color passed to setAnnotationToolColor; action type 2 replaces it only when the
     * new value differs.
     */
    int annotationColor = -213169153;
    /**
     * Shown as avatar and notice text; an empty name is replaced with the hwmconf_device string.
     */
    private String shareName = "";
    /**
     * Makes handleAttendeeCountChange call startMultiStreamScan only once per qualifying period;
     * it is reset to true whenever the count or window condition fails.
     */
    private boolean firstLargeScan = true;

    /**
     * Lazily filled by getConfShareView; onResume, onDestroyView and onShareViewReset clear it so
     * the next reload fetches the surface from the SDK again.
     */
    private SurfaceView shareSurfaceView = null;

    /**
     * Set before the request is sent. It is cleared when the request fails, when the view becomes
     * invisible, or when handleAnnotStateChange consumes it to start drawing.
     */
    private boolean annotationRequested = false; // annotation has been requested from the sharer
    /**
     * Recomputed only in updateAnnotationBtnState; the visibility and toolbar handlers read it
     * before showing the button.
     */
    private boolean canAnnotate = false; // the possibility to annotate for Ui layer!
    /**
     * Last permission seen in sharer info, seeded in registerListeners, so
     * onCurrentSharerInfoChanged reacts only to real changes.
     */
    private boolean canDoAnnotation = false; // BS's annot permission

    private final ConfMgrNotifyCallback confMgrCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onStartReJoinConfNotify(LeaveConfMode leaveMode) {
            // On a rejoin notification the data layout is emptied; the no-stream leave
            // notification does nothing.
            handleRecallNotify();
        }

        @Override
        public void onNoStreamLeaveConfNotify() {
        }
    };

    private final ConfShareNotifyCallback shareCallback = new ConfShareNotifyCallback() {

        @Override
        public void onShareConnectStatusChanged(ShareConnectStatus state) {
            HCLog.i(TAG, " onShareConnectStatusChanged state: " + state);

            if (dataView == null) {
                HCLog.e(TAG, " onShareConnectStatusChanged mDataView is null ");
                return;
            }

            // A successful reconnect calls pauseView. A failed one calls release, but only while a
            // share is being watched.
            if (state == ShareConnectStatus.SHARE_CONNECTED_SUCCESS) {
                HCLog.i(TAG, "onReconnect: hideLoadingOverlay");
                dataView.pauseView();
            } else if (state == ShareConnectStatus.SHARE_CONNECTED_FAILED) {
                HCLog.i(TAG, "onDisconnect");
                if (ConfShareUtil.isWatchingShare()) {
                    HCLog.i(TAG, "onDisconnect: showLoadingOverlay");
                    dataView.release();
                }
            }
        }
    };

    private final PrivateDataConfNotifyCallback dataConfCallback = new PrivateDataConfNotifyCallback() {
        @Override
        public void onAnnotationAvailableChanged(ShareType type, boolean isAvailable) {
            // Availability changes and sharer-permission changes both end up in
            // handleAnnotStateChange.
            handleAnnotStateChange(isAvailable);
        }

        @Override
        public void onCurrentSharerInfoChanged(AuxSharer auxSharer) {
            if (auxSharer == null) {
                return;
            }
            // The comparison against the cached flag stops repeated sharer updates from re-running
            // the window reset and button refresh; the cache is updated only after handling.
            if (canDoAnnotation != auxSharer.isCanDoAnnotation()) {
                HCLog.i(TAG, " onCurrentSharerInfoChanged id : " + auxSharer.getUserId()
                        + " , isCanDoAnnotation : " + auxSharer.isCanDoAnnotation());
                handleAnnotStateChange(auxSharer.isCanDoAnnotation());
                canDoAnnotation = auxSharer.isCanDoAnnotation();
            }
        }
    };

    private final PrivateConfStateNotifyCallback privateConfCallback = new PrivateConfStateNotifyCallback() {
        @Override
        public void onAnnotationPermissionChanged(AnnotationPermission annotationPermission) {
            // A permission change refreshes only the two forbidden-state indicators, not the
            // button's visibility.
            initStartAnnotationButton();
            initAnnoToolBarForbidden();
        }
    };

    private final ConfStateNotifyCallback confStateCallback = new ConfStateNotifyCallback() {
        @Override
        public void onConfWaterMarkEnableChanged(WaterMarkEnableType waterMarkEnableType) {
            if (dataView != null) {
                // Both ON and FORCED_ON count as enabled; any other value hides the watermark.
                boolean mIsOpenWatermark = waterMarkEnableType == WaterMarkEnableType.WATER_MARK_ENABLE_TYPE_ON
                        || waterMarkEnableType == WaterMarkEnableType.WATER_MARK_ENABLE_TYPE_FORCED_ON;

                if (mIsOpenWatermark) {
                    WatermarkHelper.showWatermark(dataView.getActivity(), dataView.getWatermarkImage());
                } else {
                    dataView.showWaterMark(View.GONE);
                }
            }
        }

        @Override
        public void onEnableRequestAnnotationNotify(boolean isEnableRequest) {
            HCLog.i(TAG, " onEnableRequestAnnotationNotify enable: " + isEnableRequest);
            // Pairs the new request-enable flag with the live permission from the SDK, so the
            // button reflects both.
            updateAnnotationBtnState(isEnableRequest, DataConfSDK.getPrivateDataConfApi().isCanDoAnnotation());
        }

        @Override
        public void onSelfRoleChanged(ConfRole role) {
            // A role change re-runs the forbidden-state indicators and may clear toolbar state.
            initToolbarViews();
        }
    };

    private final VideoInfoNotifyCallback videoInfoCallback = new VideoInfoNotifyCallback() {
        @Override
        public void onVideoNameChanged(int userId, String videoName) {
            // The displayed name comes from AttendeeNameUtil using the user id.
            String name = AttendeeNameUtil.getNameByUserId(userId);

            HCLog.i(TAG, " RemoteBigVideo onVideoNameChanged userId: " + userId + " name: " + RouterUtil.resolveKeyC(name));
            if (dataView != null) {
                dataView.showMessage(name);
            }
        }

        @Override
        public void onVideoIsLoadingChanged(int userId, boolean isLoading) {
            HCLog.i(TAG, " RemoteSmallVideo onVideoIsLoadingChanged userId: " + userId + " isProcess: " + isLoading);
            if (dataView != null) {
                dataView.setMuted(isLoading);
            }
        }

        @Override
        public void onVideoStreamTypeChanged(int userId, StreamType streamType) {
            HCLog.i(TAG, " RemoteSmallVideo onVideoHasCameraStreamChanged userId: " + userId + " streamType: " + streamType);
            // Stream-type changes go to the display strategy as a cover-image factor event, and
            // only when a strategy is set.
            if (displayStrategy != null) {
                displayStrategy.dispatchFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType.MODE_COVER_IMAGE_CHANGED, null);
            }
        }
    };

    public DataPresenter(ConfPageView view) {
        // Only stores the view; no listener is attached until registerListeners runs.
        dataView = view;
    }

    public void onCreate(Bundle savedInstanceState) {
        // Only logs; the page setup happens in onCreateView.
        HCLog.i(TAG, " onCreate ");
    }

    @Override
    public void onResume() {
        // The cached share surface is dropped even when there is no view; the base onResume is
        // skipped without a view.
        shareSurfaceView = null;
        if (dataView == null) {
            return;
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // After the base pause, the remote major surface is set to OPAQUE if it and its holder
        // exist.
        SurfaceView vv = NativeSDK.getRenderApi().getRemoteMajorView();
        if (vv != null && vv.getHolder() != null) {
            vv.getHolder().setFormat(PixelFormat.OPAQUE);
        }
    }

    public void onCreateView() {
        HCLog.i(TAG, " DataPresenter onCreateView ");
        // The share name is resolved before the null check, so the field is filled even when there
        // is no view.
        shareName = ConfUiConfig.getInstance().getShareName();

        if (TextUtils.isEmpty(shareName)) {
            HCLog.i(TAG, "onCreateView empty mScreenShareName");
            shareName = AppContextHolder.getAppContext().getString(R.string.hwmconf_device);
        }
        ConfPageView dataFragment = dataView;
        if (dataFragment == null) {
            HCLog.e(TAG, "onCreateView mDataView is null");
            return;
        }

        dataView.setAvatar(shareName);

        // When this client may already annotate, a switched window is reverted before the
        // annotation button is refreshed.
        if (DataConfSDK.getPrivateDataConfApi().isCanDoAnnotation()) {
            resetSwitchWindow();
        }

        refreshAnnotationBtn();
        // If either share API reports the RECV watching status, view mode becomes GONE; otherwise
        // the notice is shown and view mode becomes VISIBLE.
        if ((NativeSDK.getConfShareApi().getWatchingShareStatus() == ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV
                ||  DataConfSDK.getPrivateDataConfApi().getWatchingStatus() == ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV)) {
            dataView.setViewMode(View.GONE);
        } else {
            dataView.showNotice(shareName);
            dataView.setViewMode(View.VISIBLE);
        }

        // A host fragment that implements ConfMainViewCallback only has its data layout cleared.
        // Any other host gets the share surface re-attached and message 400001 dispatched.
        if (dataView.getFragment() instanceof ConfMainViewCallback) {
            HCLog.i(TAG, " onCreateView dataLayout remove all view ");
            dataView.dataLayoutRemoveView();
        } else {
            HCLog.i(TAG, " onCreateView . remove LargeVideo local and remote view ");
            reloadConfGLView();
            ConfMessageDispatcher.getInstance().dispatch(400001, null);
        }
        // Restores the loading overlay while the data conference is still disconnected.
        if (DataConfSDK.getPrivateDataConfApi().isDataConfReconnecting()) {
            HCLog.i(TAG, "onCreateView resume loading overlay");
            dataView.release();
        }

        // EventBus throws when the same subscriber registers twice. This guard therefore also
        // decides whether the SDK callbacks and dispatcher listeners are added.
        if (!EventBus.getDefault().isRegistered(this)) {
            registerListeners();
        }
        // visible, initialized and foreground are base-class fields; the stream scan starts only
        // when visible.
        if (visible) {
            startMultiStreamScan();
        }
        initStartAnnotationButton();

        // Read together with visible by onVisibilityChanged and handleVisibilityChange.
        foreground = true;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (dataView != null) {
            // A configuration change only hides the loading indicator.
            dataView.hideLoading();
        }
    }

    public void onDestroyView() {
        // Hides both annotation controls and empties the layout; listeners stay registered until
        // destroy.
        HCLog.i(TAG, " DataPresenter onDestroyView ");
        shareSurfaceView = null;
        if (dataView != null) {
            dataView.setAnnotbtnVisibility(View.GONE);
            dataView.setAnnoToolBarVisibility(View.GONE);
            dataView.pauseView();
            dataView.dataLayoutRemoveView();
        }
    }

    @Override
    public void destroy() {
        HCLog.i(TAG, " DataPresenter onDestroy ");
        // Listeners are removed first so that no callback reaches this presenter while it tears
        // down.
        unregisterListeners();
        // 退出会议时，关闭注释模式
        if (ConfUiConfig.getInstance().isUnlocked()) {
            AnnotSwitchState state = new AnnotSwitchState();
            state.setActionType(0);
            handleAnnotAction(state);
            dataView.setAnnotbtnVisibility(View.GONE);
        }

        // The SDK share view is hidden even when no session was active.
        NativeSDK.getConfShareApi().getShareView().setVisibility(View.GONE);
        super.destroy();
    }

    /**
     * Sticky, so the last ConfMediaState posted before registration is delivered as soon as the
     * presenter registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberToolbarState(ConfMediaState mediaState) {
        if (mediaState != null) {
            handleToolbarState(mediaState);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeDataShareState(DataShareState dataShareState) {
        if (dataView != null) {
            // Only START shows the view; RES_CHANGE both hides it and restarts the stream scan.
            dataView.setViewMode(dataShareState.getState() == DataShareState.State.START ? View.VISIBLE : View.GONE);
        }
        if (dataShareState.getState() == DataShareState.State.RES_CHANGE) {
            startMultiStreamScan();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberShareNameChanged(NamedValue namedValue) {
        HCLog.i(TAG, " subscriberShareNameChanged name: " + RouterUtil.resolveKeyC(namedValue.getLabel()));
        // The label is stored even without a view; the empty-name fallback is applied only when a
        // view exists.
        shareName = namedValue.getLabel();
        if (dataView != null) {
            if (TextUtils.isEmpty(shareName)) {
                shareName = AppContextHolder.getAppContext().getString(R.string.hwmconf_device);
            }
            dataView.setAvatar(shareName);
            dataView.showNotice(shareName);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberUpdateHeadPortrait(HeadPortraitPath updateHead) {
        // A head-portrait change re-reads the major-video attendee and refreshes the avatar.
        showRemoteAvatar(false);
    }

    @Override
    public void onModeChanged(LargeViewDisplayMode currentMode, LargeViewDisplayMode newMode) {
        // Posted through the dispatcher, so the avatar refresh runs later instead of inside the
        // mode-change callback.
        ConfMessageDispatcher.getInstance().post(this::refreshAvatarIfFragment);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        isVisibleToUser = isVisible;
        HCLog.i(TAG, " setUserVisibleHint isViewInitFinished : "
                + " isVisibleToUser: " + isVisibleToUser + " foreground : " + ConfUiConfig.getInstance().isAudioOnly());
        // The camera opens only when the view becomes visible, the CPU level is not above
        // super-low, the camera is ON, and the only-open-camera state is not FORCE.
        if (isVisibleToUser && !CpuLevelChecker.isCpuLevelAbove(CpuLevel.CALL_CPU_LEVEL_SUPER_LOW) &&
                NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON
                && NativeSDK.getConfStateApi().getOnlyOpenCameraShowState() != OnlyOpenCameraShowState.ONLY_OPEN_CAMERA_FORCE) {
            NativeSDK.getDeviceMgrApi().openCamera(false);
        }
        // Because && binds tighter than ||, this means visible && (initialized || foreground).
        if (initialized && visible || foreground && visible) {
            if (displayStrategy != null) {
                displayStrategy.dispatchFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType.MODE_VIEW_INIT, null);
            }
        }

        if (dataView != null) {
            handleVisibilityChange(isVisible);
        }

        // Hiding discards a pending request, so a later grant will not start drawing on its own.
        if (!isVisible) {
            annotationRequested = false;
        }
    }

    @Override
    public void onEvent(int eventType, Object data) {
        // Every dispatcher message is ignored when there is no view.
        if (dataView == null) {
            return;
        }

        switch (eventType) {
            case 200004:
                showConfGLViewIfNotFloat();
                break;
            case 200005:
                hideConfGLView();
                break;
            case 200006:
                dataView.dataLayoutRemoveView();
                break;
            case 400009:
                // Message 400009 must carry an Integer count. It is handled only for a
                // DataFragment host and when the CPU level is above super-low.
                if (!(data instanceof Integer)) {
                    return;
                }

                if (!(dataView.getFragment() instanceof DataFragment)
                        || !(CpuLevelChecker.isCpuLevelAbove(CpuLevel.CALL_CPU_LEVEL_SUPER_LOW))) {
                    return;
                }

                handleAttendeeCountChange((Integer) data);
                break;
            default:
                break;
        }
    }

    /**
     * Expects a non-null dataView; onVisibilityChanged checks it before calling.
     */
    protected void handleVisibilityChange(boolean visibility) {

        // The empty view appears when not in a meeting, and only if the page is visible,
        // initialized and in the foreground.
        if (!dataView.isInMeeting()) {
            if (visible && initialized && foreground) {
                dataView.showEmptyView();
            }
        }

        // The button follows visibility only when annotation is possible; the toolbar is always
        // hidden here.
        if (canAnnotate) {
            dataView.setAnnotbtnVisibility(visibility ? View.VISIBLE : View.GONE);
            dataView.setAnnoToolBarVisibility(View.GONE);
        }
        // a remote view update that arrived while invisible is applied now
        if (visibility && pendingRemoteShow) {
            showRemoteVideo(false);
        }
    }

    /**
     * In a video conference, if the small view or the switched window is on, updateWatchResolution
     * picks the streams; otherwise only the AUX stream is requested. In both cases the watch
     * resolution is then set to SUPER. An audio conference requests only AUX, and any other
     * conference type does nothing.
     */
    public void startMultiStreamScan() {
        if (ConfStateUtil.isVideoConference()) {
            HCLog.i(TAG, "startMultiStreamScanRequest videoConf isOpenPip: " + ConfUiConfig.getInstance().isConfigValid()
                    + ",isShareWindowSwitched: " + ConfUiConfig.getInstance().isWebinarMuted());

            if (ConfUiConfig.getInstance().isConfigValid() || ConfUiConfig.getInstance().isWebinarMuted()) {
                updateWatchResolution();
            } else {
                MixedWatchStrategy.startWatchRequest(null, MixedWatchType.TYPE_AUX);
            }
            // 设置观看分辨率（多画面观看）
            PrivateSdkApi.getConfCtrlApi().setWatchResolution(true, GeneralWatchResolutionLevel.WATCH_RESOLUTION_SUPER);
        } else if (ConfStateUtil.isAudioConference()) {
            HCLog.i(TAG, "startMultiStreamScanRequest audioConf");
            MixedWatchStrategy.startWatchRequest(null, MixedWatchType.TYPE_AUX);
        }
    }

    public void onShareViewClick() {
        // Taps are turned into message 900002 only when no annotation session is active.
        if (!ConfUiConfig.getInstance().isUnlocked()) {
            ConfMessageDispatcher.getInstance().dispatch(900002, null);
        }
    }

    public void onShareViewReset() {
        // Clearing the cache first makes reloadConfGLView fetch a fresh surface; the remote views
        // are re-attached afterwards.
        shareSurfaceView = null;
        reloadConfGLView();
        refreshRemoteViews();
    }

    public void clickAnnotationBtn() {
        HCLog.i(TAG, " enter clickAnnotationBtn. ");
        // Clicks within 1000 ms of the previous one are dropped before anything is reported.
        if (ClickThrottle.isRepeatWithin(1000)) {
            HCLog.w(TAG, " clickAnnotationBtn fast click return ");
            return;
        }
        ConfShareUtils.reportAnnotationTrack(true);
        if (dataView == null) {
            HCLog.e(TAG, " mDataView is null ");
            return;
        }

        // When annotation is forbidden a toast is shown and nothing is requested.
        if (AnnotationSupport.isAnnotationForbidden()) {
            ToastBuilder.getInstance()
                    .setContext(AppContextHolder.getAppContext())
                    .setText(AppContextHolder.getAppContext().getString(R.string.hwmconf_not_allow_attendee_annotation))
                    .show();
            return;
        }

        // Without permission, the sharer is asked; with it, drawing starts at once.
        if (!DataConfSDK.getPrivateDataConfApi().isCanDoAnnotation()) {
            requestAnnotation2();
        } else {
            startAnnotation();
        }
    }

    public void handleAnnotStateChange(boolean canDoAnnotation) {
        boolean isEnableRequestAnnotation = ConfShareUtils.isAnnotationRequestEnabled();
        HCLog.i(TAG, "enter handleAnnotStateChange canDoAnnotation: " + canDoAnnotation + " isEnableRequestAnnotation: " + isEnableRequestAnnotation);

        // On a grant any switched window is reverted. A pending request is consumed and drawing
        // starts without updating the button, because startAnnotation hides it anyway.
        if (canDoAnnotation) {
            resetSwitchWindow();
            if (annotationRequested) {
                annotationRequested = false;
                startAnnotation();
                return;
            }
            updateAnnotationBtnState(isEnableRequestAnnotation, true);
        } else {
            // On revocation an active session is ended by clearing the unlocked flag; the SDK
            // drawing itself is not stopped here.
            if (ConfUiConfig.getInstance().isUnlocked()) {
                // 被释放权限设置为false
                ConfUiConfig.getInstance().setUnlocked(false);
                // The toast is skipped only when this client is sharing and its watching status is
                // not RECV.
                if (!DataConfSDK.getPrivateDataConfApi().isSharing()
                        || NativeSDK.getConfShareApi().getWatchingShareStatus() == ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV) {
                    ToastBuilder.getInstance()
                            .setContext(AppContextHolder.getAppContext())
                            .setText(AppContextHolder.getAppContext().getString(R.string.hwmconf_sharer_exit_annotate))
                            .show();
                }
            }
            updateAnnotationBtnState(isEnableRequestAnnotation, false);
        }
    }

    /**
     * Action types are 0 exit, 1 pen, 2 color, 3 eraser, 4 clear. SDK error codes are only logged,
     * so a failed call leaves the UI state as set.
     */
    public void handleAnnotAction(AnnotSwitchState state) {
        HCLog.i(TAG, " annot action type: " + state.getActionType()
                + " (0: exit 1: pen 2: color 3: erase 4: empty) value: " + state.getActionValue());
        if (dataView == null) {
            HCLog.e(TAG, " mDataView is null ");
            return;
        }

        switch (state.getActionType()) {
            // Exit hides the toolbar, stops drawing, refreshes the button, sets the session-active
            // flag and clears the unlocked flag.
            case 0:
                dataView.setAnnoToolBarVisibility(View.GONE);
                // 停止注释绘制
                HCLog.i(TAG, " stopAnnotation sdkError: " + DataConfSDK.getPrivateDataConfApi().stopAnnotation());
                refreshAnnotationBtn();
                ConfUiConfig.getInstance().setSessionActive(true);
                // 会话已解锁状态设置为false
                ConfUiConfig.getInstance().setUnlocked(false);
                break;
            case 1:
                HCLog.i(TAG, " setAnnotationToolType sdkError: " + DataConfSDK.getPrivateDataConfApi().setAnnotationToolType(AnnotationToolType.ANNO_TOOL_TYPE_PEN));
                break;
            case 2:
                // Choosing a color also selects the pen. Example: a value equal to annotationColor
                // changes nothing else, while a different value stores it, clears colorDefault and
                // sends it to the SDK.
                HCLog.i(TAG, " setAnnotationToolType sdkError: " + DataConfSDK.getPrivateDataConfApi().setAnnotationToolType(AnnotationToolType.ANNO_TOOL_TYPE_PEN));
                if (annotationColor != state.getActionValue()) {
                    annotationColor = state.getActionValue();
                    colorDefault = false;
                    HCLog.i(TAG, " setAnnotationToolColor sdkError: " + DataConfSDK.getPrivateDataConfApi().setAnnotationToolColor(annotationColor));
                }
                break;
            case 3:
                HCLog.i(TAG, " setAnnotationToolType sdkError: " + DataConfSDK.getPrivateDataConfApi().setAnnotationToolType(AnnotationToolType.ANNO_TOOL_TYPE_ERASER));
                break;
            case 4:
                // The action value is mapped through ClearAnnoType.enumOf to choose what is
                // cleared.
                HCLog.i(TAG, " clearAnnotation sdkError: " + DataConfSDK.getPrivateDataConfApi().clearAnnotation(ClearAnnoType.enumOf(state.getActionValue())));
                break;
            default:
                HCLog.w(TAG, "unsupport annot type ");
                break;
        }
    }

    private void hideConfGLView() {
        if (dataView == null) {
            HCLog.w(TAG, "hideConfGLView, but DataFragment is null");
            return;
        }

        // Nothing happens unless the video container exists and has at least one child.
        ViewGroup surfaceContainer = dataView.getVideoContainer();
        if (surfaceContainer == null || surfaceContainer.getChildCount() < 1) {
            HCLog.w(TAG, "hideConfGLView, but surfaceContainer of DataFragment is null or has no child view");
            return;
        }
        ShareView shareView = NativeSDK.getConfShareApi().getShareView();
        // INVISIBLE rather than GONE, so the share view keeps its layout space.
        shareView.setVisibility(View.INVISIBLE);
    }

    private void reloadConfGLView() {
        boolean isShareWindowSwitched = ConfUiConfig.getInstance().isWebinarMuted();
        HCLog.i(TAG, " reloadConfGLView isShareWindowSwitched : " + isShareWindowSwitched);

        if (dataView != null) {
            // A switched window renders at low speed with z-order overlay in getContainer;
            // otherwise it renders at medium speed in the video container.
            SurfaceView shareView = getConfShareView(isShareWindowSwitched
                    ? DataRenderMode.RENDER_MODE_LOW_SPEED : DataRenderMode.RENDER_MODE_MEDIUM_SPEED);
            shareView.setZOrderMediaOverlay(isShareWindowSwitched);
            shareView.getHolder().setFormat(PixelFormat.OPAQUE);

            if (isShareWindowSwitched) {
                LayoutUtil.showViewInGroup(shareView, dataView.getContainer());
            } else {
                LayoutUtil.showViewInGroup(shareView, dataView.getVideoContainer());
            }
            // A new click listener is installed on each reload.
            NativeSDK.getConfShareApi().getShareView().setOnClickListener(new ShareClickListener(this));
        }
    }

    /**
     * Returns the cached surface, fetching it on first use; the render mode is applied to the SDK
     * share view on every call.
     */
    private SurfaceView getConfShareView(DataRenderMode usage) {
        if (shareSurfaceView == null) {
            shareSurfaceView = NativeSDK.getConfShareApi().getShareView().getView();
        }

        NativeSDK.getConfShareApi().getShareView().setDataRenderMode(usage);
        return shareSurfaceView;
    }

    private void requestAnnotation2() {
        HCLog.i(TAG, " enter requestAnnotation ");
        // When remote annotation is not allowed, a toast is shown and annotationRequested stays
        // unchanged.
        if (!DataConfSDK.getPrivateDataConfApi().isRemoteAnnotationAllowed()) {
            ToastBuilder.getInstance()
                    .setContext(AppContextHolder.getAppContext())
                    .setText(AppContextHolder.getAppContext().getString(R.string.hwmconf_annotation_fail_tips2))
                    .show();
            return;
        }
        annotationRequested = true;
        MeetingAttendeeBaseInfo info = NativeSDK.getConfShareApi().getSharingUserInfo();
        // Falls back to user id 0 when there is no sharing-user info.
        int userId = (info == null) ? 0 : info.getUserId();
        HCLog.i(TAG, " requestAnnotation userId:" + userId);
        NativeSDK.getConfCtrlApi().requestAnnotation(userId, new SdkCallbackWrapper<>(new RemindableSdkCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                // Success only logs; the permission itself arrives later through the
                // data-conference callbacks, which start drawing because annotationRequested is
                // set.
                HCLog.e(TAG, " requestAnnotation onSuccess result : " + data);
            }

            @Override
            public void onFailed(SDKERR error) {
                HCLog.e(TAG, " requestAnnotation onFailed error: " + error);
                // Clearing the flag on failure stops a later unrelated grant from starting drawing
                // by surprise.
                annotationRequested = false;
            }

            @Override
            public void onRemind(SDKERR error) {
                // A remind only shows a toast, and its text depends on whether the whiteboard
                // count was exceeded; annotationRequested stays set.
                int resId = error == SDKERR.RTC_SDK_START_WHITEBOARD_MAX_COUNT_EXCEED
                        ? R.string.hwmconf_anno_error_others_are_marking : R.string.hwmconf_annotation_fail_tips1;
                ToastBuilder.getInstance()
                        .setContext(AppContextHolder.getAppContext())
                        .setText(AppContextHolder.getAppContext().getString(resId))
                        .show();
            }
        }));
    }

    private void startAnnotation() {
        HCLog.i(TAG, " enter startAnnotation ");
        if (dataView == null) {
            HCLog.e(TAG, " startAnnotation mDataView is null ");
            return;
        }
        // The UI switches first: the button hides and the toolbar shows, before the SDK is told to
        // start.
        dataView.showLoading();
        dataView.setAnnotbtnVisibility(View.GONE);
        dataView.setSpeakerOn(colorDefault);
        dataView.setAnnoToolBarVisibility(View.VISIBLE);

        // The session is marked unlocked before action 1 selects the pen. This is what lets
        // destroy and handleAnnotStateChange end the session later.
        ConfUiConfig.getInstance().setUnlocked(true);
        AnnotSwitchState state = new AnnotSwitchState();
        state.setActionType(1);
        handleAnnotAction(state);
        // 默认颜色不变 否则变为用户确认的颜色
        if (colorDefault) {
            annotationColor = -213169153;
            DataConfSDK.getPrivateDataConfApi().setAnnotationToolColor(annotationColor);
        }
        DataConfSDK.getPrivateDataConfApi().startAnnotation();
    }

    /**
     * Switched window gives HIGH resolution, otherwise FUZZ. With server multi-picture started,
     * startWatchRequest is used; otherwise startMaxSpeakerWatchRequest. Both request the MAIN and
     * AUX streams.
     */
    private void updateWatchResolution() {
        if (ConfUiConfig.getInstance().isWebinarMuted()) {
            if (ServerMultiPicUtil.isServerMultiPicStarted()) {
                MixedWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH, MixedWatchType.TYPE_MAIN, MixedWatchType.TYPE_AUX);
            } else {
                MixedWatchStrategy.startMaxSpeakerWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH, MixedWatchType.TYPE_MAIN, MixedWatchType.TYPE_AUX);
            }
        } else {
            if (ServerMultiPicUtil.isServerMultiPicStarted()) {
                MixedWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_FUZZ, MixedWatchType.TYPE_MAIN, MixedWatchType.TYPE_AUX);
            } else {
                MixedWatchStrategy.startMaxSpeakerWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_FUZZ, MixedWatchType.TYPE_MAIN, MixedWatchType.TYPE_AUX);
            }
        }
    }

    // 重新入会时关闭弹窗
    private void handleRecallNotify() {
        // Empties the data layout when a rejoin starts.
        HCLog.i(TAG, " handleRecallNotify ");
        if (dataView != null) {
            dataView.dataLayoutRemoveView();
        }
    }

    public void handleAttendeeCountChange(int userCount) {
        if (dataView == null) {
            return;
        }
        // 小窗未开启且未切换共享窗口，或与会者个数小于2时
        if ((!ConfUiConfig.getInstance().isConfigValid() && !ConfUiConfig.getInstance().isWebinarMuted()) ||
                userCount < 2) {
            //重置首个拉远点请求标记和 remoteView的状态
            firstLargeScan = true;
            dataView.setSmallViewLayoutVisibility(View.GONE);
            return;
        }

        // Example: a count of 3 with the small view on scans once, refreshes the remote views and
        // shows the small view. If only the window is switched, the small view's visibility is
        // left as it is.
        if (firstLargeScan) {
            // 第一次进入开启多画面
            HCLog.i(TAG, " firstly attendCount >= 2, sendLargeVideoScanRequest is called");
            startMultiStreamScan();
            firstLargeScan = false;
        }

        refreshRemoteViews();

        if (ConfUiConfig.getInstance().isConfigValid()) {
            dataView.setSmallViewLayoutVisibility(View.VISIBLE);
        }
    }

    /**
     * The parameter is only logged. The avatar is built from the current major-video user; when
     * that attendee is missing, the name is not updated, but updateAttendee still runs with null.
     */
    private void showRemoteAvatar(boolean showRemoteWindow) {
        HCLog.i(TAG, "addRemoteAvatar in largeWindow: " + showRemoteWindow);
        if (dataView == null) {
            HCLog.w(TAG, " addRemoteAvatar mLargeVideoView is null ");
            return;
        }
        int userId = NativeSDK.getConfStateApi().getMajorVideoUserId();
        StreamType streamType = NativeSDK.getConfStateApi().getVideoStreamTypeByUserId(userId, true);

        HCLog.i(TAG, "addRemoteAvatar userId: " + userId + " streamType: " + streamType);
        AttendeeInfo attendeeInfo = NativeSDK.getConfStateApi().getAttendeeByUserId(userId);

        if (attendeeInfo != null) {
            String name = AttendeeNameUtil.getDisplayName(attendeeInfo);
            dataView.showMessage(name);
            dataView.setSubject(name);
        }
        // True is passed only for an AUDIO_PICTURE stream.
        dataView.updateAttendee(streamType == StreamType.STREAM_TYPE_AUDIO_PICTURE, attendeeInfo);

        confirmVideoOrAvatarVisibility(getSecondLayerMode(userId));
    }

    private void confirmVideoOrAvatarVisibility(LargeViewDisplayStrategyImpl.SecondLayerMode secondLayerMode) {
        if (dataView != null) {
            HCLog.i(TAG, "confirmVideoOrAvatarVisibility secondLayerMode : " + secondLayerMode);
            // Avatar mode makes the layout VISIBLE; video mode makes it GONE.
            if (secondLayerMode == LargeViewDisplayStrategyImpl.SecondLayerMode.MODE_DISPLAY_AVATAR) {
                dataView.setLayoutMode(View.VISIBLE);
            } else {
                dataView.setLayoutMode(View.GONE);
            }
        }
    }

    /**
     * Expects a non-null stream type, because the log line calls getValue on it.
     */
    private LargeViewDisplayStrategyImpl.SecondLayerMode getSecondLayerMode(int userId) {
        StreamType streamType = NativeSDK.getConfStateApi().getVideoStreamTypeByUserId(userId, true);
        HCLog.i(TAG, "getSecondLayerMode start. streamType: " + streamType.getValue() + " mRemoteUserId: " + userId);
        // picture streams are shown as an avatar, everything else as video
        if (streamType != StreamType.STREAM_TYPE_PICTURE
                && streamType != StreamType.STREAM_TYPE_AUDIO_PICTURE) {
            return LargeViewDisplayStrategyImpl.SecondLayerMode.MODE_DISPLAY_VIDEO;
        }
        return LargeViewDisplayStrategyImpl.SecondLayerMode.MODE_DISPLAY_AVATAR;
    }

    private void showRemoteVideo(boolean showRemoteWindow) {
        // While invisible the call is only recorded in pendingRemoteShow and replayed by
        // handleVisibilityChange.
        if (!isVisibleToUser) {
            HCLog.i(TAG, "do not change remote window while in invisible state");
            pendingRemoteShow = true;
            return;
        }
        pendingRemoteShow = false;

        HCLog.i(TAG, "showRemoteVideo in largeWindow: " + showRemoteWindow);
        // 获取主屏渲染句柄
        SurfaceView remoteVV = NativeSDK.getRenderApi().getRemoteMajorView();
        // The remote surface goes to the opposite container from the one reloadConfGLView uses for
        // the share surface, so switching swaps the two.
        ViewGroup layout = dataView.getContainer();
        if (ConfUiConfig.getInstance().isWebinarMuted()) {
            layout = dataView.getVideoContainer();
        }
        if (remoteVV != null) {
            // The surface is re-parented only when it is not already in the target container, so
            // repeated refreshes do not re-add it.
            if (layout != null && !layout.equals(remoteVV.getParent())) {
                boolean outlineRound = false;
                // Without a switched window the remote surface is drawn as a media overlay and
                // made OPAQUE.
                remoteVV.setZOrderMediaOverlay(!ConfUiConfig.getInstance().isWebinarMuted());
                if (!ConfUiConfig.getInstance().isWebinarMuted()) {
                    remoteVV.getHolder().setFormat(PixelFormat.OPAQUE);
                }

                LayoutUtil.showViewInGroup(remoteVV, layout);
                LayoutUtil.setSurfaceOutlineRound(remoteVV, outlineRound);
                // With the small view off, the surface is attached but kept GONE.
                if (!ConfUiConfig.getInstance().isConfigValid()) {
                    remoteVV.setVisibility(View.GONE);
                }
            }
        } else {
            HCLog.e(TAG, "remoteVV is null");
        }
    }

    public void refreshRemoteViews() {
        // Video is attached before the avatar state is applied.
        showRemoteVideo(false);
        showRemoteAvatar(false);
    }

    private void refreshAnnotationBtn() {
        // Reads the live request-enable flag and permission instead of any cached value.
        boolean isEnable = ConfShareUtils.isAnnotationRequestEnabled();
        boolean isCa = DataConfSDK.getPrivateDataConfApi().isCanDoAnnotation();
        updateAnnotationBtnState(isEnable, isCa);
    }

    // 初始化注释按钮
    private void updateAnnotationBtnState(boolean isEnableRequestAnnotation, boolean isCanDoAnnotation) {
        // Example: above super-low CPU, with requests enabled and the window switched, canAnnotate
        // is false even when permission is held; with requests disabled it equals the permission.
        // At super-low CPU or below it is always false.
        boolean isShareWindowSwitched = ConfUiConfig.getInstance().isWebinarMuted();
        HCLog.i(TAG, " initAnnotationBtn isEnableRequestAnnotation: " + isEnableRequestAnnotation
                + " isCanDoAnnotation: " + isCanDoAnnotation + " shareWindowSwitched: " + isShareWindowSwitched);
        if (CpuLevelChecker.isCpuLevelAbove(CpuLevel.CALL_CPU_LEVEL_SUPER_LOW)) {
            canAnnotate = isEnableRequestAnnotation ? !isShareWindowSwitched : isCanDoAnnotation;
        } else {
            canAnnotate = false;
        }
        //可以注释
        if (canAnnotate && isVisibleToUser) {
            dataView.resetLayout();
            dataView.setAnnotbtnVisibility(View.VISIBLE);
            dataView.setAnnoToolBarVisibility(View.GONE);
        } else {
            dataView.setAnnotbtnVisibility(View.GONE);
            dataView.setAnnoToolBarVisibility(View.GONE);
        }
    }

    private void initStartAnnotationButton() {
        if (dataView == null) {
            HCLog.e(TAG, "initStartAnnotationIv failed, mDataView is null");
            return;
        }
        // Passes whether annotation is forbidden to the view's setAudioEnabled.
        dataView.setAudioEnabled(AnnotationSupport.isAnnotationForbidden());
    }

    // 初始化工具条禁用覆盖
    private void initAnnoToolBarForbidden() {
        if (dataView == null) {
            HCLog.e(TAG, "initAnnoToolBarForbidden failed, mDataView is null");
            return;
        }
        // Same forbidden flag, passed to setVideoEnabled.
        dataView.setVideoEnabled(AnnotationSupport.isAnnotationForbidden());
    }

    private void initToolbarViews() {
        initStartAnnotationButton();
        initAnnoToolBarForbidden();

        // When annotation is forbidden, only the indicators are refreshed.
        if (AnnotationSupport.isAnnotationForbidden()) {
            return;
        }

        // When annotation is not forbidden and has not started, toolbar state is cleared.
        if (!DataConfSDK.getPrivateDataConfApi().isAnnotationStarted()) {
            if (dataView != null) {
                dataView.clearState();
            }
        }
    }

    private void handleToolbarState(ConfMediaState mediaState) {
        if (dataView != null) {
            // The view is bound to the media state before the empty-view and button checks.
            dataView.bindPresenter(mediaState);
            if (!dataView.isInMeeting()) {
                dataView.showEmptyView();
            }

            // When annotation is possible and visible, the audio-enabled flag picks VISIBLE or
            // INVISIBLE for the button.
            if (canAnnotate && isVisibleToUser) {
                dataView.setAnnotbtnVisibility(mediaState.getAudioEnabled() ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * Callers change the switch flag first. Both containers are emptied so that each surface
     * re-attaches to the container matching the new flag, and the switch is then reported.
     */
    private void clearShareViews() {
        dataView.getVideoContainer().removeAllViews();
        dataView.getContainer().removeAllViews();
        reloadConfGLView();
        refreshRemoteViews();

        ConfShareUtils.reportShareWindowSwitch();
    }

    private void refreshAvatarIfFragment() {
        // Only a DataFragment host gets the avatar refresh.
        if (dataView != null && dataView.getFragment() instanceof DataFragment) {
            showRemoteAvatar(false);
        }
    }

    public void switchContent() {
        // Switching is refused while this client holds annotation permission.
        if (DataConfSDK.getPrivateDataConfApi().isCanDoAnnotation()) {
            HCLog.i(TAG, "userClick switchContent not execute");
            return;
        }
        // 如果共享画面没有被切换，则切换；否则，关闭切换
        boolean current = !ConfUiConfig.getInstance().isWebinarMuted();
        ConfUiConfig.getInstance().setWebinarMuted(current);
        // The button is refreshed right after toggling, because canAnnotate depends on the switch
        // flag.
        refreshAnnotationBtn();

        HCLog.i(TAG, "userClick switchContent " + current);
        clearShareViews();
        dataView.refreshLayout();
        // The scan restarts because the requested resolution depends on the flag.
        startMultiStreamScan();
    }

    private void resetSwitchWindow() {
        // Acts only when the window is switched, and unlike switchContent it does not rescan.
        if (ConfUiConfig.getInstance().isWebinarMuted()) {
            HCLog.i(TAG, "do resetSwitchWindow");
            ConfUiConfig.getInstance().setWebinarMuted(false);
            clearShareViews();
            dataView.refreshLayout();
        }
    }

    private void showConfGLViewIfNotFloat() {
        // While the video float window shows, the share surface is left for it to handle.
        if (FloatWindowManager.getInstance().isVideoWindowShowing()) {
            HCLog.i(TAG, "now isVideoFloatMode, not showConfGLView, let float window deal with it");
        } else {
            reloadConfGLView();
        }
    }

    public void registerListeners() {
        HCLog.i(TAG, " registerListenerService " + this);
        EventBus.getDefault().register(this);
        NativeSDK.getConfShareApi().addConfShareNotifyCallback(shareCallback);
        // Seeded before the data-conference callback is added, so its first sharer update is
        // compared against the current permission.
        canDoAnnotation = DataConfSDK.getPrivateDataConfApi().isCanDoAnnotation();
        DataConfSDK.getPrivateDataConfApi().addPrivateDataConfNotifyCallback(dataConfCallback);
        PrivateSdkApi.getConfStateApi().addPrivateConfStateNotifyCallback(privateConfCallback);
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(confStateCallback);
        // The four message ids registered here are the ones onEvent handles.
        ConfMessageDispatcher.getInstance().addListener(200004, this);
        ConfMessageDispatcher.getInstance().addListener(200005, this);
        ConfMessageDispatcher.getInstance().addListener(200006, this);
        ConfMessageDispatcher.getInstance().addListener(400009, this);
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(confMgrCallback);
        NativeSDK.getConfStateApi().addMajorVideoInfoNotifyCallback(videoInfoCallback);
    }

    public void unregisterListeners() {
        HCLog.i(TAG, " unRegisterListenService " + this);
        EventBus.getDefault().unregister(this);
        NativeSDK.getConfShareApi().removeConfShareNotifyCallback(shareCallback);
        DataConfSDK.getPrivateDataConfApi().removePrivateDataConfNotifyCallback(dataConfCallback);
        PrivateSdkApi.getConfStateApi().removePrivateConfStateNotifyCallback(privateConfCallback);
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(confStateCallback);
        // A single call given only this listener, with no message id.
        ConfMessageDispatcher.getInstance().removeListener(this);
        NativeSDK.getConfMgrApi().removeConfMgrNotifyCallback(confMgrCallback);
        NativeSDK.getConfStateApi().removeMajorVideoInfoNotifyCallback(videoInfoCallback);
    }
}
