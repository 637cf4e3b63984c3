/*
 * Wraps an asynchronous MediaCodec H.264 or HEVC video decoder for a native engine addressed by
 * nativeContext. Output goes one of three ways: raw YUV bytes through provideDecodedYUV, an
 * external OpenGL texture through procDecodedTexure and the frame listeners, or frames rendered
 * straight onto a display surface. startDecoder and stopDecoder post their work to decoderHandler
 * and block the caller on startLock or stopLock for at most 3 s or 1 s. MediaCodec callbacks hand
 * each output buffer to decodeHandler. In OpenGL mode initEgl builds the EGL context,
 * SurfaceTexture and Surface before the codec is configured onto that Surface, and releaseEgl
 * tears them down after the codec is released. Surface holder callbacks start and stop the decoder
 * as the attached view's surface comes and goes, and uninit stops the decoder and quits both
 * handler loopers.
 */
package com.huawei.media.mcuvideo.codec;

import android.annotation.SuppressLint;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.huawei.media.mcuvideo.gles.GlProgram;
import com.huawei.media.video.gles.Texture2dProgram;
import com.huawei.media.mcuvideo.render.ViECustomSurfaceView;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import com.huawei.sparkmedia.video.gles.EglCore;
import unnamed.McuEglFrameBuffer;
import unnamed.GlUtil2;
import unnamed.HmeLogHelper;
import unnamed.ObservedState;
import unnamed.PreviewCapability;
import unnamed.SurfaceOutput;

/**
 * Implements SurfaceHolder.Callback so it can be registered on the attached view's holder; uninit
 * removes that registration again.
 */
@SuppressLint("NewApi")
public class KirinDecoder implements SurfaceHolder.Callback {
    /**
     * Created anew on each start in startDecoder and set back to null on stop or on a failed
     * start; stopDecoder's return value is decided by whether this is null.
     */
    public MediaCodec codec = null;
    /**
     * Passed to configure on every start; uninit sets it to null, which makes any pending
     * postRestart runnable return without touching the view.
     */
    public MediaFormat format = null;
    public FrameRenderer previewRenderer;
    public McuEglFrameBuffer frameBuffer;
    public EGLSurface pbufferSurface;
    /**
     * When set and OpenGL is off, the codec renders straight into this Surface; in OpenGL mode
     * initEgl wraps it in a FrameRenderer instead.
     */
    public volatile Surface outputSurface = null;
    public volatile ViECustomSurfaceView surfaceView = null;
    public final Object surfaceLock = new Object();
    /**
     * The Surface over surfaceTexture that the codec is configured with in OpenGL mode.
     */
    public Surface textureSurface = null;
    public SurfaceTexture surfaceTexture = null;
    public EglCore eglCore = null;
    public GlProgram shaderProgram = null;
    public int textureId = -1;
    /**
     * Looper thread that runs the start and stop tasks; both are refused with -1 while it is null.
     */
    public Handler decoderHandler = null;
    /**
     * Looper thread that processes every output buffer; handleOutputBuffer drops the buffer while
     * it is null.
     */
    public Handler decodeHandler = null;
    /**
     * Each output buffer is copied here in outputFormat 2; it is rewound per frame, so its
     * position afterwards equals the byte count passed to native code.
     */
    public ByteBuffer yuvBuffer = null;
    /**
     * Assigned on the static looper thread started below, not on the thread that loads the class.
     */
    public static Handler globalHandler;
    /**
     * Passed to EglCore as the share context when initEgl builds its own context.
     */
    public static EGLContext sharedEglContext;
    public volatile int pendingIndex = -1;
    /**
     * Input buffer indexes queued by onInputBufferAvailable under inputLock; cleared on each start
     * because indexes belong to the codec instance that issued them.
     */
    public LinkedList<Integer> inputBufferIndexes = null;
    /**
     * Receivers of each texture frame, iterated under frameLock in onFrameAvailable; releaseEgl
     * clears it.
     */
    public List<ObservedState> frameListeners = null;
    /**
     * Presentation timestamps whose output buffers are released without rendering; synchronized
     * because handleOutputBuffer removes entries on the decode thread.
     */
    public List<Long> skipTimestamps = Collections.synchronizedList(new LinkedList<>());
    /**
     * 2 selects the YUV byte path, 1 also gives native code the texture and EGL context, and any
     * other value only renders to a surface.
     */
    public int outputFormat = 2;
    /**
     * Chooses the branch in computeMvpMatrix: 2 and 1 keep the aspect ratio in opposite ways, and
     * other values stretch to the view.
     */
    public int scaleMode = 2;
    public float scale = 1.0f;
    public float offsetX = 0.0f;
    public float offsetY = 0.0f;
    public int frameRotation = 0;
    /**
     * Flip flags take effect only when equal to 1.
     */
    public int flipVertical = 0;
    public int flipHorizontal = 0;
    /**
     * Visible size from the last format change, after cropping; zero until the first
     * onOutputFormatChanged, which makes computeMvpMatrix skip scaling.
     */
    public int decodedWidth = 0;
    public int decodedHeight = 0;
    public long nativeContext = 0;
    public int codecType = 0;
    /**
     * Set on the decoder thread after codec.start and cleared by stopDecoder; startDecoder returns
     * early when it is already true.
     */
    public volatile boolean decoderRunning = false;
    public boolean started = false;
    /**
     * Counters used to throttle logging to the 1st, 301st, 601st and later events, and frameCount
     * also drives the running statistics.
     */
    public int inputCount = 0;
    public int frameCount = 0;
    public int startAttempts = 0;

