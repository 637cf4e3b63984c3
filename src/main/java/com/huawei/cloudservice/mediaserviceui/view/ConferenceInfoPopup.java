/*
 * Drop-down panel that shows a meeting's ID, attendee, audience and host codes, with actions to
 * copy the ID, reveal the host code, open network info and join or share. The constructor inflates
 * the panel and registers a configuration callback. Callers then show it through one of the show
 * overrides and fill it with bindConferenceInfo or showConferenceInfo, which stores the
 * ConferenceInfo that togglePassword and enterConference read later. Each show override plays an
 * enter animation, sets isShowing and resizes the window through updateLayoutForOrientation, which
 * picks background, padding and size from isWideScreen. dismiss first plays an exit animation and
 * calls the real dismiss only from the animation's end callback; the dismiss listener then
 * unregisters the configuration callback.
 */
package com.huawei.cloudservice.mediaserviceui.view;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.cloudservice.mediasdk.common.util.DeviceUtil;
import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.utils.LogUI;

import unnamed.AnimationEndAdapter;
import unnamed.ClipboardUtil;
import unnamed.ConfBindingBase;
import unnamed.ConferenceDataManager;
import unnamed.ConferenceJoiner;
import unnamed.DensityUtil;
import unnamed.DimenRes;
import unnamed.MediaUiDrawableRes;
import unnamed.InMeetingMediator;
import unnamed.LayoutRes;
import unnamed.PreconfRes;
import unnamed.MediaUiScreenUtils;
import unnamed.ServiceRegistry;
import unnamed.StringResourceIds;
import unnamed.MediaUiStringUtils;
import unnamed.ToastUtil;
import unnamed.TrackingManager;
import unnamed.ViewIds;

/**
 * 自定义会议详情 PopupWindow
 */
public class ConferenceInfoPopup extends PopupWindow {

    public static final String TAG = "a";

    public final Context context;

    public ConfBindingBase binding;

    public FrameLayout infoContainer;

    /**
     * Index of the selected tab, written by setDisplayMode. 0 makes updateLayoutForOrientation
     * measure rootView for the window height, and any other value uses a fixed 320dp.
     */
    public int displayMode;

    /**
     * Stays null until the end of bindConferenceInfo, so togglePassword returns early before the
     * first bind.
     */
    public ConferenceInfo conferenceInfo;

    /**
     * Holds the same view as the join-button row (llJoinButtons); updateLayoutForOrientation
     * changes its padding for each orientation.
     */
    public LinearLayout infoPaddingView;

    public View rootView;

    /**
     * Anchor passed to update(). Only the four-argument showAsDropDown assigns it, and
     * updateLayoutForOrientation does nothing while it is null or detached.
     */
    public View anchorView;

    /**
     * The constructor captures real screen sizes once and does not refresh them on rotation. Which
     * side goes into longSide depends on MediaUiScreenUtils.isPortrait at construction.
     */
    public int longSide;

    public int shortSide;

    public TextView conferenceIdView;

    public TextView audienceCodeView;

    public TextView attendeeCodeView;

    public TextView chairmanCodeView;

    // 密码显示状态：true-显示明文，false-隐藏（星号）
    public boolean isPasswordVisible = false;

    // 密码显示/隐藏按钮
    public ImageView showPasswordButton;
    /**
     * Created on the first dismiss and reused afterwards, so isWideScreen at that first call fixes
     * which exit animation plays.
     */
    public Animation exitAnimation;
    /**
     * True from a show call until the exit animation ends; it decides whether dismiss animates or
     * closes at once.
     */
    public boolean isShowing;
    /**
     * Spacer that initView sizes to the status bar height less 10dp; only the wide layout shows
     * it.
     */
    public View statusBarView;

    /**
     * Configuration change listener for responsive layout updates.
     * <p>
     * Re-applies the layout after a configuration change.
     * Registered with the context to receive configuration callbacks.
     * </p>
     */
    public ComponentCallbacks configChangeListener = new ComponentCallbacks() {
        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            // Posting queues applyLayout on the view's thread instead of running it inside the
            // configuration callback itself.
            if (rootView != null) {
                rootView.post(this::applyLayout);
            }
        }

