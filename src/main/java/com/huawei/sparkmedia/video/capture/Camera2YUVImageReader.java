package com.huawei.sparkmedia.video.capture;

import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;

import com.huawei.sparkmedia.video.JNIBridge;
import com.huawei.sparkmedia.video.LogUtils;

/**
 * Camera2 YUV output: an ImageReader on its own thread whose frames go to native code plane by
 * plane, with each plane's pixel and row stride, through JNIBridge.provideCamera2Frame.
 */
public class Camera2YUVImageReader {
    private static final String TAG = "hme_engine_java[cam2yuv]";
    private static final int PRINT_FRAME_INTERVAL = 300;

    private final int width;
    private final int height;
    private final int imageFormat;
    private final int maxImages;
    private final long nativeClassInstance;
    private ImageReader imageReader = null;
    private HandlerThread backgroundThread = null;
    private int frameCount = 0;

    public Camera2YUVImageReader(int width, int height, int imageFormat, int maxImages, long nativeClassInstance) {
        this.width = width;
        this.height = height;
        this.imageFormat = imageFormat;
        this.maxImages = maxImages;
        this.nativeClassInstance = nativeClassInstance;
    }

    /**
     * Starts the reader thread and returns the reader whose surface the capture session targets.
     */
    public ImageReader create() {
        backgroundThread = new HandlerThread("YUV_CameraBackground");
        backgroundThread.start();
        Handler handler = new Handler(backgroundThread.getLooper());
        imageReader = ImageReader.newInstance(width, height, imageFormat, maxImages);
        imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader reader) {
                // Only the newest image is handled, so a slow consumer drops older frames.
                Image image = null;
                try {
                    image = reader.acquireLatestImage();
                    if (image == null) {
                        return;
                    }
                    if (++frameCount % PRINT_FRAME_INTERVAL == 1) {
                        LogUtils.i(TAG, "yuv onImageAvailable " + image.getWidth() + "x" + image.getHeight()
                            + ", frame count: " + frameCount);
                    }
                    Image.Plane[] planes = image.getPlanes();
                    JNIBridge.provideCamera2Frame(image.getWidth(), image.getHeight(),
                        planes[0].getBuffer(), planes[0].getPixelStride(), planes[0].getRowStride(),
                        planes[1].getBuffer(), planes[1].getPixelStride(), planes[1].getRowStride(),
                        planes[2].getBuffer(), planes[2].getPixelStride(), planes[2].getRowStride(),
                        nativeClassInstance);
                } catch (Exception e) {
                    LogUtils.e(TAG, "YUV image available error: " + e.toString());
                } finally {
                    // Returns the slot to the reader, which holds at most maxImages at a time.
                    if (image != null) {
                        image.close();
                    }
                }
            }
        }, handler);
        return imageReader;
    }

    /**
     * Closes the reader, then lets the thread finish what it has queued and waits for it.
     */
    public void close() {
        if (imageReader != null) {
            imageReader.setOnImageAvailableListener(null, null);
            imageReader.close();
            imageReader = null;
        }
        if (backgroundThread != null) {
            backgroundThread.quitSafely();
            try {
                backgroundThread.join();
                backgroundThread = null;
            } catch (InterruptedException e) {
                LogUtils.e(TAG, "close failed: " + e.toString());
            }
        }
    }
}
