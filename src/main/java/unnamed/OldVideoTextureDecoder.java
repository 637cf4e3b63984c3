/*
 * Decodes H.264 or HEVC frames with an asynchronous MediaCodec that renders into an OES texture
 * and hands that texture to native code. A caller writes an encoded frame into the buffer from
 * getInputBuffer, describes it with setFrameInfo, then calls onFrame, which copies it onto
 * frameQueue; onInputBufferAvailable drains that queue into codec buffers. The RunnableQueueThread
 * start callback builds the EGL context, texture and surface and starts the codec, and
 * onFrameAvailable posts each texture update to that thread. init must run first, and
 * registerNativeObject before frames reach native code.
 */
package unnamed;

import com.huawei.sparkmedia.video.gles.EglCore;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.os.Build;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceView;

import com.huawei.media.oldvideo.JNIBridge;
import com.huawei.media.video.MediaCodecDecoder;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

public class OldVideoTextureDecoder extends MediaCodec.Callback implements MediaCodecDecoder, RunnableQueueThread.QueueListener, SurfaceTexture.OnFrameAvailableListener {
    public static String TAG = "hme_engine_java[MCDtex]";
    public static final String DEVICE_MODEL = Build.MODEL;
    /**
     * Direct buffer of 2 MiB that the caller fills with one encoded frame; onFrame copies
     * frameLength bytes out of it and rewinds it.
     */
    public ByteBuffer inputBuffer;
    public ByteBuffer outputBuffer;

    public SurfaceTexture surfaceTexture = null;
    public EglCore eglHelper = null;
    public EGLSurface eglSurface = null;
    /**
     * -1 while no OES texture exists; it is set by the queue start callback and reset on stop.
     */
    public int textureId = -1;

    /**
     * Handle passed to every JNIBridge call; it is 0 until registerNativeObject and again after
     * uninit.
     */
    public long nativeObject;
    public RunnableQueueThread runnableQueue;
    public Surface surface;
    public MediaCodec codec;
    public MediaFormat format;
    public int codecType;

    /**
     * started is true from codec start until queue stop, while configured marks the time after
     * init has created the codec but before it is started, during which onFrame still queues
     * frames.
     */
    public boolean started;

    /**
     * Frame description from setFrameInfo that the next onFrame consumes; a keyFrameFlag of 1
     * marks a key frame.
     */
    public int frameLength;
    public int keyFrameFlag;
    public int frameWidth, frameHeight;
    public long frameTimestamp;
    /**
     * Maps each input timestamp to the wall-clock time of its setFrameInfo call; the entry is
     * removed when output with that presentation time arrives.
     */
    public Map<Long, Long> timestamps;
    public boolean requestKeyFrame;
    public final LinkedList<Integer> pendingIndexes;
    /**
     * Encoded frames waiting for a codec input buffer; more than 30 waiting makes onFrame skip
     * non-key frames and request a key frame.
     */
    public final LinkedBlockingQueue<FrameData> frameQueue;
    /**
     * Counts invalid or failed inputs since the last reset; above 30 it is reset and a key frame
     * is requested.
     */
    public int errorCount;
    public boolean configured;
    public boolean firstInput;

    public OldVideoTextureDecoder() {
        this.surfaceTexture = null;
        this.surface = null;
        this.eglHelper = null;
        this.eglSurface = null;
        this.runnableQueue = null;
        this.codec = null;
        this.format = null;
        this.codecType = 0;
        this.started = false;
        this.inputBuffer = null;
        this.outputBuffer = null;
        this.nativeObject = 0;
        this.textureId = -1;
        this.frameLength = 0;
        this.keyFrameFlag = 0;
        this.frameWidth = 0;
        this.frameHeight = 0;
        this.frameTimestamp = 0;
        this.requestKeyFrame = false;
        this.timestamps = new ConcurrentHashMap<>();
        this.pendingIndexes = new LinkedList<>();
        this.frameQueue = new LinkedBlockingQueue<>();
        this.errorCount = 0;
        this.configured = false;
        this.firstInput = true;
        VideoEngineLogger.info(TAG, "new MediaCodec Decoder TextureImpl");
    }

