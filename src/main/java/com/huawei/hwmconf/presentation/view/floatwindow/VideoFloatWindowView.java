/*
 * Hosts a draggable floating conference window that shows one main surface at a time: the remote
 * major video, the local camera surface, or the shared-data surface. When nothing is playing it
 * shows a placeholder panel instead (wait room, zero audience, or wait-before-conference), and an
 * avatar overlays the window when the major stream has no live video. The constructor inflates the
 * layout and picks the first content; after that, conference SDK callbacks and EventBus events
 * swap the content, but only between addListener and removeListener. addViewToContainer is the
 * single step that moves a surface into a container. Three fields are shared across the handlers:
 * isShowDataInFloatWindow gates most video and avatar refreshes while sharing is shown,
 * videoAttendeeCount keeps the previous attendee count so attendee changes can be detected, and
 * currentViewType is what touch handling receives.
 */
package com.huawei.hwmconf.presentation.view.floatwindow;

import org.greenrobot.eventbus.EventBus;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.eventbus.DataShareState;
import com.huawei.hwmconf.presentation.interactor.strategy.localwindow.LocalWindowStrategyFactory;
import com.huawei.hwmconf.presentation.interactor.strategy.watch.MixedWatchType;
import com.huawei.hwmconf.presentation.view.component.VideoAvatarView;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataRenderMode;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfCtrlNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.callback.simple.VideoInfoNotifyCallback;
import com.huawei.hwmsdk.enums.ConfModeType;
import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.enums.ServerMultiPicState;
import com.huawei.hwmsdk.enums.StreamType;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.BroadcastInfo;
import com.huawei.hwmsdk.model.result.RollCallInfo;
import com.huawei.hwmsdk.model.result.ServerMultiPicInfo;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppContextHolder;
import unnamed.AttendeeNameUtil;
import unnamed.ConfMessageDispatcher;
import unnamed.ConfOrientationHelper;
import unnamed.ConfUiConfig;
import unnamed.ConfViewUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.FloatWindowUtils;
import unnamed.HeadPortraitUpdateEvent;
import unnamed.HeadPortraitUtil;
import unnamed.MixedWatchStrategy;
import unnamed.PreferenceUtil;
import unnamed.RemoteWatchStrategy;
import unnamed.RouterUtil;
import unnamed.ServerMultiPicUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.VideoRenderManager;
import unnamed.WindowLayoutHost;

public class VideoFloatWindowView extends LinearLayout implements WindowLayoutHost {
    public static final String TAG = "VideoFloatWindowView";

    /**
     * Supplied by the host through setParams and handed to FloatWindowUtils.onTouchMove on every
     * touch; it stays null until setParams has been called.
     */
    public WindowManager.LayoutParams layoutParams;

    public FrameLayout localVideoLayout;

    public FrameLayout remoteVideoLayout;

    public FrameLayout remoteHalfTimeLayout;

    public FrameLayout audienceZeroLayout;

    public FrameLayout waitBeforeConfLayout;

    /**
     * Width and height come from the declared LayoutParams of the inflated root, because the view
     * has not been measured yet during construction. Each surface placed in the window is laid out
     * to (0, 0, viewWidth, viewHeight).
     */
    public int viewWidth;

    public int viewHeight;

    public RelativeLayout defaultCameraContainer;

    public VideoAvatarView avatarView;

    public WindowManager windowManager;

    public static int screenWidth;

    /**
     * Set to true when a share surface is placed (addShareView, or addShareOrVideoView with DATA).
     * It is cleared by handleStopData and clearData. While it is true, name, stream-type and
     * main-user callbacks skip the avatar refresh, multi-picture, roll-call and broadcast changes
     * skip the watch request, and attendee updates do not swap in the video view.
     */
    public boolean isShowDataInFloatWindow = false;

    /**
     * Starts from the SDK's video attendee size, or 0 when that is null. Both attendee-list
     * handlers overwrite it. processOnlineAttendee compares the new list against this previous
     * value, and setAvatarVisible shows the zero-audience panel for a webinar audience while it is
     * 0.
     */
    public int videoAttendeeCount;

    /**
     * Fixed at construction. handleAudienceWaitState uses it to tell whether the window was opened
     * in a waiting view, which decides whether a stream scan is needed later.
     */
    public final Constants.ViewType initialViewType;

    /**
     * Changed to DATA when sharing starts, to VIDEO when it stops, and to WAIT_BEFORE_CONF when an
     * audience member is put in waiting.
     */
    public Constants.ViewType currentViewType;

    public View inviteOperateImage;
    public Animation blinkAnimation;
    /**
     * Read once at the end of the constructor and never reassigned in this class, so every
     * configuration change passes the mode that was in effect at creation.
     */
    public int nightMode;

    /**
     * Called by the window host. The size getters below return the declared layout size captured
     * in the constructor.
     */
    @Override
    public void setParams(WindowManager.LayoutParams params) {
        layoutParams = params;
    }

