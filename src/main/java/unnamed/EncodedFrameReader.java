/*
 * Receives encoded camera frames from an ImageReader, copies the first plane of each frame into a
 * direct buffer, and passes it to a native sink on a separate thread. createImageReader starts a
 * HandlerThread that runs the image callback and a consumer thread that drains a bounded queue, so
 * the callback never waits on the native call. The volatile flags running and removed, together
 * with lastTimestamp, control both threads: removed only pauses queuing, while close stops the
 * threads, releases the reader and empties the queue. Call createImageReader once before frames
 * arrive and close when finished.
 */
package unnamed;

import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;

import com.huawei.media.video.JNIBridge;

import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;

public class EncodedFrameReader {

    public final String tag = getClass().getSimpleName();

    public ImageReader imageReader;

    public ImageReader.OnImageAvailableListener imageListener;

    public Handler backgroundHandler;

    public HandlerThread backgroundThread;

    public volatile boolean running = false;

    public int originWidth;
    public int originHeight;

    public int captureWidth;
    public int captureHeight;

    public boolean memoryOptimize = false;

    public int imageFormat;

    /**
     * Capacity 10 matches the size check in the callback, which polls the oldest buffer before
     * adding, so add does not hit a full queue while the callback is the only producer.
     */
    public ArrayBlockingQueue<ByteBuffer> bufferQueue = new ArrayBlockingQueue<>(10);

    public Thread bufferThread;

    public volatile boolean removed = false;

    public int maxImages;

    public int cameraIndex;

    /**
     * Sent to native code with every frame; while it is 0 the consumer drops frames, and close
     * resets it to 0.
     */
    public volatile long lastTimestamp;

    public boolean allowLargeBuffer = false;

    public int frameCount;

    /**
     * When set, it gets each buffer before the native call does.
     */
    public Mp4FileWriter frameCallback;

    /**
     * Capture size starts equal to origin size until setCaptureSize changes it.
     */
    public EncodedFrameReader(int originWidth, int originHeight, int format, int cameraIndex, int maxImages, boolean memoryOptimize, boolean allowLargeBuffer, long timeStamp) {
        this.originWidth = originWidth;
        this.originHeight = originHeight;
        this.imageFormat = format;
        this.cameraIndex = cameraIndex;
        this.maxImages = maxImages;
        this.memoryOptimize = memoryOptimize;
        this.lastTimestamp = timeStamp;
        this.captureWidth = originWidth;
        this.captureHeight = originHeight;
        this.running = false;
        this.allowLargeBuffer = allowLargeBuffer;
    }

    /**
     * Only clears the removed flag, so the callback queues frames again; neither thread is started
     * or stopped here.
     */
    public void addStream() {
        synchronized (this) {
            this.removed = false;
        }
        MediaLogger.info(tag,"encodedImageReader  addStream " + originWidth + "x" + originHeight);
    }

    /**
     * running is cleared first so both the callback and the consumer loop bail out, quitSafely
     * plus join ensures no callback runs after the reader is closed, and the interrupt wakes a
     * consumer blocked in take. If join is interrupted, the thread and handler fields are left
     * set.
     */
    public void close() {
        MediaLogger.info(tag,"encodedImageReader close start " + originWidth + "x" + originHeight);
        this.running = false;
        this.lastTimestamp = 0;
        if (backgroundThread != null) {
            backgroundThread.quitSafely();
            MediaLogger.info(tag,"stopBackgroundThread: handlerThread" + cameraIndex + " quitSafely");
            try {
                backgroundThread.join();
                backgroundThread = null;
                MediaLogger.info(tag,"stopBackgroundThread: handlerThread" + cameraIndex + " stop");
                backgroundHandler = null;
                MediaLogger.info(tag,"stopBackgroundThread: handler" + cameraIndex + " stop");
            } catch (InterruptedException e) {
                MediaLogger.error(tag,"close failed: " + e.toString());
            }
        }

        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }

        if (bufferThread != null) {
            bufferThread.interrupt();
        }

