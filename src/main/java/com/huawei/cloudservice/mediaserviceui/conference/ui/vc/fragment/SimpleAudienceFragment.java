/*
 * Shows one conference page with a large video view and a small, draggable picture-in-picture
 * window, and can swap which feed sits in each. onRefresh is the main path. It reloads the share
 * canvases from ConferenceDataManager and picks the major combined id. It then sets the remote
 * stream type and assigns surfaces in updateVideoCanvases, and finally reparents them into the big
 * and small containers and updates names and avatars in updateAttendeeInfo. The small window's
 * position is kept as saved and default coordinates per orientation, computed by
 * computeDefaultPositions, reapplied by restoreMinorPosition and changed by dragging through
 * dropMinorView. initView must run first, since most methods use the views and pixel sizes it
 * looks up.
 */
package com.huawei.cloudservice.mediaserviceui.conference.ui.vc.fragment;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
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

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.CollectionUtil;
import unnamed.ConfActionDispatcher;
import unnamed.ConfSharingUtil;
import unnamed.ConferenceDataManager;
import unnamed.Callback;
import unnamed.ControllerUiSwitcher;
import unnamed.DensityUtil;
import unnamed.DimenRes;
import unnamed.MediaUiDrawableRes;
import unnamed.GestureScaleViewBinder;
import unnamed.LayoutRes;
import unnamed.MajorVideoTracker;
import unnamed.MediaUiUtil;
import unnamed.ReadyListener;
import unnamed.MediaUiScreenUtils;
import unnamed.ServiceRegistry;
import unnamed.StringResourceIds;
import unnamed.ToastUtil;
import unnamed.TouchClickListener;
import unnamed.ViewIds;
import unnamed.WatermarkManager;

/**
 * Fragment shown as a single page (getItemCount returns 1). It is also the gesture callback handed
 * to GestureScaleViewBinder in updateMajorView.
 */
public class SimpleAudienceFragment extends BaseAttendeeFragment implements Callback {

    public static final String TAG = "SimpleAudienceFragment";

    /**
     * Singleton looked up in initView and null until then, so onRefresh and the update methods
     * depend on initView having run.
     */
    public ConferenceDataManager conferenceController;

    // 大画面的缩放拖拽处理
    public GestureScaleViewBinder shareController;

    // listener for parent fragment
    public ReadyListener listener;

    public ImageView bigAvatarView;

    public ImageView smallAvatarView;

    /**
     * Hint view shown and brought to front while the small window is pressed; it is hidden again
     * on release and on configuration change.
     */
    public TextView closeSmallScreenView;

    // 主持人标识
    public ImageView hostFlagView;

    // 共享者名字的父布局
    public RelativeLayout rlSharingName;

    // 水印信息
    public ImageView waterMarkView;

    // 小画面容器
    public FrameLayout smallContainer;

    // 大画面容器
    public FrameLayout bigContainer;

    // 小画面默认头像容器
    public FrameLayout smallDefaultContainer;

    //大画面下的名称展示view
    public TextView attendeeNameView;

    //共享者名称展示view
    public TextView shareAttendeeNameView;
    //大画面下的名字展示布局
    public RelativeLayout rlAttendeeName;

    /**
     * 1：显示小画面
     * 2：隐藏小画面
     */
    public int displayMode = 1;

    /**
     * isSwapped = true;共享画面显示在大画面上，本端在小画面上；false 相反
     */
    public boolean isSwapped = true;

    // 保存当前可以显示的远端画面
    public LinkedHashMap<String, HwVideoCanvas> remoteCanvases;

    /**
     * Pixel sizes of dimension resources, read once in initView. dp12Px and dp40Px are horizontal
     * insets for portrait and landscape, dp88Px and dp78Px are default tops, and dp100Px is the
     * bottom gap used when the window is dropped past the bottom.
     */
    public int dp40Px;

    public int dp12Px;

    public int dp100Px;

    public int dp78Px;

    public int dp88Px;

    /**
     * Video height divided by video width from MediaUiUtil.getConferenceVideo; the small window's
     * width is minorSize times this value.
     */
    public float aspectRatio;

    /**
     * Height in pixels of the small window, taken from the conference_dp_80 dimension and
     * truncated to int.
     */
    public int minorSize;

    // 使用者是否拖拽过小画面
    public boolean isDragged = false;

    /**
     * Current small-window position. The landscape pair is read and written while the screen is
     * portrait and the portrait pair otherwise (see restoreMinorPosition and dropMinorView), so
     * each orientation keeps its own spot.
     */
    public float landscapeLeft;

    public float landscapeTop;

    public float portraitLeft;

    public float portraitTop;

    /**
     * Copies of the four positions above, taken at the end of computeDefaultPositions and used
     * whenever isDragged is false.
     */
    public float defaultLandscapeLeft;

    public float defaultLandscapeTop;

    public float defaultPortraitLeft;

    public float defaultPortraitTop;

    /**
     * Set to 1 when the controller bar is showing and 0 otherwise (see updateLayoutMargins). It
     * selects the bottom margins of the name labels and the default top of the small window.
     */
    public int layoutMode = 1;

    /**
     * Combined id of the participant for the major view, chosen by getCurrentVideoCombinedId; it
     * may be null or the placeholder participant_zero.
     */
    public String currentCombinedId;

    //大画面view
    public SurfaceView majorSurfaceView;
    //小画面view
    public SurfaceView minorSurfaceView;

    /**
     * Stores the parent's listener; onAction calls its onReady only when it is non-null.
     */
    public void setListener(ReadyListener listener) {
        this.listener = listener;
    }

