/*
 * Decodes H.264 or HEVC video with Android MediaCodec in asynchronous callback mode and hands each
 * decoded frame to native code as an OpenGL external texture. The caller fills the buffer from
 * getInputBuffer, then calls setFrameInfo and onFrame, which copies the bytes into a pending
 * queue. onInputBufferAvailable drains that queue into codec input buffers. The codec renders to a
 * Surface backed by a SurfaceTexture. Its frame-available callback runs on the worker thread that
 * owns the EGL context, where the texture is updated and passed to JNIBridge. init creates the
 * codec and starts that thread, whose start callback configures the codec and whose stop callback
 * tears everything down.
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

import com.huawei.media.video.JNIBridge;
import com.huawei.media.video.MediaCodecDecoder;

import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

public class MediaCodecTextureDecoder extends MediaCodec.Callback implements MediaCodecDecoder,
    VideoRunnableQueueThread.QueueListener, SurfaceTexture.OnFrameAvailableListener {
    private static final String TAG = "hme_engine_java[MCDtex]";

    private SurfaceTexture surfaceTexture = null;

    private Surface surface = null;

    private int textureId = -1;

    private EglCore eglCore = null;

    private EGLSurface eglSurface = null;

    private VideoRunnableQueueThread handler = null;

    private MediaCodec codec = null;

    private MediaFormat format = null;

    private int codecType = 0;

    private boolean started = false;

    private ByteBuffer inputBuffer = null;

    private ByteBuffer outputBuffer = null;

    private long nativeObject = 0;

    private int frameLength = 0;

    private int keyFrameFlag = 0;

    private int frameWidth = 0;

    private int frameHeight = 0;

    private long frameTimestamp = 0;

    private boolean requestKeyFrame = false;

    /**
     * Maps each input timestamp to the wall-clock milliseconds recorded in setFrameInfo. An entry
     * is removed when an output with that presentation time appears; the stored time itself is not
     * read here.
     */
    private Map<Long, Long> sentTimestamps = new ConcurrentHashMap<>();

    private final LinkedList<Integer> bufferIndices = new LinkedList<>();

    /**
     * Copies of submitted frames waiting for a codec input buffer. onFrame adds on the caller's
     * thread and codec callbacks poll, so a thread-safe queue is used.
     */
    private final LinkedBlockingQueue<FrameData> pendingFrames = new LinkedBlockingQueue<>();

    /**
     * Counts rejected or failed frames. Once it exceeds 30, onFrame clears the backlog, resets the
     * count and returns the key-frame code.
     */
    private int errorCount = 0;

    /**
     * True from init until onRunnableQueueStart runs, so onFrame queues frames before the codec
     * has actually started.
     */
    private boolean awaitingStart = false;

    private boolean firstInput = true;

    /**
     * Read once per class load and compared against specific models to choose output-mode settings
     * in onRunnableQueueStart.
     */
    private final static String deviceModel = Build.MODEL;

    public MediaCodecTextureDecoder() {
        MediaLogger.info(TAG, "new MediaCodec Decoder TextureImpl");
    }

    @Override
    public int init(int codecType, SurfaceView nativeSurface, int width, int height, int displayMode) {
        MediaLogger.info("MediaCodecDecoderImpl", "Enter init. width " + width + "  height " + height);

        try {
            // Capacity is fixed at 2 * 1024 * 1024 = 2,097,152 bytes, which bounds one encoded
            // frame placed here.
            inputBuffer = ByteBuffer.allocateDirect(2 * 1024 * 1024);
            outputBuffer = ByteBuffer.allocateDirect(1);
        } catch (Exception e) {
            MediaLogger.error(TAG, "Allocate failed!");
            inputBuffer = null;
            outputBuffer = null;
            return -1;
        }

        bufferIndices.clear();

        // Decoder format
        this.codecType = codecType;
        // Only 0 selects AVC; every other value, not just 1, selects HEVC.
        if (codecType == 0) {
            format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        } else {
            format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_HEVC, width, height);
        }

        // Stop any previous working thread before a new decoder is created.
        if (handler != null) {
            handler.stopQueue();
            // Waits up to 1000 ms for the old thread's stop callback, which releases the old codec
            // and EGL before a new codec is created.
            handler.waitForExit(1000);
            handler = null;
        }

        // Create decoder.
        try {
            if (this.codecType == 0) {
                codec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            } else {
                codec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_HEVC);
            }
        } catch (Exception e) {
            MediaLogger.error(TAG, "create decoder exception!");
            return -1;
        }
        // MediaCodec needs the callback set before configure for asynchronous mode; configure
        // happens later on the worker thread.
        codec.setCallback(this);

        // Start working thread.
        handler = new VideoRunnableQueueThread(this);
        handler.startQueue();
        // From here until the start callback runs, onFrame accepts and queues frames even though
        // started is still false.
        awaitingStart = true;

        return 0;
    }


    @Override
    public int onFrame() {
        // Frames arriving before init or after stop are dropped and still return 0, not an error
        // code.
        if (!started && !awaitingStart) {
            MediaLogger.info(TAG, "not start!");
            return 0;
        }
        // Check
        boolean needReset = false;
        // A frame with no data or a zero dimension counts as an error and is never queued.
        if (frameLength <= 0 || frameWidth == 0 || frameHeight == 0) {
            MediaLogger.error(TAG, "input error: data length=" + frameLength + "frame size " + frameWidth + "x" + frameHeight);
            errorCount++;
            needReset = true;
        }
        // Example: with errorCount at 30, one more bad frame makes it 31. The backlog is cleared,
        // the count is reset, and this call returns -100.
        if (errorCount > 30) {
            MediaLogger.info(TAG, "too much error, request key!");
            errorCount = 0;
            requestKeyFrame = true;
            pendingFrames.clear();
        }
        // A key frame makes earlier pending frames unnecessary, so they are dropped before it is
        // queued.
        if (keyFrameFlag == 1) {
            MediaLogger.info(TAG, "recv keyframe clear buffer!");
            pendingFrames.clear();
        }
        // A backlog over 30 means input is outrunning the codec. A key frame is requested, but the
        // backlog is left for the next key frame to clear.
        if (pendingFrames.size() > 30) {
            MediaLogger.info(TAG, "too much catch data, skip data!");
            if (keyFrameFlag != 1) {
                requestKeyFrame = true;
                needReset = true;
            }
        }
        // -100 takes precedence over -1. In both cases the current frame is not queued.
        if (requestKeyFrame) {
            errorCount = 0;
            requestKeyFrame = false;
            MediaLogger.info(TAG, "request keyframe!");
            return -100;
        }
        if (needReset) {
            return -1;
        }

        try {
            // The bytes are copied out because inputBuffer is reused for the next frame. rewind
            // returns its position to 0 so the next get starts at the frame's start.
            FrameData data = new FrameData();
            data.presentationTime = frameTimestamp;
            data.length = frameLength;
            data.payload = new byte[data.length];
            inputBuffer.get(data.payload);
            inputBuffer.rewind();
            pendingFrames.add(data);
        } catch (Exception e) {
            errorCount++;
            MediaLogger.error(TAG, "Fail to add data to queue!");
        }
        return 0;
    }

    @Override
    public void onInputBufferAvailable(MediaCodec codec, int index) {
        try {
            FrameData data = pendingFrames.poll();
            ByteBuffer buffer = codec.getInputBuffer(index);
            if (firstInput) {
                MediaLogger.info(TAG, "first index, frame:" + data);
                firstInput = false;
            }
            // With nothing pending, an empty buffer with time 0 is queued so the codec gets the
            // index back instead of it being held.
            if (data != null && buffer != null && data.payload != null) {
                buffer.put(data.payload);
                codec.queueInputBuffer(index, 0, data.length, data.presentationTime, 0);
            } else {
                codec.queueInputBuffer(index, 0, 0, 0, 0);
            }
        } catch(IllegalStateException e) {
            MediaLogger.error(TAG, "decoder is not ready or stopped!");
        }        
    }

    @Override
    public void onOutputBufferAvailable(MediaCodec codec, int index, final MediaCodec.BufferInfo info) {
        try {
            long presentationTimeUs = info.presentationTimeUs;
            // Matches the output to the timestamp recorded in setFrameInfo; a miss is only logged.
            Long recordedTimestamp = sentTimestamps.get(presentationTimeUs);
            if (recordedTimestamp != null) {
                sentTimestamps.remove(presentationTimeUs);
            } else {
                MediaLogger.info(TAG, "no find timestamp " + presentationTimeUs);
            }
            // true renders the buffer to the codec's output Surface, which in turn fires
            // onFrameAvailable on the SurfaceTexture.
            this.codec.releaseOutputBuffer(index, true);
        } catch (Exception e) {
            MediaLogger.error("MediaCodecDecoderImpl", "decode onOutputBufferAvailable failed exception = " + e.getMessage());
        }
    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        int newWidth = format.getInteger(MediaFormat.KEY_WIDTH);
        int newHeight = format.getInteger(MediaFormat.KEY_HEIGHT);
        MediaLogger.info(TAG, "Decode size changed: " + newWidth + "x" + newHeight);
        // Reports the codec's actual output size to native code, which can differ from the width
        // and height given to init.
        JNIBridge.setDecodedSize(nativeObject, newWidth, newHeight);
    }

    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException e) {
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // The work is posted to the worker thread because the EGL context owning textureId is
        // current only there. updateTexImage latches the newest frame into the texture before it
        // is passed on.
        handler.enqueue(new Runnable() {
            @Override
            public void run() {
                MediaCodecTextureDecoder.this.surfaceTexture.updateTexImage();
                JNIBridge.provideDecodeTexture(eglCore.getEglContext(), MediaCodecTextureDecoder.this.nativeObject, textureId);
            }
        });
    }

    @Override
    public void onRunnableQueueStart() {
        MediaLogger.info(TAG, "EGL start!");
        // Runs on the worker thread. The 1x1 offscreen surface exists only so an EGL context can
        // be made current for texture work.
        eglCore = new EglCore(null, 1);
        eglSurface = eglCore.createOffscreenSurface(1, 1);
        eglCore.makeCurrent(eglSurface);

        textureId = GlUtils.createTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        // On failure the codec is never configured or started, started stays false and
        // awaitingStart stays true.
        if (textureId < 0) {
            MediaLogger.error(TAG, "fail to create OES texture!");
            return;
        }
        surfaceTexture = new SurfaceTexture(textureId);
        // The buffer size is fixed at 1920x1080 regardless of the width and height given to init.
        surfaceTexture.setDefaultBufferSize(1920, 1080);
        surface = new Surface(surfaceTexture);
        surfaceTexture.setOnFrameAvailableListener(this);

        Log.i(TAG, "Model:" + deviceModel);
        // The two listed models configure with flag value 2, logged as fast output mode; all
        // others use 0.
        int flags = 0;
        if (deviceModel.equalsIgnoreCase("HEGE-550") ||
                deviceModel.equalsIgnoreCase("HEGE-560")) {
            MediaLogger.info(TAG, "enable fast-output-mode for hegel");
            flags = 2;
        }
        if (deviceModel.equalsIgnoreCase("PLAT-760")) {
            // For this model the same mode is requested through a vendor format key instead of a
            // configure flag.
            format.setString("vendor.hisi.fast-output-mode", "true");
            MediaLogger.info(TAG, "enable fast-output-mode for plato");
        }

        // Needs the Surface created above and the callback set in init. After start, input
        // callbacks begin draining pendingFrames.
        codec.configure(format, surface, null,  flags);
        codec.start();
        started = true;
        awaitingStart = false;
        requestKeyFrame = false;
        // Resets the position so the first onFrame reads from offset 0.
        inputBuffer.rewind();
        MediaLogger.info(TAG, "EGL start success!");
    }

    @Override
    public void onRunnableQueueStop() {
        started = false;
        // Removes the listener first so no new texture work is enqueued while the surfaces are
        // being released.
        if (surfaceTexture != null) {
            surfaceTexture.setOnFrameAvailableListener(null);
        }

        try {
            // The inner catch lets release still run when stop throws, for example when the codec
            // was never started.
            try {
                codec.stop();
            } catch (IllegalStateException e) {
                MediaLogger.error(TAG, "decoder stop Exception");
            }
            codec.release();
        } catch (Exception e) {
            MediaLogger.error(TAG, "decoder stop or release Exception");
        }
        codec = null;

        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        textureId = -1;
        if (surface != null) {
            surface.release();
            surface = null;
        }

        // EGL is released last, after the codec, SurfaceTexture and Surface that use its texture.
        eglCore.releaseSurface(eglSurface);
        eglCore.release();
        eglSurface = null;
        eglCore = null;
        MediaLogger.info(TAG, "EGL stop!");
    }

    /**
     * These display settings have no effect in this decoder; each returns 0.
     */
    @Override
    public int setRenderScaleRate(float wRate,float hRate, float dRate)
    {
        return 0;
    }

    @Override
    public int setDisplayMode(int mode) {
        return 0;
    }

    @Override
    public int setDisplayMirror(int horizontal, int vertical)
    {
        return 0;
    }

    @Override
    public int setDisplayOrientation(int orientation)
    {
        return 0;
    }

    @Override
    public void registerNativeObject(long object) {
        nativeObject = object;
    }

    @Override
    public void setFrameInfo(int length, long timestamp, int keyframe, int width, int height) {
        frameLength = length;
        frameTimestamp = timestamp;
        keyFrameFlag = keyframe;
        frameWidth = width;
        frameHeight = height;
        long startTime = System.currentTimeMillis();
        sentTimestamps.put(frameTimestamp, startTime);
    }

    @Override
    public void uninit() {
        MediaLogger.info(TAG, "Decoder uninit");
        // stopQueue leads to onRunnableQueueStop on the worker thread, which releases the codec,
        // surfaces and EGL. The buffers and format are dropped afterwards, so init must run again
        // before further decoding.
        if (handler != null) {
            handler.stopQueue();
            handler.waitForExit(1000);  // Wait for queue thread exiting within 1s.
        }

        inputBuffer = null;
        outputBuffer = null;
        format = null;
        nativeObject = 0L;
        bufferIndices.clear();
    }

    @Override
    public ByteBuffer getInputBuffer() {
        return inputBuffer;
    }

    @Override
    public ByteBuffer getOutputBuffer() {
        return outputBuffer;
    }

    /**
     * One frame's own copy of its bytes. presentationTime comes from setFrameInfo and is passed to
     * queueInputBuffer, which takes microseconds.
     */
    static class FrameData {
        public int length = 0;
        public long presentationTime = 0;
        public byte[] payload = null;
    }
}
