/*
 * Shows a waiting screen before a webinar starts, with the topic, the start and end times, the
 * duration and the time zone, plus either a countdown to the start or a tip text. initView
 * inflates one of two layouts, chosen by ServiceRegistry.isInitialized(). One is a constraint
 * layout with separate portrait and landscape blocks; the other is a "blue" linear layout that
 * splits the cover and the content by weight. initData reads the current ConferenceInfo from
 * ConferenceDataManager, fills the texts, loads the cover once and then calls fixOrientation,
 * which routes to applyWebinarLayout or applyBlueLayout. The view registers itself as listener of
 * its countdowns, whose refresh reruns initData, and onLayout reapplies the orientation when the
 * bounds change.
 */
package com.huawei.cloudservice.mediaserviceui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.util.DeviceUtil;
import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;
import com.huawei.cloudservice.mediaserviceui.conference.bean.WeLinkVo;
import com.huawei.cloudservice.mediaserviceui.utils.LogUI;

import unnamed.BlurTransformation;
import unnamed.TimeFormatter;
import unnamed.ViewIds;
import unnamed.StringResourceIds;
import unnamed.ServiceRegistry;
import unnamed.TimeZoneOffsets;
import unnamed.ColorRes;
import unnamed.Refreshable;
import unnamed.ConferenceDataManager;
import unnamed.DimenRes;
import unnamed.LayoutRes;
import unnamed.MediaUiScreenUtils;
import unnamed.DrawableResIds;
import androidx.core.content.ContextCompat;

/**
 * 会议开始之前的暂停界面，等待主持人开始会议或者等待会议开始
 */
public class WebinarPauseView extends FrameLayout implements Refreshable {
    /**
     * Delay in milliseconds used only by applyBlueLayout before it calls alignTimeMargins, so that
     * the measured positions are in place when they are read.
     */
    private static final long COUNT_DOWN_INTERVAL = 100;

    private static final String TAG = "WebinarPauseView";

    /**
     * Radius passed to BlurTransformation for the local background loaded first in
     * loadWebinarImage.
     */
    private static final int BLUR_RADIUS = 15;

    /**
     * Sampling factor passed to BlurTransformation together with BLUR_RADIUS.
     */
    private static final int BLUR_SAMPLING = 3;

    /**
     * Holds the result of isWebinarStarted. In the tip branch of initData it stays set. In the
     * countdown branch it is cleared to false right after it decides the back button.
     */
    public boolean hostPresent;

    /**
     * May be null, in which case onBackClick only logs.
     */
    public BackListener backListener;

    /**
     * Time texts present in both layouts. setTimeTexts fills them from the start and end
     * timestamps.
     */
    public TextView startTime;

    public TextView startDate;

    public TextView endTime;

    public TextView endDate;

    /**
     * Shows end minus start, formatted by TimeFormatter.formatDuration.
     */
    public TextView duration;

    public TextView timeZone;

    /**
     * The title of the conference. loadWebinarImage hides it when the bitrate level is 0.
     */
    public TextView topic;

    /**
     * Shown instead of the countdown once the start time has passed. Its text depends on whether
     * the webinar has started.
     */
    public TextView tip;

    /**
     * Countdown in the main content. This view is its listener, so its callback reaches refresh.
     */
    public CountdownView countdown;

    /**
     * Target of every Glide load in this view. setCover also tints it.
     */
    public ImageView coverImage;

    /**
     * Hidden when the webinar has started, shown otherwise. Its clicks go to onBackClick.
     */
    public View backButton;

    /**
     * This field and the next three are looked up only for the blue layout, so they stay null in
     * the other layout. Only applyBlueLayout and alignTimeMargins use them.
     */
    public LinearLayout rootLayout;

    public LinearLayout contentLayout;

    public View contentFrame;

    public View timeLayout;

    /**
     * Becomes true at the end of the first initData. It limits cover loading to one call and makes
     * fixOrientation ignore earlier calls, such as onLayout before any data is set.
     */
    public boolean initialized;

    // land
    public TextView landStartTime;

    /**
     * This and the other land fields exist only in the layout inflated when the registry is
     * initialized. They are null otherwise, so each use sits behind that same check.
     */
    public TextView landStartDate;

    public TextView landEndTime;

    public TextView landEndDate;

    public TextView landDuration;

    public TextView landTimeZone;

