/*
 * Runs the in-meeting data-sharing page: a fragment that inflates its layout once, keeps view
 * references in public fields, and forwards lifecycle events, clicks and drag gestures to a
 * DataPresenter that newInstance creates. The presenter calls back through the ConfPageView
 * methods to show or hide the annotation toolbar and float button, the share reminder, the loading
 * overlay and the draggable small-view window. refreshLayout and restoreViewsToDefault move three
 * views between containers according to ConfUiConfig.isWebinarMuted, and isContentMoved records
 * which arrangement is current so onCreateView can reconcile it. A CircleTimer delays a rotating
 * progress image by ten seconds and then posts back to the main thread.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import unnamed.UiHook;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.component.AnnoToolBar;
import com.huawei.hwmconf.presentation.view.component.DragFloatActionButton;
import com.huawei.hwmconf.presentation.view.component.DragRelativeLayout;
import com.huawei.hwmconf.presentation.view.component.VideoAvatarView;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.DataConfSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.CpuLevel;
import com.huawei.hwmsdk.enums.ShareType;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;

import java.util.TimerTask;

import unnamed.AppContextHolder;
import unnamed.AnnotSwitchState;
import unnamed.BizApiRegistry;
import unnamed.CircleTimer;
import unnamed.ConfMediaState;
import unnamed.ConfMeetingView;
import unnamed.ConfMessageDispatcher;
import unnamed.ConfUiConfig;
import unnamed.CpuLevelChecker;
import unnamed.ConfPageView;
import unnamed.DataPresenter;
import unnamed.DensityUtil;
import unnamed.HeadPortraitUtil;
import org.aspectj.lang.JoinPoint;
import unnamed.MainThreadExecutor;
import unnamed.PopupHelper;
import unnamed.SmallViewLayoutHelper;
import unnamed.ThreadManager;
import unnamed.ToastBuilder;
import unnamed.WatermarkHelper;
import org.aspectj.runtime.reflect.Factory;

public class DataFragment extends BaseFragment implements ConfPageView, View.OnClickListener {
    /**
     * Join-point descriptor for onClick, built once by initClickStaticPart in the static
     * initializer and reused for every click.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    public static final String TAG;

    public DataPresenter presenter;

    public FrameLayout dataBackgroundView;

    public ViewGroup largeViewContainer;

    public ViewGroup smallViewContainer;

    public TextView remoteTipView;

    public TextView shareTipView;

    public LinearLayout shareTipWrapper;

    public View rootView;

    public RelativeLayout smallViewImgLayout;

    public FrameLayout loadingOverlay;

    public ImageView loadingImage;

    public ImageView watermarkImage;

    public Animation loadingAnimation;

    public Animation shareRemindAnimation;

    public DragFloatActionButton annoFloatButton;

    public AnnoToolBar annoToolBar;

    public VideoAvatarView smallAvatarView;

    public ViewGroup shareRemindLayout;

    public ImageView shareRemindLoadingImg;

    public TextView shareNameView;

    public View localLoadingImg;

    public ViewGroup shareViewContainer;

    public ViewGroup largeViewHolder;

    public FrameLayout localView;

    /**
     * The pending ten-second timer from startProcessCircleTimer, or null when none is scheduled;
     * stopProcessCircleTimer cancels it and clears it.
     */
    public CircleTimer processCircleTimer = null;

    /**
     * True when refreshLayout last placed the views in the muted-webinar arrangement; onCreateView
     * compares it with ConfUiConfig.isWebinarMuted to decide whether views must be moved.
     */
    public boolean isContentMoved;

    public DragRelativeLayout localViewLayout;

    /**
     * Endless rotation animator for localLoadingImg; updateProcessCircleImg(true) restarts it if
     * it exists, and updateProcessCircleImg(false) cancels it and drops it.
     */
    public ObjectAnimator processCircleAnimator = null;

    /**
     * Set in bindPresenter from the media state's audio flag; it picks the tip margins there and
     * is passed to SmallViewLayoutHelper when the small view is positioned.
     */
    public boolean isLandscape;

    static {
        // initClickStaticPart must run before any onClick, because onClick reads
        // onClickStaticPart; TAG is assigned after it.
        initClickStaticPart();
        TAG = DataFragment.class.getSimpleName();
    }

    public DataFragment() {
        HCLog.info(TAG, " new DataFragment " + this);
    }

    /**
     * A fragment made with the bare constructor has no presenter until createPresenter runs, and
     * every presenter-forwarding method then does nothing; newInstance creates it before onCreate
     * so forwarding has a target.
     */
    public static DataFragment newInstance() {
        DataFragment newFragment = new DataFragment();
        HCLog.info(TAG, " newInstance " + newFragment);
        newFragment.createPresenter();
        return newFragment;
    }

    // 点击事件经切面处理后再执行 onClickAroundBody
    @Override
    public void onClick(View v) {
        try {
            // The join point carries this fragment and the clicked view; the closure gets the same
            // values, and UiHook is handed the closure rather than the click handling itself.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            UiHook.getInstance().invokeWithLog(new OnClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow rethrows any Throwable, checked ones included, without wrapping it; its
            // return type exists only so the call can sit behind throw.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The view argument is not inspected: every click delivered here becomes
     * presenter.onShareViewClick. In the shown code only largeViewHolder registers this fragment
     * as its click listener.
     */
    public static final void onClickAroundBody(DataFragment fragment, View v, JoinPoint joinPoint) {
        DataPresenter presenter = fragment.presenter;
        if (presenter != null) {
            presenter.onShareViewClick();
        }
    }

    public static void initClickStaticPart() {
        Factory factory = new Factory("DataFragment.java", DataFragment.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.fragment.DataFragment",
                        "android.view.View", "v", "", "void"), 327);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public void dataLayoutRemoveView() {
        HCLog.info(TAG, " dataLayoutRemoveView ");
        // Clears the video container that getVideoContainer hands out; it does nothing before
        // onCreateView has found it.
        if (dataBackgroundView != null) {
            dataBackgroundView.removeAllViews();
        }
    }

    @Override
    public void bindPresenter(ConfMediaState mediaState) {
        // bottomMargin of the share-tip wrapper: when the audio flag is true it is 82 dp with
        // video or 52 dp without; when false it is 38 dp or 8 dp.
        isLandscape = mediaState.getAudioEnabled();
        if (shareTipWrapper != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) shareTipWrapper.getLayoutParams();
            if (isLandscape) {
                lp.bottomMargin = mediaState.getVideoEnabled() ? getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_82) :
                        getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_52);
            } else {
                lp.bottomMargin = mediaState.getVideoEnabled() ? getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_38) :
                        getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_8);
            }
            shareTipWrapper.setLayoutParams(lp);
        }
    }

    @Override
    public void showWaterMark(int logoVisibility) {
        if (watermarkImage != null) {
            watermarkImage.setVisibility(logoVisibility);
        }
    }

    @Override
    public void setSmallViewLayoutVisibility(int visibility) {
        HCLog.info(TAG, "setSmallViewLayoutVisibility: " + visibility + " (0: VISIBLE 8: GONE) ");
        if (localViewLayout != null) {
            localViewLayout.setVisibility(visibility);
        }

        // The first child of localView is hidden together with the drag layout, so a rendering
        // child inside it follows the window's visibility.
        if (localView != null && localView.getChildAt(0) != null) {
            HCLog.info(TAG, "set surfaceView Visibility: " + visibility + " (0: VISIBLE 8: GONE) ");
            localView.getChildAt(0).setVisibility(visibility);
        }
    }

    @Override
    public void startMultiStreamScanRequest() {
        HCLog.info(TAG, " startMultiStreamScanRequest");
        if (presenter != null) {
            presenter.startMultiStreamScan();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HCLog.info(TAG, " onCreate start " + this);
        super.onCreate(savedInstanceState);
        if (presenter != null) {
            presenter.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (presenter != null) {
            presenter.onConfigurationChanged(newConfig);
        }

        // Sizes are recomputed from the new orientation after the presenter has handled the
        // change; the host config, if registered, is notified last.
        updateLocalViewSize(newConfig.orientation);

        if (BizApiRegistry.getHostConfig() != null) {
            BizApiRegistry.getHostConfig().notifyConfigurationChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HCLog.info(TAG, " onCreateView start " + this);
        // The view tree is inflated and searched only on the first call; later calls reuse
        // rootView, so every field keeps pointing at the same views across view re-creation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.hwmconf_fragment_data_layout, container, false);
            dataBackgroundView = rootView.findViewById(R.id.dataconf_background_view);
            largeViewHolder = rootView.findViewById(R.id.hwmconf_large_view_container);
            largeViewHolder.setOnClickListener(this);
            smallViewContainer = rootView.findViewById(R.id.hwmconf_small_view_container);
            shareTipView = rootView.findViewById(R.id.data_conf_share_tip);
            remoteTipView = rootView.findViewById(R.id.data_conf_remote_tip);
            // Caps the tip at two thirds of the shorter real screen side minus 20 dp; for example,
            // a 1080 px short side at 3x density gives 720 - 60 = 660 px.
            shareTipView.setMaxWidth(2 * com.huawei.hwmfoundation.utils.LayoutUtil.getMinRealScreenSize(getContext()) / 3 - DensityUtil.dp2px(20));
            shareTipWrapper = (LinearLayout) rootView.findViewById(R.id.share_tip_wrapper);
            setShareTipVisibility(View.VISIBLE);
            // initAnnoToolBar looks in the host activity, so the activity's own views must already
            // exist when this runs.
            initAnnoToolBar();

            shareRemindLayout = rootView.findViewById(R.id.share_remind_layout);
            shareRemindLoadingImg = rootView.findViewById(R.id.share_remind_loading_img);
            shareNameView = rootView.findViewById(R.id.share_name);

            // hideLoading only schedules hideAnnoToolBar 200 ms later, so it is safe to call
            // before the animations and overlay below are set up.
            hideLoading();
            loadingAnimation = AnimationUtils.loadAnimation(getHostActivity(), R.anim.hwmconf_loading_rotate);
            loadingAnimation.setInterpolator(new LinearInterpolator());
            shareRemindAnimation = AnimationUtils.loadAnimation(getHostActivity(), R.anim.hwmconf_loading_rotate);
            shareRemindAnimation.setInterpolator(new LinearInterpolator());

            loadingOverlay = rootView.findViewById(R.id.loading_overlay);
            loadingImage = rootView.findViewById(R.id.loading_img);

            localView = rootView.findViewById(R.id.hwmconf_data_local_view);
            localViewLayout = rootView.findViewById(R.id.hwmconf_data_local_view_layout);
            // The small-view window starts visible only when the config flag is valid and the CPU
            // level is above super-low; otherwise it starts GONE.
            if (ConfUiConfig.getInstance().isConfigValid() && CpuLevelChecker.isCpuLevelAbove(CpuLevel.CALL_CPU_LEVEL_SUPER_LOW)) {
                localViewLayout.setVisibility(View.VISIBLE);
            } else {
                localViewLayout.setVisibility(View.GONE);
            }
            smallViewImgLayout = rootView.findViewById(R.id.hwmconf_data_small_view_img_layout);
            smallAvatarView = new VideoAvatarView(getContext());
            smallAvatarView.setViewId(R.id.hwmconf_data_small_view_img);
            smallAvatarView.attachToParent(smallViewImgLayout);
            // initLocalViewDrag dereferences localViewLayout, so it must come after that lookup.
            initLocalViewDrag();

            // 初始化Loading图
            localLoadingImg = rootView.findViewById(R.id.hwmconf_local_loading_img);

            // 初始化容器
            shareViewContainer = rootView.findViewById(R.id.hwmconf_data_share_view_container);
            largeViewContainer = rootView.findViewById(R.id.hwmconf_data_local_view_container);
        }
        // The watermark is looked up on every call, outside the one-time block.
        watermarkImage = rootView.findViewById(R.id.watermark_img);

        // Reconciles the layout with the current flag: if it is not muted but the views were
        // moved, they are restored; if it is muted and they were not moved, they are moved; if the
        // two already agree, nothing changes.
        if (!ConfUiConfig.getInstance().isWebinarMuted() && isContentMoved) {
            restoreViewsToDefault();
        } else if (ConfUiConfig.getInstance().isWebinarMuted() && !isContentMoved) {
            refreshLayout();
        }

        int screenOrientation = com.huawei.hwmfoundation.utils.LayoutUtil.getScreenOrientation(getHostActivity());
        HCLog.info(TAG, "orientation: " + screenOrientation);

        // Any orientation other than portrait, including an undefined one, gets landscape sizing.
        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            updateLocalViewSize(Configuration.ORIENTATION_PORTRAIT);
        } else {
            updateLocalViewSize(Configuration.ORIENTATION_LANDSCAPE);
        }

        WatermarkHelper.showWatermark(getHostActivity(), watermarkImage);

        setOrientation2(-1);
        if (presenter != null) {
            presenter.onCreateView();
        }
        // Runs after presenter.onCreateView so the small-view visibility is worked out with the
        // presenter already set up for the new view.
        onPageSelected();
        HCLog.info(TAG, " onCreateView end");
        return rootView;
    }

    @Override
    public void hideLoading() {
        if (ConfMessageDispatcher.getInstance().getHandler() != null) {
            // Posts hideAnnoToolBar, which calls annoToolBar.updatePosition after 200 ms on the
            // dispatcher's handler; nothing is scheduled when the dispatcher has no handler.
            ConfMessageDispatcher.getInstance().getHandler().postDelayed(this::hideAnnoToolBar, 200L);
        }
    }

    @Override
    public void showLoading() {
        // Only hides the host's bottom bar; instanceof is already false for a null activity, so
        // the null check adds nothing beyond the extra call.
        if (getHostActivity() != null && getHostActivity() instanceof ConfMeetingView) {
            ((ConfMeetingView) getHostActivity()).setBottomBarVisibility(View.GONE);
        }
    }

    public final void updateLocalViewSize(int orientation) {
        // Portrait gives a window 80 dp wide and 140 dp tall; landscape swaps the two. Resources
        // come from the application, not from the fragment.
        int height = AppContextHolder.getApplication().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_140);
        int width = AppContextHolder.getApplication().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_80);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            height = AppContextHolder.getApplication().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_80);
            width = AppContextHolder.getApplication().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_140);
        }
        if (localViewLayout != null) {
            ViewGroup.LayoutParams layout = localViewLayout.getLayoutParams();
            layout.height = height;
            layout.width = width;
            localViewLayout.setLayoutParams(layout);
        }
        // Each resize also queues a reposition of the small view after the next layout pass.
        showEmptyView();
    }

    @Override
    public FrameLayout getVideoContainer() {
        return dataBackgroundView;
    }

    @Override
    public void onDestroyView() {
        HCLog.info(TAG, " onDestroyView " + this);
        super.onDestroyView();
        if (presenter != null) {
            presenter.onDestroyView();
        }
    }

    @Override
    public void onDestroy() {
        HCLog.info(TAG, " onDestroy " + this);
        super.onDestroy();
        if (presenter != null) {
            // The presenter is destroyed first, then the drag layout's listener is removed and any
            // pending ten-second timer is stopped.
            presenter.destroy();
        }

        if (localViewLayout != null) {
            localViewLayout.removeLayoutListener();
        }
        stopProcessCircleTimer();
    }

    @Override
    public void onPause() {
        if (presenter != null) {
            // The presenter pauses before the base class and resumes before it as well, so
            // presenter work brackets the fragment's own state change on both sides.
            presenter.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (presenter != null) {
            presenter.onResume();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        if (presenter != null) {
            // Stopping releases the presenter's display strategy; nothing here restores it when
            // the fragment starts again.
            presenter.releaseDisplayStrategy();
        }
        super.onStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void setAnnotbtnVisibility(int visibility) {
        HCLog.info(TAG, " setAnnotbtnVisibility visibility: " + visibility + " (0: VISIBLE 8: GONE) ");
        if (annoFloatButton != null) {
            annoFloatButton.setVisibility(visibility);
        }
    }

    @Override
    public void setViewMode(int mode) {
        if (shareRemindLayout != null) {
            // The auto-hide is scheduled only on a change from not visible to mode 0, which equals
            // View.VISIBLE, so repeated calls while it is already shown do not stack extra timers.
            if (shareRemindLayout.getVisibility() != View.VISIBLE && mode == 0) {
                // 提示显示 10 秒后自动隐藏
                shareRemindLayout.postDelayed(this::hideShareRemind, (long) 10000);
            }
            // mode is applied directly as a View visibility value.
            shareRemindLayout.setVisibility(mode);
        }

        if (shareRemindLoadingImg != null) {
            // The reminder spinner runs only while mode is 0; any other mode detaches and stops
            // its animation.
            if (mode == 0) {
                shareRemindLoadingImg.setAnimation(shareRemindAnimation);
                shareRemindLoadingImg.startAnimation(shareRemindAnimation);
            } else {
                shareRemindLoadingImg.setAnimation(null);
                shareRemindLoadingImg.clearAnimation();
            }
        }
    }

    @Override
    public void setAnnoToolBarVisibility(int visibility) {
        HCLog.info(TAG, " setAnnoToolBarVisibility visibility: " + visibility + " (0: VISIBLE 8: GONE) ");
        if (annoToolBar != null) {
            // The toolbar reposition is scheduled before the visibility change, so it runs about
            // 200 ms after the toolbar is shown or hidden.
            hideLoading();
            annoToolBar.setVisibility(visibility);
        }
    }

    @Override
    public void setAudioEnabled(boolean localAudioEnabled) {
        if (annoFloatButton != null) {
            // A true flag shows the forbidden annotation icon; false shows the normal annotate
            // icon.
            annoFloatButton.setImageResource(localAudioEnabled ? R.drawable.hwmconf_anno_btn_forbidden : R.drawable.hwmconf_screen_annotate);
        }
    }

    @Override
    public void setVideoEnabled(boolean videoEnabled) {
        // Only when the toolbar is actually on screen and the flag is true does the user get a
        // toast and the toolbar get told to exit.
        if (annoToolBar != null && annoToolBar.isShown() && videoEnabled) {
            HCLog.info(TAG, "anno exit");
            ToastBuilder.getInstance().setContext(AppContextHolder.getContext())
                    .setText(AppContextHolder.getContext().getString(R.string.hwmconf_not_allow_attendee_annotation)).show();
            annoToolBar.notifyExit();
        }
    }

    @Override
    public void setSpeakerOn(boolean localAudioEnabled) {
        if (annoToolBar != null) {
            annoToolBar.selectPen(localAudioEnabled);
        }
    }

    @Override
    public void clearState() {
        if (annoToolBar != null) {
            annoToolBar.dismissClearMenu();
        }
    }

    @Override
    public void restoreView() {
        if (presenter != null) {
            presenter.onShareViewReset();

        }
    }

    @Override
    public Fragment getFragment() {
        if (getHostActivity() != null) {
            // Assumes every non-null host implements ConfMeetingView; any other host makes this
            // cast fail.
            return ((ConfMeetingView) getHostActivity()).getCurrentFragment();
        }
        return null;
    }

    @Override
    public ViewGroup getContainer() {
        return localView;
    }

    @Override
    public ImageView getWatermarkImage() {
        return watermarkImage;
    }

    @Override
    public boolean isInMeeting() {
        // Returns false before the view exists; after that it reports whether the drag layout says
        // its drag has finished.
        if (localViewLayout == null) {
            return false;
        }
        return localViewLayout.isDragFinished();
    }

    @Override
    public boolean canRetry() {
        // This and the two queries below return false when there is no presenter, otherwise the
        // presenter's answer about the share view's position or zoom.
        return presenter != null ? presenter.isShareViewAtLeftEdge() : false;
    }

    @Override
    public boolean isSliderRequired() {
        return presenter != null ? presenter.isShareViewNotZoomed() : false;
    }

    @Override
    public boolean isCountryCodeRequired() {
        return presenter != null ? presenter.isShareViewAtRightEdge() : false;
    }

    @Override
    public void onPageSelected() {
        HCLog.info(TAG, " onPageSelected");
        // On super-low CPU levels the small-view visibility is left unchanged.
        if (CpuLevelChecker.isCpuLevelAbove(CpuLevel.CALL_CPU_LEVEL_SUPER_LOW)) {
            updateSmallViewVisibility();
        }
    }

    /**
     * Example: a video meeting with 3 video attendees and a valid config refreshes the remote
     * views and shows the window; with an invalid config but the webinar flag set, the views are
     * refreshed but the window stays GONE; with only 1 video attendee it is GONE at once.
     */
    public final void updateSmallViewVisibility() {
        if (presenter != null) {
            ConfBaseInfo baseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
            boolean videoCall = baseInfo != null && baseInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
            AttendeeSizeInfo attendeeSizeInfo = NativeSDK.getConfStateApi().getConfAttendeeSize();
            // Missing size info counts as zero attendees, which hides the window.
            int videoAttendeeSize = attendeeSizeInfo == null ? 0 : attendeeSizeInfo.getVideoAttendeeSize();
            // 仅视频会议且至少两个视频与会者时显示小窗
            if ((!ConfUiConfig.getInstance().isConfigValid() && !ConfUiConfig.getInstance().isWebinarMuted())
                    || !videoCall || videoAttendeeSize < 2) {
                setSmallViewLayoutVisibility(View.GONE);
            } else {
                presenter.refreshRemoteViews();
                if (ConfUiConfig.getInstance().isConfigValid()) {
                    setSmallViewLayoutVisibility(View.VISIBLE);
                } else {
                    setSmallViewLayoutVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Failures while showing the overlay are logged and not passed on to the UI-thread caller.
     */
    private void showLoadingOverlay() {
        try {
            if (loadingOverlay != null && loadingImage != null) {
                loadingOverlay.setVisibility(View.VISIBLE);
                loadingImage.setAnimation(loadingAnimation);
                loadingImage.startAnimation(loadingAnimation);
            } else {
                HCLog.info(TAG, "show loadingOverlay is null ");
            }
        } catch (Exception e) {
            HCLog.error(TAG, e.toString());
        }

    }

    public void releaseViews() {
        // Dropping the presenter turns every later forwarding call into a no-op; the two
        // containers are then emptied.
        presenter = null;
        if (dataBackgroundView != null) {
            dataBackgroundView.removeAllViews();
        }
        if (localView != null) {
            localView.removeAllViews();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        HCLog.info(TAG, " setUserVisibleHint isVisibleToUser: " + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        if (presenter != null) {
            presenter.onVisibilityChanged(isVisibleToUser);
        }
    }

    public void createPresenter() {
        presenter = new DataPresenter(this);
    }

    @Override
    public void release() {
        if (getHostActivity() != null) {
            // release and pauseView move overlay changes onto the UI thread; with no host activity
            // neither does anything.
            getHostActivity().runOnUiThread(this::showLoadingOverlay);
        }
    }

    @Override
    public void pauseView() {
        if (getHostActivity() != null) {
            getHostActivity().runOnUiThread(this::hideLoadingOverlay);
        }
    }

    private void hideLoadingOverlay() {
        if (loadingOverlay != null && loadingImage != null) {
            loadingOverlay.setVisibility(View.GONE);
            loadingImage.clearAnimation();
        } else {
            HCLog.info(TAG, "hide loadingOverlay is null ");
        }
    }

    public final void initAnnoToolBar() {
        Activity activity = getHostActivity();
        // The toolbar and float button are found in the activity's view tree, and only when the
        // host is InMeetingActivity; otherwise they stay null and every method that touches them
        // skips its work.
        if (activity instanceof InMeetingActivity) {
            annoToolBar = (AnnoToolBar) activity.findViewById(R.id.anno_toolbar);
            if (annoToolBar != null) {
                annoToolBar.setAnnotSwitchListener(this::onAnnotSwitch);
            }
            annoFloatButton = (DragFloatActionButton) activity.findViewById(R.id.anno_float_button);
            if (annoFloatButton != null) {
                annoFloatButton.setListener(this::onFloatButtonClick);
            }
        }
        // The float-button reposition is scheduled whatever the host is; it does nothing if the
        // button was not found.
        hideFloatButtonDelayed();
    }

    private void onAnnotSwitch(AnnotSwitchState switchState) {
        if (presenter != null) {
            presenter.handleAnnotAction(switchState);
        }
    }

    /**
     * Needs localViewLayout to be non-null; onCreateView calls it right after the lookup.
     */
    public final void initLocalViewDrag() {
        localViewLayout.setDragCallback(new DragRelativeLayout.DragCallback() {
            @Override
            public void onDragStateChanged(boolean DragState) {
                Activity activity = getHostActivity();
                if (activity instanceof InMeetingActivity) {
                    ((InMeetingActivity)activity).onSmallViewDragStateChanged(DragState);
                }
            }

            @Override
            public void onDragToBottom() {
                ThreadManager.getInstance().reportEvent("ut_event_close_pip_window", "Data");
                // Clearing the flag keeps the window hidden: while it stays false,
                // updateSmallViewVisibility always ends in GONE.
                ConfUiConfig.getInstance().setConfigValid(false);
                startMultiStreamScanRequest();
                setSmallViewLayoutVisibility(View.GONE);
                Activity activity = getHostActivity();
                if (activity instanceof InMeetingActivity) {
                    InMeetingActivity meetingActivity = (InMeetingActivity) activity;
                    // The hint toast stays for 2 × 1000 = 2000 ms and is centered.
                    meetingActivity.showToast(AppContextHolder.getContext()
                        .getString(R.string.hwmconf_tips_move_small_screen), 2 * 1000, Gravity.CENTER);
                }
            }
        });
        localViewLayout.addLayoutListener();
        // The click listener switches which content is shown through presenter.switchContent.
        localViewLayout.setForceToInterceptEvent(true);
        localViewLayout.setClickListener(() -> {
            this.onLocalViewClick();
        });
    }

    @Override
    public void showEmptyView() {
        // Nothing is queued while the drag layout is hidden or missing.
        if (localViewLayout != null && localViewLayout.getVisibility() == View.VISIBLE) {
            localViewLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so each showEmptyView call repositions
                    // the window once, after the next layout pass.
                    localViewLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int[] pos = SmallViewLayoutHelper.calculateSmallViewPosition(localViewLayout, isLandscape);
                    localViewLayout.moveTo(pos[0], pos[1]);
                    refreshAvatarView();
                }
            });
        }
    }

    public final void refreshAvatarView() {
        if (smallAvatarView != null) {
            smallAvatarView.relayoutLater();
        }
    }

    private void onLocalViewClick() {
        if (presenter != null) {
            presenter.switchContent();
        }
    }

    private void onFloatButtonClick() {
        if (presenter != null) {
            presenter.clickAnnotationBtn();
        }
    }

    private void hideShareRemind() {
        if (shareRemindLayout != null && shareRemindLayout.getVisibility() == View.VISIBLE) {
            shareRemindLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void resetLayout() {
        if (annoFloatButton != null) {
            // Posted so the sync runs on the button's message queue after the current work.
            annoFloatButton.post(() -> refreshAnnoFloatButton());
        }
    }

    private void refreshAnnoFloatButton() {
        annoFloatButton.syncVisibility();
    }

    @Override
    public void showNotice(String notice) {
        // The share type is read before the null check, so the API call happens even when the
        // result is not used.
        ShareType shareInfo = DataConfSDK.getPrivateDataConfApi().getShareType();
        if (shareNameView == null) {
            return;
        }
        // The shown text is the notice followed by the whiteboard ending when a whiteboard is
        // shared, otherwise the screen ending.
        String ending = shareInfo == ShareType.SHARE_TYPE_WHITEBOARD ? AppContextHolder.getContext().getResources().getString(R.string.hwmconf_now_sharing_whiteboard) :
                AppContextHolder.getContext().getResources().getString(R.string.hwmconf_now_sharing_screen);
        shareNameView.setText(notice + ending);
    }

    public void setShareTipVisibility(int shareTipVisibility) {
        if (shareTipView != null) {
            shareTipView.setVisibility(shareTipVisibility);
        }
    }

    public final void updateShareTipVisibility() {
        // The single flag picks exactly one of the two tips: the remote tip when it is set, the
        // share tip otherwise.
        boolean remoteStreamExists = ConfUiConfig.getInstance().isWebinarMuted();
        remoteTipView.setVisibility(View.GONE);
        shareTipView.setVisibility(View.GONE);
        if (remoteStreamExists) {
            remoteTipView.setVisibility(View.VISIBLE);
        } else {
            shareTipView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshLayout() {
        boolean remoteVideoEnable = ConfUiConfig.getInstance().isWebinarMuted();
        // Needs onCreateView to have found the views. Each of the three views moves only if it
        // currently has a parent; when muted, the avatar layout goes to largeViewHolder, the
        // watermark to smallViewContainer and the loading image to shareViewContainer; otherwise
        // each goes to its default container.
        ViewGroup parent = (ViewGroup) smallViewImgLayout.getParent();
        if (parent != null) {
            parent.removeView(smallViewImgLayout);

            // 根据状态选择新的父容器
            ViewGroup newParent = remoteVideoEnable ? largeViewHolder : smallViewContainer;
            newParent.addView(smallViewImgLayout);
            refreshAvatarView();
        }
        parent = (ViewGroup) watermarkImage.getParent();
        if (parent != null) {
            parent.removeView(watermarkImage);

            // 根据状态选择新的父容器
            ViewGroup newParent = remoteVideoEnable ? smallViewContainer : largeViewHolder;
            newParent.addView(watermarkImage);
        }
        parent = (ViewGroup) localLoadingImg.getParent();
        if (parent != null) {
            parent.removeView(localLoadingImg);

            // 根据状态选择新的父容器
            ViewGroup newParent = remoteVideoEnable ? shareViewContainer : largeViewContainer;
            newParent.addView(localLoadingImg);

        }
        // The flag is recorded even when none of the views had a parent to be moved from.
        isContentMoved = remoteVideoEnable;
        updateShareTipVisibility();
    }

    /**
     * Sends the same three views to the same containers as refreshLayout does when not muted, but
     * it does not read the flag.
     */
    public void restoreViewsToDefault() {
        ViewGroup parent = (ViewGroup) smallViewImgLayout.getParent();
        if (parent != null) {
            parent.removeView(smallViewImgLayout);
            // 恢复到原始容器
            smallViewContainer.addView(smallViewImgLayout);
            refreshAvatarView(); // 刷新布局
        }
        parent = (ViewGroup) localLoadingImg.getParent();
        if (parent != null) {
            parent.removeView(localLoadingImg);
            largeViewContainer.addView(localLoadingImg);
        }
        parent = (ViewGroup) watermarkImage.getParent();
        if (parent != null) {
            parent.removeView(watermarkImage);
            largeViewHolder.addView(watermarkImage);
        }
        // The default state always shows the share tip.
        remoteTipView.setVisibility(View.GONE);
        // Clearing isContentMoved here keeps onCreateView's reconciliation from moving the views
        // again.
        shareTipView.setVisibility(View.VISIBLE);
        isContentMoved = false;
    }

    @Override
    public void setLayoutMode(int mode) {
        if (smallViewImgLayout != null) {
            // mode is used directly as a View visibility value for the avatar layout.
            smallViewImgLayout.setVisibility(mode);
        }
    }

    @Override
    public void showMessage(String msg) {
        if (remoteTipView != null) {
            remoteTipView.setText(msg);
            // The text is set on the view and also handed to PopupHelper with the same message.
            PopupHelper.setTipText(remoteTipView, msg);
        }
    }

    @Override
    public void setAvatar(String obj) {
        if (shareTipView != null) {
            shareTipView.setText(obj);
        }
    }

    @Override
    public void updateAttendee(boolean isMe, AttendeeInfo attendeeInfo) {
        if (smallAvatarView != null) {
            HeadPortraitUtil.setAvatar(smallAvatarView.getAvatarImageView(), false, isMe, attendeeInfo);
        }
    }

    @Override
    public void setSubject(String value) {
        if (smallAvatarView != null) {
            smallAvatarView.setName(value);
        }
    }

    public final void startProcessCircleTimer(boolean isDataShare) {
        HCLog.info(TAG, " enter startProcessCircleTimer ");
        // Any earlier timer is stopped first, so at most one is pending; after the 10 000 ms delay
        // given to schedule, updateProcessCircleImg runs with the same flag.
        stopProcessCircleTimer();
        processCircleTimer = new CircleTimer("process_circle");
        processCircleTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The timer's thread never touches views; the update is posted to the main-thread
                // executor.
                MainThreadExecutor.getInstance().post(() -> applyCircle(isDataShare));
            }

            private void applyCircle(boolean isDataShare) {
                updateProcessCircleImg(isDataShare);
            }
        }, 10 * 1000);
    }

    public final void stopProcessCircleTimer() {
        HCLog.info(TAG, " enter stopProcessCircleTimer ");
        if (processCircleTimer != null) {
            processCircleTimer.cancel();
            processCircleTimer.purge();
            processCircleTimer = null;
        }
    }

    @Override
    public void setMuted(boolean muted) {
        // When muted is true, the spinner appears only if ten seconds pass without
        // setMuted(false); false cancels the timer and hides the spinner at once.
        if (muted) {
            startProcessCircleTimer(muted);
        } else {
            stopProcessCircleTimer();
            updateProcessCircleImg(false);
        }
    }

    public final void updateProcessCircleImg(boolean isProcess) {
        HCLog.info(TAG, " setProcessCircleImg isProcess: " + isProcess);
        if (localLoadingImg == null) {
            return;
        }
        // localLoadingImg must be an ImageView; otherwise the call is logged and its visibility is
        // left as it was.
        if (!(localLoadingImg instanceof ImageView)) {
            HCLog.error(TAG, "setProcessCircleImg localCircle is not ImageView， so return");
            return;
        }
        localLoadingImg.setVisibility(isProcess ? View.VISIBLE : View.GONE);
        if (isProcess) {
            if (processCircleAnimator != null) {
                processCircleAnimator.start();
                return;
            }
            // Turns 0 to 360 degrees every 2000 ms at a constant rate, and a repeat count of -1
            // makes it repeat forever.
            processCircleAnimator = ObjectAnimator.ofFloat(localLoadingImg, "rotation", 0, 360);
            processCircleAnimator.setRepeatCount(-1);
            processCircleAnimator.setInterpolator(new LinearInterpolator());
            processCircleAnimator.setDuration(2000L);
            processCircleAnimator.start();
        } else {
            if (processCircleAnimator != null) {
                processCircleAnimator.cancel();
                processCircleAnimator = null;
            }
        }
    }

    public void hideFloatButtonDelayed() {
        if (ConfMessageDispatcher.getInstance().getHandler() != null) {
            // Same 200 ms handler pattern as hideLoading; hideFloatButton resets the button's
            // position and does not hide it.
            ConfMessageDispatcher.getInstance().getHandler().postDelayed(this::hideFloatButton, 200L);
        }
    }

    private void hideFloatButton() {
        if (annoFloatButton != null) {
            annoFloatButton.resetPosition();
        }
    }

    private void hideAnnoToolBar() {
        if (annoToolBar != null) {
            annoToolBar.updatePosition();
        }
    }
}
