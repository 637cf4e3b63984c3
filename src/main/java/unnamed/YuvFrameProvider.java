/*
 * Turns camera frames from an ImageReader into one YUV 4:2:0 byte array and passes each frame to
 * native code, either directly or through a beauty filter. createImageReader starts a background
 * thread. Its listener takes the latest image, reallocates the buffer if the size changed, copies
 * the Y plane and then the chroma into yuvBuffer, and forwards the result. With beauty on, the
 * buffer goes to the BeautyEngine, whose output returns through onOutputBeautifiedFrame. Frame
 * handling and setBeautyEnabled both lock this object, so the engine is never swapped in the
 * middle of a frame.
 */
package unnamed;

import android.content.Context;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;

import com.huawei.media.video.JNIBridge;
import com.huawei.media.video.beauty.BeautyEngine;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class YuvFrameProvider implements BeautyEngine.OnFrameListener {
    public final String TAG = getClass().getSimpleName();

    public ImageReader imageReader;

    public HandlerThread backgroundThread;

    public Handler backgroundHandler;

    public ImageReader.OnImageAvailableListener availableListener;

    public int imageFormat;

    public int maxImages;

    public long timestamp;

    public int captureWidth;

    public int captureHeight;

    /**
     * Holds one whole frame: width*height luma bytes followed by width*height/2 chroma bytes. It
     * is reallocated whenever the image size changes.
     */
    public byte[] yuvBuffer;

    public boolean beautyEnabled = false;

    public BeautyEngine beautyProcess = null;

    public int frameCount;

    public YuvFrameProvider(int width, int height, int imageFormat, int maxImages, long timestamp) {
        this.imageFormat = imageFormat;
        this.maxImages = maxImages;
        this.timestamp = timestamp;
        this.captureWidth = width;
        this.captureHeight = height;
        // The fields are assigned before this check, and a non-positive size throws, so the buffer
        // below never gets a zero or negative length.
        if (width <= 0 || height <= 0) {
            MediaLogger.error(TAG, "width or height is empty.");
            throw new IllegalArgumentException("width or height is empty");
        }
        int ySize = captureWidth * captureHeight;
        // For 1280x720 this is 921600 * 3 / 2 = 1382400 bytes.
        yuvBuffer = new byte[ySize * 3 / 2];
    }

    public final void checkImageSizeChange(Image image) {
        // This must run before convertImage, which writes a whole frame at the image's own size
        // into yuvBuffer; a buffer that is too small would overflow.
        if ((captureWidth != image.getWidth()) || (captureHeight != image.getHeight())) {
            MediaLogger.error(TAG, "CheckImageSizeChange old width:" + captureWidth + " old height:" + captureHeight + " new width:" + image.getWidth() + " new height:" + image.getHeight());
            this.captureWidth = image.getWidth();
            this.captureHeight = image.getHeight();
            int ySize = captureWidth * captureHeight;
            yuvBuffer = new byte[ySize * 3 / 2];
            // The engine is told the new size so that its output matches the dimensions sent with
            // beautified frames.
            if ((beautyEnabled) && (beautyProcess != null)) {
                beautyProcess.setOutputSize(captureWidth, captureHeight);
            }
        }
    }

    public final void convertImage(Image image) {
        int width = image.getWidth();
        int height = image.getHeight();
        ByteBuffer planeYBuf = image.getPlanes()[0].getBuffer();
        planeYBuf = removeRowPadding(planeYBuf, image.getWidth(), image.getPlanes()[0].getRowStride(), image.getHeight(), false);
        ByteBuffer planeUvBuf = null;
        // A chroma pixel stride of 1 means U and V are separate planar buffers that must be
        // interleaved. Otherwise plane 2's bytes are copied as they lie, width bytes per row for
        // height/2 rows, with only the row padding removed.
        if (image.getPlanes()[2].getPixelStride() == 1) {
            ByteBuffer planeVuBufU = image.getPlanes()[1].getBuffer();
            ByteBuffer planeVuBufV = image.getPlanes()[2].getBuffer();
            planeUvBuf = interleaveChroma(planeVuBufU, planeVuBufV, width, height, image.getPlanes()[1].getRowStride(), image.getPlanes()[1].getPixelStride());
        } else {
            planeUvBuf = removeRowPadding(image.getPlanes()[2].getBuffer(), image.getWidth(), image.getPlanes()[2].getRowStride(), image.getHeight() / 2, true);
        }
        int planeYUVLength = planeYBuf.remaining();
        int planeUvLength = planeUvBuf.remaining();
        // For 640x480, 307200 Y bytes plus 153600 chroma bytes fill the frameLength of 460800
        // exactly.
        int frameLength = width * height * 3 / 2;
        planeYBuf.get(this.yuvBuffer, 0, planeYUVLength);
        planeUvBuf.get(this.yuvBuffer, planeYUVLength, planeUvLength);
        // the final byte of the frame is taken from the end of the U plane
        ByteBuffer planeVuBufU = image.getPlanes()[1].getBuffer();
        yuvBuffer[frameLength - 1] = planeVuBufU.get(planeVuBufU.capacity() - 1);
    }

    public void stopBackgroundThread() {
        if (backgroundThread != null) {
            // quitSafely lets frames already queued finish before the looper stops, and join then
            // waits for the thread to end.
            backgroundThread.quitSafely();
            MediaLogger.info(TAG, "stopBackgroundThread: YUV_CameraBackground quitSafely");
            try {
                backgroundThread.join();
                backgroundThread = null;
                MediaLogger.info(TAG, "stopBackgroundThread: handlerThread stop");
                backgroundHandler = null;
                MediaLogger.info(TAG, "stopBackgroundThread: handler stop");
            } catch (InterruptedException e) {
                MediaLogger.error(TAG, "close failed: " + e.toString());
            }
        }
    }

    public ImageReader createImageReader() {
        backgroundThread = new HandlerThread("YUV_CameraBackground");
        backgroundThread.start();
        MediaLogger.info(TAG, "run: HandlerThread YUV_CameraBackground start.");
        backgroundHandler = new Handler(backgroundThread.getLooper());
        imageReader = ImageReader.newInstance(captureWidth, captureHeight, imageFormat, maxImages);
        availableListener = new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(final ImageReader imageReader) {
                if (++YuvFrameProvider.this.frameCount % 300 == 1) {
                    MediaLogger.info(TAG, "onImageAvailable enter captureWidth: " + captureWidth + ", captureHeight: "
                            + captureHeight + ", frame count: " + YuvFrameProvider.this.frameCount);
                }

                try {
                    // acquireLatestImage drops older queued images, so a slow consumer skips
                    // frames instead of falling further behind.
                    Image image = imageReader.acquireLatestImage();
                    if (image == null) {
                        MediaLogger.error(TAG, "THE image is null.");
                    } else {
                        try {
                            synchronized (YuvFrameProvider.this) {
                                checkImageSizeChange(image);
                                YuvFrameProvider.this.convertImage(image);
                                if (beautyEnabled && beautyProcess != null) {
                                    beautyProcess.processFrame(yuvBuffer, yuvBuffer.length);
                                } else {
                                    JNIBridge.provideCamera2YuvFrame(captureWidth, captureHeight, 12, yuvBuffer, timestamp);
                                }
                            }
                        } finally {
                            // Closing in finally returns the image to the reader even when
                            // conversion throws. Without it the reader would run out of its
                            // maxImages buffers.
                            image.close();
                        }
                    }
                } catch (Exception e) {
                    MediaLogger.error(TAG, "YUV image available error: " + e.toString());
                }

            }
        };
        imageReader.setOnImageAvailableListener(availableListener, backgroundHandler);
        return imageReader;
    }

    public synchronized int setBeautyEnabled(boolean enabled, float skinsmoothlevel, float whitelevel, Context context) {
        beautyEnabled = enabled;
        if (beautyProcess != null && !enabled) {
            beautyProcess.stopProcessing();
            beautyProcess = null;
        }

        if (enabled) {
            if (beautyProcess == null) {
                beautyProcess = new BeautyEngine();
                beautyProcess.setOutputListener(this);
                beautyProcess.setOutputSize(captureWidth, captureHeight);
                MediaLogger.info(TAG, "beautyProcess configureOutputSize captureWidth: " + captureWidth + ", captureHeight: " + captureHeight);
            }

            // The parameters are applied and processing is started on every enabled call, even
            // when the engine already existed.
            beautyProcess.setBeautifyParams(true, skinsmoothlevel, whitelevel);
            beautyProcess.startProcessing();
        }

        return 0;
    }

    /**
     * Copies a plane into a tight buffer of width*height bytes and drops the padding at the end of
     * each row. When there is no padding, the original buffer is returned unchanged at its current
     * position. For example, width 4, rowStride 6 and height 2 read bytes 0-3 and 6-9.
     */
    public final ByteBuffer removeRowPadding(ByteBuffer buf, int width, int rowStride, int height, boolean isUv) {
        if (width == rowStride) {
            return buf;
        } else {
            int pos = buf.position();
            int size = width * height;
            byte[] bytes = new byte[size];
            int pixelStride = 0;

            for (int row = 0; row < height; ++row) {
                ((Buffer) buf).position(pos);
                // the last chroma row is read one byte short
                if (isUv && row == height - 1) {
                    // Because width is decremented inside the loop, the shorter length applies
                    // only to this last row, and the final byte of the result stays zero.
                    --width;
                }

                buf.get(bytes, pixelStride, width);
                // The destination offset advances by the bytes just read, while the source
                // position advances by a full rowStride.
                pixelStride += width;
                pos += rowStride;
            }

            ByteBuffer byteBuffer = ByteBuffer.allocate(size);
            byteBuffer.put(bytes);
            ((Buffer) byteBuffer).flip();
            return byteBuffer;
        }
    }

    @Override
    public void onOutputBeautifiedFrame(byte[] buffer, int length, int format) {
        try {
            if (beautyEnabled) {
                JNIBridge.provideCamera2YuvFrame(captureWidth, captureHeight, format, buffer, timestamp);
            }
        } catch (Exception e) {
            MediaLogger.error(TAG, "onOutputBeautifiedFrame error: " + e.toString());
        }

    }

    /**
     * Builds VU-interleaved chroma from separate U and V buffers, V first in each pair, reading
     * both buffers at one offset computed from plane 1's strides. For width 4 and height 2 the
     * result is V0 U0 V1 U1, 4 bytes.
     */
    public final ByteBuffer interleaveChroma(ByteBuffer chromaU, ByteBuffer chromaV, int width, int height, int chromaRowStride, int chromaPixelStride) {
        byte[] out = new byte[width * height / 2];
        int i = 0;

        for (int row = 0; row < height / 2; ++row) {
            for (int col = 0; col < width / 2; ++col) {
                int offset = row * chromaRowStride + col * chromaPixelStride;
                out[i++] = chromaV.get(offset);
                out[i++] = chromaU.get(offset);
            }
        }

        ByteBuffer byteBuffer = ByteBuffer.allocate(width * height / 2);
        byteBuffer.put(out);
        ((Buffer) byteBuffer).flip();
        return byteBuffer;
    }
}
