/*
 * Moves Android camera preview frames through a GL processing pipeline by way of a SurfaceTexture,
 * and passes each processed texture or buffer to native code through JNIBridge. The constructor
 * builds a GLCameraProcess that takes OES texture input and gives texture output, then starts a
 * looper thread whose Handler receives the frame-available callbacks. startCapture queues work on
 * the process queue; that work attaches the listener, binds the camera preview to the shared
 * SurfaceTexture and starts preview. Each frame then queues updateTexImage and processOESTexture,
 * and the results come back through processCallback tagged with nativeContext. Public calls hold
 * captureSysLock, and the queued runnables take it again on their own thread; awaitUpdateTextImage
 * and notifyFinishSwapBuffer form a static, time-bounded wait for a processed frame.
 */
package com.huawei.sparkmedia.video.capture;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.EGLContext;
import android.os.Handler;
import android.os.Looper;

import com.huawei.sparkmedia.video.JNIBridge;
import com.huawei.sparkmedia.video.LogUtils;
import com.huawei.media.video.VideoCapture;
import com.huawei.media.video.VideoCaptureDeviceInfo;
import com.huawei.sparkmedia.video.gip.GLCameraProcess;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Description:Capture:SurfaceTexture 采集
 */
public class VideoCaptureSurfaceTextureImpl extends VideoCaptureBase implements VideoCapture
{
    private static final String TAG = "hme_engine_java[Suf]";

    /**
     * Both frame counters log only when count % 300 == 1, so they log on frames 1, 301, 601 and so
     * on.
     */
    private static final int PRINT_FRAME_INTERVAL = 300;

    /**
     * Pixel format that setupCameraParam passes to setParam when preview starts.
     */
    private int configPixelFormat = ImageFormat.NV21;

    /**
     * Created in the constructor. Its queue runs the preview binding, the texture updates and the
     * frame processing.
     */
    private GLCameraProcess cameraProcess;
    
    /**
     * Incremented in onFrameAvailable on the handler thread. It is used only to throttle logging.
     */
    private int mCapCount = 0;
    
    /**
     * Incremented in onProcessEndWithTexture. It is used only to throttle logging.
     */
    private int mProcessCount = 0;

    /**
     * Static, so all instances of this class share one wait/notify handshake.
     */
    private static final Object FRAME_LOCK = new Object();
    
    /**
     * Set by notifyFinishSwapBuffer and cleared at the start of awaitUpdateTextImage.
     */
    private static volatile boolean mFrameWaitNotified = false;
    
    /**
     * Bound to the looper of the "captureHandler" thread and null until that thread creates it. It
     * is given to setOnFrameAvailableListener so frame callbacks run on that thread.
     */
    private Handler mCaptureHandler = null;
    
    /**
     * Blocks the caller until a frame finishes processing or about 100 ms pass. The flag is
     * cleared first, so a signal from an earlier frame does not satisfy this wait.
     */
    public static void awaitUpdateTextImage()
    {
        synchronized (FRAME_LOCK)
        {
            mFrameWaitNotified = false;
        }

        try
        {
            synchronized (FRAME_LOCK)
            {
                // The body sets the flag after a single wait, so the loop runs at most once and
                // ends either on notifyAll or on the 100 ms timeout. wait releases FRAME_LOCK,
                // which lets notifyFinishSwapBuffer enter.
                while (! mFrameWaitNotified)
                {
                    FRAME_LOCK.wait(100);
                    mFrameWaitNotified = true;
                }
            }
        }
        catch (InterruptedException ie)
        {
            // On interrupt the method logs and returns without waiting any further.
            LogUtils.e(TAG, "awaitUpdateTextImage InterruptedException");
        }
    }

