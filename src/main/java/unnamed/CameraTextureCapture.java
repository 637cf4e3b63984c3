/*
 * Streams an Android camera preview into an off-screen SurfaceTexture and an optional
 * BeautyEngine, with every camera-touching method serialized on the shared
 * CameraController2.cameraLock. startCapture sets up the beautifier, records the requested
 * capability and, on the first start only, attaches the texture and frame callback, configures the
 * preview, computes the expected frame size and starts the preview. stopCapture undoes this in
 * reverse: it drops the beautifier, detaches the callback, stops the preview and releases the
 * texture, so a later startCapture rebuilds them. destroyCapture quits the optional looper before
 * handing off to the parent teardown.
 */
package unnamed;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;

import com.huawei.media.video.VideoCaptureDeviceInfo;
import com.huawei.media.video.beauty.BeautyEngine;

import java.util.concurrent.locks.ReentrantLock;

public class CameraTextureCapture extends AndroidCameraCapture {

    /**
     * Format handed to configurePreview in startCapture.
     */
    public int previewFormat2 = ImageFormat.NV21;

    private static final String LOG_TAG = "hme_engine_java[CamTex]";

    /**
     * Texture name given to the SurfaceTexture constructor when startCapture creates one; it has
     * no other use here.
     */
    public int textureId = 0x1234ABCD;
    public SurfaceTexture surfaceTexture = null;

    /**
     * Null when built with the four-argument constructor; destroyCapture quits it only when set.
     */
    public Looper cameraLooper;

    /**
     * restartCapture works on this field, while the other methods use the inherited camera field.
     */
    public Camera camera2;

    public CameraTextureCapture(int in_id, long in_context, Camera in_camera, VideoCaptureDeviceInfo.CaptureDeviceSpec in_captureDevice) {
        super(in_id, in_context, in_camera, in_captureDevice);
        cameraLooper = null;
        camera2 = in_camera;
    }

    public CameraTextureCapture(int in_id, long in_context, Camera in_camera, VideoCaptureDeviceInfo.CaptureDeviceSpec in_captureDevice, Looper in_looper) {
        super(in_id, in_context, in_camera, in_captureDevice);
        camera2 = in_camera;
        cameraLooper = in_looper;
    }

    @Override
    public int destroyCapture() {
        if (cameraLooper != null) {
            MediaLogger.info(LOG_TAG, "Quit cameraProcessThread start");
            // quitSafely lets messages already due finish before the loop stops, and this runs
            // before the parent teardown.
            cameraLooper.quitSafely();
            MediaLogger.info(LOG_TAG, "Quit cameraProcessThread end");
        }

        return super.destroyCapture();
    }

    @Override
    public int restartCapture() {
        MediaLogger.info(LOG_TAG, "restartCapture");

        // Holding the shared lock keeps this stop/start pair from interleaving with startCapture
        // or stopCapture.
        CameraController2.cameraLock.lock();
        try {
            if (camera2 != null) {
                MediaLogger.info(LOG_TAG, "stopPreview");
                camera2.stopPreview();
                MediaLogger.info(LOG_TAG, "startPreview");
                camera2.startPreview();
                MediaLogger.info(LOG_TAG, "startPreview end.");
            } else {
                MediaLogger.info(LOG_TAG, "camera is unavailable!");
                // Returns -1 both when there is no camera and on any exception; the finally block
                // releases the lock on every path.
                return -1;
            }
        } catch (Exception e) {
            MediaLogger.error(LOG_TAG, "camera restart exception, " + e);
            return -1;
        } finally {
            CameraController2.cameraLock.unlock();
        }
        return 0;
    }

    @Override
    public int resetCaptureFormat(int in_width, int in_height, int in_frame_rate) {
        return 0;
    }

    @Override
    public void setDeliverFrameType(boolean deliverFrame, boolean deliverTexture) {
    }

