/*
 * Shows a two-tile conference screen: a full-size major tile and a small draggable minor tile,
 * each with a placeholder avatar for when its video is hidden. onResume calls onRefresh, which
 * picks the major participant id, fetches canvas views from confManager and hands them to
 * refreshAttendees, which drives updateMajorView and updateMinorView. Those two move each video
 * view into its container and toggle the placeholders. The minor tile is placed by margins under
 * TOP|LEFT gravity: computeLayoutDefaults seeds default and saved positions, a drag moves the
 * tile, finishMinorDrag snaps it to a side or closes it, and restoreMinorPosition reapplies a
 * position after size, orientation or mode changes. initView must run first because it binds the
 * views and pixel sizes that every other method reads.
 */
package com.huawei.cloudservice.mediaserviceui.conference.ui.vc.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.cloudservice.mediasdk.capability.entry.HwVideoCanvas;
import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.util.DeviceUtil;
import com.huawei.cloudservice.mediasdk.conference.bean.manage.ConferenceVideo;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.ui.vc.base.BaseAttendeeFragment;
import com.huawei.cloudservice.mediaserviceui.conference.ui.vc.entity.ConfPageEntity;

import java.util.Collections;
import java.util.Locale;

import unnamed.AttendeesDelegate;
import unnamed.ConfActionDispatcher;
import unnamed.SessionManager;
import unnamed.ConfUiView;
import unnamed.ConferenceDataManager;
import unnamed.ControllerUiSwitcher;
import unnamed.DensityUtil;
import unnamed.DimenRes;
import unnamed.MediaUiDrawableRes;
import unnamed.LayoutRes;
import unnamed.MediaUiUtil;
import unnamed.MediaUiScreenUtils;
import unnamed.ServiceRegistry;
import unnamed.StringResourceIds;
import unnamed.ToastUtil;
import unnamed.MajorVideoTracker;
import unnamed.ViewIds;

public class SimpleAttendeeFragment extends BaseAttendeeFragment {
    /**
     * Shared singleton used for participant lookups, canvases, stream types and avatar drawing;
     * every method goes through this reference.
     */
    public ConferenceDataManager confManager = ConferenceDataManager.getInstance();

    public FrameLayout majorContainer;

    public FrameLayout minorContainer;

    public FrameLayout minorDefaultView;

    public ImageView majorDefaultImage;

    public ImageView minorDefaultImage;

    public TextView nameText;

    public ImageView hostFlagView;

    public RelativeLayout nameLayout;

    /**
     * Set in onRefresh: the self id when the page holds two entries, otherwise null, so the lookup
     * in refreshAttendees then has a null id.
     */
    public String minorCombinedId;

    /**
     * Chosen by chooseMajorCombinedId on each refresh and read again by the double-tap handler;
     * may be the literal "participant_zero".
     */
    public String majorCombinedId;

    /**
     * The major participant's canvas view, or sharingView while the session manager reports
     * running; null leaves the major tile on its empty branch.
     */
    public View majorView;

    public SurfaceView minorView;

    /**
     * Inflated with no parent in initView and attached to majorContainer only while sharing; its
     * first child must be the TextView that updateMajorView fills with the self name.
     */
    public View sharingView;

    /**
     * Shown while a finger is down on the minor tile and hidden on release or rotation.
     */
    public TextView closeSmallScreenView;

    /**
     * Pixel sizes read once in initView; smallMargin and largeMargin are the side gaps used in
     * portrait and landscape.
     */
    public int smallMargin;

    public int largeMargin;

    public int bottomOffset;

    public int defaultWidth;

    public int defaultHeight;

    /**
     * Conference video height divided by width; it turns minorSize into the tile's other side.
     */
    public float aspectRatio;

    /**
     * Pixel length of the minor tile side that follows the orientation: width in portrait, height
     * in landscape.
     */
    public int minorSize;

    /**
     * Last snapped position from finishMinorDrag; this pair is written and read while the screen
     * is portrait, and the two "Portrait" fields while it is landscape.
     */
    public float savedLeftLandscape;

    public float savedTopLandscape;

    public float savedLeftPortrait;

    public float savedTopPortrait;

    /**
     * Copies of the first saved values made by computeLayoutDefaults; used whenever minorMoved is
     * false.
     */
    public float defaultLeftLandscape;

    public float defaultTopLandscape;

    public float defaultLeftPortrait;

    public float defaultTopPortrait;

    /**
     * 1 while the minor tile may show, 2 while it is hidden, 0 when there is no minor view; it is
     * also sent to confManager as the stream type.
     */
    public int minorState = 2;

    /**
     * True after the first drag release, which switches positioning from the defaults to the saved
     * values; computeLayoutDefaults clears it.
     */
    public boolean minorMoved = false;

    /**
     * 1 while the controller UI is showing and 0 otherwise; it picks the minor tile's default top
     * margin.
     */
    public int layoutMode = 1;