    /**
     * Runs after each frame is processed on the GL queue and wakes every thread waiting in
     * awaitUpdateTextImage.
     */
    public static void notifyFinishSwapBuffer()
    {
        synchronized (FRAME_LOCK)
        {
            mFrameWaitNotified = true;
            FRAME_LOCK.notifyAll();
        }
    }
    /**
     * Touches no texture itself. It only counts the frame and posts the latch-and-process work to
     * cameraProcess's queue, so the texture is updated where the processing runs.
     */
    private SurfaceTexture.OnFrameAvailableListener onFrameAvailableListener =
            new SurfaceTexture.OnFrameAvailableListener()
            {
                @Override
                public void onFrameAvailable(final SurfaceTexture surfaceTexture)
                {
                    {
                        ++mCapCount;
                        if(mCapCount%PRINT_FRAME_INTERVAL == 1)
                        {
                            LogUtils.i(TAG, "VideoCaptureSurfaceTextureImpl:,onFrameAvailable,capture frame Count:" + mCapCount);
                        }
                        {
                            cameraProcess.runOnQueue(new Runnable() {
                                @Override
                                public void run()
                                {
                                    if (surfaceTexture != null)
                                    {
                                        // updateTexImage latches the newest camera frame into the
                                        // OES texture. It must come before processOESTexture, or
                                        // the processing reads the previous frame.
                                        surfaceTexture.updateTexImage();
                                    }
                                    cameraProcess.processOESTexture(cameraProcess.getTextureID4surfaceTexture());
                                    notifyFinishSwapBuffer();
                                }
                            });
                        }
                    }
                }
            };
    /**
     * Field initializers run before this body, so processCallback and the listener already exist
     * when GLCameraProcess is built.
     */
    public VideoCaptureSurfaceTextureImpl(final int id, final long nativeContext, final Camera camera,
            final VideoCaptureDeviceInfo.CaptureDeviceSpec device)
    {
        LogUtils.i(TAG, "CREATE capture");
        // Holds captureSysLock while setting the fields that the queued runnables and callbacks
        // read.
        captureSysLock.lock();
        try {
            captureId  = id;
            this.nativeContext = nativeContext;
            this.camera = camera;
            cameraProcess = new GLCameraProcess(processCallback, GLCameraProcess.InputFormat.INPUT_FORMAT_OES_TEXTURE);
            cameraProcess.setOutputFormat(GLCameraProcess.OutputFormat.TEXTURE);
        } finally {
            LogUtils.i(TAG, "CREATE capture captureSysLock.unlock()");
            captureSysLock.unlock();
        }

        // The Handler is created inside run, so it binds to this thread's Looper. Looper.loop then
        // blocks until destroyCapture quits it.
        Thread ht = new Thread(){
            @Override
            public void run()
            {
                Looper.prepare();
                mCaptureHandler = new Handler();
                    
                Looper.loop();
            }
        };
        ht.setName("captureHandler");
        ht.setPriority(Thread.MAX_PRIORITY);
        ht.start();
        
        // Polls up to 100 times with 10 ms sleeps, about one second, for the Handler to appear. If
        // it is still null, the constructor returns anyway.
        int count = 0;
        while(count < 100 && mCaptureHandler == null)
        {
            count ++;
            try
            {
                Thread.sleep(10);
            }
            catch (InterruptedException ie)
            {
                LogUtils.e(TAG, "sleep message =" + ie.getMessage());
            }
        }
        
    }

    /**
     * Does nothing and reports success, as does resetCaptureFormat below.
     */
    @Override
    public int initCapture(int id, Context context)
    {
        return 0;
    }
    
    @Override
    public int resetCaptureFormat(int width, int height, int maxFrameRate)
    {
        return 0;
    }

    /**
     * Stops capture, shuts down the handler thread and releases the camera. Exceptions are logged
     * and 0 is always returned.
     */
    @Override
    public int destroyCapture()
    {
        LogUtils.i(TAG, "camera destroyCapture");
        captureSysLock.lock();

        try
        {                        
            LogUtils.i(TAG, "camera destroyCapture enter stopCapture!");            
            // cameraProcess is set in the constructor and never cleared here, so this normally
            // calls stopCapture, which takes captureSysLock again while this method holds it.
            if (isRunning || cameraProcess != null)
            {
                stopCapture();
            }
            LogUtils.i(TAG, "camera destroyCapture exit stopCapture!");
            
            LogUtils.i(TAG, "camera mCaptureHandler release.");
            if(mCaptureHandler != null)
            {
                mCaptureHandler.removeMessages(0, null);
                mCaptureHandler.removeCallbacks(null);
                // Quitting the looper makes Looper.loop return, so the captureHandler thread ends.
                mCaptureHandler.getLooper().quit();
                mCaptureHandler = null;
            }
            LogUtils.i(TAG, "camera destroyCapture enter release!");
            try
            {
                if (camera != null)
                {
                    LogUtils.i(TAG, "camera release enter");
                    camera.release();
                    LogUtils.i(TAG, "camera release leave");
                    camera = null;
                    // Zeroing nativeContext makes the camera error callback skip notifyCapFail
                    // afterwards.
                    nativeContext = 0;
                    LogUtils.i(TAG, "camera destroyCapture exit release!");
                }
                else
                {
                    LogUtils.d(TAG, "camera already free!");
                }
            }
            catch (Exception ex)
            {
                LogUtils.e(TAG, "stopCapture Exception!");
            }
        }
        catch (Exception ex)
        {
            LogUtils.e(TAG, "destroyCapture Exception");
        }
        finally
        {
            captureSysLock.unlock();
        }

        return 0;
    }

