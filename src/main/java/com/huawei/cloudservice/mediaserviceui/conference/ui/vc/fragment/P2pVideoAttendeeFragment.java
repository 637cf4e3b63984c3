/*
 * Shows a two-party video page with one large (major) attendee video and an optional small
 * floating (minor) window that the user can drag and that snaps to the left or right edge.
 * onRefresh (also run from onResume) reads up to two attendees from the bound page entity, picks
 * the major and minor ids and views, and updateViews then moves each view into its container or
 * shows a placeholder, depending on camera, mic and media state. The minor window's size comes
 * from the video aspect ratio and a 96dp base. Its top-left position is remembered separately for
 * portrait and landscape and reapplied after layout and orientation changes. minorViewState (0 not
 * visible, 1 shown, 2 hidden) is mirrored into ConferenceDataManager's stream type.
 */
package com.huawei.cloudservice.mediaserviceui.conference.ui.vc.fragment;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.util.DeviceUtil;
import com.huawei.cloudservice.mediasdk.conference.bean.manage.ConferenceVideo;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.ui.vc.base.BaseAttendeeFragment;
import com.huawei.cloudservice.mediaserviceui.conference.ui.vc.entity.ConfPageEntity;

import unnamed.MajorVideoTracker;
import unnamed.Callback;
import unnamed.ConferenceDataManager;
import unnamed.ConfActionDispatcher;
import unnamed.SessionManager;
import unnamed.DimenRes;
import unnamed.LayoutRes;
import unnamed.MediaUiUtil;
import unnamed.ReadyListener;
import unnamed.MediaUiScreenUtils;
import unnamed.ServiceRegistry;
import unnamed.ViewIds;

/**
 * 视频界面
 */
public class P2pVideoAttendeeFragment extends BaseAttendeeFragment implements Callback {

    private static final String TAG = "P2pVideoAttendeeFragment";

    /**
     * Shown instead of the major video when shouldShowMajor is false. Hidden when there is no
     * major view at all.
     */
    public ImageView majorDefaultImage;

    public FrameLayout majorContainer;

    public FrameLayout minorContainer;

    public FrameLayout minorPlaceholder;

    /**
     * Key for looking up the major user's ConfUserInfo. onRefresh sets it, and it is null when the
     * page holds neither one nor two attendees.
     */
    public String majorCombinedId;

    public String minorCombinedId;

    /**
     * Any attendee view. Only a SurfaceView gets its Z order adjusted in updateMajorView.
     */
    public View majorView;

    /**
     * Typed as SurfaceView because updateMinorView raises it with setZOrderMediaOverlay(true) so
     * it draws above the major surface.
     */
    public SurfaceView minorView;

    public ReadyListener readyListener;

    // 0: 不可见, 1: 显示小窗, 2: 隐藏小窗
    public int minorViewState = 2;

    /**
     * Raw screen coordinates of the previous drag event. Each MOVE is applied as the delta from
     * these, not from the DOWN point.
     */
    public int lastTouchX;

    public int lastTouchY;

    // 小窗距离屏幕边界距离
    public int smallGap;

    /**
     * Edge gap for horizontal snapping in landscape; portrait uses smallGap. largeGap is only the
     * bottom offset of the default position.
     */
    public int mediumGap;

    public int largeGap;

    /**
     * Remembered top-left of the minor window in portrait. A pair with neither coordinate above
     * zero counts as unset in restoreMinorContainerPosition and moveMinorAfterLayout.
     */
    public float portraitX;

    public float portraitY;

    public float landscapeX;

    public float landscapeY;

    // 视频高宽比
    public float aspectRatio;

    /**
     * Base edge in pixels from 96dp: the width in portrait and the height in landscape. The other
     * edge is this times aspectRatio.
     */
    public int minorViewSize;

    public P2pVideoAttendeeFragment() {
    }

    /**
     * 视频界面创建
     *
     * @param pageEntity pageEntity
     * @return P2pVideoAttendeeFragment
     */
    public static P2pVideoAttendeeFragment newInstance(ConfPageEntity pageEntity) {
        // The page entity is bound before the fragment is attached, so onRefresh can read
        // attendees from it.
        P2pVideoAttendeeFragment p2pVideoAttendeeFragment = new P2pVideoAttendeeFragment();
        p2pVideoAttendeeFragment.bindPageEntity(pageEntity);
        return p2pVideoAttendeeFragment;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.p2p_video_attendee_fragment;
    }

