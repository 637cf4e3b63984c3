/*
 * Runs camera capture for the native video engine. The camera preview is rendered into a texture,
 * processed by cameraProcess, and each result is handed to JNIBridge as a texture or a byte buffer
 * together with lastTimestamp. The constructor builds the processor and starts a looper thread
 * whose handler receives frame-available events. startCapture starts the processor and posts the
 * camera hookup as a task, stopCapture undoes both, and destroyCapture also quits the looper and
 * releases the camera. A static frameLock with the frameReady flag lets another thread wait
 * briefly for the next processed frame, and several interface methods do nothing but return 0.
 */
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.EGLContext;
import android.os.Handler;
import android.os.Looper;

import com.huawei.media.video.JNIBridge;
import com.huawei.media.video.VideoCapture;
import com.huawei.media.video.VideoCaptureDeviceInfo;
import com.huawei.media.video.beauty.GLCameraProcess;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Locale;

/**
 * Camera preview goes into the SurfaceTexture owned by cameraProcess, and processed frames go to
 * native code through JNIBridge. cameraLock guards camera, running and cameraProcess for both
 * callers and posted tasks.
 */
public class CameraSurfaceCapture extends CameraController2 implements VideoCapture {
    /**
     * Static, so awaitFrameUpdate and signalFrameUpdate share one monitor across all instances.
     */
    public static final Object frameLock = new Object();
    /**
     * Set by signalFrameUpdate after a processed frame; awaitFrameUpdate clears it before it
     * waits.
     */
    public static volatile boolean frameReady = false;
    /**
     * Frame processor whose SurfaceTexture receives the camera preview; the camera hookup, restart
     * and texture processing are all posted to it as tasks.
     */
    public GLCameraProcess cameraProcess;
    /**
     * True from startCapture starting the processor until stopCapture stops it. destroyCapture
     * uses it to call stopCapture even when the posted hookup never set running.
     */
    private boolean processStarted = false;
    /**
     * Passed unchanged to configurePreview by applyFormat.
     */
    public int pixelFormat = 17;
    public int frameCount = 0;
    /**
     * Registered on the processor's SurfaceTexture with captureHandler in startCapture. Each new
     * preview frame only counts, logs and queues a processing task, so no GL work is done in this
     * callback.
     */
    public SurfaceTexture.OnFrameAvailableListener frameListener = new SurfaceTexture.OnFrameAvailableListener() {
        @Override
        public void onFrameAvailable(final SurfaceTexture surfaceTexture) {
            int count = CameraSurfaceCapture.this.frameCount + 1;
            CameraSurfaceCapture.this.frameCount = count;
            // Logs on frames 1, 301, 601 and so on, giving one line per 300 frames.
            if (count % 300 == 1) {
                MediaLogger.info("hme_engine_java[Suf]", "VideoCaptureSurfaceTextureImpl:,onFrameAvailable,capture frame Count:" + CameraSurfaceCapture.this.frameCount);
            }
            CameraSurfaceCapture.this.cameraProcess.postTask(new Runnable() {
                @Override
                public void run() {
                    // updateTexImage latches the newest preview image into the texture before it
                    // is processed; signalFrameUpdate then wakes any thread in awaitFrameUpdate.
                    SurfaceTexture texture = surfaceTexture;
                    if (texture != null) {
                        texture.updateTexImage();
                    }
                    CameraSurfaceCapture.this.cameraProcess.processTexture(CameraSurfaceCapture.this.cameraProcess.getTextureId());
                    CameraSurfaceCapture.signalFrameUpdate();
                }
            });
        }
    };
    /**
     * Created on the looper thread started by the constructor and stays null until that thread
     * runs. destroyCapture quits its looper and sets it back to null.
     */
    public Handler captureHandler = null;
    public int processedCount = 0;
    /**
     * Receives processed output: a texture result goes to provideCameraTexture and a buffer result
     * to provideCameraFrameBuffer, both stamped with the current lastTimestamp.
     */
    public GLCameraProcess.ProcessCallback processCallback = new GLCameraProcess.ProcessCallback() {
        @Override
        public void onProcessEndWithTexture(EGLContext eglContext, int textureId, boolean isOes, int width, int height, int rotation) {
            int count = CameraSurfaceCapture.this.processedCount + 1;
            CameraSurfaceCapture.this.processedCount = count;
            // Same sampling as the capture counter: one log line per 300 processed frames.
            if (count % 300 == 1) {
                MediaLogger.info("hme_engine_java[Suf]", "VideoCaptureSurfaceTextureImpl:,onProcessEndWithTexture,processed frame Count:" + CameraSurfaceCapture.this.processedCount);
            }
            JNIBridge.provideCameraTexture(eglContext, textureId, isOes, width, height, rotation, CameraSurfaceCapture.this.lastTimestamp);
        }

        @Override
        public void onProcessEnd(Buffer buffer, int size) {
            // The buffer is cast, so this callback requires a ByteBuffer; the size is passed
            // through unchanged, with 0 as the third argument.
            JNIBridge.provideCameraFrameBuffer((ByteBuffer) buffer, size, 0, CameraSurfaceCapture.this.lastTimestamp);
        }
    };

