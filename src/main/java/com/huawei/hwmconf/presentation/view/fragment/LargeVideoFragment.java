/*
 * A meeting screen that shows a large remote video area, a draggable small window for the local
 * video, avatar placeholders for both sides, a name label and a player for a prepared video. A
 * LargeVideoPresenter receives the lifecycle and tap callbacks, and it drives the screen back
 * through the ConfMainViewCallback methods, which toggle visibility, move avatar views between
 * containers and resize layouts. Views are inflated once and cached in mRootView, so view lookups
 * and listener setup run only on the first onCreateView. mPlayerState and mReplay are shared by
 * the player listener, the visibility hint and the pause/resume pair, so a playing video is paused
 * when the page is hidden or paused and resumed later.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.component.DragRelativeLayout;
import com.huawei.hwmconf.presentation.view.component.VideoAvatarView;
import com.huawei.hwmconf.presentation.view.component.experienceconf.VideoPlayerView;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.DeviceFoldedStateType;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.SelfConstantInfo;

import java.util.Objects;

import unnamed.AppContextHolder;
import unnamed.ClickThrottle;
import unnamed.ConfMainViewCallback;
import unnamed.ConfMediaState;
import unnamed.ConfMeetingView;
import unnamed.ConfUI;
import unnamed.ConfUIState;
import unnamed.ConfUiConfig;
import unnamed.ConfUtils;
import unnamed.HeadPortraitUtil;
import unnamed.LargeVideoPresenter;
import unnamed.PlayerStateEvent;
import unnamed.PopupHelper;
import unnamed.PrivateSdkApi;
import unnamed.SmallViewLayoutHelper;
import app.core.foundation.text.StringUtil;
import unnamed.ThreadManager;
import unnamed.VideoAvatarProvider;
import unnamed.AttendeeNameUtil;
import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view side for the presenter and also as the touch and double-tap listener for the
 * remote video layout.
 */
