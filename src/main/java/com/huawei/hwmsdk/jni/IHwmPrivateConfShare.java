/*
 * Declares screen-sharing, annotation, whiteboard, remote-control and background-music-detection
 * operations as native methods on one shared instance. Calls pass straight through JNI, and most
 * return an int from native code. A few queries return booleans and heartBeat returns nothing.
 * Java holds no state, so sequences that span several calls, such as annotation strokes, are
 * tracked only by the caller and the native side.
 */
package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.enums.ShareRenderFrameMode;
import com.huawei.hwmsdk.model.result.BrushInfo;
import com.huawei.hwmsdk.model.result.CastShareConfig;
import com.huawei.hwmsdk.model.result.MobileDataConfParams;
import com.huawei.hwmsdk.model.result.PenInfo;
import com.huawei.hwmsdk.model.result.PointInfo;

public class IHwmPrivateConfShare {

    public static final IHwmPrivateConfShare INSTANCE = new IHwmPrivateConfShare();

    public static IHwmPrivateConfShare getInstance() {
        return INSTANCE;
    }

    public native int setPrivateConfShareNotifyCallback(long callback);

    public native int setPrivateConfShareResultCallback(long callback);

    /**
     * Window handles cross as plain 32-bit ints alongside a view index and an attach flag, and
     * none of these is checked before the native call.
     */
    public native int setSharingAppHwnd(int view_id, int hwnd, boolean isAttach);

    public native int setTransparentWindow(int hwnd, boolean isBypassTransparent);

    public native int setRemoteControlCapacity(boolean remoteControlFlag);

    public native int grantRemoteControl(int padID, boolean IsGranted);

    public native int setShareQualityStrategy(boolean isHdModeContent);

    public native int setIsFilterShareWnd(boolean isFilterShareWnd);

    public native int setShowAnnotatorName(boolean isShowAnnotatorName);

    public native int stopDataShare();

    public native int setShareRenderFrameMode(ShareRenderFrameMode mode);

    public native int startDataShareAnnotation(int annoModel);

    public native int clearAnnotation(int annoMode);

    public native int stopDataShareAnnotation(int annoMode);

    public native int setShareAudio(boolean isShareComputerAudio);

    /**
     * This query and the boolean ones after it return the native value directly instead of a
     * status code, so the return value carries no separate error indication.
     */
    public native boolean isClearAndSmoothMode();

    public native boolean isShowAnnotatorName();

    public native boolean getAnnoDynamicBackGroundAbility();

    public native boolean isDataInConf();

    /**
     * Returns void, so the caller gets no status from this call.
     */
    public native void heartBeat();

    /**
     * Four positional values go through in order, and the three ints share one type, so swapping
     * them compiles silently and must match the native order.
     */
    public native int setShareRenderPaintProp(int resolution, boolean add, int zoomProportion, int marginProportion);

    public native int attachHwnd(int flag, int shareIndex);

    public native int detachHwnd(int flag);

    public native int savePic(int annoModel, String picPath);

    public native int revokeRemoteControl(int reason);

    public native int reqRemoteControl(int annoModel);

    public native int rejectRemoteControl(int padID);

    /**
     * Java keeps no stroke state across the start, update and done calls. Each one passes its
     * annoModel, and start and update also pass one PointInfo, which may be null as far as Java is
     * concerned.
     */
    public native int drawAnnotationStart(int annoModel, PointInfo pt);

    public native int drawAnnotationUpdate(int annoModel, PointInfo pt);

    public native int drawAnnotationDone(int annoModel);

    /**
     * Same as drawAnnotationDone, with an added boolean that is passed through to native code.
     */
    public native int drawAnnotationDoneNew(int annoModel, boolean mIsPPTAnnotation);

    public native boolean isExistAnnoDets(int annoModel);

    public native int setRenderViewSize(int viewWidth, int viewHeight, int renderViewIndex);

    public native int changeResolution(int annoModel, int resolution);

    public native int setConfFrameRate(int speed);

    public native int initDataConfParams(MobileDataConfParams p);

    public native int unlockWhiteboardSurface();

    /**
     * Five positional parameters go through in order, three of them boolean, so swapping the
     * booleans compiles silently and only the native side would behave differently.
     */
    public native int startWhiteBoard(int encodeType, int encodeHeight, boolean isNeedEncode, boolean pSetBool, boolean isUseAux);

    public native int stopDataWhiteBoard();

    public native int setPen(PenInfo penInfo);

    public native int setBrush(BrushInfo brushInfo);

    public native int setSharePreview(int styleSplitIdx);

    public native boolean isFilterShareWnd();

    public native int startCastShare(CastShareConfig config);

    public native int setBGMDetectSensitivity(int sensitivity);

    public native int startBGMDetect();

    public native int stopBGMDetect();
}