    @Override
    public int getViewWidth() {
        return viewWidth;
    }

    @Override
    public int getViewHeight() {
        return viewHeight;
    }

    /**
     * Order matters here: the layout must be inflated before any findViewById, and the size and
     * avatar setup must come before content is added, because addViewToContainer lays surfaces out
     * with viewWidth and viewHeight.
     */
    public VideoFloatWindowView(Context context, boolean isLandscape, boolean isSvcMode, Constants.ViewType viewType) {
        super(context);
        HCLog.i(TAG, "create VideoFloatWindowView " + this);
        currentViewType = viewType;
        initialViewType = viewType;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // 判断游离窗初始横竖屏
        int initialOrientation = PreferenceUtil.getInt("mjet_preferences",
            "floating_window_initial_orientation", 1, context);
        // The stored orientation defaults to 1, so only a stored 0 forces the horizontal layout.
        // Otherwise the horizontal layout is used only for landscape without SVC mode; for
        // example, isLandscape=true with isSvcMode=true still inflates the vertical layout.
        if (initialOrientation == 0) {
            HCLog.i(TAG, "show float window horizontally since customized");
            LayoutInflater.from(context).inflate(R.layout.hwmconf_video_float_layout_h, this);
        } else if (isLandscape && !isSvcMode) {
            LayoutInflater.from(context).inflate(R.layout.hwmconf_video_float_layout_h, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.hwmconf_video_float_layout, this);
        }
        inviteOperateImage = findViewById(R.id.hwmconf_video_invite_operate_image);
        blinkAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_blink_anim);
        localVideoLayout = findViewById(R.id.video_small_hide_float_win);
        remoteVideoLayout = findViewById(R.id.remote_video_view);

        remoteHalfTimeLayout = findViewById(R.id.remote_half_time_view);
        audienceZeroLayout = findViewById(R.id.audience_zero_view);
        waitBeforeConfLayout = findViewById(R.id.wait_before_conf_view);

        View view = findViewById(R.id.video_flow_window_layout);
        viewWidth = view.getLayoutParams().width;
        viewHeight = view.getLayoutParams().height;

        defaultCameraContainer = findViewById(R.id.float_default_camera_container);
        // The avatar view is built in code and attached to defaultCameraContainer. Showing or
        // hiding the avatar later toggles the container's visibility, not the avatar view itself.
        avatarView = new VideoAvatarView(getContext());
        avatarView.setViewId(R.id.hwmconf_float_default_camera_avatar);
        avatarView.attachToParent(defaultCameraContainer);
        screenWidth = LayoutUtil.getStatusBarHeight(AppContextHolder.getContext());
        AttendeeSizeInfo info = NativeSDK.getConfStateApi().getConfAttendeeSize();
        if (info != null) {
            videoAttendeeCount = info.getVideoAttendeeSize();
        } else {
            videoAttendeeCount = 0;
        }
        // Adding the initial content is wrapped between setVideoModuleState(1, false) and
        // setVideoModuleState(1, true) on the render manager.
        VideoRenderManager.getInstance().setVideoModuleState(1, false);
        // SVC mode goes through addSvcView, which handles all four view types. Otherwise only DATA
        // and VIDEO are supported, through addShareOrVideoView.
        if (isSvcMode) {
            addSvcView(viewType);
        } else {
            addShareOrVideoView(viewType);
        }
        VideoRenderManager.getInstance().setVideoModuleState(1, true);

        // In multi-window mode the capture rotation is reset to 0 when the window is created.
        if (LayoutUtil.isMultiWindowMode(AppContextHolder.getContext())) {
            ConfOrientationHelper.setCaptureRotation(0);
        }

        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        nightMode = uiModeManager.getNightMode();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The UI-mode change is handled with the mode captured at creation before the normal
        // configuration handling in super runs.
        ConfViewUtils.handleUiModeChange(newConfig, nightMode);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Chooses the content for SVC conferences. For VIDEO, a webinar audience member uses
     * showRemoteMajorView, which also hides the wait-before-conference panel; everyone else uses
     * addRemoteVideoView, which can fall back to the local camera. Unknown types are only logged,
     * and the current content stays as it is.
     */
    public final void addSvcView(Constants.ViewType viewType) {
        HCLog.i(TAG, "enter addSvcView viewType: " + viewType);
        if (viewType == Constants.ViewType.VIDEO) {
            if (ConfUiConfig.getInstance().isWebinarAudience()) {
                showRemoteMajorView();
            } else {
                addRemoteVideoView();
            }
        } else if (viewType == Constants.ViewType.DATA) {
            addShareView();
        } else if (viewType == Constants.ViewType.WAIT_ROOM) {
            HCLog.i(TAG, "addSvcView view type: WAIT_ROOM ");
            addWaitRoomView();
        } else if (viewType == Constants.ViewType.WAIT_BEFORE_CONF) {
            addWaitBeforeConfView();
        } else {
            HCLog.e(TAG, "addSvcView unknown view type ");
        }
    }

