/*
 * Streams camera frames from the Android Camera2 API to native code identified by nativeHandle.
 * initCapture gets the CameraManager, starts the background HandlerThread and opens the camera,
 * then waits up to 2000 ms for deviceStateCallback to store the device. startCapture then queues
 * two messages on that thread: the first sets the preview size, and the second builds a YUV
 * ImageReader and a capture session whose repeating preview request targets the reader's surface.
 * imageListener passes each newest frame's three planes to JNIBridge.provideCamera2Frame.
 * stopCapture ends the repeating request and closes the session, and destroyCapture also closes
 * the device and reader.
 */
package unnamed;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.huawei.media.oldvideo.JNIBridge;
import com.huawei.media.video.ViERenderer;
import com.huawei.media.video.VideoCapture;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class Camera2Capture implements VideoCapture {

    private static final String TAG = "hme_engine_java[cam2]";

    /**
     * Message ids read by backgroundHandler's handleMessage. MSG_ID_PREVIEW_SIZE carries the width
     * in arg1 and the height in arg2.
     */
    private static final int MSG_ID_PREVIEW_SIZE = 1;
    private static final int MSG_ID_START_PREVIEW = 4;

    /**
     * Sub ids passed to JNIBridge.msgSendCamera2 to tell native that the camera opened or that a
     * capture session is ready.
     */
    private static final int MSG_SUB_ID_CAMERA_OPEN = 1;
    private static final int MSG_SUB_ID_CREATE_CAPTURE_SESSION = 2;

    /**
     * Set by the MSG_ID_PREVIEW_SIZE message and read by startPreviewCapture. Both run on the
     * background thread, so queue order guarantees the size is set before it is read.
     */
    public int previewWidth = 0;
    public int previewHeight = 0;

    public String cameraId;
    public CameraDevice cameraDevice;
    public CameraCaptureSession captureSession = null;
    /**
     * Volatile because stopCapture and startCapture write it on the caller's thread, while
     * onConfigured reads it on the background thread.
     */
    private volatile boolean stopRequested = false;
    public ImageReader imageReader = null;
    /**
     * Shared by createCaptureSession and openAutoWhiteBalance, so a white-balance change rebuilds
     * the same preview request with the same surface target.
     */
    public CaptureRequest.Builder requestBuilder;

    public HandlerThread backgroundThread;
    public Handler backgroundHandler;

    public SurfaceHolder localRenderer = null;

    public CameraManager cameraManager;
    /**
     * Passed with every JNIBridge call so native code can tell which capturer a message or frame
     * belongs to.
     */
    public long nativeHandle;

    /**
     * Started when a session is configured and quit wherever that session is closed.
     */
    public HandlerThread previewThread;


    /**
     * Passed to every setRepeatingRequest call. It does nothing with per-frame capture results.
     */
    public CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request,
                                       TotalCaptureResult result) {

        }
    };

    /**
     * Single-permit semaphore used as a handoff: initCapture holds the permit while the camera
     * opens, and onOpened releases it.
     */
    public Semaphore cameraLock = new Semaphore(1);

    public final void init() {

    }

    /**
     * The long argument is stored as nativeHandle for later JNIBridge calls.
     */
    public Camera2Capture(long l) {
        VideoEngineLogger.info(TAG, "enter VideoCapture2Android!");
        init();
        this.nativeHandle = l;
    }

    /**
     * Joins the background thread first, so no handler or camera callback runs while the session,
     * device and reader are closed. Each close sits in its own try block, so an
     * IllegalStateException from one does not skip the others. The method always returns 0.
     */
    public int destroyCapture() {
        VideoEngineLogger.info(TAG, "#step#destroy");
        stopBackgroundThread();
        if (previewThread != null) {
            previewThread.quit();
            previewThread = null;
        }
        try {
            if (captureSession != null) {
                captureSession.close();
                captureSession = null;
            }
        } catch (IllegalStateException e) {
            VideoEngineLogger.info(TAG, "#step#captureSession close failed");
        }
        try {
            if (cameraDevice != null) {
                cameraDevice.close();
                cameraDevice = null;
            }
        } catch (IllegalStateException e) {
            VideoEngineLogger.info(TAG, "#step#mCameraDevice close failed");
        }
        try {
            if (imageReader != null) {
                imageReader.close();
                imageReader = null;
            }
        } catch (IllegalStateException e) {
            VideoEngineLogger.info(TAG, "#step#release mImageReader");
        }
        return 0;
    }

    /**
     * An id inside the camera list is used as an index, so id 1 with two cameras selects the
     * second listed id. Any other id, such as 5 or -1, is passed on as its decimal string. The
     * method returns -1 only when there is no CameraManager; open failures are logged and 0 is
     * returned.
     */
    public int initCapture(int id, Context context) {
        VideoEngineLogger.info(TAG, "#step# allocateCamera");
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (cameraManager == null) {
            VideoEngineLogger.error(TAG, "get camera manager failed");
            return -1;
        }
        // The background thread must exist first, because its handler receives the openCamera
        // callbacks and, later, the session callbacks and images.
        startBackgroundThread();
        try {
            if (id < cameraManager.getCameraIdList().length && id >= 0) {
                cameraId = cameraManager.getCameraIdList()[id];
            } else {
                cameraId = Integer.toString(id);
            }
            VideoEngineLogger.info(TAG, "use camera: " + cameraId);
            try {
                // Takes the only permit, so the tryAcquire below blocks until onOpened gives it
                // back.
                cameraLock.acquire();
            } catch (InterruptedException e) {
                VideoEngineLogger.error(TAG, "interrupted!");
            }
            try {
                cameraManager.openCamera(cameraId, deviceStateCallback, backgroundHandler);

                // Waits until onOpened releases the permit or 2000 ms pass. A timeout is not told
                // apart from a successful open.
                cameraLock.tryAcquire(2000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                VideoEngineLogger.error(TAG, "interrupted!");
            } finally {
                // On a normal open the count goes 1, 0 after acquire, 1 after onOpened, 0 after
                // tryAcquire, and back to 1 here for the next initCapture.
                cameraLock.release();
            }
        } catch (CameraAccessException e) {
            VideoEngineLogger.error(TAG, "CameraAccessException, maybe cameraDevice has been disconnected");
            e.printStackTrace();
        } catch (NullPointerException e) {
            VideoEngineLogger.error(TAG, "NULL PointerEx");
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            VideoEngineLogger.error(TAG, "Illegal argument exception");
            e.printStackTrace();
        } catch (Exception e) {
            VideoEngineLogger.error(TAG, "initCapture Error!");
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Runs on the background thread in response to MSG_ID_START_PREVIEW, using the size from the
     * MSG_ID_PREVIEW_SIZE message queued just before it. Returns -1 only when prepareImageReader
     * throws.
     */
    public final int startPreviewCapture() {
        try {
            // A reader failure is logged, and no session is created.
            prepareImageReader(previewWidth, previewHeight);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        createCaptureSession();
        return 0;
    }

    /**
     * An existing session is reused: native is told it is ready again, and nothing is rebuilt. A
     * new session needs the cameraDevice stored by onOpened and the reader from
     * prepareImageReader.
     */
    public final void createCaptureSession() {
        if (captureSession != null) {
            JNIBridge.msgSendCamera2(MSG_SUB_ID_CREATE_CAPTURE_SESSION, nativeHandle);
            VideoEngineLogger.info(TAG, "capture session exist, no need create ");
            return;
        } else {
            VideoEngineLogger.info(TAG, "#step#capture session create");
        }

        if (cameraDevice == null) {
            VideoEngineLogger.error(TAG, "cameraDevice is null, can not create capture session");
            return;
        }

        try {
            // The reader's surface is both the session's only output and the request's only
            // target, so every preview frame reaches imageListener.
            requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            List<Surface> mList = new ArrayList<Surface>();
            Surface surface = imageReader.getSurface();
            mList.add(surface);
            requestBuilder.addTarget(surface);

            cameraDevice.createCaptureSession(mList, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    VideoEngineLogger.info(TAG, "#step#capture session onConfigured");
                    // stopCapture may run while the session is still configuring. In that case the
                    // new session is closed here instead of being stored and started.
                    if (stopRequested) {
                        session.close();
                        return;
                    }
                    // Stored before native is notified, so a call to stopCapture or
                    // openAutoWhiteBalance made after the notice sees the session.
                    captureSession = session;
                    JNIBridge.msgSendCamera2(MSG_SUB_ID_CREATE_CAPTURE_SESSION, nativeHandle);
                    try {
                        // Sets CONTROL_MODE_AUTO on the builder before build(), so the repeating
                        // request and any later rebuild carry it.
                        applyControlMode(requestBuilder);
                        previewThread = new HandlerThread("CameraPreview");
                        previewThread.start();
                        captureSession.setRepeatingRequest(requestBuilder.build(),
                                captureCallback, backgroundHandler);
                    } catch (CameraAccessException | IllegalArgumentException e) {
                        e.printStackTrace();
                        VideoEngineLogger.error(TAG, "camera access exception!");
                    }
                    VideoEngineLogger.info(TAG, "setRepeatingRequest success!");
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    VideoEngineLogger.error(TAG, "#step#capture session onConfigureFailed");
                }

                @Override
                public void onReady(CameraCaptureSession session) {
                    super.onReady(session);
                }
            }, backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * The old session outputs to the old reader's surface, so it is closed and set to null before
     * that reader is closed. This makes createCaptureSession build a new session for the new
     * reader rather than reuse the old one.
     */
    public final void prepareImageReader(int width, int height) throws Exception {
        if (imageReader != null) {
            Log.e(TAG, "mImageReader already created");
            if (captureSession != null) {
                captureSession.close();
                captureSession = null;
                previewThread.quit();
            }
            imageReader.close();
        }

        // YUV_420_888 at the requested size, with at most 30 images held at once. Images are
        // delivered to imageListener on backgroundHandler.
        imageReader = ImageReader.newInstance(width, height, ImageFormat.YUV_420_888, 30);
        if (imageReader != null) {
            imageReader.setOnImageAvailableListener(imageListener, backgroundHandler);
        } else {
            VideoEngineLogger.error(TAG, "ImageReader create failed");
        }
        // The local renderer is stored in localRenderer; a null result is only logged.
        localRenderer = ViERenderer.getLocalRenderer();
        if (localRenderer == null) {
            VideoEngineLogger.error(TAG, "LocalRenderer preview NULL");
        }
        VideoEngineLogger.info(TAG, "prepareImageReader w " + width + "h " +
                height);
    }

    /**
     * Needs initCapture to have run first, because backgroundHandler is null until then and the
     * method returns -1. fps and scaleMode are not used. stopRequested is cleared so that the next
     * onConfigured keeps its session.
     */
    public int startCapture(int width, int height, int fps, int scaleMode) {
        VideoEngineLogger.info(TAG, "#step#startCapture " + width + "x" + height);
        if (backgroundHandler == null) {
            VideoEngineLogger.error(TAG, "backThreadHandler is null");
            return -1;
        }
        stopRequested = false;
        // The two messages are handled in send order on one thread, so the preview size is in
        // place when startPreviewCapture reads it.
        backgroundHandler.sendMessage(backgroundHandler.obtainMessage(MSG_ID_PREVIEW_SIZE, width, height));
        backgroundHandler.sendMessage(backgroundHandler.obtainMessage(MSG_ID_START_PREVIEW));
        return 0;
    }

    public int resetCaptureFormat(int width, int height, int mode) {
        return 0;
    }

    public int stopCapture() {
        VideoEngineLogger.info(TAG, "#step# stop capture");
        // Set before the null check, so a session that is still being configured closes itself in
        // onConfigured even when there is nothing to stop here.
        stopRequested = true;

        if (captureSession == null) {
            VideoEngineLogger.info(TAG, "capture session is null");
            return 0;
        }

        try {
            captureSession.stopRepeating();
            captureSession.close();
            captureSession = null;
            VideoEngineLogger.info(TAG, "#step#after stopRepeating");

            previewThread.quit();
            VideoEngineLogger.info(TAG, "#step#after previewThread quit");

        } catch (CameraAccessException e) {
            e.printStackTrace();
            VideoEngineLogger.info(TAG, "#step#stopcapture exception");
        } catch (IllegalStateException e) {
            e.printStackTrace();
            VideoEngineLogger.info(TAG, "#step#stopcapture exception 2");
        }
        VideoEngineLogger.info(TAG, "#step#after stop capture");
        return 0;
    }

    public int restartCapture() {
        return 0;
    }

    public int openFlashLight(boolean isFlash) {
        return 0;
    }

    public int enableBeauty(boolean enable, float smoothLevel, float ruddyLevel, Context context) {
        return 0;
    }

    public int openAutoWhiteBalance(boolean isOpen) {
        // Takes effect at once on a running session, else with the next repeating request built
        // from requestBuilder.
        if (requestBuilder != null) {
            requestBuilder.set(CaptureRequest.CONTROL_AWB_MODE,
                    isOpen ? CaptureRequest.CONTROL_AWB_MODE_AUTO : CaptureRequest.CONTROL_AWB_MODE_OFF);
            if (captureSession != null) {
                try {
                    captureSession.setRepeatingRequest(requestBuilder.build(), captureCallback, backgroundHandler);
                } catch (CameraAccessException | IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    public void setDeliverFrameType(boolean deliverBuffer, boolean deliverTexture) {
        // Frames always reach native as YUV buffers from the image reader; there is no texture path.
        VideoEngineLogger.info(TAG, "setDeliverFrameType buffer:" + deliverBuffer + " texture:" + deliverTexture);
    }

    /**
     * getLooper blocks until the new thread has prepared its looper and returns null if the thread
     * has already died. That case is handled by tearing the thread down again.
     */
    public final void startBackgroundThread() {
        VideoEngineLogger.info(TAG, "#step#startBackgroundThread");
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        Looper looper = backgroundThread.getLooper();
        if (looper == null) {
            stopBackgroundThread();
            VideoEngineLogger.error(TAG, "startBackgroundThread getLooper err!");
        } else {
            backgroundHandler = new Handler(looper) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case MSG_ID_PREVIEW_SIZE:
                            previewWidth = msg.arg1;
                            previewHeight = msg.arg2;
                            break;
                        case MSG_ID_START_PREVIEW:
                            startPreviewCapture();
                            break;
                        default:
                            break;
                    }
                    super.handleMessage(msg);
                }
            };
        }
    }

    /**
     * quitSafely lets messages that are already due finish before the looper ends, and join waits
     * for the thread to exit. The fields are cleared only when the join is not interrupted.
     */
    public final void stopBackgroundThread() {
        VideoEngineLogger.info(TAG, "#step#stopBackgroundThread");
        backgroundThread.quitSafely();
        try {
            backgroundThread.join();
            backgroundThread = null;
            backgroundHandler = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public ImageReader.OnImageAvailableListener imageListener = new ImageReader.OnImageAvailableListener() {
        public void onImageAvailable(ImageReader reader) {
            // acquireLatestImage drops older queued frames, so native only gets the newest one
            // when it falls behind. Closing returns the buffer to the reader, and without it the
            // reader stops yielding images once 30 are held.
            try (Image image = reader.acquireLatestImage()) {
                if (image == null) {
                    return;
                }
                // For YUV_420_888, plane 0 is luma and planes 1 and 2 are the two chroma planes.
                // Row strides can exceed the width, for example 704 for a 640-wide frame, and a
                // chroma pixel stride of 2 means the chroma samples are interleaved. For this
                // reason the strides are passed along with the buffers.
                Image.Plane[] planes = image.getPlanes();
                ByteBuffer bufferU = planes[1].getBuffer();
                ByteBuffer bufferV = planes[2].getBuffer();
                int width = image.getWidth();
                int height = image.getHeight();
                int yPixelStride = planes[0].getPixelStride();
                int yRowStride = planes[0].getRowStride();
                int uPixelStride = planes[1].getPixelStride();
                int uRowStride = planes[1].getRowStride();
                int vPixelStride = planes[2].getPixelStride();
                int vRowStride = planes[2].getRowStride();
                // The plane buffers are valid only until the image is closed when this try block
                // ends, so native code must read or copy them during this call.
                JNIBridge.provideCamera2Frame(width, height, planes[0].getBuffer(), yPixelStride, yRowStride, bufferU,
                        uPixelStride, uRowStride, bufferV, vPixelStride, vRowStride, nativeHandle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Runs on backgroundHandler. onOpened stores the device, tells native, and releases the permit
     * that initCapture is waiting on.
     */
    public CameraDevice.StateCallback deviceStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice cameraDevice) {
            VideoEngineLogger.info(TAG, "#step#CameraDevice onOpen");
            Camera2Capture.this.cameraDevice = cameraDevice;
            JNIBridge.msgSendCamera2(MSG_SUB_ID_CAMERA_OPEN, nativeHandle);
            cameraLock.release();
        }

        @Override
        public void onDisconnected(CameraDevice cameraDevice) {
            VideoEngineLogger.info(TAG, "#step#" + " CameraDevice onDisconnected");
            cameraDevice.close();
            Camera2Capture.this.cameraDevice = null;
        }

        @Override
        public void onError(CameraDevice cameraDevice, int error) {
            VideoEngineLogger.error(TAG, "#step#" + "cameraDevice onError:" + error);
            cameraDevice.close();
            Camera2Capture.this.cameraDevice = null;
        }

    };

    public final void applyControlMode(CaptureRequest.Builder builder) {
        builder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
    }


    public int setPreviewRotation(int degree) {
        VideoEngineLogger.info(TAG, "#step# rotate preview: r" + degree);
        return 0;
    }
}