        /**
         * Applies the appropriate layout based on current configuration.
         * <p>
         * Calls updateLayoutForOrientation with true if either screen check matches.
         * </p>
         */
        private void applyLayout() {
            // Determine basic layout type
            boolean isLandscape = MediaUiScreenUtils.isPortrait(context);
            // This is the same rule as isWideScreen(). A standard-ratio screen always passes true,
            // and otherwise MediaUiScreenUtils.isPortrait decides.
            boolean isStandardRatio = MediaUiScreenUtils.isStandardRatio(context);
            if (isStandardRatio) {
                isLandscape = true;
            }
            // Like every layout update, this returns early inside updateLayoutForOrientation until
            // anchorView is set and attached.
            updateLayoutForOrientation(isLandscape);
        }

        @Override
        public void onLowMemory() {
            // Required override for ComponentCallbacks interface
            // Not used in this implementation
        }
    };

    /**
     * 点击监听器
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // infoContainer, found by info_container, also gets this listener. As long as that id
            // equals none of the ids below, its clicks do nothing, and they stop taps inside the
            // panel from reaching rootView.
            int viewId = view.getId();
            if (viewId == ViewIds.iv_id_copy) {
                copyConferenceId(view); // 复制会议 ID
            } else if (viewId == ViewIds.iv_host_pwd_hide) {
                togglePassword(view); // 切换密码显示/隐藏
            } else if (viewId == ViewIds.ll_view_net_info) {
                // The popup starts closing before the UI callback's startRecord and the
                // network-quality report run.
                dismiss();
                InMeetingMediator.getInstance().getConfUiCallback().startRecord();
                TrackingManager.getInstance().reportNetworkQuality();
            } else if (viewId == ViewIds.ll_root) {
                dismiss();
            }
        }
    };

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public ConferenceInfoPopup(Context context) {
        // Full width and content height for now; update() in updateLayoutForOrientation sets the
        // real size later.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        // Example: on a 1080x2340 screen where isPortrait returns true, longSide is 1080 and
        // shortSide is 2340. updateLayoutForOrientation then takes Math.min of the two wherever it
        // needs the smaller side.
        if (MediaUiScreenUtils.isPortrait(context)) {
            longSide = MediaUiScreenUtils.getRealScreenWidth(context);
            shortSide = MediaUiScreenUtils.getRealScreenHeight(context);
        } else {
            longSide = MediaUiScreenUtils.getRealScreenHeight(context);
            shortSide = MediaUiScreenUtils.getRealScreenWidth(context);
        }
        // initView relies on the context assigned above and registers the configuration callback,
        // which stays registered from construction until the real dismiss.
        initView(context);
    }

    private void setDisplayMode(int mode) {
        this.displayMode = mode;
        // The binding root is the only child in every mode. It must be removed first because
        // adding a view that already has a parent throws IllegalStateException.
        infoContainer.removeAllViews();
        infoContainer.addView(binding.getRoot());

        // Only the wide layout is refreshed here; the narrow layout keeps its size until the next
        // show or configuration change.
        boolean isLandscape = isWideScreen();
        if (isLandscape) {
            updateLayoutForOrientation(true);
        }
    }

    /**
     * 关闭弹窗，显示中时先执行退出动画
     */
    @Override
    public void dismiss() {
        LogUI.logError(TAG, "dismiss");
        // The first call animates. The animation end clears isShowing and calls dismiss again, and
        // that second call reaches super.dismiss.
        if (isShowing) {
            playDismissAnimation();
        } else {
            super.dismiss();
        }
    }

    /**
     * 拷贝会议 ID
     *
     * @param view 视图
     */
    public final void copyConferenceId(View view) {
        String conferenceId = conferenceIdView.getText().toString();
        // Strips all whitespace, so a displayed "123 456 789" is copied as "123456789". Text made
        // only of spaces copies nothing and shows no toast.
        String conferenceIdStr = conferenceId.replaceAll("\\s+", "");
        if (!TextUtils.isEmpty(conferenceIdStr)) {
            ClipboardUtil.copyText(conferenceIdStr);
            ToastUtil.showToastResBottom(context, StringResourceIds.conf_id_has_copied);
        }
    }

    /**
     * 执行弹窗出现动画
     */
    public final void playShowAnimation() {
        // Without a context or root the show still proceeds, just with no animation.
        if (this.context == null || rootView == null) {
            return;
        }
        boolean isWideScreen = isWideScreen();
        // Wide layouts slide in from the top and others from the right; playDismissAnimation picks
        // the matching exit.
        int animationResId = isWideScreen ? PreconfRes.wise_top_enter : PreconfRes.dialog_right_in;
        Animation animation = AnimationUtils.loadAnimation(this.context, animationResId);
        rootView.startAnimation(animation);
    }

    /**
     * 执行弹窗消失动画
     */
    public final void playDismissAnimation() {
        if (exitAnimation == null) {
            boolean isWideScreen = isWideScreen();
            int animationResId = isWideScreen ? PreconfRes.wise_top_out : PreconfRes.dialog_right_out;
            exitAnimation = AnimationUtils.loadAnimation(context, animationResId);
        }
        // While the exit animation is running, a repeated dismiss returns here instead of
        // restarting it.
        if (rootView == null || (exitAnimation.hasStarted() && !exitAnimation.hasEnded())) {
            LogUI.logWarning(TAG, "rootView == null:" + rootView);
            return;
        }
        rootView.startAnimation(exitAnimation);
        // A listener is attached on every start and replaces any earlier one on the shared
        // animation.
        exitAnimation.setAnimationListener(new AnimationEndAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                // Clearing isShowing first makes the following dismiss take the super.dismiss
                // branch instead of animating again.
                isShowing = false;
                dismiss();
            }
        });
    }

    /**
     * 初始化视图
     *
     * @param context 上下文
     */
    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Inflated without a parent; setContentView at the end of this method attaches it to the
        // popup.
        rootView = inflater.inflate(LayoutRes.wise_conf_top_info, null);
        binding = ConfBindingBase.inflate(inflater);
        TabView tabView = rootView.findViewById(ViewIds.tab);
        infoContainer = rootView.findViewById(ViewIds.info_container);
        statusBarView = rootView.findViewById(ViewIds.wise_status_bar);
        // The binding root goes into infoContainer here, and setDisplayMode later removes it and
        // adds it back.
        infoContainer.addView(binding.getRoot());
        // Example: a 90px status bar, with dpToPx giving 30px for 10dp, makes a 60px spacer.
        statusBarView.getLayoutParams().height = DeviceUtil.getStatusBarHeight(context) - DeviceUtil.dpToPx(context, 10);
        rootView.setOnClickListener(clickListener);
        // bindViews fills the TextView and button fields that bindConferenceInfo and
        // togglePassword later write to.
        bindViews();
        initButtons();
        tabView.addTab(this.context.getString(StringResourceIds.wise_base_info));
        tabView.setTabSelectedListener(this::setDisplayMode);
        tabView.setSelected(0);
        this.setContentView(rootView);
        setFocusable(true); // 设置PopupWindow可获取焦点
        setOutsideTouchable(true); // 设置点击外部可关闭PopupWindow

        // 监听配置变化以更新布局，弹窗关闭时注销
        context.registerComponentCallbacks(configChangeListener);
        // Fires only on the real dismiss after the exit animation, not on the first dismiss call.
        this.setOnDismissListener(() -> {
            unregisterConfigListener(context);
        });
        // Lets the popup window extend past the screen bounds.
        setClippingEnabled(false);
    }

    private void unregisterConfigListener(Context context) {
        context.unregisterComponentCallbacks(configChangeListener);
    }

    /**
     * 初始化界面元素
     */
    public final void bindViews() {
        conferenceIdView = binding.tvConfId;
        audienceCodeView = binding.tvAudienceCode;
        attendeeCodeView = binding.tvAttendeeCode;
        chairmanCodeView = binding.tvHostPwd;
        View ivIdCopy = binding.ivIdCopy;
        showPasswordButton = binding.ivHostPwdHide;
        ivIdCopy.setOnClickListener(clickListener); // 复制会议 ID
        showPasswordButton.setOnClickListener(clickListener); // 显示/隐藏密码
        // When ServiceRegistry is initialized the network-info row appears, and initButtons hides
        // the join row in that same case.
        if (ServiceRegistry.getInstance().isInitialized()) {
            binding.llViewNetInfo.setOnClickListener(clickListener); // 查看网络信息
            binding.llViewNetInfo.setVisibility(View.VISIBLE);
        }
        infoPaddingView = binding.llJoinButtons;
        infoContainer.setOnClickListener(this.clickListener);
    }

    /**
     * 初始化按钮
     */
    public final void initButtons() {
        LinearLayout layoutVideoAudioBtn = binding.llJoinButtons;
        // Simple mode or an initialized registry hides the whole join row and skips wiring its
        // buttons.
        if (ServiceRegistry.getInstance().getCommonService().isSimpleMode()
                || ServiceRegistry.getInstance().isInitialized()) {
            layoutVideoAudioBtn.setVisibility(View.GONE); // 隐藏按钮
            return;
        }
        RoundedButton ivMainAudioJoin = binding.btnAudioJoin;
        View ivMainVideoJoin = binding.btnVideoJoin;
        ivMainVideoJoin.setOnClickListener(this::onVideoJoinClick); // 视频会议
        ivMainAudioJoin.setOnClickListener(this::onAudioJoinClick); // 语音会议
        // Audience members do not get the audio button.
        ivMainAudioJoin.setVisibility(ConferenceDataManager.getInstance().isSelfAudience()
                ? View.GONE : View.VISIBLE);
        // Outside a webinar the video button is hidden and the audio button is relabelled to
        // share, but its click still goes through enterConference(false).
        if (!ConferenceDataManager.getInstance().isWebinarConference()) {
            ivMainVideoJoin.setVisibility(View.GONE);
            ivMainAudioJoin.setText(StringResourceIds.conf_share_conf); // 显示为分享会议
        }
    }

    /**
     * A standard-ratio screen always counts as wide. Otherwise MediaUiScreenUtils.isPortrait decides.
     */
    public final boolean isWideScreen() {
        if (MediaUiScreenUtils.isStandardRatio(context)) {
            return true;
        } else {
            return MediaUiScreenUtils.isPortrait(this.context);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        playShowAnimation();
        super.showAsDropDown(anchor);
        // isShowing is set after the window is shown, so any dismiss from here on plays the exit
        // animation.
        isShowing = true;
        boolean isLandscape = isWideScreen();
        // This overload does not set anchorView, so the call returns early unless the
        // four-argument overload has already stored an attached anchor.
        updateLayoutForOrientation(isLandscape);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        playShowAnimation();
        super.showAtLocation(parent, gravity, x, y);
        // Apply layout based on current orientation
        isShowing = true;
        boolean isLandscape = isWideScreen();
        updateLayoutForOrientation(isLandscape);
    }

    /**
     * 切换密码显示/隐藏
     */
    public final void togglePassword(View view) {
        if (conferenceInfo == null) {
            LogUI.logError(TAG, "conferenceInfo is empty");
            return;
        }
        // The plain code comes from conferenceInfo rather than the view, because the view holds
        // the mask while the code is hidden.
        String password = conferenceInfo.getChairmanCode();

        // isPasswordVisible and the button's selected state always change together;
        // bindConferenceInfo resets both to hidden.
        if (isPasswordVisible) {
            showPasswordButton.setSelected(false);
            chairmanCodeView.setText(MediaUiStringUtils.formatWithSpaces("*********")); // 隐藏密码
            isPasswordVisible = false;
        } else {
            showPasswordButton.setSelected(true);
            chairmanCodeView.setText(MediaUiStringUtils.formatWithSpaces(password)); // 显示密码
            isPasswordVisible = true;
        }
    }

    public final void updateLayoutForOrientation(boolean isLandscape) {
        // An attached anchor is required because update(anchor, ...) positions the window relative
        // to it.
        if (rootView == null || anchorView == null || !anchorView.isAttachedToWindow()) {
            return;
        }
        int bgResId = isLandscape ? MediaUiDrawableRes.wise_shape_conf_info_vertical
                : MediaUiDrawableRes.wise_shape_conf_info_horizontial;
        rootView.setBackgroundResource(bgResId);
        // 根据方向调整边距
        int horizontalPadding = (int) context.getResources().getDimension(DimenRes.conference_dp_12);
        int verticalPadding = (int) context.getResources().getDimension(DimenRes.conference_dp_20);
        int height = 0;
        if (isLandscape) {
            statusBarView.setVisibility(View.VISIBLE);
            if (displayMode == 0) {
                // Zero specs are UNSPECIFIED, so rootView reports the height its content asks for.
                rootView.measure(0, 0);
                height = rootView.getMeasuredHeight();
            } else {
                height = DensityUtil.dipToPx(context, 320.0F);
            }
            // 横屏按钮位置
            infoPaddingView.setPadding(horizontalPadding, 0, horizontalPadding, 0); // 水平模式
        } else {
            statusBarView.setVisibility(View.GONE);
            // 竖屏按钮位置
            infoPaddingView.setPadding(horizontalPadding, 0,
                    horizontalPadding, verticalPadding); // 垂直模式
        }
        // Example with longSide 1080 and shortSide 2340: the wide layout gets width 1080 and the
        // measured height, while the narrow layout gets a 1080 by 1080 window.
        update(anchorView, 0, 0, isLandscape ? longSide
                : Math.min(shortSide, longSide), !isLandscape
                ? Math.min(shortSide, longSide) : height);
    }

    /**
     * 绑定会议信息到视图
     *
     * @param conferenceInfo 会议信息
     */
    public void bindConferenceInfo(ConferenceInfo conferenceInfo) {
        // mySelf may be null, and in that case the host-code row stays hidden.
        ConfUserInfo mySelf = ConferenceDataManager.getInstance().getSelfConfUserInfo();
        binding.tvConfId.setText(MediaUiStringUtils.formatWithSpaces(conferenceInfo.getConferenceId())); // 绑定会议 ID
        audienceCodeView.setText(MediaUiStringUtils.formatWithSpaces(conferenceInfo.getAudienceCode())); // 绑定 AudienceCode
        attendeeCodeView.setText(MediaUiStringUtils.formatWithSpaces(conferenceInfo.getAttendeeCode())); // 绑定 AttendeeCode

        // Audience members see the audience code and everyone else sees the attendee code; the
        // chairman block below can override this.
        if (ConferenceDataManager.getInstance().isSelfAudience()) {
            attendeeCodeView.setVisibility(View.GONE);
            binding.tvAttendeeCodeLabel.setVisibility(View.GONE);

            audienceCodeView.setVisibility(View.VISIBLE);
            binding.tvAudienceCodeLabel.setVisibility(View.VISIBLE);
        } else {
            audienceCodeView.setVisibility(View.GONE);
            binding.tvAudienceCodeLabel.setVisibility(View.GONE);

            attendeeCodeView.setVisibility(View.VISIBLE);
            binding.tvAttendeeCodeLabel.setVisibility(View.VISIBLE);
        }

        // A chairman with a non-empty host code sees it masked, plus the attendee code, plus the
        // audience code only in a webinar.
        if (mySelf != null && mySelf.isChairman() && !TextUtils.isEmpty(conferenceInfo.getChairmanCode())) {
            binding.tvHostPwdLabel.setVisibility(View.VISIBLE);
            chairmanCodeView.setText(MediaUiStringUtils.formatWithSpaces("*********")); // 默认隐藏密码
            isPasswordVisible = false;
            showPasswordButton.setSelected(false);
            chairmanCodeView.setVisibility(View.VISIBLE);

            showPasswordButton.setVisibility(View.VISIBLE);
            if (ConferenceDataManager.getInstance().isWebinarConference()) {
                audienceCodeView.setVisibility(View.VISIBLE);
                binding.tvAudienceCodeLabel.setVisibility(View.VISIBLE);
            } else {
                audienceCodeView.setVisibility(View.GONE);
                binding.tvAudienceCodeLabel.setVisibility(View.GONE);
            }
            attendeeCodeView.setVisibility(View.VISIBLE);
            binding.tvAttendeeCodeLabel.setVisibility(View.VISIBLE);
        } else {
            binding.tvHostPwdLabel.setVisibility(View.GONE);
            chairmanCodeView.setVisibility(View.GONE);
            showPasswordButton.setVisibility(View.GONE);
        }

        // When getWebinarDuration() is 1 outside a webinar, both code fields show the no-password
        // text, replacing the codes set above but keeping their visibility.
        if (ConferenceDataManager.getInstance().getWebinarDuration() == 1
                && !ConferenceDataManager.getInstance().isWebinarConference()) {
            audienceCodeView.setText(context.getString(StringResourceIds.no_password));
            attendeeCodeView.setText(context.getString(StringResourceIds.no_password));
        }
        this.conferenceInfo = conferenceInfo;
    }

    /**
     * 显示会议信息
     *
     * @param conferenceInfo 会议信息
     * @param canJoin        为 true 时按当前屏幕方向刷新布局
     */
    public void showConferenceInfo(ConferenceInfo conferenceInfo, boolean canJoin) {
        bindConferenceInfo(conferenceInfo);
        // With canJoin false only the texts change, and the window keeps its current size.
        if (canJoin) {
            boolean isLandscape = isWideScreen();
            updateLayoutForOrientation(isLandscape);
        }
    }

    /**
     * 进入会议
     *
     * @param isVideo 是否为视频会议
     */
    public final void enterConference(boolean isVideo) {
        // Reads the stored conferenceInfo, so a bind must come first; the popup is dismissed after
        // the call returns.
        ConferenceJoiner.getInstance().shareConfViaReflection(conferenceInfo.getConferenceId(), rootView, true,
                isVideo);
        dismiss();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        playShowAnimation();
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        // This is the one place the anchor is recorded before the layout update below.
        anchorView = anchor;
        isShowing = true;
        boolean isLandscape = isWideScreen();
        updateLayoutForOrientation(isLandscape);
    }

    private void onVideoJoinClick(View view) {
        enterConference(true);
    }

    private void onAudioJoinClick(View view) {
        enterConference(false);
    }
}