    /**
     * Falls back to the local camera surface, watched at high resolution, when the SDK has no
     * remote major view or reports at most one video attendee. For example, a reported size of 1
     * shows the local surface even if a remote view exists. The avatar is recomputed after the
     * surface is placed.
     */
    public final void addRemoteVideoView() {
        if (remoteHalfTimeLayout != null) {
            remoteHalfTimeLayout.setVisibility(GONE);
        }
        if (audienceZeroLayout != null) {
            audienceZeroLayout.setVisibility(GONE);
        }
        SurfaceView remoteMajorView = NativeSDK.getRenderApi().getRemoteMajorView();
        int onlineAttendeeCount = 0;
        AttendeeSizeInfo sizeInfo = NativeSDK.getConfStateApi().getConfAttendeeSize();
        if (sizeInfo != null) {
            onlineAttendeeCount = sizeInfo.getVideoAttendeeSize();
        }
        if (remoteMajorView == null || onlineAttendeeCount <= 1) {
            remoteMajorView = LocalWindowStrategyFactory.getStrategy().getSurfaceView();
            RemoteWatchStrategy.startLocalWatch(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
        }
        addViewToContainer(remoteMajorView, remoteVideoLayout);
        prepareAvatar();
    }

    /**
     * Used outside SVC mode. For DATA it dispatches message 200006, marks sharing as shown, and
     * puts the share view into low-speed render mode with input disabled; for VIDEO it takes the
     * remote major view. An unknown type leaves view null, so addViewToContainer returns without
     * changing anything.
     */
    public final void addShareOrVideoView(Constants.ViewType viewType) {
        HCLog.i(TAG, "enter addAvcOrP2pView viewType: " + viewType);
        SurfaceView view = null;
        if (viewType == Constants.ViewType.DATA) {
            ConfMessageDispatcher.getInstance().dispatch(200006, null);
            isShowDataInFloatWindow = true;
            view = NativeSDK.getConfShareApi().getShareView().getView();
            NativeSDK.getConfShareApi().getShareView().setEnabled(false);
            NativeSDK.getConfShareApi().getShareView().setDataRenderMode(DataRenderMode.RENDER_MODE_LOW_SPEED);
        } else if (viewType == Constants.ViewType.VIDEO) {
            view = NativeSDK.getRenderApi().getRemoteMajorView();
        } else {
            HCLog.e(TAG, "addAvcOrP2pView unknown view type ");
        }
        addViewToContainer(view, remoteVideoLayout);
    }

    /**
     * The container is cleared first, then the share surface is added and switched to low-speed,
     * non-interactive rendering. Finally an auxiliary-stream watch request is sent with no
     * resolution level.
     */
    public final void addShareView() {
        isShowDataInFloatWindow = true;
        remoteVideoLayout.removeAllViews();
        addViewToContainer(NativeSDK.getConfShareApi().getShareView().getView(), remoteVideoLayout);
        NativeSDK.getConfShareApi().getShareView().setDataRenderMode(DataRenderMode.RENDER_MODE_LOW_SPEED);
        NativeSDK.getConfShareApi().getShareView().setEnabled(false);
        MixedWatchStrategy.startWatchRequest(null, MixedWatchType.TYPE_AUX);
    }

    /**
     * Moves a surface into a container and shows it. videoView must be a SurfaceView because it is
     * cast to set the rounded outline. If either argument is null, the call only logs and returns,
     * leaving both untouched. The id comparisons affect only the log.
     */
    public final void addViewToContainer(View videoView, ViewGroup videoContain) {
        HCLog.i(TAG, "enter addViewToContain videoView: " + videoView + " videoContain: " + videoContain);
        if (videoView == null || videoContain == null) {
            HCLog.i(TAG, "Some Is Null");
            return;
        }

        if (videoContain.getId() == remoteVideoLayout.getId()) {
            HCLog.i(TAG, "do addViewToContain container is remoteVideoLayout");
        } else if (videoContain.getId() == localVideoLayout.getId()) {
            HCLog.i(TAG, "do addViewToContain container is localVideoLayout");
        } else {
            HCLog.i(TAG, "do addViewToContain container is unknown.");
        }
        // A View can have just one parent, so a surface held by another container is detached
        // before it is added here, or addView would throw. If the surface is already in this
        // container, it is left in place and only its visibility and layout are refreshed.
        ViewGroup container = (ViewGroup) videoView.getParent();
        videoView.setVisibility(GONE);
        if (null == container) {
            HCLog.d(TAG, "null == container ");
            videoContain.removeAllViews();
            videoContain.addView(videoView);
        } else if (!container.equals(videoContain)) {
            HCLog.d(TAG, "container is not equal videoContain ");
            videoContain.removeAllViews();
            container.removeView(videoView);
            videoContain.addView(videoView);
        } else {
            HCLog.d(TAG, "addViewToContain container else");
        }
        // 设置surfaceView圆角
        LayoutUtil.setSurfaceOutlineRound((SurfaceView) videoView, true);
        // Both the container and the surface are made visible, because hideAllViews may have left
        // the container INVISIBLE and the surface was set to GONE during the move.
        videoContain.setVisibility(VISIBLE);
        videoView.setVisibility(VISIBLE);
        HCLog.i(TAG, "leave addViewToContain ");
        // The surface is laid out to the full window size right away so it gets a size before the
        // next layout pass; postInvalidate then schedules a redraw from any thread.
        videoView.layout(0, 0, viewWidth, viewHeight);
        postInvalidate();
    }

    /**
     * Runs on the main thread. START shows the share surface and hides the avatar; STOP restores
     * the major video and recomputes the avatar; any other state is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeDataShareState(DataShareState state) {
        if (state.getState() == DataShareState.State.START) {
            handleStartData();
            hideAvatar();
        } else if (state.getState() == DataShareState.State.STOP) {
            handleStopData();
            prepareAvatar();
        } else {
            HCLog.i(TAG, " subscribeDataShareState else");
        }
    }

    /**
     * A head-portrait update always recomputes the avatar, even while sharing is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberUpdateHeadPortrait(HeadPortraitUpdateEvent event) {
        prepareAvatar();
    }

    /**
     * addShareView has already placed the share surface; the first child is laid out again at full
     * window size, and the view type becomes DATA so that touches report it.
     */
    public final void handleStartData() {
        addShareView();
        View shareView = remoteVideoLayout.getChildAt(0);
        if (shareView instanceof SurfaceView) {
            shareView.layout(0, 0, viewWidth, viewHeight);
        }
        postInvalidate();
        MixedWatchStrategy
            .startWatchRequest(null, MixedWatchType.TYPE_AUX);
        currentViewType = Constants.ViewType.DATA;
    }

    /**
     * Resets the remote watch to fuzz resolution and clears the sharing flag before the major view
     * is re-added. The re-added surface is then laid out at full size, like the share view in
     * handleStartData.
     */
    public final void handleStopData() {
        HCLog.i(TAG, "handleStopData startSpeakerModeScanRequest");
        RemoteWatchStrategy.startWatch(GeneralWatchResolutionLevel.WATCH_RESOLUTION_FUZZ);
        isShowDataInFloatWindow = false;
        addViewToContainer(NativeSDK.getRenderApi().getRemoteMajorView(), remoteVideoLayout);
        View majorView = remoteVideoLayout.getChildAt(0);
        if (majorView instanceof SurfaceView) {
            majorView.layout(0, 0, viewWidth, viewHeight);
        }
        postInvalidate(); // 触发onDraw()
        // Switches back to VIDEO now that the major video is shown.
        // FloatWindowUtils receives currentViewType on every touch.
        currentViewType = Constants.ViewType.VIDEO;
    }

    /**
     * Listens for changes to the major video's name and stream type. Both refresh the avatar only
     * while no share is shown, so the avatar stays hidden over shared data.
     */
    public VideoInfoNotifyCallback majorVideoInfoCallback = new VideoInfoNotifyCallback() {
        @Override
        public void onVideoNameChanged(int attendeeId, String name) {
            HCLog.i(TAG, " onVideoNameChanged userId: " + attendeeId + " name: " + RouterUtil.resolveKeyC(name) + " isShowDataInFloatWindow : " + isShowDataInFloatWindow);
            if (!isShowDataInFloatWindow) {
                prepareAvatar();
            }
        }

        @Override
        public void onVideoStreamTypeChanged(int userId, StreamType streamType) {
            HCLog.i(TAG, " onVideoStreamTypeChanged userId: " + userId + " streamType: " + streamType);
            if (isShowDataInFloatWindow) {
                HCLog.i(TAG, "now isShowDataInFloatWindow, do not prepareAvatar");
                return;
            }
            prepareAvatar();
        }
    };

    /**
     * Changes to the local stream type only matter when the user is alone, so only the self-only
     * avatar check runs here.
     */
    public VideoInfoNotifyCallback localVideoInfoCallback = new VideoInfoNotifyCallback() {
        @Override
        public void onVideoStreamTypeChanged(int userId, StreamType streamType) {
            HCLog.i(TAG, " onVideoStreamTypeChanged userId: " + userId + " streamType: " + streamType);
            prepareSingleAttendeeAvatar();
        }
    };

    /**
     * When a specified attendee leaves, the page index is reset to 0 and main plus auxiliary
     * streams are requested again.
     */
    public ConfCtrlNotifyCallback confCtrlCallback = new ConfCtrlNotifyCallback() {
        @Override
        public void onSpecifiedAttendeeLeaveNotify(int iReturnCode) {
            HCLog.i(TAG, "Specified Attendee Leave in float window mode");
            ConfUiConfig.getInstance().setPageIndex(0);
            requestMultiStreamScan();
        }
    };

    /**
     * Returns true only for a list with exactly one non-null entry that is the local user; a null,
     * empty or larger list gives false.
     */
    public final boolean isSelfOnly(List<AttendeeInfo> list) {
        return list != null && list.size() == 1 && list.get(0) != null && list.get(0).getIsSelf();
    }

    /**
     * 刷新头像
     */
    public final void prepareAvatar() {
        // Three cases are checked in order: the user is alone, a server multi-picture is running
        // with no major user, or the major user's stream type decides.
        List<AttendeeInfo> attendeeInfoList = NativeSDK.getConfStateApi().getVideoAttendeeList();
        // When the user is alone, the avatar is shown only if the local video is a cover image;
        // otherwise it is hidden so the live camera stays visible.
        if (isSelfOnly(attendeeInfoList)) {
            HCLog.i(TAG, "[prepareAvatar]: attendee list only has one person.");
            if (NativeSDK.getConfStateApi().getLocalVideoIsCoverImage()) {
                setAvatarByUserId(attendeeInfoList.get(0).getUserId());
            } else {
                hideAvatar();
            }
            return;
        }

        int remoteBigVideoUserId = NativeSDK.getConfStateApi().getMajorVideoUserId();
        // A major user id of 0 while a server multi-picture is running means there is no single
        // speaker to show, so the avatar is hidden.
        if (remoteBigVideoUserId == 0 && ServerMultiPicUtil.isServerMultiPicStarted()) {
            HCLog.i(TAG, "[prepareAvatar]: is in server multi picture.");
            hideAvatar();
            return;
        }

        StreamType streamType =
            NativeSDK.getConfStateApi().getVideoStreamTypeByUserId(remoteBigVideoUserId, true);

        HCLog.i(TAG, "[prepareAvatar]: remoteBigVideoUserId: " + remoteBigVideoUserId + " streamType:"
            + streamType.getValue());

        // No stream, a picture, or an audio-picture stream shows the avatar, and only the
        // audio-picture case marks it as voice. For example, major user 5 with
        // STREAM_TYPE_AUDIO_PICTURE leads to setAvatar(5, true); any other stream type hides the
        // avatar.
        if (streamType == StreamType.STREAM_TYPE_NONE || streamType == StreamType.STREAM_TYPE_PICTURE
            || streamType == StreamType.STREAM_TYPE_AUDIO_PICTURE) {
            setAvatar(remoteBigVideoUserId, streamType == StreamType.STREAM_TYPE_AUDIO_PICTURE);
        } else {
            hideAvatar();
        }
    }

    /**
     * Same self-only branch as prepareAvatar, but when more than one attendee is present it does
     * nothing and leaves the avatar unchanged.
     */
    public final void prepareSingleAttendeeAvatar() {
        List<AttendeeInfo> attendeeInfoList = NativeSDK.getConfStateApi().getVideoAttendeeList();
        if (isSelfOnly(attendeeInfoList)) {
            HCLog.i(TAG, "[prepareAvatar]: attendee list only has one person.");
            if (NativeSDK.getConfStateApi().getLocalVideoIsCoverImage()) {
                setAvatarByUserId(attendeeInfoList.get(0).getUserId());
            } else {
                hideAvatar();
            }
        }
    }

    public final void hideAvatar() {
        HCLog.i(TAG, " hideAvatar ");
        setAvatarVisible(false, false, null);
    }

    public final void setAvatarByUserId(int userId) {
        setAvatar(userId, false);
    }

    /**
     * When the attendee is found, the avatar name is set. For the local user the "me" string is
     * appended after a space, so an empty display name becomes just a space followed by that
     * string. If the attendee is missing, the name is left unchanged, but the avatar is still
     * shown with a null attendee.
     */
    public final void setAvatar(int userId, boolean isVoice) {
        HCLog.i(TAG, " setAvatar userId: " + userId);
        AttendeeInfo attendeeInfo = NativeSDK.getConfStateApi().getAttendeeByUserId(userId);
        if (attendeeInfo != null) {
            String name = AttendeeNameUtil.getDisplayName(attendeeInfo);
            if (attendeeInfo.getIsSelf()) {
                if (!TextUtils.isEmpty(name)) {
                    name = name + " " + AppContextHolder.getResContext().
                        getString(R.string.hwmconf_me_fixed);
                } else {
                    name = " " + AppContextHolder.getResContext().
                        getString(R.string.hwmconf_me_fixed);
                }
            }
            if (avatarView != null) {
                avatarView.setName(name);
            }
        }
        setAvatarVisible(true, isVoice, attendeeInfo);
    }

    /**
     * For a webinar audience with a count of 0, the zero-audience panel replaces both the show and
     * hide requests. requestLayout runs in every case.
     */
    public final void setAvatarVisible(boolean visible, boolean isVoice, AttendeeInfo attendeeInfo) {
        if (videoAttendeeCount == 0 && ConfUiConfig.getInstance().isWebinarAudience()) {
            addZeroView();
        } else if (visible) {
            if (defaultCameraContainer != null) {
                defaultCameraContainer.setVisibility(VISIBLE);
                HeadPortraitUtil.setAvatar(avatarView.getAvatarImageView(), false, isVoice, attendeeInfo);
            }
        } else {
            if (defaultCameraContainer != null) {
                defaultCameraContainer.setVisibility(INVISIBLE);
            }
        }
        requestLayout();
    }

    /**
     * Uses the same self-only test as isSelfOnly, written inline. In any other case, including a
     * null or empty list, it requests main and auxiliary streams at fuzz resolution.
     */
    public void requestMultiStreamScan() {
        List<AttendeeInfo> attendeeInfoList = NativeSDK.getConfStateApi().getVideoAttendeeList();
        boolean isSelfOnly = false;
        AttendeeInfo attendeeInfo;
        if (attendeeInfoList != null
                && attendeeInfoList.size() == 1
                && (attendeeInfo = attendeeInfoList.get(0)) != null
                && attendeeInfo.getIsSelf()) {
            isSelfOnly = true;
            HCLog.i(TAG, "only myself online, do not startMultiStreamScanRequest");
        }
        if (!isSelfOnly) {
            MixedWatchStrategy
                .startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_FUZZ,
                    MixedWatchType.TYPE_MAIN, MixedWatchType.TYPE_AUX);
        }
    }

