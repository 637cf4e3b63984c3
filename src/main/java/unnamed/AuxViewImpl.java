/*
 * Adapts the ShareController contract to a GL render view for watching shared conference content.
 * getSurfaceView builds the view, picks its view type from whether screen or cast sharing is
 * active, and attaches a gesture detector and the annotation messenger. Later calls such as
 * setVisibility, setEnabled, setRenderMode and the zoom and edge queries act on that view, and do
 * nothing or return false while it is absent. Frame-drawing and viewport calls push data through a
 * messenger fetched from AuxManager on every call. Taps on the view reach the listener stored by
 * setShareClickListener through the inner GestureHandler.
 */
package unnamed;

import android.graphics.PixelFormat;
import android.opengl.EGLContext;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import com.huawei.hwmconf.sdk.ScreenShareManager;
import com.huawei.hwmconf.sdk.model.dataconf.entity.AnnotationToolType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.ClearAnnoType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataQosInfo;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataRenderMode;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.SdkPreInit;
import com.huawei.hwmsdk.common.AuxManager;
import com.huawei.hwmsdk.common.AuxSharer;
import com.huawei.hwmsdk.common.AuxSmartRoomsConfGLView;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.ShareView;
import com.huawei.hwmsdk.enums.ClientType;
import com.huawei.hwmsdk.enums.DefaultViewShareOrderType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.ShareType;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.CastShareConfig;
import com.huawei.mediaaux.data.ConfGLView;
import com.huawei.mediaaux.data.Conference;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * ShareController backed by a ConfGLView. Most queries go straight to the AuxManager singleton.
 * The view field is null until getSurfaceView runs and again after clearView.
 */
public class AuxViewImpl implements ShareController {
    /**
     * Replaced on each getSurfaceView call and read by the view-dependent queries; if setup throws
     * partway, it holds a partly configured view, or stays null when creation itself failed.
     */
    public ConfGLView view;
    /**
     * Read by GestureHandler at each single tap, so a listener set after getSurfaceView still
     * takes effect.
     */
    public ShareView.OnClickListener clickListener;

    @Override
    public void release() {
        HCLog.info("AuxImpl", "stopCastShare ");
        // Only ends cast sharing through the share API; the view and listener are left for
        // clearView to drop.
        PrivateSdkApi.getConfShareApi().stopCastShare();
    }

    @Override
    public boolean canDoAnnotation() {
        return AuxManager.getIns().canDoAnnotation();
    }

    @Override
    public boolean isZoom() {
        // Any scale factor outside the open band 0.999 to 1.001 counts as zoomed, so float noise
        // near 1.0 is ignored: 1.0005 gives false, while 1.2 or 0.5 gives true.
        return view != null && (view.GetScaleFactor() <= 0.999 || view.GetScaleFactor() >= 1.001);
    }

    @Override
    public boolean isScreenSharing() {
        return AuxManager.getIns().isSupportMultiSharing();
    }

    @Override
    public SurfaceView getSurfaceView() {
        // Drops the earlier reference before building, so if createGLView throws, the method
        // returns null rather than the stale view.
        if (view != null) {
            view = null;
        }

        // Both flags are sampled once, before the view exists; screen sharing wins when both are
        // true.
        boolean isScreenShare = ScreenShareManager.getInstance().isScreenSharing();
        boolean isCastShare = CastShareManager.getInstance().isCastSharing();
        HCLog.info("AuxImpl", "start getView shareType: " + getComponentType() + " isScreenSharing: " + isScreenShare
            + " isCastSharing: " + isCastShare);
        try {
            view = createGLView();
            if (isScreenShare) {
                // Screen sharing puts the surface above the window and makes it opaque on top of
                // view type 2, which cast sharing also uses; otherwise the type comes from
                // AuxManager's component type.
                view.setZOrderOnTop(true);
                view.getHolder().setFormat(PixelFormat.OPAQUE);
                view.setViewType(2);
            } else if (isCastShare) {
                view.setViewType(2);
            } else {
                view.setViewType(getComponentType());
            }
            // The inner handler reaches this instance's clickListener, so taps on the new view go
            // to the current listener.
            GestureHandler gest = new GestureHandler();
            GestureDetector temp = new GestureDetector(AppContextHolder.getContext(), gest);
            // 设置触摸监听
            view.setGD(temp);

            // When a messenger exists, conference info is requested before the view receives it;
            // without one, the view is still returned but has no messenger attached.
            ConfAnnotMessenger conf = getConf();
            if (conf != null) {
                conf.requestConfInfo();
                view.setConf(conf);
            } else {
                HCLog.warning("AuxImpl", " getView conf is null ");
            }
            // Starts at the full-speed frame rate; setRenderMode can change it later.
            view.setMaxFrameRate(DataRenderMode.RENDER_MODE_FULL_SPEED.getFrameRate());
        } catch (RuntimeException e) {
            HCLog.info("AuxImpl", "start reloadConfGLView catch exception : " + e);
        }
        return view;
    }