    /**
     * Running mean, in milliseconds, of wall clock minus presentation time over all frames since
     * construction.
     */
    public float avTimestamp = 0L;
    public long maxTimeDiff = 0L;
    public long minTimeDiff = 0L;
    public int resetCounter = 0;
    public long startTimeMillis;
    /**
     * Time of the last frame released by the pacing loop in handleOutputBuffer.
     */
    public long lastFrameTime = 0L;
    public long lastSleepTime = 0L;
    /**
     * When true, configure receives flag value 2 instead of 0.
     */
    public boolean quickOut = false;
    /**
     * Number of restarts posted since the last successful start; successful starts reset it to 0.
     */
    public int restartCount = 0;
    public boolean dataMode = false;
    /**
     * Copied from stopDecoder's argument so the posted stop task can read it; when true,
     * codec.stop is skipped and only release is called.
     */
    public boolean keepCodecOnStop = false;
    /**
     * Decides whether the codec decodes into textureSurface and the EGL objects or directly into
     * outputSurface.
     */
    public boolean useOpenGl = true;
    /**
     * Completion flags written under stopLock and startLock by the posted tasks and reset by the
     * waiting caller.
     */
    public Boolean stopDone = false, startDone = false;
    public Boolean initFlag = false;

    /**
     * inputLock guards inputBufferIndexes, startLock and stopLock pair the caller's wait with the
     * task's notify, and frameLock guards frameListeners.
     */
    public final Object inputLock = new Object();
    public final Object stopLock = new Object();
    public final Object startLock = new Object();
    public final Object frameLock = new Object();
    public final Object lock = new Object();


    /**
     * The decode target is chosen here. For example, OutPutFormat 1 with bIsData 0 and surface
     * preview disabled gives useOpenGl true and dataMode false.
     */
    public KirinDecoder(long nativeContext, int OutPutFormat, int bIsData) {
        HmeLogHelper.info("hme_engine_java[KirinDecoder]", "Enter KirinMediaCodecDecoder OutPutFormat: " + OutPutFormat + " bIsData :" + bIsData);
        this.nativeContext = nativeContext;
        this.outputFormat = OutPutFormat;
        // Surface preview turns OpenGL off, so the codec draws directly into outputSurface.
        if (PreviewCapability.isSurfacePreviewEnabled()) {
            this.useOpenGl = false;
            HmeLogHelper.info("hme_engine_java[KirinDecoder]", "enable use MediaCodec surface Preview");
        } else {
            HmeLogHelper.info("hme_engine_java[KirinDecoder]", "unable use MediaCodec surface Preview");
            this.useOpenGl = OutPutFormat != 2;
        }
        // Data mode overrides the preview choice: OpenGL is used unless output is YUV bytes
        // (format 2).
        if (bIsData != 0) {
            this.useOpenGl = OutPutFormat != 2;
        }
        this.dataMode = bIsData > 0;
    }

    @Override
    public void finalize() throws Throwable {
        try {
            HmeLogHelper.info("hme_engine_java[KirinDecoder]", "KirinDecoder:" + this + ",finalize");
            uninit();
        } finally {
            super.finalize();
        }
    }

