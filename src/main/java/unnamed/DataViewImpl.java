/*
 * Adapts the data-conference SDK to the ShareController interface by owning one ConfGLView and
 * forwarding work to the ConfInstance that DataConfManager currently holds. getSurfaceView builds
 * and configures the view, the draw methods push frames into the conference, and clearView drops
 * the view and the click listener. The cast path runs through updateCastConfig (codec version,
 * view size, token request), then startCast (parameters, startAs), then release (stopAs,
 * destroyView, token release). Most status and annotation queries go straight to DataConfManager.
 * glView and clickListener are the only state, and GestureListener reads clickListener when a tap
 * arrives.
 */
package unnamed;

import android.graphics.ImageFormat;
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
import com.huawei.hwmsdk.common.AuxSharer;
import com.huawei.hwmsdk.common.DataConfManager;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.ShareView;
import com.huawei.hwmsdk.common.SmartRoomsConfGLView;
import com.huawei.hwmsdk.enums.CastType;
import com.huawei.hwmsdk.enums.ClientType;
import com.huawei.hwmsdk.enums.DefaultViewShareOrderType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.ShareType;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.enums.VideoCaptureType;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.CastShareConfig;
import com.huawei.media.data.ConfGLView;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class DataViewImpl implements ShareController {
    private static final String TAG = "DataImpl";

    /**
     * The view made by the latest getSurfaceView call. Every view-based query below returns false
     * or does nothing while it is null.
     */
    public ConfGLView glView;
    /**
     * Read by GestureListener on each single tap and cleared by clearView.
     */
    public ShareView.OnClickListener clickListener;

    @Override
    public void setVisibility(int visibility) {
        HCLog.i(TAG, " enter setVisibility visibility: " + visibility);
        // Before getSurfaceView or after clearView there is no view, so the call is ignored.
        if (glView != null) {
            glView.setVisibility(visibility);
        }
    }

    @Override
    public SurfaceView getSurfaceView() {
        // Drops the old view before building a new one. If createGLView then throws, glView stays
        // null and null is returned.
        if (glView != null) {
            glView = null;
        }
        boolean isScreenSharing = ScreenShareManager.getInstance().isScreenSharing();
        boolean isCastSharing = CastShareManager.getInstance().isCastSharing();
        HCLog.i(TAG, "start getDataView shareType: " + this.getComponentType() + " isScreenSharing: " + isScreenSharing + " isCastSharing: " + isCastSharing);
        try {
            glView = this.createGLView();
            ConfInstance conf = this.getConfInstance();

            // Screen sharing takes precedence over cast sharing. Only screen sharing also puts the
            // surface on top in z-order with an opaque pixel format. Both sharing modes force view
            // type 2; otherwise the DataConfManager component type is used.
            if (isScreenSharing) {
                glView.setZOrderOnTop(true);
                glView.getHolder().setFormat(PixelFormat.OPAQUE);
                glView.setViewType(2);
            } else if (isCastSharing) {
                glView.setViewType(2);
            } else {
                glView.setViewType(this.getComponentType());
            }
            GestureListener gestureListener = new GestureListener();
            GestureDetector gestureDetector = new GestureDetector(AppContextHolder.getAppContext(), gestureListener);
            glView.setGD(gestureDetector);


            // The view is still returned without a conference attached, so it draws nothing until
            // a later call gives it one.
            if (conf != null) {
                conf.getAsStatus();
                glView.setConf(conf);
            } else {
                HCLog.w(TAG, " getDataView conf is null ");
            }

            glView.setMaxFrameRate(DataRenderMode.RENDER_MODE_FULL_SPEED.getFrameRate());
        } catch (RuntimeException e) {
            HCLog.i(TAG, "start reloadConfGLView catch exception : " + e);
        }
        return glView;
    }


    @Override
    public void setRenderMode(DataRenderMode mode) {
        if (glView != null) {
            HCLog.i(TAG, " setDataRenderMode : " + mode);
            // A null mode falls back to the full-speed frame rate for the view, but null is still
            // passed on to ConfShareUtil.
            glView.setMaxFrameRate(mode == null ? DataRenderMode.RENDER_MODE_FULL_SPEED.getFrameRate() : mode.getFrameRate());
            ConfShareUtil.setShareRenderMode(mode);
        }
    }


    /**
     * Does nothing when no conference instance exists. This pattern of re-fetching the instance
     * and skipping on null holds for every forwarding method below.
     */
    @Override
    public void setViewport(int originX, int originY, int width, int height) {
        ConfInstance confInstance = getConfInstance();
        if (confInstance == null) {
            return;
        }
        confInstance.createAsViewWithStart(originX, originY, width, height);
    }

    @Override
    public void drawEglFrame(EGLContext eglContext, int textureId, int width, int height) {
        ConfInstance conf = getConfInstance();
        if (conf != null) {
            conf.setViewTexture(eglContext, textureId, width, height);
        }
    }

    @Override
    public void drawRgbaFrame(int[] buffer, int width, int height, int rotation, int pixelformat, int ts) {
        ConfInstance conf = getConfInstance();
        if (conf != null) {
            conf.updateViewData(buffer, width, height, rotation, pixelformat, ts);
        }
    }

    /**
     * Follows exactly the same path as drawRgbaFrame, passing the int buffer to updateViewData.
     */
    @Override
    public void drawPixelBuffer(int[] buffer, int width, int height, int rotation, int pixelformat, int ts) {
        ConfInstance conf = getConfInstance();
        if (conf != null) {
            conf.updateViewData(buffer, width, height, rotation, pixelformat, ts);
        }
    }

    @Override
    public void drawYuvFrame(int strideY, int heightY, ByteBuffer yCompBuf, int strideU, int heightU, ByteBuffer uCompBuf, int strideV, int heightV, ByteBuffer vCompBuf, int width, int height) {
        ConfInstance conf = getConfInstance();
        if (conf != null) {
            conf.updateViewYuvData(strideY, heightY, yCompBuf, strideU, heightU, uCompBuf, strideV, heightV, vCompBuf, width, height);
        }
    }

    /**
     * Smart-rooms clients get the SmartRoomsConfGLView subclass; every other client type gets a
     * plain ConfGLView. Both use the application context.
     */
    public final ConfGLView createGLView() {
        ClientType clientType = SdkPreInit.getInstance().getClientType();
        HCLog.i(TAG, " newConfGLView clientType: " + clientType);
        return clientType == ClientType.CLIENT_SAMRTROOMS
                ? new SmartRoomsConfGLView(AppContextHolder.getAppContext())
                : new ConfGLView(AppContextHolder.getAppContext());
    }

    @Override
    public void updateCastConfig(CastShareConfig castShareConfig) {
        DataConfManager.getIns().setDataCodecVersion();
        setDataConfAsViewCreate(castShareConfig);
        DataConfManager.getIns().requestScreenShareToken(); // 请求token
    }

    public final void setDataConfAsViewCreate(CastShareConfig castShareConfig) {
        ConfInstance conf = getConfInstance();
        if (conf == null || castShareConfig == null) {
            HCLog.i(TAG, " startDataConfAsShare conf is null or castShareConfig is null ");
            return;
        }
        HCLog.i(TAG, " enter setDataConfAsViewCreate "
                + "width: " + castShareConfig.getWidth()
                + " height: " + castShareConfig.getHeight());
        // The third argument is the bits per pixel that ImageFormat reports for YUV_420_888, so
        // the view buffer is sized for that layout at the config's width and height.
        conf.createAsView(castShareConfig.getWidth(), castShareConfig.getHeight(), ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888));
    }


    @Override
    public void startCast(CastShareConfig castShareConfig) {
        HCLog.i(TAG, " enter setCastShareParams ");
        ConfInstance conf = getConfInstance();
        // With no conference, neither the codec version nor any parameter is set.
        if (conf == null) {
            HCLog.i(TAG, " setCastShareParams conf is null ");
            return;
        }
        DataConfManager.getIns().setDataCodecVersion();
        // A null config skips all four parameter setters, yet startAs still runs with whatever
        // parameters were set before.
        if (castShareConfig != null) {
            setCastType(castShareConfig.getCastType());
            setCaptureType(castShareConfig.getCaptureType());
            setFps(castShareConfig.getFrameRate());
            setCameraDeviceType(castShareConfig.getCameraDeviceType());
        }
        conf.startAs();
    }


    public final void setCastType(CastType castType) {
        ConfInstance conf = getConfInstance();
        if (conf == null || castType == null) {
            HCLog.i(TAG, " setCastType param is null.");
            return;
        }
        // Writes the enum's value under the numeric parameter key shown. The sibling setters below
        // each use their own fixed key.
        conf.setAsParamPair(44L, castType.getValue());
    }

    public final void setCaptureType(VideoCaptureType captureType) {
        ConfInstance conf = getConfInstance();
        if (conf == null || captureType == null) {
            HCLog.i(TAG, " setCaptureType param is null.");
            return;
        }
        conf.setAsParamPair(43L, captureType.getValue());
    }

    public final void setFps(int fps) {
        ConfInstance conf = getConfInstance();
        if (conf == null) {
            HCLog.i(TAG, " setFps conf is null ");
            return;
        }
        // The frame rate is passed through unchecked, so zero or negative values reach the
        // conference as given.
        conf.setAsParamPair(40L, fps);
    }

    public final void setCameraDeviceType(int cameraDeviceType) {
        ConfInstance conf = getConfInstance();
        if (conf == null) {
            HCLog.i(TAG, " setCameraDeviceType param is null.");
            return;
        }
        conf.setAsParamPair(53L, cameraDeviceType);
    }

    @Override
    public SDKERR resumeShare() {
        ConfInstance conf = DataConfManager.getIns().getConfInstance();
        if (conf == null) {
            HCLog.e(TAG, "conf is null ");
            return SDKERR.SDKERR_UNKOWN;
        }
        // Reports SDKERR_UNKOWN only when no conference exists; otherwise it calls stopAnnot and
        // reports success.
        conf.stopAnnot();
        return SDKERR.SDKERR_SUCCESS;
    }

    @Override
    public SDKERR startShareView() {
        ConfInstance conf = getConfInstance();
        if (conf == null) {
            HCLog.e(TAG, " asBeginAnnot conf is null ");
            return SDKERR.SDKERR_UNKOWN;
        }
        conf.beginAnnot();
        return SDKERR.SDKERR_SUCCESS;
    }


    @Override
    public void release() {
        HCLog.i(TAG, "stopCastShare ");
        ConfInstance conf = getConfInstance();
        if (conf == null) {
            HCLog.i(TAG, " releaseCastShareResource conf is null ");
            return;
        }
        // Capture is stopped before the view is destroyed. With no conference, the early return
        // also skips releasing the screen-share token.
        conf.stopAs();
        conf.destroyView();
        DataConfManager.getIns().releaseScreenShareToken();
    }



    public int getComponentType() {
        return DataConfManager.getIns().getComponentType();
    }

    @Override
    public ShareType getShareType() {
        return DataConfManager.getIns().getWatchingShareType();
    }

    @Override
    public AttendeeInfo getAttendeeInfo() {
        return DataConfManager.getIns().getShareUser();
    }

    @Override
    public List<AuxSharer> getAuxSharers() {
        // A new empty list is returned on every call, so callers may modify it freely.
        return new ArrayList<>();
    }

    @Override
    public boolean isSharing() {
        return DataConfManager.getIns().isDataConfJoined();
    }

    @Override
    public boolean isScreenSharing() {
        // This implementation never reports screen or auxiliary sharing itself, whatever
        // ScreenShareManager says.
        return false;
    }

    @Override
    public boolean isAuxSharing() {
        return false;
    }

    @Override
    public boolean isViewShared() {
        // True only while a view exists and its offset boundary equals 1.
        return glView != null && glView.GetOffsetBoundary() == 1;
    }

    @Override
    public boolean isAnnotationActive() {
        return glView != null && glView.GetOffsetBoundary() == -1;
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (glView != null) glView.setEnabled(enabled);
    }

    @Override
    public boolean isLocalWatching() {
        // Returns the DataConfManager disconnected flag as is.
        return DataConfManager.getIns().isDisconnected();
    }

    @Override
    public boolean isAnnotationEnabled() {
        return DataConfManager.getIns().isAsComponentLoaded();
    }

    @Override
    public boolean canDoAnnotation() {
        return DataConfManager.getIns().canDoAnnotation();
    }

    @Override
    public SDKERR startAnnotation() {
        return DataConfManager.getIns().startAnnotation();
    }

    @Override
    public SDKERR stopAnnotation() {
        return DataConfManager.getIns().stopAnnotation();
    }

    @Override
    public void clearView() {
        HCLog.i(TAG, " enter clearView ");
        // Hiding has to happen before glView is nulled, because setVisibility works only through
        // the current view.
        setVisibility(View.GONE);
        glView = null;
        clickListener = null;
    }

    @Override
    public void setShareClickListener(ShareView.OnClickListener clickListener) {
        HCLog.i(TAG, " setOnClickListener clickListener: " + clickListener);
        this.clickListener = clickListener;
    }

    // 单击时通知点击监听
    public class GestureListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            HCLog.i(TAG, " onSingleTapUp ");
            // A tap before any listener is set, or after clearView, is only logged.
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

    /**
     * Looked up fresh on each call rather than cached, so every method sees whichever instance
     * DataConfManager holds at that moment.
     */
    public final ConfInstance getConfInstance() {
        return DataConfManager.getIns().getConfInstance();
    }

    @Override
    public void removeAuxSharer(AuxSharer sharer) {
        // Only logs at debug level; no sharer is removed.
        HCLog.d(TAG, " updateSharerInfo do nothing ");
    }

    @Override
    public SDKERR switchPage(int page) {
        return DataConfManager.getIns().setShowAnnotatorName(page);
    }

    @Override
    public void requestDataQosInfo(SdkCallback<DataQosInfo> callback) {
        DataConfManager.getIns().getDataQos(callback);
    }


    @Override
    public SDKERR setAnnotationTool(AnnotationToolType toolType) {
        return DataConfManager.getIns().setToolType(toolType);
    }

    @Override
    public SDKERR setToolColor(int color) {
        return DataConfManager.getIns().setToolColor(color);
    }

    @Override
    public void requestViewerCount(SdkCallback<Integer> callback) {
        DataConfManager.getIns().getShowAnnotatorName(callback);
    }

    @Override
    public DefaultViewShareOrderType getViewShareOrder() {
        // A fixed order that does not depend on conference state.
        return DefaultViewShareOrderType.VIEW_LAST_SHARE;
    }

    // 缩放比例不为 1 时返回 true
    @Override
    public boolean isZoom() {
        // The tolerance of 0.001 absorbs float error. A scale of 0.9995 counts as not zoomed,
        // while 1.002 or 0.99 counts as zoomed.
        return glView != null && (glView.GetScaleFactor() <= 0.999 || glView.GetScaleFactor() >= 1.001);
    }

    @Override
    public SDKERR clearAnnotation(ClearAnnoType type) {
        return DataConfManager.getIns().clearAnnotation(type);
    }

    @Override
    public ShareWatchingStatus getWatchingStatus() {
        return DataConfManager.getIns().getWatchShareStatus();
    }

    @Override
    public ShareView getShareView() {
        return DataConfManager.getIns().getShareView();
    }

    /**
     * The current view, or null before getSurfaceView or after clearView.
     */
    @Override
    public Object getCurrentView() {
        return glView;
    }

    @Override
    public AuxSharer getCurrentAuxSharer() {
        // Returns a new, default-constructed AuxSharer on each call.
        return new AuxSharer();
    }


    @Override
    public boolean isRightEdge() {
        return glView != null && glView.GetOffsetBoundary() == 1;
    }

    @Override
    public boolean isLeftEdge() {
        return glView != null && glView.GetOffsetBoundary() == -1;
    }

    @Override
    public boolean isShareConnected() {
        // Both conditions must hold. Having joined the data conference is not enough once
        // DataConfManager reports a disconnection.
        return DataConfManager.getIns().isDataConfJoined() && !DataConfManager.getIns().isDisconnected();
    }
}