    public TextView landTip;

    /**
     * Landscape countdown, also registered with this view as listener.
     */
    public CountdownView landCountdown;

    /**
     * applyWebinarLayout shows exactly one of this block and landscapeContent at a time.
     */
    public ConstraintLayout portraitContent;

    public ConstraintLayout landscapeContent;

    /**
     * Each constructor calls initView, so the layout and all view fields are in place before any
     * other method runs.
     */
    public WebinarPauseView(Context context) {
        super(context);
        initView();
    }

    public WebinarPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WebinarPauseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * An expanded foldable counts as portrait even when held in landscape, so it gets the stacked
     * arrangement.
     */
    public final boolean isPortraitLayout() {
        return MediaUiScreenUtils.isFoldableExpanded(getContext()) || MediaUiScreenUtils.isPortrait(getContext());
    }

    /**
     * Registered as the back button's click handler in initView.
     */
    private void onBackClick(View view) {
        Logger.i(TAG, "WebinarPause onBackClick");
        if (backListener != null) {
            backListener.onBack();
        }
    }

    /**
     * Fetches the conference details by id and hands the result to loadCoverImage asynchronously.
     * Only initData calls this, on first init in the blue layout, after it has checked that
     * webinarInfo is not null.
     */
    public final void loadConferenceCover(ConferenceInfo webinarInfo) {
        String confId = webinarInfo.getConferenceId();
        ConferenceDataManager.getInstance().loadConfDetail(confId, this::loadCoverImage);
    }

