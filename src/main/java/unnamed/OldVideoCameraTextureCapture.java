/*
 * Camera capture that sends preview to an off-screen SurfaceTexture and takes frame bytes through
 * the preview callback, with an optional beauty processor configured on each start. startCapture
 * sets up the texture, callback and preview parameters, and starts preview only when not running.
 * stopCapture detaches the callback, stops preview and discards the beauty processor.
 * restartCapture bounces preview, and destroyCapture quits the optional looper before the
 * superclass teardown. The running flag and the camera come from the inherited capture state, and
 * the global lock serializes camera calls across instances.
 */
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;

import com.huawei.media.oldvideo.VideoCaptureDeviceInfo;
import com.huawei.media.oldvideo.gpu.BeautyProcess;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Feeds camera preview into a SurfaceTexture and takes frames through this object's preview
 * callback. Every camera call runs under the shared CameraController.cameraLock.
 */
public class OldVideoCameraTextureCapture extends CameraPreviewCapture {
    /**
     * Holds the constructor's Camera argument; restartCapture uses this field while the other
     * methods use the inherited camera.
     */
    public Camera camera3;
    public Looper cameraLooper = null;
    public int previewFormat = 17;
    /**
     * Texture name passed to the SurfaceTexture constructor in startCapture.
     */
    public int textureId = 305441741;
    /**
     * Created on the first startCapture and reused by later starts.
     */
    public SurfaceTexture surfaceTexture = null;

    /**
     * Without a looper argument cameraLooper stays null, so destroyCapture has no thread to quit.
     */
    public OldVideoCameraTextureCapture(int captureId, long frameCount, Camera camera,
            VideoCaptureDeviceInfo.CaptureDeviceInfo device) {
        super(captureId, frameCount, camera, device);
        cameraLooper = null;
        camera3 = camera;
    }

    /**
     * @param camera
     *            Camera SDK object
     * @param looper
     *            looper of the camera process thread, quit in destroyCapture
     */
    public OldVideoCameraTextureCapture(int captureId, long frameCount, Camera camera,
            VideoCaptureDeviceInfo.CaptureDeviceInfo device, Looper looper) {
        super(captureId, frameCount, camera, device);
        camera3 = camera;
        cameraLooper = looper;
    }

    /**
     * Does nothing and reports success; setup happens in startCapture instead.
     */
    @Override
    public int initCapture(int cameraCount, Context context) {
        return 0;
    }

    @Override
    public int resetCaptureFormat(int id, int maxW, int maxH) {
        return 0;
    }

    /**
     * Returns 0 on success or when preview is already running. Returns -1 when camera is null,
     * texture or callback setup throws, configurePreview returns non-zero, or startPreview throws. The beauty
     * engine and currentCapability are updated before the null check, so they change even when
     * start fails.
     */
    @Override
    public int startCapture(int width, int height, int frameRate, int rotation) {
        VideoEngineLogger.info("hme_engine_java[CamTex]",
                "StartCapture width:" + width + " height:" + height + " fps:" + frameRate + " previewImageType:" + rotation);

        ReentrantLock cameraLock = CameraController.cameraLock;
        // Held across the whole method, including beauty setup, and released in finally on every
        // return path.
        cameraLock.lock();
        try {
            // stopCapture sets this to null, so each start after a stop builds a fresh processor.
            if (beautyEngine == null) {
                beautyEngine = new BeautyProcess();
            }
            beautyEngine.setOutputListener(this);
            beautyEngine.configureOutput(width, height);

            if (beautyEnabled) {
                // When beauty is on, processing is started in the paused state.
                beautyEngine.setPaused(true);
                beautyEngine.startProcessing();
            }

            // Updated before the camera null check and the running check, so these values change
            // even when nothing else is applied.
            currentCapability.width = width;
            currentCapability.height = height;
            currentCapability.maxFPS = frameRate;

            if (camera == null) {
                VideoEngineLogger.error("hme_engine_java[CamTex]", "Camera not initialized camera:" + captureId);
                return -1;
            }

            // The texture is made once and reused, and it is attached to the camera only when
            // preview is not running.
            if (surfaceTexture == null) {
                surfaceTexture = new SurfaceTexture(textureId);
            }
            // Frames are taken through the preview callback below, not through texture
            // frame-available events.
            surfaceTexture.setOnFrameAvailableListener(null);
            // When preview is already running the whole block is skipped, so a new size or frame
            // rate is not applied until a stop and a new start.
            if (!running) {
                try {
                    camera.setPreviewTexture(surfaceTexture);
                    camera.setPreviewCallback(this);
                } catch (Exception ex) {
                    VideoEngineLogger.error("hme_engine_java[CamTex]", "startCapture exception:" + ex);
                    return -1;
                }

                int result = configurePreview(previewFormat, width, height, frameRate);
                if (result != 0) {
                    VideoEngineLogger.error("hme_engine_java[CamTex]", "setParam err");
                    return -1;
                }

                // Multiplied before dividing, so fractional bytes per pixel come out right, e.g.
                // 640x480 at 12 bits per pixel gives 640*480*12/8 = 460800 bytes.
                expectedFrameSize = width * height * pixelFormat.bitsPerPixel / 8;

                try {
                    camera.startPreview();
                } catch (Exception ex) {
                    VideoEngineLogger.error("hme_engine_java[CamTex]", "startPreview failed:" + ex);
                    return -1;
                }

                // Set only after startPreview succeeds, so a failed start leaves running false and
                // the next call retries the full setup.
                running = true;
            }
        } finally {
            cameraLock.unlock();
        }

        return 0;
    }