    /**
     * Ids may be null here, so either ConfUserInfo can be null. Both update methods accept that.
     * This runs only after onRefresh has assigned ids and views.
     */
    public final void updateViews() {
        ConferenceDataManager dataManager = ConferenceDataManager.getInstance();
        ConfUserInfo majorConfUserInfo = dataManager.getConfUserInfo(majorCombinedId);
        ConfUserInfo minorConfUserInfo = dataManager.getConfUserInfo(minorCombinedId);

        updateMajorView(majorConfUserInfo);

        updateMinorView(minorConfUserInfo);
    }

    @Override
    public void updateLayoutMode(int layoutMode) {
    }

    /**
     * Puts majorView into majorContainer and shows it, or shows the default image when the user
     * should not be seen. Without a major view it clears the container and hides the image, so
     * nothing is drawn.
     */
    public final void updateMajorView(ConfUserInfo majorConfUserInfo) {
        if (context == null) {
            Logger.e(TAG, "updateMajorView context is null");
            return;
        }

        if (majorView != null) {
            if (shouldShowMajor(majorConfUserInfo)) {
                //已经显示且Fragment不可见时不要移除重加
                ViewParent majorViewParent = majorView.getParent();
                // While paused, a view still held by another parent is left where it is and this
                // page hides its own container, so a shared attendee view is not taken away from
                // another page.
                if (!isResumed && majorViewParent != null && majorViewParent != majorContainer) {
                    majorContainer.setVisibility(View.GONE);
                    majorDefaultImage.setVisibility(View.GONE);
                    return;
                }
                if (majorViewParent != majorContainer) {
                    if (majorViewParent != null) {
                        ((ViewGroup) majorViewParent).removeView(majorView);
                    }
                    // Keeps majorContainer holding exactly one child, the current attendee view.
                    if (majorContainer.getChildCount() != 0) {
                        majorContainer.removeAllViews();
                    }
                    majorContainer.addView(majorView);
                }

                majorDefaultImage.setVisibility(View.GONE);
                majorView.setVisibility(View.VISIBLE);
                majorContainer.setVisibility(View.VISIBLE);
                // The major surface keeps the normal Z order so the minor surface, marked as a
                // media overlay, stays visible on top of it.
                if (majorView instanceof SurfaceView) {
                    ((SurfaceView) majorView).setZOrderMediaOverlay(false);
                }
            } else {
                majorView.setVisibility(View.GONE);
                majorContainer.setVisibility(View.GONE);
                majorDefaultImage.setVisibility(View.VISIBLE);
            }
        } else {
            Logger.e(TAG, "mMajorAttendeeView is null");
            majorDefaultImage.setVisibility(View.GONE);
            majorContainer.removeAllViews();
        }
    }

    /**
     * Sets minorViewState to 0 when there is no minor view or the local user is an audience
     * member, and to 1 when shown. State 2 (hidden by the user) is kept as is and only hides the
     * views.
     */
    public final void updateMinorView(ConfUserInfo minorConfUserInfo) {
        if (context == null) {
            Logger.e(TAG, "updateMinorView context is null");
            return;
        }

        if (minorView == null || ConferenceDataManager.getInstance().isSelfAudience()) {
            Logger.e(TAG, "mMinorAttendeeView is null");
            minorContainer.removeAllViews();
            minorPlaceholder.setVisibility(View.GONE);
            minorContainer.setVisibility(View.GONE);
            minorViewState = 0;
            return;
        }

        // A user-hidden window returns before any repositioning, so its saved position is
        // untouched.
        if (minorViewState == 2) {
            minorView.setVisibility(View.GONE);
            minorPlaceholder.setVisibility(View.GONE);
            minorContainer.setVisibility(View.GONE);
            return;
        }

        if (shouldShowMinor(minorConfUserInfo)) {
            //已经显示且Fragment不可见时不要移除重加
            ViewParent minorViewParent = minorView.getParent();
            // Same guard as in updateMajorView, written in reverse. When paused and the view is
            // held elsewhere, it is left alone, but the placeholder is still hidden and the
            // container is made visible below.
            if (isResumed || minorViewParent == null || minorViewParent == minorContainer) {
                if (minorViewParent != minorContainer) {
                    if (minorViewParent != null) {
                        ((ViewGroup) minorViewParent).removeView(minorView);
                    }
                    if (minorContainer.getChildCount() != 0) {
                        minorContainer.removeAllViews();
                    }
                    minorContainer.addView(minorView);
                }
                minorView.setVisibility(View.VISIBLE);
                minorView.setZOrderMediaOverlay(true);
            }

            minorPlaceholder.setVisibility(View.GONE);
        } else {
            minorView.setVisibility(View.GONE);
            minorPlaceholder.setVisibility(View.VISIBLE);
        }

        // Made visible in both branches, so either the video or the placeholder appears in the
        // window.
        minorContainer.setVisibility(View.VISIBLE);

        restoreMinorContainerPosition();

        minorViewState = 1;
    }