    /**
     * Raw screen coordinates of the previous touch event, so each move is applied as a delta.
     */
    public int lastTouchX;

    public int lastTouchY;

    /**
     * Maps the controller UI state to layout mode 1 (showing) or 0 (hidden) after first fixing the
     * name label margin.
     */
    public final void refreshLayout() {
        updateNameLeftMargin(MediaUiScreenUtils.isPortrait(getContext()));
        boolean isShowing = ControllerUiSwitcher.getInstance().isShowing();
        updateLayoutMode(isShowing ? 1 : 0);
    }

    /**
     * Three outcomes: hide the video and show the placeholder image, show the video in
     * majorContainer, or clear the container when there is no view. The SurfaceView case is a
     * camera stream; any other view is treated as sharingView.
     */
    public final void updateMajorView(ConfUserInfo member) {
        if (context == null) {
            Logger.e("SimpleAttendeeFragment", "updateMajorView mContext is null");
            return;
        }
        if (majorView != null) {
            // The placeholder wins only when the member has no media to show and the major id is
            // not the zero-participant entry.
            if (!shouldShowShareOnMajor(member) && !confManager.isZeroParticipant(majorCombinedId)) {
                majorView.setVisibility(View.GONE);
                majorContainer.setVisibility(View.GONE);
                majorDefaultImage.setVisibility(View.VISIBLE);
            } else {
                ViewParent parent = majorView.getParent();
                // 隐藏，不刷新视频 (有父亲，且不是自己的fl_self_view)
                if (!isResumed && parent != null && parent != majorContainer) {
                    majorContainer.setVisibility(View.GONE);
                    majorDefaultImage.setVisibility(View.GONE);
                    return;
                }

                // A View can have only one parent, so it is detached from wherever the canvas left
                // it before addView, which would otherwise throw.
                if (parent != majorContainer) {
                    if (parent != null) {
                        ((ViewGroup)parent).removeView(majorView);
                    }

                    // Drops any view still held from an earlier participant so the container holds
                    // only the current one.
                    if (majorContainer.getChildCount() != 0) {
                        majorContainer.removeAllViews();
                    }

                    majorContainer.addView(majorView);
                }

                majorDefaultImage.setVisibility(View.GONE);
                majorView.setVisibility(View.VISIBLE);
                majorContainer.setVisibility(View.VISIBLE);
                // The major surface stays on the base media layer so the minor surface, set as
                // overlay, draws above it.
                if (majorView instanceof SurfaceView) {
                    ((SurfaceView)majorView).setZOrderMediaOverlay(false);
                } else {
                    // Not a SurfaceView means sharingView: its label shows the self name and its
                    // avatar uses the same name, or an empty string when self info is missing.
                    TextView shareName = (TextView) ((FrameLayout)majorView).getChildAt(0);
                    ConfUserInfo info = ConferenceDataManager.getInstance().getSelfConfUserInfo();
                    shareName.setText(getString(StringResourceIds.user_share_screen, info != null ? info.getDisplayName() : ""));
                    updateMajorHeadIcon(info != null ? info.getDisplayName() : "");
                }
            }
        } else {
            Logger.e("SimpleAttendeeFragment", "mMajorAttendeeView is null");
            majorDefaultImage.setVisibility(View.GONE);
            majorContainer.removeAllViews();
        }
    }

    /**
     * Only applies when a minor view exists and the local user is not an audience member;
     * otherwise the container is emptied and minorState becomes 0.
     */
    public final void updateMinorView(ConfUserInfo info) {
        if (context == null) {
            Logger.e("SimpleAttendeeFragment", "updateMinorView mContext is null");
            return;
        }
        if (minorView != null && !confManager.isSelfAudience()) {
            if (minorState != 2) { // 不等于隐藏，说明可以显示
                // When the user has no media to show, the video is hidden and the placeholder
                // shown instead, but the container stays visible.
                if (shouldShowMinorVideo(info)) {
                    ViewParent parent = minorView.getParent();

                    if (!isResumed && parent != null && parent != minorContainer) {
                        // 不去刷新视频, 因为隐藏,但是父亲节点还是原来的,那就不会刷新
                    } else {
                        if (parent != minorContainer) {
                            if (parent != null) {
                                ((ViewGroup)parent).removeView(minorView);
                            }

                            if (minorContainer.getChildCount() != 0) {
                                minorContainer.removeAllViews();
                            }

                            minorContainer.addView(minorView);
                        }

                        minorView.setVisibility(View.VISIBLE);
                        // Places the minor surface above the major surface, which is set to
                        // non-overlay in updateMajorView.
                        minorView.setZOrderMediaOverlay(true);
                    }

                    minorDefaultView.setVisibility(View.GONE);
                } else {
                    minorView.setVisibility(View.GONE);
                    minorDefaultView.setVisibility(View.VISIBLE);
                }
                // The container is brought to the front and repositioned on every visible update,
                // then the state is marked shown.
                minorContainer.setVisibility(View.VISIBLE);
                minorContainer.bringToFront();
                restoreMinorPosition();
                this.minorState = 1;
            } else {
                // State 2 hides the video, the placeholder and the container together.
                minorView.setVisibility(View.GONE);
                minorDefaultView.setVisibility(View.GONE);
                minorContainer.setVisibility(View.GONE);
            }
        } else {
            Logger.e("SimpleAttendeeFragment", "mMinorAttendeeView is null");
            minorContainer.removeAllViews();
            minorDefaultView.setVisibility(View.GONE);
            minorContainer.setVisibility(View.GONE);
            minorState = 0;
        }
    }