    /**
     * Forwards the rotation to the GL process. Failures are logged and 0 is always returned.
     */
    @Override
    public int setPreviewRotation(int degrees)
    {
        LogUtils.i(TAG, "set rotation: " + degrees);
        captureSysLock.lock();
        try
        {
            cameraProcess.setRotation(degrees);
        }
        catch (Exception e)
        {
            LogUtils.e(TAG, "setPreviewRotation Exception");
        }
        finally
        {
            captureSysLock.unlock();
        }

        return 0;
    }
    
    /**
     * Sets the output size and starts processing synchronously, then queues the preview start. It
     * returns 0 before preview is running, and isRunning becomes true later on the queue thread.
     * It returns -1 only when camera is null.
     */
    @Override
    public int startCapture(final int width, final int height, final int maxFrameRate, int startAt)
    {
        LogUtils.i(TAG, "startCapture: " +width +"x"+ height + "@" + maxFrameRate);

        captureSysLock.lock();
        try
        {      
            cameraProcess.setOutputSize(width, height);
            cameraProcess.startProcess();
            if (camera != null)
            {
                cameraProcess.runOnQueue(new Runnable() {
                    @Override
                    public void run()
                    {
                        LogUtils.i(TAG, "setPreviewTexture");
                        captureSysLock.lock();
                        try
                        {
                            // Passing mCaptureHandler makes onFrameAvailable run on the
                            // captureHandler thread rather than on the queue thread.
                            cameraProcess.getSharedSurfaceTexture().setOnFrameAvailableListener(onFrameAvailableListener, mCaptureHandler);

                            // The isRunning check keeps a repeated startCapture from rebinding and
                            // restarting a preview that is already live.
                            if (camera != null && !isRunning)
                            {
                                try {
                                    LogUtils.i(TAG,"camera.setPreviewTexture ");
                                    camera.setPreviewTexture(cameraProcess.getSharedSurfaceTexture());
                                } catch (Exception e) {
                                    LogUtils.e(TAG, "camera.setPreviewTexture error");
                                    // The return still runs the finally that unlocks, and
                                    // isRunning stays false.
                                    return;
                                }

                                // White balance and the camera parameters are applied before
                                // startPreview so that the preview starts with them.
                                controlAutoWihteBalance(enableWhiteBalance);
                                setupCameraParam(width, height, maxFrameRate);
                                camera.startPreview();
                                camera.setErrorCallback(new Camera.ErrorCallback() {
                                    @Override
                                    public void onError(int error, Camera camera)
                                    {
                                        LogUtils.e(TAG, "camera onError:" + error);
                                        if (nativeContext != 0)
                                        {
                                            // The error is reported to native code with code 3,
                                            // but only while a native context is set.
                                            JNIBridge.notifyCapFail(3, nativeContext);
                                        }
                                    }
                                });
                                LogUtils.i(TAG, "start preview");
                                // Set only after startPreview returns without throwing.
                                isRunning = true;
                            }
                        }
                        catch (Exception ex)
                        {
                            LogUtils.i(TAG, "start preview failed, error");
                        }
                        finally
                        {
                            captureSysLock.unlock();
                        }
                    }
                });
            }
            else
            {
                LogUtils.e(TAG, String.format(Locale.US, "Camera not initialized %d", captureId));
                return -1;
            }

        }
        catch (Exception ex)
        {
            LogUtils.e(TAG, "startCapture Exception");
        }
        finally
        {
            captureSysLock.unlock();
        }

        return 0;
    }

