/*
 * Shows a meeting screen with a large pane and a draggable small pane, and passes Android
 * lifecycle callbacks to an AudienceSpeakerPresenter. The presenter drives the fragment through
 * the ConferenceView callbacks. These show or hide the panes, avatars, name label and watermark,
 * and hand out largeView as the share container and smallView as the video container. The panes
 * are swapped by moving the two container views between their parents. Whether smallViewContainer
 * currently sits inside smallViewLayout is the shared state that refresh, resetWindowPosition and
 * switchWindowIfNeeded test. onCreateView inflates and wires the views only once and returns the
 * same rootView on later calls.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import unnamed.UiHook;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.component.DragRelativeLayout;
import com.huawei.hwmconf.presentation.view.component.VideoAvatarView;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.DeviceFoldedStateType;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import unnamed.AppContextHolder;
import unnamed.AudienceSpeakerPresenter;
import unnamed.ClickThrottle;
import unnamed.ConferenceView;
import unnamed.ConfMediaState;
import unnamed.ConfShareUtil;
import unnamed.ConfUiConfig;
import unnamed.HeadPortraitUtil;
import org.aspectj.lang.JoinPoint;
import unnamed.PopupHelper;
import unnamed.PrivateSdkApi;
import unnamed.RouterUtil;
import unnamed.SmallViewLayoutHelper;
import unnamed.ThreadManager;
import org.aspectj.runtime.reflect.Factory;

public class AudienceSpeakerFragment extends BaseFragment implements ConferenceView, View.OnClickListener {

    /**
     * Join point metadata for onClick. The static block builds it once through initStaticParts,
     * before any instance exists, and every click reuses it.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    static {
        initStaticParts();
    }

    public static final String TAG = AudienceSpeakerFragment.class.getSimpleName();

    /**
     * smallView is handed out as the video container and largeView as the share container;
     * setProgress may toggle either, depending on the webinar state.
     */
    public FrameLayout smallView;
    public FrameLayout largeView;
    public ImageView watermarkImg;
    public ViewGroup largeViewLayout;
    public DragRelativeLayout smallViewLayout;
    public VideoAvatarView smallAvatarView;
    public TextView nameText;
    public LinearLayout nameWrapper;

    /**
     * The two container views that switchWindow moves between parents. The swap decisions compare
     * smallViewContainer's parent with smallViewLayout.
     */
    public ViewGroup largeViewContainer;

    public ViewGroup smallViewContainer;
    public VideoAvatarView largeAvatarView;
    public ConstraintLayout largeViewZeroLayout;

    public View rootView;
    /**
     * Created by createInstance or, if still missing, in onCreateView; releaseViews sets it to
     * null, after which every callback that forwards to it does nothing.
     */
    public AudienceSpeakerPresenter presenter;

    /**
     * Last media state given to setPresenter. setStatus reapplies it, and hideControls reads its
     * audio flag to place the small pane.
     */
    public ConfMediaState namePosition = new ConfMediaState();
    public RelativeLayout smallViewImgLayout;
    public RelativeLayout largeViewImgLayout;

    public AudienceSpeakerFragment() {
        HCLog.info(TAG, " new " + TAG + " " + this);
    }

    public static AudienceSpeakerFragment createInstance() {
        // The presenter exists before the fragment is attached, so onCreate can already forward to
        // it.
        AudienceSpeakerFragment settingFragment = new AudienceSpeakerFragment();
        settingFragment.createPresenter();
        return settingFragment;
    }

    public void createPresenter() {
        presenter = new AudienceSpeakerPresenter(this);
    }

    @Override
    public boolean isCountryCodeRequired() {
        // Without a presenter this gives false, unlike BaseFragment's default of true.
        return presenter != null && presenter.isShareViewAtRightEdge();
    }

    @Override
    public void resetLayout() {
        if (largeView != null) {
            largeView.removeAllViews();
        }
    }

    @Override
    public void setProgress(int status) {
        // status takes View visibility constants, 0 for visible and 8 for gone, as the log text
        // states.
        HCLog.info(TAG, "setSmallViewLayoutVisibility: " + status + " (0: VISIBLE 8: GONE) ");
        if (smallViewLayout != null) {
            smallViewLayout.setVisibility(status);
        }
        // Making the small pane visible also queues a reposition through hideControls once layout
        // has run.
        if (status == View.VISIBLE) {
            hideControls();
        }

        FrameLayout contentView = smallView;
        // When the webinar-muted flag and share watching are both set, largeView is toggled
        // instead of smallView. The first child of the chosen view, such as a rendering surface,
        // gets the same visibility.
        if (ConfUiConfig.getInstance().isWebinarMuted() && ConfShareUtil.isWatchingShare()) {
            contentView = largeView;
        }

        if (contentView != null) {
            contentView.setVisibility(status);
            View view = contentView.getChildAt(0);
            if (view != null) {
                HCLog.info(TAG, "set surfaceView Visibility: " + status + " (0: VISIBLE 8: GONE) ");
                view.setVisibility(status);
            }
        }
    }

    @Override
    public void setStatusText(String userName) {
        // Only the value returned by RouterUtil.resolveKeyC is logged, not the raw name. The label
        // gets the share icon, with 2 dp converted to pixels as padding.
        HCLog.info(TAG, " setShareName name: " + RouterUtil.resolveKeyC(userName));
        if (nameText != null) {
            nameText.setText(userName);
            nameText.setCompoundDrawablesWithIntrinsicBounds(AppContextHolder.getAppContext().getDrawable(R.drawable.hwmconf_vector_drawable_datashare), null, null, null);
            nameText.setCompoundDrawablePadding(LayoutUtil.dpToPx(AppContextHolder.getAppContext(), 2.0F));
            PopupHelper.bindText(nameText, userName);
        }
    }

    @Override
    public void setVolume(int status) {
        if (smallViewImgLayout != null) {
            smallViewImgLayout.setVisibility(status);
        }
        if (smallAvatarView != null) {
            smallAvatarView.setVisibility(status);
        }
    }

    @Override
    public FrameLayout getShareContainer() {
        return largeView;
    }

    @Override
    public FrameLayout getVideoContainer() {
        return smallView;
    }

    @Override
    public boolean isSharing() {
        // Before onCreateView has run there is no drag layout, so the answer is false; otherwise
        // it is the layout's drag-finished flag.
        if (smallViewLayout == null) {
            return false;
        }
        return smallViewLayout.isDragFinished();
    }

    @Override
    public void resetVideoFrame() {

    }

    @Override
    public void setUserName(String userName) {
        if (null != largeAvatarView) {
            largeAvatarView.setName(userName);
        }
    }

    @Override
    public void setSubtitle(String subtitle) {
        if (null != smallAvatarView) {
            smallAvatarView.setName(subtitle);
        }
    }

    @Override
    public void setStatus(int status) {
        // The label follows status. Its wrapper is forced back to gone while the large avatar
        // layout is visible, the same rule setPageIndex keeps. The stored margins are then
        // reapplied.
        if (nameText != null && null != nameWrapper) {
            nameText.setVisibility(status);
            nameWrapper.setVisibility(status);

            if (largeViewImgLayout != null && largeViewImgLayout.getVisibility() == View.VISIBLE) {
                nameWrapper.setVisibility(View.GONE);
            }

            setPresenter(namePosition);
        }
    }

    @Override
    public void setPresenter(ConfMediaState confMediaState) {
        // The state is stored before the added check, so a later setStatus can apply it once the
        // fragment is attached.
        namePosition = confMediaState;
        if (!isAdded()) {
            HCLog.error(TAG, "[updateNamePosition] fragment not added");
            return;
        }

        if (null == nameWrapper || null == nameText) {
            return;
        }

        // The cast requires nameWrapper's parent to supply margin layout params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) nameWrapper.getLayoutParams();
        // The bottom margin comes from the dimension resources: hwmconf_dp_88 with audio and
        // video, hwmconf_dp_58 with audio only, hwmconf_dp_38 with video only, hwmconf_dp_8 with
        // neither.
        if (confMediaState.getAudioEnabled()) {
            layoutParams.bottomMargin = confMediaState.getVideoEnabled() ? AppContextHolder.getAppContext().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_88)
                    : AppContextHolder.getAppContext().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_58);
        } else {
            layoutParams.bottomMargin = confMediaState.getVideoEnabled() ? AppContextHolder.getAppContext().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_38)
                    : AppContextHolder.getAppContext().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_8);
        }

        nameWrapper.setLayoutParams(layoutParams);
    }

    @Override
    public void setViewMode(int status) {
        if (largeViewZeroLayout != null) {
            largeViewZeroLayout.setVisibility(status);

        }
    }

    @Override
    public void setPageIndex(int status) {
        if (largeViewImgLayout != null) {
            largeViewImgLayout.setVisibility(status);
        }
        if (largeAvatarView != null) {
            largeAvatarView.setVisibility(status);
        }
        // Showing the large avatar hides the name wrapper, matching setStatus.
        if (status == View.VISIBLE && nameWrapper != null) {
            nameWrapper.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean canRetry() {
        return presenter != null && presenter.isShareViewAtLeftEdge();
    }

    @Override
    public boolean isSliderRequired() {
        return presenter != null && presenter.isShareViewNotZoomed();
    }

    @Override
    public void startMultiStreamScanRequest() {
        // Also called from onDragToBottom, before the small pane is hidden.
        HCLog.info(TAG, " startMultiStreamScanRequest ");
        if (presenter != null) {
            presenter.updateWatchResolutionForLayout();
        }
    }

    @Override
    public void showControls() {
        // Moves the panes only in the webinar-muted share-watching case.
        switchWindowIfNeeded();
    }

    @Override
    public void hideControls() {
        // The listener waits for the next global layout so the small pane has its measured size.
        // It removes itself on the first call, so it runs once per request. It computes the target
        // from the pane and the stored audio flag, and posts the move so it runs after the current
        // layout pass.
        if (smallViewLayout != null && smallViewLayout.getVisibility() == View.VISIBLE) {
            smallViewLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    smallViewLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    final int[] pos = SmallViewLayoutHelper.calculateSmallViewPosition(smallViewLayout, namePosition.getAudioEnabled());
                    smallViewLayout.post(() -> smallViewLayout.moveTo(pos[0], pos[1]));
                }
            });
        }
    }

    @Override
    public void setLayoutMode(int status) {
        if (watermarkImg != null) {
            watermarkImg.setVisibility(status);
        }
    }

    @Override
    public void updateAttendeeVideo(boolean showVideo, AttendeeInfo attendee) {
        if (smallAvatarView != null) {
            // The small avatar reflects video state and the large avatar audio state.
            HeadPortraitUtil.setAvatar(smallAvatarView.getAvatarImageView(), false, showVideo, attendee);
        }
    }

    @Override
    public void updateAttendeeAudio(boolean openAudio, AttendeeInfo attendee) {
        if (largeAvatarView != null) {
            HeadPortraitUtil.setAvatar(largeAvatarView.getAvatarImageView(), false, openAudio, attendee);
        }
    }

    @Override
    public void refresh() {
        // In webinar-muted share watching, placement is left to resetWindowPosition and
        // switchWindowIfNeeded.
        if (ConfUiConfig.getInstance().isWebinarMuted() && ConfShareUtil.isWatchingShare()) {
            return;
        }

        // Needs the containers from onCreateView. If smallViewContainer is not in smallViewLayout,
        // the swap gives it the parent largeViewContainer had.
        ViewGroup smallParent = (ViewGroup) smallViewContainer.getParent();
        if (smallViewLayout != smallParent) {
            switchWindow(true);
        }
    }

    @Override
    public void showMessage(String message) {
        HCLog.info(TAG, " setVideoName name: " + RouterUtil.resolveKeyC(message));
        if (nameText != null) {
            nameText.setText(message);
            // Unlike setStatusText, the label shows no icon here.
            nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            PopupHelper.bindText(nameText, message);
        }
    }

    @Override
    public ImageView getAvatarView() {
        // The view returned is the watermark image that setLayoutMode toggles.
        return watermarkImg;
    }

    @Override
    public void refreshShareState() {
        if (presenter != null) {
            presenter.onShareStateRefresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HCLog.info(TAG, " onCreate start " + this);
        super.onCreate(savedInstanceState);

        if (presenter != null) {
            presenter.handleCreate(savedInstanceState);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (presenter != null) {
            presenter.handleActivityCreated(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HCLog.info(TAG, " onCreateView start ");
        // -1 replaces BaseFragment's initial -2 each time the view is created.
        setOrientation2(-1);

        // Views are found and wired only on the first call; a recreated view reuses this rootView
        // and its listeners.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.hwmconf_fragment_audience_speaker_layout, container, false);
            smallView = rootView.findViewById(R.id.small_view);
            largeViewLayout = rootView.findViewById(R.id.hwmconf_large_view_layout);
            smallViewLayout = rootView.findViewById(R.id.small_view_layout);
            smallViewLayout.addLayoutListener();
            smallViewImgLayout = rootView.findViewById(R.id.small_view_img_layout);
            smallAvatarView = new VideoAvatarView(getContext());
            smallAvatarView.setViewId(R.id.hwmconf_audience_speaker_small_view_img);
            smallAvatarView.attachToParent(smallViewImgLayout);
            largeView = rootView.findViewById(R.id.large_view);
            largeViewImgLayout = rootView.findViewById(R.id.large_view_img_layout);
            largeAvatarView = new VideoAvatarView(getContext());
            largeAvatarView.setViewId(R.id.hwmconf_audience_speaker_large_view_img);
            largeAvatarView.attachToParent(largeViewImgLayout);
            largeViewZeroLayout = rootView.findViewById(R.id.large_view_audience_zero_layout);
            nameText = rootView.findViewById(R.id.text_name);
            // The label is capped at two thirds of the smaller real screen dimension; for example,
            // 1080 px gives 720 px.
            nameText.setMaxWidth(LayoutUtil.getMinRealScreenSize(getContext()) * 2 / 3);
            nameWrapper = rootView.findViewById(R.id.text_name_wrapper);
            watermarkImg = rootView.findViewById(R.id.watermark_img);

            largeViewLayout.setOnClickListener(this);
            // Starts with the name hidden and the wrapper margins taken from the current
            // namePosition.
            setStatus(View.GONE);

            largeViewContainer = rootView.findViewById(R.id.hwmconf_large_view_container);
            smallViewContainer = rootView.findViewById(R.id.hwmconf_small_view_container);

            // Taps on the SDK share view reach the presenter's postShareEvent through
            // ShareClickListener, the same event as tapping the large layout.
            NativeSDK.getConfShareApi().getShareView().setOnClickListener(new ShareClickListener(this));
            initSmallViewDrag();
        }

        int rotation = LayoutUtil.getRotation(this.getActivity());
        HCLog.info(TAG, "rotation: " + rotation);

        if (presenter == null) {
            createPresenter();
        }

        if (presenter != null) {
            presenter.onConfigurationRefresh();

            // Rotation 0 or 180 is reported as unfolded; 90 or 270 is reported as parallel
            // horizon. This comes between the presenter's configuration refresh and
            // handleCreateView.
            if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
                PrivateSdkApi.getDeviceMgrApi().setDeviceFoldedState(DeviceFoldedStateType.DEVICE_FOLDED_STATE_UNFOLDED);
            } else {
                PrivateSdkApi.getDeviceMgrApi().setDeviceFoldedState(DeviceFoldedStateType.DEVICE_FOLDED_STATE_PARALLEL_HORIZON);
            }
            presenter.handleCreateView();
        }

        // Chooses the starting pane placement: in webinar-muted share watching the small container
        // is moved out of the small pane; otherwise refresh moves it in.
        if (ConfUiConfig.getInstance().isWebinarMuted() && ConfShareUtil.isWatchingShare()) {
            resetWindowPosition();
        } else {
            refresh();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        // The presenter is told before the base class logs and resumes.
        if (presenter != null) {
            presenter.updatePipVisibility();
        }

        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HCLog.info(TAG, " onConfigurationChanged orientation: " + newConfig.orientation);

        if (presenter != null) {
            presenter.handleConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onStop() {
        if (presenter != null) {
            // The display strategy is released before the base class stops.
            presenter.releaseDisplayStrategy();
        }
        super.onStop();
    }

    // The click body runs through the aspect's around advice.
    @Override
    public void onClick(View v) {
        // The join point carries this fragment and the clicked view so UiHook can log the call.
        // Any Throwable, checked or not, passes through rethrow unchanged.
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            UiHook.getInstance().invokeWithLog(new InvocationArgs(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onClickBody(AudienceSpeakerFragment fragment, View v, JoinPoint joinPoint) {
        // Taps that ClickThrottle reports as repeats are ignored. Only the large layout, the one
        // view given this fragment as click listener, posts a share event.
        if (!ClickThrottle.isRepeatDefault()) {
            if (v.getId() == R.id.hwmconf_large_view_layout) {
                if (fragment.presenter != null) {
                    fragment.presenter.postShareEvent();
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        HCLog.info(TAG, " setUserVisibleHint isVisibleToUser: " + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes go to the presenter after the base class records the hint.
        if (presenter != null) {
            presenter.onVisibilityChanged(isVisibleToUser);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.handleDestroyView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes the listener that onCreateView added, then destroys the presenter; the presenter
        // field itself stays set.
        if (smallViewLayout != null) {
            smallViewLayout.removeLayoutListener();
        }
        if (presenter != null) {
            presenter.destroy();
        }
    }

    public void releaseViews() {
        // Clearing the presenter turns later forwarding into no-ops until onCreateView creates a
        // new one. Both containers are emptied.
        presenter = null;
        if (null != smallView) {
            smallView.removeAllViews();
        }
        if (null != largeView) {
            largeView.removeAllViews();
        }
    }


    public final void switchWindowAndRefresh() {
        // Without a presenter nothing moves, as the content could not follow. The presenter
        // switches content only if the containers actually moved.
        if (presenter != null && switchWindow(false)) {
            presenter.switchContent();
        }
    }

    public final boolean switchWindow(boolean fillSmallScreen) {
        // Returns false and moves nothing if either container has no parent.
        boolean isSwitchSuccess = false;
        ViewGroup largeViewParent = (ViewGroup) largeViewContainer.getParent();
        ViewGroup smallViewParent = (ViewGroup) smallViewContainer.getParent();
        if (largeViewParent == null || smallViewParent == null) {
            HCLog.info(TAG, "switchWindow parent null");
        } else {
            isSwitchSuccess = true;

            // Both views are detached before either is added, since Android refuses to add a view
            // that still has a parent. Each is appended as the last child of its new parent.
            largeViewParent.removeView(largeViewContainer);
            smallViewParent.removeView(smallViewContainer);
            largeViewParent.addView(smallViewContainer);
            smallViewParent.addView(largeViewContainer);
        }
        return isSwitchSuccess;
    }

    public final void resetWindowPosition() {
        // The opposite test to refresh: the swap runs only while smallViewContainer sits in
        // smallViewLayout.
        ViewGroup smallParent = (ViewGroup) smallViewContainer.getParent();
        if (smallViewLayout == smallParent) {
            switchWindow(true);
        }
    }

    public final void switchWindowIfNeeded() {
        // Same swap as resetWindowPosition, but only in the webinar-muted share-watching case.
        if (ConfUiConfig.getInstance().isWebinarMuted() && ConfShareUtil.isWatchingShare()) {
            ViewGroup smallParent = (ViewGroup) smallViewContainer.getParent();
            if (smallViewLayout == smallParent) {
                switchWindow(true);
            }
        }
    }

    public final void initSmallViewDrag() {
        // The small pane intercepts touches itself, so a tap swaps the panes through
        // switchWindowAndRefresh and drags reach the callback.
        smallViewLayout.setForceToInterceptEvent(true);
        smallViewLayout.setClickListener(this::onSmallViewClick);
        smallViewLayout.setDragCallback(new DragRelativeLayout.DragCallback() {
            @Override
            public void onDragStateChanged(boolean isDragging) {
                // Drag state is passed on only when the host is an InMeetingActivity.
                FragmentActivity act = getActivity();
                if (act instanceof InMeetingActivity) {
                    ((InMeetingActivity) act).onSmallViewDragStateChanged(isDragging);
                }
            }

            @Override
            public void onDragToBottom() {
                // Dragging the pane to the bottom closes it. The steps are: report the event,
                // clear the config flag, update the watch resolution, hide the pane, then show a
                // centered toast for 2000 ms.
                ThreadManager.getInstance().report("ut_event_close_pip_window", "AudienceData");
                ConfUiConfig.getInstance().setConfigValid(false);
                AudienceSpeakerFragment.this.startMultiStreamScanRequest();
                AudienceSpeakerFragment.this.setProgress(View.GONE);
                FragmentActivity act = getActivity();
                if (act instanceof InMeetingActivity) {
                    ((InMeetingActivity) act).showToast(AppContextHolder.getApplicationContext().getString(R.string.hwmconf_tips_move_small_screen), 2000, Gravity.CENTER);
                }
            }
        });
    }

    private void onSmallViewClick() {
        switchWindowAndRefresh();
    }

    public static AudienceSpeakerPresenter getPresenter(AudienceSpeakerFragment fragment) {
        // Gives ShareClickListener the presenter to post share events.
        return fragment.presenter;
    }

    public static DragRelativeLayout getSmallViewLayout(AudienceSpeakerFragment fragment) {
        return fragment.smallViewLayout;
    }

    public static ConfMediaState getNamePosition(AudienceSpeakerFragment fragment) {
        return fragment.namePosition;
    }

    public static void initStaticParts() {
        // Describes onClick as a public void method taking one View, for the join point made on
        // every click.
        Factory factory = new Factory("AudienceSpeakerFragment.java", AudienceSpeakerFragment.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.fragment.AudienceSpeakerFragment",
                        "android.view.View", "v", "", "void"), 540);
    }

    /**
     * The unchecked cast lets any Throwable, checked ones included, be thrown from a method that
     * declares none. The original object is thrown, and the return type only lets callers write
     * throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
