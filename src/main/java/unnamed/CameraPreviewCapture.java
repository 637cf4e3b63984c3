/*
 * Drives an android.hardware.Camera preview and forwards each preview frame to native code through
 * JNIBridge, optionally passing it through a BeautyProcess first. startCapture writes preview
 * size, format, fps and focus into the camera parameters and records the expected frame size, but
 * it does not start the preview. Preview starts once the local renderer's surface reports back:
 * surfaceCreated queues three reusable callback buffers and attaches the display, then
 * surfaceChanged calls startPreview and sets running. onPreviewFrame delivers only frames of
 * exactly the expected size and hands each delivered buffer back to the camera for reuse. Shared
 * state such as running, camera and the beauty engine is read and written under cameraLock,
 * inherited from CameraController; stopCapture stops the preview and destroyCapture releases the
 * camera and clears the capture fields.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceHolder;

import com.huawei.media.video.CaptureCapabilityAndroid;
import com.huawei.media.oldvideo.JNIBridge;
import com.huawei.media.video.ViERenderer;
import com.huawei.media.video.VideoCapture;
import com.huawei.media.oldvideo.VideoCaptureDeviceInfo;
import com.huawei.media.oldvideo.gpu.BeautyProcess;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantLock;

public class CameraPreviewCapture extends CameraController implements VideoCapture,
        Camera.PreviewCallback, SurfaceHolder.Callback, BeautyProcess.OutputListener {

    public static String TAG = "hme_engine_java[CamP]";

    // -1: not checked yet, 0: not supported, 1: supported
    public static int beautySupportState = -1;

    public VideoCaptureDeviceInfo.CaptureDeviceInfo deviceInfo = null;
    public CaptureCapabilityAndroid currentCapability = null;
    public PixelFormat pixelFormat = null;

    /**
     * Default preview format, used for the bit-depth lookup in the constructor and as the first
     * fallback in selectSupportedFormat.
     */
    public int pixelFormatType = ImageFormat.NV21;

    /**
     * True from construction until destroyCapture; while false, surfaceCreated and surfaceChanged
     * only log and do not touch the camera.
     */
    public boolean captureSystemRunFlag = false;

    /**
     * Set by startCapture to width*height*bitsPerPixel/8; onPreviewFrame drops any frame whose
     * length differs from it.
     */
    public int expectedFrameSize = 0;

    /**
     * Passed unchanged to JNIBridge.provideCameraFrame with every frame that bypasses the beauty
     * engine.
     */
    public int frameType = 12;

    /**
     * Static counter shared by all instances; it is reset at each multiple of 1800 and only
     * throttles the periodic frame-length log.
     */
    public static int previewFrameCount;
    public static boolean debugLogging;

    /**
     * Set by surfaceCreated once it begins installing buffers and the display, and cleared by
     * startCapture and by surfaceChanged after startPreview; while it is true, a repeated
     * surfaceCreated does nothing.
     */
    public boolean isStartPreviewFlag = false;

    public SurfaceHolder localPreviewHolder = null;

    /**
     * Becomes true in configurePreviewCallback; frames are handed back through addCallbackBuffer
     * only when it is set.
     */
    public boolean previewCallbackSet = false;
    /**
     * Size of the three buffers last queued; allocateBuffers reuses the existing arrays while the
     * requested size equals this value.
     */
    public int bufferSize = 0;
    public byte[] previewBuffer0;
    public byte[] previewBuffer1;
    public byte[] previewBuffer2;

    /**
     * When true and beautyEngine is non-null, frames go to the engine and reach native later
     * through onOutputBeautifiedFrame.
     */
    public boolean beautyEnabled = false;
    public BeautyProcess beautyEngine = null;

    /**
     * Receives processed frames from the beauty engine and forwards them to native under the lock.
     * A frame is dropped if beauty was disabled or capture stopped while it was being processed.
     * lastFrameTime carries the native context given to the constructor.
     */
    @Override
    public void onOutputBeautifiedFrame(byte[] frame, int width, int height) {
        cameraLock.lock();
        try {
            if (beautyEnabled && running) {
                JNIBridge.provideCameraFrame(frame, width, height, lastFrameTime);
            }
        } finally {
            cameraLock.unlock();
        }
    }

    /**
     * Holds a target in getSupportedPreviewFpsRange units (fps times 1000) and the candidate
     * ranges. selectClosestRange fills lowerBound and upperBound in place and returns this, so
     * construction and selection can be chained.
     */
    public static class FpsRange {
        public int lowerBound;
        public int upperBound;
        public int targetFps;
        public List<int[]> fpsRanges;

        public FpsRange(int targetFps, List<int[]> fpsRanges) {
            this.targetFps = targetFps;
            this.fpsRanges = fpsRanges;
        }

        // Picks the range containing the target whose lower bound is closest to it.
        public FpsRange selectClosestRange() {
            // Both bounds reset to 0 so that an upperBound of 0 tells the caller that no range
            // contains the target. Because minDiff starts at 30000, a containing range whose lower
            // bound sits 30000 or more below the target is never chosen.
            lowerBound = 0;
            upperBound = 0;
            int minDiff = 1000 * 30;

            for (int i = 0; i < fpsRanges.size(); ++i) {
                int[] range = fpsRanges.get(i);

                if (targetFps >= range[0] && targetFps <= range[1]) {
                    // Example: target 15000 with ranges [7000,30000] and [15000,15000] gives diffs
                    // 8000 and 0, so [15000,15000] wins; on a tie the strict < keeps the range
                    // found first.
                    int diff = targetFps - range[0];

                    if (diff < minDiff) {
                        lowerBound = range[0];
                        upperBound = range[1];
                        minDiff = diff;
                    }
                }
            }

            return this;
        }

        public int getUpperBound() {
            return upperBound;
        }

        public int getLowerBound() {
            return lowerBound;
        }
    }

    /**
     * Keeps the camera opened by the caller and stores the native context in lastFrameTime. It
     * then looks up the bit depth of the default NV21 format; an unsupported format is only
     * logged, and captureSystemRunFlag is set either way.
     */
    public CameraPreviewCapture(int captureId, long context, Camera camera,
                                VideoCaptureDeviceInfo.CaptureDeviceInfo deviceInfo) {
        VideoEngineLogger.info(TAG, "enter VideoCapturePreviewCallbackImpl! java version:LOG-iMedia Video BUSINESS 1.2.3.B010");

        cameraLock.lock();
        try {
            currentCapability = new CaptureCapabilityAndroid();

            pixelFormat = new PixelFormat();
            this.captureId = captureId;
            this.lastFrameTime = context;

            this.camera = camera;
            this.deviceInfo = deviceInfo;
            // Fills pixelFormat.bitsPerPixel, which later sizes expectedFrameSize and the callback
            // buffers.
            PixelFormat.getPixelFormatInfo(pixelFormatType, pixelFormat);

            captureSystemRunFlag = true;
            if (pixelFormat.bitsPerPixel == -1) {
                VideoEngineLogger.error(TAG, "VideoCapturePreviewCallbackImpl fail! not support format:"
                        + pixelFormatType);
            }

        } finally {
            cameraLock.unlock();
        }

        VideoEngineLogger.info(TAG, "VideoCapturePreviewCallbackImpl.java! leave VideoCapturePreviewCallbackImpl!");
    }

    /**
     * Delivers one preview frame under the lock. While the preview surface is invalid the frame is
     * discarded, but its buffer is still queued again so the camera keeps buffers to fill.
     */
    @Override
    public void onPreviewFrame(byte[] originalFrame, Camera mCamera) {
        cameraLock.lock();

        try {
            if (localPreviewHolder != null && !localPreviewHolder.getSurface().isValid()) {
                VideoEngineLogger.debug(TAG, "Invalid preview surface!");
                if (previewCallbackSet && null != originalFrame && null != mCamera) {
                    mCamera.addCallbackBuffer(originalFrame);
                }
                return;
            }

            // Logs the frame length on frames 1, 1801, 3601 and so on; resetting the counter at
            // each multiple keeps it small.
            if (previewFrameCount % 1800 == 0) {
                previewFrameCount = 0;
                VideoEngineLogger.info(TAG, "preview frame length" + (null == originalFrame ? 0 : originalFrame.length));
            }
            previewFrameCount++;

            if (debugLogging) {
                VideoEngineLogger.debug(TAG, "preview frame length " + (null == originalFrame ? 0 : originalFrame.length)
                        + " nativeContext=" + lastFrameTime);
            }

            if (running && null != originalFrame && null != mCamera) {
                try {
                    // A frame of any other length is only logged and is not queued back as a
                    // callback buffer.
                    if (originalFrame.length == expectedFrameSize) {
                        // With beauty on, the frame goes to the engine and reaches native later
                        // through onOutputBeautifiedFrame; otherwise it goes straight to native
                        // together with frameType.
                        if (beautyEnabled && beautyEngine != null) {
                            beautyEngine.processFrame(originalFrame, originalFrame.length);
                        } else {
                            JNIBridge.provideCameraFrame(originalFrame, expectedFrameSize,
                                    frameType, lastFrameTime);
                        }

                        if (debugLogging) {
                            VideoEngineLogger.debug(TAG, "frame delivered");
                        }

                        // The buffer is handed back only after the frame has been passed on,
                        // because the camera writes later frames into any queued buffer.
                        if (previewCallbackSet) {
                            mCamera.addCallbackBuffer(originalFrame);
                        }
                    } else {
                        VideoEngineLogger.debug(TAG, "err! frame delivered  length "
                                + originalFrame.length + " expectedFrameSize=" + expectedFrameSize);
                    }
                } catch (RuntimeException var) {
                    throw var;
                } catch (Exception var) {
                    VideoEngineLogger.error(TAG, "Failed in onPreviewFrame!");
                }
            }
        } finally {
            cameraLock.unlock();
        }
    }

    /**
     * Does nothing and returns 0; setup happens in the constructor and in startCapture.
     */
    @Override
    public int initCapture(int captureId, Context context) {
        return 0;
    }

    @Override
    public int openFlashLight(boolean isFlashLightOn) {
        return setFlashLight(isFlashLightOn);
    }

    /**
     * Turning auto white balance on means releasing the white-balance lock, which is why the flag
     * is inverted. Returns -1 when there is no camera or when getting or setting the parameters
     * throws.
     */
    @Override
    public int openAutoWhiteBalance(boolean isOpen) {
        cameraLock.lock();
        try {
            if (camera == null) {
                return -1;
            }
            Camera.Parameters parameters = camera.getParameters();
            parameters.setAutoWhiteBalanceLock(!isOpen);
            camera.setParameters(parameters);
            return 0;
        } catch (RuntimeException e) {
            VideoEngineLogger.error(TAG, "openAutoWhiteBalance failed: " + e.getMessage());
            return -1;
        } finally {
            cameraLock.unlock();
        }
    }

    @Override
    public void setDeliverFrameType(boolean deliverBuffer, boolean deliverTexture) {
        // Frames always reach native as buffers from the preview callback; there is no texture path.
        VideoEngineLogger.info(TAG, "setDeliverFrameType buffer:" + deliverBuffer + " texture:" + deliverTexture);
    }

    /**
     * Turns a rotation in degrees into the camera display orientation. Front cameras of the
     * Android23 type mirror the angle as (360 - rotation) % 360, so 90 gives 270. Two specific
     * device models add another 180, so 90 gives (360-90+180)%360 = 90. Other cameras use the
     * rotation unchanged.
     */
    @Override
    public int setPreviewRotation(int rotation) {
        VideoEngineLogger.info(TAG, "SetPreviewRotation start, rotation=" + rotation);

        cameraLock.lock();

        try {
            if (null == camera) {
                VideoEngineLogger.error(TAG, "Camera not initialized in SetPreviewRotation!");
                return -1;
            } else {
                int compensation = 0;
                if (deviceInfo.frontFacingCameraType == VideoCaptureDeviceInfo.FrontFacingCameraType.Android23) {
                    if (deviceModel.equals("GT-I9001") || deviceModel.equals("LG-E730")) {
                        compensation = (360 - rotation + 180) % 360;
                    } else {
                        compensation = (360 - rotation) % 360;
                    }
                } else {
                    compensation = rotation;
                }

                if (ConstantValue.isGscTag()) {
                    Log.i(TAG, "SetPreviewRotation 3");
                }

                camera.setDisplayOrientation(compensation);
            }
        } catch (Exception var) {
            if (ConstantValue.isGscTag()) {
                Log.e(TAG, "Failed in setPreviewCallback!");
            }

            if (ConstantValue.isGscTag()) {
                Log.e(TAG, "Message" + var.getMessage());
            }

            return -1;
        } finally {
            cameraLock.unlock();
        }

        VideoEngineLogger.info(TAG, "SetPreviewRotation end, rotation=" + rotation);
        return 0;
    }

    /**
     * Returns expectedFps if the camera lists it exactly, otherwise the listed rate nearest to it,
     * or -1 when the camera lists no rates. An empty list returns expectedFps. A diff of 0 means
     * nothing has been chosen yet. Example: expected 25 with rates 15, 24 and 30 picks 15 (diff
     * 10), switches to 24 (diff 1), and keeps 24 against 30 (diff 5).
     */
    private Integer chooseFrameRate(int expectedFps, Camera.Parameters parameters) {
        Integer rate = 0;
        List<Integer> rates = parameters.getSupportedPreviewFrameRates();

        if (rates == null) {
            return -1;
        }

        rate = expectedFps;
        Integer diff = 0;

        for (Integer current : rates) {
            if (expectedFps == current) {
                rate = expectedFps;
                break;
            }

            Integer newDiff = Math.abs(expectedFps - current);
            if (diff == 0) {
                rate = current;
                diff = newDiff;
            }

            if (diff > newDiff) {
                rate = current;
                diff = newDiff;
            }
        }

        return rate;
    }

    /**
     * Switches focus to continuous-picture when the camera supports it, except on one device model
     * that is excluded. It only edits parameters; startCapture applies them.
     */
    private void enableContinuousFocus(Camera.Parameters parameters) {
        if (!deviceModel.equals("Full Android on exynos4412")) {
            String curcusMode = parameters.getFocusMode();

            if (curcusMode.equalsIgnoreCase("continuous-picture")) {
                VideoEngineLogger.debug(TAG, "Default mode is continuous-picture!");
            } else {
                for (String focesMode : parameters.getSupportedFocusModes()) {
                    VideoEngineLogger.error(TAG, "focesMode:" + focesMode);
                    if (focesMode.equals("continuous-picture")) {
                        VideoEngineLogger.info(TAG, "Support continuous-picture mode!");
                        parameters.setFocusMode("continuous-picture");
                        break;
                    }
                }
            }
        }
    }

    /**
     * Configures the camera without starting preview. It prepares the beauty engine, picks a
     * supported preview format and frame rate, and applies size, format, fps and focus in a single
     * setParameters call. It then registers for the local renderer's surface callbacks and records
     * expectedFrameSize. Returns 0 on success, -1 when the camera, the capability or a usable
     * format is missing, and -2 on a checked exception; RuntimeExceptions propagate.
     */
    @Override
    public int startCapture(int width, int height, int maxFPS,
                            int previewImageType) {
        VideoEngineLogger.info(TAG, "StartCapture " + width + "x" + height + "@" + maxFPS + " previewImageType:"
                + previewImageType);

        cameraLock.lock();

        try {
            // The beauty engine is created and sized before the camera check, so this happens even
            // when the call returns -1; processing starts only if beauty is already enabled.
            if (beautyEngine == null) {
                beautyEngine = new BeautyProcess();
            }
            beautyEngine.setOutputListener(this);
            beautyEngine.configureOutput(width, height);
            if (beautyEnabled) {
                beautyEngine.setPaused(true);
                beautyEngine.startProcessing();
            }

            if (null == camera) {
                VideoEngineLogger.error(TAG, "Camera not initialized camera" + captureId);
                int ret = -1;
                return ret;
            }

            if (null == currentCapability) {
                VideoEngineLogger.error(TAG, "null == currentCapability in StartCapture!");
                return -1;
            }

            currentCapability.width = width;
            currentCapability.height = height;
            currentCapability.maxFPS = maxFPS;

            Camera.Parameters parameters = camera.getParameters();
            List<Integer> sf = parameters.getSupportedPreviewFormats();

            int sfCnt = sf.size();
            if (sfCnt <= 0) {
                VideoEngineLogger.error(TAG, "StartCapture: suport format num: "
                        + sfCnt + "is invalid");

                return -1;
            }

            // Falls back from the requested format to NV21 and then to the last format the camera
            // lists. resolveFormat then confirms that PixelFormat knows its bit depth; a result of
            // 0 means no usable format.
            int currentFormat = selectSupportedFormat(previewImageType, sf);
            VideoEngineLogger.info(TAG, "StartCapture: current format:" + currentFormat);
            int checkedFormat = resolveFormat(currentFormat);
            if (checkedFormat == 0) {
                return -1;
            }

            Camera.Parameters pa = camera.getParameters();
            if (null == pa) {
                VideoEngineLogger.error(TAG, "start capture! null == parameters!");
                int ret = -1;
                return ret;
            }

            pa.setPreviewSize(currentCapability.width, currentCapability.height);
            pa.setPreviewFormat(checkedFormat);

            Integer fps = chooseFrameRate(maxFPS, pa);
            List<int[]> range = pa.getSupportedPreviewFpsRange();
            // Fps ranges are in fps times 1000, so a maxFPS of 30 becomes 30000.
            int frameFps = (maxFPS * 1000);
            // Fps ranges take priority. The single frame rate is used only when no reported range
            // contains the target.
            FpsRange fpsRange = range != null ? new FpsRange(frameFps, range).selectClosestRange() : null;
            // An upperBound of 0 means selectClosestRange found no range that contains the target.
            if (fpsRange != null && fpsRange.getUpperBound() > 0) {
                pa.setPreviewFpsRange(fpsRange.getLowerBound(), fpsRange.getUpperBound());
            } else if (fps > 0) {
                VideoEngineLogger.info(TAG, "configFps:" + fps + ", InputFrameFps:" + frameFps);
                pa.setPreviewFrameRate(fps);
            } else {
                VideoEngineLogger.info(TAG, "configFps <= 0");
            }

            enableContinuousFocus(pa);

            VideoEngineLogger.info(TAG, "StartCapture! PIXEL_FORMAT:" + pixelFormatType
                    + " Config PicFormat: " + previewImageType + "current PicFormat:"
                    + checkedFormat + " pixelFormat.bitsPerPixel:" + pixelFormat.bitsPerPixel);

            camera.setParameters(pa);

            // Preview is started from this holder's surface callbacks; when there is no local
            // renderer, no callback is registered here.
            localPreviewHolder = ViERenderer.getLocalRenderer();
            if (null != localPreviewHolder) {
                localPreviewHolder.addCallback(this);
            } else {
                VideoEngineLogger.error(TAG, "localPreview null!!");
            }

            // Example: 640x480 in NV21 at 12 bits per pixel gives 640*480*12/8 = 460800 bytes. The
            // pixelFormat used here is the one resolveFormat filled in for the chosen format.
            int bufSize = width * height * pixelFormat.bitsPerPixel / 8;

            // Cleared so that the next surfaceCreated installs the buffers and the display again
            // for the new settings.
            isStartPreviewFlag = false;
            expectedFrameSize = bufSize;

            VideoEngineLogger.info(TAG, "StartCapture success!");
        } catch (RuntimeException var) {
            throw var;
        } catch (Exception var) {
            VideoEngineLogger.error(TAG, "Failed to start camera");
            return -2;
        } finally {
            cameraLock.unlock();
        }

        return 0;
    }

    /**
     * Does nothing and returns 0.
     */
    @Override
    public int restartCapture() {
        return 0;
    }

    /**
     * Ignores its arguments and returns 0 without changing the camera format.
     */
    @Override
    public int resetCaptureFormat(int width, int height, int frameRate) {
        return 0;
    }

    /**
     * Checks device support once through the static beautySupportState. The first failed check
     * returns -1, and every later call returns 0 without checking again. Disabling stops and drops
     * the engine. Enabling creates a missing engine at the current capture size and starts
     * processing in paused mode.
     */
    @Override
    public int enableBeauty(boolean isEnable, float smoothLevel, float ruddyLevel, Context context) {
        VideoEngineLogger.info(TAG, "enable beauty: " + isEnable);

        if (beautySupportState == 0) {
            VideoEngineLogger.info(TAG, "System Not Support Beauty!");
            return 0;
        }

        if (beautySupportState == -1) {
            beautySupportState = 0;
            if (!supportsBeauty(context)) {
                VideoEngineLogger.info(TAG, "System Not Support Beauty!");
                return -1;
            }
            beautySupportState = 1;
        }

        cameraLock.lock();
        try {
            beautyEnabled = isEnable;
            if (beautyEngine != null && !isEnable) {
                beautyEngine.stopProcessing();
                beautyEngine = null;
            }

            if (isEnable) {
                if (beautyEngine == null) {
                    beautyEngine = new BeautyProcess();

                    beautyEngine.setOutputListener(this);
                    beautyEngine.configureOutput(currentCapability.width, currentCapability.height);
                }
                beautyEngine.setPaused(true);
                beautyEngine.startProcessing();
            }
        } finally {
            cameraLock.unlock();
        }

        return 0;
    }

    /**
     * Always stops and drops the beauty engine first, then returns -1 if there is no camera. If
     * preview never started, only the surface callback is removed. Otherwise it turns the flash
     * off, stops preview, clears running and unsets the frame callback before removing the surface
     * callback. The camera stays open for destroyCapture.
     */
    @Override
    public int stopCapture() {
        VideoEngineLogger.info(TAG, "Enter java StopCapture! isRunning:" + running);

        cameraLock.lock();
        try {
            if (beautyEngine != null) {
                beautyEngine.stopProcessing();
                beautyEngine = null;
            }

            if (camera == null) {
                VideoEngineLogger.error(TAG, "camera==null or camera flag not true in StopCapture! flag: "
                        + running);
                return -1;
            } else if (running != true) {
                try {
                    if (localPreviewHolder != null) {
                        localPreviewHolder.removeCallback(this);
                    }
                } catch (Exception ex) {
                    VideoEngineLogger.error(TAG, "Failed to removeCallback!");
                    return -1;
                }
            } else {
                try {
                    openFlashLight(false);
                    camera.stopPreview();
                    running = false;

                    // Unsetting the buffered callback stops further onPreviewFrame calls from this
                    // camera.
                    camera.setPreviewCallbackWithBuffer(null);
                    if (localPreviewHolder != null) {
                        localPreviewHolder.removeCallback(this);
                    }
                } catch (RuntimeException ex) {
                    throw ex;
                } catch (Exception ex) {
                    VideoEngineLogger.error(TAG, "Failed to stop camera");
                    return -1;
                }
            }
        } catch (RuntimeException var) {
            VideoEngineLogger.error(TAG, "stop camera RuntimeException");
            throw var;
        } catch (Exception var) {
            VideoEngineLogger.error(TAG, "Failed to stop camera");
            Log.e(TAG, "Message" + var.getMessage());
        } finally {
            cameraLock.unlock();
        }

        VideoEngineLogger.info(TAG, "leave java StopCapture! isRunning:" + running);
        return 0;
    }

    /**
     * Stops capture if it is running, releases the camera, and clears state with resetState. If
     * captureSystemRunFlag is already false, only resetState runs. If release throws, the flag is
     * cleared and -1 is returned without calling resetState.
     */
    @Override
    public int destroyCapture() {
        VideoEngineLogger.info(TAG, "enter destroyCapture!");
        cameraLock.lock();

        try {
            VideoEngineLogger.info(TAG, "CaptureSystemRunFlag:" + captureSystemRunFlag
                    + " isRunningFlag:" + running);

            if (captureSystemRunFlag) {
                if (running) {
                    stopCapture();
                }

                try {
                    VideoEngineLogger.debug(TAG, "before camera.release");
                    if (null != camera) {
                        camera.release();
                        camera = null;
                        lastFrameTime = 0;
                    } else {
                        VideoEngineLogger.debug(TAG, "camera already free!");
                    }

                    VideoEngineLogger.debug(TAG, "after camera.release");
                } catch (Exception ex) {
                    VideoEngineLogger.error(TAG, "Failed to delete camera android! Msg: " + ex.getMessage());
                    captureSystemRunFlag = false;
                    return -1;
                }

                captureSystemRunFlag = false;
            }

            resetState();
            VideoEngineLogger.info(TAG, "leave destroyCapture!");
        } finally {
            cameraLock.unlock();
        }

        return 0;
    }

    /**
     * Drops the references held for a capture session. Because bufferSize becomes 0, the next
     * allocateBuffers with a non-zero size allocates fresh arrays.
     */
    private void resetState() {
        currentCapability = null;
        localPreviewHolder = null;
        captureId = 0;
        lastFrameTime = 0;
        deviceInfo = null;
        pixelFormat = null;

        camera = null;
        previewBuffer0 = null;
        previewBuffer1 = null;
        previewBuffer2 = null;
        bufferSize = 0;
    }

    /**
     * Starts the preview once the surface is ready, provided capture has not been destroyed and
     * preview is not already running. Setting running lets onPreviewFrame begin delivering, and
     * clearing isStartPreviewFlag lets a later surfaceCreated reconfigure. If startPreview fails,
     * it is logged and running stays false.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        cameraLock.lock();
        try {
            VideoEngineLogger.info(TAG, "enter surfaceChanged, format=" + format + ", widht="
                    + width + ", height=" + height);

            VideoEngineLogger.info(TAG, "isStartPreviewFlag:" + isStartPreviewFlag + " CaptureSystemRunFlag:"
                    + captureSystemRunFlag);

            if (captureSystemRunFlag) {
                try {
                    if (null != camera) {
                        if (!running) {
                            VideoEngineLogger.info(TAG, "before start preview in surfaceChanged!");
                            camera.startPreview();
                            VideoEngineLogger.info(TAG, "after  start preview in surfaceChanged!");

                            running = true;
                            isStartPreviewFlag = false;
                        }
                    } else {
                        VideoEngineLogger.info(TAG, "capture has destory in surfaceChanged!");
                    }
                } catch (Exception var) {
                    VideoEngineLogger.error(TAG, "startPreview Failed in surfaceChanged!");
                    if (ConstantValue.isGscTag()) {
                        Log.e(TAG, "Message" + var.getMessage());
                    }

                    return;
                }
            } else {
                VideoEngineLogger.info(TAG, "capture system had destroy in surfaceChanged!");
            }

            VideoEngineLogger.info(TAG, "leave surfaceChanged");
        } finally {
            cameraLock.unlock();
        }

    }

    /**
     * Prepares preview for a new surface: it stops a running preview, queues the callback buffers
     * and attaches the display. isStartPreviewFlag is set before this work, so a repeat call
     * before surfaceChanged is ignored. Any Throwable is logged and swallowed.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        cameraLock.lock();
        try {
            VideoEngineLogger.info(TAG, "enter surfaceCreated! isRunning:" + running
                    + " isStartPreviewFlag:" + isStartPreviewFlag + " holder:" + holder);

            if (captureSystemRunFlag && !isStartPreviewFlag) {
                if (null != camera) {
                    if (running) {
                        camera.stopPreview();
                        running = false;
                        VideoEngineLogger.info(TAG, "stop preview!");
                    }

                    isStartPreviewFlag = true;

                    // Buffers and the callback are installed before the display is attached; their
                    // size comes from the currentCapability and pixelFormat set by startCapture.
                    configurePreviewCallback();

                    camera.setPreviewDisplay(holder);
                    VideoEngineLogger.info(TAG, "setPreviewDisplay ok!");
                }
            } else {
                if (isStartPreviewFlag == true) {
                    VideoEngineLogger.info(TAG, "now is starting preview, can't repeat start preview!");
                } else {
                    VideoEngineLogger.error(TAG, "camera has destroyed in surfaceCreated");
                }
            }
        } catch (Throwable var) {
            VideoEngineLogger.error(TAG, "Exception in surfaceCreated()");
            return;
        } finally {
            cameraLock.unlock();
        }

        // The 20 ms pause comes after the lock is released, so it does not block other camera
        // calls.
        try {
            Thread.sleep(20L);
        } catch (InterruptedException var) {
            // ignored
        }

        VideoEngineLogger.info(TAG, "leave surfaceCreated! ");
    }

    /**
     * Only logs; preview is stopped by stopCapture, not here.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        VideoEngineLogger.info(TAG, "surfaceDestroyed! "
                + "surface:" + this + " holder:" + holder);
    }

    /**
     * Queues three callback buffers with the camera. The arrays are reallocated only when bufSize
     * differs from bufferSize; otherwise the previous arrays are queued again.
     * configurePreviewCallback updates bufferSize only after this returns, so the comparison sees
     * the previous size. A null buffer, for example after resetState with a bufSize of 0, is
     * skipped.
     */
    private void allocateBuffers(int bufSize) {
        for (int i = 0; i < 3; i++) {
            byte[] buffer;
            if (i == 0) {
                if (bufferSize != bufSize) {
                    previewBuffer0 = new byte[bufSize];
                }
                buffer = previewBuffer0;
            } else if (i == 1) {
                if (bufferSize != bufSize) {
                    previewBuffer1 = new byte[bufSize];
                }
                buffer = previewBuffer1;
            } else {
                if (bufferSize != bufSize) {
                    previewBuffer2 = new byte[bufSize];
                }
                buffer = previewBuffer2;
            }

            if (null == buffer) {
                VideoEngineLogger.error(TAG, "null == buffer in local setPreviewCallback!");
                continue;
            }

            VideoEngineLogger.debug(TAG, "start malloc buf! bufSize: " + bufSize + " i: " + i);
            camera.addCallbackBuffer(buffer);
        }
    }

    /**
     * Returns the given format if PixelFormat reports a bit depth for it, otherwise NV21 if that
     * works, otherwise 0. As a side effect it overwrites pixelFormat, which later sizes the frames
     * and buffers.
     */
    private int resolveFormat(int configuredFormat) {
        int checkedFormat = configuredFormat;
        PixelFormat.getPixelFormatInfo(checkedFormat, pixelFormat);
        if (pixelFormat.bitsPerPixel == -1) {
            VideoEngineLogger.info(TAG, "start capture! not support format:" + checkedFormat);
            checkedFormat = ImageFormat.NV21;

            PixelFormat.getPixelFormatInfo(checkedFormat, pixelFormat);
            if (pixelFormat.bitsPerPixel == -1) {
                VideoEngineLogger.error(TAG, "start capture! not support format:NV21");
                return 0;
            }
        }
        return checkedFormat;
    }

    /**
     * Keeps configuredFormat if the camera lists it; otherwise it tries pixelFormatType. If that
     * is missing too, it returns the last listed format: a list [A, B] that holds neither gives B.
     */
    private int selectSupportedFormat(int configuredFormat, List<Integer> sf) {
        int resultFormat = configuredFormat;

        VideoEngineLogger.debug(TAG, "checkLocalSupportedFormat: support format num:" + sf.size());
        boolean supportFlag = false;
        for (Integer i : sf) {
            VideoEngineLogger.debug(TAG, "checkLocalSupportedFormat: suport format:" + i);
            // The Integer is unboxed for == against an int, so this compares values, not
            // references.
            if (i == configuredFormat) {
                supportFlag = true;
            }
        }

        if (!supportFlag) {
            VideoEngineLogger.error(TAG, "checkLocalSupportedFormat: not support config format: "
                    + configuredFormat);
            resultFormat = pixelFormatType;
            int lastFormat = resultFormat;
            for (Integer i : sf) {
                VideoEngineLogger.debug(TAG, "checkLocalSupportedFormat: suport format:" + i);
                if (i == resultFormat) {
                    supportFlag = true;
                }

                lastFormat = i;
            }

            if (!supportFlag) {
                VideoEngineLogger.error(TAG, "checkLocalSupportedFormat: not support default format: "
                        + resultFormat);
                // fall back to the last format reported by the camera
                resultFormat = lastFormat;
            }
        }

        return resultFormat;
    }

    /**
     * Sizes the buffers from the capability set in startCapture and queues them, then registers
     * this object as the buffered preview callback; the buffered callback only fills frames into
     * queued buffers. Exceptions are logged and swallowed.
     */
    private void configurePreviewCallback() {
        VideoEngineLogger.info(TAG, "setPreviewCallback, sdk version:" + Build.VERSION.SDK_INT);

        try {
            if (null == camera) {
                VideoEngineLogger.error(TAG, String.format(Locale.US,
                        "Camera not initialized in setPreviewCallback!"));
            } else {
                int bufSize = currentCapability.width * currentCapability.height
                        * pixelFormat.bitsPerPixel / 8;

                allocateBuffers(bufSize);
                bufferSize = bufSize;

                previewCallbackSet = true;
                camera.setPreviewCallbackWithBuffer(this);
            }
        } catch (Exception var) {
            VideoEngineLogger.error(TAG, "Failed in setPreviewCallback!");
            if (ConstantValue.isGscTag()) {
                Log.e(TAG, "Message" + var.getMessage());
            }
        }
    }

    /**
     * Reads the SDK level from Build.VERSION.SDK. Above 23 it reports support; at exactly 23,
     * support needs a required GLES version of at least 3.0 (0x30000, major version in the upper
     * 16 bits). Below 23, on a parse failure, or when the activity service or configuration info
     * is missing, it returns false.
     */
    private boolean supportsBeauty(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        if (activityManager == null) {
            VideoEngineLogger.error(TAG, "[Err] Get ACManager failed");
            return false;
        }

        ConfigurationInfo ci = activityManager.getDeviceConfigurationInfo();
        if (ci == null) {
            VideoEngineLogger.error(TAG, "[Err] Get Info failed!");
            return false;
        }

        final int FLAG_GLES_3 = 0x30000;
        int version = 0;

        final String versionString = Build.VERSION.SDK;
        try {
            version = Integer.parseInt(versionString);
        } catch (Exception ex) {
            VideoEngineLogger.error(TAG, ex + "");
        }

        if (version > 23) {
            return true;
        }

        if (version == 23) {
            if (ci.reqGlEsVersion >= FLAG_GLES_3) {
                return true;
            } else {
                return false;
            }
        }

        return false;
    }
}
