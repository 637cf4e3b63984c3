/*
 * Runs a camera capture pipeline on the platform camera2 API and delivers preview frames to a
 * native engine, identified by nativeCaptureHandle, as GL textures, as YUV images, or through a
 * separate VO rendering path. initCapture starts a looper thread whose handler (cameraHandler)
 * carries the EGL setup, every camera callback and the start and stop work. startCapture and
 * stopCapture post their work to that handler and then block the caller on startLock or stopLock
 * until the task signals or a timeout passes. The expected order is initCapture, then
 * startCapture/stopCapture any number of times, then destroyCapture, which also tears down EGL on
 * the looper thread before quitting it.
 */
package unnamed;

import com.huawei.sparkmedia.video.gles.EglCore;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Range;
import android.view.Surface;
import android.view.SurfaceView;

import com.huawei.media.video.Camera2VideoCapture;
import com.huawei.media.video.JNIBridge;
import com.huawei.media.video.ViERenderer;
import com.huawei.media.video.capture.StreamResolution;
import com.huawei.media.video.capture.encoded.HWMCamera2DevInfoImpl;
import com.huawei.media.video.gles.FullFrameBlit;
import com.huawei.media.video.gles.Texture2dProgram;

import java.util.ArrayList;
import java.util.List;

/**
 * Camera work runs on cameraHandler's looper, while public calls come from the caller's thread;
 * the lock objects and volatile session below bridge the two.
 */
public class Camera2VideoCaptureAndroid implements Camera2VideoCapture {
    private static final String LOG_TAG = "hme_engine_java[cam2]";
    /**
     * Shared by all instances: -1 means not yet checked, 0 means unsupported, 1 means supported;
     * enableBeauty runs checkBeautySupport at most once per process.
     */
    public static int beautySupportState = -1;
    public boolean pendingFlag;
    /**
     * Written in onConfigured and cleared in stopCapture, both under sessionLock; volatile so
     * other threads see the latest session.
     */
    public volatile CameraCaptureSession captureSession = null;
    /**
     * Set by startCapture and read by setupPreviewTexture and by each texture frame callback.
     */
    public int previewWidth = 0;
    public int previewHeight = 0;
    public int previewFps = 0;
    /**
     * Read on every texture frame, so a new value from setPreviewRotation applies from the next
     * frame without restarting capture.
     */
    public int previewRotation = 0;
    public EglCore eglCore = null;
    public FullFrameBlit externalTextureProgram = null;
    public FullFrameBlit textureProgram = null;
    public SurfaceTexture surfaceTexture = null;
    public String cameraId;
    public Surface previewSurface = null;
    /**
     * startLock and startDone form the handshake by which the posted start task wakes the thread
     * blocked in startCapture.
     */
    public final Object startLock = new Object();
    public boolean startDone = false;
    /**
     * stopLock and stopDone play the same role for stopCapture.
     */
    public final Object stopLock = new Object();
    public boolean stopDone = false;
    public boolean captureStarted = false;
    /**
     * Created inside the CapLooper thread by initCapture; null until that thread runs and again
     * after destroyCapture.
     */
    public Handler cameraHandler;
    public CameraManager cameraManager = null;
    public RefreshableView pbufferSurface = null;
    /**
     * Chosen by setDeliverFrameType; startCapture adds an ImageReader target for YUV and the
     * SurfaceTexture target for texture, and both can be active together.
     */
    public boolean deliverYuv = false;
    public boolean deliverTexture = true;
    /**
     * True when the preview is larger than 640x480 pixels; passed to the texture renderer.
     */
    public boolean highResolution = true;
    public int textureId;
    /**
     * Serializes frame rendering in onFrameAvailable against teardown in releasePreviewTexture so
     * GL objects are not freed mid-frame.
     */
    public final Object frameLock = new Object();
    /**
     * First set in openCamera from the camera characteristics, then forced to false in
     * startCapture unless the renderer allows it and voDisabled is false.
     */
    public boolean previewViaVo = false;
    /**
     * Created lazily in startCapture for the VO path and joined in destroyCapture.
     */
    public HandlerThread voThread = null;
    public Handler voHandler = null;
    public SurfaceView localPreviewView = null;
    public final Object sessionLock = new Object();
    /**
     * When true, startCapture never takes the VO path and destroyCapture skips releaseVoRender.
     */
    public boolean voDisabled = false;
    /**
     * Count of consecutive failed captures; any started or completed capture resets it to zero.
     */
    public int errorCount = 0;
    /**
     * Last beauty settings passed to enableBeauty, kept so startCapture can apply them again once
     * capture is running.
     */
    public float beautyParam1;
    public float beautyParam2;
    public Context beautyContext;
    public boolean beautyEnabled = false;

