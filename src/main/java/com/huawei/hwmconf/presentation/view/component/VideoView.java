/*
 * Shows one conference participant's tile: a video surface area, an avatar area holding a
 * VideoAvatarView, a name label with a status icon, and a rotating loading ring. The constructor
 * inflates the layout and then looks up children, so every later method works on views found
 * there. Participant state is read from NativeSDK's conference state API by userId, which starts
 * at -1 and is set through setUserId. The stream type decides whether the avatar or the plain
 * label is shown, and each name, status or avatar change recomputes whether the status bar is
 * visible. Touches on the video area feed a GestureDetector: a single tap dispatches one message,
 * and a double tap dispatches another carrying the user id.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.StreamType;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.NameInfo;
import com.huawei.hwmsdk.model.result.SelfConstantInfo;

import java.util.TimerTask;

import unnamed.AppContextHolder;
import unnamed.AttendeeNameUtil;
import unnamed.CircleTimer;
import unnamed.ConfAttendeeEntity;
import unnamed.ConfMessageDispatcher;
import unnamed.DensityUtil;
import unnamed.HeadPortraitUtil;
import unnamed.IntOffset;
import unnamed.MainThreadExecutor;
import unnamed.PopupHelper;
import unnamed.RouterUtil;

public class VideoView extends RelativeLayout implements
        View.OnTouchListener, GestureDetector.OnDoubleTapListener {
    public static final String logTag = "VideoView";

    public ImageView statusImg;
    public TextView nameTextView;
    public RelativeLayout statusContainer;
    public RelativeLayout videoContainer;
    public RelativeLayout avatarContainer;
    public VideoAvatarView avatarView;
    public ImageView processCircleImg;

    /**
     * -1 means no participant: double taps are ignored, and initSelfAvatar only matches the local
     * user's real id.
     */
    public int userId = -1;
    /**
     * lastName holds the raw name last accepted, without the "me" suffix, to skip repeats;
     * displayName is the text actually shown.
     */
    public String lastName = "";
    public String displayName = "";
    public GestureDetector gestureDetector;
    public CircleTimer processCircleTimer = null;
    public ObjectAnimator processCircleAnimator = null;

    public Drawable muteDrawable;
    public Drawable handUpDrawable;

    public View foregroundView;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int style) {
        this(context, attrs, style, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int style, int defaultStyle) {
        // Inflation must come first because every lookup that follows reads the inflated children;
        // initTouchListeners uses videoContainer without a null check.
        super(context, attrs, style, defaultStyle);
        inflateLayout(context);
        initTouchListeners();
        findAvatarContainer();
        findProcessCircleImg();
        findStatusViews();
    }

    public void addAvatarView(VideoAvatarView view) {
        if (avatarContainer == null || view == null) {
            HCLog.error(logTag, " addAvatarView mAvatarContainerLayout or videoAvatarView is null ");
            return;
        }

        avatarView = view;
        // Attachment is posted, so the avatar may not be in its container yet when initSelfAvatar
        // runs; its name and image views already exist, so setting them still works.
        avatarView.attachToParent(avatarContainer);
        initSelfAvatar();
    }

    /**
     * 向视频区域添加视频
     *
     * @param surfaceView 添加视频控件
     * @param isSelf      是否自身视图
     */
    public void addSurfaceView(SurfaceView surfaceView, boolean isSelf) {
        // Only the first child is compared; the same surface already in place is not re-added.
        if (videoContainer != null && videoContainer.getChildAt(0) == surfaceView) {
            HCLog.info(logTag, " surfaceview is already added. ");
            return;
        }
        LayoutUtil.showViewInGroup(surfaceView, videoContainer);
        if (isSelf) {
            LayoutUtil.setSurfaceOutlineRound(surfaceView, false);
        }
    }

    public final void inflateLayout(Context context) {
        inflate(context, R.layout.hwmconf_video_layout, this);
        foregroundView = findViewById(R.id.hwmconf_view_foreground);
    }

    public final void initSelfAvatar() {
        SelfConstantInfo selfConstantInfo = NativeSDK.getConfStateApi().getSelfConstantInfo();
        // Applies only when this tile's userId is the local participant's; other tiles are left
        // unchanged here.
        if (selfConstantInfo == null || selfConstantInfo.getUserId() != userId) {
            return;
        }

        HCLog.debug(logTag, "initSelfAvatar found my info");
        StreamType streamType = NativeSDK.getConfStateApi().getVideoStreamTypeByUserId(userId, false);
        boolean isMuted = NativeSDK.getConfStateApi().getVideoIsMuteByUserId(userId, false);
        boolean isHandup = NativeSDK.getConfStateApi().getVideoIsHandupByUserId(userId, false);
        NameInfo name = NativeSDK.getConfStateApi().getVideoNameByUserId(userId, false);
        // Missing name info yields an empty name rather than a null.
        String accountName = name == null ? "" : AttendeeNameUtil.pickName(name.getName(), name.getAliasCN(), name.getAliasEN(), null);
        HCLog.info(logTag, " streamType " + streamType.getValue() + " isMute " + isMuted + " isHandsUp "
                + isHandup + " name: " + RouterUtil.resolveKeyC(accountName));
        // isSelf true appends the localized "me" suffix.
        setDisplayName(accountName, true);
        updateStatusImage(isHandup, isMuted);
        updateAvatarForStreamType(streamType);
    }

    public final void findAvatarContainer() {
        avatarContainer = (RelativeLayout) findViewById(R.id.avatar_contain_layout);
    }

    public final void findProcessCircleImg() {
        processCircleImg = (ImageView) findViewById(R.id.decode_process_img);
    }

    public final void findStatusViews() {
        statusContainer = (RelativeLayout) findViewById(R.id.status_contain_layout);
        nameTextView = (TextView) findViewById(R.id.name_tv);
        statusImg = (ImageView) findViewById(R.id.status_img);

        muteDrawable = getResources().getDrawable(R.drawable.hwmconf_vector_drawable_mute);
        handUpDrawable = getResources().getDrawable(R.drawable.hwmconf_vector_drawable_hand_up);
        if (muteDrawable != null) {
            muteDrawable
                    .setBounds(0, 0, muteDrawable.getIntrinsicWidth(), muteDrawable.getIntrinsicHeight());
        }
        if (handUpDrawable != null) {
            handUpDrawable
                    .setBounds(0, 0, handUpDrawable.getIntrinsicWidth(), handUpDrawable.getIntrinsicHeight());
        }
    }

    public final void initTouchListeners() {
        videoContainer = (RelativeLayout) findViewById(R.id.video_container_layout);
        videoContainer.setOnTouchListener(this);

        // SimpleOnGestureListener supplies no-op callbacks, and the double-tap listener is set
        // separately so taps reach this view's onSingleTapConfirmed and onDoubleTap.
        gestureDetector = new GestureDetector(AppContextHolder.getAppContext(),
                new GestureDetector.SimpleOnGestureListener());

        gestureDetector.setOnDoubleTapListener(this);
    }

    /**
     * When the avatar shows, the label is hidden because the avatar view carries the name;
     * INVISIBLE or GONE brings the label back.
     */
    private void setAvatarContainerLayoutVisibility(int visibility) {
        if (avatarContainer != null) {
            avatarContainer.setVisibility(visibility);
        }

        if (nameTextView != null) {
            if (visibility == View.VISIBLE) {
                nameTextView.setVisibility(View.GONE);
            } else {
                nameTextView.setVisibility(View.VISIBLE);
            }
        }

        updateStatusContainerVisibility();
    }

    public void updateNameWidth() {
        if (nameTextView != null) {
            // Max width is a third of the window minus 20 dp: a 1080 px window at density 3 gives
            // 360 - 60 = 300 px. The name is set again afterwards.
            nameTextView.setMaxWidth(LayoutUtil.getWindowWidth(getContext()) / 3 - DensityUtil.dpToPx(20.0F));
            setName(displayName);
        }
    }

    private void setName(String name) {
        if (nameTextView != null) {
            nameTextView.setText(name);
            PopupHelper.bindText(nameTextView, name);
        }

        if (avatarView != null) {
            avatarView.setName(name);
        }
    }

    public void removeAllVideoViews() {
        if (videoContainer != null) {
            videoContainer.removeAllViews();
        }
    }

    /**
     * The first flag is the hand-up state, as passed by initSelfAvatar. With both flags true the
     * hand-up icon wins; with neither, the icon is cleared and the status bar may hide.
     */
    public void updateStatusImage(boolean high, boolean mute) {
        Drawable drawable = null;
        // 举手图标比静音图标优先级高。
        if (high) {
            drawable = handUpDrawable;
        } else if (mute) {
            drawable = muteDrawable;
        }
        setStatusImg(drawable);
        updateStatusContainerVisibility();
    }

    public void setNameDrawable(int role) {
        if (nameTextView != null) {
            // Cleared first so a role without an icon never keeps a stale one.
            nameTextView.setCompoundDrawables(null, null, null, null);
        }

        // Only roles 0 to 2 try to load an icon.
        if (role > 2) {
            return;
        }

        Drawable drawable = ConfAttendeeEntity.loadIcon(role);
        if (drawable == null) {
            return;
        }

        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        if (nameTextView != null) {
            nameTextView.setCompoundDrawables(drawable, null, null, null);
        }
    }

    public void setDisplayName(String name, boolean isSelf) {
        if (name == null) {
            return;
        }
        // Compared against the raw name before any suffix, so the same name with a different
        // isSelf is ignored.
        if (name.equals(lastName)) {
            return;
        }
        lastName = name;
        if (isSelf) {
            String fixedMe = AppContextHolder.getApplication().getString(R.string.hwmconf_me_fixed);
            name = name + " " + fixedMe;
        }
        // The name is stored before setName so updateNameWidth can reapply it later.
        displayName = name;
        setName(displayName);
        updateStatusContainerVisibility();
    }

    public void setUserId(int userId) {
        HCLog.info(logTag, " userId: " + userId);
        this.userId = userId;
    }

    public void setProcessCircleEnabled(boolean enable) {
        if (enable) {
            startProcessCircleTimer();
        } else {
            stopProcessCircleTimer();
            setProcessCircleImg(false);
        }
    }

    public void setForegroundSelected(boolean selected) {
        if (foregroundView != null) {
            // Activated is always set true; only the selected state follows the argument.
            foregroundView.setActivated(true);
            if (selected) {
                foregroundView.setSelected(true);
            } else {
                foregroundView.setSelected(false);
            }
        }
    }

    public void updateAvatarForStreamType(StreamType streamType) {
        // Picture stream types show the avatar, with audioEnabled true only for the audio-picture
        // type. Every other type makes the avatar INVISIBLE, which counts as not visible, so the
        // label returns.
        if (streamType == StreamType.STREAM_TYPE_PICTURE || streamType == StreamType.STREAM_TYPE_AUDIO_PICTURE) {
            AttendeeInfo attendeeInfo = NativeSDK.getConfStateApi().getAttendeeByUserId(userId);
            boolean audioEnabled = streamType == StreamType.STREAM_TYPE_AUDIO_PICTURE;
            setAvatarContainerLayoutVisibility(View.VISIBLE);
            if (avatarView != null) {
                HeadPortraitUtil.setAvatar(avatarView.getAvatarImageView(), false, audioEnabled, attendeeInfo);
            }
        } else {
            setAvatarContainerLayoutVisibility(View.INVISIBLE);
        }
    }

    private void setProcessCircleImg(boolean show) {
        HCLog.info(logTag, " setProcessCircleImg userId: " + userId + " isProcess: " + show);
        if (processCircleImg != null) {
            processCircleImg.setVisibility(show ? VISIBLE : GONE);
            if (show) {
                // An existing animator is restarted; hiding cancels and drops it, so the next show
                // builds a new one that turns 360 degrees every 2000 ms, linearly, repeating
                // indefinitely.
                if (processCircleAnimator != null) {
                    processCircleAnimator.start();
                } else {
                    processCircleAnimator = ObjectAnimator.ofFloat(processCircleImg, "rotation",
                            0.0F, 360.0F);
                    processCircleAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    processCircleAnimator.setInterpolator(new LinearInterpolator());
                    processCircleAnimator.setDuration(2000L);
                    processCircleAnimator.start();
                }
            } else {
                if (processCircleAnimator != null) {
                    processCircleAnimator.cancel();
                    processCircleAnimator = null;
                }
            }
        }
    }

    public final void startProcessCircleTimer() {
        HCLog.info(logTag, " enter startProcessCircleTimer ");
        // Stopping first keeps at most one timer pending.
        stopProcessCircleTimer();

        processCircleTimer = new CircleTimer("process_circle");
        processCircleTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The timer task runs off the UI thread, so the loading check and view update are
                // posted to the main thread.
                MainThreadExecutor.getInstance().post(() -> {
                    boolean isDecodeOnProcess = NativeSDK.getConfStateApi().getVideoIsLoadingByUserId(userId, false);
                    setProcessCircleImg(isDecodeOnProcess);
                });
            }
        }, 10000L);
    }

    public final void stopProcessCircleTimer() {
        HCLog.info(logTag, " enter stopProcessCircleTimer ");
        if (processCircleTimer != null) {
            processCircleTimer.cancel();
            processCircleTimer.purge();
            processCircleTimer = null;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        // Always returns true so the video area keeps receiving the rest of each gesture for the
        // detector.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        ConfMessageDispatcher.getInstance().dispatch(900002, null);
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        HCLog.info(logTag, " onDoubleTap " + userId);
        // Audience members and tiles without a user get no action, but the tap is still consumed.
        if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE) {
            return true;
        }
        if (userId == -1) {
            return true;
        }
        IntOffset intOffset = new IntOffset(userId,1);
        intOffset.setOffsetX(1);
        ConfMessageDispatcher.getInstance().dispatch(400011, intOffset);
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        // Returning false leaves the events within a double tap unhandled here.
        return false;
    }

    public void setStatusBottomMargin(int bottomMargin) {
        if (statusContainer != null) {
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) statusContainer.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.bottomMargin = bottomMargin;
            }
            // Reapplying the params makes the container lay out again with the new margin.
            statusContainer.setLayoutParams(layoutParams);
        }
    }

    private void setStatusImg(Drawable drawable) {
        if (statusImg != null) {
            statusImg.setImageDrawable(drawable);
        }
    }

    public final void updateStatusContainerVisibility() {
        if (statusContainer != null) {
            // The bar shows if either the icon or the label is visible, so a tile with neither
            // shows no empty bar.
            boolean statusImgShown = statusImg != null && statusImg.getDrawable() != null;
            boolean nameShown = nameTextView != null && nameTextView.getVisibility() == VISIBLE;
            boolean statusContainerShown = statusImgShown || nameShown;
            statusContainer.setVisibility(statusContainerShown ? VISIBLE : GONE);
        }
    }
}
