/*
 * Shows one page of a meeting's video gallery. A fixed list of video entities, each tied to a
 * frame in the inflated layout, is filled from the page's attendee list and kept in step as that
 * list, the orientation or the window mode changes. newInstance fills the attendee list, builds
 * one entity per attendee plus placeholders, then creates the presenter. onCreateView inflates the
 * layout once and attaches the entities to frames by index. When the page is shown,
 * startMultiStreamScanRequest binds a surface view to each attendee's entity and sends one watch
 * request whose resolution follows the flow layout's column count.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.huawei.hwmconf.presentation.interactor.strategy.localwindow.LocalWindowStrategyFactory;
import com.huawei.hwmconf.presentation.model.GalleryVideoMode;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.component.FlowVideoLayout;
import com.huawei.hwmconf.presentation.view.component.VideoView;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.enums.GeneralWatchType;
import com.huawei.hwmsdk.model.param.GeneralWatchItemParamEx;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ConfAttendeeEntity;
import unnamed.ConfMeetingView;
import unnamed.ConfUiConfig;
import unnamed.ConfMessageDispatcher;
import unnamed.ConfUIState;
import unnamed.FloatWindowManager;
import unnamed.GalleryView;
import unnamed.MainThreadExecutor;
import unnamed.PrivateSdkApi;
import unnamed.RemoteVideoEntity;
import unnamed.SelfVideoEntity;
import unnamed.StatefulComponent;
import unnamed.ThreadManager;
import unnamed.VideoEntity;
import unnamed.VideoRenderManager;
import unnamed.ActivityManager2;

public class GalleryVideoFragment extends BaseFragment implements GalleryView {
    public static final String TAG = GalleryVideoFragment.class.getSimpleName();

    /**
     * Page index of this fragment; a visible page only initialises and requests streams in
     * onCreateView when it equals the host's getCurrentPageMode().
     */
    public int pagerNo;

    /**
     * Target number of entities per page; setupArguments pads with placeholder entities up to this
     * count, and the constructor replaces the default of 4.
     */
    public int videoCount = 4;

    public View fragmentView;

    public RelativeLayout rootLayout;

    public FlowVideoLayout flowVideoLayout;

    /**
     * Entities indexed by slot; index i is attached to the frame frameIdMap.get(i), and entities
     * past the attendee count carry user id -1.
     */
    public List<VideoEntity> videoEntities = new ArrayList<>();

    /**
     * Attendees shown on this page, in slot order; setupArguments appends to it while
     * updatePagerInfo replaces its contents.
     */
    public List<ConfAttendeeEntity> attendeeList = new ArrayList<>();

    public StatefulComponent galleryPresenter;

    /**
     * Written from setUserVisibleHint and read in onCreateView; starts true so a page created
     * while already visible still initialises.
     */
    public volatile boolean isVisibleToUser = true;

    /**
     * Set in onActivityCreated and cleared in onDestroy; setUserVisibleHint only initialises views
     * and requests streams while it is true.
     */
    public boolean isViewInitFinished = false;

    public GalleryVideoMode galleryVideoMode = GalleryVideoMode.FOUR_VIDEO_CONTAINS_SELF;

    /**
     * Maps slot index 0 to 15 to a frame view id, so at most 16 entities can be attached to views.
     */
    public Map<Integer, Integer> frameIdMap = new HashMap<Integer, Integer>() {
        {
            put(0, R.id.frame0);
            put(1, R.id.frame1);
            put(2, R.id.frame2);
            put(3, R.id.frame3);
            put(4, R.id.frame4);
            put(5, R.id.frame5);
            put(6, R.id.frame6);
            put(7, R.id.frame7);
            put(8, R.id.frame8);
            put(9, R.id.frame9);
            put(10, R.id.frame10);
            put(11, R.id.frame11);
            put(12, R.id.frame12);
            put(13, R.id.frame13);
            put(14, R.id.frame14);
            put(15, R.id.frame15);
        }
    };

    /**
     * Runs before setupArguments, so the padding count used there is the cached value from
     * ConfUIState, not the field default.
     */
    public GalleryVideoFragment() {
        this.videoCount = ConfUIState.getInstance().getCachedCpuLevel();
    }

    /**
     * Attendees whose isEnabled() is true get the surface from the current local window strategy;
     * others get the SDK's remote view for their user id, which may be null.
     */
    public static SurfaceView getSurfaceView(final ConfAttendeeEntity attendee) {
        SurfaceView surfaceView;
        if (attendee.isEnabled()) {
            surfaceView = LocalWindowStrategyFactory.getStrategy().getSurfaceView();
        } else {
            surfaceView = NativeSDK.getRenderApi().getRemoteNormalView(attendee.getAttendeeUserId());
        }
        return surfaceView;
    }

    /**
     * Entering multi-window mode only relayouts for an InMeetingActivity host with a laid-out flow
     * layout; the steps match the tail of handleConfigurationChanged but skip detaching entities
     * and the in-conference check.
     */
    private void updateFlowLayoutInMultiWindow() {
        FragmentActivity activity = getHostActivity();
        if (!(activity instanceof InMeetingActivity)) {
            return;
        }
        if (flowVideoLayout == null || flowVideoLayout.getLayoutParams() == null) {
            return;
        }
        flowVideoLayout.setVideoCount(attendeeList.size());
        flowVideoLayout.updateLayoutForOrientation(activity,
                LayoutUtil.getScreenOrientation(activity) == Configuration.ORIENTATION_LANDSCAPE,
                fragmentView, frameIdMap);
        updateVideoEntities();
    }

    /**
     * Arguments must be set before createPresenter, so a fragment built here already has its
     * entities and presenter when onCreate runs.
     */
    public static GalleryVideoFragment newInstance(List<ConfAttendeeEntity> attendeeList, int pagerId, GalleryVideoMode galleryVideoMode) {
        GalleryVideoFragment fragment = new GalleryVideoFragment();
        fragment.setupArguments(attendeeList, pagerId, galleryVideoMode);
        fragment.createPresenter();
        return fragment;
    }

    /**
     * Selecting the page in the pager sends a new watch request for its attendees.
     */
    @Override
    public void onPageSelected() {
        startMultiStreamScanRequest();
    }

    /**
     * Back in front: the page asks for its attendees' video streams again.
     */
    @Override
    public void onFragmentResume() {
        startMultiStreamScanRequest();
    }

    /**
     * Binds surfaces to entities and asks the SDK to watch every attendee on the page in one call,
     * so a failed surface lookup aborts the whole request.
     */
    @Override
    public void startMultiStreamScanRequest() {
        if (!canSendScanRequest()) {
            return;
        }
        HCLog.info(TAG, " startMultiStreamScanRequest. " + attendeeList.toString());
        List<GeneralWatchItemParamEx> generalWatchItemParamExList = new ArrayList<>();
        GeneralWatchResolutionLevel resolutionLevel;
        // Fewer columns means larger tiles and a higher resolution: 1 column gives HIGH, 2 gives
        // STANDARD, 3 gives SMOOTH.
        switch (flowVideoLayout.getColumnNum()) {
            case 1:
                resolutionLevel = GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH;
                break;
            case 2:
                resolutionLevel = GeneralWatchResolutionLevel.WATCH_RESOLUTION_STANDARD;
                break;
            case 3:
                resolutionLevel = GeneralWatchResolutionLevel.WATCH_RESOLUTION_SMOOTH;
                break;
            // Four or more columns asks for FUZZ, raised to SMOOTH when the meeting reports no 90p
            // support; with no meeting info FUZZ is kept.
            default:
                resolutionLevel = GeneralWatchResolutionLevel.WATCH_RESOLUTION_FUZZ;
                MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
                if (meetingInfo != null) {
                    HCLog.info(TAG, "isSupport 90p:" + meetingInfo.getIsSupport90P());
                    if (!meetingInfo.getIsSupport90P()) {
                        resolutionLevel = GeneralWatchResolutionLevel.WATCH_RESOLUTION_SMOOTH;
                    }
                }
                break;
        }

        // Null attendees are skipped, so the request can hold fewer items than the attendee list.
        for (ConfAttendeeEntity attendee : attendeeList) {
            if (attendee == null) {
                continue;
            }
            SurfaceView surfaceView = getSurfaceView(attendee);
            if (surfaceView == null) {
                HCLog.error(TAG, "can't get a normal surface view from render manager");
                // Returns before generalWatch, so no watch request is sent for any attendee on the
                // page.
                return;
            }
            HCLog.info(TAG, "get a normal surface view " + surfaceView.hashCode() + " handle " + VideoRenderManager.getInstance().getViewIndex(
                    surfaceView));

            // The surface is bound even for the local attendee whose video is off, so the tile
            // keeps a view while no stream is requested for it.
            VideoEntity videoEntity = getVideoViewByUserId(attendee.getAttendeeUserId());
            if (videoEntity != null) {
                HCLog.info(TAG, "bind surface view " + surfaceView.hashCode() + " to video entity " + videoEntity.hashCode());
                videoEntity.bindSurfaceView(surfaceView);
            }
            // An enabled attendee whose local video is off is left out of the watch list.
            if (attendee.isEnabled() && !LocalWindowStrategyFactory.getStrategy().isVideoOn()) {
                continue;
            }
            GeneralWatchItemParamEx generalWatchItemParamEx = new GeneralWatchItemParamEx();
            generalWatchItemParamEx.setUserId(attendee.getAttendeeUserId());
            generalWatchItemParamEx.setResolutionLevel(resolutionLevel);
            generalWatchItemParamEx.setSurfaceView(surfaceView);
            generalWatchItemParamEx.setWatchType(GeneralWatchType.NORMAL);
            generalWatchItemParamExList.add(generalWatchItemParamEx);
        }

        StringBuilder sb = new StringBuilder();
        for (GeneralWatchItemParamEx param : generalWatchItemParamExList) {
            sb.append("GeneralWatch userId: ")
                    .append(param.getUserId())
                    .append(" surfaceView: ")
                    .append(param.getSurfaceView().hashCode())
                    .append(" resolutionLevel: ")
                    .append(param.getResolutionLevel())
                    .append(" watchType: ")
                    .append(param.getWatchType());
        }
        HCLog.info(TAG, sb.toString());
        // Sent even when the list is empty, for example when every attendee was skipped.
        NativeSDK.getConfCtrlApi().generalWatch(generalWatchItemParamExList);

        PrivateSdkApi.getConfCtrlApi().updateWatchState(false, GeneralWatchResolutionLevel.WATCH_RESOLUTION_FUZZ);
    }

    /**
     * Scanning is left to the video float window while it is showing; it is also refused before
     * onCreateView has found the flow layout.
     */
    public final boolean canSendScanRequest() {
        FloatWindowManager floatWindowManager = FloatWindowManager.getInstance();
        if (floatWindowManager.isVideoWindowShowing()) {
            HCLog.info(TAG, "now isVideoFloatMode, do not send ScanRequest, let float window deal with it");
            return false;
        }
        if (attendeeList == null) {
            HCLog.error(TAG, "mAttendeeList is null");
            return false;
        }
        if (flowVideoLayout == null) {
            HCLog.error(TAG, "flowVideoLayout is null");
            return false;
        }
        return true;
    }

    /**
     * Needs fragmentView to be inflated; runs on every onCreateView, including when the cached
     * view is reused.
     */
    public final void createVideoViews() {
        HCLog.info(TAG, "createVideoViews:" + videoEntities.size());
        for (int i = 0; i < videoEntities.size(); i++) {
            // Entities beyond the 16 mapped frames get no view.
            if (i >= frameIdMap.size()) {
                return;
            }

            VideoView view = fragmentView.findViewById(frameIdMap.get(i));
            videoEntities.get(i).attachVideoView(view);
        }
    }

    /**
     * Releases the views of every entity, placeholders included, when the view hierarchy is
     * destroyed.
     */
    public final void destroyVideoViews() {
        for (int i = 0; i < videoEntities.size(); i++) {
            videoEntities.get(i).releaseVideoView();
        }
    }

    /**
     * 比较传递过来的八爪鱼列表是否有改变
     *
     * @param attendeeList: 传递过来的八爪鱼列表
     * @return true 发生改变，false 无改变
     */
    public final boolean isAttendeeListChanged(List<ConfAttendeeEntity> attendeeList) {
        // A null or empty incoming list counts as unchanged, so it never triggers a new watch
        // request.
        if (!(attendeeList == null || attendeeList.isEmpty())) {
            if (attendeeList.size() != this.attendeeList.size()) {
                return true;
            }
            for (int i = 0; i < attendeeList.size(); i++) {
                // Compares user ids slot by slot, so the same attendees in a new order count as
                // changed: [5, 7] against [7, 5] returns true.
                if (this.attendeeList.get(i).getAttendeeUserId() != attendeeList.get(i).getAttendeeUserId()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The object value becomes the entity's user id; -1 is used for placeholder slots.
     */
    public final VideoEntity createVideoEntity(int index, boolean isSelf, int object, int listSize) {
        return isSelf ? new SelfVideoEntity(index, object, listSize) : new RemoteVideoEntity(index, object, listSize);
    }

    /**
     * Returns the first entity with the given id; searching for -1 therefore finds the first
     * placeholder.
     */
    public final VideoEntity getVideoViewByUserId(int userId) {
        if (videoEntities != null) {
            for (VideoEntity videoEntity : videoEntities) {
                if (videoEntity.getUserId() == userId) {   // search videoView by userId
                    return videoEntity;
                }
            }
        }
        HCLog.warn(TAG, " getVideoViewByUserId not find videoView by userId ");
        return null;
    }

    /** Stop all videoEntities rendering operation. */
    public void stopVideoEntities() {
        // Only entities matching a current attendee are stopped; placeholders and unmatched
        // entities keep their render state.
        for (ConfAttendeeEntity attendee : attendeeList) {
            VideoEntity videoEntity = getVideoViewByUserId(attendee.getAttendeeUserId());
            if (videoEntity != null) {
                videoEntity.stopRender();
            }
        }
    }

    /**
     * Rebuilds the grid for the current orientation and attendee count, and is reached from
     * rotation, onCreateView and updatePagerInfo.
     */
    public final void handleConfigurationChanged() {
        FragmentActivity hostActivity = getHostActivity();
        if (!ActivityManager2.getInstance().isActivityAlive(hostActivity)) {
            HCLog.error(TAG, " handleConfigurationChanged hostActivity is dead ");
            return;
        }
        if (!NativeSDK.getConfMgrApi().isInConf()) {
            HCLog.error(TAG, " handleConfigurationChanged not in conf ");
            return;
        }
        // Detaching happens before the layout check, so an invalid flow layout leaves the entities
        // detached.
        detachVideoEntities();
        if (flowVideoLayout == null || flowVideoLayout.getLayoutParams() == null) {
            HCLog.error(TAG, " handleConfigurationChanged invalid flowVideoLayout ");
            return;
        }
        // The column layout follows the attendee count, not the entity count: 3 attendees on a
        // 4-slot page are laid out as 3 tiles.
        flowVideoLayout.setVideoCount(attendeeList.size());
        flowVideoLayout.updateLayoutForOrientation(hostActivity,
                LayoutUtil.getScreenOrientation(hostActivity) == Configuration.ORIENTATION_LANDSCAPE,
                fragmentView, frameIdMap);
        updateVideoEntities();
    }

    /**
     * Meant to run once, before the view exists; a second call would append attendees and add a
     * second set of entities.
     */
    public final void setupArguments(List<ConfAttendeeEntity> attendeeList, int pagerNo, GalleryVideoMode galleryVideoMode) {
        this.galleryVideoMode = galleryVideoMode;
        if (attendeeList != null) {
            this.attendeeList.addAll(attendeeList);
        }
        this.pagerNo = pagerNo;

        for (int i = 0; i < this.attendeeList.size(); i++) {
            ConfAttendeeEntity attendee = this.attendeeList.get(i);
            VideoEntity videoEntity = createVideoEntity(i,
                    attendee.isEnabled(), attendee.getAttendeeUserId(), this.attendeeList.size());
            videoEntities.add(videoEntity);
        }

        // Example: 3 attendees with a videoCount of 4 gives entities 0 to 2 for attendees and
        // entity 3 as a placeholder; with 5 attendees no placeholder is added.
        for (int i = this.attendeeList.size(); i < videoCount; i++) {
            VideoEntity videoEntity = createVideoEntity(i, false, -1,
                    this.attendeeList.size());
            videoEntities.add(videoEntity);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        HCLog.info(TAG, "enter onActivityCreated ");
        super.onActivityCreated(savedInstanceState);
        // From here setUserVisibleHint may initialise views and start the watch request.
        isViewInitFinished = true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HCLog.info(TAG, " onConfigurationChanged orientation = " + newConfig.orientation
                + " mPagerNo: " + pagerNo);
        // The relayout runs 100 ms later on the main thread instead of inside the callback.
        MainThreadExecutor.getInstance().postDelayed(this::handleConfigurationChanged, 100L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HCLog.info(TAG, " onCreate  pagerNo = " + pagerNo + " mGalleryVideoMode: " + galleryVideoMode);
        super.onCreate(savedInstanceState);

        if (galleryPresenter != null) {
            galleryPresenter.restoreState(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so later calls reuse the same layout, root click listener
        // and flow layout.
        if (fragmentView == null) {
            fragmentView = inflater.inflate(R.layout.hwmconf_fragment_gallery_video_layout, container, false);
            rootLayout = fragmentView.findViewById(R.id.root_layout);
            rootLayout.setOnClickListener(view -> {
                ConfMessageDispatcher.getInstance().dispatch(900002, null);
            });
            flowVideoLayout = fragmentView.findViewById(R.id.flow_video_layout);
        }
        // Entities are reattached to frames on each call, since onDestroyView released their
        // views.
        createVideoViews();
        int orientation = LayoutUtil.getScreenOrientation(getHostActivity());
        // Posted so the relayout runs after the view has been returned and attached, where
        // getLayoutParams() is no longer null.
        MainThreadExecutor.getInstance().post(this::handleConfigurationChanged);
        HCLog.info(TAG, " onCreateView savedInstanceState flag = " + pagerNo + " getUserVisibileHint = "
                + getUserVisibleHint() + " orientation = " + orientation);
        if (isVisibleToUser) {
            // Assumes the host implements ConfMeetingView; with no host the current page is taken
            // as 1.
            int pagerCount = getHostActivity() != null ? ((ConfMeetingView) getHostActivity()).getCurrentPageMode() : 1;
            HCLog.info(TAG, " onCreateView currPagerNo = " + pagerCount
                    + " pagerNo = " + pagerNo);
            if (pagerCount == pagerNo) {
                initViews();
                startMultiStreamScanRequest();
            }
        }
        return fragmentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Blocks setUserVisibleHint from initialising views after the fragment is destroyed.
        isViewInitFinished = false;
        HCLog.info(TAG, " onDestroy pagerNo: " + pagerNo);
        if (galleryPresenter != null) {
            galleryPresenter.reset();
        }
    }

    @Override
    public void onDestroyView() {
        HCLog.info(TAG, " onDestroyView pagerNo: " + pagerNo);
        super.onDestroyView();
        destroyVideoViews();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        HCLog.info(TAG, " onMultiWindowModeChanged isInMultiWindowMode : " + isInMultiWindowMode);
        // Leaving multi-window mode is left to onConfigurationChanged.
        if (!isInMultiWindowMode) {
            return;
        }
        MainThreadExecutor.getInstance().post(
                this::updateFlowLayoutInMultiWindow);
    }

    /**
     * Requires flowVideoLayout, since updateVideoEntities reads its compact flag; dispatches
     * message 900003 with TRUE only while a host is attached.
     */
    public final void initViews() {
        HCLog.info(TAG, " initViews pagerNo: " + pagerNo + "size: " + attendeeList.size());
        setAllVideoEntitiesVisible(true);
        updateVideoEntities();
        if (getHostActivity() != null) {
            ConfMessageDispatcher.getInstance().dispatch(900003, Boolean.TRUE);
        }
    }

    public final void setAllVideoEntitiesVisible(boolean visible) {
        for (VideoEntity videoEntity : videoEntities) {
            videoEntity.setVisible(visible);
        }
    }

    public void updatePagerInfo(List<ConfAttendeeEntity> attendeeList, GalleryVideoMode galleryVideoMode) {
        //更新数据前，如果传过来的 attendeeList 大小超过了videoEntity的大小，就上报并放弃本次更新
        if (attendeeList != null && attendeeList.size() > videoEntities.size()) {
            // The conference id is sent with the report event when meeting info is available,
            // otherwise null.
            ConfBaseInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
            String confId = meetingInfo != null ? meetingInfo.getConfId() : null;
            ThreadManager.getInstance().reportEvent("ut_event_gallery_page_num_crash_observer", null, confId);
            Log.e(TAG, "updatePagerInfo invalid do not update");
            return;
        }
        // Must be computed before the list is replaced, because it compares against the current
        // attendees.
        boolean isChanged = isAttendeeListChanged(attendeeList);
        if (attendeeList != null) {
            // A null list keeps the current attendees; the relayout and slot rebinding below still
            // run.
            this.attendeeList.clear();
            this.attendeeList.addAll(attendeeList);
        }

        // Relayout runs before user ids are rebound, so entities are detached and resized before
        // applyGalleryMode assigns them.
        handleConfigurationChanged();
        applyGalleryMode(galleryVideoMode);

        // An unchanged list sends no new watch request, so reorders trigger one but pure relayouts
        // do not.
        if (isChanged) {
            startMultiStreamScanRequest();
        }

        HCLog.info(TAG, " updatePagerInfo is called, mPagerNo=" + pagerNo);
    }

    public final void applyGalleryMode(GalleryVideoMode galleryVideoMode) {
        this.galleryVideoMode = galleryVideoMode;
        // Only slots whose user id differs are updated, so unchanged tiles keep their current
        // binding.
        for (int i = 0; i < attendeeList.size() && i < videoEntities.size(); i++) {
            if (attendeeList.get(i).getAttendeeUserId() != videoEntities.get(i).getUserId()) {
                videoEntities.get(i).updateUserId(attendeeList.get(i).getAttendeeUserId());
            }
        }
        // Slots past the attendee count, up to the entity count, are cleared to user id -1.
        for (int i = attendeeList.size(); i < videoEntities.size(); i++) {
            videoEntities.get(i).updateUserId(-1);
        }
    }

    public final void updateVideoEntities() {
        // Self view is hidden while the picture-in-picture (self view) setting is off; it counts
        // as shown when the host is not a ConfMeetingView.
        boolean isSelfHide = getHostActivity() instanceof ConfMeetingView && !ConfUiConfig.getInstance().isConfigValid();
        // Requires flowVideoLayout to be set; placeholders also receive the attendee count and
        // layout flags.
        for (VideoEntity videoEntity : videoEntities) {
            videoEntity.setAttendeeCount(attendeeList.size());
            videoEntity.setCompactLayout(flowVideoLayout.isCompactLayout());
            videoEntity.setSelfHide(isSelfHide);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        HCLog.info(TAG, " isViewInitFinished: " + isViewInitFinished
                + " isVisibleToUser: " + isVisibleToUser + " mPageNo: " + pagerNo);
        // Both the view being ready and the page being visible are needed; a page shown before
        // onActivityCreated waits for onCreateView instead.
        if (isViewInitFinished && this.isVisibleToUser) {
            initViews();
            startMultiStreamScanRequest();
        }

        // Hiding only turns the entities invisible; their streams are not stopped here.
        if (!isVisibleToUser) {
            setAllVideoEntitiesVisible(isVisibleToUser);
        }
    }

    /**
     * Null entities in the list are skipped.
     */
    public final void detachVideoEntities() {
        if (videoEntities != null) {
            for (int i = 0; i < videoEntities.size(); i++) {
                VideoEntity videoEntity = videoEntities.get(i);
                if (videoEntity != null) {
                    videoEntity.detach();
                }
            }
        }
    }

    /**
     * Public and called by newInstance; a fragment built only with the constructor has no
     * presenter, which onCreate and onDestroy allow for.
     */
    public void createPresenter() {
        galleryPresenter = new StatefulComponent(this);
    }
}
