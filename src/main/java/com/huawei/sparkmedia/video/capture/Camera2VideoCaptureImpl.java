/*
 * Captures camera frames through the Android camera2 API on behalf of a native object whose handle
 * is passed to every JNIBridge and reader call. initCapture starts a private looper thread, builds
 * the EGL context on it and asks CameraManager to open the device. startCapture then posts session
 * setup to that thread, choosing between a texture path through a SurfaceTexture, an optional YUV
 * ImageReader, or the hook-driven VO preview path. The caller blocks on a monitor until the
 * session callback signals. stopCapture and destroyCapture tear this down in reverse order on the
 * same thread.
 */
package com.huawei.sparkmedia.video.capture;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Range;
import android.view.Surface;
import android.view.SurfaceView;

import com.huawei.media.video.Camera2VideoCapture;
import com.huawei.media.video.capture.StreamResolution;
import com.huawei.sparkmedia.video.JNIBridge;
import com.huawei.sparkmedia.video.LogUtils;
import com.huawei.media.video.ViERenderer;
import com.huawei.sparkmedia.video.capture.encoded.HWMCamera2DevInfoImpl;
import com.huawei.sparkmedia.video.gles.EglCore;
import com.huawei.media.video.gles.FullFrameBlit;
import com.huawei.media.video.gles.Texture2dProgram;

import java.util.ArrayList;
import java.util.List;

import unnamed.Camera2DeviceInfo;
import unnamed.RefreshableView;

/**
 * Most encoder-control methods here are empty, and the public hooks near the end do nothing, so a
 * subclass can override them to add surfaces, request settings or preview callbacks.
 */
public class Camera2VideoCaptureImpl implements Camera2VideoCapture {
    protected static final String TAG = "hme_engine_java[cam2]";
    /**
     * Equals the literal 300 used as the logging interval in the frame listener.
     */
    private static final int PRINT_FRAME_INTERVAL = 300;
    /**
     * Equals the literal 4 compared in the device onError callback, which uses the number directly
     * instead of this constant.
     */
    private static final int CAMERA_FATAL_ERROR_CODE = 4;

    /**
     * Created only when YUV delivery is on, in createYUVImageReader, and closed by
     * retrieveImageReadersThread.
     */
    private Camera2YUVImageReader camera2YUVImageReader;
    private Camera2TextureImageReader textureImageReader;
    /**
     * Counts SurfaceTexture frames for periodic logging and is only changed under
     * mFrameProcessLock.
     */
    private int frameCount;
    private int mCapWidth = 0;
    private int mCapHeight = 0;
    private int mCapFps = 0;
    private int mOrientation = 0;
    /**
     * Texture name supplied by mFullFrameBlitExt; 0 means none is held, and eglCapUninit deletes
     * it only when it is greater than 0.
     */
    private int mTextureId;
    private EglCore mEglCore = null;
    private FullFrameBlit mFullFrameBlitExt = null;
    private FullFrameBlit mFullFrameBlit2D = null;
    private SurfaceTexture mTexture = null;
    private Surface mGlSurface = null;
    /**
     * Handler of the "CapLooper" thread; the EGL context, camera callbacks and start and stop work
     * all run on it, and it is null before initCapture succeeds and after destroyCapture.
     */
    protected Handler mHandler;
    private final Object mHandlerStartWait = new Object();
    /**
     * Set by the session callbacks so the thread waiting in startCapture can leave its wait loop;
     * reset to false at the start of each startCapture.
     */
    private boolean mHandlerStartWaitNotified = false;
    private final Object mHandlerStopWait = new Object();
    /**
     * Set by the stop runnable when teardown finishes; it is not set on the path where capture was
     * not started, so stopCapture then waits out its full timeout.
     */
    private boolean mHandlerStopWaitNotified = false;
    /**
     * Set true right after createCaptureSession is requested, set back to false by
     * onConfigureFailed or by stopCapture, and read by both callers to choose their return code.
     */
    protected boolean mStarted = false;
    protected CameraManager mCameraManager = null;
    protected CameraDevice mCameraDevice;
    protected CaptureRequest.Builder mPreviewBuilder;
    /**
     * volatile because it is written on the handler thread in onConfigured and read from caller
     * threads in openAutoWhiteBalance.
     */
    protected volatile CameraCaptureSession mCaptureSession = null;
    protected boolean mAddDefaultSurface;
    protected String mCameraId;
    protected long mNativeClassInstance;
    /**
     * Frame-rate ranges the device reports, read in openCamera; startCapture indexes into it to
     * pick the target AE range.
     */
    protected Range<Integer>[] mFpsRanges;
    protected int mFpsIndex;
    private RefreshableView mOffscreenSurface = null;
    private boolean mDeliverYUV = false;
    private boolean mDeliverTexture = true;
    private boolean mEnableMipmap = true;
    private final Object mFrameProcessLock = new Object();
    /**
     * Chooses the VO preview path in startCapture; openCamera sets it from the device
     * characteristics, and startCapture clears it when the renderer does not enable VO preview or
     * mIsData is true.
     */
    protected boolean isCameraSupportPreviewViaVo = false;
    protected HandlerThread mPreviewThread = null;
    protected Handler mPreviewHandler = null;
    protected SurfaceView mLocalSurfaceView = null;
    protected final Object mCaptureSessionLock = new Object();
    protected List<Surface> outputSurfaceList;
    /**
     * When true, the VO preview path is never taken, and destroyCapture skips
     * removePreviewSurfaceCallback.
     */
    protected boolean mIsData = false;