    /**
     * The name label sits 12dp from the left in portrait and 40dp in landscape; nothing changes
     * before the fragment view exists.
     */
    public final void updateNameLeftMargin(boolean isPortrait) {
        int portraitMargin = getResources().getDimensionPixelSize(DimenRes.conference_dp_12);
        int landScapeMargin = getResources().getDimensionPixelSize(DimenRes.conference_dp_40);
        if (nameLayout != null && getView() != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) nameLayout.getLayoutParams();
            layoutParams.leftMargin = isPortrait ? portraitMargin : landScapeMargin;
            nameLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * The avatar letter is the lowercased first character and the colour key is the last
     * character; for "Alice" that is "a" and "e". An empty name clears the colour filter and shows
     * the default drawable. sharingView must already be inflated.
     */
    public final void updateMajorHeadIcon(String displayName) {
        ImageView headIcon = sharingView.findViewById(ViewIds.iv_head_icon);
        if (TextUtils.isEmpty(displayName)) {
            headIcon.setColorFilter(null);
            headIcon.setImageResource(MediaUiDrawableRes.wise_name_default);
            return;
        }
        String firstLetter = displayName.substring(0, 1).toLowerCase(Locale.ENGLISH);
        String digitalSequence = displayName.substring(displayName.length() - 1);
        confManager.setAvatarByLetter(headIcon, firstLetter);
        confManager.setAvatarColor(headIcon, digitalSequence);
    }

    /**
     * Same rule as updateMajorHeadIcon, applied to the self name on the minor placeholder.
     */
    public final void updateSmallHeadIcon() {
        String nickName = confManager.getSelfName();
        if (TextUtils.isEmpty(nickName)) {
            minorDefaultImage.setColorFilter(null);
            minorDefaultImage.setImageResource(MediaUiDrawableRes.wise_name_default);
            return;
        }
        String firstLetter = nickName.substring(0, 1).toLowerCase(Locale.ENGLISH);
        String digitalSequence = nickName.substring(nickName.length() - 1);
        confManager.setAvatarByLetter(minorDefaultImage, firstLetter);
        confManager.setAvatarColor(minorDefaultImage, digitalSequence);
    }

    /**
     * The order matters: the pixel sizes must be read before computeLayoutDefaults, which uses
     * them, and adjustMinorSize needs the minorSize and aspectRatio that computeLayoutDefaults
     * sets.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initView(View rootView) {
        this.majorContainer = rootView.findViewById(ViewIds.fl_self_big_container);
        this.minorContainer = rootView.findViewById(ViewIds.fl_small_container);
        this.minorDefaultView = rootView.findViewById(ViewIds.fl_conf_small_default);
        this.majorDefaultImage = rootView.findViewById(ViewIds.iv_conf_big_default);
        this.minorDefaultImage = rootView.findViewById(ViewIds.iv_conf_small_default);
        this.nameText = rootView.findViewById(ViewIds.tv_attendee_name);
        this.hostFlagView = rootView.findViewById(ViewIds.iv_host_flag);
        this.nameLayout = rootView.findViewById(ViewIds.rl_attendee_name);
        this.sharingView = LayoutInflater.from(getContext()).inflate(LayoutRes.uconf_fragment_simple_attendee_sharing, null);
        this.closeSmallScreenView = rootView.findViewById(ViewIds.tv_close_small_screen);
        this.smallMargin = getResources().getDimensionPixelSize(DimenRes.conference_dp_12);
        this.largeMargin = getResources().getDimensionPixelSize(DimenRes.conference_dp_40);
        this.bottomOffset = getResources().getDimensionPixelSize(DimenRes.conference_dp_100);
        this.defaultWidth = getResources().getDimensionPixelSize(DimenRes.conference_dp_88);
        this.defaultHeight = getResources().getDimensionPixelSize(DimenRes.conference_dp_78);

        computeLayoutDefaults();
        adjustMinorSize(getResources().getConfiguration().orientation);
        refreshLayout();
        // setupMinorTouch reads getView(); when that is still null it returns and the minor tile
        // gets no drag listener.
        setupMinorTouch();
        setupGestures(rootView);
        updateSmallHeadIcon();

        ConfUserInfo selfMember = ConferenceDataManager.getInstance().getSelfConfUserInfo();
        // Without self info, minorState keeps its initial value 2 and no stream type is sent.
        if (selfMember == null) {
            Logger.i("SimpleAttendeeFragment", "self info is null");
            return;
        }
        showMinorView(selfMember.isEnableCamera());
    }

    public int getMinorState() {
        return minorState;
    }

    /**
     * Before the view exists the call is ignored and layoutMode is not stored. Mode 0 puts the
     * name label 12dp from the bottom and the minor tile just under the status bar (plus 6dp in
     * landscape); mode 1 uses 64dp and the default top. Any other value only updates layoutMode.
     */
    @Override
    public void updateLayoutMode(int mode) {
        if (getView() == null) {
            return;
        }
        this.layoutMode = mode;

        if (mode == 0) {
            View nameLayoutView = this.nameLayout;
            if (nameLayoutView != null) {
                FrameLayout.LayoutParams nameLayoutParams = (FrameLayout.LayoutParams) nameLayoutView.getLayoutParams();
                nameLayoutParams.bottomMargin = getResources().getDimensionPixelSize(DimenRes.conference_dp_12);
                this.nameLayout.setLayoutParams(nameLayoutParams);
            }

            // A tile the user has dragged keeps its place; only an untouched tile follows the
            // mode.
            if (!minorMoved) {
                int topMargin = DeviceUtil.getStatusBarHeight(getContext());
                if (!MediaUiScreenUtils.isPortrait(getContext())) {
                    int topPadding = getResources().getDimensionPixelSize(DimenRes.conference_dp_6);
                    topMargin += topPadding;
                }
                int leftMargin = (int)(MediaUiScreenUtils.isPortrait(getContext()) ? defaultLeftLandscape : defaultLeftPortrait);
                setMinorMargins(leftMargin, topMargin);
                setMinorDefaultMargins(leftMargin, topMargin);
            }
        } else if (mode == 1) {
            View nameLayoutView = this.nameLayout;
            if (nameLayoutView != null) {
                FrameLayout.LayoutParams nameLayoutParams = (FrameLayout.LayoutParams) nameLayoutView.getLayoutParams();
                nameLayoutParams.bottomMargin = DensityUtil.dp2px(context, 64.0f);
                this.nameLayout.setLayoutParams(nameLayoutParams);
            }

            if (!minorMoved) {
                int leftMargin = (int)(MediaUiScreenUtils.isPortrait(getContext()) ? defaultLeftLandscape : defaultLeftPortrait);
                int topMargin = (int)(MediaUiScreenUtils.isPortrait(getContext()) ? defaultTopLandscape : defaultTopPortrait);
                setMinorMargins(leftMargin, topMargin);
                setMinorDefaultMargins(leftMargin, topMargin);
            }
        }
    }

    /**
     * Sizes the placeholder first and copies width, height and top margin to the container so both
     * stay the same box. With minorSize 240 and a video 720 wide by 1280 high, aspectRatio is
     * about 1.78, giving 240x426 in portrait and 426x240 in landscape.
     */
    public void adjustMinorSize(int orientation) {
        if (context == null) {
            Logger.e("SimpleAttendeeFragment", "mContext is null");
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.minorContainer.getLayoutParams();
        FrameLayout.LayoutParams defaultLayoutParams = (FrameLayout.LayoutParams) this.minorDefaultView.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            defaultLayoutParams.width = minorSize;
            defaultLayoutParams.height = (int)((float)minorSize * aspectRatio);
        } else {
            defaultLayoutParams.height = minorSize;
            defaultLayoutParams.width = (int)((float)minorSize * aspectRatio);
        }
        layoutParams.width = defaultLayoutParams.width;
        layoutParams.height = defaultLayoutParams.height;
        layoutParams.topMargin = defaultLayoutParams.topMargin;
        this.minorDefaultView.setLayoutParams(defaultLayoutParams);
        this.minorContainer.setLayoutParams(layoutParams);
        // The new size can push the tile off screen, so the position is reapplied and clamped.
        restoreMinorPosition();
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.uconf_fragment_simple_attendee;
    }

    /**
     * When canCancelJoin is false, the page's only entry or its second entry is used. Otherwise an
     * online sharing session wins, then an online locked user who is not self, and finally the
     * sentinel "participant_zero", which refreshAttendees resolves to the last shared media id.
     */
    public String chooseMajorCombinedId() {
        if (!confManager.canCancelJoin()) {
            return pageEntity.getSize() == 1 ? pageEntity.getAttendeeCombinedId(0) : pageEntity.getAttendeeCombinedId(1);
        } else {
            String shareSessionId = confManager.getShareSessionId();
            if (!TextUtils.isEmpty(shareSessionId) && confManager.isOnline(shareSessionId)) {
                return shareSessionId;
            } else {
                String focusSessionId = confManager.getLockedUserCombinedId();
                String selfSessionId = confManager.getSelfCombinedId();
                if (!TextUtils.isEmpty(focusSessionId) && confManager.isOnline(focusSessionId)
                    && !TextUtils.equals(selfSessionId, focusSessionId)) {
                    return focusSessionId;
                }
                return "participant_zero";
            }
        }
    }

    public static SimpleAttendeeFragment newInstance(ConfPageEntity pageEntity) {
        SimpleAttendeeFragment fragment = new SimpleAttendeeFragment();
        fragment.bindPageEntity(pageEntity);
        return fragment;
    }

    /**
     * The page always reports two items, one for each tile.
     */
    @Override
    public int getItemCount() {
        return 2;
    }

    /**
     * Keeps the tile inside [0, maxX - width]. With width 200 and maxX 1080, x 950 becomes 880 and
     * x -30 becomes 0.
     */
    public final int clampX(int x, int maxX) {
        if (minorContainer.getWidth() + x >= maxX) {
            return maxX - minorContainer.getWidth();
        } else {
            return x < 0 ? 0 : x;
        }
    }

    public final int clampY(int y, int maxY) {
        if (minorContainer.getHeight() + y >= maxY) {
            return maxY - minorContainer.getHeight();
        } else {
            return y < 0 ? 0 : y;
        }
    }

    /**
     * Called from onPause; it only writes a log entry.
     */
    public void hideAttendeeView() {
        Logger.i("SimpleAttendeeFragment", "hide attendee view");
    }

    /**
     * Resets drag and mode state, then derives default positions from the real screen size. In
     * portrait with screenWidth 1080, smallMargin 36 and minorSize 240, savedLeftLandscape is 804.
     * savedLeftPortrait uses screenHeight, the width the screen will have after rotation, minus
     * largeMargin and the rotated tile width. Default tops are the 88dp and 78dp sizes.
     */
    public final void computeLayoutDefaults() {
        minorMoved = false;
        layoutMode = 1;
        int screenWidth = MediaUiScreenUtils.getRealScreenWidth(context);
        int screenHeight = MediaUiScreenUtils.getRealScreenHeight(context);
        ConferenceVideo videoInfo = MediaUiUtil.getConferenceVideo();
        this.aspectRatio = ((float)videoInfo.getHeight() * 1.0F) / (float)videoInfo.getWidth();
        this.minorSize = (int)context.getApplicationContext().getResources().getDimension(DimenRes.conference_dp_80);
        if (MediaUiScreenUtils.isPortrait(getContext())) {
            this.savedLeftLandscape = (float)(screenWidth - smallMargin) - (float)minorSize;
            this.savedLeftPortrait = (float)(screenHeight - largeMargin) - (float)minorSize * aspectRatio;
        } else {
            this.savedLeftLandscape = (float)(screenHeight - smallMargin) - (float)minorSize;
            this.savedLeftPortrait = (float)(screenWidth - largeMargin) - (float)minorSize * aspectRatio;
        }
        this.savedTopLandscape = (float)defaultWidth;
        this.savedTopPortrait = (float)defaultHeight;
        this.defaultLeftLandscape = savedLeftLandscape;
        this.defaultTopLandscape = savedTopLandscape;
        this.defaultLeftPortrait = savedLeftPortrait;
        this.defaultTopPortrait = savedTopPortrait;
    }

    /**
     * Returns early while the app is in the background, without context or page entity, or when
     * not resumed, so no stream type or view changes happen then.
     */
    @Override
    public void onRefresh() {
        Logger.i("SimpleAttendeeFragment", "show attendee view");
        if (ServiceRegistry.getInstance().getCoreService().isInBackground()) {
            Logger.i("SimpleAttendeeFragment", "showAttendeeView isInBackground");
            return;
        }
        if (context == null || pageEntity == null) {
            Logger.e("SimpleAttendeeFragment", "showAttendeeView mContext is null? %s,confPageEntity:%s", context, pageEntity);
            return;
        }
        if (!isResumed) {
            Logger.i("SimpleAttendeeFragment", "showAttendeeView isVisibleToUser==false");
            return;
        }
        boolean isRunning = SessionManager.getInstance().isRunning();
        majorCombinedId = chooseMajorCombinedId();
        // While the session manager reports running, stream types are set for an empty list;
        // otherwise only the major id gets type 6.
        if (isRunning) {
            confManager.setRemoteVideoStreamTypes(Collections.emptyList(), 6);
        } else {
            confManager.setRemoteStreamType(majorCombinedId, 6);
            Logger.i("SimpleAttendeeFragment", "current stream combinedId is " + majorCombinedId);
        }

        HwVideoCanvas majorCanvas = confManager.getLocalCanvas(majorCombinedId);
        majorView = majorCanvas != null ? majorCanvas.getView() : null;
        // One page entry means no minor tile, two means self is the minor tile, and any other size
        // clears both views and ids so both tiles fall to their empty branches.
        if (pageEntity.getSize() == 1) {
            minorCombinedId = null;
            minorView = null;
        } else if (pageEntity.getSize() == 2) {
            minorCombinedId = confManager.getSelfCombinedId();
            HwVideoCanvas minorCanvas = confManager.getLocalCanvas(minorCombinedId);
            minorView = minorCanvas != null ? minorCanvas.getView() : null;
        } else {
            majorView = null;
            minorView = null;
            majorCombinedId = null;
            minorCombinedId = null;
        }

        // While SessionManager reports running, the sharing layout replaces the major video and the
        // minor view is dropped.
        if (majorView != null && isRunning) {
            minorView = null;
            majorView = this.sharingView;
        }

        // Publishes the chosen id so other components know which participant is shown large.
        MajorVideoTracker.getInstance().updateMajorCombinedId(this.majorCombinedId);
        // Reading the stream type back keeps the show or hide choice from showMinorView across
        // refreshes.
        minorState = confManager.getStreamType();
        refreshAttendees();
    }

    public final void setupGestures(View rootView) {
        // Returning true from onDown is needed so the detector, fed from the root touch listener,
        // receives the rest of the gesture and can detect taps.
        GestureDetector mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Logger.d("SimpleAttendeeFragment", "onSingleTapConfirmed " + e.getAction());
                // A single tap only dispatches action 43; what it triggers is handled by the
                // dispatcher.
                ConfActionDispatcher.dispatch(43);
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Logger.i("SimpleAttendeeFragment", "onDoubleTap " + e.getAction());
                // A locked major participant ignores double taps; otherwise a double tap clears
                // any sharing session selection, shows a toast and asks the hosting activity's
                // controller, when it implements ConfUiView, to clear its major view.
                ConfUserInfo cur = confManager.getConfUserInfo(majorCombinedId);
                if (cur != null && cur.isLocked()) {
                    return super.onDoubleTap(e);
                }

                if (confManager.hasShareSession()) {
                    confManager.setShareSessionId(null);
                    ToastUtil.showToastResBottom(getContext(), StringResourceIds.conf_deselected);
                    Context context = getContext();
                    if (context instanceof ConfUiView) {
                        AttendeesDelegate controller = ((ConfUiView)context).getAudioController();
                        if (controller != null) {
                            controller.clearMajorView();
                        }
                    }
                }
                return super.onDoubleTap(e);
            }
        });

        rootView.setOnTouchListener((v, event) -> onGestureTouch(mGestureDetector, v, event));
    }

    /**
     * The detector's result is returned to the view, so touches it consumes are not passed on.
     */
    public static boolean onGestureTouch(GestureDetector detector, View view, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    /**
     * False only when the camera is off or info is null and the microphone is not allowed; every
     * other case defers to the media-active check.
     */
    public final boolean shouldShowMinorVideo(ConfUserInfo info) {
        if ((info == null || !info.isEnableCamera()) && !SessionManager.getInstance().isMicAllowed()) {
            return false;
        } else {
            return confManager.isUserMediaActive(info);
        }
    }

    /**
     * True for an active member with the camera on, for self when the microphone is allowed and
     * media is active, and otherwise only when self share state is 1.
     */
    public final boolean shouldShowShareOnMajor(ConfUserInfo info) {
        if (info != null && info.isEnableCamera() && confManager.isUserMediaActive(info)) {
            return true;
        } else if (info != null && SessionManager.getInstance().isMicAllowed()
            && confManager.isSelf(info.getCombinedId()) && confManager.isUserMediaActive(info)) {
            return true;
        }

        ConfUserInfo selfMember = confManager.getSelfConfUserInfo();
        return selfMember != null && selfMember.getShareState() == 1;
    }

    /**
     * The name margin is always updated, but resizing and restacking happen only while the minor
     * tile is visible; the close label is hidden because a rotation ends any drag.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateNameLeftMargin(MediaUiScreenUtils.isPortrait(getContext()));
        if (minorContainer.getVisibility() != View.VISIBLE) {
            return;
        }
        adjustMinorSize(newConfig.orientation);
        minorContainer.bringToFront();
        minorDefaultView.bringToFront();
        closeSmallScreenView.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.hideAttendeeView();
    }

    /**
     * Refreshes the tiles before switching the controller UI to mode 4.
     */
    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
        ControllerUiSwitcher.getInstance().switchControllerUi(4);
    }

    /**
     * The one-element arrays carry the last move delta between listener calls, since a lambda
     * cannot reassign captured locals.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void setupMinorTouch() {
        View rootView = getView();
        if (rootView == null) {
            return;
        }
        final int[] lastX = {0};
        final int[] lastY = {0};
        minorContainer.setOnTouchListener((v, event) -> handleDragTouch(rootView, lastX, lastY, v, event));
    }

    /**
     * Always returns true, so the minor tile consumes its own touches and the root gesture
     * detector does not see them.
     */
    private boolean handleDragTouch(View rootView, int[] lastX, int[] lastY, View v, MotionEvent event) {
        switch (event.getAction()) {
            // A new touch starts with zero deltas so a tap without movement does not shift the
            // tile on release.
            case MotionEvent.ACTION_DOWN: {
                lastTouchX = (int) event.getRawX();
                lastTouchY = (int) event.getRawY();
                lastX[0] = 0;
                lastY[0] = 0;
                closeSmallScreenView.setVisibility(View.VISIBLE);
                closeSmallScreenView.bringToFront();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Keeps the parent from taking the gesture, for example for scrolling, while the
                // tile is dragged.
                rootView.getParent().requestDisallowInterceptTouchEvent(true);
                int currentX = (int) event.getRawX();
                int currentY = (int) event.getRawY();
                lastX[0] = currentX - lastTouchX;
                lastY[0] = currentY - lastTouchY;
                lastTouchX = currentX;
                lastTouchY = currentY;
                moveMinorBy(lastX[0], lastY[0]);
                break;
            }
            case MotionEvent.ACTION_UP: {
                // The last move's delta is passed on and the snap logic places the tile from the
                // container's current position.
                finishMinorDrag(lastX[0], lastY[0]);
                closeSmallScreenView.setVisibility(View.GONE);
                // After move, hide close button
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // A cancelled gesture lets the parent intercept touches again.
                rootView.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            }
            default:
                break;
        }
        return true;
    }

    /**
     * getX reflects the current laid-out position, so adding the delta and writing it as margins
     * moves both the container and its placeholder.
     */
    public final void moveMinorBy(int dx, int dy) {
        int newX = (int) (minorContainer.getX() + dx);
        int newY = (int) (minorContainer.getY() + dy);
        setMinorMargins(newX, newY);
        setMinorDefaultMargins(newX, newY);
    }

    /**
     * Does nothing until the fragment is attached, since it needs resources and the context. A
     * dragged tile returns to the saved pair for the current orientation, clamped to the display
     * metrics, but only if either coordinate is positive; an untouched tile uses the defaults,
     * with the top picked by layoutMode the same way updateLayoutMode picks it.
     */
    public final void restoreMinorPosition() {
        if (!isAdded()) {
            Logger.i("SimpleAttendeeFragment", "restoreMinorContainerPosition not add");
            return;
        }
        if (minorMoved) {
            DisplayMetrics metrics = MediaUiScreenUtils.getDisplayMetrics(context);
            int screenWidth = metrics.widthPixels;
            int screenHeight = metrics.heightPixels;
            if (MediaUiScreenUtils.isPortrait(getContext())) {
                if (savedLeftLandscape > 0 || savedTopLandscape > 0) {
                    int x = clampX((int)savedLeftLandscape, screenWidth);
                    int y = clampY((int)savedTopLandscape, screenHeight);
                    setMinorMargins(x, y);
                    setMinorDefaultMargins(x, y);
                }
            } else {
                if (savedLeftPortrait > 0 || savedTopPortrait > 0) {
                    int x = clampX((int)savedLeftPortrait, screenWidth);
                    int y = clampY((int)savedTopPortrait, screenHeight);
                    setMinorMargins(x, y);
                    setMinorDefaultMargins(x, y);
                }
            }
        }

        if (!minorMoved) {
            int leftMargin = (int)(MediaUiScreenUtils.isPortrait(getContext()) ? defaultLeftLandscape : defaultLeftPortrait);
            int topMargin;
            if (layoutMode == 1) {
                topMargin = (int)(MediaUiScreenUtils.isPortrait(getContext()) ? defaultTopLandscape : defaultTopPortrait);
            } else {
                int statusBar = DeviceUtil.getStatusBarHeight(getContext());
                if (!MediaUiScreenUtils.isPortrait(getContext())) {
                    int padding = getResources().getDimensionPixelSize(DimenRes.conference_dp_6);
                    statusBar += padding;
                }
                topMargin = statusBar;
            }
            setMinorMargins(leftMargin, topMargin);
            setMinorDefaultMargins(leftMargin, topMargin);
        }
    }

    /**
     * Horizontally the tile snaps to the nearer side with the orientation's margin. With width
     * 1080, tile width 240, margin 36 and new left 700, the middle is 820, which is not less than
     * 540, so marginX becomes 804.
     */
    public final void finishMinorDrag(int dx, int dy) {
        minorMoved = true;
        DisplayMetrics metrics = MediaUiScreenUtils.getDisplayMetrics(context);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        boolean isScreenOrientationPortrait = MediaUiScreenUtils.isPortrait(getContext());
        int newLeftMargin = (int) (minorContainer.getX() + dx);
        int newTopMargin = (int) (minorContainer.getY() + dy);

        int midX = clampX(newLeftMargin, widthPixels) + minorContainer.getWidth() / 2;

        int marginX = isScreenOrientationPortrait ? smallMargin : largeMargin;
        int marginY;
        // Releasing with the top lower than half a tile above the bottom edge closes the tile:
        // state 2 is sent as the stream type, both views are hidden and a toast is shown.
        if (newTopMargin < heightPixels - minorContainer.getHeight() / 2) {
            marginY = clampY(newTopMargin, heightPixels);
            if (midX >= widthPixels / 2) {
                marginX = widthPixels - marginX - minorContainer.getWidth();
            }
        } else {
            // The closed tile is parked at the bottom right, above bottomOffset; showMinorView
            // later recomputes defaults anyway.
            marginY = heightPixels - minorContainer.getHeight() - this.bottomOffset;
            marginX = widthPixels - marginX - minorContainer.getWidth();
            minorState = 2;
            confManager.setStreamType(2);
            minorContainer.setVisibility(View.GONE);
            minorDefaultView.setVisibility(View.GONE);
            ToastUtil.showToastResBottom(getContext(), StringResourceIds.small_screen_has_closed);
        }

        setMinorMargins(marginX, marginY);
        setMinorDefaultMargins(marginX, marginY);
        // The result is saved in the pair that restoreMinorPosition reads for the current
        // orientation.
        if (isScreenOrientationPortrait) {
            savedLeftLandscape = marginX;
            savedTopLandscape = marginY;
        } else {
            savedLeftPortrait = marginX;
            savedTopPortrait = marginY;
        }

        Logger.i("SimpleAttendeeFragment", "widthPixels: %s, heightPixels: %s, nowX: %s, nowY: %s",
            widthPixels, heightPixels, marginX, marginY);
    }

    /**
     * Placement is absolute from each call's values; setMinorDefaultMargins is always called with
     * the same values so the placeholder stays under the video.
     */
    public final void setMinorMargins(int x, int y) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) minorContainer.getLayoutParams();
        // The margins place the box from the top-left corner.
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        minorContainer.setLayoutParams(layoutParams);
    }

    public final void setMinorDefaultMargins(int x, int y) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) minorDefaultView.getLayoutParams();
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        minorDefaultView.setLayoutParams(layoutParams);
    }

    /**
     * Showing recomputes defaults, which clears minorMoved and sets layoutMode to 1, so the tile
     * returns to its default spot. The new state is always sent as the stream type, but the tile
     * is redrawn only while the fragment is resumed.
     */
    public void showMinorView(boolean show) {
        if (show) {
            minorState = 1;
            computeLayoutDefaults();
            restoreMinorPosition();
        } else {
            minorState = 2;
        }
        Logger.i("SimpleAttendeeFragment", "showMinorView:%b isVisibleToUser:%b %s", show, isResumed, minorContainer);
        confManager.setStreamType(this.minorState);
        if (isResumed && minorContainer != null) {
            updateMinorView(confManager.getSelfConfUserInfo());
        }
    }

    /**
     * For the "participant_zero" sentinel, the name and avatar come from the last shared media id.
     * An empty name hides the label and shows the default avatar; the host flag shows for chairmen
     * or role 4. The resolved info, possibly null, is stored as the own-conference user.
     */
    public final void refreshAttendees() {
        ConfUserInfo minorInfo = confManager.getConfUserInfo(this.minorCombinedId);
        String displayName = null;
        ConfUserInfo info = TextUtils.equals(this.majorCombinedId, "participant_zero") ?
            confManager.getConfUserInfo(confManager.getLastSharedMediaId()) :
            confManager.getConfUserInfo(this.majorCombinedId);

        updateMajorView(info);
        updateMinorView(minorInfo);
        if (info != null) {
            displayName = info.getDisplayName();
        }
        if (this.nameText != null) {
            if (TextUtils.isEmpty(displayName)) {
                this.nameText.setVisibility(View.GONE);
                this.majorDefaultImage.setColorFilter(null);
                this.majorDefaultImage.setImageResource(MediaUiDrawableRes.wise_name_default);
            } else {
                this.nameText.setText(displayName);
                this.nameText.setVisibility(View.VISIBLE);
                updateMajorHeadIconAndName(displayName, info);
            }
        }
        if (info != null && (info.isChairman() || info.getRole() == 4)) {
            this.hostFlagView.setVisibility(View.VISIBLE);
        } else {
            this.hostFlagView.setVisibility(View.GONE);
        }
        confManager.setOwnConfUserInfo(info);
    }

    /**
     * Callers pass a non-empty name and non-null info; unlike the other avatar helpers, the colour
     * is keyed by the combined id instead of the last letter.
     */
    public final void updateMajorHeadIconAndName(String displayName, ConfUserInfo info) {
        String firstLetter = displayName.substring(0, 1).toLowerCase(Locale.ENGLISH);
        confManager.setAvatarByLetter(this.majorDefaultImage, firstLetter);
        confManager.setAvatarColor(this.majorDefaultImage, info.getCombinedId());
    }
}
