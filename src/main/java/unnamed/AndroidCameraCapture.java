/*
 * Captures camera preview frames with the legacy android.hardware.Camera API and hands them to a
 * native video engine through JNIBridge, either directly or after a BeautyEngine pass.
 * startCapture configures preview size, format, frame rate and focus, then registers on the local
 * renderer's SurfaceHolder. surfaceCreated then queues three callback buffers and attaches the
 * display, and surfaceChanged starts the preview and sets running. onPreviewFrame checks each
 * frame's length and forwards it, then returns the buffer to the camera. All of these, and
 * destroyCapture, which stops and releases the camera and clears state, share the inherited
 * cameraLock and the flags captureRunFlag, startPreviewFlag and running.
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
import com.huawei.media.video.JNIBridge;
import com.huawei.media.video.LogFile;
import com.huawei.media.video.ViERenderer;
import com.huawei.media.video.VideoCapture;
import com.huawei.media.video.VideoCaptureDeviceInfo;
import com.huawei.media.video.beauty.BeautyEngine;

import java.util.List;
import java.util.Locale;

// 基于Camera预览回调的视频采集实现，预览帧直接送入JNI，或经美颜插件处理后再送入JNI
public class AndroidCameraCapture extends CameraController2 implements VideoCapture, Camera.PreviewCallback,
        SurfaceHolder.Callback, BeautyEngine.OnFrameListener {

    private static final String TAG = "hme_engine_java[CamP]";

    /**
     * Static, so every instance shares it; onPreviewFrame uses it only to log the frame length on
     * the first frame and once every 1800 frames after that.
     */
    public static int frameCounter = 0;

    public VideoCaptureDeviceInfo.CaptureDeviceSpec cameraInfo = null;
    /**
     * Holds the width, height and maxFPS written by startCapture; onSurfaceCreated sizes the
     * buffers from it and enableBeauty sizes the engine output from it. resetState sets it to
     * null.
     */
    public CaptureCapabilityAndroid captureCapability = null;

    /**
     * Picks one [min, max] pair from the list given by getSupportedPreviewFpsRange, with the
     * target scaled by 1000 to match those values.
     */
    public static class FpsRange {

        /**
         * The list is stored as given, not copied.
         */
        public FpsRange(int targetFps, List<int[]> fpsRanges) {
            targetFpsMulti1000 = targetFps;
            suportFpsRange = fpsRanges;
        }

        // 选择包含目标帧率、且下限最接近目标帧率的范围
        public FpsRange selectClosestRange() {
            // rangeMax here is not a bound: it holds the smallest distance (target minus lower
            // bound) found so far, starting at 30000, so a range 30000 or more below the target is
            // never chosen. Example: target 25000 with [15000,30000], [24000,30000],
            // [30000,30000]: the third is skipped because 25000 < 30000, the distances are 10000
            // and 1000, and [24000,30000] wins. With equal distances the earlier entry is kept,
            // because the test is strict.
            int rangeMax = 30000;
            // Reset on each call; if no range contains the target both stay 0, which startCapture
            // detects through getRangeMax() > 0.
            rangeMax0 = 0;
            rangeMin0 = 0;
            for (int i = 0; i < suportFpsRange.size(); i++) {
                int rangeMin = 0;
                rangeMin = suportFpsRange.get(i)[0];
                // This local shadows the field and holds the current entry's upper bound; the
                // field is written only through this.rangeMax0 when a closer match is found.
                int rangeMax0 = 0;
                rangeMax0 = suportFpsRange.get(i)[1];

                // Both bounds are inclusive: a range is skipped only when the target lies strictly
                // outside it.
                if (targetFpsMulti1000 < rangeMin) {
                    continue;
                }
                if (targetFpsMulti1000 > rangeMax0) {
                    continue;
                }
                if ((targetFpsMulti1000 - rangeMin) < rangeMax) {
                    rangeMax = targetFpsMulti1000 - rangeMin;
                    rangeMin0 = rangeMin;
                    this.rangeMax0 = rangeMax0;
                }
            }
            // Returns the same object so the caller can chain the getters.
            return this;
        }

        public int getRangeMin() {
            return rangeMin0;
        }

        public int getRangeMax() {
            return rangeMax0;
        }

        public int targetFpsMulti1000 = 0;
        public int rangeMax0 = 0;
        public int rangeMin0 = 0;
        public List<int[]> suportFpsRange = null;
    }

    /**
     * Static, so the support check runs at most once per process and every instance reuses the
     * answer.
     */
    public static int beautySupportState = -1; //-1:未检测, 0:不支持美颜, 1:支持美颜

    /**
     * Filled by PixelFormat.getPixelFormatInfo; its bitsPerPixel sizes both the callback buffers
     * and expectedFrameSize, and a value of -1 marks an unsupported format.
     */
    public PixelFormat pixelFormat = null;
    /**
     * The default format: checkLocalSupportedFormat falls back to it, and the constructor reads
     * its pixel info.
     */
    public int previewFormat = ImageFormat.NV21;
    private static final int BUFFER_COUNT = 3;
    /**
     * The three buffers cycled through setPreviewCallbackWithBuffer: the camera fills one per
     * frame and onPreviewFrame hands it back with addCallbackBuffer.
     */
    public byte[] previewBuffer0, previewBuffer1, previewBuffer2;
    public boolean captureRunFlag = false;
    /**
     * Set by startCapture to width*height*bitsPerPixel/8; onPreviewFrame drops any frame whose
     * length differs.
     */
    public int expectedFrameSize = 0;
    /**
     * Passed as the third argument of JNIBridge.provideCameraFrame for frames that skip the beauty
     * engine.
     */
    public int frameType = 12;

    public boolean startPreviewFlag = false;
    public SurfaceHolder previewSurface = null;

    /**
     * Becomes true once onSurfaceCreated has queued the buffers; while it is true, every consumed
     * frame buffer is queued again so the camera keeps buffers to fill.
     */
    public boolean bufferCallbackEnabled = false;
    /**
     * Size of the current buffers; allocatePreviewBuffers makes new arrays only when a different
     * size is requested.
     */
    public int bufferSize = 0;

    /**
     * Kept here so startCapture can reapply the smooth and ruddy levels when beauty was enabled
     * before capture started.
     */
    public float beautySmooth = 0.5F;
    public float beautyRuddy = 0.5F;
    public boolean beautyEnabled = false;

    public BeautyEngine beautifier = null;

    /**
     * Compares the requested size with the old bufferSize, so the caller must update bufferSize
     * only afterwards, as onSurfaceCreated does. Example: after reset bufferSize is 0, and a
     * 640x480 NV21 request of 460800 bytes makes three new arrays. A second call with 460800
     * reuses them and queues them again.
     */
    public final void allocatePreviewBuffers(int size) {
        for (int i = 0; i < BUFFER_COUNT; i++) {
            byte[] buffer;
            switch (i) {
                case 0:
                    if (bufferSize != size) {
                        previewBuffer0 = new byte[size];
                    }
                    buffer = previewBuffer0;
                    break;
                case 1:
                    if (bufferSize != size) {
                        previewBuffer1 = new byte[size];
                    }
                    buffer = previewBuffer1;
                    break;
                default:
                    if (bufferSize != size) {
                        previewBuffer2 = new byte[size];
                    }
                    buffer = previewBuffer2;
            }
            // Guards against handing a null array to the camera, for example when the size matches
            // but the arrays were cleared.
            if (buffer == null) {
                MediaLogger.error(TAG, "null == buffer in local setPreviewCallback!");
            } else {
                MediaLogger.debug(TAG, "start malloc buf! " + "bufSize: " + size + " i: " + i);
                camera.addCallbackBuffer(buffer);
            }

        }
    }


    /*****************************************************************
     * running--表示预览是否已经启动
     * captureRunFlag(初值=false)--表示整个采集系统是否已经初始化且未销毁
     * startPreviewFlag(初值=false)--表示正在启动预览，为true时不能重复start预览
     ************************************************************************/
    public AndroidCameraCapture(final int id, final long timestamp, final Camera device, final VideoCaptureDeviceInfo.CaptureDeviceSpec cameraInfo) {
        MediaLogger.info(TAG, "enter VideoCapturePreviewCallbackImpl! java version:LOG-iMedia Video BUSINESS 1.2.3.B010");
        // Fields are set under cameraLock so the camera callbacks, which take the same lock, never
        // see a half-built object.
        cameraLock.lock();
        try {
            captureCapability = new CaptureCapabilityAndroid();
            pixelFormat = new PixelFormat();
            captureId = id;
            lastTimestamp = timestamp;
            camera = device;
            this.cameraInfo = cameraInfo;
            // An unsupported default format is only logged: construction still succeeds and
            // captureRunFlag still becomes true.
            PixelFormat.getPixelFormatInfo(previewFormat, pixelFormat);
            // Marks the capture system as live; the surface callbacks act only while it is set,
            // and destroyCapture clears it.
            captureRunFlag = true;
            if (pixelFormat.bitsPerPixel == -1) {
                MediaLogger.error(TAG, "VideoCapturePreviewCallbackImpl fail! not support format:"
                        + previewFormat);
            }
        } finally {
            cameraLock.unlock();
        }
        MediaLogger.info(TAG, "VideoCapturePreviewCallbackImpl.java! leave VideoCapturePreviewCallbackImpl!");
    }

    /*set preview callback */
    public final void onSurfaceCreated() {
        // Called from surfaceCreated with cameraLock held, and it relies on startCapture having
        // set captureCapability. Example: 1280x720 with NV21 (12 bits per pixel) gives
        // 1280*720*12/8 = 1382400 bytes per buffer.
        MediaLogger.info(TAG, "setPreviewCallback, sdk version:" + Build.VERSION.SDK_INT);
        if (camera == null) {
            MediaLogger.error(TAG, String.format(Locale.US, "Camera not initialized in setPreviewCallback!"));
            return;
        }

        try {
            CaptureCapabilityAndroid mCurrentCapability = captureCapability;
            // A null captureCapability or pixelFormat, as left by resetState, throws here; the
            // handler below catches it and no preview callback is set.
            int bufLen = mCurrentCapability.width * mCurrentCapability.height * pixelFormat.bitsPerPixel / 8;

            allocatePreviewBuffers(bufLen);
            // Updated only after allocation because allocatePreviewBuffers compares against the
            // previous size.
            bufferSize = bufLen;
            bufferCallbackEnabled = true;
            // From here, filled buffers arrive in onPreviewFrame.
            camera.setPreviewCallbackWithBuffer(this);

        } catch (Exception e) {
            MediaLogger.error(TAG, "Failed in setPreviewCallback!");
            if (LogFile.isOpenLogcat()) {
                Log.e(TAG,
                    "Message" + e.getMessage());
            }
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

        // The whole body runs under cameraLock, so a frame cannot overlap stopCapture,
        // destroyCapture or enableBeauty swapping out beautifier or running.
        cameraLock.lock();
        try {
            // When the display surface is gone the frame is dropped, but its buffer is still
            // returned so the camera keeps its three buffers in circulation.
            if (previewSurface != null && !previewSurface.getSurface().isValid()) {
                MediaLogger.debug(TAG, "Invalid preview surface!");
                if (bufferCallbackEnabled && null != data && null != camera) {
                    camera.addCallbackBuffer(data);
                }
                return;
            }

            // Resetting at multiples of 1800 keeps the counter small; the log fires on counts 0,
            // 1800 and so on.
            if (frameCounter % 1800 == 0) {
                frameCounter = 0;
                MediaLogger.info(TAG, "preview frame length:" + (null == data ? 0 : data.length));
            }
            ++frameCounter;

            // Until surfaceChanged sets running, frames are neither forwarded nor queued again.
            if (running) {
                if (null == data || null == camera) {
                    return;
                }
                try {
                    // A frame of the wrong length returns here, before the requeue step, so its
                    // buffer is not handed back.
                    if (data.length != expectedFrameSize) {
                        MediaLogger.debug(TAG, "err! frame delivered " + " length " + data.length
                                + " expectedFrameSize=" + expectedFrameSize);
                        return;
                    }

                    // On the beauty path the frame goes to the engine, and its result comes back
                    // through onOutputBeautifiedFrame, which forwards it to JNI.
                    if (beautyEnabled && beautifier != null) {
                        beautifier.processFrame(data, data.length);
                    } else {
                        // The timestamp passed is lastTimestamp as set in the constructor; nothing
                        // here refreshes it per frame.
                        JNIBridge.provideCameraFrame(data, expectedFrameSize, frameType, lastTimestamp);
                    }

                    // The buffer goes back to the camera only after it has been handed on, so the
                    // camera cannot refill it during that call.
                    if (bufferCallbackEnabled) {
                        camera.addCallbackBuffer(data);
                    }

                } catch (RuntimeException e) {
                    MediaLogger.error(TAG, "Failed in onPreviewFrame RuntimeException!");
                } catch (Exception e) {
                    MediaLogger.error(TAG, "Failed in onPreviewFrame!");
                }
            }
        } finally {
            cameraLock.unlock();
        }
    }

    //用于返回美颜插件处理后的数据
    @Override
    public void onOutputBeautifiedFrame(byte[] data, int width, int height) {
        // Both flags are checked under the lock, so output that arrives after beauty is turned off
        // or capture is stopped is discarded.
        cameraLock.lock();
        try {
            if (beautyEnabled && running) {
                JNIBridge.provideCameraFrame(data, width, height, lastTimestamp);
            }
        } finally {
            cameraLock.unlock();
        }
    }

    //美颜插件接口
    @Override
    public int enableBeauty(boolean enable, float smooth, float ruddy, Context context) {
        MediaLogger.info(TAG, "enable beauty: " + enable);
        // beautySupportState works as a one-time check: -1 runs the check, 0 means unsupported, 1
        // means supported. On an unsupported system the first call returns -1 and later calls
        // return 0.
        switch (beautySupportState) {
            case -1:
                // Set to 0 before the check, so a negative result is already recorded when the
                // method returns early.
                beautySupportState = 0;
                if (!isBeautySupported(context)) {
                    MediaLogger.info(TAG, "System Not Support Beauty!");
                    return -1;
                }
                beautySupportState = 1; //状态机，如果系统支持美颜设置为1,否则设置为0
                break;
            case 0:
                MediaLogger.info(TAG, "System Not Support Beauty!");
                return 0;
            default:
                break;
        }

        // The lock is taken only after the support check, which reads system information and no
        // capture state.
        cameraLock.lock();
        try {
            //更新美颜状态
            beautyEnabled = enable;
            beautySmooth = smooth;
            beautyRuddy = ruddy;

            //销毁已创建的美颜对象beautifier
            if (beautifier != null && !enable) {
                beautifier.stopProcessing();
                beautifier = null;
            }

            //更新美颜对象
            if (enable) {
                if (beautifier == null) {
                    beautifier = new BeautyEngine();
                    beautifier.setOutputListener(this);
                    beautifier.setOutputSize(captureCapability.width, captureCapability.height);
                }

                // Parameters are reapplied and startProcessing is called on every enabling call,
                // even when the engine already exists.
                beautifier.setBeautifyParams(enable, beautySmooth, beautyRuddy);
                beautifier.startProcessing();
            }
        } finally {
            cameraLock.unlock();
        }

        return 0;
    }

    public final boolean isBeautySupported(Context ctx) {
        // Returns true when the SDK level is above 23, or exactly 23 with reqGlEsVersion at least
        // 0x30000 (OpenGL ES 3.0, with the major version in the upper 16 bits). Example: level 23
        // with 0x20000 gives false, and level 24 gives true whatever the GL version.
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            MediaLogger.error(TAG, "[Err] Get ACManager failed");
            return false;
        }
        //判读OPengl版本
        ConfigurationInfo ci = am.getDeviceConfigurationInfo();
        if (ci == null) {
            MediaLogger.error(TAG, "[Err] Get Info failed!");
            return false;
        }

        //SDK版本判断
        int nSDKVersion = 0;
        try {
            nSDKVersion = Integer.parseInt(Build.VERSION.SDK);
        } catch (Exception e) {
            MediaLogger.error(TAG, "" + e);
        }
        //23以后的OS版本都支持美颜，不再做OpengGl版本判断
        return (nSDKVersion > 23 || (nSDKVersion == 23 && ci.reqGlEsVersion >= 0x30000));

    }

    /**
     * Falls back in three steps: the requested format if the list has it, else previewFormat if
     * listed, else the last listed format. Example: a request for RGB_565 against [YV12, NV21]
     * yields NV21, and against [YV12] yields YV12.
     */
    public final int checkLocalSupportedFormat(int pixelFormat, List<Integer> listSurportedFormat) {
        int currentFormat = pixelFormat;

        {//check if format config is valid
            boolean surpportedConfigFormat = false;
            MediaLogger.debug(TAG, "checkLocalSupportedFormat: support format num:" + listSurportedFormat.size());
            for (int formatItem : listSurportedFormat) {
                MediaLogger.debug(TAG, "checkLocalSupportedFormat: suport format:" + formatItem);
                if (formatItem == currentFormat) {
                    surpportedConfigFormat = true;
                }
            }
            if (!surpportedConfigFormat) {
                MediaLogger.error(TAG, "checkLocalSupportedFormat: not support config format: " + currentFormat);

                //set default format
                currentFormat = previewFormat;
                // Starts as the default so an empty list returns previewFormat; startCapture
                // rejects empty lists before calling.
                int lastFormat = currentFormat;
                for (int formatItem : listSurportedFormat) {
                    MediaLogger.debug(TAG, "checkLocalSupportedFormat: suport format:" + formatItem);
                    if (formatItem == currentFormat) {
                        surpportedConfigFormat = true;
                    }
                    lastFormat = formatItem;
                }
                if (!surpportedConfigFormat) {
                    MediaLogger.error(TAG, "checkLocalSupportedFormat: not support default format: " + currentFormat);
                    //默认格式也不支持时，使用最后一个支持的格式
                    currentFormat = lastFormat;
                }
            }
        }
        return currentFormat;
    }

    // 格式不可用时退回NV21，NV21也不可用时返回0
    public final int resolvePixelFormat(int format) {
        // Writes into the shared pixelFormat field, so on success that field describes the
        // returned format and its bitsPerPixel then sizes frames and buffers. A return of 0 is the
        // failure signal that startCapture checks.
        PixelFormat.getPixelFormatInfo(format, pixelFormat);
        if (pixelFormat.bitsPerPixel == -1) {
            MediaLogger.info(TAG, "start capture! not support format:" + format);
            PixelFormat.getPixelFormatInfo(ImageFormat.NV21, pixelFormat);
            if (pixelFormat.bitsPerPixel == -1) {
                MediaLogger.error(TAG, "start capture! not support format:NV21");
                return 0;
            }
            format = ImageFormat.NV21;
        }
        return format;
    }

    // Select the preview frame rate that is closest to expected camera fps
    public final Integer selectClosestFrameRate(final int mTargetFrameRate, Camera.Parameters parameters) {
        // A value of 0 means no candidate has been taken yet; a difference of 0 can only come from
        // an exact match, which breaks out of the loop first. Example: target 25 with rates [15,
        // 24, 30] gives differences 10, 1 and 5, so 24 is returned. A null list returns -1; an
        // empty list returns the target itself.
        int mintDfav = 0; // how close is the preview frame rate to expected frame
        // rate
        Integer frameRate = mTargetFrameRate;

        List<Integer> mVideoSupportFpsRanges = parameters.getSupportedPreviewFrameRates();
        if (null == mVideoSupportFpsRanges) {
            return -1;
        }

        for (Integer fs : mVideoSupportFpsRanges) {
            Integer dfav;
            if (mTargetFrameRate == fs) {
                frameRate = mTargetFrameRate;
                break;
            } else {
                dfav = Math.abs(mTargetFrameRate - fs);
            }
            if (mintDfav == 0) {
                frameRate = fs;
                mintDfav = dfav;
            }
            if (mintDfav > dfav) {
                frameRate = fs;
                mintDfav = dfav;
            }
        }
        return frameRate;
    }

    // 设备支持时将对焦模式设置为连续对焦
    public final void enableContinuousFocus(Camera.Parameters parameters) {
        // The named device model is left untouched. Otherwise continuous-picture is kept if
        // already set, or chosen if supported. Only the Parameters object changes; startCapture
        // applies it with setParameters.
        if (!deviceModel.equals("Full Android on exynos4412")) {
            if (parameters.getFocusMode().equalsIgnoreCase("continuous-picture")) {
                MediaLogger.debug(TAG, "Default mode is continuous-picture!");
                return;
            }
            for (String focusMode : parameters.getSupportedFocusModes()) {
                MediaLogger.error(TAG, "focesMode:" + focusMode);
                if (focusMode.equals("continuous-picture")) {
                    MediaLogger.info(TAG, "Support continuous-picture mode!");
                    parameters.setFocusMode("continuous-picture");
                    return;
                }
            }
        }
    }

    public final void resetState() {
        // Clears references without releasing anything: destroyCapture releases the camera before
        // calling this. captureRunFlag, running and beautifier are not touched, and with camera
        // null a later startCapture returns -1.
        captureCapability = null;
        previewSurface = null;
        captureId = 0;
        lastTimestamp = 0l;
        cameraInfo = null;
        pixelFormat = null;
        camera = null;
        previewBuffer0 = null;
        previewBuffer1 = null;
        previewBuffer2 = null;
        bufferSize = 0;
    }

    @Override
    public int initCapture(final int id, Context context) {
        // Does nothing and reports success; the constructor already performs the setup.
        return 0;
    }

    @Override
    public void setDeliverFrameType(boolean aOriginalCaptureData,
                                    boolean aBeautiedData) {

    }

    @Override
    public int destroyCapture() {
        MediaLogger.info(TAG, "enter destroyCapture!");
        // The order is: stop the preview if running, release the camera, clear captureRunFlag,
        // then reset the fields. stopCapture takes cameraLock again while this method holds it, so
        // the lock must be reentrant.
        cameraLock.lock();
        try {
            MediaLogger.info(TAG, "CaptureSystemRunFlag:" + captureRunFlag + " isRunningFlag:" + running);
            if (captureRunFlag) {
                if (running) {
                    stopCapture();
                }

                try {
                    MediaLogger.debug(TAG, "before camera.release");
                    {//release camera
                        Camera localCamera = camera;
                        if (localCamera != null) {
                            localCamera.release();
                            camera = null;
                            lastTimestamp = 0l;
                        } else {
                            MediaLogger.debug(TAG, "camera already free!");
                        }
                    }

                    MediaLogger.debug(TAG, "after camera.release");
                } catch (final Exception e) {
                    MediaLogger.error(TAG, "Failed to delete camera android! Msg: " + e.getMessage());
                    captureRunFlag = false;
                    // On a release failure the method returns -1 without running resetState, so
                    // the other fields keep their values while captureRunFlag is already false.
                    return -1;
                }
                captureRunFlag = false;
            }
            // Runs even when captureRunFlag is already false, so repeated destroy calls still
            // return 0.
            resetState();
        } finally {
            cameraLock.unlock();
        }

        MediaLogger.info(TAG, "leave destroyCapture!");
        return 0;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only logs; the preview is not stopped when the surface goes away.
        MediaLogger.info(TAG, "surfaceDestroyed! surface:" + this + " holder:" + holder);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        //surface已创建，由此启动预览
        cameraLock.lock();
        try {
            MediaLogger.info(TAG, "enter surfaceCreated! " + "isRunning:" + running + " isStartPreviewFlag:"
                    + startPreviewFlag + " holder:" + holder);
            // Acts only while capture is live and no start is in progress; a preview that is
            // already running is stopped first so the buffers and display can be bound again.
            if (captureRunFlag && !startPreviewFlag) {
                Camera localCamera = camera;
                if (null != localCamera) {
                    if (running) {
                        localCamera.stopPreview();
                        running = false;
                        MediaLogger.info(TAG, "stop preview!");
                    }
                    startPreviewFlag = true;    //启动预览标记

                    // Buffers and the callback are set up before the display is attached; the
                    // preview itself is started by surfaceChanged, which clears startPreviewFlag.
                    onSurfaceCreated();
                    localCamera.setPreviewDisplay(holder);
                    MediaLogger.info(TAG, "setPreviewDisplay ok!");
                }
            } else if (startPreviewFlag) {
                MediaLogger.info(TAG, "now is starting preview, can't repeat start preview!");
            } else {
                MediaLogger.error(TAG, "camera has destroyed in surfaceCreated");
            }

        } catch (Throwable t) {
            MediaLogger.error(TAG, "Exception in surfaceCreated()");
            return;
        } finally {
            cameraLock.unlock();
        }

        try {
            // The sleep runs after the lock is released, so frame callbacks are not held up by it.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            MediaLogger.error(TAG, "sleep  InterruptedException!");
        }

        MediaLogger.info(TAG, "leave surfaceCreated! ");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        cameraLock.lock();
        try {
            MediaLogger.info(TAG, "enter surfaceChanged, format=" + format + ", widht=" + width + ", height=" + height);
            MediaLogger.info(TAG, "isStartPreviewFlag:" + startPreviewFlag + " CaptureSystemRunFlag:" + captureRunFlag);
            // The preview is started only once: the new size and format are just logged, and a
            // preview already running is left as it is. Setting running lets onPreviewFrame start
            // forwarding frames.
            if (captureRunFlag) {
                try {
                    if (camera != null) {
                        if (!running) {
                            MediaLogger.info(TAG, "before start preview in surfaceChanged!");
                            camera.startPreview();
                            MediaLogger.info(TAG, "after  start preview in surfaceChanged!");
                            running = true;
                            startPreviewFlag = false;
                        }
                    } else {
                        MediaLogger.info(TAG, "capture has destory in surfaceChanged!");
                    }
                } catch (Exception e) {
                    MediaLogger.error(TAG, "startPreview Failed in surfaceChanged!");
                    if (LogFile.isOpenLogcat()) {
                        Log.e(TAG,
                            "Message" + e.getMessage());
                    }
                    return;
                }
            } else {
                MediaLogger.info(TAG, "capture system had destroy in surfaceChanged!");
            }
        } finally {
            cameraLock.unlock();
        }
        MediaLogger.info(TAG, "leave surfaceChanged");
    }

    @Override
    public int stopCapture() {
        MediaLogger.info(TAG, "Enter java StopCapture! isRunning:" + running);
        cameraLock.lock();
        try {
            // The beauty engine is dropped whatever the camera state, while beautyEnabled is kept,
            // so the next startCapture builds a new engine and restarts it.
            if (null != beautifier) {
                beautifier.stopProcessing();
                beautifier = null;
            }

            // There are three cases: a running preview has the flash turned off, the preview
            // stopped, the frame callback removed and the surface callback removed; a null camera
            // returns -1; an idle camera only has the surface callback removed.
            if (null != camera && running) {
                try {
                    //关闭闪光灯
                    openFlashLight(false);
                    camera.stopPreview();
                    running = false;

                    camera.setPreviewCallbackWithBuffer(null);

                    if (null != previewSurface) {
                        previewSurface.removeCallback(this);
                    }
                } catch (final RuntimeException e) {
                    MediaLogger.error(TAG, "Failed to stop camera RuntimeException");
                    return -1;
                } catch (final Exception e) {
                    MediaLogger.error(TAG, "Failed to stop camera");
                    return -1;
                }
            } else if (null == camera) {
                MediaLogger.error(TAG, "camera==null or camera flag not true in StopCapture! flag: " + running);
                return -1;
            } else {
                // 预览未启动时只移除surface回调
                try {
                    if (previewSurface != null) {
                        previewSurface.removeCallback(this);
                    }
                } catch (Exception e) {
                    MediaLogger.error(TAG, "Failed to removeCallback!");
                    return -1;
                }
            }
        } catch (RuntimeException e) {
            MediaLogger.error(TAG, "stop camera RuntimeException");
            Log.e(TAG, "Message" + e.getMessage());
        } catch (Exception e) {
            MediaLogger.error(TAG, "Failed to stop camera");
            Log.e(TAG, "Message" + e.getMessage());
        } finally {
            cameraLock.unlock();
        }
        MediaLogger.info(TAG, "leave java StopCapture! isRunning:" + running);
        return 0;
    }

    @Override
    public int resetCaptureFormat(int format, int width, int height) {
        return 0;
    }

    @Override
    public int restartCapture() {
        return 0;
    }

    @Override
    public int setPreviewRotation(final int surfaceRotation) {
        MediaLogger.info(TAG, "SetPreviewRotation start, rotation=" + surfaceRotation);

        cameraLock.lock();
        try {
            if (null == camera) {
                MediaLogger.error(TAG, "Camera not initialized in SetPreviewRotation!");
                return -1;
            }
            // For the ANDROID23 front-facing type the angle is mirrored as (360 - r) % 360, with
            // 180 more for the two listed models; other types pass through. Example: r = 90 gives
            // 270, or (360 - 90 + 180) % 360 = 90 on those models; r = 0 gives 0, or 180.
            int rotThresh = 180;
            int rotation;
            VideoCaptureDeviceInfo.CaptureDeviceSpec localCameraInfo = cameraInfo;
            if (localCameraInfo.frontFacingCameraType == VideoCaptureDeviceInfo.FrontFacingCameraType.ANDROID23) {
                if (deviceModel.equals("GT-I9001")
                        || deviceModel.equals("LG-E730")) {
                    //特殊机型额外旋转180度
                    rotation = (360 - surfaceRotation + rotThresh) % 360;
                } else {
                    rotation = (360 - surfaceRotation) % 360;
                }
            } else {
                rotation = surfaceRotation;
            }

            if (LogFile.isOpenLogcat()) {
                Log.i(TAG, "SetPreviewRotation 3");
            }

            // This changes only how the preview is displayed; the frame bytes delivered to
            // onPreviewFrame are not rotated.
            camera.setDisplayOrientation(rotation);
        } catch (Exception e) {
            if (LogFile.isOpenLogcat()) {
                Log.e(TAG, "Failed in setPreviewCallback!");
                Log.e(TAG,
                    "Message" + e.getMessage());
            }
            return -1;
        } finally {
            cameraLock.unlock();
        }
        MediaLogger.info(TAG, "SetPreviewRotation end, rotation=" + surfaceRotation);

        return 0;
    }

    @Override
    public int startCapture(final int width, final int height, final int maxFps, int previewImageType) {
        MediaLogger.info(TAG, "StartCapture " + width + "x" + height + "@" + maxFps
                + " previewImageType:" + previewImageType);

        cameraLock.lock();
        try {
            //美颜插件相关初始化
            if (beautifier == null) {
                beautifier = new BeautyEngine();
            }

            beautifier.setOutputListener(this);
            beautifier.setOutputSize(width, height);

            if (beautyEnabled) {
                beautifier.setBeautifyParams(true, beautySmooth, beautyRuddy);
                beautifier.startProcessing();
            }

            if (camera == null) {
                MediaLogger.error(TAG, "Camera not initialized " + "camera" + captureId);
                return -1;
            }

            CaptureCapabilityAndroid localCapticurcap = captureCapability;
            if (localCapticurcap == null) {
                MediaLogger.error(TAG, "null == currentCapability in StartCapture!");
                return -1;
            }

            // The requested size is stored before any check, so onSurfaceCreated sizes its buffers
            // to it even if a later step fails.
            localCapticurcap.width = width;
            localCapticurcap.height = height;
            localCapticurcap.maxFPS = maxFps;
            Camera.Parameters localParameters;

            List<Integer> listSurportedFormat;
            localParameters = camera.getParameters();
            listSurportedFormat = localParameters.getSupportedPreviewFormats();
            int formatNum = listSurportedFormat.size();
            if (formatNum <= 0) {
                MediaLogger.error(TAG, "StartCapture: suport format num: " + formatNum
                        + "is invalid");
                return -1;
            }

            // Format choice is a chain: requested, else a supported fallback, then
            // resolvePixelFormat's fallback to NV21, with 0 meaning failure.
            int currentFormat = checkLocalSupportedFormat(previewImageType, listSurportedFormat);
            MediaLogger.info(TAG, "StartCapture: current format:" + currentFormat);

            int picFormat = resolvePixelFormat(currentFormat);

            if (picFormat == 0) {
                return -1;
            }

            // A fresh Parameters copy is fetched; the first one served only to read the supported
            // formats.
            Camera.Parameters parameters = camera.getParameters();
            if (parameters == null) {
                MediaLogger.error(TAG, "start capture! null == parameters!");
                return -1;
            }

            parameters.setPreviewSize(captureCapability.width, captureCapability.height);
            parameters.setPreviewFormat(picFormat);

            Integer configFps = 0;
            // Computed every time, but used only when no fps range applies.
            configFps = selectClosestFrameRate(maxFps, parameters);
            List<int[]> mVideoSupportFpsRanges = parameters.getSupportedPreviewFpsRange();
            // Example: maxFps 15 gives 15000; with ranges [7500,30000] and [15000,15000] the
            // distances are 7500 and 0, so [15000,15000] is set.
            int targetFpsMulti1000 = maxFps * 1000;
            // A range list takes precedence; the single frame rate is only applied when the device
            // gives no ranges or no range contains the target.
            if (mVideoSupportFpsRanges != null) {
                FpsRange fpsRange = new FpsRange(targetFpsMulti1000, mVideoSupportFpsRanges);
                fpsRange = fpsRange.selectClosestRange();
                if (fpsRange.getRangeMax() > 0) {
                    parameters.setPreviewFpsRange(fpsRange.getRangeMin(), fpsRange.getRangeMax());
                } else if (configFps > 0) {
                    MediaLogger.info(TAG, "configFps:" + configFps + ", InputFrameFps:" + targetFpsMulti1000);
                    parameters.setPreviewFrameRate(configFps);
                }
            } else if (configFps > 0) {
                MediaLogger.info(TAG, "configFps:" + configFps + ", InputFrameFps:" + targetFpsMulti1000);
                parameters.setPreviewFrameRate(configFps);
            } else {
                MediaLogger.info(TAG, "configFps <= 0");
            }

            //设置连续对焦
            enableContinuousFocus(parameters);

            // Passes autoFocus, the flag that openAutoWhiteBalance sets.
            setAutoWhiteBalance(autoFocus);

            MediaLogger.info(TAG, "StartCapture! PIXEL_FORMAT:" + previewFormat + " Config PicFormat: " + previewImageType
                    + "current PicFormat:" + picFormat + " pixelFormat.bitsPerPixel:" + pixelFormat.bitsPerPixel);

            // All settings are applied in one call; a value the camera rejects makes it throw a
            // RuntimeException, and the method returns -2.
            camera.setParameters(parameters);

            // Registering here lets surfaceCreated and surfaceChanged on the renderer's holder
            // drive buffer setup and preview start.
            SurfaceHolder localSurfaceHolder = ViERenderer.getLocalRenderer();
            previewSurface = localSurfaceHolder;
            if (null != previewSurface) {
                previewSurface.addCallback(this);
            } else {
                MediaLogger.error(TAG, "localPreview null!!");

            }

            // Uses the same formula as onSurfaceCreated, so delivered frames match the buffer
            // length; 640x480 NV21 gives 460800 bytes.
            final int frameSize = width * height * pixelFormat.bitsPerPixel / 8;
            // Cleared so the next surfaceCreated is allowed to start the preview.
            startPreviewFlag = false;
            expectedFrameSize = frameSize;
            MediaLogger.info(TAG, "StartCapture success!");
        } catch (final RuntimeException e) {
            MediaLogger.error(TAG, "Failed to start camera RuntimeException");
            return -2;
        } catch (final Exception e) {
            MediaLogger.error(TAG, "Failed to start camera");
            return -2;
        } finally {
            cameraLock.unlock();
        }

        return 0;
    }

    @Override
    public int openFlashLight(boolean isOpenFlashLight) {
        // Delegates to the inherited setFlashLight; stopCapture calls this with false before
        // stopping the preview.
        return setFlashLight(isOpenFlashLight);
    }

    @Override
    public int openAutoWhiteBalance(boolean isOpenAutoWhiteBalance) {
        // Only stores the flag; it takes effect at the next startCapture through
        // setAutoWhiteBalance(autoFocus).
        this.autoFocus = isOpenAutoWhiteBalance;
        return 0;
    }

}