    /**
     * Only logs; capture results are not used to change any state.
     */
    protected CameraCaptureSession.CaptureCallback mCaptureCallback = new CameraCaptureSession.CaptureCallback() {
        public void onCaptureStarted(CameraCaptureSession session, CaptureRequest request, long timestamp,
                                     long frameNumber) {
        }

        public void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult) {
            LogUtils.i(TAG, "Enter onCaptureProgressed");
        }

        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        }

        public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
            LogUtils.i(TAG, "Enter onCaptureFailed: " + failure.getReason());
        }

        public void onCaptureSequenceCompleted(CameraCaptureSession session, int sequenceId, long frameNumber) {
            LogUtils.i(TAG, "Enter onCaptureSequenceCompleted");
        }

        public void onCaptureSequenceAborted(CameraCaptureSession session, int sequenceId) {
            LogUtils.i(TAG, "Enter onCaptureSequenceAborted");
        }

        public void onCaptureBufferLost(CameraCaptureSession session, CaptureRequest request, Surface target, long frameNumber) {
            LogUtils.i(TAG, "Enter onCaptureBufferLost");
        }
    };

    /**
     * Device callbacks arrive on mHandler because openCamera passes that handler to
     * CameraManager.openCamera.
     */
    protected CameraDevice.StateCallback mStateCallback = new CameraDevice.StateCallback() {
        public void onDisconnected(CameraDevice cameraDevice) {
            LogUtils.i(TAG, "Enter. StateCallback onDisconnected");
            // The native side is told about the removal before the device is closed and the field
            // cleared.
            Camera2DeviceInfo.notifyDeviceRemoved(cameraDevice.getId(), mNativeClassInstance);
            cameraDevice.close();
            mCameraDevice = null;
        }

        public void onError(CameraDevice cameraDevice, int error) {
            LogUtils.i(TAG, "Enter. StateCallback  onError: " + error);
            cameraDevice.close();
            mCameraDevice = null;
            // Reopening is attempted only for error value 4 and only when the VO preview
            // capability flag is set; reopenCamera is empty here, so nothing else happens unless
            // it is overridden.
            if (4 == error && isCameraSupportPreviewViaVo) {
                LogUtils.i(TAG, "do reopenCamera");
                reopenCamera();
            }

        }

        public void onOpened(CameraDevice cameraDevice) {
            LogUtils.i(TAG, "Enter. StateCallback onOpened");
            // This assignment is what the wait loops in startCapture poll for, since
            // CameraManager.openCamera completes asynchronously.
            mCameraDevice = cameraDevice;
            JNIBridge.msgSendCamera2(1, mNativeClassInstance);
        }
    };

    private final CameraManager.AvailabilityCallback mAvailabilityCallback = new CameraManager.AvailabilityCallback() {
        public void onCameraAvailable(String id) {
            LogUtils.i(TAG, "Enter onCameraAvailable " + id);
        }

        public void onCameraUnavailable(String id) {
            LogUtils.i(TAG, "Enter onCameraUnavailable " + id);
        }
    };

    /**
     * Only stores the native handle; nothing is usable until initCapture has run.
     */
    public Camera2VideoCaptureImpl(long nativeClassInstance) {
        LogUtils.i(TAG, "enter VideoCapture2Android!");
        this.mNativeClassInstance = nativeClassInstance;
    }

    /**
     * Returns -2 when no CameraManager is available, -3 when openCamera fails and 0 otherwise; 0
     * only means the open request was accepted, not that the device is open yet.
     */
    private int allocateCamera(int id, Context context) {
        LogUtils.i(TAG, "Enter allocateCamera. id " + id);

        mCameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (mCameraManager == null) {
            LogUtils.e(TAG, "get camera manager failed");
            return -2;
        }

        // Availability events go to mHandler, so initCapture must have created it first.
        mCameraManager.registerAvailabilityCallback(mAvailabilityCallback, mHandler);
        // The numeric id is used as the camera2 id string, so id 1 opens camera "1".
        mCameraId = Integer.toString(id);
        return this.openCamera(Integer.toString(id)) ? 0 : -3;
    }

    private ImageReader createYUVImageReader(int width, int height) {
        // The reader is always YUV_420_888 at the capture size; the width and height come from
        // startCapture.
        this.camera2YUVImageReader = new Camera2YUVImageReader(width, height, ImageFormat.YUV_420_888, 30, this.mNativeClassInstance);
        return this.camera2YUVImageReader.create();
    }

    /**
     * Runs on the handler thread, where eglContextInit made the offscreen EGL surface current, so
     * the GL texture and SurfaceTexture belong to that context; it needs mFullFrameBlitExt to
     * exist already.
     */
    private void eglCapInit() {
        if (!mDeliverTexture) {
            return;
        }

        this.textureImageReader = new Camera2TextureImageReader(mCapWidth, mCapHeight, mEnableMipmap, mNativeClassInstance, mFullFrameBlitExt);
        this.mTextureId = this.mFullFrameBlitExt.getTextureId();
        this.mTexture = new SurfaceTexture(this.mTextureId);
        // Makes the camera produce buffers at mCapWidth by mCapHeight instead of a default size.
        this.mTexture.setDefaultBufferSize(this.mCapWidth, this.mCapHeight);
        this.mTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                // The same lock guards teardown in eglCapUninit, so the texture and reader cannot
                // be released while a frame is being processed.
                synchronized (mFrameProcessLock) {
                    ++frameCount;
                    // Logs on frames 1, 301, 601 and so on.
                    if (frameCount % 300 == 1) {
                        LogUtils.i(TAG, "texture onImageAvailable frame count: " + frameCount);
                    }
                    // Both checks drop frames that arrive after eglCapUninit or eglContextUninit
                    // has cleared these fields.
                    if (textureImageReader == null) {
                        return;
                    }

                    if (mEglCore == null) {
                        return;
                    }

                    try {
                        // The timestamp is wall-clock milliseconds multiplied by 90, so 1000 ms
                        // becomes 90000, which is 90000 units per second.
                        long timeStamp = System.currentTimeMillis();
                        // updateTexImage latches the newest camera buffer into mTextureId before
                        // the reader consumes it; it needs the EGL context current on this thread.
                        surfaceTexture.updateTexImage();
                        textureImageReader.onFrameAvailable(mEglCore.getEglContext(), mTextureId, false, mCapWidth, mCapHeight, mOrientation, timeStamp * 90L);
                    } catch (Exception e) {
                        LogUtils.e(TAG, "onFrameAvailable : failed: " + e.toString());
                    }
                }
            }
        });
        // This Surface is what startCapture adds as a session output and request target on the
        // texture path.
        this.mGlSurface = new Surface(this.mTexture);
    }

    /**
     * Skipped when texture delivery is off, matching eglCapInit, which created nothing in that
     * case.
     */
    private void eglCapUninit() {
        if (!mDeliverTexture) {
            return;
        }
        LogUtils.i(TAG, "Enter eglCapUninit");
        // The offscreen surface is made current so the GL texture can be deleted in the right
        // context; this requires eglContextInit to have run.
        this.mOffscreenSurface.makeCurrent();
        if (mTexture != null) {
            // The listener is cleared before the lock is taken so no new frame callbacks are
            // queued while resources are released.
            mTexture.setOnFrameAvailableListener(null);
        }
        synchronized (mFrameProcessLock) {
            if (this.mGlSurface != null) {
                this.mGlSurface.release();
                this.mGlSurface = null;
            }

            if (this.mTexture != null) {
                this.mTexture.release();
                this.mTexture = null;
            }

            if (textureImageReader != null) {
                textureImageReader.destroy();
                textureImageReader = null;
            }

            if (mTextureId > 0) {
                this.mFullFrameBlitExt.deleteTextureObject(this.mTextureId);
                this.mTextureId = 0;
            }
        }
    }

    /**
     * Posted from initCapture so it runs on the handler thread; both blit programs and the EGL
     * context stay bound to that thread until eglContextUninit.
     */
    private void eglContextInit() {
        LogUtils.i(TAG, "Enter eglContextInit");

        // The shared-context argument is null, so this context shares objects with no other
        // context.
        this.mEglCore = new EglCore(null, 1);
        // A 180 by 180 offscreen surface gives the context a drawable so it can be made current
        // without any on-screen window.
        this.mOffscreenSurface = new RefreshableView(this.mEglCore, 180, 180);
        this.mOffscreenSurface.makeCurrent();
        Texture2dProgram texture2dProgram = new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_EXT);
        this.mFullFrameBlitExt = new FullFrameBlit(texture2dProgram);
        texture2dProgram = new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_2D);
        this.mFullFrameBlit2D = new FullFrameBlit(texture2dProgram);
    }

    /**
     * Release order matters: the programs go first while the context is still usable, then the
     * context is unbound, then the offscreen surface, and the EglCore last because the surface was
     * created from it.
     */
    private void eglContextUninit() {
        LogUtils.i(TAG, "Enter eglContextUninit");
        if (this.mFullFrameBlitExt != null) {
            this.mFullFrameBlitExt.release(true);
            this.mFullFrameBlitExt = null;
        }

        if (this.mFullFrameBlit2D != null) {
            this.mFullFrameBlit2D.release(true);
            this.mFullFrameBlit2D = null;
        }

        if (this.mEglCore != null) {
            this.mEglCore.makeNothingCurrent();
        }

        if (this.mOffscreenSurface != null) {
            this.mOffscreenSurface.releaseSurface();
            this.mOffscreenSurface = null;
        }

        if (this.mEglCore != null) {
            this.mEglCore.release();
            this.mEglCore = null;
        }
    }

    /**
     * Returns true as soon as the open request is queued; the device itself arrives later in
     * mStateCallback.onOpened, and any exception here, including CameraAccessException, gives
     * false.
     */
    private boolean openCamera(String cameraId) {
        try {
            LogUtils.i(TAG, "Start process " + cameraId);
            CameraCharacteristics cameraCharacteristics = this.mCameraManager.getCameraCharacteristics(cameraId);
            // May be null if the key is absent; startCapture indexes this array without checking.
            mFpsRanges = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
            this.mCameraManager.openCamera(cameraId, this.mStateCallback, this.mHandler);

            try {
                // A failure in the capability query only disables the VO path; it does not fail
                // the open.
                isCameraSupportPreviewViaVo = HWMCamera2DevInfoImpl.getCameraPreviewVoCapability(cameraCharacteristics);
            } catch (Exception e) {
                LogUtils.e(TAG, "Quest private key failed. Exception: " + e.toString());
                isCameraSupportPreviewViaVo = false;
            }
            LogUtils.i(TAG, "isCameraSupportPreviewViaVo: " + isCameraSupportPreviewViaVo);

            return true;
        } catch (Exception e) {
            LogUtils.e(TAG, "CameraAccessException, maybe cameraDevice has been disconnected " + e.toString());
            return false;
        }
    }

    public void addStream(int streamIndex, int width, int height) {
    }

    public void removeStream(int streamId, int streamIndex) {
    }


    public int enableBeauty(boolean isOpen, float beautificationLevel, float displayLevel, Context appContext) {
        return 0;
    }

    /**
     * Runs stopCapture first, so capture teardown happens before the device closes; afterwards
     * mHandler is null and further start or stop calls would fail, so this must be the last call.
     */
    public int destroyCapture() {
        LogUtils.i(TAG, "Enter. destroyCapture");

        this.stopCapture();

        this.mCameraManager.unregisterAvailabilityCallback(this.mAvailabilityCallback);

        try {
            if (this.mCameraDevice != null) {
                this.mCameraDevice.close();
                this.mCameraDevice = null;
            }
        } catch (IllegalStateException e) {
            LogUtils.i(TAG, "mCameraDevice close failed");
        }
        if (!mIsData) {
            removePreviewSurfaceCallback();
        }

        if (mPreviewThread != null) {
            // quitSafely lets messages already queued on the preview thread finish, and join waits
            // for the thread to end before the handler references are dropped.
            mPreviewThread.quitSafely();
            LogUtils.i(TAG, "stopPreviewThread: handlerThread quitSafely");

            try {
                mPreviewThread.join();
                mPreviewThread = null;
                LogUtils.i(TAG, "stopPreviewThread: handlerThread stop");
                mPreviewHandler = null;

                LogUtils.i(TAG, "stopPreviewThread: handler stop");
            } catch (InterruptedException e) {
                LogUtils.e(TAG, "close failed: " + e.toString());
            }

        }

        if (this.mHandler != null) {
            // The uninit is posted before quitSafely, and quitSafely still runs messages already
            // due, so the EGL context is released on the thread that owns it before the looper
            // stops.
            this.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    eglContextUninit();
                }
            });
            this.mHandler.getLooper().quitSafely();
            this.mHandler = null;
        }
        if (outputSurfaceList != null) {
            outputSurfaceList = null;
        }
        LogUtils.i(TAG, "destroy succeed");
        return 0;
    }

    @Override
    public void requestIDR(int currentStreamIndex, int nextStreamIndex) {
    }

    @Override
    public void setBitrate(int streamId, int currentBitRate, int lastBitRate) {
    }

    @Override
    public void setFrameRate(int streamId, int currentFrameRate, int lastFrameRate) {
    }

    @Override
    public void setEncodeType(int streamId, int curEncodeType, int nextEncodeType) {
    }

    @Override
    public void setResolution(int streamId, int currentWidth, int currentHeight, int curSize) {
    }

    @Override
    public void setEncodeParams(StreamResolution[] streamResolutions, int streamSequenceId, int bitRateKbps, boolean userLevel) {
    }

    /**
     * Returns -1 when the looper thread does not produce a handler in time; otherwise it returns
     * allocateCamera's result (0, -2 or -3).
     */
    public int initCapture(int id, Context context) {
        LogUtils.i(TAG, "Enter. init");
        Thread thread = new Thread() {
            public void run() {
                Looper.prepare();
                // mHandler is assigned on the new thread, and the loop below polls for it.
                mHandler = new Handler();
                Looper.loop();
            }
        };
        thread.setName("CapLooper");
        thread.start();
        int i = 0;
        // Polls up to 100 times at 10 ms, so it gives up after about one second.
        while (i < 100 && this.mHandler == null) {
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                LogUtils.e(TAG, "sleep message =" + e.getMessage());
            }
            ++i;
        }

        if (this.mHandler == null) {
            LogUtils.e(TAG, "mHandler init failed.");
            return -1;
        } else {
            // Posted before the camera is opened, so on the single looper thread the EGL setup
            // runs before any device callback that is posted there later.
            this.mHandler.post(new Runnable() {
                public void run() {
                    eglContextInit();
                }
            });

            if (Camera2DeviceInfo.isVirtualDevice(String.valueOf(id))) {
                // Virtual devices never use the texture path, which overrides any earlier
                // setDeliverFrameType value; a later setDeliverFrameType call can switch it back
                // on.
                mDeliverTexture = false;
            }

            return this.allocateCamera(id, context);
        }
    }

    public void setPreviewSurface(Object nativeSurface) {}

    public int resetCaptureFormat(int width, int height, int fps) {
        return 0;
    }

    /**
     * Needs a configured session from startCapture; before that, mPreviewBuilder or
     * mCaptureSession is null and the exception is caught, giving -1.
     */
    public int openAutoWhiteBalance(boolean autoWBEnabled) {
        try {
            if (autoWBEnabled) {
                this.mPreviewBuilder.set(CaptureRequest.CONTROL_AWB_MODE, CameraMetadata.CONTROL_AWB_MODE_AUTO);
            } else {
                this.mPreviewBuilder.set(CaptureRequest.CONTROL_AWB_MODE, CameraMetadata.CONTROL_AWB_MODE_OFF);
            }

            // The repeating request is rebuilt from the whole builder, so every other setting in
            // mPreviewBuilder is resent with the new AWB mode.
            this.mCaptureSession.setRepeatingRequest(this.mPreviewBuilder.build(), this.mCaptureCallback, this.mHandler);
            return 0;
        } catch (CameraAccessException e) {
            LogUtils.e(TAG, "openAutoWhiteBalance exception");
        } catch (Exception e) {
            LogUtils.e(TAG, "openAutoWhiteBalance exception");
        }

        return -1;
    }

    public int openFlashLight(boolean isOpen) {
        return 0;
    }

    public int restartCapture() {
        return 0;
    }

    /**
     * Only the YUV reader is closed here; the texture reader is destroyed in eglCapUninit.
     */
    public void retrieveImageReadersThread() {
        if (this.camera2YUVImageReader != null) {
            this.camera2YUVImageReader.close();
        }
    }

    /**
     * Read by startCapture, so it must be called before startCapture to affect the session.
     */
    public void setDeliverFrameType(boolean deliverYUV, boolean deliverTexture) {
        LogUtils.i(TAG, "enter setDeliverFrameType YUV:" + deliverYUV + " TEXTURE:" + deliverTexture);
        this.mDeliverYUV = deliverYUV;
        this.mDeliverTexture = deliverTexture;
    }

    public int setPreviewRotation(int rotation) {
        LogUtils.i(TAG, "Enter setPreviewRotation: " + rotation);
        // Read for each frame in the texture listener, so a change applies from the next frame.
        this.mOrientation = rotation;
        return 0;
    }

    /**
     * Returns 0 when mStarted is true after the wait, and -1 when setup failed or the device never
     * opened; requires initCapture to have set mHandler.
     */
    public int startCapture(int capWidth, int capHeight, int capFps, int captureType) {
        LogUtils.i(TAG, "Enter startCapture " + capWidth + "x" + capHeight + " fps:" + capFps);
        this.mCapWidth = capWidth;
        this.mCapHeight = capHeight;
        this.mCapFps = capFps;
        // Mipmaps are on only above 640 by 480 (307200 pixels): 1280 by 720 (921600) enables them,
        // while 640 by 480 itself does not.
        this.mEnableMipmap = capWidth * capHeight > 640 * 480;

        synchronized (this.mHandlerStartWait) {
            this.mHandlerStartWaitNotified = false;
        }

        int openWait = 0;
        // Waits up to 5 times at 10 ms on the caller's thread for onOpened to set mCameraDevice.
        while (openWait < 5 && this.mCameraDevice == null) {
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                LogUtils.e(TAG, "wait camera2 ready, but =" + e.getMessage());
            }
            openWait++;
        }

        this.mHandler.post(new Runnable() {
            public void run() {
                try {
                    int ii = 0;
                    while (ii < 5 && mCameraDevice == null) {
                        try {
                            Thread.sleep(10L);
                        } catch (InterruptedException e) {
                            LogUtils.e(TAG, "wait camera2 ready, but =" + e.getMessage());
                        }
                        ii++;
                    }
                    if (mCameraDevice == null) {
                        LogUtils.e(TAG, "CameraDevice is null");
                        return;
                    } else {
                        boolean isEnablePreviewViaVo = ViERenderer.isEnablePreviewViaVo() && !mIsData;
                        LogUtils.i(TAG, "ViERenderer.isEnablePreviewViaVo: " + isEnablePreviewViaVo);

                        if (!isEnablePreviewViaVo) {
                            isCameraSupportPreviewViaVo = false;
                        }

                        // The texture path creates the SurfaceTexture and uses the preview
                        // template; the VO path creates no texture and uses the numeric template
                        // value shown.
                        if (!isCameraSupportPreviewViaVo) {
                            eglCapInit();
                            mPreviewBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                        } else {
                            mPreviewBuilder = mCameraDevice.createCaptureRequest(0x40000001);
                        }

                        mPreviewBuilder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO);
                        mPreviewBuilder.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_ON);
                        mPreviewBuilder.set(CaptureRequest.CONTROL_AWB_MODE, CameraMetadata.CONTROL_AWB_MODE_AUTO);
                        mPreviewBuilder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO);

                        // Hook called after the defaults above, so an override can replace those
                        // control modes.
                        buildCaptureRequest(mPreviewBuilder);

                        // Picks the range whose upper bound is the smallest one at or above
                        // mCapFps, preferring the higher lower bound on a tie; with ranges
                        // [15,15], [7,30], [30,30] and 25 fps, [7,30] first wins with difference
                        // 5, then [30,30] ties at 5 with a higher lower bound and wins.
                        int nearestindex = 0;
                        // Starting at 30 means a range is only chosen when its upper bound is less
                        // than 30 above the requested rate; if none qualifies, index 0 is used.
                        int smallestdiff = 30;
                        for (int i = 0; i < mFpsRanges.length; i++) {
                            Range<Integer> fpsRange = mFpsRanges[i];
                            if (mCapFps <= fpsRange.getUpper()) {
                                int diff = fpsRange.getUpper() - mCapFps;
                                if (diff < smallestdiff) {
                                    smallestdiff = diff;
                                    nearestindex = i;
                                } else if (diff == smallestdiff) {
                                    int lower1 = fpsRange.getLower();
                                    int lower0 = mFpsRanges[nearestindex].getLower();
                                    if (lower1 > lower0) {
                                        nearestindex = i;
                                    }
                                }
                            }
                        }
                        mFpsIndex = nearestindex;
                        mPreviewBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, mFpsRanges[mFpsIndex]);
                        synchronized (this) {
                            outputSurfaceList = new ArrayList<>();
                            // Hook that lets an override add surfaces before the built-in ones.
                            buildOutputSurfaces(outputSurfaceList);
                            if (isCameraSupportPreviewViaVo && !mIsData) {
                                if (ViERenderer.getLocalPreviewSurfaceView() == null) {
                                    LogUtils.i(TAG, "create local Render.");
                                    if (ViERenderer.getApplicationContext() != null) {
                                        mLocalSurfaceView = ViERenderer.createLocalRenderer(ViERenderer.getApplicationContext(), false);
                                    } else {
                                        LogUtils.i(TAG, "create local Render failed, no context");
                                    }
                                } else {
                                    mLocalSurfaceView = ViERenderer.getLocalPreviewSurfaceView();
                                }
                                addPreviewSurfaceCallback();
                                // A previous VO thread is asked to quit before its field is
                                // replaced by a new one.
                                if (mPreviewThread != null) {
                                    mPreviewThread.quitSafely();
                                }
                                mPreviewThread = new HandlerThread("VOThread");
                                mPreviewThread.start();
                                LogUtils.i(TAG, "run: VO Thread");
                                mPreviewHandler = new Handler(mPreviewThread.getLooper());
                            } else {
                                if (mDeliverTexture) {
                                    // Each surface is added both to the session outputs and as a
                                    // request target, because a request may only target surfaces
                                    // the session was configured with.
                                    outputSurfaceList.add(mGlSurface);
                                    mPreviewBuilder.addTarget(mGlSurface);
                                }

                                if (mDeliverYUV) {
                                    ImageReader yuvReader = createYUVImageReader(capWidth, capHeight);
                                    outputSurfaceList.add(yuvReader.getSurface());
                                    mPreviewBuilder.addTarget(yuvReader.getSurface());
                                }
                            }
                        }
                        LogUtils.i(TAG, "createCaptureSession before");
                        // CreateCaptureSession
                        mCameraDevice.createCaptureSession(outputSurfaceList, new CameraCaptureSession.StateCallback() {
                            @Override
                            public void onConfigured(CameraCaptureSession session) {
                                LogUtils.i(TAG, "capture session onConfigured");
                                synchronized (mCaptureSessionLock) {
                                    // The session is published under mCaptureSessionLock, the same
                                    // lock stopCapture takes before closing it.
                                    mCaptureSession = session;
                                }
                                // The native side is signalled before the repeating request
                                // starts.
                                JNIBridge.msgSendCamera2(2, mNativeClassInstance);
                                try {
                                    mCaptureSession.setRepeatingRequest(mPreviewBuilder.build(), mCaptureCallback, mHandler);
                                } catch (android.hardware.camera2.CameraAccessException ex) {
                                    LogUtils.e(TAG, "setRepeatingRequest CameraAccessException " + ex.toString());
                                } catch (Exception ex) {
                                    LogUtils.e(TAG, "setRepeatingRequest exception " + ex.toString());
                                } finally {
                                    // Signals startCapture in finally, so the waiting caller is
                                    // released even when setRepeatingRequest throws.
                                    synchronized (mHandlerStartWait) {
                                        mHandlerStartWaitNotified = true;
                                        mHandlerStartWait.notifyAll();
                                    }
                                }
                            }

                            @Override
                            public void onConfigureFailed(CameraCaptureSession session) {
                                LogUtils.e(TAG, "capture session onConfigureFailed");
                                // On configure failure the texture resources from eglCapInit are
                                // released and mStarted is cleared, so startCapture returns -1.
                                eglCapUninit();
                                mStarted = false;
                                synchronized (mHandlerStartWait) {
                                    mHandlerStartWaitNotified = true;
                                    mHandlerStartWait.notifyAll();
                                }
                            }

                            @Override
                            public void onReady(CameraCaptureSession session) {
                                super.onReady(session);
                            }

                        }, mHandler);
                        LogUtils.i(TAG, "createCaptureSession after");

                        // Set when the session request is issued, before onConfigured runs;
                        // onConfigureFailed can still reset it.
                        mStarted = true;
                    }
                } catch (android.hardware.camera2.CameraAccessException ex) {
                    LogUtils.e(TAG, "Camera access exception " + ex.toString());
                    // Only the CameraAccessException path releases texture resources; other
                    // exceptions leave them to stopCapture.
                    eglCapUninit();
                } catch (Exception ex) {
                    LogUtils.e(TAG, "Camera exception " + ex.toString());
                }
            }
        });

        try {
            synchronized (this.mHandlerStartWait) {
                // Setting the flag after one wait means the loop always ends after at most about 2
                // seconds, whether or not a callback signalled.
                while (!this.mHandlerStartWaitNotified) {
                    this.mHandlerStartWait.wait(2000L);
                    this.mHandlerStartWaitNotified = true;
                }
            }
        } catch (InterruptedException e) {
            LogUtils.e(TAG, "lock InterruptedException.");
        }

        if (!this.mStarted) {
            LogUtils.e(TAG, "startProjection timeout or failed");
            return -1;
        } else {
            LogUtils.i(TAG, "startCapture succeed");
            return 0;
        }
    }

    /**
     * Returns -1 only if mStarted is still true after the wait; when capture was never started the
     * runnable does not signal, so the caller waits the full 1 second and then returns 0.
     */
    public int stopCapture() {
        LogUtils.i(TAG, "Enter. stopcapture");
        synchronized (Camera2VideoCaptureImpl.this.mHandlerStopWait) {
            Camera2VideoCaptureImpl.this.mHandlerStopWaitNotified = false;
        }
        mHandler.post(new Runnable() {
            public void run() {
                if (!mStarted) {
                    LogUtils.i(TAG, "not need stopcapture,current is stoped");
                } else {
                    try {
                        synchronized (mCaptureSessionLock) {
                            if (mCaptureSession != null) {
                                // stopRepeating and close happen before eglCapUninit releases
                                // mGlSurface, so the camera no longer targets a surface that is
                                // being released.
                                mCaptureSession.stopRepeating();
                                mCaptureSession.close();
                                mCaptureSession = null;
                            }
                        }

                        eglCapUninit();
                        mStarted = false;
                        synchronized (Camera2VideoCaptureImpl.this) {
                            LogUtils.i(TAG, "clear all surface");
                            if (outputSurfaceList != null) {
                                // The list is cleared rather than set to null; destroyCapture
                                // drops the reference later.
                                outputSurfaceList.clear();
                            }
                        }

                        retrieveImageReadersThread();
                    } catch (android.hardware.camera2.CameraAccessException ex) {
                        LogUtils.e(TAG, "stopCapture CameraAccessException " + ex.toString());
                    } catch (IllegalStateException ex) {
                        LogUtils.e(TAG, "stopCapture IllegalStateException " + ex.toString());
                    } finally {
                        // Signals in finally so stopCapture is released even after an exception.
                        synchronized (mHandlerStopWait) {
                            Camera2VideoCaptureImpl.this.mHandlerStopWaitNotified = true;
                            mHandlerStopWait.notifyAll();
                        }
                    }
                }
            }
        });

        try {
            synchronized (this.mHandlerStopWait) {
                // As in startCapture, the flag is forced true after one wait, so the wait lasts at
                // most about 1 second.
                while (!this.mHandlerStopWaitNotified) {
                    this.mHandlerStopWait.wait(1000L);
                    this.mHandlerStopWaitNotified = true;
                }
            }
        } catch (InterruptedException e) {
            LogUtils.e(TAG, "lock InterruptedException.");
        }

        if (this.mStarted) {
            LogUtils.e(TAG, "startProjection timeout or failed");
            return -1;
        } else {
            LogUtils.i(TAG, "stopCapture succeed");
            return 0;
        }
    }

    /**
     * Empty here; startCapture calls it with the new output list before adding the built-in
     * surfaces.
     */
    public void buildOutputSurfaces(List<Surface> outputSurfaces) {
    }

    /**
     * Empty here; startCapture calls it after setting the default control modes and before
     * choosing the frame-rate range.
     */
    public void buildCaptureRequest(CaptureRequest.Builder request) {
    }

    /**
     * Empty here; called on the VO preview path after mLocalSurfaceView is chosen.
     */
    public void addPreviewSurfaceCallback() {
    }

    /**
     * Empty here; destroyCapture calls it only when mIsData is false.
     */
    public void removePreviewSurfaceCallback() {
    }

    /**
     * Empty here; called from onError after the device has been closed and mCameraDevice cleared.
     */
    public void reopenCamera() {
    }
}
