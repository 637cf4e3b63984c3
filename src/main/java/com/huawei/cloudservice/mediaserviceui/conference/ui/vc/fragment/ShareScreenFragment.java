/*
 * Shows another participant's shared screen and lets the local user draw annotations over it.
 * onResume calls onRefresh, which moves the page entity's first attendee view into the container,
 * binds pinch-zoom to it and shows the sharer's name; onPause resets zoom and tears annotation
 * down. The isAnno flag gates the pair startAnnotation and stopAnnotation: start fetches the
 * whiteboard API and adds a whiteboard view sized by calculateBaseParams and sometimes
 * calculateAdvanceParams, and stop undoes each of those steps. EventBus events, delivered on the
 * main thread between onViewCreated and onDestroyView, start, pause or end annotation and resize
 * the whiteboard when the shared frame size changes.
 */
package com.huawei.cloudservice.mediaserviceui.conference.ui.vc.fragment;

import org.greenrobot.eventbus.EventBus;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cloudservice.mediasdk.capability.whiteboard.WhiteBoardView;
import com.huawei.cloudservice.mediasdk.capability.whiteboard.api.WhiteBoardApi;
import com.huawei.cloudservice.mediasdk.capability.whiteboard.bean.AnnoUpdateInfo;
import com.huawei.cloudservice.mediasdk.capability.whiteboard.bean.WhiteboardServiceEvent;
import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediasdk.conference.entry.ConferenceStateInfo;
import com.huawei.cloudservice.mediaserviceui.conference.dialog.DialogPosition;
import com.huawei.cloudservice.mediaserviceui.conference.ui.vc.base.BaseAttendeeFragment;
import com.huawei.cloudservice.mediaserviceui.conference.ui.vc.entity.ConfPageEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ConfDialog;
import unnamed.ColorListAdapter;
import unnamed.ViewIds;
import unnamed.InMeetingMediator;
import unnamed.StringResourceIds;
import unnamed.Callback;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ServiceRegistry;
import unnamed.TrackingManager;
import unnamed.ColorRes;
import unnamed.DialogStyleIds;
import unnamed.ConfSharingUtil;
import unnamed.ToolListAdapter;
import unnamed.WatermarkManager;
import unnamed.ConfActionDispatcher;
import unnamed.ConferenceDataManager;
import unnamed.DimenRes;
import unnamed.ControllerUiSwitcher;
import unnamed.MajorVideoTracker;
import unnamed.LayoutRes;
import unnamed.ReadyListener;
import unnamed.GestureScaleViewBinder;

/**
 * desc   : 共享屏幕界面类
 */
public class ShareScreenFragment extends BaseAttendeeFragment implements Callback {
    private static final String TAG = "ShareScreenFragment";

    /**
     * Pen palette shown by the color list. The color adapter's selected index is looked up here
     * directly, so adapter position i must match entry i and the order of these six entries is the
     * order the user sees.
     */
    public static final List<Integer> COLOR_IDS = new ArrayList<Integer>() {
        {
            this.add(ColorRes.share_red);
            this.add(ColorRes.share_yellow);
            this.add(ColorRes.share_green);
            this.add(ColorRes.share_blue);
            this.add(ColorRes.share_purple);
            this.add(ColorRes.share_black);
        }
    };

    /**
     * Guard for the start/stop pair: startAnnotation returns early while it is true and
     * stopAnnotation returns early while it is false, so each teardown step runs once per session.
     */
    public boolean isAnno = false;

    /**
     * Mode passed to changeMode; tool 1 stores 1 and tool 2 stores 3, and toggleAnnotation
     * reapplies it to each new whiteboard view.
     */
    public int drawMode = 1;

    /**
     * Created by startAnnotation and set back to null by stopAnnotation, so it is null outside a
     * session; onUpdateAnnotation and the delete confirmation check it.
     */
    public WhiteBoardView mWhiteBoardView;

    public ConfDialog mDialog;

    public RecyclerView mToolList;

    public RecyclerView mColorList;

    public ImageButton mOpenToolList;