    @Override
    public int setPreviewRotation(int in_rotation) {
        MediaLogger.info(LOG_TAG, "SetPreviewRotation start, rotation=" + in_rotation);
        CameraController2.cameraLock.lock();
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setRotation(in_rotation);
            camera.setParameters(parameters);
        } catch (Exception e) {
            MediaLogger.error(LOG_TAG, "SetPreviewRotation fail..");
            return 0;
        } finally {
            CameraController2.cameraLock.unlock();
        }
        return 0;
    }

    @Override
    public int startCapture(int in_width, int in_height, int max_fps, int previewImageType) {
        MediaLogger.info(LOG_TAG, "StartCapture width:" + in_width + " height:" + in_height + " fps:" + max_fps + " previewImageType:" + previewImageType);
        CameraController2.cameraLock.lock();
        try {
            try {
                // An existing beautifier is reused, but stopCapture sets it to null, so each start
                // after a stop creates a new one.
                if (beautifier == null) {
                    beautifier = new BeautyEngine();
                }
                beautifier.setOutputListener(CameraTextureCapture.this);
                beautifier.setOutputSize(in_width, in_height);
                if (beautyEnabled) {
                    beautifier.setBeautifyEnabled(true);
                    beautifier.startProcessing();
                }

                captureCapability.width = in_width;
                captureCapability.height = in_height;
                captureCapability.maxFPS = max_fps;

                if (camera == null) {
                    MediaLogger.error(LOG_TAG, "Camera not initialized camera:" + captureId);
                    return -1;
                }

                // Applies the flag stored by openAutoWhiteBalance, so a change there takes effect
                // only at the next startCapture.
                setAutoWhiteBalance(autoFocus);

                // The texture is created once and kept across calls until stopCapture releases it.
                if (surfaceTexture == null) {
                    surfaceTexture = new SurfaceTexture(textureId);
                    surfaceTexture.setOnFrameAvailableListener(null);
                }

                // While already running, a repeat call only updates the beautifier and the
                // capability and returns 0 without reconfiguring the camera.
                if (running == false) {
                    try {
                        camera.setPreviewTexture(surfaceTexture);
                        camera.setPreviewCallback(CameraTextureCapture.this);
                    } catch (Exception ex) {
                        MediaLogger.error(LOG_TAG, "startCapture exception:" + ex);
                        return -1;
                    }
                    int fstatus = this.configurePreview(previewFormat2, in_width, in_height, max_fps);
                    if (fstatus != 0) {
                        MediaLogger.error(LOG_TAG, "setParam err");
                        return -1;
                    }
                    // If pixelFormat reports 12 bits per pixel, as NV21 does, then 640x480 gives
                    // 640*480*12/8 = 460800 bytes.
                    expectedFrameSize = in_width * in_height * pixelFormat.bitsPerPixel / 8;
                    try {
                        camera.startPreview();
                    } catch (Exception ex) {
                        MediaLogger.error(LOG_TAG, "startPreview failed:" + ex);
                        return -1;
                    }
                    // Set only after startPreview succeeds, so every failure path above leaves
                    // running false and a retry attaches and configures again.
                    running = true;
                }
                return 0;
            } catch (RuntimeException e) {
                MediaLogger.error(LOG_TAG, "startPreview failed:" + e);
                return -1;

            }
        } finally {
            CameraController2.cameraLock.unlock();
        }
    }

    @Override
    public int initCapture(int in_width, Context context) {
        return 0;
    }

    @Override
    public int openFlashLight(boolean isOpen) {
        return setFlashLight(isOpen);
    }

    @Override
    public int openAutoWhiteBalance(boolean isOpen) {
        // Only stores the flag; nothing reaches the camera until startCapture.
        autoFocus = isOpen;
        return 0;
    }

    @Override
    public int stopCapture() {
        CameraController2.cameraLock.lock();
        try {
            MediaLogger.info(LOG_TAG, "Enter java StopCapture! isRunning:" + running);
            if (beautifier != null) {
                // The beautifier is stopped before the camera, and dropping it forces a fresh one
                // on the next start.
                beautifier.stopProcessing();
                beautifier = null;
            }

            if (camera != null) {
                // Clearing the callback before stopPreview stops further frames from reaching this
                // object.
                camera.setPreviewCallback(null);

                camera.stopPreview();
                // running is reset only when a camera exists, so with no camera the next
                // startCapture still sees the old value.
                running = false;
            }

            if (surfaceTexture != null) {
                // Released after the preview stops; the next startCapture creates a new texture
                // and attaches it because running is false.
                surfaceTexture.release();
                surfaceTexture = null;
            }
        } catch (Exception ex) {
            MediaLogger.error(LOG_TAG, "camera stop exception, " + ex);
            return -1;
        } finally {
            CameraController2.cameraLock.unlock();
        }
        return 0;
    }
}