        removeStream();
        MediaLogger.info(tag,"encodedImageReader close finish,thread exit " + originWidth + "x" + originHeight);
    }

    /**
     * The consumer thread stays alive, blocked on take, until frames are queued again or close
     * interrupts it.
     */
    public void removeStream() {
        synchronized (this) {
            this.removed = true;
        }
        bufferQueue.clear();
        MediaLogger.info(tag,"encodedImageReader  removeStream " + originWidth + "x" + originHeight);
    }

    /**
     * Must be called once per reader, since it creates new threads each time and overwrites the
     * existing fields.
     */
    public ImageReader createImageReader() {
        backgroundThread = new HandlerThread("CameraBackground" + cameraIndex);
        backgroundThread.start();
        MediaLogger.info(tag,"run: HandlerThread" + cameraIndex + " start");
        backgroundHandler = new Handler(backgroundThread.getLooper());
        MediaLogger.info(tag,"create imageReader index: " + cameraIndex + " res: " + originWidth + ", " + originHeight);

        int width = originWidth;
        int height = originHeight;

        // Shrinks only the reader size, chosen from origin dimensions: 3840x2160 gives 1280x720,
        // 1920x1080 (1920 >= 1280) gives 640x360, and 640x480 gives 320x180. The native call still
        // receives originWidth and originHeight.
        if(memoryOptimize) {
            MediaLogger.info(tag,"enableMemeryOptimize to set memcpy half");
            if(originWidth >= 3840 || originHeight >= 3840) {
                width = 1280;
                height = 720;
            } else if(originWidth >= 1280 || originHeight >= 1280){
                width = 640;
                height = 360;
            } else {
                width = 320;
                height = 180;
            }
        }

        // Set before the consumer starts, because its loop exits at once if running is false.
        running = true;

        startBufferThread();

        // An imageFormat of 0 selects the first format code, and any other value selects the
        // second.
        imageReader = ImageReader.newInstance(width, height,
                imageFormat == 0 ? 40961 : 40962, maxImages);

        imageListener = new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader reader) {

                long startTime = System.currentTimeMillis();
                Image image = reader.acquireNextImage();
                if(image == null) {
                    MediaLogger.info(tag,"acquireNextImage failed.");
                    return;
                }

                try {
                    // The image is closed in finally even on early returns, which frees its slot
                    // among maxImages.
                    if (!running) {
                        MediaLogger.info(tag,"ImageReader close, return");
                        return;
                    }

                    if(removed) {
                        return;
                    }

                    ByteBuffer buffer = image.getPlanes()[0].getBuffer();
                    if(buffer == null) {
                        MediaLogger.info(tag,"image plane buffer is null");
                        return;
                    }

                    // hasValidData moves the position forward by up to four bytes, so the position
                    // is reset before measuring and copying.
                    if(!hasValidData(buffer)){
                        return;
                    }

                    buffer.position(0);

                    // The limit is 1280 * 720 / 4 = 230400 bytes unless allowLargeBuffer is set.
                    if(buffer.remaining() > 1280 * 720 / 4 && !allowLargeBuffer) {
                        MediaLogger.info(tag,"buffer is too large, maybe error ,return");
                        return;
                    }

                    frameCount++;

                    // Logs on frames 1, 301, 601 and so on.
                    if ((frameCount % 300) == 1) {
                        MediaLogger.info(tag,"onImageAvailable enter captureWidth: " + captureWidth + ", captureHeight: "
                                + captureHeight + ", originWidth: " + originWidth + ", originHeight: " + originHeight + ", frame count: " + frameCount);
                    }

                    if(bufferQueue.size() >= 10) {
                        MediaLogger.error(tag,"queue size is over");
                        bufferQueue.poll();
                    }
                    // The copy is needed because the image buffer is released when finally closes
                    // the image; flip leaves position 0 and limit equal to the copied length.
                    ByteBuffer copy = ByteBuffer.allocateDirect(buffer.remaining());
                    copy.put(buffer);
                    copy.flip();
                    bufferQueue.add(copy);

                } catch (Exception e) {
                    MediaLogger.error(tag,"onImageAvailable exception " + e.toString());
                } finally {
                    image.close();
                    startTime = System.currentTimeMillis() - startTime;
                    if (startTime > 20) {
                        MediaLogger.info(tag,"onImageAvailable cast time:" + startTime);
                    }
                }
            }
        };

        // Callbacks run on the background handler thread, not on the caller's thread.
        imageReader.setOnImageAvailableListener(imageListener, backgroundHandler);

        return imageReader;
    }

    public final void startBufferThread() {
        bufferThread = new Thread(new Runnable() {
            @Override
            public void run() {

                while(running) {
                    ByteBuffer buffer = null;
                    try {
                        // take blocks while the queue is empty; when close interrupts it, buffer
                        // stays null and the running check below ends the loop.
                        buffer = bufferQueue.take();
                    } catch (Exception e) {
                        MediaLogger.info(tag,"bufferQueue take error.");
                    }

                    if(!running) {//close前会通知唤醒
                        MediaLogger.info(tag,"imageReader closed");
                        break;
                    }

                    long startTime = System.currentTimeMillis();

                    // Frames taken while lastTimestamp is 0 are discarded; remaining() is passed
                    // as the frame length and allowLargeBuffer as 1 or 0.
                    if (buffer != null && lastTimestamp != 0) {

                        if(frameCallback != null) {
                            frameCallback.writeBuffer(buffer);
                        }
                        JNIBridge.provideCamera2EncodedFrame(originWidth, originHeight, captureWidth, captureHeight, buffer,
                                buffer.remaining(), imageFormat, lastTimestamp, allowLargeBuffer ? 1 : 0);
                    }

                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 20) {
                        MediaLogger.info(tag,"runBufferRecvThread " + originWidth + "x" + originHeight + "cast time:" + (endTime - startTime) +
                                ",Remaining:" + bufferQueue.size());
                    }
                }

                MediaLogger.info(tag,"runBufferRecvThread exit " + originWidth + "x" + originHeight + ",Remaining:" + bufferQueue.size());

            }
        });
        bufferThread.setName("BufQueThread" + cameraIndex);
        bufferThread.setPriority(Thread.MAX_PRIORITY);
        bufferThread.start();
    }

    // Returns true as soon as one of the first four bytes is not 0xFF.
    public final boolean hasValidData(ByteBuffer buffer) {
        // Each get advances the position, and a buffer with fewer than four bytes left throws,
        // which the callback's catch logs.
        for (int i = 0 ; i < 4 ; ++i) {
            byte data = buffer.get();
            if (data != -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only affects the values sent to native code, not the reader's size.
     */
    public void setCaptureSize(int captureWidth, int captureHeight) {
        this.captureWidth = captureWidth;
        this.captureHeight = captureHeight;
    }

    /**
     * Takes effect for native calls at once; the reader's format is fixed when it is created.
     */
    public void setFormat(int imageFormat) {
        this.imageFormat = imageFormat;
    }

    /**
     * The new size is used in later native calls and by the next createImageReader; an existing
     * reader keeps its size.
     */
    public void setOriginSize(int originWidth, int originHeight)
    {
        this.originWidth = originWidth;
        this.originHeight = originHeight;
    }


}