    /**
     * Allocates the buffers, picks the MIME type (codeType 0 gives video/avc, any other value
     * video/hevc), replaces any running queue thread, creates the decoder and starts a new queue
     * thread. Returns 0, or -1 when allocation or decoder creation fails; configure and start
     * happen later in onRunnableQueueStart.
     */
    @Override
    public int init(int codeType, SurfaceView surfaceView, int width, int height, int extra) {
        VideoEngineLogger.info("MediaCodecDecoderImpl", "Enter init. width " + width + "  height " + height);
        try {
            this.inputBuffer = ByteBuffer.allocateDirect(2097152);
            this.outputBuffer = ByteBuffer.allocateDirect(1);
        } catch (Exception e) {
            VideoEngineLogger.error(TAG, "Allocate failed!");
            this.inputBuffer = null;
            this.outputBuffer = null;
            return -1;
        }
        this.pendingIndexes.clear();
        this.codecType = codeType;
        if (codeType == 0) {
            this.format = MediaFormat.createVideoFormat("video/avc", width, height);
        } else {
            this.format = MediaFormat.createVideoFormat("video/hevc", width, height);
        }
        // A queue thread left from an earlier init is stopped and joined first, so only the thread
        // started below remains.
        RunnableQueueThread runnableQueueThread = this.runnableQueue;
        if (runnableQueueThread != null) {
            runnableQueueThread.stopQueue();
            this.runnableQueue.joinThread(1000);
            this.runnableQueue = null;
        }
        try {
            if (this.codecType == 0) {
                this.codec = MediaCodec.createDecoderByType("video/avc");
            } else {
                this.codec = MediaCodec.createDecoderByType("video/hevc");
            }
        } catch (Exception e) {
            VideoEngineLogger.error(TAG, "create decoder exception!");
            e.printStackTrace();
            return -1;
        }
        // The callback is set before configure so the codec runs in asynchronous mode and delivers
        // buffers to the callback methods below.
        this.codec.setCallback(this);
        this.runnableQueue = new RunnableQueueThread(this);
        this.runnableQueue.startQueue();
        this.configured = true;
        return 0;
    }

    /**
     * Checks the frame described by setFrameInfo and queues a copy of it. Returns 0 when the frame
     * is queued or when the codec is neither created nor started, -1 for an invalid or skipped
     * frame, and -100 when a key frame should be requested, which wins over -1.
     */
    @Override
    public int onFrame() {
        if (!this.started && !this.configured) {
            VideoEngineLogger.info(TAG, "not start!");
            return 0;
        }
        boolean invalid = false;
        // A length of 0 or a width of 0, for example, counts as an error; the frame is rejected
        // but still runs through the checks below.
        if (this.frameLength <= 0 || this.frameWidth == 0 || this.frameHeight == 0) {
            VideoEngineLogger.error(TAG, "input error: data length=" + this.frameLength + "frame size " + this.frameWidth + "x" + this.frameHeight);
            this.errorCount++;
            invalid = true;
        }
        // When the count reaches 31 it is reset, the backlog is dropped and -100 is returned
        // below.
        if (this.errorCount > 30) {
            VideoEngineLogger.info(TAG, "too much error, request key!");
            this.errorCount = 0;
            this.requestKeyFrame = true;
            this.frameQueue.clear();
        }
        // A key frame does not depend on earlier frames, so everything queued before it is
        // discarded.
        if (this.keyFrameFlag == 1) {
            VideoEngineLogger.info(TAG, "recv keyframe clear buffer!");
            this.frameQueue.clear();
        }
        // With 31 or more frames waiting, a non-key frame is dropped and a key frame is requested;
        // a key frame never lands here because the queue was just cleared.
        if (this.frameQueue.size() > 30) {
            VideoEngineLogger.info(TAG, "too much catch data, skip data!");
            if (this.keyFrameFlag != 1) {
                this.requestKeyFrame = true;
                invalid = true;
            }
        }
        if (this.requestKeyFrame) {
            this.errorCount = 0;
            this.requestKeyFrame = false;
            VideoEngineLogger.info(TAG, "request keyframe!");
            return -100;
        }
        if (invalid) {
            return -1;
        }
        try {
            FrameData frameData = new FrameData();
            frameData.width = this.frameWidth;
            frameData.height = this.frameHeight;
            frameData.keyFrame = this.keyFrameFlag == 1;
            frameData.timestamp = this.frameTimestamp;
            frameData.length = this.frameLength;
            frameData.data = new byte[this.frameLength];
            // Copies frameLength bytes from the current position; the rewind lets the next frame
            // be read from the start. A length beyond the remaining bytes throws, and the catch
            // counts it as an error.
            this.inputBuffer.get(frameData.data);
            ((Buffer) this.inputBuffer).rewind();
            this.frameQueue.add(frameData);
        } catch (Exception e) {
            this.errorCount++;
            e.printStackTrace();
            VideoEngineLogger.error(TAG, "Fail to add data to queue!");
        }
        return 0;
    }