    /**
     * Builds a YUV_420_888 frame provider for the given size and returns its ImageReader; returns
     * null and clears imageReaderHolder if construction throws, and startCapture then omits the
     * YUV target.
     */
    public final ImageReader createImageReader(int width, int height) {
        try {
            imageReaderHolder = new YuvFrameProvider(width, height, ImageFormat.YUV_420_888, 30,
                nativeCaptureHandle);
        } catch (Exception e) {
            imageReaderHolder = null;
            return null;
        }
        return imageReaderHolder.createImageReader();
    }

    /**
     * Stops the provider's background thread; imageReaderHolder itself stays set, so enableBeauty
     * can still reach it.
     */
    public void releaseImageReader() {
        if (imageReaderHolder != null) {
            imageReaderHolder.stopBackgroundThread();
        }
    }

    /**
     * Needs initEglContext to have run, since it takes its texture id from externalTextureProgram;
     * runs on the camera handler thread from startCapture and leaves previewSurface ready to be a
     * capture target.
     */
    public final void setupPreviewTexture() {
        if (!deliverTexture) {
            return;
        }

        frameRenderer = new CameraTextureRenderer(previewWidth, previewHeight, highResolution, nativeCaptureHandle,
            externalTextureProgram);
        textureId = externalTextureProgram.getTextureId();
        surfaceTexture = new SurfaceTexture(textureId);
        // Matching the buffer size to the preview makes the camera produce frames of previewWidth
        // by previewHeight into this texture.
        surfaceTexture.setDefaultBufferSize(previewWidth, previewHeight);
        surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture st) {
                // Holding frameLock means releasePreviewTexture cannot free the renderer or
                // texture while this frame is being drawn.
                synchronized (frameLock) {
                    frameCount++;
                    // Logs on frames 1, 301, 601 and so on, once every 300 frames.
                    if (frameCount % 300 == 1) {
                        MediaLogger.info(LOG_TAG, "texture onImageAvailable frame count: " + frameCount);
                    }
                    // Either object can already be null after teardown, in which case the frame is
                    // dropped.
                    if (frameRenderer == null) {
                        return;
                    }
                    if (eglCore == null) {
                        return;
                    }
                    try {
                        long currentTimeMillis = System.currentTimeMillis();
                        // updateTexImage latches the newest camera frame into textureId before the
                        // renderer reads it; at 1000 ms the timestamp passed on is 90000.
                        st.updateTexImage();
                        // timestamp in 90 kHz clock units
                        frameRenderer.renderFrame(eglCore.getEglContext(), textureId, false, previewWidth,
                            previewHeight, previewRotation, 90L * currentTimeMillis);
                    } catch (Exception e) {
                        MediaLogger.error(LOG_TAG, "onFrameAvailable : failed: " + e.toString());
                    }
                }
            }
        });
        // This Surface wraps the SurfaceTexture and is what startCapture adds to the session
        // outputs and request targets.
        previewSurface = new Surface(surfaceTexture);
    }

    /**
     * Frees the texture path in the reverse order of setup; called from the stop task and from
     * failed session setup, both on the camera handler thread.
     */
    public final void releasePreviewTexture() {
        if (!deliverTexture) {
            return;
        }

        MediaLogger.info(LOG_TAG, "Enter eglCapUninit");
        // Makes the EGL context current so the GL texture and renderer can be deleted on this
        // thread.
        pbufferSurface.makeCurrent();

        // The listener is removed before frameLock is taken, so no new frame callback starts while
        // resources are released.
        if (surfaceTexture != null) {
            surfaceTexture.setOnFrameAvailableListener(null);
        }
        // Releasing under frameLock waits for any frame already being rendered to finish first.
        synchronized (frameLock) {
            if (previewSurface != null) {
                previewSurface.release();
                previewSurface = null;
            }
            if (surfaceTexture != null) {
                surfaceTexture.release();
                surfaceTexture = null;
            }
            if (frameRenderer != null) {
                frameRenderer.release();
                frameRenderer = null;
            }
            // textureId is reset to 0, so a second call does not delete the texture again.
            if (textureId > 0) {
                externalTextureProgram.deleteTextureObject(textureId);
                textureId = 0;
            }
        }
    }

    /**
     * Runs on the camera handler thread, posted by initCapture ahead of any camera callback, so
     * later GL work on that thread has a current context.
     */
    public final void initEglContext() {
        MediaLogger.info(LOG_TAG, "Enter eglContextInit");
        eglCore = new EglCore(null, 1);
        // A 180 by 180 surface made current lets the context be used with no window attached.
        pbufferSurface = new RefreshableView(eglCore, 180, 180);
        pbufferSurface.makeCurrent();

        // One program uses an external (TEXTURE_EXT) texture to receive camera frames and the
        // other a plain 2D texture; releaseEglContext frees both.
        externalTextureProgram = new FullFrameBlit(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_EXT));
        textureProgram = new FullFrameBlit(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_2D));
    }

    /**
     * Posted by destroyCapture just before the looper quits; the programs are released while the
     * context is still current, then the surface and the EGL core in turn.
     */
    public final void releaseEglContext() {
        MediaLogger.info(LOG_TAG, "Enter eglContextUninit");
        if (externalTextureProgram != null) {
            externalTextureProgram.release(true);
            externalTextureProgram = null;
        }
        if (textureProgram != null) {
            textureProgram.release(true);
            textureProgram = null;
        }
        // The context is detached before its surface and core are released.
        if (eglCore != null) {
            eglCore.makeNothingCurrent();
        }
        if (pbufferSurface != null) {
            pbufferSurface.refresh();
            pbufferSurface = null;
        }
        if (eglCore != null) {
            eglCore.release();
            eglCore = null;
        }
    }

    /**
     * Does nothing here; it is public and non-final, so a subclass can override it. onError calls
     * it after a device error on the VO path.
     */
    public void reopenCamera() {}

    /**
     * Decides beauty support from the API level alone: any level above M qualifies, and level M
     * qualifies only if the device requires OpenGL ES 3.0 or higher.
     */
    public final boolean checkBeautySupport(Context context) {
        int sdk = 0;
        final ConfigurationInfo configurationInfo;
        ActivityManager activityManager = (ActivityManager) context
            .getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            MediaLogger.error(LOG_TAG, "[Err] Get ACManager failed");
            return false;
        }

        configurationInfo = activityManager.getDeviceConfigurationInfo();
        if (configurationInfo == null) {
            MediaLogger.error(LOG_TAG, "[Err] Get Info failed!");
            return false;
        }

        try {
            // Build.VERSION.SDK is a string; if it does not parse, sdk stays 0 and the method
            // returns false.
            sdk = Integer.parseInt(Build.VERSION.SDK);
        } catch (Exception e) {
            MediaLogger.error(LOG_TAG, "" + e);
        }

        // Example: at level 24 this returns true; at level 23 with reqGlEsVersion 0x00020000 it
        // returns false.
        return (sdk > Build.VERSION_CODES.M) ? true
            : ((sdk == Build.VERSION_CODES.M)
                && (configurationInfo.reqGlEsVersion >= 0x00030000));
    }

    /**
     * Returns true once the open request is accepted; the device itself arrives later in
     * deviceStateCallback.onOpened on cameraHandler.
     */
    public final boolean openCamera(String cameraId) {
        try {
            MediaLogger.info(LOG_TAG, "Start process " + cameraId);
            CameraCharacteristics characteristics = cameraManager
                .getCameraCharacteristics(cameraId);
            // Cached for startCapture, which picks the AE target fps range from this list.
            fpsRanges = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
            // Opening is asynchronous; cameraDevice stays null until onOpened runs on
            // cameraHandler.
            cameraManager.openCamera(cameraId, deviceStateCallback, cameraHandler);
            MediaLogger.info(LOG_TAG, "openCamera end.");
            try {
                // A failure to read this capability only turns the VO path off; it does not fail
                // the open.
                previewViaVo = HWMCamera2DevInfoImpl.isPreviewViaVoSupported(characteristics);
            } catch (Exception e) {
                MediaLogger.error(LOG_TAG, "Quest private key failed. Exception: " + e.toString());
                previewViaVo = false;
            }
            MediaLogger.info(LOG_TAG, "isCameraSupportPreviewViaVo: " + previewViaVo);
            return true;
        } catch (Exception e) {
            MediaLogger.error(LOG_TAG, "CameraAccessException, maybe cameraDevice has been disconnected " + e.toString());
            return false;
        }
    }

    /**
     * Returns 0 on success, -2 when the camera service is unavailable, and -3 when openCamera
     * fails; index 0 becomes camera id "0".
     */
    public final int allocateCamera(int index, Context context) {
        MediaLogger.info(LOG_TAG, "Enter allocateCamera. id " + index);
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (cameraManager == null) {
            MediaLogger.error(LOG_TAG, "get camera manager failed");
            return -2;
        }

        // Availability changes are only logged, on cameraHandler.
        cameraManager.registerAvailabilityCallback(availabilityCallback, cameraHandler);
        cameraId = Integer.toString(index);
        return openCamera(Integer.toString(index)) ? 0 : -3;
    }

    /**
     * prepareVoRender and releaseVoRender do nothing here; startCapture and destroyCapture call
     * them around the VO path, and a subclass can override them.
     */
    public void prepareVoRender() {}

    public void releaseVoRender() {}

    /**
     * Called while outputSurfaces is built and before the preview and YUV targets are added; it
     * does nothing here.
     */
    public void addExtraSurfaces(List<Surface> surfaces) {}

    /**
     * Called after the default 3A modes are set and before the fps range is chosen, so an override
     * can change the request.
     */
    public void configureRequest(CaptureRequest.Builder builder) {}

    /**
     * Returns -1 if the looper thread does not publish its handler in time, otherwise the result
     * of allocateCamera.
     */
    @Override
    public int initCapture(int index, Context context) {
        MediaLogger.info(LOG_TAG, "Enter. init");

        // This thread's looper runs EGL setup, camera device and session callbacks, the start and
        // stop tasks, and EGL teardown, in posting order.
        Thread eglThread = new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                cameraHandler = new Handler();
                Looper.loop();
            }
        };
        eglThread.setName("CapLooper");
        eglThread.start();

        // Polls up to 100 times at 10 ms, so it waits about one second for the handler to appear.
        int waitCnt = 0;
        while (waitCnt < 100 && cameraHandler == null) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                MediaLogger.error(LOG_TAG, "sleep message =" + e.getMessage());
            }
            ++waitCnt;
        }

        if (cameraHandler == null) {
            MediaLogger.error(LOG_TAG, "mHandler init failed.");
            return -1;
        }

        // Posted before allocateCamera registers any callback on this handler, so the EGL context
        // exists before the camera opens.
        cameraHandler.post(new Runnable() {
            @Override
            public void run() {
                initEglContext();
            }
        });

        // Virtual devices get no texture output even if setDeliverFrameType asked for one.
        if (Camera2DeviceInfo.isVirtualDevice(String.valueOf(index))) {
            deliverTexture = false;
        }

        // Returns 0, -2 or -3 as described at allocateCamera.
        return allocateCamera(index, context);
    }

    /**
     * Must run while cameraHandler is alive, since stopCapture posts to it; after return the
     * instance cannot start capture again without initCapture.
     */
    @Override
    public int destroyCapture() {
        MediaLogger.info(LOG_TAG, "Enter. destroyCapture");

        // Stopping first ends the repeating request and frees the texture path before the device
        // is closed.
        stopCapture();
        cameraManager.unregisterAvailabilityCallback(availabilityCallback);

        // close() can throw IllegalStateException; it is only logged so teardown goes on.
        try {
            if (cameraDevice != null) {
                cameraDevice.close();
                cameraDevice = null;
            }
        } catch (IllegalStateException e) {
            MediaLogger.info(LOG_TAG, "mCameraDevice close failed");
        }

        if (!voDisabled) {
            releaseVoRender();
        }

        // quitSafely lets pending VO work finish, then join waits for the thread; if join is
        // interrupted, voThread and voHandler stay set.
        if (voThread != null) {
            voThread.quitSafely();
            MediaLogger.info(LOG_TAG, "stopPreviewThread: handlerThread quitSafely");
            try {
                voThread.join();
                voThread = null;
                MediaLogger.info(LOG_TAG, "stopPreviewThread: handlerThread stop");
                voHandler = null;
                MediaLogger.info(LOG_TAG, "stopPreviewThread: handler stop");
            } catch (InterruptedException e) {
                MediaLogger.error(LOG_TAG, "close failed: " + e.toString());
            }
        }

        // EGL teardown is posted before quitSafely, so it still runs because it is already queued
        // when the looper stops.
        if (cameraHandler != null) {
            cameraHandler.post(new Runnable() {
                @Override
                public void run() {
                    releaseEglContext();
                }
            });
            // After this, posts to the old handler are dropped, and cameraHandler is set to null.
            cameraHandler.getLooper().quitSafely();
            cameraHandler = null;
        }

        // The same monitor guards outputSurfaces in startCapture and stopCapture.
        synchronized (this) {
            if (outputSurfaces != null) {
                outputSurfaces.clear();
            }
        }

        MediaLogger.info(LOG_TAG, "destroy succeed");
        return 0;
    }

    @Override
    public void addStream(int a, int b, int c) {}

    /**
     * Returns 0 if a capture session was requested and not rejected within about 2 s, otherwise
     * -1. The rotation argument is unused here; setPreviewRotation sets it.
     */
    @Override
    public int startCapture(int width, int height, int fps, int rotation) {
        MediaLogger.info(LOG_TAG, "Enter startCapture " + width + "x" + height + " fps:" + fps);

        previewWidth = width;
        previewHeight = height;
        previewFps = fps;
        // Example: 1280x720 is 921600 pixels, over 307200, so true; 640x480 gives false.
        highResolution = (previewWidth * previewHeight > 640 * 480);

        // Cleared before posting so the wait below cannot return on an earlier start's signal.
        synchronized (startLock) {
            startDone = false;
        }
        // Waits up to 5 times 10 ms on the caller's thread for onOpened to set cameraDevice.
        int openWait = 0;
        while (openWait < 5 && cameraDevice == null) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                MediaLogger.error(LOG_TAG, "wait camera2 ready, but =" + e.getMessage());
            }
            ++openWait;
        }
        // All session setup runs on the camera handler thread, where the device and session
        // callbacks are also delivered.
        cameraHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    int maxWaitFristCnt = 5;
                    int waitCount = 0;
                    while (waitCount < maxWaitFristCnt && cameraDevice == null) {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            MediaLogger.error(LOG_TAG, "wait camera2 ready, but =" + e.getMessage());
                        }
                        ++waitCount;
                    }

                    // Returning here leaves startDone false, so the caller waits the full 2 s and
                    // then returns -1 since captureStarted is false.
                    if (cameraDevice == null) {
                        MediaLogger.error(LOG_TAG, "CameraDevice is null");
                        return;
                    }

                    boolean enableVo = ViERenderer.isEnablePreviewViaVo() && !voDisabled;
                    MediaLogger.info(LOG_TAG, "ViERenderer.isEnablePreviewViaVo: " + enableVo);
                    // The VO path needs both the device capability found in openCamera and the
                    // renderer's switch.
                    previewViaVo = enableVo ? previewViaVo : false;

                    // The texture path builds its SurfaceTexture here, before the request is made,
                    // so previewSurface exists when targets are added.
                    if (!previewViaVo) {
                        setupPreviewTexture();
                        builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                    } else {
                        // vendor-specific preview template used for VO output
                        builder = cameraDevice.createCaptureRequest(1073741825);
                    }

                    // Full auto mode with auto exposure, auto white balance and continuous video
                    // autofocus.
                    builder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
                    builder.set(CaptureRequest.CONTROL_AE_MODE,
                        CaptureRequest.CONTROL_AE_MODE_ON);
                    builder.set(CaptureRequest.CONTROL_AWB_MODE,
                        CaptureRequest.CONTROL_AWB_MODE_AUTO);
                    builder.set(CaptureRequest.CONTROL_AF_MODE,
                        CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);

                    // Runs after the defaults, so an override wins over them, but before the fps
                    // range, which is set last.
                    configureRequest(builder);

                    // Picks the range whose upper bound is closest at or above previewFps, and
                    // only within a gap under 30; ties go to the higher lower bound. Example with
                    // previewFps 25 and ranges [15,15], [7,30], [30,30]: [15,15] is skipped,
                    // [7,30] gives gap 5, and [30,30] ties at 5 with lower 30 > 7, so it wins. If
                    // no range qualifies, index 0 is used.
                    int fpsRangeMatch = 30;
                    int matchFpsRangeIndex = 0;
                    for (int i = 0; i < fpsRanges.length; i++) {
                        Range<Integer> range = fpsRanges[i];
                        if (previewFps <= range.getUpper()) {
                            int tempFpsRangeMatch = range.getUpper() - previewFps;
                            if (tempFpsRangeMatch < fpsRangeMatch) {
                                fpsRangeMatch = tempFpsRangeMatch;
                                matchFpsRangeIndex = i;
                            } else if (tempFpsRangeMatch == fpsRangeMatch) {
                                if (range.getLower()
                                    > fpsRanges[matchFpsRangeIndex].getLower()) {
                                    matchFpsRangeIndex = i;
                                }
                            }
                        }
                    }

                    // Kept in fpsRangeIndex; this method only uses the local index.
                    fpsRangeIndex = matchFpsRangeIndex;
                    builder.set(
                        CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE,
                        fpsRanges[matchFpsRangeIndex]
                    );

                    // The list is rebuilt under the instance monitor, which stopCapture and
                    // destroyCapture also hold when they clear it.
                    synchronized (Camera2VideoCaptureAndroid.this) {
                        outputSurfaces = new ArrayList<>();
                        addExtraSurfaces(outputSurfaces);

                        // Each surface is added to both the session outputs and the request
                        // targets; a surface present only in the outputs would not get frames.
                        if (!previewViaVo || voDisabled) {
                            if (deliverTexture) {
                                outputSurfaces.add(previewSurface);
                                builder.addTarget(previewSurface);
                            }
                            if (deliverYuv){
                                ImageReader imageReader = createImageReader(width, height);
                                if (imageReader != null){
                                    outputSurfaces.add(imageReader.getSurface());
                                    builder.addTarget(imageReader.getSurface());
                                }
                            }
                        } else {
                            // The VO path reuses the renderer's existing local view or creates
                            // one, and it adds no surfaces beyond those from addExtraSurfaces.
                            if (ViERenderer.getLocalPreviewSurfaceView() == null) {
                                MediaLogger.info(LOG_TAG, "create local Render.");
                                if (ViERenderer.getApplicationContext() != null) {
                                    localPreviewView = ViERenderer.createLocalRenderer(
                                        ViERenderer.getApplicationContext(),
                                        false
                                    );
                                } else {
                                    MediaLogger.info(LOG_TAG,
                                        "create local Render failed, no context"
                                    );
                                }
                            } else {
                                localPreviewView = ViERenderer.getLocalPreviewSurfaceView();
                            }
                            // The VO thread is created only once and reused by later starts until
                            // destroyCapture joins it.
                            prepareVoRender();
                            if (voThread == null) {
                                voThread = new HandlerThread("VOThread");
                                voThread.start();
                                MediaLogger.info(LOG_TAG, "run: VO Thread");
                                voHandler = new Handler(voThread.getLooper());
                            }
                        }
                    }

                    MediaLogger.info(LOG_TAG, "createCaptureSession before");

                    // Session creation completes asynchronously on cameraHandler; the callbacks
                    // below signal startLock.
                    cameraDevice.createCaptureSession(outputSurfaces,
                        new CameraCaptureSession.StateCallback() {
                            @Override
                            public void onConfigureFailed(CameraCaptureSession session) {
                                MediaLogger.error(LOG_TAG, "capture session onConfigureFailed");
                                // On failure the texture path is freed and captureStarted is
                                // reset, so startCapture returns -1 after the wait.
                                releasePreviewTexture();
                                captureStarted = false;
                                synchronized (startLock) {
                                    startDone = true;
                                    startLock.notifyAll();
                                }
                            }

                            @Override
                            public void onConfigured(CameraCaptureSession session) {
                                MediaLogger.info(LOG_TAG, "capture session onConfigured");

                                // Stored under sessionLock so stopCapture and enableBeauty see a
                                // consistent session.
                                synchronized (sessionLock) {
                                    captureSession = session;
                                }

                                // Tells the native side, identified by nativeCaptureHandle, that
                                // the session is configured; onOpened sends 1 for the device open.
                                JNIBridge.msgSendCamera2(
                                    2,
                                    nativeCaptureHandle
                                );

                                // A failed repeating request is only logged; captureStarted stays
                                // true, so startCapture still returns 0.
                                try {
                                    captureSession
                                        .setRepeatingRequest(builder.build(), captureCallback,
                                        cameraHandler);
                                } catch (CameraAccessException e) {
                                    MediaLogger.error(LOG_TAG, "setRepeatingRequest " +
                                        "CameraAccessException " + e.toString());
                                } catch (Exception e) {
                                    MediaLogger.error(LOG_TAG,
                                        "setRepeatingRequest exception " + e.toString());
                                } finally {
                                    // The finally block signals the waiting caller whether or not
                                    // the repeating request succeeded.
                                    synchronized (startLock) {
                                        startDone = true;
                                        startLock.notifyAll();
                                    }
                                }
                            }

                            @Override
                            public void onReady(CameraCaptureSession session) {
                                super.onReady(session);
                            }
                        }, cameraHandler
                    );

                    MediaLogger.info(LOG_TAG, "createCaptureSession after");

                    // Set once the session is requested, before onConfigured runs;
                    // onConfigureFailed can set it back to false.
                    captureStarted = true;

                    // Applies the beauty settings stored earlier; with captureStarted now true,
                    // they reach the YUV provider if deliverYuv is set.
                    if (beautyEnabled) {
                        enableBeauty(beautyEnabled, beautyParam1, beautyParam2, beautyContext);
                    }
                } catch (CameraAccessException e) {
                    // Only an access error frees the texture path here; other errors are just
                    // logged and startDone is not signalled.
                    MediaLogger.error(LOG_TAG, "Camera access exception " + e.toString());
                    releasePreviewTexture();
                } catch (Exception e) {
                    MediaLogger.error(LOG_TAG, "Camera exception " + e.toString());
                }
            }
        });

        // Waits once for up to 2000 ms; startDone is forced true after the wait, so the loop ends
        // after one signal or one timeout.
        try {
            synchronized (startLock) {
                while (!startDone) {
                    startLock.wait(2000);
                    startDone = true;
                }
            }
        } catch (InterruptedException e) {
            MediaLogger.error(LOG_TAG, "lock InterruptedException.");
        }

        // captureStarted decides the result: false after a missing device, a rejected session or
        // an early exception.
        if (!captureStarted) {
            MediaLogger.error(LOG_TAG, "startProjection timeout or failed");
            return -1;
        }

        MediaLogger.info(LOG_TAG, "startCapture succeed");
        return 0;
    }

    /**
     * Does no work and always returns 0; likewise openFlashLight, openAutoWhiteBalance and
     * resetCaptureFormat return 0 without acting.
     */
    @Override
    public int restartCapture() {
        return 0;
    }

    /**
     * Returns 0 once capture is stopped, or -1 if captureStarted is still true after the wait; it
     * needs cameraHandler, so it must come before destroyCapture nulls it.
     */
    @Override
    public int stopCapture() {
        MediaLogger.info(LOG_TAG, "Enter. stopcapture");
        synchronized (stopLock) {
            stopDone = false;
        }
        cameraHandler.post(new Runnable() {
            @Override
            public void run() {
                // When nothing is running, the task returns without signalling, so the caller
                // waits the full 1000 ms and then returns 0.
                if (!captureStarted) {
                    MediaLogger.info(LOG_TAG, "not need stopcapture,current is stoped");
                    return;
                }
                try {
                    // The repeating request is stopped before the session is closed, under
                    // sessionLock, so enableBeauty does not run against a closing session.
                    synchronized (sessionLock) {
                        if (captureSession != null) {
                            captureSession.stopRepeating();
                            captureSession.close();
                            captureSession = null;
                        }
                    }
                    // The texture path is freed only after the session stops using previewSurface.
                    releasePreviewTexture();
                    captureStarted = false;
                    synchronized (Camera2VideoCaptureAndroid.this) {
                        MediaLogger.info(LOG_TAG, "clear all surface");
                        if (outputSurfaces != null) {
                            outputSurfaces.clear();
                        }
                    }
                    releaseImageReader();
                } catch (CameraAccessException e) {
                    MediaLogger
                        .error(LOG_TAG, "stopCapture CameraAccessException " + e.toString());
                } catch (IllegalStateException e) {
                    MediaLogger.error(LOG_TAG, "stopCapture IllegalStateException " + e.toString());
                } finally {
                    synchronized (stopLock) {
                        stopDone = true;
                        stopLock.notifyAll();
                    }
                }
            }
        });

        // Waits once for up to 1000 ms; stopDone is forced true afterwards.
        try {
            synchronized (stopLock) {
                while (!stopDone) {
                    stopLock.wait(1000);
                    stopDone = true;
                }
            }
        } catch (InterruptedException e) {
            MediaLogger.error(LOG_TAG, "lock InterruptedException.");
        }

        // If the stop task threw before resetting captureStarted, or did not run in time, this
        // reports -1.
        if (captureStarted) {
            MediaLogger.error(LOG_TAG, "startProjection timeout or failed");
            return -1;
        }

        MediaLogger.info(LOG_TAG, "stopCapture succeed");
        return 0;
    }

    @Override
    public void setFrameRate(int a, int b, int c) {}

    @Override
    public void setEncodeType(int a, int b, int c) {}

    @Override
    public int openFlashLight(boolean enable) {
        return 0;
    }

    @Override
    public void removeStream(int a, int b) {}

    @Override
    public void setBitrate(int a, int b, int c) {}

    @Override
    public int openAutoWhiteBalance(boolean iswbmodeinscrutable) {
        return 0;
    }

    @Override
    public void setPreviewSurface(Object surface) {}

    @Override
    public void setResolution(int a, int b, int c, int d) {}

    @Override
    public void setEncodeParams(StreamResolution[] a, int b, int c, boolean d) {}

    /**
     * Read by the next startCapture; it does not change a running session.
     */
    @Override
    public void setDeliverFrameType(boolean yuv, boolean texture) {
        MediaLogger.info(LOG_TAG, "enter setDeliverFrameType YUV:" + yuv + " TEXTURE:" + texture);
        deliverYuv = yuv;
        deliverTexture = texture;
    }

    /**
     * Returns 0 when settings are accepted or support is cached as absent, and -1 the first time
     * support checking fails. The settings are stored even when not applied now.
     */
    @Override
    public int enableBeauty(boolean enable, float beauty, float brightness, Context context) {
        // A cached 0 returns at once without storing the settings.
        if (beautySupportState == 0) {
            MediaLogger.info(LOG_TAG, "System Not Support Beauty!");
            return 0;
        }

        // Stored before the support check, so startCapture can apply them again after the session
        // is created.
        beautyEnabled = enable;
        beautyParam1 = beauty;
        beautyParam2 = brightness;
        beautyContext = context;

        // beautySupportState is set to 0 before the check, so a failed check is cached and later
        // calls return 0 at once.
        if (beautySupportState == -1) {
            beautySupportState = 0;
            if (checkBeautySupport(context)) {
                beautySupportState = 1;
            } else {
                MediaLogger.info(LOG_TAG, "System Not Support Beauty!");
                return -1;
            }
        }

        // Settings are sent only to a running YUV provider; otherwise they wait for startCapture
        // to apply them.
        synchronized (sessionLock) {
            try {
                if (deliverYuv && captureStarted) {
                    MediaLogger.info(LOG_TAG, "enableBeauty:" + (enable ? 1 : 0));
                    imageReaderHolder.setBeautyEnabled(enable, beauty, brightness, context);
                }
            } catch (Exception e) {
                MediaLogger.error(LOG_TAG, "enableBeauty error: " + e.toString());
            }
        }
        return 0;
    }

    @Override
    public int resetCaptureFormat(int a, int b, int c) {
        return 0;
    }

    /**
     * Only stores the value; the texture frame callback reads it on the next frame.
     */
    @Override
    public int setPreviewRotation(int rotation) {
        MediaLogger.info(LOG_TAG, "Enter setPreviewRotation: " + rotation);
        previewRotation = rotation;
        return 0;
    }

    @Override
    public void requestIDR(int a, int b) {}

    /**
     * Delivered on cameraHandler for the repeating preview request; only failures and successes
     * touch errorCount.
     */
    public CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {

        @Override
        public void onCaptureBufferLost(CameraCaptureSession session, CaptureRequest request,
            Surface target, long frameNumber) {
            MediaLogger.info(LOG_TAG, "Enter onCaptureBufferLost");
        }

        @Override
        public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request,
            CaptureFailure result) {
            MediaLogger.info(LOG_TAG, "Enter onCaptureFailed: "+ result.getReason());
            // The native side is notified on the first failure of a run only. Three failures in a
            // row send one notice; a started or completed capture between them lets the next
            // failure notify again.
            ++errorCount;
            if (errorCount == 1) {
                JNIBridge.notifyCapFail(6,
                    nativeCaptureHandle);
            }
        }

        @Override
        public void onCaptureProgressed(CameraCaptureSession session,
            CaptureRequest request, CaptureResult partialResult) {
            MediaLogger.info(LOG_TAG, "Enter onCaptureProgressed");
        }

        @Override
        public void onCaptureSequenceAborted(CameraCaptureSession session, int sequenceId) {
            MediaLogger.info(LOG_TAG, "Enter onCaptureSequenceAborted");
        }

        @Override
        public void onCaptureSequenceCompleted(CameraCaptureSession session, int sequenceId,
            long frameNumber) {
            MediaLogger.info(LOG_TAG, "Enter onCaptureSequenceCompleted");
        }

        // Any completed or started capture ends a failure run.
        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request,
            TotalCaptureResult result) {
            errorCount = 0;
        }

        @Override
        public void onCaptureStarted(CameraCaptureSession session, CaptureRequest request,
            long timestamp, long frameNumber) {
            errorCount = 0;
        }
    };

    /**
     * Registered in allocateCamera and unregistered in destroyCapture; it only logs.
     */
    public final CameraManager.AvailabilityCallback availabilityCallback =
        new CameraManager.AvailabilityCallback() {
            @Override
            public void onCameraAvailable(String cameraId) {
                MediaLogger.info(LOG_TAG, "Enter onCameraAvailable " + cameraId);
            }

            @Override
            public void onCameraUnavailable(String cameraId) {
                MediaLogger.info(LOG_TAG, "Enter onCameraUnavailable " + cameraId);
            }
        };

    /**
     * Passed to openCamera and run on cameraHandler; it owns setting and clearing cameraDevice.
     */
    public CameraDevice.StateCallback deviceStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onDisconnected(CameraDevice camera) {
            MediaLogger.info(LOG_TAG, "Enter. StateCallback onDisconnected");
            // The native side is told the device was removed before the device is closed and
            // cameraDevice is cleared.
            Camera2DeviceInfo.notifyDeviceRemoved(camera.getId(), nativeCaptureHandle);
            camera.close();
            cameraDevice = null;
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            MediaLogger.info(LOG_TAG, "Enter. StateCallback  onError: " + error);
            camera.close();
            cameraDevice = null;

            // Only a device error on the VO path triggers reopenCamera, which does nothing unless
            // overridden.
            if (error == CameraDevice.StateCallback.ERROR_CAMERA_DEVICE && previewViaVo) {
                MediaLogger.info(LOG_TAG, "do reopenCamera");
                reopenCamera();
            }
        }

        @Override
        public void onOpened(CameraDevice camera) {
            MediaLogger.info(LOG_TAG, "Enter. StateCallback onOpened");
            // startCapture polls cameraDevice, so this assignment is what lets a pending start go
            // ahead.
            cameraDevice = camera;
            JNIBridge.msgSendCamera2(
                1,
                nativeCaptureHandle
            );
        }
    };

    /**
     * Opaque handle identifying the native capture object; passed back on every JNIBridge and
     * device-removal call.
     */
    public long nativeCaptureHandle;
    public YuvFrameProvider imageReaderHolder;
    /**
     * Built in startCapture and turned into the repeating request in onConfigured.
     */
    public CaptureRequest.Builder builder;
    /**
     * Rebuilt on each start and cleared on stop and destroy, always under the instance monitor.
     */
    public List<Surface> outputSurfaces;
    public CameraDevice cameraDevice;
    public int frameCount;
    /**
     * Filled in openCamera; startCapture indexes into it without a null check.
     */
    public Range<Integer>[] fpsRanges;
    public int fpsRangeIndex;
    public CameraTextureRenderer frameRenderer;

    /**
     * Only stores the native handle; initCapture must run before any capture call.
     */
    public Camera2VideoCaptureAndroid(long nativeCaptureHandle) {
        MediaLogger.info(LOG_TAG, "enter VideoCapture2Android!");
        this.nativeCaptureHandle = nativeCaptureHandle;
    }

}