    /**
     * Uses the saved position for the target orientation, or 0,0 when none is saved. The move is
     * deferred to the next global layout so that clampX and clampY see the container's new width
     * and height after the orientation change.
     */
    public final void moveMinorAfterLayout(boolean isPortrait) {
        final float nowX = isPortrait ? (portraitX > 0 || portraitY > 0 ? portraitX : 0) : (landscapeX > 0 || landscapeY > 0 ?
                landscapeX : 0);
        final float nowY = isPortrait ? (portraitX > 0 || portraitY > 0 ? portraitY : 0) : (landscapeX > 0 || landscapeY > 0 ?
                landscapeY : 0);
        minorContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so the listener runs only once per call.
                    minorContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (nowX > 0 || nowY > 0) {
                        moveMinorToPosition(isPortrait, nowX, nowY);
                    } else {
                        float originX = minorContainer.getX();
                        float originY = minorContainer.getY();
                        moveMinorToPosition(isPortrait, originX, originY);
                    }
                }
            });
    }

    @Override
    public int getItemCount() {
        // Two slots: the major and the minor window.
        return 2;
    }

    @Override
    public void onAction() {
        // Passes the action on to the listener only if one was set.
        if (readyListener != null) {
            readyListener.onReady();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView(View view) {
        // Container and placeholder are separate views that are always given the same size and
        // position, so the placeholder covers the minor window area.
        majorContainer = view.findViewById(ViewIds.fl_self_big_container);
        minorContainer = view.findViewById(ViewIds.fl_small_container);
        minorPlaceholder = view.findViewById(ViewIds.fl_p2p_small_default);
        majorDefaultImage = view.findViewById(ViewIds.iv_p2p_big_default);

        // Gaps are read first because calculateMinorPositions uses them. It also sets
        // minorViewSize and aspectRatio, which updateLayoutForOrientation needs next.
        smallGap = getResources().getDimensionPixelSize(DimenRes.conference_dp_8);
        mediumGap = getResources().getDimensionPixelSize(DimenRes.conference_dp_40);
        largeGap = getResources().getDimensionPixelSize(DimenRes.conference_dp_100);

        // 默认大小96dp
        calculateMinorPositions();

        // 根据视频宽高比设置小窗的宽高
        updateLayoutForOrientation(getResources().getConfiguration().orientation);
        // Drag handling belongs to the minor window only. It is skipped if getView() is still null
        // at this point.
        setupMinorTouchListener();

        // Tap detection covers the whole page root.
        setupGestureDetector(view);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData() { }

    /**
     * Example: video 640 wide, 480 high gives an aspectRatio of 0.75. With minorViewSize 288,
     * portrait gives 288x216, and landscape gives height 288 and width 216. The container copies
     * the placeholder's size and top margin, then the saved position is reapplied.
     */
    public void updateLayoutForOrientation(int orientation) {
        if (context == null) {
            Logger.e(TAG, "context is null");
            return;
        }

        FrameLayout.LayoutParams containerParam = (FrameLayout.LayoutParams) minorContainer.getLayoutParams();
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) minorPlaceholder.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            param.width = minorViewSize;
            param.height = (int) (param.width * aspectRatio);
        } else {
            param.height = minorViewSize;
            param.width = (int) (param.height * aspectRatio);
        }
        containerParam.width = param.width;
        containerParam.height = param.height;
        containerParam.topMargin = param.topMargin;
        minorPlaceholder.setLayoutParams(param);

        minorContainer.setLayoutParams(containerParam);

        restoreMinorContainerPosition();
    }

    /**
     * Reports 0 while paused, whatever the stored state is.
     */
    public int getMinorViewState() {
        if (!isResumed) {
            return 0;
        }
        return minorViewState;
    }

    /**
     * Keeps the window's left edge so that it fits between 0 and maxRight. The right overflow is
     * checked first. Example: width 216, maxRight 1080, x 950 gives 950+216 ≥ 1080, so x becomes
     * 864.
     */
    public final int clampX(int x, int maxRight) {
        if (x + minorContainer.getWidth() >= maxRight) {
            x = maxRight - minorContainer.getWidth();
        } else if (x < 0) {
            x = 0;
        }
        return x;
    }

    /**
     * Same clamping as clampX, applied vertically against maxBottom using the container height.
     */
    public final int clampY(int y, int maxBottom) {
        if (y + minorContainer.getHeight() >= maxBottom) {
            y = maxBottom - minorContainer.getHeight();
        } else if (y < 0) {
            y = 0;
        }
        return y;
    }

    /**
     * Only logs. onPause calls it.
     */
    public void hideAttendeeView() {
        Logger.i(TAG, "hide attendee view");
    }

    /**
     * 计算小窗尺寸及横竖屏下的默认位置
     */
    public final void calculateMinorPositions() {
        // Sets default bottom-right positions for both orientations. The current orientation uses
        // the display width and height directly, and the other orientation uses them swapped.
        DisplayMetrics displayMetrics = MediaUiScreenUtils.getDisplayMetrics(context);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        ConferenceVideo attendeeVideo = MediaUiUtil.getConferenceVideo();
        // Float division. A zero video width gives an infinite ratio rather than throwing.
        aspectRatio = attendeeVideo.getHeight() * 1.f / attendeeVideo.getWidth();
        minorViewSize = (int) (context.getApplicationContext().getResources().getDimension(DimenRes.conference_dp_96));

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Example in portrait with a 1080x2340 display, size 288, ratio 0.75, smallGap 24 and
            // largeGap 300: x = 1080-24-288 = 768 and y = 2340-300-216 = 1824.
            portraitX = width - smallGap - minorViewSize;
            portraitY = height - largeGap - minorViewSize * aspectRatio;
            landscapeX = height - mediumGap - minorViewSize * aspectRatio;
            landscapeY = width - largeGap - minorViewSize;
        } else {
            landscapeX = width - mediumGap - minorViewSize * aspectRatio;
            landscapeY = height - largeGap - minorViewSize;
            portraitX = height - smallGap - minorViewSize;
            portraitY = width - largeGap - minorViewSize * aspectRatio;
        }
    }

    @Override
    public void onRefresh() {
        Logger.i(TAG, "show attendee view");

        // Refresh is skipped in the background, without context or page entity, or while not
        // resumed. updateViews then runs only for a visible page.
        if (ServiceRegistry.getInstance().getCoreService().isInBackground()) {
            Logger.i(TAG, "showAttendeeView isInBackground");
            return;
        }

        if (context == null || pageEntity == null) {
            Logger.e(TAG, "showAttendeeView context is null? %s,confPageEntity:%s", context, pageEntity);
            return;
        }

        if (!isResumed) {
            Logger.i(TAG, "showAttendeeView isVisibleToUser==false");
            return;
        }

        ConferenceDataManager manager = ConferenceDataManager.getInstance();
        // Requests the remote stream type for every attendee on this page before the views are
        // bound.
        manager.setRemoteVideoStreamTypes(pageEntity.getCombinedIds(), 6);
        if (pageEntity.getSize() == 1) {
            minorCombinedId = null;
            minorView = null;
            majorCombinedId = pageEntity.getAttendeeCombinedId(0);
            majorView = pageEntity.getAttendeeView(0);
        } else if (pageEntity.getSize() == 2) {
            minorCombinedId = pageEntity.getAttendeeCombinedId(0);
            minorView = pageEntity.getAttendeeView(0);
            majorCombinedId = pageEntity.getAttendeeCombinedId(1);
            majorView = pageEntity.getAttendeeView(1);
        } else {
            minorCombinedId = null;
            minorView = null;
            majorCombinedId = null;
            majorView = null;
        }
        MajorVideoTracker.getInstance().updateMajorCombinedId(majorCombinedId);
        // 初始值与会议数据管理器的值同步
        minorViewState = manager.getStreamType();
        updateViews();
    }

    /**
     * 设置手势识别器
     *
     * @param view view
     */
    public final void setupGestureDetector(View view) {
        // A confirmed single tap (not part of a double tap) dispatches action 43. A double tap is
        // only logged.
        GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Logger.i(TAG, "onDoubleTap " + e.getAction());
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Logger.d(TAG, "onSingleTapConfirmed " + e.getAction());
                ConfActionDispatcher.dispatch(43);
                return super.onSingleTapConfirmed(e);
            }

            // (加这个重写，否则双击无感)
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });

        // The root consumes touches through the detector. Because onDown returns true, the rest of
        // each gesture reaches it.
        view.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));
    }

    /**
     * Shown when the user's camera is on or the local mic is allowed, and media is active. A null
     * user fails the camera test but is still passed to isUserMediaActive.
     */
    public final boolean shouldShowMinor(ConfUserInfo userInfo) {
        return ((userInfo != null && userInfo.isEnableCamera()) || SessionManager.getInstance().isMicAllowed())
                && ConferenceDataManager.getInstance().isUserMediaActive(userInfo);
    }

    /**
     * True in three cases: the user's camera is on with active media; the user is the local user
     * with the mic allowed and active media; or the local user's share state is 1, whoever the
     * major user is.
     */
    public final boolean shouldShowMajor(ConfUserInfo userInfo) {
        if (userInfo != null && userInfo.isEnableCamera() && ConferenceDataManager.getInstance().isUserMediaActive(userInfo)) {
            return true;
        }

        if (userInfo != null && SessionManager.getInstance().isMicAllowed()
                && ConferenceDataManager.getInstance().isSelf(userInfo.getCombinedId())
                && ConferenceDataManager.getInstance().isUserMediaActive(userInfo)) {
            return true;
        }

        ConfUserInfo mineConfUserInfo = ConferenceDataManager.getInstance().getSelfConfUserInfo();
        return mineConfUserInfo != null && mineConfUserInfo.getShareState() == 1;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The size is updated first. Repositioning happens only while the window is visible, and
        // waits for the next layout.
        super.onConfigurationChanged(newConfig);
        updateLayoutForOrientation(newConfig.orientation);

        if (minorContainer.getVisibility() != View.VISIBLE) {
            return;
        }
        moveMinorAfterLayout(MediaUiScreenUtils.isPortrait(getContext()));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only logs.
        hideAttendeeView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume re-reads the page entity and rebinds both views.
        onRefresh();
    }

    /**
     * DOWN records the start point and resets the deltas. MOVE stops the parent from intercepting,
     * then moves the window by the change since the last event. UP snaps to an edge using the last
     * MOVE delta. Every event is consumed.
     */
    private boolean handleTouch(View view, int[] nowMoveX, int[] nowMoveY, View v1, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = (int) event.getRawX();
                lastTouchY = (int) event.getRawY();
                nowMoveX[0] = 0;
                nowMoveY[0] = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // 拖动小窗时禁止父控件拦截事件
                view.getParent().requestDisallowInterceptTouchEvent(true);
                int currentX = (int) event.getRawX();
                int currentY = (int) event.getRawY();
                nowMoveX[0] = (currentX - lastTouchX);
                nowMoveY[0] = (currentY - lastTouchY);
                lastTouchX = currentX;
                lastTouchY = currentY;
                moveMinorBy(nowMoveX[0], nowMoveY[0]);
                break;
            case MotionEvent.ACTION_UP:
                snapMinorToEdge(nowMoveX[0], nowMoveY[0]);
                break;
            case MotionEvent.ACTION_CANCEL:
                view.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return true;
    }

    /**
     * Applies the delta to the current position without clamping, so the window can go past the
     * screen edge during a drag. Both container and placeholder are moved.
     */
    public final void moveMinorBy(int nowMoveX, int nowMoveY) {
        int move2X = (int) (minorContainer.getX() + nowMoveX);
        int move2Y = (int) (minorContainer.getY() + nowMoveY);
        setMinorContainerMargins(move2X, move2Y);
        setMinorViewMargins(move2X, move2Y);
    }

    public final void restoreMinorContainerPosition() {
        // Without being added there is no reliable context or resources, so nothing is moved.
        if (!isAdded()) {
            Logger.i(TAG, "restoreMinorContainerPosition not add");
            return;
        }
        boolean isPortrait = MediaUiScreenUtils.isPortrait(context);
        if (isPortrait) {
            if (portraitX > 0 || portraitY > 0) {
                setMinorContainerMargins((int) portraitX, (int) portraitY);
                setMinorViewMargins((int) portraitX, (int) portraitY);
            }
        } else {
            if (landscapeX > 0 || landscapeY > 0) {
                setMinorContainerMargins((int) landscapeX, (int) landscapeY);
                setMinorViewMargins((int) landscapeX, (int) landscapeY);
            }
        }
    }

    /**
     * Clamps the drop point to the display, then snaps horizontally by the window's center.
     * Example in portrait, width 1080, container 288, gap 24: moveX 600 gives a center of 744 ≥
     * 540, so x becomes 768; moveX 100 gives a center of 244, so x becomes 24.
     */
    public final void snapMinorToEdge(int nowMoveX, int nowMoveY) {
        DisplayMetrics displayMetrics = MediaUiScreenUtils.getDisplayMetrics(context);
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        boolean isPortrait = MediaUiScreenUtils.isPortrait(getContext());

        int moveX = (int) (minorContainer.getX() + nowMoveX);
        int moveY = (int) (minorContainer.getY() + nowMoveY);

        moveX = clampX(moveX, widthPixels);
        moveY = clampY(moveY, heightPixels);
        int nowX = moveX + minorContainer.getWidth() / 2;

        int gap = mediumGap;
        if (isPortrait) {
            gap = smallGap;
        }
        nowX = nowX >= widthPixels / 2 ? widthPixels - gap - minorContainer.getWidth() : gap;

        setMinorContainerMargins(nowX, moveY);
        setMinorViewMargins(nowX, moveY);

        // The snapped point becomes the remembered position for this orientation, which
        // restoreMinorContainerPosition later reuses.
        if (isPortrait) {
            portraitX = nowX;
            portraitY = moveY;
        } else {
            landscapeX = nowX;
            landscapeY = moveY;
        }

        Logger.i(TAG, "widthPixels: %s, heightPixels: %s, nowX: %s, nowY: %s", widthPixels, heightPixels, nowX, moveY);
    }

    public final void setMinorContainerMargins(int x, int y) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) minorContainer.getLayoutParams();
        // With top-left gravity, the margins act as absolute offsets from the parent's top-left
        // corner.
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        minorContainer.setLayoutParams(layoutParams);
    }

    public final void moveMinorToPosition(boolean isPortrait, float nowX, float nowY) {

        DisplayMetrics displayMetrics = MediaUiScreenUtils.getDisplayMetrics(context);
        int statusBarHeight = DeviceUtil.getStatusBarHeight(context);
        // The status bar height is taken off the height in both orientations, but off the width
        // only in landscape.
        int screenX = isPortrait ? displayMetrics.widthPixels : displayMetrics.widthPixels - statusBarHeight;
        int screenY = displayMetrics.heightPixels - statusBarHeight;

        int moveX = (int) nowX;
        int moveY = (int) nowY;

        moveX = clampX(moveX, screenX);
        moveY = clampY(moveY, screenY);

        setMinorContainerMargins(moveX, moveY);
        setMinorViewMargins(moveX, moveY);
        // Both views are raised so the window is drawn above the major container.
        minorContainer.bringToFront();
        minorPlaceholder.bringToFront();
    }

    /**
     * Mirrors setMinorContainerMargins for the placeholder so it stays exactly over the container.
     */
    public final void setMinorViewMargins(int x, int y) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) minorPlaceholder.getLayoutParams();
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        minorPlaceholder.setLayoutParams(layoutParams);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupMinorTouchListener() {
        View root = getView();
        if (root == null) {
            return;
        }
        // Single-element arrays act as mutable holders that the lambda can capture. They carry the
        // last MOVE delta to the UP event.
        int[] nowMoveX = new int[1];
        int[] nowMoveY = new int[1];
        minorContainer.setOnTouchListener((v, event) -> handleTouch(root, nowMoveX, nowMoveY, v, event));
    }

    /**
     * 显示和隐藏小图
     *
     * @param visible true 显示 false 隐藏
     */
    public void setMinorEnabled(boolean visible) {
        // Showing recomputes the default positions, which replaces any position remembered from
        // dragging.
        int currentLayoutMode = visible ? 1 : 2;
        minorViewState = currentLayoutMode;
        if (visible) {
            calculateMinorPositions();
            restoreMinorContainerPosition();
        }
        // Stored in the data manager so that the next onRefresh reads the same state back.
        ConferenceDataManager.getInstance().setStreamType(minorViewState);
        if (isResumed && minorContainer != null) {
            // Runs only when the views exist and the page is visible. It passes the local user's
            // info, not the minor attendee's.
            updateMinorView(ConferenceDataManager.getInstance().getSelfConfUserInfo());
        }
    }

    public void setReadyListener(ReadyListener readyListener) {
        this.readyListener = readyListener;
    }

    public String getMajorCombinedId() {
        // Null until onRefresh has run, or when the page has neither one nor two attendees.
        return majorCombinedId;
    }
}