    public ToolListAdapter mToolListAdapter;

    public ColorListAdapter mColorListAdapter;

    public FrameLayout mViewContainer;

    /**
     * Replaced each time attachAttendeeView attaches a view; resetGestureView does nothing until
     * the first attach.
     */
    public GestureScaleViewBinder gestureBinder;

    public RelativeLayout mRlSharingName;

    public TextView mTvShareAttendeeName;

    public ImageView mIvWatermark;

    public ReadyListener mReadyListener;

    /**
     * Cached by startAnnotation; stopAnnotation calls stopAnnotate on it and onUpdateAnnotation
     * reads its page size, so both depend on a session having started.
     */
    public WhiteBoardApi whiteBoardApi;

    /**
     * Assigned in onViewCreated; the annotation methods dereference it, so they must not run
     * before the view is created.
     */
    public InMeetingMediator mediator;

    public LinearLayout mLlWhiteboardContainer;

    public RelativeLayout mRlToolBar;

    public ImageButton mIbAnnotation;

    /**
     * 实例化一个ShareScreenFragment的方法
     *
     * @param pageEntity 会议的page中包含的数据
     * @return ShareScreenFragment
     */
    public static ShareScreenFragment newInstance(ConfPageEntity pageEntity) {
        ShareScreenFragment fragment = new ShareScreenFragment();
        // The entity is bound before the fragment is attached, so onRefresh and attachAttendeeView
        // find it on the first resume.
        fragment.bindPageEntity(pageEntity);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.uconf_fragment_share_screen;
    }

    @Override
    public void onAction() {
        // Called when the base class reports the view is ready; a listener set later is not
        // notified retroactively.
        if (mReadyListener != null) {
            mReadyListener.onReady();
        }
    }

    @Override
    public void initView(View view) {
        // Finds the views, sets both lists to horizontal scrolling, wires click and selection
        // callbacks, then shows the watermark before deciding on the annotation switch.
        mViewContainer = view.findViewById(ViewIds.share_screen_container);
        mLlWhiteboardContainer = view.findViewById(ViewIds.whiteboard_container);
        mRlToolBar = view.findViewById(ViewIds.tool_bar);
        mIbAnnotation = view.findViewById(ViewIds.annotation_tool_switch);

        mOpenToolList = view.findViewById(ViewIds.open_tool_list);
        mToolList = view.findViewById(ViewIds.tool_list);
        mToolListAdapter = new ToolListAdapter(getContext());
        // 设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mToolList.setLayoutManager(layoutManager);
        mToolList.setAdapter(mToolListAdapter);
        mColorList = view.findViewById(ViewIds.color_list);
        mColorListAdapter = new ColorListAdapter(getContext(), COLOR_IDS);
        LinearLayoutManager colorLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mColorList.setLayoutManager(colorLayoutManager);
        mColorList.setAdapter(mColorListAdapter);
        mRlSharingName = view.findViewById(ViewIds.rl_sharing_name);
        mTvShareAttendeeName = view.findViewById(ViewIds.tv_share_attendee_name);

        mIbAnnotation.setOnClickListener(v -> onAnnotationSwitchClicked(v));
        mOpenToolList.setOnClickListener(v -> toggleToolList(v));
        mToolListAdapter.setOnToolSelectedListener(index -> onToolItemSelected(index));
        mColorListAdapter.setOnColorSelectedListener(index -> onColorSelected(index));

        mIvWatermark = view.findViewById(ViewIds.wise_water_mark);
        WatermarkManager.getInstance().showWatermark(context, mIvWatermark);

        // When an annotation session is already running as this view is built, a non-audience user
        // gets the switch and the start toast at once instead of waiting for a whiteboard event.
        if (ConferenceDataManager.getInstance().isAnnotating() && !ConferenceDataManager.getInstance().isSelfAudience()) {
            mIbAnnotation.setVisibility(View.VISIBLE);
            showAnnotationToast(StringResourceIds.conf_annotation_start);
        }
        // Applies the orientation margin and the toolbar-state margin now that mRlSharingName
        // exists.
        updateLayoutState();
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mediator = InMeetingMediator.getInstance();
        // Paired with the unregister in onDestroyView, so the two subscriber methods only fire
        // while the views they touch exist.
        EventBus.getDefault().register(this);
    }