    /**
     * Feeds the oldest queued frame into the codec buffer at index; if no frame is waiting, the
     * buffer is queued with size 0 so the index goes back to the codec. An IllegalStateException
     * after stop is logged and ignored.
     */
    @Override
    public void onInputBufferAvailable(MediaCodec mediaCodec, int index) {
        try {
            FrameData frameData = this.frameQueue.poll();
            ByteBuffer inputBuffer = mediaCodec.getInputBuffer(index);
            if (this.firstInput) {
                VideoEngineLogger.info(TAG, "first index, frame:" + frameData);
                this.firstInput = false;
            }
            if (frameData == null || inputBuffer == null || frameData.data == null) {
                mediaCodec.queueInputBuffer(index, 0, 0, 0, 0);
            } else {
                inputBuffer.put(frameData.data);
                // The frame timestamp becomes the presentation time, which onOutputBufferAvailable
                // uses to find the timestamps entry.
                mediaCodec.queueInputBuffer(index, 0, frameData.length, frameData.timestamp, 0);
            }
        } catch (IllegalStateException e) {
            VideoEngineLogger.error(TAG, "decoder is not ready or stopped!");
        }
    }

    /**
     * Drops the timestamps entry for this output and releases the buffer with render set to true,
     * which draws it onto the Surface and in turn fires onFrameAvailable.
     */
    @Override
    public void onOutputBufferAvailable(MediaCodec mediaCodec, int index, MediaCodec.BufferInfo bufferInfo) {
        long presentationTimeUs = bufferInfo.presentationTimeUs;
        try {
            if (this.timestamps.get(Long.valueOf(presentationTimeUs)) != null) {
                this.timestamps.remove(Long.valueOf(presentationTimeUs));
            } else {
                VideoEngineLogger.info(TAG, "no find timestamp " + presentationTimeUs);
            }
            this.codec.releaseOutputBuffer(index, true);
        } catch (Exception e) {
            VideoEngineLogger.error("MediaCodecDecoderImpl", "decode onOutputBufferAvailable failed exception = " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onError(MediaCodec mediaCodec, MediaCodec.CodecException codecException) {
        codecException.printStackTrace();
    }

    /**
     * Passes the new decoded width and height from the output format to native code.
     */
    @Override
    public void onOutputFormatChanged(MediaCodec mediaCodec, MediaFormat mediaFormat) {
        int integer = mediaFormat.getInteger("width");
        int integer2 = mediaFormat.getInteger("height");
        VideoEngineLogger.info(TAG, "Decode size changed: " + integer + "x" + integer2);
        JNIBridge.setDecodedSize(this.nativeObject, integer, integer2);
    }

    /**
     * Makes a 1x1 offscreen EGL surface current so this thread has a GL context, creates the OES
     * texture with its SurfaceTexture and Surface, then configures the codec to output to that
     * Surface and starts it. If texture creation fails it returns early, leaving started false and
     * configured true, so onFrame keeps queuing frames.
     */
    @Override
    public void onRunnableQueueStart() {
        VideoEngineLogger.info(TAG, "EGL start!");
        this.eglHelper = new EglCore(null, 1);
        this.eglSurface = this.eglHelper.createOffscreenSurface(1, 1);
        this.eglHelper.makeCurrent(this.eglSurface);
        this.textureId = GlUtils.createTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        if (this.textureId < 0) {
            VideoEngineLogger.error(TAG, "fail to create OES texture!");
            return;
        }
        this.surfaceTexture = new SurfaceTexture(this.textureId);
        // Sets the default size of the SurfaceTexture's buffers to 1920x1080.
        this.surfaceTexture.setDefaultBufferSize(1920, 1080);
        this.surface = new Surface(this.surfaceTexture);
        this.surfaceTexture.setOnFrameAvailableListener(this);
        String tag = TAG;
        Log.i(tag, "Model:" + DEVICE_MODEL);
        // Two listed model strings pass flag value 2 to configure, a third sets a vendor key on
        // the format instead, and every other device passes 0.
        int flags = 0;
        if (DEVICE_MODEL.equalsIgnoreCase("HEGE-550") || DEVICE_MODEL.equalsIgnoreCase("HEGE-560")) {
            VideoEngineLogger.info(tag, "enable fast-output-mode for hegel");
            flags = 2;
        }
        if (DEVICE_MODEL.equalsIgnoreCase("PLAT-760")) {
            this.format.setString("vendor.hisi.fast-output-mode", "true");
            VideoEngineLogger.info(TAG, "enable fast-output-mode for plato");
        }
        this.codec.configure(this.format, this.surface, null, flags);
        this.codec.start();
        this.started = true;
        this.configured = false;
        this.requestKeyFrame = false;
        ((Buffer) this.inputBuffer).rewind();
        VideoEngineLogger.info(tag, "EGL start success!");
    }

    /**
     * Clears started and the frame listener first, stops and releases the codec while printing any
     * exception instead of throwing it, then releases the SurfaceTexture, Surface, EGL surface and
     * EGL context. Afterwards onFrame returns 0 until init sets configured again.
     */
    @Override
    public void onRunnableQueueStop() {
        this.started = false;
        if (this.surfaceTexture != null) {
            this.surfaceTexture.setOnFrameAvailableListener(null);
        }
        try {
            try {
                this.codec.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            this.codec.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.codec = null;
        if (this.surfaceTexture != null) {
            this.surfaceTexture.release();
            this.surfaceTexture = null;
        }
        this.textureId = -1;
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        this.eglHelper.releaseSurface(this.eglSurface);
        this.eglHelper.release();
        this.eglSurface = null;
        this.eglHelper = null;
        VideoEngineLogger.info(TAG, "EGL stop!");
    }

    /**
     * Records the next frame's length, timestamp, key flag and size for onFrame, and stores the
     * current time under that timestamp.
     */
    @Override
    public void setFrameInfo(int length, long timestamp, int keyFrame, int width, int height) {
        this.frameLength = length;
        this.frameTimestamp = timestamp;
        this.keyFrameFlag = keyFrame;
        this.frameWidth = width;
        this.frameHeight = height;
        this.timestamps.put(Long.valueOf(this.frameTimestamp), Long.valueOf(System.currentTimeMillis()));
    }

    /**
     * Stops and joins the queue thread and drops the buffers, format and native handle;
     * runnableQueue keeps its reference, so a later init stops it again before replacing it.
     */
    @Override
    public void uninit() {
        VideoEngineLogger.info(TAG, "Decoder uninit");
        RunnableQueueThread runnableQueueThread = this.runnableQueue;
        if (runnableQueueThread != null) {
            runnableQueueThread.stopQueue();
            this.runnableQueue.joinThread(1000);
        }
        this.inputBuffer = null;
        this.outputBuffer = null;
        this.format = null;
        this.nativeObject = 0;
        this.pendingIndexes.clear();
    }

    /**
     * This and the display setters below do nothing and return 0.
     */
    @Override
    public int setRenderScaleRate(float scale, float x, float y) {
        return 0;
    }

    @Override
    public int setDisplayOrientation(int orientation) {
        return 0;
    }

    @Override
    public int setDisplayMode(int mode) {
        return 0;
    }

    @Override
    public int setDisplayMirror(int mirrorX, int mirrorY) {
        return 0;
    }

    /**
     * One encoded frame copied out of the shared input buffer, with data holding exactly length
     * bytes.
     */
    public class FrameData {
        public boolean keyFrame;
        public int length;
        public long timestamp;
        public int width;
        public int height;
        public byte[] data;

        public FrameData() {
            this.length = 0;
            this.timestamp = 0;
            this.keyFrame = false;
            this.width = 0;
            this.height = 0;
            this.data = null;
        }
    }

    @Override
    public ByteBuffer getInputBuffer() {
        return this.inputBuffer;
    }

    @Override
    public ByteBuffer getOutputBuffer() {
        return this.outputBuffer;
    }

    /**
     * updateTexImage must run where the texture's GL context is current, so the update and the
     * hand-off to native code are posted to the queue thread that made that context current at
     * start.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        this.runnableQueue.enqueue(new Runnable() {
            @Override
            public void run() {
                OldVideoTextureDecoder.this.surfaceTexture.updateTexImage();
                JNIBridge.provideDecodeTexture(OldVideoTextureDecoder.this.eglHelper.getEglContext(),
                        OldVideoTextureDecoder.this.nativeObject, OldVideoTextureDecoder.this.textureId);
            }
        });
    }

    @Override
    public void registerNativeObject(long nativeObject) {
        this.nativeObject = nativeObject;
    }
}