public class LargeVideoFragment extends BaseFragment implements ConfMainViewCallback,
        GestureDetector.OnDoubleTapListener, View.OnTouchListener {
    public static final String TAG = "LargeVideoFragment";

    /**
     * Cached root view; onCreateView reuses it, so every field assigned in its first-run block
     * keeps its value when the view is created again.
     */
    public View mRootView;
    public FrameLayout mLocalVideoLayout;
    public FrameLayout mRemoteVideoLayout;
    public RelativeLayout mLocalAvatarLayout; // 本端头像容器
    public VideoAvatarView mLocalAvatarView; // 本端头像view
    public RelativeLayout mRemoteAvatarLayout; // 对端头像容器
    public VideoAvatarView mRemoteAvatarView; // 对端头像view
    public DragRelativeLayout mDragLocalVideoLayout;
    public ImageView mMuteStatusIcon;
    public LinearLayout mTextNameWrapper;
    public TextView mTextName;
    public GestureDetector mGestureDetector;
    public LargeVideoPresenter mPresenter;
    public VideoAvatarProvider mCreator;
    public VideoPlayerView mVideoPv;
    public ViewGroup mRemoteContainer;
    /**
     * Pixel margins computed from 28 dp and 58 dp in onCreateView; setCircleMargin picks one of
     * them.
     */
    public int mMarginSmall;
    public int mMarginLarge;

    /**
     * Last known player state, set by the listener and by setUserVisibleHint; releaseVideoIfActive
     * and setTitle decide from it without asking the player.
     */
    public VideoPlayerView.PlayerState mPlayerState;
    /**
     * Copy of the last value given to setUserVisibleHint; resumeVideoIfPaused only plays while it
     * is true.
     */
    public boolean mUserVisibleHint;
    /**
     * Set only by pauseVideoIfPlaying when it actually paused a playing video, so onResume
     * restarts only what onPause stopped; cleared after resuming and on every visibility change.
     */
    public boolean mReplay;

    /**
     * Last position info passed to setPresenter; setSelectedTab applies it again to restore
     * margins, and resetTimer reads its audio flag.
     */
    public ConfMediaState mNamePositionInfo = new ConfMediaState();

    /**
     * Each state change is stored and also posted on the default EventBus, so subscribers
     * elsewhere see the same state this fragment keeps.
     */
    public VideoPlayerView.VideoPlayerStateListener mPlayerStateListener =
            new VideoPlayerView.VideoPlayerStateListener() {
                @Override
                public void onStateChanged(VideoPlayerView.PlayerState state) {
                    mPlayerState = state;
                    EventBus.getDefault().post(new PlayerStateEvent(state));
                }

                @Override
                public void onMenuClicked(VideoPlayerView.PlayerMenuType menu) {
                    // The pause menu sets the shared recording flag and the play menu clears it;
                    // setUserVisibleHint reads it, so a video the user paused is not started again
                    // when the page becomes visible.
                    if (menu == VideoPlayerView.PlayerMenuType.MENU_PAUSE) {
                        ConfUIState.getInstance().setRecording(true);
                    } else if (menu == VideoPlayerView.PlayerMenuType.MENU_PLAY) {
                        ConfUIState.getInstance().setRecording(false);
                    }
                }

                @Override
                public void onPlayFinished() {
                    ThreadManager.getInstance().reportEvent("ut_event_experience_conf_video_play_finished", null);
                }

                @Override
                public void onError2(int errorType, int extra, String videoId) {
                    ThreadManager.getInstance().reportEvent("ut_event_experience_conf_video_play_failed", null, videoId);
                }
            };

    public LargeVideoFragment() {
        HCLog.info(TAG, " new LargeVideoFragment " + this);
    }

    /**
     * Only runs when a presenter exists; when ClickThrottle reports a repeat within 1000 ms, the
     * click is dropped before it reaches the presenter.
     */
    private void handleLocalVideoClick() {
        if (mPresenter != null) {
            if (ClickThrottle.isRepeatWithin(1000)) {
                HCLog.info(TAG, " onLocalVideoClick isFastClick");
                return;
            }

            mPresenter.onLocalVideoClick();
        }
    }

    /**
     * Creates the presenter before the fragment is attached, so onCreate can already pass the
     * saved state to loadDimens; an instance made only through the constructor gets its presenter
     * later in onCreateView.
     */
    public static LargeVideoFragment newInstance() {
        LargeVideoFragment fragment = new LargeVideoFragment();
        fragment.createPresenter();
        return fragment;
    }

    @Override
    public void hideAllMenus() {
        // Stops playback, rewinds, then hides the player view.
        mVideoPv.stop();
        mVideoPv.resetPlayPosition();
        mVideoPv.setVisibility(View.GONE);
        HCLog.info(TAG, "resetPlayVideo");
    }

    @Override
    public void showMainView() {
        // Both containers must have an ImageView as child index 2; if either is missing, the
        // method returns before anything is removed, so no circle is lost halfway.
        View remoteView = mRemoteContainer.getChildAt(2);
        if (!(remoteView instanceof ImageView)) {
            HCLog.warn(TAG, "switchCircles remote circle is not ImageView\uff0c so return");
            return;
        }
        ViewGroup remoteLayout = (ViewGroup) mDragLocalVideoLayout.getChildAt(0);
        View localView = remoteLayout.getChildAt(2);
        if (!(localView instanceof ImageView)) {
            HCLog.warn(TAG, "switchCircles local circle is not ImageView\uff0c so return");
            return;
        }

        // Both circles are removed before either is added, because a view must have no parent
        // before addView; addView appends, so each circle becomes the last child of its new
        // container.
        mRemoteContainer.removeView(remoteView);
        remoteLayout.removeView(localView);
        mRemoteContainer.addView(localView);
        remoteLayout.addView(remoteView);
        // The circle moved into the small window gets the 28 dp margin, and the one moved into the
        // large container gets 58 dp.
        setCircleMargin(remoteView, true);
        setCircleMargin(localView, false);
        HCLog.info(TAG, "switchCircles end");
    }

    @Override
    public void setDisplayName(String name) {
        // The tag holds the last name applied, so the same name again skips setText and the tip
        // rebind; a null name while the tag is still null also does nothing.
        if (mTextName != null && !Objects.equals(name, mTextName.getTag())) {
            mTextName.setText(name);
            mTextName.setTag(name);
            PopupHelper.bindTip(mTextName, name);
        }
    }

    @Override
    public void updateSharingState(String path, boolean isShow) {
        // With isShow the path is prepared as a URL; otherwise it is prepared from position 0. The
        // player is shown in both cases.
        if (isShow) {
            mVideoPv.prepareUrl(path);
        } else {
            mVideoPv.prepareFrom(path, 0);
        }
        mVideoPv.setVisibility(View.VISIBLE);
        HCLog.info(TAG, "prepareVideo " + StringUtil.formatForLog(path));
    }

    @Override
    public void setVideoCount(int visibility) {
        if (mRemoteAvatarLayout != null) {
            HCLog.info(TAG, "setRemoteAvatarVisibility:" + visibility);
            mRemoteAvatarLayout.setVisibility(visibility);
        }
    }

    @Override
    public void refreshAttendeeStatus(boolean isMuted, boolean isVideoParticipants, AttendeeInfo attendeeInfo) {
        if (mRemoteAvatarView != null) {
            HeadPortraitUtil.setAvatar(mRemoteAvatarView.getAvatarImageView(), isMuted, isVideoParticipants,
                    attendeeInfo);
        }
    }

    @Override
    public void setPageIndex(int visibility) {
        if (mLocalAvatarLayout != null) {
            HCLog.info(TAG, "setLocalAvatarVisibility:" + visibility);
            mLocalAvatarLayout.setVisibility(visibility);
        }
    }

    @Override
    public void showToast(String name) {
        if (mRemoteAvatarView != null) {
            mRemoteAvatarView.setName(name);
        }
    }

    @Override
    public void dismissDialog() {
        HCLog.info(TAG, "addRemoteAvatarInSmallWindow");
        if (mRemoteAvatarView != null) {
            mRemoteAvatarView.attachToParent(mLocalAvatarLayout);
        }
    }

    @Override
    public void setAudioState(String path, boolean isShow) {
        // Same split as updateSharingState, but playback starts at once.
        if (isShow) {
            mVideoPv.playUrl(path);
        } else {
            mVideoPv.playFrom(path, 0);
        }
        mVideoPv.setVisibility(View.VISIBLE);
        HCLog.info(TAG, "playVideo " + StringUtil.formatForLog(path));
    }

    @Override
    public void refreshLayout() {
        // Uses the major video user; when that attendee is not found the title stays empty and the
        // remote avatar is drawn from a null attendee, as muted and without video. setMuted(true)
        // then refreshes the local avatar.
        int videoId = NativeSDK.getConfStateApi().getMajorVideoUserId();
        AttendeeInfo attendeeInfo = NativeSDK.getConfStateApi().getAttendeeByUserId(videoId);
        String videoTitle = "";
        if (attendeeInfo != null) {
            videoTitle = AttendeeNameUtil.getDisplayName(attendeeInfo);
        }
        refreshAttendeeStatus(true, false, attendeeInfo);
        showToast(videoTitle);
        setMuted(true);
    }

    @Override
    public void onPageSelected() {
        // The small window is hidden when the config flag is invalid or fewer than two video
        // attendees exist; for example, one video attendee gives GONE. Missing size info counts as
        // 0.
        AttendeeSizeInfo attendeeSizeInfo = NativeSDK.getConfStateApi().getConfAttendeeSize();
        int videoAttendeeSize = attendeeSizeInfo == null ? 0 : attendeeSizeInfo.getVideoAttendeeSize();
        setMode((!ConfUiConfig.getInstance().isConfigValid() || videoAttendeeSize < 2)
                ? View.GONE : View.VISIBLE);
        if (mPresenter != null) {
            mPresenter.refreshLayoutIfNeeded();
        }
    }

    @Override
    public void startMultiStreamScanRequest() {
        HCLog.info(TAG, " startMultiStreamScanRequest ");
        if (mPresenter != null) {
            mPresenter.startGeneralWatch();
        }
    }

    @Override
    public void setPresenter(ConfMediaState positionInfo) {
        // The position info is stored before the isAdded check. A call made before the views exist
        // is then applied later, when setSelectedTab calls this again.
        this.mNamePositionInfo = positionInfo;
        if (!isAdded()) {
            HCLog.warn(TAG, "[updateNamePosition] fragment not added");
            return;
        }

        // Views are not created yet; the stored info is applied when setSelectedTab runs.
        if (mTextNameWrapper == null || mTextName == null) {
            return;
        }

        // The wrapper's layout params must be MarginLayoutParams, or this cast throws.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mTextNameWrapper.getLayoutParams();

        // Four bottom margins follow from the two flags: both set gives 82 dp, audio only 52 dp,
        // video only 38 dp and neither 8 dp.
        if (positionInfo.getAudioEnabled()) {
            lp.bottomMargin = positionInfo.getVideoEnabled()
                    ? getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_82)
                    : getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_52);
        } else {
            lp.bottomMargin = positionInfo.getVideoEnabled()
                    ? getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_38)
                    : getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_8);
        }
        mTextNameWrapper.setLayoutParams(lp);
    }

    @Override
    public boolean isLandscape() {
        // Reports whether the drag layout has finished dragging, and false before the layout
        // exists.
        if (mDragLocalVideoLayout == null) {
            return false;
        }
        return mDragLocalVideoLayout.isDragFinished();
    }

    @Override
    public Fragment getHostFragment() {
        // The host activity, when present, must implement ConfMeetingView or the cast throws.
        if (getHostActivity() != null) {
            return ((ConfMeetingView) getHostActivity()).getCurrentFragment();
        }
        return null;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        return false;
    }

    /**
     * The presenter is dropped first, so later lifecycle callbacks stop reaching it until
     * onCreateView or createPresenter sets a new one.
     */
    public void clearVideoViews() {
        mPresenter = null;
        if (mLocalVideoLayout != null) {
            mLocalVideoLayout.removeAllViews();
        }
        if (mRemoteVideoLayout != null) {
            mRemoteVideoLayout.removeAllViews();
        }
    }

    public final void initDragLayout() {
        // Clicks on the small window go through the 1000 ms throttle; double taps on the remote
        // view do not.
        mDragLocalVideoLayout.setClickListener(this::handleLocalVideoClick);
        mDragLocalVideoLayout.setDragCallback(new DragRelativeLayout.DragCallback() {
            @Override
            public void onDragStateChanged(boolean isDragging) {
                FragmentActivity activity = getHostActivity();

                if (activity instanceof InMeetingActivity) {
                    ((InMeetingActivity) activity).onSmallViewDragStateChanged(isDragging);
                }
            }

            @Override
            public void onDragToBottom() {
                ThreadManager.getInstance().reportEvent("ut_event_close_pip_window", "Video");
                // Clearing the flag keeps onPageSelected from showing the small window
                // again until something sets the flag back to valid.
                ConfUiConfig.getInstance().setConfigValid(false);
                // After clearing the flag, the presenter switches to general watching, the small
                // window is hidden and a centered hint shows for 2000 ms.
                startMultiStreamScanRequest();
                setMode(View.GONE);

                FragmentActivity activity = getHostActivity();
                if (activity instanceof InMeetingActivity) {
                    ((InMeetingActivity) activity).showToast(
                            AppContextHolder.getContext()
                                    .getString(R.string.hwmconf_tips_move_small_screen),
                            2000, Gravity.CENTER);
                }
            }
        });
        // Paired with removeLayoutListener in onDestroy.
        mDragLocalVideoLayout.addLayoutListener();
    }

    public final boolean isRemoteAvatarVisible() {
        return mRemoteAvatarLayout != null && mRemoteAvatarLayout.getVisibility() == View.VISIBLE;
    }

    public void pauseVideoIfPlaying() {
        // mReplay is set only when a playing video was actually paused here.
        if (mVideoPv.getPlayState() == VideoPlayerView.PlayerState.STATE_PLAYING) {
            mVideoPv.pause();
            mReplay = true;
        }
    }

    @Override
    public void onEnterFullScreen() {
        // Empties both video containers, and with them any video surfaces they held.
        HCLog.info(TAG, " enter remove surfaceview ");
        if (mLocalVideoLayout != null) {
            mLocalVideoLayout.removeAllViews();
        }

        if (mRemoteVideoLayout != null) {
            mRemoteVideoLayout.removeAllViews();
        }
    }

    /**
     * 恢复播放视频
     */
    public void resumeVideoIfPaused() {
        // Both conditions are needed: the page must be visible and this fragment must have paused
        // the video itself.
        if (mUserVisibleHint && mReplay) {
            mVideoPv.play();
            mReplay = false;
        }
    }

    @Override
    public void onExitFullScreen() {
        HCLog.info(TAG, "addRemoteAvatarInLargeWindow");
        // Moves the remote avatar back into its own large-window container.
        if (mRemoteAvatarView != null) {
            mRemoteAvatarView.attachToParent(mRemoteAvatarLayout);
        }
    }

    public final void setCircleMargin(View view, boolean small) {
        // small picks the 28 dp margin; otherwise 58 dp.
        LayoutUtil.setMargin(view, small ? mMarginSmall : mMarginLarge);
    }

    public final void releaseVideoIfActive() {
        // Stops the player only in a state where it holds media (preparing, playing or paused),
        // judged from the last known state.
        if (mPlayerState == VideoPlayerView.PlayerState.STATE_PREPARING
                || mPlayerState == VideoPlayerView.PlayerState.STATE_PLAYING
                || mPlayerState == VideoPlayerView.PlayerState.STATE_PAUSE) {
            mVideoPv.stop();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mPresenter != null) {
            mPresenter.onActivityCreated(savedInstanceState);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HCLog.info(TAG, " onConfigurationChanged orientation: " + newConfig.orientation);
        if (mPresenter != null) {
            mPresenter.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HCLog.info(TAG, " onCreate start " + this);
        super.onCreate(savedInstanceState);

        // mCreator must exist before onCreateView, which uses it to build both avatar views; its
        // layout param methods act on the drag layout and do nothing or return null before that
        // layout exists.
        mCreator = new VideoAvatarProvider() {
            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                if (mDragLocalVideoLayout != null) {
                    return mDragLocalVideoLayout.getLayoutParams();
                }
                return null;
            }

            @Override
            public void setLayoutParams(ViewGroup.LayoutParams params) {
                if (mDragLocalVideoLayout != null) {
                    mDragLocalVideoLayout.setLayoutParams(params);
                }
            }

            @Override
            public VideoAvatarView createAvatarView(Context context, RelativeLayout container, int id) {
                // With no context no avatar is made and the field stays null; the methods that use
                // the avatar views check for null.
                if (context == null) {
                    return null;
                }

                VideoAvatarView avatarView = new VideoAvatarView(context);
                avatarView.setViewId(id);
                avatarView.attachToParent(container);
                return avatarView;
            }
        };

        if (mPresenter != null) {
            mPresenter.loadDimens(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HCLog.info(TAG, " onCreateView start ");
        // Clears any fixed orientation requested before.
        setOrientation2(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // Lookups and setup run only on the first call; later calls reuse the cached views.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.hwmconf_fragment_large_video_layout, container, false);
            // 播放容器
            mVideoPv = mRootView.findViewById(R.id.video_player_view);
            mVideoPv.setCustomAspectRatio(1.8213333f);
            int defaultBackgroundDrawableId = ConfUI.getInstance().getExperienceConfVideoBackgroundRes();
            HCLog.info(TAG, "getExperienceConfVideoBackgroundRes " + defaultBackgroundDrawableId);
            mVideoPv.setBackgroundImg(defaultBackgroundDrawableId);
            mVideoPv.setVideoCoverResId(R.drawable.hwmconf_play_cover_img);
            mVideoPv.setVideoPlayerStateListener(mPlayerStateListener);

            mLocalVideoLayout = mRootView.findViewById(R.id.video_local_view);
            mDragLocalVideoLayout = mRootView.findViewById(R.id.video_local_view_layout);
            initDragLayout();
            mLocalAvatarLayout = mRootView.findViewById(R.id.video_local_view_camera);
            mLocalAvatarView = mCreator.createAvatarView(getHostActivity(), mLocalAvatarLayout,
                    R.id.hwmconf_large_video_local_image);
            mRemoteVideoLayout = mRootView.findViewById(R.id.video_remote_view);
            mRemoteAvatarLayout = mRootView.findViewById(R.id.large_default_camera);
            mRemoteAvatarView = mCreator.createAvatarView(getHostActivity(), mRemoteAvatarLayout,
                    R.id.hwmconf_large_video_remote_image);
            mMuteStatusIcon = mRootView.findViewById(R.id.conf_mute_status);

            mTextName = mRootView.findViewById(R.id.text_name);
            // The name label may use at most two thirds of the window width; for a width of 1080
            // px that gives 720 px.
            mTextName.setMaxWidth(LayoutUtil.getWindowWidth(getContext()) * 2 / 3);
            mTextNameWrapper = mRootView.findViewById(R.id.text_name_wrapper);
            // Hides the label at first and applies the stored name margins.
            setSelectedTab(View.GONE);

            // The plain SimpleOnGestureListener handles nothing itself; only the double-tap
            // listener set next receives taps.
            mGestureDetector = new GestureDetector(getHostActivity(),
                    new GestureDetector.SimpleOnGestureListener());
            mGestureDetector.setOnDoubleTapListener(this);
            mRemoteVideoLayout.setOnTouchListener(this);

            mMarginSmall = LayoutUtil.dpToPx(getContext(), 28.0f);
            mMarginLarge = LayoutUtil.dpToPx(getContext(), 58.0f);
            mRemoteContainer = mRootView.findViewById(R.id.remote_container);
        }
        // Runs on every call, so the presenter layout and the folded state follow the current
        // orientation.
        int orientation = LayoutUtil.getScreenOrientation(getHostActivity());
        HCLog.info(TAG, "orientation: " + orientation);
        // Covers an instance made without newInstance and one whose presenter was cleared by
        // clearVideoViews.
        if (mPresenter == null) {
            createPresenter();
        }
        if (mPresenter != null) {
            // Portrait gives layout mode 1 and the unfolded state; any other orientation gives
            // mode 2 and the parallel horizon state.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                mPresenter.updateLayoutParams(1);
                PrivateSdkApi.getDeviceMgrApi().setDeviceFoldedState(DeviceFoldedStateType.DEVICE_FOLDED_STATE_UNFOLDED);
            } else {
                mPresenter.updateLayoutParams(2);
                PrivateSdkApi.getDeviceMgrApi()
                        .setDeviceFoldedState(DeviceFoldedStateType.DEVICE_FOLDED_STATE_PARALLEL_HORIZON);
            }
            // Called after the layout mode is set, so the presenter sees the final layout.
            mPresenter.onCreateViewDone();
        }
        return mRootView;
    }

    @Override
    public void onDestroy() {
        HCLog.info(TAG, " enter onDestroy " + this);
        super.onDestroy();
        // Player, layout listener and presenter are released on destroy, not on destroyView, since
        // the cached views outlive the view lifecycle.
        releaseVideoIfActive();
        if (mDragLocalVideoLayout != null) {
            mDragLocalVideoLayout.removeLayoutListener();
        }
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    @Override
    public void onDestroyView() {
        HCLog.info(TAG, " enter onDestroyView " + this);
        super.onDestroyView();
        // Only the presenter is told; the cached views are kept for the next onCreateView.
        if (mPresenter != null) {
            mPresenter.onDestroyView();
        }
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // A double tap does the same as a click on the small window, but without the throttle.
        HCLog.info(TAG, " double tap change largeModeStatus ");
        if (mPresenter != null) {
            mPresenter.onLocalVideoClick();
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause and onResume form a pair through mReplay.
        pauseVideoIfPlaying();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeVideoIfPaused();
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (mPresenter != null) {
            mPresenter.onSingleTapConfirmed();
        }
        return true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The presenter's onPause is called from onStop, not from onPause.
        if (mPresenter != null) {
            mPresenter.onPause();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Every touch is passed to the detector, and true is returned so the remote layout
        // consumes all events.
        if (mGestureDetector != null) {
            mGestureDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public void setSelectedTab(int visibility) {
        if (mTextName == null) {
            return;
        }
        if (mTextNameWrapper == null) {
            return;
        }
        // The wrapper follows the argument, but the name text stays hidden while the remote avatar
        // is visible, whatever the argument is.
        mTextNameWrapper.setVisibility(visibility);
        if (isRemoteAvatarVisible()) {
            mTextName.setVisibility(View.GONE);
        } else {
            mTextName.setVisibility(visibility);
        }
        setPresenter(mNamePositionInfo); // 重新刷新 margin
        // Subtitles are refreshed after the name area changes so they can adjust to it.
        if (getHostActivity() instanceof InMeetingActivity) {
            ((InMeetingActivity) getHostActivity()).refreshSubtitles();
        }
    }

    @Override
    public void clearSelection() {
        // Acts only for an experience meeting that has an experience video: a playing video is
        // stopped, the host shows its player tip and the player is hidden.
        ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        ConfBaseInfo warpMeetingInfo = PrivateSdkApi.getConfMgrApi().getConfBaseInfo(confBaseInfo.getConfId());
        if (warpMeetingInfo.getIsExperienceConf() && ConfUtils.hasExperienceVideo(warpMeetingInfo)) {
            if (mVideoPv.getPlayState() == VideoPlayerView.PlayerState.STATE_PLAYING) {
                mVideoPv.stop();
            }
            if (getHostActivity() != null && getHostActivity() instanceof InMeetingActivity) {
                ((InMeetingActivity) getHostActivity()).setVideoPlayerTipVisibility(View.VISIBLE);
            }

            mVideoPv.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideControls() {
        HCLog.info(TAG, "addLocalAvatarInLargeWindow");
        if (mLocalAvatarView != null) {
            mLocalAvatarView.attachToParent(mRemoteAvatarLayout);
        }
    }

    @Override
    public void setMode(int visibility) {
        // Applies the same visibility to the small window and to the first child of the local
        // video layout, the video view itself.
        if (mDragLocalVideoLayout != null) {
            HCLog.info(TAG, "setLocalVideoVisibility: " + visibility + " (0: VISIBLE 8: GONE) ");
            mDragLocalVideoLayout.setVisibility(visibility);
        }

        if (mLocalVideoLayout != null) {
            View videoView = mLocalVideoLayout.getChildAt(0);
            if (videoView != null) {
                HCLog.info(TAG, "set surfaceView Visibility: " + visibility + " (0: VISIBLE 8: GONE) ");
                videoView.setVisibility(visibility);
            }
        }
    }

    @Override
    public void resetTimer() {
        // Only when the small window is visible; the listener removes itself on the first layout
        // pass, so the move happens once, after the next layout.
        if (mDragLocalVideoLayout != null
                && mDragLocalVideoLayout.getVisibility() == View.VISIBLE) {
            mDragLocalVideoLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            mDragLocalVideoLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // The position depends on the stored audio flag; index 0 and index 1
                            // are passed to moveTo as the two coordinates.
                            int[] startPos =
                                    SmallViewLayoutHelper.calculateSmallViewPosition(mDragLocalVideoLayout,
                                            mNamePositionInfo.getAudioEnabled());
                            mDragLocalVideoLayout.moveTo(startPos[0], startPos[1]);
                        }
                    });
        }
    }

    @Override
    public void setFocusIndex(int visibility) {
        // Toggles the mute status icon; ignored before the views exist.
        if (mMuteStatusIcon != null) {
            mMuteStatusIcon.setVisibility(visibility);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        HCLog.info(TAG, " setUserVisibleHint isVisibleToUser: " + isVisibleToUser);
        // The hint is stored before anything else so resumeVideoIfPaused sees the new value.
        this.mUserVisibleHint = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        if (mPresenter != null) {
            mPresenter.onVisibilityChanged(isVisibleToUser);
        }
        if (mVideoPv != null) {
            // Any pending replay from onPause is dropped, and the state is read again from the
            // player because the stored one may be stale.
            mReplay = false;
            mPlayerState = mVideoPv.getPlayState();
            if (!isVisibleToUser && mPlayerState == VideoPlayerView.PlayerState.STATE_PLAYING) {
                mVideoPv.pause();
            }
            if (isVisibleToUser) {
                // Example: the user taps pause (recording flag set), leaves the page and comes
                // back; the state is PAUSE, but the flag keeps it paused. A paused or stopped
                // video without the flag starts again.
                if ((mPlayerState == VideoPlayerView.PlayerState.STATE_PAUSE
                        || mPlayerState == VideoPlayerView.PlayerState.STATE_STOP)
                        && !ConfUIState.getInstance().isRecording()) {
                    mVideoPv.play();
                }
            }
        }
    }

    @Override
    public void showControls() {
        HCLog.info(TAG, "addLocalAvatarInSmallWindow");
        if (mLocalAvatarView != null) {
            // Moves the local avatar back into the small window's container.
            mLocalAvatarView.attachToParent(mLocalAvatarLayout);
        }
    }

    @Override
    public void setStatusText(String name) {
        if (mLocalAvatarView != null) {
            mLocalAvatarView.setName(name);
        }
    }

    @Override
    public void setMuted(boolean isMuted) {
        // Without self info the user id is 0; the label becomes the display name, a space and the
        // fixed "me" text, or only the space and that text when no name is found.
        SelfConstantInfo selfConstantInfo = NativeSDK.getConfStateApi().getSelfConstantInfo();
        int userId = selfConstantInfo != null ? selfConstantInfo.getUserId() : 0;
        AttendeeInfo attendeeInfo = NativeSDK.getConfStateApi().getAttendeeByUserId(userId);
        String username = "";
        if (attendeeInfo != null) {
            username = AttendeeNameUtil.getDisplayName(attendeeInfo);
        }
        setStatusText(!TextUtils.isEmpty(username)
                ? username + " " + AppContextHolder.getContext().getString(R.string.hwmconf_me_fixed)
                : " " + AppContextHolder.getContext().getString(R.string.hwmconf_me_fixed));
        if (mLocalAvatarView != null) {
            // The local avatar is always drawn without video.
            HeadPortraitUtil.setAvatar(mLocalAvatarView.getAvatarImageView(), isMuted, false, attendeeInfo);
        }
    }

    @Override
    public void setTitle(String url) {
        // Switches the source only during playback: stops, then plays the new url from position 0;
        // in any other state the call does nothing.
        if (mPlayerState == VideoPlayerView.PlayerState.STATE_PLAYING) {
            mVideoPv.stop();
            mVideoPv.playFrom(url, 0);
        }
    }

    @Override
    public ViewGroup getParentContainer() {
        return mLocalVideoLayout;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams2() {
        // Returns the drag layout's params through mCreator, or null before the drag layout
        // exists.
        return mCreator.getLayoutParams();
    }

    @Override
    public ViewGroup getVideoContainer() {
        return mRemoteVideoLayout;
    }

    @Override
    public void setLayoutParams2(ViewGroup.LayoutParams params) {
        // Applied to the drag layout through mCreator; ignored before it exists.
        mCreator.setLayoutParams(params);
    }

    public void createPresenter() {
        // Replaces any presenter held before without destroying it.
        mPresenter = new LargeVideoPresenter(this);
    }
}