    public final ConfGLView createGLView() {
        // Only CLIENT_SAMRTROOMS gets the SmartRooms subclass; every other client type, null
        // included, gets a plain ConfGLView.
        ClientType clientType1 = SdkPreInit.getInstance().getClientType();
        HCLog.info("AuxImpl", " newAuxGLView clientType: " + clientType1);
        if (clientType1 == ClientType.CLIENT_SAMRTROOMS) {
            return new AuxSmartRoomsConfGLView(AppContextHolder.getContext());
        } else {
            return new ConfGLView(AppContextHolder.getContext());
        }
    }

    @Override
    public void setVisibility(int visibility) {
        HCLog.info("AuxImpl", " enter setVisibility visibility: " + visibility);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public void clearView() {
        HCLog.info("AuxImpl", " enter clearView ");
        // Hides the view before dropping the reference, because once the field is null no method
        // here can reach the view to hide it.
        setVisibility(View.GONE);
        view = null;
        clickListener = null;
    }

    @Override
    public void removeAuxSharer(AuxSharer auxSharer) {
        // The view type changes only for a sharer with a nonzero user id while a view exists:
        // whiteboard shares get 512 and any other share type gets 2. The sharer is passed to
        // AuxManager in every case, null included.
        if (auxSharer != null && auxSharer.getUserId() != 0 && view != null) {
            int viewType = auxSharer.getShareType() == ShareType.SHARE_TYPE_WHITEBOARD ? 512 : 2;
            view.setViewType(viewType);
        }
        AuxManager.getIns().updateSharerInfo(auxSharer);
    }

    @Override
    public void requestDataQosInfo(SdkCallback<DataQosInfo> callback) {
        AuxManager.getIns().getDataQos(callback);
    }

    @Override
    public void requestViewerCount(SdkCallback<Integer> callback) {
        AuxManager.getIns().getShowAnnotatorName(callback);
    }

    @Override
    public ShareType getShareType() {
        return AuxManager.getIns().getWatchingShareType();
    }

    @Override
    public ShareWatchingStatus getWatchingStatus() {
        return AuxManager.getIns().getWatchShareStatus();
    }

    @Override
    public boolean isAnnotationEnabled() {
        return CastShareManager.getInstance().isCastSharing();
    }

    @Override
    public boolean isAnnotationActive() {
        // Tests offset boundary -1, the same check isLeftEdge uses; false with no view.
        return view != null && view.GetOffsetBoundary() == -1;
    }

    @Override
    public DefaultViewShareOrderType getViewShareOrder() {
        return AuxManager.getIns().getViewShareOrderType();
    }

    @Override
    public boolean isAuxSharing() {
        return AuxManager.getIns().isEnableMultiSharing();
    }

    @Override
    public boolean isViewShared() {
        // Tests offset boundary 1, the same check isRightEdge uses.
        return view != null && view.GetOffsetBoundary() == 1;
    }

    @Override
    public boolean isSharing() {
        return CastShareManager.getInstance().isCastSharing();
    }

    @Override
    public boolean isLocalWatching() {
        return false;
    }

    @Override
    public void drawPixelBuffer(int[] imgBuffer, int xIndex, int yIndex, int width, int height, int dataWidth) {
        // Sends the pixel region to the messenger current at this call and silently drops the
        // frame when none exists; drawRgbaFrame below uses the same call.
        ConfAnnotMessenger conf = getConf();
        if (conf != null) {
            conf.sendViewUpdateData(imgBuffer, xIndex, yIndex, width, height, dataWidth);
        }
    }

    @Override
    public void drawRgbaFrame(int[] imgBuffer, int xIndex, int yIndex, int width, int height, int dataWidth) {
        ConfAnnotMessenger conf = getConf();
        if (conf != null) {
            conf.sendViewUpdateData(imgBuffer, xIndex, yIndex, width, height, dataWidth);
        }
    }

    @Override
    public void drawEglFrame(EGLContext context, int textureId, int width, int height) {
        // Unlike the other draw methods, this goes to the Conference singleton with AuxManager's
        // conference handle and checks for no messenger first.
        Conference.getInstance().confHandleViewTextureId(AuxManager.getIns().getConfHandle(), context, textureId, width,
            height);
    }

    @Override
    public void drawYuvFrame(int width, int height, ByteBuffer yPlane, int yStride, int ySize, ByteBuffer uPlane,
                             int uStride, int uSize, ByteBuffer vPlane, int vStride, int vSize) {
        // Each of the three planes travels with its own stride and size; the frame is dropped when
        // no messenger exists.
        ConfAnnotMessenger conf = getConf();
        if (conf != null) {
            conf.sendViewUpdateYuvData(width, height, yPlane, yStride, ySize, uPlane, uStride, uSize,
                vPlane, vStride, vSize);
        }
    }

    @Override
    public void setViewport(int width, int height, int x_center, int y_center) {
        // Announces the view size and centre to the messenger; nothing happens without one.
        ConfAnnotMessenger conf = getConf();
        if (conf != null) {
            conf.sendViewCreate(width, height, x_center, y_center);
        }
    }

    @Override
    public void setShareClickListener(ShareView.OnClickListener listener) {
        HCLog.info("AuxImpl", " setOnClickListener clickListener: " + listener);
        clickListener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    @Override
    public Object getCurrentView() {
        return view;
    }

    @Override
    public AttendeeInfo getAttendeeInfo() {
        return AuxManager.getIns().getShareUser();
    }

    @Override
    public ShareView getShareView() {
        return AuxManager.getIns().getShareView();
    }

    @Override
    public SDKERR setAnnotationTool(AnnotationToolType toolType) {
        return AuxManager.getIns().setToolType(toolType);
    }

    @Override
    public SDKERR setToolColor(int color) {
        return AuxManager.getIns().setToolColor(color);
    }

    @Override
    public SDKERR clearAnnotation(ClearAnnoType clearAnnoType) {
        return AuxManager.getIns().clearAnnotation(clearAnnoType);
    }

    @Override
    public SDKERR startAnnotation() {
        HCLog.info("AuxImpl", " startAnnotation ");
        // Annotation begins only during screen sharing, and SDKERR_SUCCESS is returned either way.
        if (ScreenShareManager.getInstance().isScreenSharing()) {
            ScreenShareManager.getInstance().beginAnnotation();
            return SDKERR.SDKERR_SUCCESS;
        }
        return SDKERR.SDKERR_SUCCESS;
    }

    @Override
    public SDKERR stopAnnotation() {
        return AuxManager.getIns().stopAnnotation();
    }

    @Override
    public void startCast(CastShareConfig castShareConfig) {
        // Only logs; updateCastConfig is the method here that hands a CastShareConfig to the share
        // API.
        HCLog.debug("AuxImpl", "startCastShare do nothing");
    }

    @Override
    public void updateCastConfig(CastShareConfig castShareConfig) {
        HCLog.info("AuxImpl", "preparingForCastShare ");
        PrivateSdkApi.getConfShareApi().preparingForCastShare(castShareConfig);
    }

    @Override
    public void setRenderMode(DataRenderMode renderMode) {
        // With no view, even the shared render mode in ConfShareUtil is left unchanged. A null
        // mode sets the full-speed frame rate on the view, but null is still what ConfShareUtil
        // receives.
        if (view != null) {
            HCLog.info("AuxImpl", " setDataRenderMode : " + renderMode);
            int renderMode1 = renderMode == null ?
                DataRenderMode.RENDER_MODE_FULL_SPEED.getFrameRate() : renderMode.getFrameRate();
            view.setMaxFrameRate(renderMode1);
            ConfShareUtil.setShareRenderMode(renderMode);
        }
    }

    @Override
    public AuxSharer getCurrentAuxSharer() {
        return AuxManager.getIns().getCurrentAuxSharer();
    }

    @Override
    public SDKERR switchPage(int pageIndex) {
        return AuxManager.getIns().setShowAnnotatorName(pageIndex);
    }

    @Override
    public List<AuxSharer> getAuxSharers() {
        return AuxManager.getIns().getSharerList();
    }

    @Override
    public SDKERR startShareView() {
        return AuxManager.getIns().asBeginAnnot();
    }

    @Override
    public SDKERR resumeShare() {
        return AuxManager.getIns().asEndAnnot();
    }

    // get ConfAnnotMessenger
    public final ConfAnnotMessenger getConf() {
        // Looked up on every call rather than cached, so each draw, viewport or connection check
        // sees the messenger AuxManager holds at that moment.
        return AuxManager.getIns().getConfInstance();
    }

    public int getComponentType() {
        return AuxManager.getIns().getComponentType();
    }

    // 手势检测器
    public class GestureHandler implements GestureDetector.OnGestureListener {
        /**
         * Only single taps do anything, calling clickListener when set; every boolean callback
         * returns false.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            HCLog.info("AuxImpl", " onSingleTapUp ");
            if (clickListener != null) {
                clickListener.onClick();
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }

    @Override
    public boolean isRightEdge() {
        // Boundary 1 is the right edge and -1 the left; any other value, or no view, gives false
        // for both.
        return view != null && view.GetOffsetBoundary() == 1;
    }

    @Override
    public boolean isLeftEdge() {
        return view != null && view.GetOffsetBoundary() == -1;
    }

    @Override
    public boolean isShareConnected() {
        // Fetches the messenger twice; a zero conference handle counts as not connected.
        return getConf() != null && getConf().getConfHandle() != 0;
    }
}