    /**
     * Queues the restart only when the camera exists and is running at call time. The queued
     * runnable checks both again, since stopCapture may run in between. It returns 0 once the work
     * is queued.
     */
    @Override
    public int restartCapture()
    {

        try
        {
            captureSysLock.lock();
            if (camera != null && isRunning)
            {
                if (cameraProcess == null) {
                    LogUtils.e(TAG, "cameraProcess is null");
                    return -1;
                }
                cameraProcess.runOnQueue(new Runnable() {
                    @Override
                    public void run()
                    {
                        LogUtils.i(TAG, "restart Capture");
                        captureSysLock.lock();
                        try
                        {
                            // The local copy shadows the field and is read under the lock on the
                            // queue thread.
                            boolean isRunning = VideoCaptureSurfaceTextureImpl.this.isRunning;
                            if (camera != null && isRunning)
                            {
                                // Preview is stopped before the texture is rebound and started
                                // again. A failed rebind is logged, and the preview still
                                // restarts.
                                camera.stopPreview();
                                try
                                {
                                    camera.setPreviewTexture(cameraProcess.getSharedSurfaceTexture());
                                }
                                catch (Exception e)
                                {
                                    LogUtils.e(TAG, "setPreviewTexture Exception!");
                                }
                                camera.startPreview();
                                LogUtils.i(TAG, "restart preview");
                                VideoCaptureSurfaceTextureImpl.this.isRunning = true;
                            }
                            else
                            {
                                LogUtils.e(TAG, String.format(Locale.US,
                                        "restartCapture failed,Camera not initialized %d, or not running", captureId));
                            }
                        }
                        catch (Exception ex)
                        {
                            LogUtils.e(TAG, "restart preview failed, error");
                        }
                        finally
                        {
                            captureSysLock.unlock();
                        }
                    }
                });

            }
            else
            {
                LogUtils.e(TAG, String.format(Locale.US, "Camera not initialized %d, or not running", captureId));
                return -1;
            }
        }
        catch (Exception ex)
        {
            LogUtils.e(TAG, "restartCapture Exception");
        }
        finally
        {
            captureSysLock.unlock();
        }

        return 0;
    }

    /**
     * Only stores the flag. It takes effect at the next preview start in startCapture.
     */
    @Override
    public int openAutoWhiteBalance(boolean enableWhiteBalance)
    {
        this.enableWhiteBalance = enableWhiteBalance;
        return 0;
    }

    /**
     * Does nothing and reports success, as does enableBeauty below.
     */
    @Override
    public int openFlashLight(boolean enableFlashLight)
    {
        return 0;
    }

    @Override
    public int enableBeauty(boolean enableBeauty, float width, float height, Context context)
    {
        return 0;
    }

    /**
     * Stops GL processing first, then detaches and stops the preview and clears the error
     * callback. isRunning is reset only when a camera is present, and 0 is always returned.
     */
    @Override
    public int stopCapture()
    {
        LogUtils.i(TAG,"camera stopCapture");
        try
        {
            captureSysLock.lock();
            if(cameraProcess != null) {
                cameraProcess.stopProcess();
                if (camera != null) {
                    try {
                        LogUtils.i(TAG, "stopCapture begin");
                        // A failure to detach the texture is logged, and stopPreview still runs.
                        camera.setPreviewTexture(null);
                    } catch (Exception e) {
                        LogUtils.e(TAG, "stopCapture err");
                    }
                    camera.stopPreview();
                    camera.setErrorCallback(null);
                    LogUtils.i(TAG, "stopCapture end");
                    isRunning = false;
                }
            } else {
                LogUtils.e(TAG,"cameraProcess is null");
            }
        }
        catch (Exception ex)
        {
            LogUtils.e(TAG, "stopCapture Exception");
        }
        finally
        {
            captureSysLock.unlock();
        }

        return 0;
    }

    /**
     * Applies the preview size, the frame rate and configPixelFormat (NV21 by default) through the
     * base class's setParam.
     */
    private int setupCameraParam(int width, int height, int maxFrameRate)
    {
        return setParam(configPixelFormat, width, height, maxFrameRate);
    }
    
    /**
     * GLCameraProcess calls these methods with its output. Each path forwards the data with the
     * current nativeContext, whether the data is a byte array, a texture or a direct Buffer.
     */
    private GLCameraProcess.Callback processCallback = new GLCameraProcess.Callback() {
        @Override
        public void onProcessEnd(byte[] bytes, int length)
        {
            JNIBridge.provideCameraFrame(bytes, length, 0, nativeContext);
        }
        @Override
        public void onProcessEndWithTexture(EGLContext eglContext, int textureIn, boolean vFlip, int rotate, int w, int h)
        {
            ++mProcessCount;
            if(mProcessCount%PRINT_FRAME_INTERVAL == 1)
            {
                LogUtils.i(TAG, "VideoCaptureSurfaceTextureImpl:,onProcessEndWithTexture,processed frame Count:" + mProcessCount);
            }
            JNIBridge.provideCameraTexture(eglContext, textureIn, vFlip, rotate, w, h, nativeContext);
            
        }
        @Override
        public void onProcessEnd(Buffer buffer, int length) {
            // The Buffer is cast to ByteBuffer because the JNIBridge method takes that type.
            JNIBridge.provideCameraFrameBuffer((ByteBuffer) buffer, length, 0, nativeContext);
        }
    };

    /**
     * Ignores both flags, so delivery stays the texture output set in the constructor.
     */
    @Override
    public void setDeliverFrameType(final boolean deliverBuffer, final boolean deliverTexture)
    {
    }
}