    /**
     * 加载直播会议封面图片
     */
    private void loadCoverImage(WeLinkVo weLinkVo) {
        // Nothing loads when there is no picture URL, no cover view or no context, and the cover
        // then keeps its layout visibility.
        if (weLinkVo != null
                && !TextUtils.isEmpty(weLinkVo.getPicture())
                && coverImage != null
                && getContext() != null) {
            // Loads are skipped once the hosting activity is destroyed, because Glide rejects
            // requests for a destroyed activity.
            if (getContext() instanceof Activity) {
                Activity activity = (Activity) getContext();
                if (activity.isDestroyed()) {
                    Logger.e(TAG, "loadImage Activity isDestroyed");
                    return;
                }
            }
            coverImage.setVisibility(VISIBLE);
            // The local pause background serves as both placeholder and error image, with a 500 ms
            // crossfade. The listener tints the cover only after a successful load and clears the
            // tint on failure, so the fallback shows untinted. Returning false lets Glide still
            // place the resource or the error drawable into coverImage.
            Glide.with(getContext()).load(weLinkVo.getPicture())
                .error(DrawableResIds.wise_bg_webinar_pause)
                .placeholder(DrawableResIds.wise_bg_webinar_pause)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                        Target<Drawable> target, boolean isFirstResource) {
                        Logger.e(TAG, " onLoadFailed isFirstResource :" + isFirstResource);
                        setCover(false);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                        Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Logger.i(TAG, " resourceReady  isExist:%b", (resource != null));
                        setCover(true);
                        return false;
                    }
                })
                .into(coverImage);
        }
    }

    /**
     * 设置封面是否叠加遮罩色
     *
     * @param cover 是否叠加遮罩色
     */
    private void setCover(boolean cover) {
        // The drawable is read only for the log line. The tint is applied to the ImageView itself,
        // so it also covers later drawables until it is cleared.
        Drawable resource = coverImage.getDrawable();
        Logger.i(TAG, "setCover:%b %s", cover, resource);
        if (cover) {
            // MULTIPLY blends each pixel with the mask colour, darkening the picture so the text
            // on top stays readable.
            int color = ContextCompat.getColor(getContext(), ColorRes.wise_pause_cover);
            PorterDuffColorFilter porterDuffColorFilter =
                    new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY);
            coverImage.setColorFilter(porterDuffColorFilter);
        } else {
            coverImage.clearColorFilter();
        }
    }

    /**
     * 停止倒计时
     */
    public void pauseCountdown() {
        // landCountdown is null in the blue layout, hence the separate null checks.
        if (countdown != null) {
            countdown.cancelCountDownTimer();
        }
        if (landCountdown != null) {
            landCountdown.cancelCountDownTimer();
        }
    }

    /**
     * 恢复倒计时
     */
    public void resumeCountdown() {
        if (countdown != null) {
            countdown.resumeCountdown();
        }
        if (landCountdown != null) {
            landCountdown.resumeCountdown();
        }
    }

    /**
     * 设置返回按钮监听
     */
    public void setBackListener(BackListener listener) {
        this.backListener = listener;
    }

    /**
     * 倒计时回调，重新加载界面数据
     */
    @Override
    public void refresh() {
        // Rerunning initData recomputes the state against the current time. Once the current time
        // reaches the start, the view switches from the countdown to the tip text.
        initData();
    }

    /**
     * Blue layout only, since timeLayout and the ConstraintLayout params exist there. If the end
     * time text sticks out past its container, the duration and end date are shifted toward the
     * start by half the overflow. Example: endTime right 1000, timeLayout right 960, difference
     * 40, so both start margins drop by 20 px. Each call subtracts again, so repeated calls keep
     * shifting while the overflow remains.
     */
    public final void alignTimeMargins() {
        LogUI.logError(TAG, "mTvEndTime.getRight():" + endTime.getRight() + " "
                + timeLayout.getRight());
        if (endTime.getRight() > timeLayout.getRight()) {
            int difference = endTime.getRight() - timeLayout.getRight();
            int margin = difference / 2;
            ConstraintLayout.LayoutParams durationParams =
                    (ConstraintLayout.LayoutParams) duration.getLayoutParams();
            durationParams.setMarginStart(durationParams.getMarginStart() - margin);
            duration.setLayoutParams(durationParams);

            ConstraintLayout.LayoutParams endDateParams =
                    (ConstraintLayout.LayoutParams) endDate.getLayoutParams();
            endDateParams.setMarginStart(endDateParams.getMarginStart() - margin);
            endDate.setLayoutParams(endDateParams);
            LogUI.logError(TAG, "setMarginStart");
        }
    }

    public final void fixOrientation(boolean portrait) {
        // Does nothing until initData has run and the cover exists, because both layout methods
        // dereference views and parameters set up there.
        if (coverImage == null || !initialized) {
            Logger.i(TAG, "fixOrientation:%d hasInit:%b %s",
                    getVisibility(), initialized, coverImage);
            return;
        }

        // Uses the same check as initView, so the layout parameter casts in the chosen method
        // match the inflated layout.
        if (ServiceRegistry.getInstance().isInitialized()) {
            applyWebinarLayout(portrait);
        } else {
            applyBlueLayout(portrait);
        }
    }

    /**
     * Arranges the blue layout. The cover and the content frame split the root by weight: portrait
     * 0.58 and 0.42, landscape 0.3 and 0.7 when the availability check passes, else 0.42 and 0.58.
     * Portrait stacks them vertically and landscape places them side by side. In landscape the
     * content height is set to 16:9 of the content frame's share of the screen width.
     */
    public final void applyBlueLayout(boolean portrait) {
        LinearLayout.LayoutParams coverParams =
                (LinearLayout.LayoutParams) coverImage.getLayoutParams();
        LinearLayout.LayoutParams contentFrameParams =
                (LinearLayout.LayoutParams) contentFrame.getLayoutParams();
        FrameLayout.LayoutParams contentParams =
                (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
        boolean isPad = ServiceRegistry.getInstance().getAvailabilityCheck().isAvailable();
        // 封面和内容区按权重分配
        coverParams.weight = portrait ? 0.58F : (isPad ? 0.3F : 0.42F);
        contentFrameParams.weight = portrait ? 0.42F : (isPad ? 0.7F : 0.58F);

        // 竖屏上下排列，横屏左右排列
        rootLayout.setOrientation(portrait ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        // Portrait aligns the image to the bottom edge next to the content below. Landscape
        // centres it. An expanded foldable stretches it to fill.
        ImageView.ScaleType scaleType = portrait ? ImageView.ScaleType.FIT_END :
                ImageView.ScaleType.FIT_CENTER;
        // 折叠屏展开时铺满
        scaleType = MediaUiScreenUtils.isFoldableExpanded(getContext()) ? ImageView.ScaleType.FIT_XY : scaleType;
        coverImage.setScaleType(scaleType);
        contentParams.gravity = portrait ? (Gravity.START | Gravity.TOP) :
                Gravity.CENTER_VERTICAL;
        // Padding of 16 dp on every side, converted to pixels for the current density.
        int paddingNormal = DeviceUtil.dpToPx(getContext(), 16);
        contentLayout.setPadding(paddingNormal, paddingNormal, paddingNormal, paddingNormal);
        // Keeps the countdown's own arrangement in step with the orientation.
        if (countdown != null) {
            countdown.setVerticalLayout(portrait);
        }
        // 竖屏时直接使用包裹 wrap_content
        // 横屏时按 16:9 根据屏幕宽度手动设置
        if (portrait) {
            contentParams.height = LayoutParams.WRAP_CONTENT;
        } else if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            View decorView = activity.getWindow().getDecorView();
            // Takes the longer decor side, so the value is the landscape width whichever dimension
            // the decor reports. It is 0 if the decor has not been laid out yet.
            int widthPixels = Math.max(decorView.getHeight(), decorView.getWidth());
            // 有导航栏时减去导航栏的高度
            if (MediaUiScreenUtils.hasNavigationBar(getContext())) {
                widthPixels -= MediaUiScreenUtils.getNavigationBarHeight(getContext());
            }
            // 布局完成后校正时长和结束日期的位置
            postDelayed(this::alignTimeMargins, COUNT_DOWN_INTERVAL);
            // Example: width 2400 px, no navigation bar, phone weight 0.58 gives 2400 × 0.58 =
            // 1392, and 1392 × 9 / 16 = 783 px.
            contentParams.height =
                    (int) (widthPixels * contentFrameParams.weight * 9F / (float) 16);
            Logger.d(TAG, "widthPixels:%d contentParams.height:%d", widthPixels,
                    contentParams.height);
            contentLayout.setLayoutParams(contentParams);
        }
    }

    /**
     * Arranges the constraint layout by editing the existing parameters of the cover, topic, tip
     * and countdown, then applying all four at the end. The same parameter objects persist across
     * orientation changes. Any anchor set for one case must therefore be reset to UNSET in the
     * others, or old and new constraints would act together.
     */
    public final void applyWebinarLayout(boolean portrait) {
        ConstraintLayout.LayoutParams coverParams =
            (ConstraintLayout.LayoutParams) coverImage.getLayoutParams();
        ConstraintLayout.LayoutParams topicParams =
            (ConstraintLayout.LayoutParams) topic.getLayoutParams();
        ConstraintLayout.LayoutParams tipParams =
            (ConstraintLayout.LayoutParams) tip.getLayoutParams();
        ConstraintLayout.LayoutParams countdownParams =
            (ConstraintLayout.LayoutParams) countdown.getLayoutParams();
        // 竖屏
        if (portrait) {
            portraitContent.setVisibility(View.VISIBLE);
            landscapeContent.setVisibility(View.GONE);
            // In portrait the cover spans the full width and its height follows from the "H,16:9"
            // ratio. The cover is detached from the bottom so that it does not stretch.
            coverParams.bottomToBottom = ConstraintSet.UNSET;
            coverParams.height = 0;
            coverParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            coverParams.dimensionRatio = "H,16:9";
            coverParams.topMargin = getResources().getDimensionPixelSize(DimenRes.conference_dp_80);
            boolean isPad = ServiceRegistry.getInstance().getAvailabilityCheck().isAvailable();
            float topicSize = isPad ? 40 : 20;
            topic.setTextSize(TypedValue.COMPLEX_UNIT_SP, topicSize);
            int topicTopMarginResId =
                isPad ? DimenRes.conference_dp_100 : DimenRes.conference_dp_40;
            topicParams.topMargin = getResources().getDimensionPixelSize(topicTopMarginResId);
            int topicStartMarginResId =
                isPad ? DimenRes.conference_dp_56 : DimenRes.conference_dp_25;
            topicParams.leftMargin = getResources().getDimensionPixelSize(topicStartMarginResId);
            int topicEndMarginResId =
                isPad ? DimenRes.conference_dp_154 : DimenRes.conference_dp_57;
            topicParams.rightMargin = getResources().getDimensionPixelSize(topicEndMarginResId);
            // When the availability check passes, the tip and countdown are centred vertically
            // against the parent's end edge. The UNSET lines drop the below-the-time-block anchors
            // that the other branch sets.
            if (isPad) {
                tipParams.startToStart = ConstraintSet.UNSET;
                tipParams.topToBottom = ConstraintSet.UNSET;
                tipParams.bottomToBottom = ConstraintSet.PARENT_ID;
                tipParams.topToTop = ConstraintSet.PARENT_ID;
                tipParams.endToEnd = ConstraintSet.PARENT_ID;
                tipParams.topMargin = 0;

                countdownParams.startToStart = ConstraintSet.UNSET;
                countdownParams.topToBottom = ConstraintSet.UNSET;
                countdownParams.bottomToBottom = ConstraintSet.PARENT_ID;
                countdownParams.topToTop = ConstraintSet.PARENT_ID;
                countdownParams.endToEnd = ConstraintSet.PARENT_ID;
                countdownParams.topMargin = 0;
            } else {
                // 位于会议时间区域下方
                tipParams.bottomToBottom = ConstraintSet.UNSET;
                // Clears the centring anchors set by the other branch before the tip is tied below
                // the time block.
                tipParams.topToTop = ConstraintSet.UNSET;
                tipParams.endToEnd = ConstraintSet.UNSET;
                tipParams.startToStart = ConstraintSet.PARENT_ID;
                tipParams.topToBottom = ViewIds.cl_waiting_webinar_time;
                tipParams.topMargin = getResources().getDimensionPixelSize(DimenRes.conference_dp_44);

                // The countdown hangs below the time block but is also bound to the parent bottom,
                // so it sits between those two anchors.
                countdownParams.topToTop = ConstraintSet.UNSET;
                countdownParams.endToEnd = ConstraintSet.UNSET;
                countdownParams.startToStart = ConstraintSet.PARENT_ID;
                countdownParams.topToBottom = ViewIds.cl_waiting_webinar_time;
                countdownParams.bottomToBottom = ConstraintSet.PARENT_ID;
                countdownParams.topMargin = getResources().getDimensionPixelSize(DimenRes.conference_dp_24);
            }
        } else { //横屏
            // In landscape the tip and countdown parameters are left as the last portrait call set
            // them. Only the cover and topic change here.
            portraitContent.setVisibility(View.GONE);
            landscapeContent.setVisibility(View.VISIBLE);
            boolean isPad = ServiceRegistry.getInstance().getAvailabilityCheck().isAvailable();
            // For phones the cover fills the height and takes its width from "W,16:9". Otherwise
            // it fills the width, takes its height from "H,16:9" and is bound to the parent
            // bottom.
            coverParams.height = isPad ? 0 : ViewGroup.LayoutParams.MATCH_PARENT;
            coverParams.width = isPad ? ViewGroup.LayoutParams.MATCH_PARENT : 0;
            coverParams.dimensionRatio = isPad ? "H,16:9" : "W,16:9";
            coverParams.topMargin = 0;
            coverParams.bottomToBottom = isPad ? ConstraintSet.PARENT_ID : ConstraintSet.UNSET;
            float topicSize = isPad ? 40 : 32;
            topic.setTextSize(TypedValue.COMPLEX_UNIT_SP, topicSize);
            int topicTopMarginResId =
                isPad ? DimenRes.conference_dp_121 : DimenRes.conference_dp_80;
            topicParams.topMargin = getResources().getDimensionPixelSize(topicTopMarginResId);
            int topicStartMarginResId =
                isPad ? DimenRes.conference_dp_67 : DimenRes.conference_dp_41;
            topicParams.leftMargin = getResources().getDimensionPixelSize(topicStartMarginResId);
            int topicEndMarginResId =
                isPad ? DimenRes.conference_dp_213 : DimenRes.conference_dp_131;
            topicParams.rightMargin = getResources().getDimensionPixelSize(topicEndMarginResId);
        }
        coverImage.setLayoutParams(coverParams);
        topic.setLayoutParams(topicParams);
        tip.setLayoutParams(tipParams);
        countdown.setLayoutParams(countdownParams);
    }

    /**
     * Fills the view from the current conference. A future start time shows the countdown.
     * Otherwise the tip is shown, saying either that the webinar is paused or that the host is
     * awaited, depending on isWebinarStarted. Returns early, leaving everything untouched, when no
     * conference is available.
     */
    public void initData() {
        Logger.d(TAG, "initData");
        ConferenceDataManager manager = ConferenceDataManager.getInstance();
        ConferenceInfo webinarInfo = manager.getConferenceInfo();

        if (webinarInfo == null) {
            Logger.e(TAG, "<initData> conference is null");
            return;
        }
        // A missing start or end counts as 0, so a missing start is always in the past and leads
        // to the tip branch.
        long start = webinarInfo.getStartTime() != null ? webinarInfo.getStartTime() : 0L;
        long end = webinarInfo.getEndTime() != null ? webinarInfo.getEndTime() : 0L;
        topic.setText(webinarInfo.getTopic());
        setTimeTexts(start, end);
        if (System.currentTimeMillis() < start) {
            // 显示开始会议时间倒计时
            tip.setVisibility(GONE);
            countdown.setVisibility(VISIBLE);
            countdown.setCountdownTarget(start);
            hostPresent = manager.isWebinarStarted();
            backButton.setVisibility(hostPresent ? GONE : VISIBLE);
            // While the webinar has not started, parents are asked not to intercept touches on
            // this view.
            requestDisallowInterceptTouchEvent(!hostPresent);
            hostPresent = false;
            // Land views exist only in this layout, so they are updated only when the registry is
            // initialized.
            if (ServiceRegistry.getInstance().isInitialized()) {
                landTip.setVisibility(GONE);
                landCountdown.setVisibility(View.VISIBLE);
                landCountdown.setCountdownTarget(start);
            }
        } else {
            // 显示提示文字，并根据状态决定是否显示返回按钮
            tip.setVisibility(VISIBLE);
            hostPresent = manager.isWebinarStarted();
            tip.setText(
                    hostPresent ? StringResourceIds.wise_webinar_pause_tip :
                            StringResourceIds.conf_waiting_host_tips);
            backButton.setVisibility(hostPresent ? GONE : VISIBLE);
            requestDisallowInterceptTouchEvent(!hostPresent);
            countdown.setVisibility(GONE);
            // Stops the countdown timer as well as hiding it, so no further ticks call refresh.
            countdown.cancelCountDownTimer();
            if (ServiceRegistry.getInstance().isInitialized()) {
                landTip.setVisibility(View.VISIBLE);
                landTip.setText(
                        hostPresent ? StringResourceIds.wise_webinar_pause_tip :
                                StringResourceIds.conf_waiting_host_tips);
                landCountdown.setVisibility(GONE);
                landCountdown.cancelCountDownTimer();
            }
        }
        // Covers load only on the first call. Later refreshes keep the existing image.
        if (!initialized) {
            if (ServiceRegistry.getInstance().isInitialized()) {
                loadWebinarImage(manager);

            } else {
                loadConferenceCover(webinarInfo);
            }
        }
        // Set before fixOrientation, which would otherwise return without applying the layout.
        initialized = true;
        fixOrientation(isPortraitLayout());
    }

    /**
     * The duration is end minus start in the same units as the timestamps, which initData compares
     * with System.currentTimeMillis. If the end is missing (0), the difference is negative.
     */
    public final void setTimeTexts(long start, long end) {
        long durationTime = end - start;
        startTime.setText(TimeFormatter.formatTime(start));
        startDate.setText(TimeFormatter.formatDate(start));
        endTime.setText(TimeFormatter.formatTime(end));
        endDate.setText(TimeFormatter.formatDate(end));
        duration.setText(TimeFormatter.formatDuration(getContext(), durationTime));
        timeZone.setText(TimeZoneOffsets.getUtcOffsetLabel());
        if (ServiceRegistry.getInstance().isInitialized()) {
            landStartTime.setText(TimeFormatter.formatTime(start));
            landStartDate.setText(TimeFormatter.formatDate(start));
            landEndTime.setText(TimeFormatter.formatTime(end));
            landEndDate.setText(TimeFormatter.formatDate(end));
            landDuration.setText(TimeFormatter.formatDuration(getContext(), durationTime));
            landTimeZone.setText(TimeZoneOffsets.getUtcOffsetLabel());
        }
    }

    /**
     * Inflates the chosen layout into this view and caches its children. The ids looked up after
     * the branch must exist in both layouts. A missing countdown or back button would throw when
     * the listener is attached.
     */
    public final void initView() {
        Logger.d(TAG, "initView");
        if (ServiceRegistry.getInstance().isInitialized()) {
            inflate(getContext(), LayoutRes.conf_layout_webinar_pause, this);
            portraitContent = findViewById(ViewIds.cl_pause_content);
            landscapeContent = findViewById(ViewIds.cl_pause_content_land);
            landStartTime = findViewById(ViewIds.conf_waiting_webinar_tv_start_time_land);
            landStartDate = findViewById(ViewIds.conf_waiting_webinar_tv_start_date_land);
            landEndTime = findViewById(ViewIds.conf_waiting_webinar_tv_end_time_land);
            landEndDate = findViewById(ViewIds.conf_waiting_webinar_tv_end_date_land);
            landDuration = findViewById(ViewIds.conf_waiting_webinar_tv_duration_land);
            landTimeZone = findViewById(ViewIds.tv_waiting_webinar_time_zone_land);
            landTip = findViewById(ViewIds.conf_waiting_webinar_tv_tip_land);
            landCountdown = findViewById(ViewIds.wise_pause_count_down_land);
            landCountdown.setOnCountdownListener(this);
        } else {
            inflate(getContext(), LayoutRes.conf_layout_webinar_pause_blue, this);
            rootLayout = findViewById(ViewIds.ll_pause_root);
            contentLayout = findViewById(ViewIds.ll_pause_content);
            contentFrame = findViewById(ViewIds.fl_pause_content);
            timeLayout = findViewById(ViewIds.cl_waiting_webinar_time);
        }
        startTime = findViewById(ViewIds.conf_waiting_webinar_tv_start_time);
        startDate = findViewById(ViewIds.conf_waiting_webinar_tv_start_date);
        endTime = findViewById(ViewIds.conf_waiting_webinar_tv_end_time);
        endDate = findViewById(ViewIds.conf_waiting_webinar_tv_end_date);
        duration = findViewById(ViewIds.conf_waiting_webinar_tv_duration);
        topic = findViewById(ViewIds.conf_waiting_webinar_tv_topic);
        tip = findViewById(ViewIds.conf_waiting_webinar_tv_tip);
        countdown = findViewById(ViewIds.wise_pause_count_down);
        coverImage = findViewById(ViewIds.wise_iv_pause_img);
        countdown.setOnCountdownListener(this);
        backButton = findViewById(ViewIds.ib_pause_back);
        backButton.setOnClickListener(this::onBackClick);
        timeZone = findViewById(ViewIds.tv_waiting_webinar_time_zone);
    }

    /**
     * Shows the webinar background. It first loads the blurred local background. When the max
     * video layer is 0, it reloads the same background without blur and stops. Otherwise it loads
     * the webinar image URL with the local background as the error image. Each later
     * into(coverImage) replaces the earlier request on the same target, so only the last load is
     * shown.
     */
    public final void loadWebinarImage(ConferenceDataManager manager) {
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            if (activity.isDestroyed()) {
                Logger.e(TAG, "loadImage Activity isDestroyed");
                return;
            }
        }
        Glide.with(getContext())
                .load(DrawableResIds.wise_bg_webinar_pause_red)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .transform(new BlurTransformation(BLUR_RADIUS, BLUR_SAMPLING))
                .into(coverImage);
        coverImage.setVisibility(VISIBLE);
        // The topic is hidden when the bitrate level is 0 and shown for any other value.
        topic.setVisibility(manager.getBitrateLevel() == 0 ? GONE : VISIBLE);
        int maxVideoLayer = manager.getMaxVideoLayer();

        if (maxVideoLayer == 0) {
            Glide.with(getContext())
                    .load(DrawableResIds.wise_bg_webinar_pause_red)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(coverImage);
            return;
        }
        String url = manager.getWebinarImageUrl();
        // The listener only logs. Returning false leaves the result or the error drawable to
        // Glide.
        Glide.with(getContext())
                .load(url)
                .error(DrawableResIds.wise_bg_webinar_pause_red)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                        Target<Drawable> target, boolean isFirstResource) {
                        Logger.e(TAG, " onLoadFailed isFirstResource :" + isFirstResource);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                        Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Logger.i(TAG, " resourceReady  isExist:%b", (resource != null));
                        return false;
                    }
                })
                .into(coverImage);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Reapplies the orientation only when the size or position changed, rather than on every
        // layout pass.
        if (changed) {
            Logger.d(TAG, "onLayout:true");
            fixOrientation(isPortraitLayout());
        }
    }

    /**
     * Implemented by the host to handle the back button. It is set through setBackListener.
     */
    public interface BackListener {
        /**
         * 点击返回按钮
         */
        void onBack();
    }
}