    /**
     * Hides everything, including the remote video container, and then shows the half-time panel.
     * The remote container becomes visible again only when addViewToContainer next places a
     * surface.
     */
    public final void addWaitRoomView() {
        HCLog.i(TAG, " addWaitRoomView ");
        hideAllViews();
        if (remoteHalfTimeLayout != null) {
            remoteHalfTimeLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Hides everything and shows the zero-audience panel.
     */
    public final void addZeroView() {
        HCLog.i(TAG, " addZeroView ");
        hideAllViews();
        if (audienceZeroLayout != null) {
            audienceZeroLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Hides everything and shows the wait-before-conference panel.
     */
    public final void addWaitBeforeConfView() {
        hideAllViews();
        if (waitBeforeConfLayout != null) {
            waitBeforeConfLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * The blink animation runs only while the image is VISIBLE; INVISIBLE or GONE clears it. If
     * the animation failed to load, only the visibility changes.
     */
    public void setInviteOperateImageVisibility(int visibility) {
        View view = inviteOperateImage;
        if (view != null) {
            view.setVisibility(visibility);
            if (blinkAnimation != null) {
                if (visibility == VISIBLE) {
                    inviteOperateImage.startAnimation(blinkAnimation);
                } else {
                    inviteOperateImage.clearAnimation();
                }
            }
        }
    }

    /**
     * Applies only to a webinar audience. A scan is requested when there is at least one video
     * attendee and the window was created in a waiting view. For example, initial WAIT_ROOM with a
     * count of 3 requests a scan; initial VIDEO does nothing.
     */
    public final void handleAudienceWaitState() {
        if (!ConfUiConfig.getInstance().isWebinarAudience()) {
            return;
        }
        if (videoAttendeeCount != 0 && (initialViewType == Constants.ViewType.WAIT_BEFORE_CONF ||
                initialViewType == Constants.ViewType.WAIT_ROOM)) {
            requestMultiStreamScan();
        }
    }

    /**
     * Hides the three placeholder panels and shows the remote major view. Unlike
     * addRemoteVideoView there is no local fallback, so when the SDK returns no major view,
     * addViewToContainer changes nothing.
     */
    public final void showRemoteMajorView() {
        if (remoteHalfTimeLayout != null) {
            remoteHalfTimeLayout.setVisibility(GONE);
        }
        if (audienceZeroLayout != null) {
            audienceZeroLayout.setVisibility(GONE);
        }
        if (waitBeforeConfLayout != null) {
            waitBeforeConfLayout.setVisibility(GONE);
        }
        addViewToContainer(NativeSDK.getRenderApi().getRemoteMajorView(), remoteVideoLayout);
        prepareAvatar();
    }

    /**
     * Conference-state listener; its handlers change watch requests and the shown content
     * according to what the conference reports.
     */
    public ConfStateNotifyCallback confStateCallback = new ConfStateNotifyCallback() {
        @Override
        public void onServerMultiPicChanged(ServerMultiPicInfo serverMultiPicInfo) {
            super.onServerMultiPicChanged(serverMultiPicInfo);
            if (serverMultiPicInfo == null) {
                HCLog.e(TAG, "serverMultiPicInfo is null");
                return;
            }
            if (!isShowDataInFloatWindow) {
                if (serverMultiPicInfo.getServerMultiPicState() ==
                    ServerMultiPicState.SERVER_MULTIPIC_STATE_START) {
                    RemoteWatchStrategy.startAvcWatch();
                } else {
                    RemoteWatchStrategy.startWatch(GeneralWatchResolutionLevel.WATCH_RESOLUTION_FUZZ);
                }
            }
        }

        @Override
        public void onConfModeTypeChanged(ConfModeType confModeType) {
            HCLog.i(TAG, "onConfModeTypeChanged " + confModeType);
            if (confModeType == ConfModeType.MODE_TYPE_ROLLCALL) {
                handleRollCall(NativeSDK.getConfStateApi().getConfRollCallInfo());
            } else if (confModeType == ConfModeType.MODE_TYPE_BROADCAST) {
                handleBroadcast(NativeSDK.getConfStateApi().getConfBroadcastInfo());
            }
        }

        /**
         * 点名
         *
         */
        public void handleRollCall(RollCallInfo info) {
            // Restarts the fuzz-resolution watch only when no share is shown and roll-call info is
            // available.
            if (!isShowDataInFloatWindow && info != null) {
                RemoteWatchStrategy.startWatch(GeneralWatchResolutionLevel.WATCH_RESOLUTION_FUZZ);
            }
        }

        /**
         * 广播
         *
         */
        public void handleBroadcast(BroadcastInfo info) {
            // Restarts the fuzz-resolution watch only when no share is shown and broadcast info is
            // available.
            if (!isShowDataInFloatWindow && info != null) {
                RemoteWatchStrategy.startWatch(GeneralWatchResolutionLevel.WATCH_RESOLUTION_FUZZ);
            }
        }

        @Override
        public void onMainVideoUserIdChanged(int videoUserId) {
            if (!isShowDataInFloatWindow) {
                prepareAvatar();
            }
        }

        @Override
        public void onVideoAttendeeListChanged(AttendeeList attendeeList) {
            if (attendeeList == null) {
                return;
            }
            List<AttendeeInfo> attendeeInfos = attendeeList.getAttendeeInfos();
            if (ConfUiConfig.getInstance().isWebinarAudience()) {
                audienceProcessOnlineAttendee(attendeeInfos);
            } else {
                processOnlineAttendee(attendeeInfos);
            }
        }

        @Override
        public void onJoinStatusChanged(JoinStatusType joinStatusType) {
            if (joinStatusType == JoinStatusType.JOIN_STATUS_AUDIENCE_WAITING) {
                currentViewType = Constants.ViewType.WAIT_BEFORE_CONF;
                addSvcView(Constants.ViewType.WAIT_BEFORE_CONF);
            }
        }

        @Override
        public void onConfIsPausedChanged(boolean isPaused) {
            HCLog.i(TAG, " onWebinarStateChanged isPaused: " + isPaused);
            if (!ConfUiConfig.getInstance().isWebinarAudience()) {
                HCLog.i(TAG, " only audience need process ");
                return;
            }
            if (isPaused) {
                addWaitRoomView();
            } else {
                handleAudienceWaitState();
                showRemoteMajorView();
            }
        }

        @Override
        public void onConfIsAllowAudienceJoinChanged(boolean newValue) {
            HCLog.i(TAG, " onConfIsAllowAudienceJoinChanged ");
            if (!ConfUiConfig.getInstance().isWebinarAudience()) {
                HCLog.i(TAG, " only audience need process ");
                return;
            }
            if (newValue) {
                showRemoteMajorView();
            }
        }
    };

    /**
     * Detects the change from being alone to having company: with 2 or more entries and a previous
     * count of 1 or fewer, it scans and, unless sharing is shown, switches to the video view. For
     * example, 1 followed by 2 scans and switches, while 3 followed by 4 does nothing. With 0 or 1
     * entries, the local surface fills the window at high resolution on every such update.
     */
    public final void processOnlineAttendee(List<AttendeeInfo> attendeeInfos) {
        if (attendeeInfos == null) {
            HCLog.i(TAG, " processOnlineAttendee: attendeeInfos is null");
            return;
        }
        HCLog.i(TAG, " processOnlineAttendee: " + attendeeInfos.size());

        if (attendeeInfos.size() >= 2) {
            if (videoAttendeeCount <= 1) {
                requestMultiStreamScan();
                if (!isShowDataInFloatWindow) {
                    addSvcView(Constants.ViewType.VIDEO);
                }
            }
        } else {
            SurfaceView localSurfaceView = LocalWindowStrategyFactory.getStrategy().getSurfaceView();
            if (localSurfaceView != null) {
                addViewToContainer(localSurfaceView, remoteVideoLayout);
                RemoteWatchStrategy.startLocalWatch(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
            }
            prepareSingleAttendeeAvatar();
        }
        // The count is stored last, so the comparison above always uses the previous update's
        // value.
        videoAttendeeCount = attendeeInfos.size();
    }

    /**
     * A null list resets the count to 0 and shows the zero-audience panel. The count is stored
     * before handleAudienceWaitState runs, so that check sees the new size. The major view is
     * restored only when audiences are allowed, the conference is not paused, and no share is
     * shown.
     */
    public final void audienceProcessOnlineAttendee(List<AttendeeInfo> attendeeInfos) {
        if (attendeeInfos == null) {
            videoAttendeeCount = 0;
            addZeroView();
            HCLog.i(TAG, " audienceProcessOnlineAttendee: attendeeInfos is null");
            return;
        }
        HCLog.i(TAG, " audienceProcessOnlineAttendee: " + attendeeInfos.toString());
        boolean allowAudienceJoin = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
        boolean isPaused = NativeSDK.getConfStateApi().getConfIsPaused();
        videoAttendeeCount = attendeeInfos.size();
        if (allowAudienceJoin && !isPaused && !isShowDataInFloatWindow) {
            handleAudienceWaitState();
            showRemoteMajorView();
        }
    }

    /**
     * 检查surface状态
     * <ul>
     * <li>如果是远端显示画面与本地画面相同\如果与本地采集画面相同，则直接返回；切换到远端画面</li>
     * <li>移除远端surface，并使用远端surface</li>
     * </ul>
     *
     */
    public void refreshRemoteView() {
        // Acts only when the remote container's first child is a SurfaceView that the render
        // manager treats as local or virtual. If that surface is not the current local strategy's
        // surface, the current one is swapped in; remote surfaces are left alone.
        ViewGroup contain = remoteVideoLayout;
        if (null == contain || !(contain.getChildAt(0) instanceof SurfaceView)) {
            return;
        }

        SurfaceView remoteView = (SurfaceView) contain.getChildAt(0);
        if (VideoRenderManager.getInstance().isLocalOrVirtualView(remoteView)) {
            SurfaceView localVideoView = LocalWindowStrategyFactory.getStrategy().getSurfaceView();
            if (localVideoView == remoteView) {
                return;
            } else {
                addViewToContainer(localVideoView, remoteVideoLayout);
            }
        }
    }

    /**
     * Removes all children from both containers and clears the sharing flag. The listeners stay
     * registered.
     */
    public void clearData() {
        int childCount = remoteVideoLayout.getChildCount();
        if (childCount > 0) {
            remoteVideoLayout.removeAllViews();
        } else {
            HCLog.i(TAG, "no need clearData");
        }
        localVideoLayout.removeAllViews();
        isShowDataInFloatWindow = false;
    }

    /**
     * 添加监听
     */
    public void addListener() {
        // Must be paired with removeListener. EventBus rejects a second registration of the same
        // subscriber, and each SDK callback is removed by passing back the same field instance.
        HCLog.i(TAG, " addListener " + this);
        EventBus.getDefault().register(this);
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(confStateCallback);
        NativeSDK.getConfStateApi().addMajorVideoInfoNotifyCallback(majorVideoInfoCallback);
        NativeSDK.getConfCtrlApi().addConfCtrlNotifyCallback(confCtrlCallback);
        NativeSDK.getConfStateApi().addLocalVideoInfoNotifyCallback(localVideoInfoCallback);
    }

    /**
     * 移除监听
     */
    public void removeListener() {
        // Unregisters everything that addListener registered, using the same callback instances.
        HCLog.i(TAG, " removeListener " + this);
        EventBus.getDefault().unregister(this);
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(confStateCallback);
        NativeSDK.getConfStateApi().removeMajorVideoInfoNotifyCallback(majorVideoInfoCallback);
        NativeSDK.getConfCtrlApi().removeConfCtrlNotifyCallback(confCtrlCallback);
        NativeSDK.getConfStateApi().removeLocalVideoInfoNotifyCallback(localVideoInfoCallback);
    }

    /**
     * Placeholder panels become GONE, while the avatar container and the remote video container
     * become INVISIBLE, so they keep their layout space.
     */
    public final void hideAllViews() {
        if (remoteHalfTimeLayout != null) {
            remoteHalfTimeLayout.setVisibility(GONE);
        }
        if (audienceZeroLayout != null) {
            audienceZeroLayout.setVisibility(GONE);
        }
        if (defaultCameraContainer != null) {
            defaultCameraContainer.setVisibility(INVISIBLE);
        }
        if (remoteVideoLayout != null) {
            remoteVideoLayout.setVisibility(INVISIBLE);
        }
        if (waitBeforeConfLayout != null) {
            waitBeforeConfLayout.setVisibility(GONE);
        }
    }

    /**
     * Every touch is consumed and handed to FloatWindowUtils with the window manager, the
     * host-supplied params and the current view type, so the window can be moved.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        FloatWindowUtils.onTouchMove(this, event, windowManager, layoutParams, currentViewType);
        return true;
    }

    /**
     * Only delegates to the LinearLayout layout pass.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