    /**
     * Factory that binds the page entity up front; onRefresh returns early while pageEntity is
     * null.
     */
    public static SimpleAudienceFragment newInstance(ConfPageEntity pageEntity) {
        SimpleAudienceFragment simpleAudienceFragment = new SimpleAudienceFragment();
        simpleAudienceFragment.bindPageEntity(pageEntity);
        return simpleAudienceFragment;
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Only logs; onPause calls it after resetting the share view.
     */
    public void hideAttendeeView() {
        Logger.i(TAG, "hide attendee view");
    }

    /**
     * Shows (true) or hides (false) the small window. Showing sets mode 1 and recomputes defaults,
     * which also clears isDragged and resets layoutMode to 1, so a reopened window returns to its
     * default spot rather than the last dragged one. Hiding refreshes render modes first. Either
     * way the mode is pushed to the controller as the stream type, and onRefresh reads it back
     * through getStreamType.
     */
    public void setMinorVisible(boolean isMinorVisible) {
        if (isMinorVisible) {
            displayMode = 1;
            computeDefaultPositions();
            restoreMinorPosition();
        } else {
            conferenceController.updateRenderModes();
            displayMode = 2;
        }
        conferenceController.setStreamType(displayMode);
        onRefresh();
    }

    /**
     * Removes any surface from the small container and hides it, together with the avatar
     * placeholder behind it.
     */
    public void clearMinorContainer() {
        if (smallContainer != null) {
            smallContainer.removeAllViews();
            smallContainer.setVisibility(View.GONE);
        }
        if (bigAvatarView != null) {
            smallDefaultContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 更新大小画面及名字信息
     */
    public final void updateAttendeeInfo() {
        // 更新画面
        updateMajorView();

        // Both update calls attach majorSurfaceView and minorSurfaceView, so updateVideoCanvases
        // must have assigned them first, as onRefresh does.
        updateMinorView();

        // The major name belongs to the participant behind currentCombinedId. For the placeholder
        // participant_zero, the controller's last shared media id is looked up instead, so the
        // sharer's info is used.
        ConfUserInfo majorConfUserInfo;

        // 正在双流共享时，需要拿到共享者信息
        if (TextUtils.equals(currentCombinedId, "participant_zero")) {
            majorConfUserInfo = conferenceController.getConfUserInfo(
                    conferenceController.getLastSharedMediaId());
        } else {
            majorConfUserInfo = conferenceController.getConfUserInfo(currentCombinedId);
        }

        String majorConfUserName = null;
        if (majorConfUserInfo != null) {
            majorConfUserName = majorConfUserInfo.getDisplayName();
        }

        // The minor name comes only from the key of the first share canvas; LinkedHashMap iterates
        // in insertion order, so this is the earliest inserted entry.
        String minorConfUserName = null;
        if (!CollectionUtil.isEmpty(remoteCanvases)) {
            Map.Entry<String, HwVideoCanvas> canvasEntry = remoteCanvases.entrySet().iterator().next();
            ConfUserInfo minorConfUserInfo = conferenceController.getConfUserInfo(canvasEntry.getKey());
            if (minorConfUserInfo != null) {
                minorConfUserName = minorConfUserInfo.getDisplayName();
            }
        }

        // 更新头像文字
        updateAvatarText(majorConfUserName);

        // All label views are looked up together in initView, so a non-null attendeeNameView is
        // taken to mean the others are bound too.
        if (attendeeNameView != null) {
            // majorConfUserName为空时, 不在大画面展示名字
            if (TextUtils.isEmpty(majorConfUserName)) {
                attendeeNameView.setVisibility(View.GONE);
                hostFlagView.setVisibility(View.GONE);
                rlAttendeeName.setVisibility(View.GONE);
                rlSharingName.setVisibility(View.GONE);
            } else {
                // 共享画面在大画面上时，显示共享者名字
                if (isSwapped && minorConfUserName != null) {
                    // When swapped, the big view shows the share stream (see updateVideoCanvases),
                    // so the share canvas owner's name is shown instead of the major
                    // participant's.
                    shareAttendeeNameView.setText(minorConfUserName);
                    rlSharingName.setVisibility(View.VISIBLE);
                    attendeeNameView.setVisibility(View.GONE);
                    rlAttendeeName.setVisibility(View.GONE);
                    //否则显示参会者名字
                } else {
                    attendeeNameView.setText(majorConfUserName);
                    attendeeNameView.setVisibility(View.VISIBLE);
                    rlSharingName.setVisibility(View.GONE);

                    // 参会者为主持人时, 显示tag标识
                    if (majorConfUserInfo != null &&
                            conferenceController.isHostOrCoHost(majorConfUserInfo.getCombinedId())) {
                        hostFlagView.setVisibility(View.VISIBLE);
                    } else {
                        hostFlagView.setVisibility(View.GONE);
                    }
                    rlAttendeeName.setVisibility(View.VISIBLE);
                }
            }
        }

        // Stores the major participant's info on the controller even when it is null, so the
        // stored value always matches the last refresh.
        conferenceController.setOwnConfUserInfo(majorConfUserInfo);
    }

    /**
     * Builds letter avatars for both placeholders from the first character, lowercased with the
     * English locale, and uses the last character as the color key. For example, Alice gives
     * letter a and color key e, and a one-character name B gives b and B. Null or empty names fall
     * back to the default drawable with the color filter cleared.
     */
    public final void updateAvatarText(String userName) {
        if (TextUtils.isEmpty(userName)) {
            bigAvatarView.setColorFilter(null);
            bigAvatarView.setImageResource(MediaUiDrawableRes.wise_name_default);
            smallAvatarView.setColorFilter(null);
            smallAvatarView.setImageResource(MediaUiDrawableRes.wise_name_default);
            return;
        }
        String tvText = userName.substring(0, 1).toLowerCase(Locale.ENGLISH);
        String color = userName.substring(userName.length() - 1);
        //读取名字首字母
        conferenceController.setAvatarByLetter(bigAvatarView, tvText);
        //获取颜色
        conferenceController.setAvatarColor(bigAvatarView, color);
        //读取名字首字母
        conferenceController.setAvatarByLetter(smallAvatarView, tvText);
        //获取颜色
        conferenceController.setAvatarColor(smallAvatarView, color);
    }

    /**
     * 更新大画面
     */
    public final void updateMajorView() {
        if (context == null) {
            Logger.e(TAG, "updateMajorView mContext is null");
            return;
        }
        if (majorSurfaceView != null) {
            ViewParent parent = majorSurfaceView.getParent();
            // 不可见且画面已被其他容器使用时，只显示默认头像
            if (!isResumed && parent != null && parent != bigContainer) {
                bigContainer.setVisibility(View.GONE);
                bigAvatarView.setVisibility(View.VISIBLE);
                return;
            }
            // Reparenting happens only when the surface is not already in bigContainer. A view can
            // have only one parent, so it is removed from its old parent first, and bigContainer
            // is emptied so it holds just this surface.
            if (parent != bigContainer) {
                if (parent != null) {
                    ((ViewGroup) parent).removeView(majorSurfaceView);
                }
                if (bigContainer.getChildCount() != 0) {
                    bigContainer.removeAllViews();
                }
                bigContainer.addView(majorSurfaceView);
                // A new binder is created on each reparent and replaces the previous
                // shareController, with this fragment as its gesture callback.
                shareController = GestureScaleViewBinder.create(context, bigContainer, majorSurfaceView);
                // 共享画面在大画面上时才允许缩放拖拽
                if (!CollectionUtil.isEmpty(remoteCanvases) && isSwapped) {
                    shareController.setInteractionEnabled(true);
                } else {
                    shareController.setInteractionEnabled(false);
                }
                shareController.setGestureCallback(this);
            }
            bigAvatarView.setVisibility(View.GONE);
            majorSurfaceView.setVisibility(View.VISIBLE);
            bigContainer.setVisibility(View.VISIBLE);
            // The major surface stays out of the media-overlay layer, while updateMinorView puts
            // the minor surface in it, so the small window draws above the big one.
            majorSurfaceView.setZOrderMediaOverlay(false);
        } else {
            // No major surface was assigned, for example when the participant's video is
            // unavailable and nothing is swapped in, so the large avatar is shown and the
            // container is cleared.
            Logger.e(TAG, "mMajorAttendeeView is null");
            bigAvatarView.setVisibility(View.VISIBLE);
            bigContainer.removeAllViews();
            bigContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 更新小画面
     */
    public final void updateMinorView() {
        if (context == null) {
            Logger.e(TAG, "updateMinorView mContext is null");
            return;
        }
        // The small window is shown only when it is not hidden (mode 2), a share canvas exists,
        // and isSharingScreen returns false; otherwise the container is emptied and both
        // containers are hidden.
        if (displayMode != 2 && !CollectionUtil.isEmpty(remoteCanvases) && !isSharingScreen()) {
            if (minorSurfaceView != null) {
                ViewParent parent = minorSurfaceView.getParent();
                // Same rule as the major view: while paused, a surface owned by another container
                // is not taken, but the small container is still made visible and positioned.
                if (isResumed || parent == null || parent == smallContainer) {
                    if (parent != smallContainer) {
                        if (parent != null) {
                            ((ViewGroup) parent).removeView(minorSurfaceView);
                        }
                        if (smallContainer.getChildCount() != 0) {
                            smallContainer.removeAllViews();
                        }
                        // 之前在大画面被缩放过时，恢复原始比例
                        if (minorSurfaceView.getScaleX() != 1.0F) {
                            Rect rect = new Rect();
                            minorSurfaceView.getGlobalVisibleRect(rect);
                            Logger.w(TAG, "getScaleX:" + minorSurfaceView.getScaleX() + " rect:" + rect);
                            minorSurfaceView.setScaleX(1.0F);
                            minorSurfaceView.setScaleY(1.0F);
                        }
                        smallContainer.addView(minorSurfaceView);
                    }
                    minorSurfaceView.setVisibility(View.VISIBLE);
                    minorSurfaceView.setZOrderMediaOverlay(true);
                }
                smallDefaultContainer.setVisibility(View.GONE);
                smallContainer.setVisibility(View.VISIBLE);
                smallContainer.bringToFront();
                // The position is reapplied on every refresh so the window follows the current
                // orientation and layout mode, and showing a surface forces displayMode back to 1.
                restoreMinorPosition();
                displayMode = 1;
            } else {
                // Share canvases exist but no minor surface was assigned, so the avatar
                // placeholder is raised and shown while the small container stays visible.
                smallDefaultContainer.bringToFront();
                smallDefaultContainer.setVisibility(View.VISIBLE);
                smallContainer.setVisibility(View.VISIBLE);
            }
        } else {
            smallContainer.removeAllViews();
            smallDefaultContainer.setVisibility(View.GONE);
            smallContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Reports 0 while the fragment is not resumed; otherwise it reports the current value, 1
     * (shown) or 2 (hidden).
     */
    public int getDisplayMode() {
        if (!isResumed) {
            return 0;
        } else {
            return displayMode;
        }
    }

    @Override
    public void onRefresh() {
        Logger.i(TAG, "show attendee view");
        // The refresh is skipped while the app is in the background, when context or page entity
        // is missing, or while not resumed; onResume calls it again.
        if (ServiceRegistry.getInstance().getCoreService().isInBackground()) {
            Logger.i(TAG, "showAttendeeView isInBackground");
            return;
        }
        if (context == null || pageEntity == null) {
            Logger.e(TAG, "showAttendeeView mContext is null? %s,confPageEntity:%s", context, pageEntity);
            return;
        }

        if (!isResumed) {
            Logger.i(TAG, "showAttendeeView isVisibleToUser==false");
            return;
        }

        // 标识是否有共享画面
        boolean isSharing = !CollectionUtil.isEmpty(remoteCanvases = conferenceController.getShareCanvasMap());

        // 获取大画面所对应的id
        currentCombinedId = getCurrentVideoCombinedId();
        // Order matters below: updateVideoCanvases assigns the surfaces that updateAttendeeInfo
        // attaches, and displayMode is read back from the controller before updateMinorView checks
        // it.
        Logger.i(TAG, "current videoCombinedId is:" + currentCombinedId);

        // 根据共享画面是否在大画面上设置远端流类型
        if (isSharing && isSwapped) {
            // Stream type 3 is requested for the major participant only when a share exists and is
            // on the big view; otherwise 6 is requested.
            conferenceController.setRemoteStreamType(currentCombinedId, 3);
        } else {
            conferenceController.setRemoteStreamType(currentCombinedId, 6);
        }

        // 没有共享画面时，恢复默认的大小画面状态
        if (!isSharing) {
            // With no share, the swap flag is reset to true and saved through setVideoEnabled,
            // which initView reads back into isSwapped.
            isSwapped = true;
            conferenceController.setVideoEnabled(true);
        }
        // 更新画面
        updateVideoCanvases();
        // 同步小画面显示状态
        displayMode = conferenceController.getStreamType();
        // 更新人员信息
        updateAttendeeInfo();
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.uconf_fragment_simple_audience;
    }

    @Override
    public void onAction() {
        if (listener != null) {
            listener.onReady();
        }
    }

    /**
     * 计算小画面的默认位置
     */
    public final void computeDefaultPositions() {
        // Resets drag state and layout mode, then computes default small-window positions for both
        // orientations from the real screen size. In portrait the landscape left comes from the
        // width and the portrait left from the height, and the reverse in landscape. Example in
        // portrait: width 1080, height 2340, minorSize 240, ratio 0.5625 (135 px wide), dp12Px 36,
        // dp40Px 120 gives landscapeLeft 1080-36-135 = 909 and portraitLeft 2340-120-135 = 2085.
        isDragged = false;
        layoutMode = 1;
        int widthScreenPixels = MediaUiScreenUtils.getRealScreenWidth(context);
        int heightScreenPixels = MediaUiScreenUtils.getRealScreenHeight(context);
        ConferenceVideo video = MediaUiUtil.getConferenceVideo();
        // Multiplying by 1.0f avoids integer division; a video 640 wide and 360 high gives 360/640
        // = 0.5625.
        aspectRatio = 1.0f * video.getHeight() / video.getWidth();
        minorSize = (int) context.getApplicationContext().getResources().getDimension(DimenRes.conference_dp_80);
        if (MediaUiScreenUtils.isPortrait(getContext())) {
            landscapeLeft = widthScreenPixels - dp12Px - minorSize * aspectRatio;
            portraitLeft = heightScreenPixels - dp40Px - minorSize * aspectRatio;
        } else {
            landscapeLeft = heightScreenPixels - dp12Px - minorSize * aspectRatio;
            portraitLeft = widthScreenPixels - dp40Px - minorSize * aspectRatio;
        }
        landscapeTop = dp88Px;
        portraitTop = dp78Px;

        defaultLandscapeLeft = landscapeLeft;
        defaultLandscapeTop = landscapeTop;
        defaultPortraitLeft = portraitLeft;
        defaultPortraitTop = portraitTop;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initView(View view) {
        bigContainer = view.findViewById(ViewIds.fl_self_big_container);
        smallContainer = view.findViewById(ViewIds.fl_small_container);
        smallDefaultContainer = view.findViewById(ViewIds.fl_conf_small_default);
        bigAvatarView = view.findViewById(ViewIds.iv_conf_big_default);
        smallAvatarView = view.findViewById(ViewIds.iv_conf_small_default);
        attendeeNameView = view.findViewById(ViewIds.tv_attendee_name);
        shareAttendeeNameView = view.findViewById(ViewIds.tv_share_attendee_name);
        hostFlagView = view.findViewById(ViewIds.iv_host_flag);
        rlAttendeeName = view.findViewById(ViewIds.rl_attendee_name);
        rlSharingName = view.findViewById(ViewIds.rl_sharing_name);
        waterMarkView = view.findViewById(ViewIds.wise_water_mark);
        // The watermark image is filled here; updateVideoCanvases later toggles its visibility.
        WatermarkManager.getInstance().showWatermark(context, waterMarkView);
        closeSmallScreenView = view.findViewById(ViewIds.tv_close_small_screen);

        conferenceController = ConferenceDataManager.getInstance();
        // Order matters: these pixel sizes must be read before computeDefaultPositions uses
        // dp12Px, dp40Px, dp88Px and dp78Px, and updateMinorSize then needs the minorSize and
        // aspectRatio it sets.
        dp12Px = getResources().getDimensionPixelSize(DimenRes.conference_dp_12);
        dp40Px = getResources().getDimensionPixelSize(DimenRes.conference_dp_40);
        dp100Px = getResources().getDimensionPixelSize(DimenRes.conference_dp_100);
        dp88Px = getResources().getDimensionPixelSize(DimenRes.conference_dp_88);
        dp78Px = getResources().getDimensionPixelSize(DimenRes.conference_dp_78);
        // 计算默认的小画面位置
        computeDefaultPositions();
        // 更新小画面尺寸
        updateMinorSize(getResources().getConfiguration().orientation);
        // 计算名字和tag的位置
        updateLayoutMargins();
        setupDragListener();
        // 恢复大小画面切换状态
        isSwapped = conferenceController.isVideoEnabled();
        setupClickListener();
        // 触摸手势
        bindTouchGesture(view);
    }

    // 根据布局模式调整位置。
    @Override
    public void updateLayoutMode(int layoutMode) {
        // Ignored when not attached to an activity, since resources are read below.
        if (getActivity() == null) {
            return;
        }
        this.layoutMode = layoutMode;
        // Mode 0 (controller hidden) puts the name labels 12dp from the bottom, and an undragged
        // window gets a top equal to the status bar height, plus 6dp in landscape. Mode 1 uses
        // 64dp and the precomputed default tops. Any other value is only stored.
        if (layoutMode == 0) {
            if (rlAttendeeName != null) {
                FrameLayout.LayoutParams attendeeNameRl =
                    (FrameLayout.LayoutParams) rlAttendeeName.getLayoutParams();
                attendeeNameRl.bottomMargin = getResources().getDimensionPixelSize(DimenRes.conference_dp_12);
                rlAttendeeName.setLayoutParams(attendeeNameRl);
            }
            if (rlSharingName != null) {
                FrameLayout.LayoutParams sharedNameRl =
                    (FrameLayout.LayoutParams) rlSharingName.getLayoutParams();
                sharedNameRl.bottomMargin = getResources().getDimensionPixelSize(DimenRes.conference_dp_12);
                rlSharingName.setLayoutParams(sharedNameRl);
            }
            if (!isDragged) {
                int defaultTop = DeviceUtil.getStatusBarHeight(getContext());
                if (!MediaUiScreenUtils.isPortrait(getContext())) {
                    defaultTop += getResources().getDimensionPixelSize(DimenRes.conference_dp_6);
                }
                setMinorMargins((int)
                        (MediaUiScreenUtils.isPortrait(getContext()) ? this.defaultLandscapeLeft : this.defaultPortraitLeft),
                    defaultTop);
                setMinorDefaultMargins(
                    (int) (MediaUiScreenUtils.isPortrait(getContext()) ? defaultLandscapeLeft : defaultPortraitLeft),
                    defaultTop);
            }
        } else if (layoutMode == 1) {
            if (rlAttendeeName != null) {
                FrameLayout.LayoutParams attendeeNameRl =
                    (FrameLayout.LayoutParams) rlAttendeeName.getLayoutParams();
                attendeeNameRl.bottomMargin = DensityUtil.dp2px(context, 64.0F);
                rlAttendeeName.setLayoutParams(attendeeNameRl);
            }
            if (rlSharingName != null) {
                FrameLayout.LayoutParams sharedNameRl =
                        (FrameLayout.LayoutParams) rlSharingName.getLayoutParams();
                sharedNameRl.bottomMargin = DensityUtil.dp2px(context, 64.0F);
                rlSharingName.setLayoutParams(sharedNameRl);
            }
            if (!isDragged) {
                setMinorMargins((int) (MediaUiScreenUtils.isPortrait(getContext()) ? this.defaultLandscapeLeft
                    : this.defaultPortraitLeft),
                    (int) (MediaUiScreenUtils.isPortrait(getContext()) ? this.defaultLandscapeTop : this.defaultPortraitTop));
                setMinorDefaultMargins((int) (MediaUiScreenUtils.isPortrait(getContext()) ? this.defaultLandscapeLeft
                    : this.defaultPortraitLeft),
                    (int) (MediaUiScreenUtils.isPortrait(getContext()) ? this.defaultLandscapeTop : this.defaultPortraitTop));
            }
        }
    }

    /**
     * Applies name margins for the current orientation, then the layout mode that matches whether
     * the controller bar is showing.
     */
    public final void updateLayoutMargins() {
        // 更新名字位置
        updateNameMargins(MediaUiScreenUtils.isPortrait(getContext()));
        // 根据控制栏是否显示更新布局
        updateLayoutMode(ControllerUiSwitcher.getInstance().isShowing() ? 1 : 0);
    }

    /**
     * 更新小画面大小
     *
     * @param orientation orientation
     */
    public void updateMinorSize(int orientation) {
        if (context == null) {
            Logger.e(TAG, "mContext is null");
            return;
        }

        // Both small containers get height minorSize and width minorSize*aspectRatio, for example
        // 240 and 135 px at ratio 0.5625. The video container's top margin is copied from the
        // placeholder before restoreMinorPosition places both, so the two stay aligned.
        FrameLayout.LayoutParams minorContainerLp =
                (FrameLayout.LayoutParams) smallContainer.getLayoutParams();
        FrameLayout.LayoutParams defaultMinorContainerLp =
                ((FrameLayout.LayoutParams) smallDefaultContainer.getLayoutParams());

        //小画面默认头像容器
        defaultMinorContainerLp.height = minorSize;
        //显示画面的容器
        minorContainerLp.width = defaultMinorContainerLp.width = (int) (minorSize * aspectRatio);
        minorContainerLp.height = minorSize;
        minorContainerLp.topMargin = defaultMinorContainerLp.topMargin;
        smallDefaultContainer.setLayoutParams(defaultMinorContainerLp);
        smallContainer.setLayoutParams(minorContainerLp);

        // 恢复位置
        restoreMinorPosition();
    }

    /**
     * 获取当前大画面对应的combinedId
     */
    public String getCurrentVideoCombinedId() {
        String combinedId = null;
        // If canCancelJoin is false, the page's first attendee id is used. Otherwise an online
        // locked user takes priority; failing that, participant_zero stands for the page when it
        // has any ids. With no ids the result is null and the major view has no participant.
        if (!conferenceController.canCancelJoin()) {
            combinedId = pageEntity.getAttendeeCombinedId(0);
        } else {
            String lockedCombinedId = conferenceController.getLockedUserCombinedId();
            if (!TextUtils.isEmpty(lockedCombinedId) && conferenceController.isOnline(lockedCombinedId)) {
                combinedId = lockedCombinedId;
            } else if (!pageEntity.getCombinedIds().isEmpty()) {
                combinedId = "participant_zero";
            }
        }
        return combinedId;
    }

    /**
     * Keeps the window inside the width. With width 1080 and a window 135 wide, x 1000 becomes 945
     * and x -20 becomes 0; touching the right edge exactly also takes the first branch and gives
     * the same x.
     */
    public final int clampMinorX(int x, int widthPixels) {
        // 防止小画面拖动到不可见区域
        if (smallContainer.getWidth() + x >= widthPixels) {
            x = widthPixels - smallContainer.getWidth();
        } else if (x < 0) {
            x = 0;
        }
        return x;
    }

    /**
     * Same rule vertically: with height 2340 and a window 240 high, y 2200 becomes 2100.
     */
    public final int clampMinorY(int y, int heightPixels) {
        // 防止小画面拖动到不可见区域
        if (smallContainer.getHeight() + y >= heightPixels) {
            y = heightPixels - smallContainer.getHeight();
        } else if (y < 0) {
            y = 0;
        }
        return y;
    }

    /**
     * A tap on the small window swaps the big and small feeds, but only while a share canvas
     * exists. The new state is saved and render modes are updated before the refresh reassigns the
     * surfaces.
     */
    private void onSmallViewClicked(View view) {
        if (CollectionUtil.isEmpty(remoteCanvases)) {
            return;
        }
        // 切换大小画面
        isSwapped = !isSwapped;
        conferenceController.setVideoEnabled(isSwapped);
        conferenceController.updateRenderModes();
        onRefresh();
    }

    /**
     * Picks the surfaces for both slots from the current participant's canvas and the first share
     * canvas. When swapped with a share present, the share is major and the participant goes small
     * only if isVideoAvailable. Otherwise the participant is major when available and the share,
     * possibly null, is minor. Both fields are cleared first so a surface from the previous
     * refresh is not carried over.
     */
    public final void updateVideoCanvases() {
        SurfaceView selfView = null;
        SurfaceView remoteView = null;

        HwVideoCanvas selfCanvas = conferenceController.getLocalCanvas(currentCombinedId);
        if (selfCanvas != null) {
            selfView = selfCanvas.getView();
        }

        if (!CollectionUtil.isEmpty(remoteCanvases)) {
            HwVideoCanvas canvas = remoteCanvases.entrySet().iterator().next().getValue();
            remoteView = canvas.getView();
        }

        // 重置
        majorSurfaceView = null;
        minorSurfaceView = null;
        if (isSwapped && remoteView != null) {
            majorSurfaceView = remoteView;
            if (isVideoAvailable(currentCombinedId)) {
                minorSurfaceView = selfView;
            }
            // 共享画面在大画面上时显示水印
            waterMarkView.setVisibility(View.VISIBLE);
        } else {
            if (isVideoAvailable(currentCombinedId)) {
                majorSurfaceView = selfView;
            }
            minorSurfaceView = remoteView;
            waterMarkView.setVisibility(View.GONE);
        }
        // Publishes the major id to MajorVideoTracker on every call, whether or not it changed.
        MajorVideoTracker.getInstance().updateMajorCombinedId(currentCombinedId);
    }

    /**
     * Video counts as available if the controller's isZeroParticipant accepts the id, or if the
     * user is known, has the camera enabled and isUserMediaActive returns true. An unknown user
     * that fails the first check is unavailable.
     */
    public final boolean isVideoAvailable(String combinedId) {
        ConfUserInfo conUserInfo = conferenceController.getConfUserInfo(combinedId);
        return conferenceController.isZeroParticipant(combinedId)
                || (conUserInfo != null && conUserInfo.isEnableCamera() && conferenceController.isUserMediaActive(
                conUserInfo));
    }

    /**
     * 根据横竖屏调整名字位置
     */
    public final void updateNameMargins(boolean isPortrait) {
        // Sets the left margin of both name labels to dp12 in portrait and dp40 in landscape, and
        // returns without changes once the fragment has no activity.
        int dp12 = getResources().getDimensionPixelSize(DimenRes.conference_dp_12);
        int dp40 = getResources().getDimensionPixelSize(DimenRes.conference_dp_40);
        if (rlAttendeeName != null) {
            if (getActivity() == null) {
                return;
            }
            FrameLayout.LayoutParams attendeeLp = (FrameLayout.LayoutParams) rlAttendeeName.getLayoutParams();
            attendeeLp.leftMargin = isPortrait ? dp12 : dp40;
            rlAttendeeName.setLayoutParams(attendeeLp);
        }

        if (rlSharingName != null) {
            if (getActivity() == null) {
                return;
            }
            FrameLayout.LayoutParams shareLp = (FrameLayout.LayoutParams) rlSharingName.getLayoutParams();
            shareLp.leftMargin = isPortrait ? dp12 : dp40;
            rlSharingName.setLayoutParams(shareLp);
        }
    }

    /**
     * 重置共享模式相关view状态，包括自适应缩放视图
     */
    public void resetShareView() {
        // Resets zoom and pan on the current binder; called from onPause and
        // onConfigurationChanged, and does nothing before updateMajorView has created one.
        if (shareController != null) {
            Logger.i(TAG, "reset view in share view");
            shareController.reset();
        }
    }

    /**
     * Moves both small containers by the drag delta from their current on-screen position without
     * any clamping; the result is applied as margins under the LEFT|TOP gravity. Bounds are
     * enforced only on release, in dropMinorView.
     */
    public final void moveMinorBy(int dx, int dy) {
        int x = (int) (smallContainer.getX() + dx);
        int y = (int) (smallContainer.getY() + dy);
        setMinorMargins(x, y);
        setMinorDefaultMargins(x, y);
    }

    public final void restoreMinorPosition() {
        // Does nothing before the fragment is attached, since it reads context and resources.
        if (!isAdded()) {
            Logger.i(TAG, "restoreMinorContainerPosition not add");
            return;
        }

        // 使用者已经拖拽小窗口的情况下
        if (isDragged) {
            if (MediaUiScreenUtils.isPortrait(getContext())) {
                if (this.landscapeLeft > 0 || this.landscapeTop > 0) {
                    setMinorMargins((int) this.landscapeLeft, (int) this.landscapeTop);
                    setMinorDefaultMargins((int) this.landscapeLeft, (int) this.landscapeTop);
                }
            } else if (this.portraitLeft > 0 || this.portraitTop > 0) {
                setMinorMargins((int) this.portraitLeft, (int) this.portraitTop);
                setMinorDefaultMargins((int) this.portraitLeft, (int) this.portraitTop);
            }
        } else if (!isDragged) {// 使用者未拖拽的情况下
            // When not dragged, the default left for the orientation is used, with the top chosen
            // by layoutMode the same way as in updateLayoutMode.
            int defaultLeft =
                    (int) (MediaUiScreenUtils.isPortrait(getContext()) ? defaultLandscapeLeft : defaultPortraitLeft);
            int defaultTop;
            if (layoutMode == 1) {
                defaultTop = (int) (MediaUiScreenUtils.isPortrait(getContext()) ?
                        defaultLandscapeTop : defaultPortraitTop);
            } else {
                defaultTop = DeviceUtil.getStatusBarHeight(getContext());
                if (!MediaUiScreenUtils.isPortrait(getContext())) {
                    defaultTop += getResources().getDimensionPixelSize(DimenRes.conference_dp_6);
                }
            }
            setMinorMargins(defaultLeft, defaultTop);
            setMinorDefaultMargins(defaultLeft, defaultTop);
        }
    }

    public final void dropMinorView(int dx, int dy) {
        // Runs on finger up. The total delta is added to the current position, then the window
        // either snaps to the nearer side edge or, if dragged low enough, is closed. Example on a
        // 1080x2340 portrait screen with a 135x240 window and inset 36: dropping at x 300, y 900
        // gives centerX 367, below 540, so x snaps to 36. Dropping at y 2250 is at or past
        // 2340-120 = 2220 and closes the window.
        isDragged = true;
        DisplayMetrics displayMetrics = MediaUiScreenUtils.getDisplayMetrics(context);
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        boolean isPortrait = MediaUiScreenUtils.isPortrait(getContext());

        // Calculate target point's x and y.
        int x;
        // y is not clamped before the close test, so a drag past the bottom can be detected.
        int y = (int) (smallContainer.getY() + dy);
        x = clampMinorX((int) (smallContainer.getX() + dx), widthPixels);

        // 小画面中心点横坐标
        int centerX = x + smallContainer.getWidth() / 2;
        int dp12 = isPortrait ? dp12Px : dp40Px;
        // 未拖到屏幕底部时，小画面吸附到左右两侧；拖到底部时关闭小画面
        boolean overScreen = y >= heightPixels - smallContainer.getHeight() / 2;
        if (!overScreen) {
            y = clampMinorY(y, heightPixels);
            if (centerX >= widthPixels / 2) {
                x = widthPixels - dp12 - smallContainer.getWidth();
            } else {
                x = dp12;
            }
        } else {
            // The closed window is parked near the bottom right, dp100Px above the bottom edge,
            // and this is also saved as the dragged spot for this orientation.
            y = heightPixels - smallContainer.getHeight() - dp100Px;
            x = widthPixels - dp12 - smallContainer.getWidth();
            // 关闭小框
            setMinorVisible(false);
            ControllerUiSwitcher.getInstance().onPauseUi();
            ToastUtil.showToastResBottom(getContext(), StringResourceIds.small_screen_has_closed);
        }
        setMinorMargins(x, y);
        setMinorDefaultMargins(x, y);
        // The saved pair follows the same orientation mapping as restoreMinorPosition, so rotating
        // back brings back this orientation's spot.
        if (isPortrait) {
            landscapeLeft = x;
            landscapeTop = y;
        } else {
            portraitLeft = x;
            portraitTop = y;
        }
        Logger.i(TAG, "widthPixels: %s, heightPixels: %s, nowX: %s, nowY: %s",
                widthPixels, heightPixels, x, y);
    }

    /**
     * 设置小画面容器的位置
     *
     * @param x x
     * @param y y
     */
    public final void setMinorMargins(int x, int y) {
        // Switches the container to LEFT|TOP gravity so the margins act as absolute coordinates
        // inside the parent FrameLayout.
        FrameLayout.LayoutParams minorLayoutParams =
                (FrameLayout.LayoutParams) smallContainer.getLayoutParams();
        minorLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        minorLayoutParams.leftMargin = x;
        minorLayoutParams.topMargin = y;
        smallContainer.setLayoutParams(minorLayoutParams);
    }

    /**
     * 设置小画面默认头像容器的位置
     *
     * @param x x
     * @param y y
     */
    public final void setMinorDefaultMargins(int x, int y) {
        // Counterpart of setMinorMargins for the placeholder; every caller sets both, so the
        // avatar stays under the video window.
        FrameLayout.LayoutParams minorLayoutParams =
                (FrameLayout.LayoutParams) smallDefaultContainer.getLayoutParams();
        minorLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        minorLayoutParams.leftMargin = x;
        minorLayoutParams.topMargin = y;
        smallDefaultContainer.setLayoutParams(minorLayoutParams);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // When the small window is not visible, only the share view and name margins are updated,
        // and its size and position are left as they were.
        super.onConfigurationChanged(newConfig);
        resetShareView();
        updateNameMargins(MediaUiScreenUtils.isPortrait(getContext()));
        // 小画面隐藏时，不需要更改画面的顶部值
        if (smallContainer.getVisibility() != View.VISIBLE) {
            return;
        }
        // 顺序问题，必须先更新尺寸，后restore
        updateMinorSize(newConfig.orientation);
        // Raises the window and then its placeholder above the big container, and hides any close
        // hint left over from a drag.
        smallContainer.bringToFront();
        smallDefaultContainer.bringToFront();
        closeSmallScreenView.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        // Passes false to setScreenShotEnabled on pause; onResume passes true.
        super.onPause();
        resetShareView();
        hideAttendeeView();
        ConfSharingUtil.setScreenShotEnabled(getActivity(), false);
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
        // The refresh runs before the controller UI switch and the screenshot toggle.
        ControllerUiSwitcher.getInstance().switchControllerUi(4);
        ConfSharingUtil.setScreenShotEnabled(getActivity(), true);
    }

    public final void setupClickListener() {
        smallContainer.setOnClickListener(this::onSmallViewClicked);
    }

    /**
     * Feeds each touch on the root view to the detector and returns its result as whether the
     * event was consumed.
     */
    public static boolean onTouchDispatch(GestureDetector detector, View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public final void bindTouchGesture(View view) {
        final GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true consumes the down event, so the view keeps receiving the rest of
                // the gesture and single taps can be confirmed.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Logger.d(TAG, "onSingleTapConfirmed " + e.getAction());
                // A confirmed single tap on the background dispatches action 43; GestureDetector
                // does not confirm a single tap that turns into a double tap.
                ConfActionDispatcher.dispatch(43);
                return super.onSingleTapConfirmed(e);
            }
        });
        view.setOnTouchListener(((v, event) -> onTouchDispatch(detector, v, event)));
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupDragListener() {
        // Touch phases: down shows the close hint, move shifts the window by the delta, and up
        // drops it (snap or close) and hides the hint.
        smallContainer.setOnTouchListener(new TouchClickListener() {
            @Override
            public void onTouchDown(View v, MotionEvent event) {
                // 按下时显示关闭提示
                SimpleAudienceFragment.getCloseView(SimpleAudienceFragment.this).setVisibility(View.VISIBLE);
                SimpleAudienceFragment.getCloseView(SimpleAudienceFragment.this).bringToFront();
            }

            @Override
            public void onTouchUp(View v, MotionEvent event, int dx, int dy) {
                // 拖拽结束处理
                SimpleAudienceFragment.dropMinorFromFragment(SimpleAudienceFragment.this, dx, dy);
                SimpleAudienceFragment.getCloseView(SimpleAudienceFragment.this).setVisibility(View.GONE);
            }

            @Override
            public void onTouchMove(View v, MotionEvent event, int dx, int dy) {
                SimpleAudienceFragment.moveMinorFromFragment(SimpleAudienceFragment.this, dx, dy);
            }
        });
    }

    /**
     * Static forwarder used from the anonymous touch listener; it only calls dropMinorView on the
     * given fragment.
     */
    public static void dropMinorFromFragment(SimpleAudienceFragment fragment, int dx, int dy) {
        fragment.dropMinorView(dx, dy);
    }

    public static TextView getCloseView(SimpleAudienceFragment fragment) {
        return fragment.closeSmallScreenView;
    }

    public static void moveMinorFromFragment(SimpleAudienceFragment fragment, int dx, int dy) {
        fragment.moveMinorBy(dx, dy);
    }

    /**
     * Returns the controller's isConfLocked result; when it is true, updateMinorView hides the
     * small window.
     */
    public final boolean isSharingScreen() {
        return conferenceController.isConfLocked();
    }
}