    /**
     * 布局调整入口
     *
     * @param show 工具栏ui状态, 0隐藏态 1显示态, 其余取默认值, 显示态等同于默认态
     */
    @Override
    public void updateLayoutMode(int show) {
        // Moves the sharer name label: 0 sets the smaller bottom margin, 1 the larger one so the
        // label clears the visible controller bar; any other value leaves the layout as it is.
        switch (show) {
            case 0:
                if (mRlSharingName != null && getActivity() != null) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRlSharingName.getLayoutParams();
                    params.bottomMargin = getActivity().getResources().getDimensionPixelSize(DimenRes.conference_dp_12);
                    mRlSharingName.setLayoutParams(params);
                }
                break;
            case 1:
                if (mRlSharingName != null && getActivity() != null) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRlSharingName.getLayoutParams();
                    params.bottomMargin = getActivity().getResources().getDimensionPixelSize(DimenRes.conference_dp_64);
                    mRlSharingName.setLayoutParams(params);
                }
                break;
            default:
                break;
        }
    }

    public void hideAttendeeView() {
        // Only logs and checks context and page entity; it changes no view state.
        Logger.i(TAG, "hide attendee view");
        if (context == null) {
            Logger.e(TAG, "context is null");
            return;
        }
        if (pageEntity == null) {
            Logger.e(TAG, "confPageEntity is null");
            return;
        }
    }

    @Override
    public void onRefresh() {
        // Each resume lands here: with no sharer it clears the container, otherwise it may mute
        // remote videos, attaches the sharer view, refreshes the name label and records the major
        // video id.
        Logger.i(TAG, "show attendee view");
        if (context == null || pageEntity == null) {
            Logger.e(TAG, "content is null:" + context);
            return;
        }

        // An empty id list means no sharer view to show, so any stale view left in the container
        // is removed.
        if (pageEntity.getCombinedIds().isEmpty()) {
            Logger.e(TAG, "showAttendeeView surface view is null");
            if (mViewContainer != null) {
                mViewContainer.removeAllViews();
            } else {
                Logger.e(TAG, "showAttendeeView mViewContainer is null");
            }
            return;
        }

        ConferenceDataManager dataManager = ConferenceDataManager.getInstance();
        // Index 0 of the page entity is treated as the sharer throughout this class.
        ConfUserInfo shareUserInfo = dataManager.getConfUserInfo(pageEntity.getAttendeeCombinedId(0));
        // Remote videos are muted only while this page is resumed and the sharer's share state is
        // 1.
        if (isResumed && shareUserInfo != null && shareUserInfo.getShareState() == 1) {
            dataManager.muteRemoteVideos();
        }

        attachAttendeeView();

        updateShareUserName();

        // Without sharer info the local user's own combined id is recorded as the major one.
        if (shareUserInfo != null) {
            MajorVideoTracker.getInstance().updateMajorCombinedId(shareUserInfo.getCombinedId());
        } else {
            MajorVideoTracker.getInstance().updateMajorCombinedId(ConferenceDataManager.getInstance().getSelfCombinedId());
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Zoom and any annotation session are ended because the whiteboard layout was computed
        // from the container's measured size before the change.
        resetGestureView();
        if (isAnno) {
            stopAnnotation();
        }
        updateSharingNameMargin(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
        // 根据横竖屏调整批注工具外边距
        updateAnnotationSwitchMargin(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    @Override
    public void onDestroy() {
        // Dismissed here so the dialog window does not outlive its fragment.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A session still open when the view goes away is closed and the switch hidden with the
        // end toast, before the EventBus registration ends.
        if (isAnno) {
            stopAnnotation();
            onWatcherEndShareAnnotation();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        resetGestureView();
        // Leaving the page ends an open session; on return the user must start annotating again.
        if (whiteBoardApi != null && isAnno) {
            stopAnnotation();
        }
        hideAttendeeView();
        // Screenshots are disabled on pause only when the service registry is not initialized;
        // onResume always enables them again.
        if (!ServiceRegistry.getInstance().isInitialized()) {
            ConfSharingUtil.setScreenShotEnabled(getActivity(), false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-attaches the sharer view on every resume, since another page may have taken it while
        // this one was paused.
        onRefresh();
        ControllerUiSwitcher.getInstance().switchControllerUi(4);
        ConfSharingUtil.setScreenShotEnabled(getActivity(), true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWhiteboardControl(WhiteboardServiceEvent event) {
        // Because && binds tighter than ||, this branch runs for an end event aimed at role 2 or
        // for any event aimed at role 3; a role 2 event that is neither end nor pause offers
        // annotation, and a paused role 2 event only stops the session and keeps the switch.
        if (event.isEndService() && event.getTargetRole() == 2 || event.getTargetRole() == 3) {
            stopAnnotation();
            onWatcherEndShareAnnotation();
        } else if (!event.isEndService() && event.getTargetRole() == 2 && !event.isPause()) {
            startAnnotationIfAllowed();
        } else if (!event.isEndService() && event.getTargetRole() == 2 && event.isPause()) {
            // 暂停服务时只停止批注
            stopAnnotation();
        }
    }

    @Override
    public int getItemCount() {
        // The page holds a single attendee view, the one at index 0.
        return 1;
    }

    /**
     * 重置共享视图的缩放状态
     */
    public void resetGestureView() {
        if (gestureBinder != null) {
            Logger.i(TAG, "reset view in share view");
            gestureBinder.reset();
        }
    }

    /**
     * 设置准备就绪监听器，监听共享界面视图控件创建初始化的状态
     *
     * @param readyListener 准备就绪监听器
     */
    public void setReadyListener(ReadyListener readyListener) {
        this.mReadyListener = readyListener;
    }

    /**
     * 画笔颜色选择监听器
     *
     * @param index 序列
     */
    private void onColorSelected(int index) {
        // The first tool item mirrors the chosen color, and toggleAnnotation reads it back to
        // color each new whiteboard view.
        mToolListAdapter.setFirstItemColor(COLOR_IDS.get(index));
        mWhiteBoardView.setPaintColor(COLOR_IDS.get(index));
        mColorList.setVisibility(View.GONE);
    }

    /**
     * 页面工具单元选择监听器，监听点击具体工具时的行为
     *
     * @param index 序列
     */
    public final void onToolItemSelected(int index) {
        // 修改颜色
        if (index == 0) {
            // Index 0 toggles the palette, 1 and 2 switch drawing mode and remember it in
            // drawMode, 3 asks before deleting the user's own annotations, and 4 ends the session
            // and hides the toolbar; other indexes do nothing.
            if (mColorList.getVisibility() == View.GONE) {
                mColorList.setVisibility(View.VISIBLE);
            } else {
                mColorList.setVisibility(View.GONE);
            }
            TrackingManager.getInstance().reportAnnotate(3);
        } else if (index == 1) {
            mWhiteBoardView.changeMode(1);
            drawMode = 1;
            TrackingManager.getInstance().reportAnnotate(4);
        } else if (index == 2) {
            mWhiteBoardView.changeMode(3);
            drawMode = 3;
            TrackingManager.getInstance().reportAnnotate(5);
        } else if (index == 3) {
            showDeleteDialog();
        } else if (index == 4) {
            stopAnnotation();
            mRlToolBar.setVisibility(View.GONE);
            TrackingManager.getInstance().reportAnnotate(0);
        }
    }

    private void toggleToolList(@NonNull View view) {
        // Hiding the tool list also closes the palette so it is not left open without its toolbar.
        if (mToolList.getVisibility() == View.INVISIBLE) {
            mToolList.setVisibility(View.VISIBLE);
        } else {
            mToolList.setVisibility(View.INVISIBLE);
            mColorList.setVisibility(View.GONE);
        }
    }

    public final void attachAttendeeView() {
        // The same attendee view object may sit in another container; this method moves it here
        // only when allowed, and makes it the container's sole child.
        View attendeeView = pageEntity.getAttendeeView(0);
        if (attendeeView == null) {
            if (mViewContainer != null) {
                mViewContainer.removeAllViews();
            } else {
                Logger.e(TAG, "showAttendeeView, mViewContainer is null.");
            }
            return;
        }

        ViewParent attendeeViewParent = attendeeView.getParent();
        // 1 如果界面处于不可交互状态则不移除已添加的视图
        // 2 如果视图已经添加，则不再添加
        if (!isResumed && attendeeViewParent != null && attendeeViewParent != mViewContainer) {
            return;
        }
        if (attendeeViewParent == mViewContainer) {
            return;
        }
        if (attendeeViewParent != null) {
            ((ViewGroup) attendeeViewParent).removeView(attendeeView);
        }
        // Clears any previous child so the container holds only this attendee view.
        if (mViewContainer.getChildCount() != 0) {
            mViewContainer.removeAllViews();
        }
        mViewContainer.addView(attendeeView);

        // A new binder is made for each attach with this fragment as its gesture callback, and the
        // old binder is dropped.
        gestureBinder = GestureScaleViewBinder.create(context, mViewContainer, attendeeView);
        gestureBinder.setInteractionEnabled(true);
        gestureBinder.setGestureCallback(this);
    }

    public final void toggleAnnotation() {
        // 个人执行开始或者结束批注 归属界面变化
        mRlToolBar.setVisibility(isAnno ? View.GONE : View.VISIBLE);
        // The toolbar visibility above is set from the old flag, so starting shows it and stopping
        // hides it.
        if (!isAnno) {
            startAnnotation();
            // Each session gets a fresh whiteboard view, so the palette color and last drawing
            // mode are reapplied to it.
            if (mWhiteBoardView != null && mToolListAdapter != null) {
                mWhiteBoardView.setPaintColor(mToolListAdapter.getFirstItemColor());
                mWhiteBoardView.changeMode(drawMode);
            }
            TrackingManager.getInstance().reportAnnotate(1);
        } else {
            stopAnnotation();
        }
    }

    public final void startAnnotation() {
        if (isAnno) {
            return;
        }
        whiteBoardApi = mediator.getConference().getWhiteBoardApi();
        // With no API, isAnno is set true only so that stopAnnotation passes its guard and runs
        // the full teardown; since whiteBoardApi is null it also hides the switch and shows the
        // end toast.
        if (whiteBoardApi == null) {
            Logger.e(TAG, "whiteboard is null");
            isAnno = true;
            stopAnnotation();
            return;
        }

        whiteBoardApi.enableWhiteboard(true);
        isAnno = true;
        // Page swiping is turned off for the session and turned back on in stopAnnotation.
        mediator.getConfUiView().setPageSwipeEnabled(false);
        ControllerUiSwitcher.getInstance().switchControllerUi(8);
        // Zoom is reset so the whiteboard, sized to the unscaled frame, lines up with the shared
        // image.
        resetGestureView();
        // 显示视图
        mRlToolBar.setVisibility(View.VISIBLE);

        mRlSharingName.setVisibility(View.GONE);
        ConferenceStateInfo statInfo = mediator.getConference().getConferenceStateInfo();
        int outWidth = statInfo.getScreenShareRemoteWidth();
        int outHeight = statInfo.getScreenShareRemoteHeight();
        // Fits the remote share frame into the container, keeping its aspect ratio.
        ViewGroup.MarginLayoutParams params = calculateBaseParams(outWidth, outHeight);
        // For media provider 1 the fitted rectangle is narrowed further to the remote page size;
        // note the API's height is passed before its width.
        if (mediator.getConference().getConferenceInfo().getMediaProvider() == 1) {
            calculateAdvanceParams(params, whiteBoardApi.getPageHeight(), whiteBoardApi.getPageWidth(), outHeight, outWidth);
        }

        // 创建whiteboardView
        mWhiteBoardView = whiteBoardApi.createWhiteboardView();
        mLlWhiteboardContainer.setVisibility(View.VISIBLE);
        // Index -1 appends the view to the container.
        mLlWhiteboardContainer.addView(mWhiteBoardView, -1, params);
    }

    public final void calculateAdvanceParams(ViewGroup.MarginLayoutParams params, int remoteDeviceHeight, int remoteDeviceWidth, int frameHeight, int frameWidth) {
        // A zero page width or height leaves params unchanged and only logs.
        if (remoteDeviceWidth == 0 || remoteDeviceHeight == 0) {
            Logger.i(TAG, "unsupported mediaservice version");
            return;
        }
        // Example: params 800x600 for a 1280x960 frame (ratio 0.75) and a page 1920 wide by 1080
        // high (0.5625); the frame is taller, so delta = (600 - 0.5625*800)/2 = 75, top and bottom
        // margins grow by 75 and height becomes 450. When the page is taller the width shrinks the
        // same way, and equal ratios change nothing.
        double frameH2W = frameHeight / (double) frameWidth;
        double remoteDeviceH2W = remoteDeviceHeight / (double) remoteDeviceWidth;
        if (Double.compare(frameH2W, remoteDeviceH2W) == 1) {
            int originHeight = params.height;
            int topMarginDelta = (int) (originHeight - remoteDeviceH2W * params.width) / 2;
            params.topMargin += topMarginDelta;
            params.bottomMargin += topMarginDelta;
            params.height = originHeight - topMarginDelta * 2;
        } else if (Double.compare(frameH2W, remoteDeviceH2W) == -1) {
            int originWidth = params.width;
            int leftMarginDelta = (int) (originWidth - params.height / remoteDeviceH2W) / 2;
            params.leftMargin += leftMarginDelta;
            params.rightMargin += leftMarginDelta;
            params.width = originWidth - leftMarginDelta * 2;
        } else {
            Logger.i(TAG, "frameH2W equals deviceH2W");
        }

        Logger.i(TAG, "-----------------calculate advance params-----------------");
        Logger.i(TAG, "remoteDeviceWidth:" + remoteDeviceWidth + "  remoteDeviceHeight:" + remoteDeviceHeight);
        Logger.i(TAG, "layoutParams width:" + params.width + "  height:" + params.height + "  leftMargin:" + params.leftMargin + "  topMargin:" + params.topMargin);
        Logger.i(TAG, "-----------------end-----------------");
    }

    public final ViewGroup.MarginLayoutParams calculateBaseParams(int outWidth, int outHeight) {
        // Letterboxes the frame inside the container's measured size, which is zero until the
        // container has been laid out.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(0, 0);
        double outH2W = outHeight / (double) outWidth;
        int maxWidth = mViewContainer.getMeasuredWidth();
        int maxHeight = mViewContainer.getMeasuredHeight();
        double maxH2W = maxHeight / (double) maxWidth;
        // Example: container 1080 wide by 1920 high (ratio about 1.78) and frame 1920x1080
        // (0.5625); the frame is wider, so width 1080, height (int)(1080*0.5625) = 607 and top and
        // bottom margins (1920-607)/2 = 656. A frame taller than the container fills the height
        // and gets side margins instead.
        if (Double.compare(outH2W, maxH2W) == 1) {
            params.height = maxHeight;
            params.width = (int) (maxHeight / outH2W);
            params.leftMargin = params.rightMargin = (maxWidth - params.width) / 2;
            params.topMargin = params.bottomMargin = 0;
        } else {
            params.width = maxWidth;
            params.height = (int) (maxWidth * outH2W);
            params.leftMargin = params.rightMargin = 0;
            params.topMargin = params.bottomMargin = (maxHeight - params.height) / 2;
        }
        Logger.i(TAG, "-----------------calculate base params-----------------");
        Logger.i(TAG, "remoteFrameWidth:" + outWidth + " remoteFrameHeight" + outHeight);
        Logger.i(TAG, "containerWidth:" + maxWidth + "  containerHeight:" + maxHeight);
        Logger.i(TAG, "layoutParams width:" + params.width + "  height:" + params.height + "  leftMargin:" + params.leftMargin + "  topMargin:" + params.topMargin);
        Logger.i(TAG, "-----------------end-----------------");
        return params;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateAnnotation(AnnoUpdateInfo info) {
        // Resize events arriving outside a session are ignored.
        if (!isAnno || mWhiteBoardView == null) {
            return;
        }
        ViewGroup.MarginLayoutParams params = calculateBaseParams(info.getWidth(), info.getHeight());
        if (mediator.getConference().getConferenceInfo().getMediaProvider() == 1) {
            calculateAdvanceParams(params, whiteBoardApi.getPageHeight(), whiteBoardApi.getPageWidth(), info.getHeight(), info.getWidth());
        }
        // Wrapped as LinearLayout params because the whiteboard's parent is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(params);
        mWhiteBoardView.setLayoutParams(layoutParams);
    }

    public final void stopAnnotation() {
        if (!isAnno) {
            return;
        }

        // The flag is cleared first, so calls made during the rest of the teardown return at once.
        isAnno = false;
        // 停止批注后移除whiteboardView
        mLlWhiteboardContainer.removeView(mWhiteBoardView);
        mLlWhiteboardContainer.setVisibility(View.GONE);
        mWhiteBoardView = null;

        mRlSharingName.setVisibility(View.VISIBLE);
        mRlToolBar.setVisibility(View.GONE);

        // The UI view is checked here because stopAnnotation can run from destroy paths.
        if (mediator.getConfUiView() != null) {
            mediator.getConfUiView().setPageSwipeEnabled(true);
        }
        ControllerUiSwitcher.getInstance().switchControllerUi(4);
        // Without an API there is nothing to stop remotely, so the switch is hidden and the end
        // toast shown instead.
        if (whiteBoardApi == null) {
            Logger.e(TAG, "whiteboard is null");
            onWatcherEndShareAnnotation();
            return;
        }
        whiteBoardApi.stopAnnotate();
    }

    public final void onWatcherEndShareAnnotation() {
        Logger.i(TAG, "watcher ends share annotation");
        // 停止批注后,隐藏批注icon，并提示结束共享批注
        mIbAnnotation.setVisibility(View.GONE);
        showAnnotationToast(StringResourceIds.conf_annotation_end);
    }

    public final void showDeleteDialog() {
        // Built once and reused; cancel only closes it, OK deletes the user's own annotations, and
        // touches outside do not close it.
        if (mDialog == null) {
            mDialog = new ConfDialog.Builder(getContext()).setHeight(WindowManager.LayoutParams.WRAP_CONTENT).setWidth(WindowManager.LayoutParams.MATCH_PARENT).setPosition(DialogPosition.BOTTOM).setAnimStyle(DialogStyleIds.main_menu_animStyle).setContentNoTitle(StringResourceIds.conf_whiteboard_del_me).setNegativeButton(null, (dialog, which) -> dismissDialog(dialog, which)).setPositiveButton(StringResourceIds.media_common_dialog_ok, (dialog, which) -> onDeleteAnnotationsConfirmed(dialog, which)).setCancelOnTouchOutside(false).build();
        }
        mDialog.show();
    }

    /**
     * Static because it uses no fragment state.
     */
    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * 根据横竖屏及控制栏显示状态调整布局
     */
    public final void updateLayoutState() {
        // Controller bar shown maps to mode 1 and hidden to mode 0 of updateLayoutMode.
        updateSharingNameMargin(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        updateLayoutMode(ControllerUiSwitcher.getInstance().isShowing() ? 1 : 0);
    }

    public final void updateSharingNameMargin(boolean isPort) {
        // Both branches skip silently when the label or activity is missing.
        if (isPort) {
            // 根据横竖屏调整共享人名字外边距
            if (mRlSharingName != null && getActivity() != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRlSharingName.getLayoutParams();
                params.leftMargin = getActivity().getResources().getDimensionPixelSize(DimenRes.conference_dp_12);
                mRlSharingName.setLayoutParams(params);
            }
        } else {
            // 根据横竖屏调整共享人名字外边距
            if (mRlSharingName != null && getActivity() != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRlSharingName.getLayoutParams();
                params.leftMargin = getActivity().getResources().getDimensionPixelSize(DimenRes.conference_dp_40);
                mRlSharingName.setLayoutParams(params);
            }
        }
    }

    /**
     * 根据横竖屏调整批注工具外边距
     *
     * @param isPort 横竖屏
     */
    public final void updateAnnotationSwitchMargin(boolean isPort) {
        // Both branches skip silently when the switch or activity is missing.
        if (isPort) {
            if (mIbAnnotation != null && getActivity() != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIbAnnotation.getLayoutParams();
                params.leftMargin = getActivity().getResources().getDimensionPixelSize(DimenRes.conference_dp_8);
                mIbAnnotation.setLayoutParams(params);
            }
        } else {
            if (mIbAnnotation != null && getActivity() != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIbAnnotation.getLayoutParams();
                params.leftMargin = getActivity().getResources().getDimensionPixelSize(DimenRes.conference_dp_40);
                mIbAnnotation.setLayoutParams(params);
            }
        }
    }

    public final void updateShareUserName() {
        // Reads the name of the attendee at index 0; without that user's info the label keeps its
        // previous state.
        ConfUserInfo shareUserInfo = ConferenceDataManager.getInstance().getConfUserInfo(pageEntity.getAttendeeCombinedId(0));
        if (shareUserInfo == null) {
            Logger.e(TAG, "curShareUserInfo is null");
            return;
        }

        String shareUserName = shareUserInfo.getDisplayName();
        // 刷新响应共享的人的名称
        if (mTvShareAttendeeName != null && mRlSharingName != null) {
            // An empty name hides the label; otherwise the label is shown and raised above its
            // siblings.
            if (TextUtils.isEmpty(shareUserName)) {
                mRlSharingName.setVisibility(View.GONE);
            } else {
                mTvShareAttendeeName.setText(shareUserInfo.getDisplayName());
                mRlSharingName.setVisibility(View.VISIBLE);
                mRlSharingName.bringToFront();
            }
        }
    }

    /**
     * 提示开启/结束共享批注
     *
     * @param type value
     */
    public final void showAnnotationToast(int type) {
        // Audience users get no toast; type is a string resource id sent along with action 72.
        if (!ConferenceDataManager.getInstance().isSelfAudience()) {
            // 提示开启/结束共享批注,需要type值区分
            ConfActionDispatcher.dispatch(72, type);
        }
    }

    /**
     * 判断共享视图是否允许开启批注
     */
    public final void startAnnotationIfAllowed() {
        // A missing API gives the failure toast; a hidden switch is shown to non-audience users
        // with the start toast; a switch already visible causes nothing, so repeated start events
        // do not toast again.
        if (mediator.getConference().getWhiteBoardApi() == null) {
            Logger.e(TAG, "whiteboard is null, init error");
            showAnnotationToast(StringResourceIds.conf_annotation_start_fail);
        } else if (mIbAnnotation.getVisibility() == View.GONE) {
            if (!ConferenceDataManager.getInstance().isSelfAudience()) {
                mIbAnnotation.setVisibility(View.VISIBLE);
            }
            showAnnotationToast(StringResourceIds.conf_annotation_start);
        }
    }

    private void onAnnotationSwitchClicked(View view) {
        // Tapping the switch starts a session when none is open and ends the current one
        // otherwise.
        toggleAnnotation();
    }

    private void onDeleteAnnotationsConfirmed(DialogInterface dialog, int which) {
        // 清空所有自己的批注
        if (mWhiteBoardView != null) {
            mWhiteBoardView.delMyAnnotations();
            TrackingManager.getInstance().reportAnnotate(7);
        }
        dialog.dismiss();
    }
}
