/*
 * Creates and tracks the SurfaceViews that render local, remote, composite and shared-data video,
 * and tells the native SDK which render index belongs to which window. A process-wide singleton
 * holds this state. initRender sets the server type, builds views from the pool that type selects,
 * then pushes window and display-mode settings; unInitRender releases the pools and resets the
 * fields. acquireSurfaceView hands remote views to users, drawing on the per-user map and the
 * taken-index list that updateGeneralWatchRenders rebuilds. SurfaceCallback feeds remote surface
 * sizes back into updateRemoteOrientation.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.SdkPreInit;
import com.huawei.hwmsdk.common.AuxManager;
import com.huawei.hwmsdk.enums.ClientType;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.GeneralWatchType;
import com.huawei.hwmsdk.enums.PncType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.VideoWndDisplayMode;
import com.huawei.hwmsdk.enums.VideoWndOrientation;
import com.huawei.hwmsdk.enums.VideoWndType;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.param.GeneralWatchItemParam;
import com.huawei.hwmsdk.model.param.VideoControlParam;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.RemoteVideoRenderInfo;
import com.huawei.hwmsdk.model.result.VideoRenderDisplayModeInfo;
import com.huawei.hwmsdk.model.result.VideoWndBasicInfo;
import com.huawei.media.video.ViERenderer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class VideoRenderManager {

    private static final String TAG = "RenderManager";

    public static VideoRenderManager instance;

    /**
     * The instance is created on the first call, and the method is synchronized so concurrent
     * first calls share one object.
     */
    public static synchronized VideoRenderManager getInstance() {
        if (instance == null) {
            instance = new VideoRenderManager();
        }
        return instance;
    }

    /**
     * 视屏窗口方向
     */
    public VideoWndOrientation orientation;

    /**
     * Holds the surface ids of the extra remote views made in initVideoRender; getAspectRatio sets
     * their count, and releaseVideoViews clears the list.
     */
    public final List<Integer> renderIndexes = new ArrayList<>();

    /**
     * Holds render indexes that are already taken, either handed out by assignRemoteHandle or
     * bound to a watched user in updateGeneralWatchRenders; an index in this list is not offered
     * again.
     */
    public final List<Integer> unusedIndexes = new LinkedList<>();

    /**
     * Maps a user id to its remote view from the last watch-list update; acquireSurfaceView
     * removes entries as it hands them out or takes them over.
     */
    public final Map<Integer, SurfaceView> userViews = new HashMap<>();

    /**
     * getRenderPool chooses its pool from this field, so it has to be set before any view is
     * created or looked up; resetState returns it to MCU.
     */
    public ConfServerType serverType = ConfServerType.MCU;

    public VideoWndDisplayMode localDisplayMode = VideoWndDisplayMode.VIDEO_WND_DISPLAY_CROP;

    public VideoWndDisplayMode remoteDisplayMode = VideoWndDisplayMode.VIDEO_WND_DISPLAY_AUTO_ADAPT;

    public SurfaceView localView;

    public SurfaceView virtualBackgroundView;

    public SurfaceView remoteLargeView;

    public SurfaceView compositeView;

    public SurfaceView dataView;

    /**
     * These flags make initVideoRender and initDataRender run only once until resetState clears
     * them.
     */
    public boolean videoInited = false;

    public boolean dataInited = false;

    /**
     * Selects the separate pool for the data view; initDataRender sets it before that view is
     * created.
     */
    public ConfServerType dataServerType = ConfServerType.MCU;

    public final SurfaceViewFactory getRenderPool() {
        return RenderPoolFactory.getFactory(serverType);
    }

    /**
     * initVideoRender uses this as the number of extra remote views: 16 on smart-rooms clients or
     * tablets, 9 otherwise.
     */
    public final int getAspectRatio(Context context) {
        if (isSmartRooms()) {
            return 16;
        }
        return LayoutUtil.isTabletDevice(context) ? 16 : 9;
    }

    /**
     * False only on a smart-rooms client whose render option is on; createRemoteSurfaceView passes
     * the result to the pool.
     */
    public final boolean isVideoRenderEnabled() {
        return !isSmartRooms() || !TupConfig.getRenderOption();
    }

    /**
     * Picks the PNC type in steps: HRTP when keep-call is not needed; NETATE for an MCU meeting or
     * when no meeting info exists; otherwise the corporate data-conference setting, falling back
     * to NETATE when that config is null.
     */
    public PncType getPncType() {
        PncType type = PncType.PNC_TYPE_HRTP;
        if (!PrivateSdkApi.isKeepCallNeeded()) {
            return type;
        }
        ConfServerType serverType;
        ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (confBaseInfo != null) {
            serverType = confBaseInfo.getConfServerType();
        } else {
            serverType = ConfServerType.MCU;
        }
        if (serverType == ConfServerType.MCU) {
            return PncType.PNC_TYPE_NETATE;
        }
        CorpConfigParam corpConfigParam = NativeSDK.getLoginApi().getCorpConfigInfo();
        if (corpConfigParam != null) {
            return corpConfigParam.getPncTypeDataConf();
        }
        HCLog.w(TAG, "corpConfigParam is null when get pnc type");
        return PncType.PNC_TYPE_NETATE;
    }

    /**
     * NETATE maps to MCU and every other type to MMR, the same rule initDataRender applies to
     * dataServerType.
     */
    public final ConfServerType getDataConfServerType() {
        return getPncType() == PncType.PNC_TYPE_NETATE ? ConfServerType.MCU : ConfServerType.MMR;
    }

    /**
     * Returns the first entry of renderIndexes that is not yet taken and marks it taken, or
     * returns 0 when all are taken; acquireSurfaceView treats 0 as none. Example: renderIndexes
     * [3, 4, 5] with taken [3] returns 4, and taken becomes [3, 4].
     */
    public final int assignRemoteHandle() {
        HCLog.i(TAG, "assignRemoteHandle before assign : " + unusedIndexes.toString());

        int index = 0;
        boolean isValid = false;
        for (int i = 0; i < renderIndexes.size(); i++) {
            index = renderIndexes.get(i);
            if (!unusedIndexes.contains(index)) {
                isValid = true;
                break;
            }
        }

        if (!isValid) {
            HCLog.i(TAG, "assignRemoteHandle not found unused handle ");
            return 0;
        }
        unusedIndexes.add(index);
        return index;
    }

    /**
     * Composite and remote views register a callback that forwards size changes to
     * updateRemoteOrientation; local and data views pass false and do not.
     */
    public final SurfaceView createCompositeSurfaceView(Context context) {
        SurfaceView surfaceView = getRenderPool().createPreviewSurfaceView(context, true);
        int index = getRenderPool().getSurfaceId(surfaceView);
        surfaceView.getHolder().addCallback(new SurfaceCallback(surfaceView, index, true));
        return surfaceView;
    }

    public final SurfaceView createLocalSurfaceView(Context context) {
        SurfaceView surfaceView;
        // Smart-rooms clients get a plain pool surface for local video; other clients get a
        // preview surface.
        if (isSmartRooms()) {
            surfaceView = getRenderPool().createSurfaceView(context, true);
        } else {
            surfaceView = getRenderPool().createPreviewSurfaceView(context, true);
        }
        // The view is kept off the top layer but marked as a media overlay, so the local preview
        // draws above other video surfaces and below the window's regular views.
        surfaceView.setZOrderOnTop(false);
        surfaceView.setZOrderMediaOverlay(true);
        int index = getRenderPool().getSurfaceId(surfaceView);
        surfaceView.getHolder().addCallback(new SurfaceCallback(surfaceView, index, false));
        return surfaceView;
    }

    public final SurfaceView createRemoteSurfaceView(Context context) {
        SurfaceView surfaceView = getRenderPool().createPreviewSurfaceView(context, isVideoRenderEnabled());
        int index = getRenderPool().getSurfaceId(surfaceView);
        surfaceView.getHolder().addCallback(new SurfaceCallback(surfaceView, index, true));
        return surfaceView;
    }

    public final SurfaceView createDataSurfaceView(Context context) {
        // Uses the pool chosen by dataServerType rather than serverType, so dataServerType has to
        // be set first, as initDataRender does.
        SurfaceView surfaceView = RenderPoolFactory.getFactory(dataServerType).createPreviewSurfaceView(context, true);
        int index = RenderPoolFactory.getFactory(dataServerType).getSurfaceId(surfaceView);
        surfaceView.getHolder().addCallback(new SurfaceCallback(surfaceView, index, false));
        return surfaceView;
    }

    public final void clearCompositeSurfaceView() {
        HCLog.i(TAG, " clearCompositeSurfaceView ");
        if (compositeView != null) {
            // On smart-rooms clients the view stays visible and only the reference is dropped.
            if (!isSmartRooms()) {
                compositeView.setVisibility(View.GONE);
            }
            compositeView = null;
        }
    }

    /**
     * Returns the flags, cached orientation, server type and both display modes to their field
     * defaults; views and pools are left to releaseVideoViews.
     */
    public final void resetState() {
        videoInited = false;
        dataInited = false;
        orientation = null;
        serverType = ConfServerType.MCU;

        localDisplayMode = VideoWndDisplayMode.VIDEO_WND_DISPLAY_CROP;
        remoteDisplayMode = VideoWndDisplayMode.VIDEO_WND_DISPLAY_AUTO_ADAPT;
    }

    public final void releaseVideoViews() {
        if (localView != null) {
            if (!isSmartRooms()) {
                localView.setVisibility(View.GONE);
            }
            localView = null;
        }

        if (virtualBackgroundView != null) {
            if (!isSmartRooms()) {
                virtualBackgroundView.setVisibility(View.GONE);
            }
            virtualBackgroundView = null;

        }

        if (remoteLargeView != null) {
            if (!isSmartRooms()) {
                remoteLargeView.setVisibility(View.GONE);
            }
            remoteLargeView = null;
        }

        clearCompositeSurfaceView();

        // Looks up the pooled remote views in order to hide them, so this has to run before the
        // pool is released below.
        for (int i = 0; i < renderIndexes.size(); i++) {
            Object renderView = getRenderPool().getParam(renderIndexes.get(i));
            if (renderView instanceof SurfaceView) {
                SurfaceView surfaceView = (SurfaceView) renderView;
                if (!isSmartRooms()) {
                    surfaceView.setVisibility(View.GONE);
                }
            }
        }

        // The data view lives in its own pool, which is released only if the view was created.
        if (dataView != null) {
            RenderPoolFactory.getFactory(dataServerType).release();
            dataView = null;
        }

        // 调用底层接口，清空渲染选项
        getRenderPool().release();
        // Cleared after release so that no stale index or user mapping carries into the next
        // initRender.
        unusedIndexes.clear();
        renderIndexes.clear();
        userViews.clear();
    }

    /**
     * Sends one module and operation pair to the device manager and returns the SDK result code as
     * an int.
     */
    public final int controlVideoModule(int module, int operation) {
        VideoControlParam param = new VideoControlParam();
        param.setModule(module);
        param.setOperation(operation);
        SDKERR ret = PrivateSdkApi.getDeviceMgrApi().videoControl(param);
        return ret.getValue();
    }

    /**
     * Sends a new orientation for a remote render only in auto-adapt mode, and only when it
     * differs from the cached one.
     */
    public final void updateRemoteOrientation(int width, int height, int index) {
        if (index <= 0) {
            HCLog.e(TAG, " The render is illegal. ");
            return;
        }

        if (width <= 0 || height <= 0) {
            HCLog.e(TAG, " The width or height are illegal. ");
            return;
        }

        if (remoteDisplayMode != VideoWndDisplayMode.VIDEO_WND_DISPLAY_AUTO_ADAPT) {
            return;
        }

        RemoteVideoRenderInfo remoteInfo = new RemoteVideoRenderInfo();
        // Width at least equal to height counts as landscape: 1280x720 and 720x720 give landscape,
        // while 720x1280 gives portrait.
        VideoWndOrientation newOrientation = (width >= height)
                ? VideoWndOrientation.VIDEO_WND_LANDSCAPE : VideoWndOrientation.VIDEO_WND_PORTRAIT;
        // One cached orientation is shared by all remote renders, so a value already sent for one
        // render suppresses the same value for another.
        if (orientation == newOrientation) {
            return;
        }
        // The cache is updated before the SDK call, so a failed call is not retried for the same
        // orientation; the failure is only logged.
        orientation = newOrientation;
        remoteInfo.setRender(index);
        remoteInfo.setOrientation(newOrientation);
        SDKERR ret = PrivateSdkApi.getDeviceMgrApi().setRemoteVideoRender(remoteInfo);
        if (ret != SDKERR.SDKERR_SUCCESS) {
            HCLog.e(TAG, " setRemoteVideoRender is failed, currentVideoWndRotation = " + newOrientation
                + ", render = " + index);
        }
    }

    /**
     * Renderer options are applied only on smart-rooms clients; other clients ignore all three
     * arguments.
     */
    public void configureRender(boolean useMediaCodecPreview, boolean enablePreviewViaVo,
        Context appContext) {
        if (isSmartRooms()) {
            PreviewCapability.setUseMediaCodecPreview(useMediaCodecPreview);
            ViERenderer.setRemoteRenderUseMediaCodecPreview(useMediaCodecPreview);
            setLocalPreviewViaVo(enablePreviewViaVo);
            ViERenderer.setApplicationContext(appContext);
        }
    }

    public boolean isVideoInited() {
        return videoInited;
    }

    /**
     * Runs only on smart-rooms clients and only once per session. It sets dataServerType from the
     * PNC type before creating the view, then tries to bind the view for sharing; that bind does
     * nothing while the conference handle is 0, and onDataConfJoined repeats it.
     */
    public void initDataRender(Context context) {
        if (!isSmartRooms()) {
            return;
        }

        if (dataInited) {
            HCLog.w(TAG, "initDataRender data render is already init.");
            return;
        }

        dataInited = true;
        dataServerType = getPncType() == PncType.PNC_TYPE_NETATE ? ConfServerType.MCU : ConfServerType.MMR;
        dataView = createDataSurfaceView(context);
        int dataIndex = RenderPoolFactory.getFactory(dataServerType).getSurfaceId(dataView);
        setSharePreview();
        HCLog.i(TAG, " initDataRender data index: " + dataIndex
            + " , dataConfServerType : " + dataServerType);
    }

    public void initVideoRender(Context context) {
        if (videoInited) {
            HCLog.w(TAG, "initVideoRender video render is already init.");
            return;
        }

        HCLog.i(TAG, "start initVideoRender ");
        // The flag is set before any view is created, so a second call during or after init
        // returns early.
        videoInited = true;

        StringBuilder builder = new StringBuilder();

        builder.append("initVideoRender");
        localView = createLocalSurfaceView(context);
        builder.append(" local index: ").append(getLocalIndex());

        // The virtual-background view is built as a remote view, so its callback also forwards
        // orientation updates.
        virtualBackgroundView = createRemoteSurfaceView(context);
        builder.append("cloud virtual background local index: ").append(getVirtualBackgroundIndex());

        remoteLargeView = createRemoteSurfaceView(context);
        builder.append(" remote large index: ").append(getRemoteLargeIndex());

        if (isSmartRooms()) {
            compositeView = createCompositeSurfaceView(context);
            builder.append(" composite index: ").append(getCompositeIndex());
        }

        builder.append(" remote: ");
        int len = getAspectRatio(context);
        // Only the ids are kept; the views themselves are reached later through the pool's
        // getParam.
        for (int i = 0; i < len; i++) {
            int index = getRenderPool().getSurfaceId(createRemoteSurfaceView(context));
            renderIndexes.add(index);
            builder.append("[index = ").append(index).append("]");
        }
        HCLog.i(TAG, builder.toString());
        HCLog.i(TAG, "end initVideoRender ");
    }

    public void initRender(Context context, ConfServerType confServerType) {
        HCLog.i(TAG, " initRender confServerType: " + confServerType);
        // This assignment has to come before initVideoRender because getRenderPool picks the pool
        // from serverType.
        this.serverType = confServerType;

        initVideoRender(context);
        // Window setup reads the stored display modes, so modes set before init take effect here.
        refreshVideoWindows();
        // Binds the local preview only after the windows exist; it does nothing unless preview via
        // VO is on.
        setLocalSurfaceView();
    }

    public void unInitRender() {
        HCLog.i(TAG, "start unInitRender ");
        // 释放SurfaceView
        releaseVideoViews();
        // resetState runs after the release because it sets serverType back to MCU, and the
        // release has to use the pool the views came from.
        resetState();
        HCLog.i(TAG, "end unInitRender ");
    }

    /**
     * Casts the object stored in the pool: an entry that is not a SurfaceView throws
     * ClassCastException, and a null entry returns null.
     */
    public SurfaceView getSurfaceView(int index) {
        return ((SurfaceView) getRenderPool().getParam(index));
    }

    public boolean isLocalOrVirtualView(SurfaceView surfaceView) {
        return surfaceView == localView || surfaceView == virtualBackgroundView;
    }

    /**
     * Rebuilds the taken-index list and the user map from the full watch list; it is synchronized
     * with acquireSurfaceView so a handout never sees a half-built state.
     */
    public synchronized void updateGeneralWatchRenders(List<GeneralWatchItemParam> generalWatchItemParamList) {
        if (generalWatchItemParamList == null) {
            HCLog.e(TAG, "generalWatchItemParamList == null");
            return;
        }
        unusedIndexes.clear();
        userViews.clear();

        int remoteLargeIndex = getRemoteLargeIndex();
        int compositeIndex = getCompositeIndex();

        for (GeneralWatchItemParam itemParam : generalWatchItemParamList) {
            // WB and AUX entries are skipped and take no render index.
            if (itemParam.getWatchType() == GeneralWatchType.WB || itemParam.getWatchType() == GeneralWatchType.AUX) {
                continue;
            }
            // RTC render indexes are offset by 10000
            int render = itemParam.getRender();
            // Undoes the 10000 offset that updateVideoWindow adds in RTC mode: render 10007
            // becomes 7, and render 7 stays 7.
            if (render >= 10000) {
                render -= 10000;
            }
            // The large and composite views are never bound to individual users.
            if (render == remoteLargeIndex || render == compositeIndex) {
                continue;
            }

            unusedIndexes.add(render);
            // If a user id repeats, the map keeps only the last view, but every one of its indexes
            // stays taken.
            userViews.put(itemParam.getUserId(), ((SurfaceView) getRenderPool().getParam(render)));
        }
    }

    /**
     * Tries these in order: the view already mapped to this user; the view for a newly assigned
     * free index; the view of some other mapped user, taken away from it; otherwise null.
     */
    public synchronized SurfaceView acquireSurfaceView(int userId) {
        SurfaceView surfaceView = userViews.get(userId);
        if (surfaceView != null) {
            HCLog.i(TAG, "userId already exist, return surface view from map");
            userViews.remove(userId);
            return surfaceView;
        }

        int index = assignRemoteHandle();
        if (index != 0) {
            HCLog.i(TAG, "return unused surface view");
            return getSurfaceView(index);
        }

        if (userViews.size() != 0) {
            HCLog.i(TAG, "no unused surface view, return a used surface view");
            // HashMap iteration order is unspecified, so which user loses its view cannot be
            // predicted; that view's index stays taken.
            Integer key = userViews.keySet().iterator().next();
            surfaceView = userViews.get(key);
            userViews.remove(key);
        } else {
            HCLog.i(TAG, "run out of surface view, return null");
        }
        return surfaceView;
    }

    /**
     * Sends the same request as setVideoModuleState, with operation 4 when enabled and 8
     * otherwise, but discards the SDK result.
     */
    public void setVideoModuleEnabled(int videoModuleType, boolean isEnabled) {
        int operation = isEnabled ? 4 : 8;
        VideoControlParam param = new VideoControlParam();
        param.setModule(videoModuleType);
        param.setOperation(operation);
        PrivateSdkApi.getDeviceMgrApi().videoControl(param);
    }

    public int setVideoModuleState(int videoModuleType, boolean isEnabled) {
        return controlVideoModule(videoModuleType, isEnabled ? 4 : 8);
    }

    public void setLocalPreviewViaVo(boolean isEnableLocalPreviewViaVo) {
        HCLog.i(TAG, "setEnableLocalPreviewViaVo: " + isEnableLocalPreviewViaVo);
        // Sets a renderer-wide flag that setLocalSurfaceView reads later.
        ViERenderer.setEnablePreviewViaVo(isEnableLocalPreviewViaVo);
    }

    /**
     * When preview via VO is on, this hands the local view's index to the SDK as the video
     * preview.
     */
    public void setLocalSurfaceView() {
        if (!ViERenderer.isEnablePreviewViaVo()) {
            return;
        }

        int index = getRenderPool().getSurfaceId(localView);
        HCLog.i(TAG, "setLocalSurfaceView index: " + index);
        PrivateSdkApi.getDeviceMgrApi().setVideoPreview(index);
    }

    /**
     * 设置视频模块相关
     *
     * @param newLocalDisplayMode  本地视频窗口显示模式
     * @param newRemoteDisplayMode 远程视频窗口显示模式
     */
    public SDKERR setDisplayMode(VideoWndDisplayMode newLocalDisplayMode,
        VideoWndDisplayMode newRemoteDisplayMode) {
        HCLog.i(TAG, "localRenderDisPlayMode:" + newLocalDisplayMode + " remoteRenderDisPlayMode:"
            + newRemoteDisplayMode);
        // A null mode keeps the current value; if both are null, the method returns success
        // without changing anything.
        if (newLocalDisplayMode == null && newRemoteDisplayMode == null) {
            return SDKERR.SDKERR_SUCCESS;
        }
        if (newLocalDisplayMode != null) {
            localDisplayMode = newLocalDisplayMode;
        }
        if (newRemoteDisplayMode != null) {
            remoteDisplayMode = newRemoteDisplayMode;
        }

        // Before video init only the fields change; initRender later applies them through window
        // setup.
        if (!isVideoInited()) {
            return SDKERR.SDKERR_SUCCESS;
        }

        return applyDisplayModes();
    }

    /**
     * 设置黑边显示模式
     *
     * @param mode 0：黑边显示模式，1：裁剪显示模式
     */
    public void setBlackBorderMode(int mode) {
        // Mode 0 sets both windows to black border; any other value restores the field defaults,
        // crop for local and auto-adapt for remote. The result of setDisplayMode is dropped.
        VideoWndDisplayMode newLocalDisplayMode = mode == 0 ? VideoWndDisplayMode.VIDEO_WND_DISPLAY_BLACK_BORDER
            : VideoWndDisplayMode.VIDEO_WND_DISPLAY_CROP;
        VideoWndDisplayMode newRemoteDisplayMode = mode == 0
            ? VideoWndDisplayMode.VIDEO_WND_DISPLAY_BLACK_BORDER
            : VideoWndDisplayMode.VIDEO_WND_DISPLAY_AUTO_ADAPT;

        setDisplayMode(newLocalDisplayMode, newRemoteDisplayMode);
    }

    /**
     * Binds the data view for share preview only on a smart-rooms client that has a nonzero
     * conference handle and an existing data view; if any condition is missing, the method logs
     * and returns.
     */
    public void setSharePreview() {
        if (!isSmartRooms()) {
            HCLog.w(TAG, " setSharePreview not SmartRooms do nothing ");
            return;
        }

        if (AuxManager.getIns().getConfHandle() == 0) {
            HCLog.e(TAG, " setSharePreview conf handle is 0 ");
            return;
        }

        if (dataView == null) {
            HCLog.w(TAG, "initDataRender data render is not init.");
            return;
        }

        int dataIndex = getDataRenderIndex();
        HCLog.e(TAG, " setSharePreview dataRenderIndex: " + dataIndex);
        PrivateSdkApi.getConfShareApi().setSharePreview(dataIndex);
    }

    /**
     * The conference handle exists from now on, so the data view made earlier can be bound.
     */
    public void onDataConfJoined() {
        HCLog.i(TAG, " onDataConfJoined ");
        setSharePreview();
    }

    /**
     * Looked up in the data pool rather than the main one, to match how dataView was created.
     */
    public int getDataRenderIndex() {
        return RenderPoolFactory.getFactory(dataServerType).getSurfaceId(dataView);
    }

    public int getLocalIndex() {
        return getRenderPool().getSurfaceId(localView);
    }

    public int getRemoteLargeIndex() {
        return getRenderPool().getSurfaceId(remoteLargeView);
    }

    public SurfaceView getLocalView() {
        return localView;
    }

    public SurfaceView getRemoteLargeView() {
        return remoteLargeView;
    }

    public SurfaceView getVirtualBackgroundView() {
        return virtualBackgroundView;
    }

    public int getViewIndex(SurfaceView surfaceView) {
        return getRenderPool().getSurfaceId(surfaceView);
    }

    public VideoWndDisplayMode getRemoteDisplayMode() {
        return remoteDisplayMode;
    }

    public ConfServerType getServerType() {
        return serverType;
    }

    /**
     * Logs surface lifecycle events and, when notifyOrientation is set, passes new sizes to the
     * singleton's updateRemoteOrientation. The view is held weakly; if it has been collected, the
     * logged screen location stays 0*0.
     */
    public static class SurfaceCallback implements SurfaceHolder.Callback {

        public final WeakReference<SurfaceView> viewRef;

        public final int renderIndex;

        public final boolean notifyOrientation;

        public SurfaceCallback(SurfaceView surfaceView, int renderIndex, boolean notifyOrientation) {
            this.viewRef = new WeakReference<>(surfaceView);
            this.renderIndex = renderIndex;
            this.notifyOrientation = notifyOrientation;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            HCLog.i(TAG, " surfaceCreated " + renderIndex + " surface: " + (holder != null
                ? holder.getSurface() : ""));
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            SurfaceView surfaceView = viewRef.get();
            int[] location = new int[2];
            if (surfaceView != null) {
                surfaceView.getLocationOnScreen(location);
            }

            HCLog.i(TAG, " surfaceChanged " + renderIndex + " surface: " + (holder != null
                ? holder.getSurface() : "") + " width: " + width + " height: " + height
                + " locationOnScreen:" + location[0] + "*" + location[1]);

            if (notifyOrientation) {
                VideoRenderManager.getInstance().updateRemoteOrientation(width, height, renderIndex);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            HCLog.i(TAG, " surfaceDestroyed " + renderIndex + " surface: " + (holder != null
                ? holder.getSurface() : ""));
        }
    }

    /**
     * Reads the client type from the SDK pre-init singleton on every call.
     */
    public final boolean isSmartRooms() {
        return SdkPreInit.getInstance().getClientType() == ClientType.CLIENT_SAMRTROOMS;
    }

    /**
     * Applies the local mode first and then the remote large view's mode, stopping at the first
     * failure, so the remote mode stays unapplied if the local call fails.
     */
    public SDKERR applyDisplayModes() {
        SDKERR ret = setVideoDisplayMode(1, localDisplayMode, getLocalIndex());
        if (ret != SDKERR.SDKERR_SUCCESS) {
            return ret;
        }

        return setVideoDisplayMode(0, remoteDisplayMode, getRemoteLargeIndex());
    }

    public void updateLocalWindow() {
        updateVideoWindow(1, getLocalIndex(), getLocalView(), localDisplayMode);
    }

    /**
     * Returns early for render -1. In RTC mode the SDK gets the render plus 10000 along with the
     * view itself, while setVideoDisplayMode below gets the plain index.
     */
    public void updateVideoWindow(int videoWndType, int render, SurfaceView surfaceView,
        VideoWndDisplayMode displayType) {
        HCLog.i(TAG, "enter updateVideoWindow videoWndType: " + videoWndType + " index: " + render
            + " displayType: " + displayType);
        if (render == -1) {
            return;
        }

        VideoWndBasicInfo baseInfo = new VideoWndBasicInfo();
        baseInfo.setDisplayType(displayType);
        baseInfo.setRender(render);
        baseInfo.setWndSizeType(videoWndType);
        if (isRtcMode()) {
            baseInfo.setRender(render + 10000);
            baseInfo.setRenderView(surfaceView);
        }
        PrivateSdkApi.getDeviceMgrApi().setVideoWindow(1, baseInfo);
        setVideoDisplayMode(videoWndType, displayType, render);
    }

    /**
     * Pushes window settings for the local, virtual-background and remote large views and for
     * every extra remote render, using the current display modes.
     */
    public void setVideoWindows() {
        updateLocalWindow();
        updateVideoWindow(0, getVirtualBackgroundIndex(), getVirtualBackgroundView(), remoteDisplayMode);

        // 设置远端显示窗口
        int remoteLargeIndex = getRemoteLargeIndex();
        setVideoDisplayMode(0, remoteDisplayMode, remoteLargeIndex);
        updateVideoWindow(0, remoteLargeIndex, getSurfaceView(remoteLargeIndex), remoteDisplayMode);
        for (int i = 0; i < renderIndexes.size(); i++) {
            updateVideoWindow(0, renderIndexes.get(i), getSurfaceView(renderIndexes.get(i)), remoteDisplayMode);
        }
    }

    public boolean isRtcMode() {
        return serverType == ConfServerType.RTC;
    }

    public void refreshVideoWindows() {
        HCLog.i(TAG, " setVideoWindows ");
        setVideoWindows();
    }

    public int getCompositeIndex() {
        return getRenderPool().getSurfaceId(compositeView);
    }

    public int getVirtualBackgroundIndex() {
        return getRenderPool().getSurfaceId(virtualBackgroundView);
    }

    /**
     * Chooses the orientation this way: landscape if the top activity reports landscape, otherwise
     * portrait if the app configuration is portrait, otherwise landscape. Type 1 sets a local
     * render; type 0 sets a remote render and first sends that orientation for the index, only
     * logging a failure.
     */
    public SDKERR setVideoDisplayMode(int videoWndType, VideoWndDisplayMode displayType, int index) {
        VideoRenderDisplayModeInfo param = new VideoRenderDisplayModeInfo();
        int configurationOrientation =
            SdkPreInit.getInstance().getApplication().getResources().getConfiguration().orientation;
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        VideoWndOrientation videoWndOrientation =
            activity != null && LayoutUtil.getScreenOrientation(activity) == Configuration.ORIENTATION_LANDSCAPE
                ? VideoWndOrientation.VIDEO_WND_LANDSCAPE
                : configurationOrientation == Configuration.ORIENTATION_PORTRAIT
                    ? VideoWndOrientation.VIDEO_WND_PORTRAIT
                    : VideoWndOrientation.VIDEO_WND_LANDSCAPE;

        if (videoWndType == 1) {
            param.setRenderType(VideoWndType.VIDEO_WND_LOCAL);
            param.setDisplayType(displayType);
        } else if (videoWndType == 0) {
            param.setRenderType(VideoWndType.VIDEO_WND_REMOTE);
            param.setDisplayType(displayType);
            RemoteVideoRenderInfo remoteInfo = new RemoteVideoRenderInfo();
            remoteInfo.setRender(index);
            remoteInfo.setOrientation(videoWndOrientation);
            SDKERR ret = PrivateSdkApi.getDeviceMgrApi().setRemoteVideoRender(remoteInfo);
            if (ret != SDKERR.SDKERR_SUCCESS) {
                HCLog.e(TAG, "setRemoteVideoRender failed videoWndOrientation = "
                    + videoWndOrientation + " displayType = " + displayType);
            }
        }
        // Only the display-mode result is returned; the remote orientation call above does not
        // affect it, and this path leaves the cached orientation field unchanged.
        SDKERR ret = PrivateSdkApi.getDeviceMgrApi().setVideoDisplayMode(param);
        if (ret != SDKERR.SDKERR_SUCCESS) {
            HCLog.e(TAG,
                "setVideoDisplayMode failed windowType = " + videoWndType + " displayType = "
                    + displayType);
        }
        return ret;
    }
}