    static {
        // One shared looper thread at maximum priority is created once per class load;
        // globalHandler becomes non-null only after this thread has prepared its looper.
        Thread globalHandlerThread = new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                KirinDecoder.globalHandler = new Handler();
                Looper.loop();
            }
        };
        globalHandlerThread.setName("gloalDecHandler");
        globalHandlerThread.setPriority(Thread.MAX_PRIORITY);
        globalHandlerThread.start();
    }


    /**
     * Native entry points; each receives nativeContext as its handle, and timestamps are passed as
     * milliseconds times 90, which is a 90 kHz clock.
     */
    public native void procDecodedTexure(long handle, EGLContext eglContext, int Id, int mDecoderWidth,
                                         int mDecoderHeight, long timestamp);

    public native void provideDecodedYUV(long handle, int mDecoderWidth,
                                         int mDecoderHeight, int buffsize, int stride);

    public native void setDecodedSize(long handle, int mDecoderWidth,
                                      int mDecoderHeight);

    /**
     * Installs the asynchronous callbacks; it must run after codec is created and before
     * configure, because MediaCodec enables callback mode only when setCallback precedes
     * configure.
     */
    public final void addAsyncCallback() {
        HmeLogHelper.info("hme_engine_java[KirinDecoder]", "Enter addAsyncCallback,mDecoderSurface:" + outputSurface);
        MediaCodec.Callback mAsycCallback = new MediaCodec.Callback() {
            @Override
            public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
                if (frameCount == 0) {
                    HmeLogHelper.info("hme_engine_java[KirinDecoder]", "KirinDecoder:" + KirinDecoder.this + ",first image decoded, use time:" + (System.currentTimeMillis() - startTimeMillis));
                }
                handleOutputBuffer(codec, index, info);

                // The size is pushed to native code after every frame, not only on format changes,
                // except in YUV mode, where provideDecodedYUV carries the size.
                if (decodedWidth != 0 && decodedHeight != 0 && outputFormat != 2) {
                    setDecodedSize(nativeContext, decodedWidth, decodedHeight);
                }
            }

            @Override
            public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
                // Crop keys override the padded size; for example, crop-left 0 and crop-right 1919
                // give 1919 + 1 - 0 = 1920 pixels.
                int width = format.getInteger(MediaFormat.KEY_WIDTH);
                int height = format.getInteger(MediaFormat.KEY_HEIGHT);
                if (format.containsKey("crop-left") && format.containsKey("crop-right")) {
                    width = format.getInteger("crop-right") + 1 - format.getInteger("crop-left");
                }
                if (format.containsKey("crop-top") && format.containsKey("crop-bottom")) {
                    height = format.getInteger("crop-bottom") + 1 - format.getInteger("crop-top");
                }
                decodedWidth = width;
                decodedHeight = height;
                // surfaceLock keeps the view from being detached by uninit while its decode size
                // is set.
                synchronized (surfaceLock) {
                    if (surfaceView != null) {
                        surfaceView.setDecodeSize(width, height);
                    }
                }

                // Scaling modes apply only when the codec renders to outputSurface: landscape
                // frames are fitted and portrait frames are cropped to fill.
                if (outputSurface != null) {
                    if (width > height) {
                        codec.setVideoScalingMode(MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                    } else {
                        codec.setVideoScalingMode(MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                    }
                }

                HmeLogHelper.info("hme_engine_java[KirinDecoder]", "KirinDecoder:" + KirinDecoder.this + ",mDecoderSurface:" + outputSurface + ",Decode size changed: " + width + "x" + height);
                // Send to the native layer.
                setDecodedSize(nativeContext, width, height);
            }

            @Override
            public void onInputBufferAvailable(MediaCodec codec, int index) {
                // Indexes are only queued here; whatever feeds input must take them from this list
                // under inputLock.
                synchronized (inputLock) {
                    inputBufferIndexes.add(index);
                }
                inputCount++;
                if (inputCount % 300 == 1) {
                    HmeLogHelper.info("hme_engine_java[KirinDecoder]", "KirinDecoder:" + KirinDecoder.this + ",mDecoderSurface:" + outputSurface + "onInputBufferAvailable,count:" + inputCount);
                }
            }

            @Override
            public void onError(MediaCodec codec, MediaCodec.CodecException e) {
                // Errors are only logged; no restart is scheduled from here.
                HmeLogHelper.error("hme_engine_java[KirinDecoder]", "KirinDecoder:" + KirinDecoder.this + ",mDecoderSurface:" + outputSurface + ",onError:" + e.getMessage());
            }
        };
        codec.setCallback(mAsycCallback);
    }

    /**
     * Called on the codec callback thread; all buffer work is posted to decodeHandler so that
     * copying, pacing and native calls never block MediaCodec's callback thread.
     */
    public final void handleOutputBuffer(final MediaCodec codec, final int index, final MediaCodec.BufferInfo info) {
        // Read once into a local so a concurrent uninit that nulls the field cannot cause a null
        // dereference between the check and the post.
        Handler handler = decodeHandler;
        if (handler == null) {
            HmeLogHelper.error("hme_engine_java[KirinDecoder]", "KirinDecoder:" + this + ",mDecoderSurface:" + outputSurface + ",detailOutputBufferAvailable failed,mHandlerDec is null");
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean needRelease = true; // render flag for releaseOutputBuffer, cleared for skipped timestamps
                    // A matching timestamp is removed, so each skip entry suppresses rendering of
                    // exactly one frame.
                    if (!skipTimestamps.isEmpty() && skipTimestamps.remove(info.presentationTimeUs)) {
                        needRelease = false;
                        HmeLogHelper.info("hme_engine_java[KirinDecoder]", "#SKIP find ts:" + info.presentationTimeUs);
                    }
                    // Converts microseconds to milliseconds and compares them with the wall clock;
                    // the difference is meaningful only if the sender stamps frames with
                    // wall-clock milliseconds.
                    long timestamp = info.presentationTimeUs / 1000;
                    long timeDiff = System.currentTimeMillis() - timestamp;
                    frameCount++;
                    resetCounter = 0;
                    // Incremental mean: with a mean of 10 over 2 frames and a third difference of
                    // 16, the result is 10 * 2 / 3 + 16 / 3 = 12.
                    avTimestamp = avTimestamp * (frameCount - 1) / frameCount + (float) timeDiff / (frameCount);
                    // The first frame seeds both bounds; later frames update at most one bound,
                    // because of the else-if chain.
                    if (frameCount == 1) {
                        minTimeDiff = timeDiff;
                        maxTimeDiff = timeDiff;
                    } else if (timeDiff > maxTimeDiff) {
                        maxTimeDiff = timeDiff;
                    } else if (timeDiff < minTimeDiff) {
                        minTimeDiff = timeDiff;
                    }
                    if (frameCount % 300 == 1) {
                        HmeLogHelper.info("hme_engine_java[KirinDecoder]", "KirinDecoder:" + KirinDecoder.this + ",mDecoderSurface:" + outputSurface + ",#TIMEDIF:" + timeDiff + ", avTs:" + String.format("%.1f", avTimestamp) + ", max:" + maxTimeDiff + ",min:" + minTimeDiff);
                    }

                    if (outputFormat == 1 && surfaceView == null) {
                        //workaround for texture deferred draw bug
                        if (frameCount % 300 == 1) {
                            HmeLogHelper.info("hme_engine_java[KirinDecoder]", "KirinDecoder:" + KirinDecoder.this + ",mDecoderSurface:" + outputSurface + ", need sleep for texure bug");
                        }
                        // Paces frames at least 6 ms apart. For example, if the last frame was
                        // released at 100 and now is 103, it sleeps in 1 ms steps until 106 and
                        // then records 106.
                        while (true) {
                            long timeNow = System.currentTimeMillis();
                            long diff = timeNow - lastSleepTime;

                            if (diff > 5) {
                                lastSleepTime = timeNow;
                                break;
                            } else {
                                Thread.sleep(1);
                            }
                        }
                    }

                    // YUV path: the bytes are copied out and the codec buffer is returned before
                    // native code reads yuvBuffer, so native processing time does not hold a codec
                    // buffer.
                    if (outputFormat == 2) {
                        long frameTime = System.currentTimeMillis();
                        int imgWidth;
                        int imgHeight;
                        int imgStride;
                        try {
                            ByteBuffer o = KirinDecoder.this.codec.getOutputBuffer(index);
                            MediaFormat fmt = KirinDecoder.this.codec.getOutputFormat(index);
                            // put copies from the output buffer's position to its limit, so the
                            // buffer must have room for the largest frame the codec produces.
                            yuvBuffer.rewind();
                            yuvBuffer.put(o);

                            imgWidth = fmt.getInteger(MediaFormat.KEY_WIDTH);
                            imgHeight = fmt.getInteger(MediaFormat.KEY_HEIGHT);
                            // A format without the stride key throws here; the buffer is still returned and the catch logs it.
                            imgStride = fmt.getInteger("stride");
                        } finally {
                            // The buffer goes back to the codec even when reading the format
                            // throws; a skipped timestamp passes false, which releases the buffer
                            // without rendering.
                            KirinDecoder.this.codec.releaseOutputBuffer(index, needRelease);
                        }
                        provideDecodedYUV(nativeContext, imgWidth, imgHeight, yuvBuffer.position(), imgStride);
                        if (System.currentTimeMillis() - frameTime > 100) {
                            HmeLogHelper.info("hme_engine_java[KirinDecoder]", "KirinDecoder:" + KirinDecoder.this + ",image decoded too slow, use time:" + (System.currentTimeMillis() - frameTime));
                        }
                        if (frameCount == 1) {
                            HmeLogHelper.info("hme_engine_java[KirinDecoder]", "KirinDecoder:" + KirinDecoder.this + ",first image decoded finish, use time:" + (System.currentTimeMillis() - startTimeMillis) + ",stride:" + imgStride);
                        }
                    } else {
                        // With a view attached, native code is only told a frame exists: no EGL
                        // context and texture id -1 are passed.
                        if (surfaceView != null) {
                            long timeNow = System.currentTimeMillis();
                            procDecodedTexure(nativeContext, EGL14.EGL_NO_CONTEXT, -1, decodedWidth, decodedHeight, timeNow * 90);
                        }
                        // Rendering to the configured surface in OpenGL mode leads to
                        // onFrameAvailable on surfaceTexture, where the texture is processed.
                        KirinDecoder.this.codec.releaseOutputBuffer(index, needRelease);
                        if (frameCount == 1) {
                            HmeLogHelper.info("hme_engine_java[KirinDecoder]", "KirinDecoder:" + KirinDecoder.this + ",first image decoded finish, use time:" + (System.currentTimeMillis() - startTimeMillis));
                        }
                    }

                } catch (IllegalStateException e) {
                    // Thrown when the codec was stopped or released between the callback and this
                    // posted task.
                    HmeLogHelper.error("hme_engine_java[KirinDecoder]", "KirinDecoder:" + KirinDecoder.this + ",mDecoderSurface:" + outputSurface + ",decode onOutputBufferAvailable IllegalStateException");
                } catch (Exception e) {
                    HmeLogHelper.error("hme_engine_java[KirinDecoder]", "KirinDecoder:" + KirinDecoder.this + ",mDecoderSurface:" + outputSurface + ",decode onOutputBufferAvailable failed exception = " + e.getMessage());
                }
            }
        });
    }

    /**
     * Must run on the thread that will own the GL state, because it makes the context current;
     * startDecoder calls it on decoderHandler before configure, since configure needs
     * textureSurface.
     */
    public final void initEgl() {
        HmeLogHelper.info("hme_engine_java[KirinDecoder]", "Enter eglInit");
        eglCore = new EglCore(sharedEglContext, 1);
        // A small offscreen pbuffer gives the context a current surface, so GL objects can be
        // created before any window surface exists.
        pbufferSurface = eglCore.createOffscreenSurface(180, 180);
        eglCore.makeCurrent(pbufferSurface);
        if (outputSurface != null) {
            // The preview renderer is registered as a frame listener, so each decoded texture is
            // drawn onto outputSurface.
            previewRenderer = new FrameRenderer(outputSurface);
            previewRenderer.initialize(eglCore);
            frameListeners.add(previewRenderer);
        }
        // The external-texture program supplies the texture name that the SurfaceTexture streams
        // into.
        shaderProgram = new GlProgram(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_EXT));
        frameBuffer = new McuEglFrameBuffer(1920, 1080, true);
        textureId = shaderProgram.program.getTextureId();
        surfaceTexture = new SurfaceTexture(textureId);
        // The default buffer size is 1920x1080, matching the frame buffer allocated above.
        surfaceTexture.setDefaultBufferSize(1920, 1080);
        surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                try {
                    long timeNow = System.currentTimeMillis();
                    // Latches the newest decoded image into textureId before it is handed to
                    // native code and to the listeners.
                    KirinDecoder.this.surfaceTexture.updateTexImage();
                    if (outputFormat == 1) {
                        // Only format 1 passes the texture and EGL context to native code; the
                        // other surface formats reach only the listeners.
                        procDecodedTexure(nativeContext, eglCore.getEglContext(), textureId, decodedWidth, decodedHeight, timeNow * 90);
                    }
                    synchronized (frameLock) {
                        // Listeners receive the texture, the cropped size, frameRotation and a 90
                        // kHz timestamp.
                        for (ObservedState ofs : frameListeners) {
                            ofs.update(textureId, decodedWidth, decodedHeight, frameRotation, timeNow * 90);
                        }
                    }
                } catch (Exception e) {
                    HmeLogHelper.error("hme_engine_java[KirinDecoder]", "onFrameAvailable : failed message =" + e.getMessage());
                }
            }

        });
        textureSurface = new Surface(surfaceTexture);
    }

    /**
     * The frame listener is detached first so no frame callback runs while the surface, texture
     * and context are being released.
     */
    public final void releaseEgl() {
        HmeLogHelper.info("hme_engine_java[KirinDecoder]", "Enter eglUnit");
        if (surfaceTexture != null) {
            surfaceTexture.setOnFrameAvailableListener(null);
        }

        frameListeners.clear();

        if (textureSurface != null) {
            textureSurface.release();
            textureSurface = null;
        }

        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }

        // The id is set to 0 afterwards, so a second release skips the delete.
        if (textureId > 0) {
            GLES20.glDeleteTextures(1, new int[] {textureId}, 0);
            textureId = 0;
        }

        if (shaderProgram != null) {
            shaderProgram.release(true);
            shaderProgram = null;
        }

        if (eglCore != null) {
            // Unbinding the context before releasing the renderer and the pbuffer means neither
            // surface is current when it is destroyed.
            eglCore.makeNothingCurrent();
        }

        if (previewRenderer != null) {
            previewRenderer.releaseRenderer();
            previewRenderer = null;
        }

        // The pbuffer can only be released through the EglCore that created it, so this step
        // precedes eglCore.release.
        if (pbufferSurface != null && eglCore != null) {
            eglCore.releaseSurface(pbufferSurface);
            pbufferSurface = null;
        }

        if (eglCore != null) {
            eglCore.release();
            eglCore = null;
        }

        if(frameBuffer != null) {
            frameBuffer.release();
            frameBuffer = null;
        }
    }

    /**
     * Retries only when decoding to an outputSurface. Calls that bring restartCount to 1 through 4
     * post a restart; the fifth and later do nothing until a successful start resets the count.
     */
    public final void scheduleRestart() {
        if (outputSurface != null) {
            restartCount++;
            if (restartCount < 5) {
                postRestart(100);
            }
        }
    }

    /**
     * Runs on the main looper after the delay and hides then shows the attached view, so that its
     * holder callbacks in this class can stop and start the decoder.
     */
    public final void postRestart(long delayMillis) {
        HmeLogHelper.info("hme_engine_java[KirinDecoder]", "KirinDecoder:" + this + ",mDecoderSurface:" + outputSurface + ",restart Decoder");
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // format is cleared by uninit, so a restart posted before teardown becomes a
                // no-op.
                if (format == null) {
                    HmeLogHelper.info("hme_engine_java[KirinDecoder]", "KirinDecoder:" + KirinDecoder.this + ",mDecoderSurface:" + outputSurface + ",stop restart, decoder is uninit");
                    return;
                }
                if (surfaceView != null) {
                    HmeLogHelper.info("hme_engine_java[KirinDecoder]", "KirinDecoder:" + KirinDecoder.this + ",mDecoderSurface:" + outputSurface + ",reset View status");
                    surfaceView.setVisibility(View.GONE);
                    surfaceView.setVisibility(View.VISIBLE);
                }
            }
        }, delayMillis);
    }

    /**
     * Posts the start to decoderHandler and blocks for up to 3 s. It returns 0 only if
     * decoderRunning is true once the wait ends, so a start still in progress at the timeout
     * reports -1.
     */
    public final int startDecoder(final boolean retryIfFailed) {
        if (startAttempts == 0) {
            HmeLogHelper.info("hme_engine_java[KirinDecoder]", "KirinDecoder:" + this + ",mDecoderSurface:" + outputSurface + ",startDecoder enter, use time:" + (System.currentTimeMillis() - startTimeMillis));
        } else {
            HmeLogHelper.info("hme_engine_java[KirinDecoder]", "KirinDecoder:" + this + ",mDecoderSurface:" + outputSurface + ",startDecoder enter");
        }
        if (decoderHandler == null) {
            HmeLogHelper.error("hme_engine_java[KirinDecoder]", "KirinDecoder:" + this + ",mDecoderSurface:" + outputSurface + ",mHandler is null");
            return -1;
        }

        // A one-element array lets the posted runnable and the waiting caller share a completion
        // flag.
        final boolean[] finished = {false};
        decoderHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The do-while(false) block lets each failure step break out to the finally
                    // block, which releases partial state.
                    do {
                        long startTime = System.currentTimeMillis();
                        if (startAttempts == 0) {
                            HmeLogHelper.info("hme_engine_java[KirinDecoder]", "KirinDecoder:" + KirinDecoder.this + ",mDecoderSurface:" + outputSurface + ",startDecoder in subThread, use time:" + (System.currentTimeMillis() - startTimeMillis));
                        }
                        if (decoderRunning) {
                            HmeLogHelper.info("hme_engine_java[KirinDecoder]", "KirinDecoder:" + KirinDecoder.this + ",mDecoderSurface:" + outputSurface + ",started,return");
                            break;
                        }
                        // Stale indexes from a previous codec instance are dropped before the new
                        // codec starts.
                        synchronized (inputLock) {
                            inputBufferIndexes.clear();
                        }
                        if(useOpenGl) {
                            initEgl();
                        }
                        // 0 selects AVC and 1 selects HEVC.
                        if (codecType == 0) {
                            try {
                                codec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
                            } catch (IOException e) {
                                HmeLogHelper.info("hme_engine_java[KirinDecoder]", "createDecoderByType exception");
                                break;
                            }
                        } else if (codecType == 1) {
                            try {
                                codec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_HEVC);
                            } catch (IOException e) {
                                HmeLogHelper.info("hme_engine_java[KirinDecoder]", "createDecoderByType exception");
                                break;
                            }
                        }

                        if (startAttempts == 0) {
                            HmeLogHelper.info("hme_engine_java[KirinDecoder]", "KirinDecoder:" + KirinDecoder.this + ",first decoder createDecoderByType, use time:" + (System.currentTimeMillis() - startTimeMillis));
                        }
                        // Callbacks are attached before configure; attaching them afterwards would
                        // leave the codec in synchronous mode.
                        addAsyncCallback();
                        HmeLogHelper.info("hme_engine_java[KirinDecoder]", "KirinDecoder:" + KirinDecoder.this + ",mDecoderSurface:" + outputSurface + ",isUse[" + useOpenGl + "] opengl to process image, mQuickOut:" + (quickOut ? "1" : "0"));

                        // The configure target follows useOpenGl: textureSurface for GL
                        // processing, otherwise the caller's outputSurface, which may be null in
                        // data mode.
                        if(useOpenGl) {
                            codec.configure(format, textureSurface, null, quickOut ? 2 : 0);
                        } else {
                            codec.configure(format, outputSurface, null, quickOut ? 2 : 0);
                        }

                        if (startAttempts == 0) {
                            HmeLogHelper.info("hme_engine_java[KirinDecoder]", "KirinDecoder:" + KirinDecoder.this + ",first decoder configure, use time:" + (System.currentTimeMillis() - startTimeMillis));
                        }
                        codec.start();
                        decoderRunning = true;
                        started = true;
                        // A successful start resets the retry budget used by scheduleRestart.
                        restartCount = 0;
                        if (startAttempts == 0) {
                            HmeLogHelper.info("hme_engine_java[KirinDecoder]", "KirinDecoder:" + KirinDecoder.this + ",first decoder start, use time:" + (System.currentTimeMillis() - startTimeMillis));
                        }
                        // A start that took 3 s or more is undone, because the caller's wait has
                        // already timed out and reported failure.
                        if (System.currentTimeMillis() - startTime >= 3000) {
                            HmeLogHelper.info("hme_engine_java[KirinDecoder]", "KirinDecoder:" + KirinDecoder.this + ", decode timeout. release");
                            codec.stop();
                            codec.release();
                            codec = null;
                            decoderRunning = false;
                            break;
                        }

                    } while (false);
                } catch (IllegalArgumentException e) {
                    HmeLogHelper.error("hme_engine_java[KirinDecoder]", "KirinDecoder:" + KirinDecoder.this + ",start decoder failed:IllegalArgumentException " + e.getMessage());
                    // Each failure path schedules a restart only when the caller asked for
                    // retries.
                    if (retryIfFailed) {
                        scheduleRestart();
                    }
                } catch (IllegalStateException e) {
                    HmeLogHelper.error("hme_engine_java[KirinDecoder]", "KirinDecoder:" + KirinDecoder.this + ",start decoder failed: IllegalStateException" + e.getMessage());
                    if (retryIfFailed) {
                        scheduleRestart();
                    }
                } catch (Exception e) {
                    HmeLogHelper.error("hme_engine_java[KirinDecoder]", "KirinDecoder:" + KirinDecoder.this + ",start decoder failed:" + e.getMessage());
                    if (retryIfFailed) {
                        scheduleRestart();
                    }
                } finally {
                    // Any failed or abandoned start releases the codec and the EGL objects, so the
                    // next attempt begins from scratch; the notify then releases the waiting
                    // caller.
                    if (!decoderRunning) {
                        releaseFailedStart();
                    }
                    synchronized (startLock) {
                        finished[0] = true;
                        startDone = true;
                        startLock.notifyAll();
                    }
                }
            }
        });
        try {
            synchronized (startLock) {
                // The body runs once: finished is forced true after one wait, so a timeout ends
                // the wait the same way a notify does. startDone is reset to false for the next call.
                while (finished[0] == false) {
                    startLock.wait(3 * 1000);
                    finished[0] = true;
                }
                startDone = false;
            }
        } catch (InterruptedException e) {
            HmeLogHelper.error("hme_engine_java[KirinDecoder]", "mHandlerWait wait failed!");
        }

        if (decoderRunning) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * The variant used by surfaceCreated retries on failure.
     */
    public final int startDecoderDefault() {
        return startDecoder(true);
    }

    /**
     * Each release step has its own try, so a codec release failure does not prevent the EGL
     * teardown.
     */
    private void releaseFailedStart() {
        try {
            if (codec != null) {
                codec.release();
            }
        } catch (Exception e) {
            HmeLogHelper.error("hme_engine_java[KirinDecoder]", "KirinDecoder:" + this + ",codec release failed:" + e.getMessage());
        }
        codec = null;
        try {
            if (useOpenGl) {
                releaseEgl();
            }
        } catch (Exception e) {
            HmeLogHelper.error("hme_engine_java[KirinDecoder]", "KirinDecoder:" + this + ",egl release failed:" + e.getMessage());
        }
    }

    /**
     * Starts decoding when the attached view's surface becomes available.
     */
    @Override
    public void surfaceCreated(SurfaceHolder mHolder) {
        HmeLogHelper.info("hme_engine_java[KirinDecoder]", "KirinDecoder:" + this + ",surfaceCreated:" + mHolder.getSurface());
        synchronized (surfaceLock) {
            // The holder comparison ignores callbacks from other holders this object may be
            // registered on.
            if (surfaceView != null && mHolder == surfaceView.getHolder()) {
                startDecoderDefault();
            }
        }
    }

    /**
     * Size changes are only logged; the decode size comes from onOutputFormatChanged.
     */
    @Override
    public void surfaceChanged(SurfaceHolder mHolder, int format, int width, int height) {
        HmeLogHelper.info("hme_engine_java[KirinDecoder]", "KirinDecoder:" + this + ",surfaceChanged:" + ",Surface " + mHolder.getSurface());
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder mHolder) {
        HmeLogHelper.info("hme_engine_java[KirinDecoder]", "KirinDecoder:" + this + ",surfaceDestroyed:" + ",Surface " + mHolder.getSurface());
        synchronized (surfaceLock) {
            if (surfaceView != null && mHolder == surfaceView.getHolder() && decoderRunning == true) {
                stopDecoderDefault();
            }
        }
    }

    public final int stopDecoderDefault() {
        return stopDecoder(false);
    }

    /**
     * Posts the stop to decoderHandler and waits for up to 1 s. It returns 0 when codec is null
     * afterwards, and -1 if the stop had not finished in time or release failed.
     */
    public final int stopDecoder(boolean keepCodec) {
        HmeLogHelper.info("hme_engine_java[KirinDecoder]", "KirinDecoder:" + this + ",mDecoderSurface:" + outputSurface + ",stopDecoder enter");
        Handler handler = decoderHandler;
        if (handler == null) {
            HmeLogHelper.error("hme_engine_java[KirinDecoder]", "KirinDecoder:" + this + ",mDecoderSurface:" + outputSurface + ",mHandler is null");
            return -1;
        }

        // Stored in a field because the posted task reads it later on the decoder thread.
        keepCodecOnStop = keepCodec;

        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // A codec that was created but never reached running state is still released
                    // here.
                    if (decoderRunning || codec != null) {
                        // Locking the decoder object serialises the stop with any other code that
                        // synchronizes on this instance.
                        synchronized (KirinDecoder.this) {
                            decoderRunning = false;
                            if (!keepCodecOnStop) {
                                try {
                                    codec.stop();
                                } catch (Exception e) {
                                    HmeLogHelper.error("hme_engine_java[KirinDecoder]", "KirinDecoder:" + KirinDecoder.this + ",codec stop failed:" + e.getMessage());
                                }
                            }
                            HmeLogHelper.info("hme_engine_java[KirinDecoder]", "KirinDecoder:" + KirinDecoder.this + ",mDecoderSurface:" + outputSurface + ",stopDecoder after stop");
                            // Release runs whether or not stop was skipped, so the codec is always
                            // freed on this path.
                            codec.release();
                            codec = null;
                        }
                        // EGL teardown follows the codec release, so the codec no longer renders
                        // into textureSurface when it is destroyed.
                        if(useOpenGl) {
                            releaseEgl();
                        }
                    } else {
                        HmeLogHelper.info("hme_engine_java[KirinDecoder]", "KirinDecoder:" + KirinDecoder.this + ",mDecoderSurface:" + outputSurface + ",Decoder is not started or created");
                    }
                } catch (Exception e) {
                    HmeLogHelper.info("hme_engine_java[KirinDecoder]", "stopDecoder exception");
                } finally {
                    // Set under stopLock and notified, so the waiting caller wakes before its 1 s
                    // timeout.
                    synchronized (stopLock) {
                        stopDone = true;
                        stopLock.notifyAll();
                    }
                }
            }
        });

        // The same single-wait pattern as startDecoder: one wait of at most 1 s, after which
        // stopDone is reset for the next call.
        try {
            synchronized (stopLock) {
                while (stopDone == false) {
                    stopLock.wait(1 * 1000);
                    stopDone = true;
                }
                stopDone = false;
            }
        } catch (InterruptedException e) {
            HmeLogHelper.error("hme_engine_java[KirinDecoder]", "mHandlerWait wait failed!");
        }

        if (codec == null) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Stops a running decoder, detaches the view, quits both loopers and clears format and
     * nativeContext. Later start or stop calls return -1 because the handlers are null.
     */
    public void uninit() {
        HmeLogHelper.info("hme_engine_java[KirinDecoder]", "KirinDecoder:" + this + ",Enter uninit");

        if (decoderRunning) {
            stopDecoderDefault();
        }

        // outputSurface is cleared before the view so the callbacks stop logging and scaling
        // against a surface that is going away.
        outputSurface = null;
        synchronized (surfaceLock) {
            if (surfaceView != null) {
                // Removing the callback keeps later surface events on the view from restarting
                // this decoder.
                surfaceView.getHolder().removeCallback(this);
                surfaceView = null;
            }
        }

        if (decoderHandler != null) {
            // quitSafely lets messages already due run before the loop ends, so a stop task posted
            // just before still completes.
            decoderHandler.getLooper().quitSafely();
            decoderHandler = null;
        }

        if (decodeHandler != null) {
            decodeHandler.getLooper().quitSafely();
            decodeHandler = null;
        }
        format = null;
        // Zeroing the handle after the loopers quit keeps queued work from running with a stale
        // native handle.
        nativeContext = 0;
    }


    /**
     * A frame listener that draws each decoded texture onto outputSurface through its own window
     * surface, with rotation, flips, scaling and offset taken from the decoder fields.
     */
    public class FrameRenderer extends ObservedState {
        public SurfaceOutput renderer;
        public Object renderLock = new Object();
        /**
         * The matrices are reused on every draw, so no arrays are allocated per frame.
         */
        public float[] mvpMatrix = new float[16];
        public float[] orthoMatrix = new float[16];
        public float[] transformMatrix = new float[16];
        public float[] tempMatrix = new float[16];
        public float[] offsetMatrix = new float[16];
        public Surface surface;

        public FrameRenderer(Surface surface) {
            this.surface = surface;
        }

        /**
         * Called from initEgl while the pbuffer is current; the window surface then becomes the
         * current draw target for onUpdated.
         */
        public void initialize(EglCore core) {
            renderer = new SurfaceOutput(core, surface, false);
            renderer.makeCurrent();
        }

        /**
         * renderLock keeps a draw from overlapping releaseRenderer; once the renderer is null,
         * frames are skipped.
         */
        @Override
        public void onUpdated() {
            synchronized (renderLock) {
                try {
                    if (renderer != null) {
                        // The viewport and projection follow the window surface's current size, so
                        // the view can resize without reconfiguration.
                        final int viewW = renderer.getWidth();
                        final int viewH = renderer.getHeight();
                        computeMvpMatrix(mvpMatrix, viewW, viewH);
                        GLES20.glViewport(0, 0, viewW, viewH);
                        // Draws with the matrix built for this frame and an identity texture
                        // transform.
                        shaderProgram.drawFrame(index, mvpMatrix, GlUtil2.getIdentityMatrix());
                        renderer.egl.swapBuffers(renderer.surface);
                        GlUtil2.checkGlError("draw done");
                    }
                } catch (Exception e) {
                    HmeLogHelper.error("hme_engine_java[KirinDecoder]", "onFrameAvailable : failed message =" + e.getMessage());
                }
            }
        }

        /**
         * Builds ortho times transform times offset. For example, with a 1080x1920 view, a
         * 1920x1080 frame, rotation 0 and scaleMode 2: factorW = 1920*1920/1080 = 3413.3, which
         * exceeds 1080, so the half-extents are 1706.7 x 960 and the frame fills the view height
         * with its sides cropped.
         */
        public final void computeMvpMatrix(float[] mvpMatrix, int viewW, int viewH) {
            // The pixel-space projection puts the origin at the bottom-left of the view.
            Matrix.orthoM(orthoMatrix, 0, 0.0f, viewW, 0.0f, viewH, -1.0f, 1.0f);
            Matrix.setIdentityM(transformMatrix, 0);
            // Moving the origin to the view centre makes the later rotation and scaling act about
            // the centre.
            Matrix.translateM(transformMatrix, 0, viewW / 2.0f, viewH / 2.0f, 0f);

            //flip
            Matrix.rotateM(transformMatrix, 0, 180.0f, 1.0f, 0.0f, 0.0f);
            // A 180-degree turn about the Y axis mirrors X; the same turn about X with
            // flipVertical undoes the base vertical flip above.
            if (flipHorizontal == 1) {
                Matrix.rotateM(transformMatrix, 0, 180.0f, 0.0f, 1.0f, 0.0f);
            }
            if (flipVertical == 1) {
                Matrix.rotateM(transformMatrix, 0, 180.0f, 1.0f, 0.0f, 0.0f);
            }

            //rotate matrix
            Matrix.rotateM(transformMatrix, 0, flags, 0f, 0f, 1.0f);

            //scale matrix
            if (decodedWidth == 0 || decodedHeight == 0 ){
                // In this case no scaling is applied and mvpMatrix keeps whatever the previous
                // call left in it.
                HmeLogHelper.info("hme_engine_java[KirinDecoder]", "getMVPP mDecoderWidth or mDecoderHeight is zero");
            } else {
                int dw = decodedWidth;
                int dh = decodedHeight;

                float vw = viewW;
                float vh = viewH;

                //swap if rotate 90/270
                if (flags == 90 || flags == 270) {
                    // For a 90 or 270 degree rotation, the view's width and height swap roles, so
                    // the frame is fitted against the turned view.
                    vw = viewH;
                    vh = viewW;
                }

                // factorW is the width the frame would have at full view height, and factorH is
                // the height it would have at full view width.
                float factorW = vh * dw / dh;
                float factorH = dh * vw / dw;

                // Mode 2 fills the view and crops the overflowing side; in the example above,
                // width 3413.3 at full height is chosen.
                if (scaleMode == 2) {
                    if ((factorW - vw) > 0) {
                        Matrix.scaleM(transformMatrix, 0, factorW / 2 * scale, vh / 2 * scale, 1f);
                    } else {
                        Matrix.scaleM(transformMatrix, 0, vw / 2 * scale, factorH / 2 * scale, 1f);
                    }
                } else if (scaleMode == 1) {
                    // Mode 1 fits the whole frame and leaves bars. With the same numbers,
                    // half-extents are 540 x 303.75, since factorH = 1080*1080/1920 = 607.5.
                    if ((factorW - vw) > 0) {
                        Matrix.scaleM(transformMatrix, 0, vw / 2 * scale, factorH / 2 * scale, 1f);
                    } else {
                        Matrix.scaleM(transformMatrix, 0, factorW / 2 * scale, vh / 2 * scale, 1f);
                    }

                } else {
                    //fill view
                    Matrix.scaleM(transformMatrix, 0, vw / 2 * scale, vh / 2 * scale, 1f);
                }

                // Multiplying the offset last means it is applied in the quad's own units before
                // scaling: offsetX 0.1 with an x half-extent of 960 shifts the image 96 pixels
                // when there is no rotation or horizontal flip.
                Matrix.multiplyMM(tempMatrix, 0, orthoMatrix, 0, transformMatrix, 0);
                Matrix.setIdentityM(offsetMatrix, 0);
                Matrix.translateM(offsetMatrix, 0, offsetX, offsetY, 0.0f);
                Matrix.multiplyMM(mvpMatrix, 0, tempMatrix, 0, offsetMatrix, 0);
            }
        }

        /**
         * Runs from releaseEgl under renderLock, so an in-flight draw finishes first and later
         * updates see a null renderer.
         */
        public void releaseRenderer() {
            synchronized (renderLock) {
                renderer.release();
                renderer = null;
            }
        }
    }

}