    /**
     * If detaching the callback or stopping preview throws, -1 is returned and running keeps its
     * old value; a null camera still returns 0 with running unchanged.
     */
    @Override
    public int stopCapture() {
        ReentrantLock cameraLock = CameraController.cameraLock;
        cameraLock.lock();
        try {
            VideoEngineLogger.info("hme_engine_java[CamTex]", "Enter java StopCapture! isRunning:" + running);
            if (beautyEngine != null) {
                beautyEngine.stopProcessing();
                beautyEngine = null;
            }
            if (camera != null) {
                camera.setPreviewCallback(null);
                camera.stopPreview();
                running = false;
            }
        } catch (Exception ex) {
            VideoEngineLogger.error("hme_engine_java[CamTex]", "camera stop exception, " + ex);
            return -1;
        } finally {
            cameraLock.unlock();
        }
        return 0;
    }

    @Override
    public int openFlashLight(boolean open) {
        // Delegates to the inherited flash helper and passes its result back unchanged.
        return setFlashLight(open);
    }

    @Override
    public int setPreviewRotation(int rotation) {
        VideoEngineLogger.info("hme_engine_java[CamTex]", "SetPreviewRotation start, rotation=" + rotation);
        ReentrantLock cameraLock = CameraController.cameraLock;
        cameraLock.lock();
        try {
            // Returns 0 even when this throws, for example on a null camera; the failure is only
            // logged, so callers cannot detect it.
            Camera.Parameters parameters = camera.getParameters();
            parameters.setRotation(rotation);
            camera.setParameters(parameters);
        } catch (Exception e) {
            VideoEngineLogger.error("hme_engine_java[CamTex]", "SetPreviewRotation fail..");
        } finally {
            cameraLock.unlock();
        }
        return 0;
    }

    @Override
    public int destroyCapture() {
        // quitSafely lets messages already due finish before the looper stops; this runs outside
        // the camera lock and before the superclass teardown.
        if (cameraLooper != null) {
            VideoEngineLogger.info("hme_engine_java[CamTex]", "Quit cameraProcessThread start");
            cameraLooper.quitSafely();
            VideoEngineLogger.info("hme_engine_java[CamTex]", "Quit cameraProcessThread end");
        }
        int result = super.destroyCapture();

        return result;
    }

    /**
     * Stops and restarts preview on camera3 without re-attaching the texture or re-applying
     * parameters, and running is left unchanged.
     */
    @Override
    public int restartCapture() {
        ReentrantLock cameraLock = CameraController.cameraLock;
        cameraLock.lock();
        try {
            if (camera3 != null) {
                camera3.stopPreview();
                camera3.startPreview();
            } else {
                VideoEngineLogger.info("hme_engine_java[CamTex]", "camera is unavailable!");
                return -1;
            }
        } catch (Exception ex) {
            VideoEngineLogger.error("hme_engine_java[CamTex]", "camera restart exception, " + ex);
            return -1;
        } finally {
            cameraLock.unlock();
        }
        return 0;
    }
}