    /**
     * Fields are set under cameraLock so that posted tasks and other locked callers see a complete
     * setup. The processor takes OES texture input and is told to emit a texture.
     */
    public CameraSurfaceCapture(int captureId, long lastTimestamp, Camera camera, VideoCaptureDeviceInfo.CaptureDeviceSpec deviceSpec) {
        MediaLogger.info("hme_engine_java[Suf]", "CREATE capture");
        cameraLock.lock();
        try {
            this.captureId = captureId;
            this.lastTimestamp = lastTimestamp;
            this.camera = camera;
            this.cameraProcess = new GLCameraProcess(this.processCallback, GLCameraProcess.InputFormat.INPUT_FORMAT_OES_TEXTURE);
            this.cameraProcess.setOutputFormat(GLCameraProcess.OutputFormat.TEXTURE);
        } finally {
            MediaLogger.info("hme_engine_java[Suf]", "CREATE capture cameraLock.unlock()");
            cameraLock.unlock();
        }
        // A dedicated looper thread gives captureHandler its own message queue, which later
        // delivers the frame-available callbacks.
        Thread handlerThread = new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                CameraSurfaceCapture.this.captureHandler = new Handler();
                Looper.loop();
            }
        };
        handlerThread.setName("captureHandler");
        // 10 is Thread.MAX_PRIORITY.
        handlerThread.setPriority(10);
        handlerThread.start();
        // Wait up to about one second for the handler thread to create its handler.
        for (int i = 0; i < 100 && this.captureHandler == null; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupted sleep is only logged and the polling continues; captureHandler
                // can still be null after the loop ends.
                MediaLogger.error("hme_engine_java[Suf]", "sleep message =" + e.getMessage());
            }
        }
    }

    /**
     * Clears the flag, then waits on frameLock. The loop body sets frameReady itself, so only one
     * wait happens: the method returns when signalFrameUpdate calls notifyAll or after 100 ms,
     * whichever comes first. If a signal lands between the two synchronized blocks, the loop is
     * skipped and it returns at once.
     */
    public static void awaitFrameUpdate() {
        synchronized (frameLock) {
            frameReady = false;
        }
        try {
            synchronized (frameLock) {
                while (!frameReady) {
                    frameLock.wait(100);
                    frameReady = true;
                }
            }
        } catch (InterruptedException e) {
            // An interrupt ends the wait early and is only logged.
            MediaLogger.error("hme_engine_java[Suf]", "awaitUpdateTextImage InterruptedException");
        }
    }

    /**
     * Called after each processed texture. It sets the flag and wakes every thread waiting in
     * awaitFrameUpdate.
     */
    public static void signalFrameUpdate() {
        synchronized (frameLock) {
            frameReady = true;
            frameLock.notifyAll();
        }
    }

    /**
     * Tears down in a fixed order: stop capture if preview or processor is active, quit the
     * handler's looper, then release the camera. Every failure is only logged, and the method
     * always returns 0.
     */
    @Override
    public int destroyCapture() {
        MediaLogger.info("hme_engine_java[Suf]", "camera destroyCapture");
        cameraLock.lock();
        try {
            MediaLogger.info("hme_engine_java[Suf]", "camera destroyCapture enter stopCapture!");
            // processStarted also covers a start whose posted hookup never set running, so the
            // processor is still stopped.
            if (this.running || this.processStarted) {
                stopCapture();
            }
            MediaLogger.info("hme_engine_java[Suf]", "camera destroyCapture exit stopCapture!");
            MediaLogger.info("hme_engine_java[Suf]", "camera mCaptureHandler release.");
            if (this.captureHandler != null) {
                this.captureHandler.removeMessages(0, (Object) null);
                this.captureHandler.removeCallbacks((Runnable) null);
                // Quitting the looper ends the handler thread started in the constructor; clearing
                // the field keeps a second destroyCapture from quitting it again.
                this.captureHandler.getLooper().quit();
                this.captureHandler = null;
            }
            MediaLogger.info("hme_engine_java[Suf]", "camera destroyCapture enter release!");
            try {
                if (this.camera != null) {
                    MediaLogger.info("hme_engine_java[Suf]", "camera release enter");
                    this.camera.release();
                    MediaLogger.info("hme_engine_java[Suf]", "camera release leave");
                    this.camera = null;
                    // A zero lastTimestamp makes the camera onError callback skip notifyCapFail.
                    this.lastTimestamp = 0;
                    MediaLogger.info("hme_engine_java[Suf]", "camera destroyCapture exit release!");
                } else {
                    MediaLogger.debug("hme_engine_java[Suf]", "camera already free!");
                }
            } catch (Exception e) {
                MediaLogger.error("hme_engine_java[Suf]", "stopCapture Exception!");
            }
        } catch (Exception e) {
            MediaLogger.error("hme_engine_java[Suf]", "destroyCapture Exception");
        } finally {
            cameraLock.unlock();
        }
        return 0;
    }

    @Override
    public int enableBeauty(boolean enable, float smoothLevel, float whitenLevel, Context context) {
        return 0;
    }

    @Override
    public int initCapture(int cameraId, Context context) {
        return 0;
    }

    /**
     * Only stores the flag in autoFocus. startCapture's posted hookup passes it to
     * setAutoWhiteBalance, so the setting takes effect on the next start, not on a preview that is
     * already running.
     */
    @Override
    public int openAutoWhiteBalance(boolean open) {
        this.autoFocus = open;
        return 0;
    }

    @Override
    public int openFlashLight(boolean open) {
        return 0;
    }

    @Override
    public int resetCaptureFormat(int width, int height, int frameRate) {
        return 0;
    }

    @Override
    public void setDeliverFrameType(boolean deliverTexture, boolean deliverBuffer) {
    }

    /**
     * Returns -1 when there is no camera, capture isn't running or there is no processor.
     * Otherwise it posts a task that stops the preview, re-attaches the processor's SurfaceTexture
     * and starts the preview again, and it returns 0 before that task runs. An exception while
     * posting is logged and also returns 0.
     */
    @Override
    public int restartCapture() {
        cameraLock.lock();
        try {
            if (this.camera != null && this.running) {
                if (this.cameraProcess == null) {
                    MediaLogger.error("hme_engine_java[Suf]", "cameraProcess is null");
                    return -1;
                }
                this.cameraProcess.postTask(new Runnable() {
                    @Override
                    public void run() {
                        MediaLogger.info("hme_engine_java[Suf]", "restart Capture");
                        // The task takes cameraLock itself and checks camera and running again,
                        // because stopCapture or destroyCapture may have run between posting and
                        // execution.
                        CameraSurfaceCapture.cameraLock.lock();
                        if (CameraSurfaceCapture.this.camera == null || !CameraSurfaceCapture.this.running) {
                            try {
                                MediaLogger.error("hme_engine_java[Suf]", String.format(Locale.US, "restartCapture failed,Camera not initialized %d, or not running", new Object[]{Integer.valueOf(CameraSurfaceCapture.this.captureId)}));
                            } finally {
                                CameraSurfaceCapture.cameraLock.unlock();
                            }
                        } else {
                            try {
                                CameraSurfaceCapture.this.camera.stopPreview();
                                try {
                                    // A failed re-attach is only logged; startPreview is still
                                    // called.
                                    CameraSurfaceCapture.this.camera.setPreviewTexture(CameraSurfaceCapture.this.cameraProcess.getSurfaceTexture());
                                } catch (Exception e) {
                                    MediaLogger.error("hme_engine_java[Suf]", "setPreviewTexture Exception!");
                                }
                                CameraSurfaceCapture.this.camera.startPreview();
                                MediaLogger.info("hme_engine_java[Suf]", "restart preview");
                                CameraSurfaceCapture.this.running = true;
                            } catch (Exception e) {
                                MediaLogger.error("hme_engine_java[Suf]", "restart preview failed, error");
                            } finally {
                                CameraSurfaceCapture.cameraLock.unlock();
                            }
                        }
                    }
                });
                return 0;
            }
            MediaLogger.error("hme_engine_java[Suf]", String.format(Locale.US, "Camera not initialized %d, or not running", new Object[]{Integer.valueOf(this.captureId)}));
            return -1;
        } catch (Exception e) {
            MediaLogger.error("hme_engine_java[Suf]", "restartCapture Exception");
            return 0;
        } finally {
            cameraLock.unlock();
        }
    }

    @Override
    public int setPreviewRotation(int rotation) {
        MediaLogger.info("hme_engine_java[Suf]", "set rotation: " + rotation);
        cameraLock.lock();
        try {
            this.cameraProcess.setRotation(rotation);
        } catch (Exception e) {
            MediaLogger.error("hme_engine_java[Suf]", "setPreviewRotation Exception");
        } catch (Throwable th) {
            cameraLock.unlock();
            throw th;
        }
        cameraLock.unlock();
        return 0;
    }

    /**
     * Returns -1 without a camera. Otherwise it sizes and starts the processor, sets
     * processStarted and posts the camera hookup, returning 0 before the hookup runs, so the
     * hookup's outcome shows only in running and the log. reserved is not read.
     */
    @Override
    public int startCapture(int width, int height, int frameRate, int reserved) {
        MediaLogger.info("hme_engine_java[Suf]", "startCapture: " + width + "x" + height + "@" + frameRate);
        cameraLock.lock();
        try {
            if (this.camera == null) {
                MediaLogger.error("hme_engine_java[Suf]", String.format(Locale.US, "Camera not initialized %d", new Object[]{Integer.valueOf(this.captureId)}));
                return -1;
            }
            this.cameraProcess.setOutputSize(width, height);
            this.cameraProcess.start();
            this.processStarted = true;
            this.cameraProcess.postTask(new Runnable() {
                @Override
                public void run() {
                    MediaLogger.info("hme_engine_java[Suf]", "setPreviewTexture");
                    CameraSurfaceCapture.cameraLock.lock();
                    try {
                        // The frame listener is attached on each start and delivers its events
                        // through captureHandler.
                        CameraSurfaceCapture.this.cameraProcess.getSurfaceTexture().setOnFrameAvailableListener(CameraSurfaceCapture.this.frameListener, CameraSurfaceCapture.this.captureHandler);
                        // Skips the hookup if the camera was released meanwhile or the preview
                        // already runs, so a repeated start does not restart the preview.
                        if (CameraSurfaceCapture.this.camera != null && !CameraSurfaceCapture.this.running) {
                            try {
                                MediaLogger.info("hme_engine_java[Suf]", "camera.setPreviewTexture ");
                                CameraSurfaceCapture.this.camera.setPreviewTexture(CameraSurfaceCapture.this.cameraProcess.getSurfaceTexture());
                            } catch (Exception e) {
                                MediaLogger.error("hme_engine_java[Suf]", "camera.setPreviewTexture error");
                                // If the texture cannot be attached, the task returns before
                                // startPreview and running stays false; finally still releases
                                // cameraLock.
                                return;
                            }
                            // White balance and preview format are set before startPreview, so the
                            // preview starts with them.
                            CameraSurfaceCapture.this.setAutoWhiteBalance(CameraSurfaceCapture.this.autoFocus);
                            CameraSurfaceCapture.this.applyFormat(width, height, frameRate);
                            CameraSurfaceCapture.this.camera.startPreview();
                            CameraSurfaceCapture.this.camera.setErrorCallback(new Camera.ErrorCallback() {
                                @Override
                                public void onError(int error, Camera camera) {
                                    MediaLogger.error("hme_engine_java[Suf]", "camera onError:" + error);
                                    // lastTimestamp is passed to notifyCapFail as the handle.
                                    // Zero, as set by destroyCapture, suppresses the notification.
                                    long handle = CameraSurfaceCapture.this.lastTimestamp;
                                    if (handle != 0) {
                                        JNIBridge.notifyCapFail(3, handle);
                                    }
                                }
                            });
                            MediaLogger.info("hme_engine_java[Suf]", "start preview");
                            CameraSurfaceCapture.this.running = true;
                        }
                    } catch (Exception e2) {
                        MediaLogger.info("hme_engine_java[Suf]", "start preview failed, error");
                    } finally {
                        CameraSurfaceCapture.cameraLock.unlock();
                    }
                }
            });
            return 0;
        } catch (Exception e) {
            MediaLogger.error("hme_engine_java[Suf]", "startCapture Exception");
            return 0;
        } finally {
            cameraLock.unlock();
        }
    }

    /**
     * Stops the processor first, then detaches the preview texture, stops the preview and drops
     * the error callback, clearing processStarted and running. running is cleared only when a
     * camera exists. The method returns 0 even when cameraProcess is null or a step throws.
     */
    @Override
    public int stopCapture() {
        MediaLogger.info("hme_engine_java[Suf]", "camera stopCapture");
        cameraLock.lock();
        try {
            if (this.cameraProcess != null) {
                this.cameraProcess.stop();
                this.processStarted = false;
                if (this.camera != null) {
                    try {
                        MediaLogger.info("hme_engine_java[Suf]", "stopCapture begin");
                        // Detaching is in its own try, so a failure here is logged and the preview
                        // is still stopped.
                        this.camera.setPreviewTexture((SurfaceTexture) null);
                    } catch (Exception e) {
                        MediaLogger.error("hme_engine_java[Suf]", "stopCapture err");
                    }
                    this.camera.stopPreview();
                    this.camera.setErrorCallback((Camera.ErrorCallback) null);
                    MediaLogger.info("hme_engine_java[Suf]", "stopCapture end");
                    this.running = false;
                }
            } else {
                MediaLogger.error("hme_engine_java[Suf]", "cameraProcess is null");
            }
        } catch (Exception e2) {
            MediaLogger.error("hme_engine_java[Suf]", "stopCapture Exception");
        } catch (Throwable th) {
            cameraLock.unlock();
            throw th;
        }
        cameraLock.unlock();
        return 0;
    }

    /**
     * Combines the stored pixelFormat with the requested size and frame rate and returns the
     * inherited configurePreview result.
     */
    public final int applyFormat(int width, int height, int frameRate) {
        return configurePreview(this.pixelFormat, width, height, frameRate);
    }
}
