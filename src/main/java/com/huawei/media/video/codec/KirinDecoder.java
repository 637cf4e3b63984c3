/*
 * Wraps an Android MediaCodec H.264 or HEVC decoder, run in asynchronous mode, for a native engine
 * addressed by mNativeObject. Compressed frames enter through onFrame, wait for an input index
 * that the codec callback queued in mIndexList, and are queued under the object's monitor. Output
 * goes one of three ways, chosen by mOutputFmt. Format 2 copies YUV bytes into outBuffer and calls
 * provideDecodedYUV. The other formats release buffers to a surface: either the caller's view
 * surface, or a SurfaceTexture whose frames are drawn by clients on an EGL context. Codec
 * creation, configuration, EGL setup and teardown run as tasks on the mHandler thread, while
 * startDecoder and stopDecoder block their caller for bounded waits; init must come first, and
 * uninit quits the threads.
 */
package com.huawei.media.video.codec;

import android.annotation.SuppressLint;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.huawei.media.video.ViERenderer;
import com.huawei.media.video.gles.FullFrameBlit;
import com.huawei.media.video.gles.Texture2dProgram;
import com.huawei.media.video.render.ViECustomSurfaceView;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import com.huawei.sparkmedia.video.gles.EglCore;
import unnamed.EglFrameBuffer;
import unnamed.SurfaceOutput;
import unnamed.GlUtil2;
import unnamed.MediaLogger;
import unnamed.TextureFrameProcessor;

/**
 * Implements SurfaceHolder.Callback so that the registered view's surface creation and destruction
 * start and stop the codec; its public mutable state is read and written by several threads.
 */
@SuppressLint("NewApi")
public class KirinDecoder implements SurfaceHolder.Callback {
    public static final String TAG = "hme_engine_java[KirinDecoder]";

    /**
     * Called on the output thread after a YUV frame has been copied into outBuffer; Length is the
     * copied byte count, and stride comes from that buffer's own output format.
     */
    public native void provideDecodedYUV(long pNative, int W, int H, int Length, int stride);

    /**
     * Has two callers. The SurfaceTexture frame callback passes the live EGL context and texture
     * when mOutputFmt is 1. The output thread passes EGL_NO_CONTEXT and texture -1 when a display
     * view renders directly. In both cases pts is the millisecond clock times 90.
     */
    public native void procDecodedTexure(long pNative,
                                         EGLContext context, int textureId, int W, int H, long pts);

    /**
     * Reports the cropped decoded size: from every format change and, for output formats other
     * than 2, after each output buffer once a size is known.
     */
    public native void setDecodedSize(long pNative, int W, int H);

    /**
     * Passed as the configure flag when mQuickOut is set; otherwise the flag is 0.
     */
    public static final int CONFIGURE_FLAG_DECODE_QUICKOUT = 2;

    /**
     * Handler of the static gloalDecHandler looper thread; it is null until that thread has run
     * Looper.prepare, and updateSurface uses it to start the decoder off the caller's thread.
     */
    public static Handler gloalHandler;
    /**
     * Set after a start, errors, timeouts and long output gaps; while it is set, onFrameInnter
     * refuses non-key frames with -100.
     */
    public boolean mNeedKeyFrame = false;
    /**
     * Volatile because onFrame threads poll it while the mHandler thread sets it in startDecoder
     * and clears it in stopDecoder.
     */
    public volatile boolean mStarted = false;
    public boolean mQuickOut = false;
    public boolean mAbnormalState = false;
    /**
     * Together these bound the input-index wait in onFrameInnter: 1000 polls of 5 ms, about 5
     * seconds. The same 5 ms is also the minimum gap between texture releases on the output
     * thread.
     */
    public static final long DEC_WAIT_TIME_MS = 5;
    public static final long DEC_WAIT_COUNT = 1000;
    public static final int MAX_RETRY_COUNT = 5;
    /**
     * Used both as 500 polls of 2 ms for the handler threads in init and as 500 polls of 1 ms for
     * surface readiness in updateSurface.
     */
    public static final int MAX_WAIT_SURFACE_CREATE_COUNT = 500;
    /**
     * 3000 ms: how long startDecoder waits for its task, and how long codec start may take before
     * the task tears the codec down again.
     */
    public static final int MAX_WAIT_DEC_CREATE_TIME = 3000;
    /**
     * 100 polls of 5 ms, about 0.5 s, during which updateSurface waits for mStarted.
     */
    public static final int MAX_WAIT_DEC_CREATE_COUNT = 100;
    public static final String QUICK_DECODE_MODE = "vendor.vdec.fast-output-mode";
    /**
     * Clamp range for the codec input buffer size that init computes from width times height.
     */
    public static final int MAX_DECODER_INPUT_MEMORY_SIZE = 10 * 1024 * 1024;
    public static final int MIN_DECODER_INPUT_MEMORY_SIZE = 512 * 1024;
    /**
     * Counters log when count % 300 == 1, that is at 1, 301, 601 and so on.
     */
    public static final int PRINT_FRAME_INTERVAL = 300;

    /**
     * Sentinel that onFrameInnter keeps when no input index arrives; MediaCodec buffer indices are
     * never negative.
     */
    public static final int INVALID_INDEX = -9999;
    /**
     * Shared by all instances; eglInit passes it to the EglCore constructor, so setEglContext has
     * to run before a start for it to take effect.
     */
    public static EGLContext mEglContext;

    // 环境
    public EGLSurface mOffscreenSurface;
    /**
     * EGL objects created by eglInit and released by eglUninit, both on the mHandler thread.
     */
    public EglCore mEglCore;
    public FullFrameBlit mFullFrameBlit;
    /**
     * Off-screen target for getSnapShot, created at 1920x1080 and resized to the decoded size for
     * each snapshot.
     */
    public EglFrameBuffer mFrameBuffer;
    /**
     * Chosen in the constructor. When true the codec renders into mGlSurface; otherwise it renders
     * straight into mDecoderSurface.
     */
    public boolean mUseOpenGl = true;
    // 加锁
    public Boolean mHandlerWaitNotified = false;
    public Boolean mHandlerWaitSecNotified = false;
    public Boolean mInputHandlerWaitNotified = false;
    /**
     * Guards mIndexList between the codec callback and the onFrame callers.
     */
    public final Object mListLock = new Object();
    public final Object mHandlerWait = new Object();
    public final Object mHandlerWaitSec = new Object();
    /**
     * Held while the frame callback iterates mClientList.
     */
    public final Object mClientLock = new Object();
    public final Object mInputHandlerWait = new Object();

    // 基本解码对象
    public MediaCodec mDecoder = null;
    public MediaFormat mMediaFormat = null;
    /**
     * Volatile: written by updateSurface and uninit, and read from codec callbacks and the
     * mHandler thread.
     */
    public volatile Surface mDecoderSurface = null;
    public volatile ViECustomSurfaceView mDecoderSurfaceView = null;
    /**
     * Guards mDecoderSurfaceView and the surface swap in updateSurface. Surface callbacks and
     * posted start tasks take it too, so a start queued by updateSurface cannot run until
     * updateSurface leaves its block.
     */
    public final Object mSurfaceViewLock = new Object();

    // 外置纹理，方向等
    public Surface mGlSurface = null;
    /**
     * SurfaceTexture over the external texture mTextureId; mGlSurface is its Surface and becomes
     * the codec output when mUseOpenGl is true.
     */
    public SurfaceTexture mTexture = null;
    public int mTextureId = -1;
    /**
     * True only when the constructor's bIsData was positive.
     */
    public boolean mIsData;

    /**
     * Handler of DecOptHandler, the thread that creates, starts, stops and releases the codec and
     * owns the EGL context. mHandlerDec runs output-buffer work and exists only when mOutputFmt is
     * not 0.
     */
    public Handler mHandler = null;
    public Handler mHandlerDec = null;
    /**
     * Direct buffer sized in init; the YUV path and saveTexture overwrite it from position 0, and
     * getOutBuffer hands out this same object.
     */
    public ByteBuffer outBuffer = null;

    public volatile int mInputRet = -1;

    // index守护
    public LinkedList<Integer> mIndexList = null;
    /**
     * Frame consumers called on each SurfaceTexture frame; the list is created in init, filled by
     * eglInit and cleared by eglUninit.
     */
    public List<TextureFrameProcessor> mClientList = null;
    /**
     * Timestamps of input frames the caller asked not to display; synchronized because onFrame
     * adds to it while the output thread removes from it.
     */
    public List<Long> skipRenderList = Collections.synchronizedList(new LinkedList<>());

    /**
     * Takes the values 0, 1 or 2 as used below: 2 copies YUV to native, 1 hands textures to
     * native, and 0 has no output thread.
     */
    public int mOutputFmt = 2;
    // render
    public DecoderRenderClient mRenderClient;
    /**
     * Display parameters read by getMatrixVideoP. mAspectMode 2 crops to fill, 1 fits inside, and
     * any other value stretches.
     */
    public int mAspectMode = 2;
    public float mScaleRatio = 1f;
    public float mMoveWidth = 0, mMoveHeight = 0;
    public int mOrientation = 0;
    public int mMirrorX = 0, mMirrorY = 0;
    /**
     * Cropped size from the last onOutputFormatChanged; zero until the first one arrives.
     */
    public int mDecoderWidth = 0, mDecoderHeight = 0;
    /**
     * Native peer passed to every native call; uninit sets it to 0.
     */
    public long mNativeObject = 0;
    public int mCodecType = 0;

    // 性能
    public int mInputBufferCount = 0;
    /**
     * Statistics updated without locks from several threads; mOutFrameCount and mInFrameCount also
     * decide which timing messages are logged.
     */
    public int mOutFrameCount = 0;
    public int mInFrameCount = 0;
    public float mAvgDecTime = 0;
    public long mMaxDecTime = 0, mMinDecTime = 0;
    /**
     * Frames queued since the last output buffer. The output thread resets it; once it passes 10,
     * onFrameInnter returns -1 and asks for a key frame.
     */
    public int mInputOnlyCount = 0;
    /**
     * mLastRestTime debounces resetDecoder; mLastDecRelaseTime paces texture releases on the
     * output thread.
     */
    public long mDecoderInitTime = 0, mLastRestTime = 0, mLastDecRelaseTime = 0;
    /**
     * Start failures while a display surface is set; checkRestartDecoderForCreateFail retries only
     * while this stays below MAX_RETRY_COUNT.
     */
    public int mCreateFailCount = 0;
    /**
     * Consecutive input-index timeouts; the eleventh restarts the codec.
     */
    public int mOnFrameTimeoutCount = 0;

    /**
     * Only stores configuration and picks mUseOpenGl; no thread, codec or buffer exists until init
     * runs.
     */
    public KirinDecoder(long pNative, int OutPutFormat, int bIsData) {
        MediaLogger.info(TAG,
                "Enter KirinMediaCodecDecoder OutPutFormat: "
                        + OutPutFormat + " bIsData :" + bIsData);

        mNativeObject = pNative;
        mOutputFmt = OutPutFormat;

        // Worked cases: with preview enabled the result is false. Otherwise format 2 gives false,
        // and 1 or 0 give true. A nonzero bIsData then applies the format rule even in preview
        // mode, so preview plus data plus format 1 ends with true.
        if (ViERenderer.getRemoteRenderUseMediaCodecPreview()) {
            MediaLogger.info(TAG, "enable use MediaCodec surface Preview");
            mUseOpenGl = false;
        } else {
            MediaLogger.info(TAG, "unable use MediaCodec surface Preview");
            if (OutPutFormat != 2) {
                mUseOpenGl = true;
            } else {
                mUseOpenGl = false;
            }
        }

        if (bIsData != 0) {
            if (OutPutFormat != 2) {
                mUseOpenGl = true;
            } else {
                mUseOpenGl = false;
            }
        }

        // Only a positive bIsData counts as data mode here, while the override above runs for any
        // nonzero value.
        mIsData = bIsData > 0 ? true : false;
    }

    static {
        // Starts one process-wide looper thread when the class loads; gloalHandler is assigned on
        // that thread, so it can still be null for a short time after loading.
        Thread mGloalHandlerThread = new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                gloalHandler = new Handler();
                Looper.loop();
            }
        };
        mGloalHandlerThread.setName("gloalDecHandler");
        mGloalHandlerThread.setPriority(Thread.MAX_PRIORITY);
        mGloalHandlerThread.start();
    }

    /**
     * Calls uninit at collection. A repeated uninit finds mStarted false and both handlers null,
     * so it does little beyond clearing fields.
     */
    @Override
    public void finalize() throws Throwable {
        try {
            MediaLogger.info(TAG, "KirinDecoder:" + this + ",finalize");
            uninit();
        } finally {
            super.finalize();
        }
    }

    // application set egl context
    public static void setEglContext(EGLContext context) {
        // Takes effect at the next eglInit; instances already running keep their existing EglCore.
        MediaLogger.info(TAG, "Set EGL Context: " + context);
        mEglContext = context;
    }

    /**
     * Returns true when any decoder listed by MediaCodecList accepts the MIME type for codecType 0
     * (video/avc) or 1 (video/hevc). Any other type returns false. The scan skips only encoders,
     * so every listed decoder counts.
     */
    public static boolean supportHwDecode(int codecType) {
        String mimeType;
        if (codecType == 0) {
            mimeType = "video/avc";
        } else if (codecType == 1) {
            mimeType = "video/hevc";
        } else {
            return false;
        }

        for (int j = 0; j < MediaCodecList.getCodecCount(); j++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(j);
            if (codecInfo.isEncoder()) {
                continue;
            }

            for (String type : codecInfo.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mimeType)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Must run on the thread that will own the context. startDecoder calls it on mHandler, where
     * the makeCurrent below binds the context and where the SurfaceTexture frame callbacks then
     * arrive.
     */
    public final void eglInit() {
        MediaLogger.info(TAG, "Enter eglInit");

        // 建立egl环境
        mEglCore = new EglCore(mEglContext, 1);
        // Gives the context a current surface even when no display surface is set.
        mOffscreenSurface = mEglCore.createOffscreenSurface(180, 180);

        mEglCore.makeCurrent(mOffscreenSurface);

        // With a display surface set, a render client draws each frame into it;
        // createWindowSurface also makes that window surface current.
        if (mDecoderSurface != null) {
            mRenderClient = new DecoderRenderClient(mDecoderSurface);
            mRenderClient.createWindowSurface(mEglCore);
            mClientList.add(mRenderClient);
        }

        // The blit uses the TEXTURE_EXT program type, and its texture id becomes the texture
        // behind the SurfaceTexture that the codec renders into.
        mFullFrameBlit = new FullFrameBlit(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_EXT));
        mFrameBuffer = new EglFrameBuffer(1920, 1080, true);
        mTextureId = mFullFrameBlit.getTextureId();
        mTexture = new SurfaceTexture(mTextureId);

        // Initial buffer size only; the frame size reported onward comes from mDecoderWidth and
        // mDecoderHeight, not from this value.
        mTexture.setDefaultBufferSize(1920, 1080);
        mTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {

            @Override
            public void onFrameAvailable(SurfaceTexture mSurfaceTexture) {
                try {
                    // The timestamp is taken when the frame arrives, not from the codec, and then
                    // multiplied by 90, so 1000 ms becomes 90000.
                    long mCaptureTimeMs = System.currentTimeMillis();

                    // Latches the newest frame into mTextureId; this needs the context current on
                    // this thread, which eglInit arranged.
                    mTexture.updateTexImage();
                    // Only format 1 hands the texture to native; the clients receive it in every
                    // format.
                    if (mOutputFmt == 1) {
                        procDecodedTexure(mNativeObject, mEglCore.getEglContext(),
                                mTextureId, mDecoderWidth, mDecoderHeight, mCaptureTimeMs * 90);
                    }

                    synchronized (mClientLock) {
                        for (TextureFrameProcessor client : mClientList) {
                            client.onFrameAvailable(mTextureId, mDecoderWidth, mDecoderHeight, mOrientation, mCaptureTimeMs * 90);
                        }
                    }
                } catch (Exception e) {
                    MediaLogger.error(TAG, "onFrameAvailable : failed message =" + e.getMessage());
                }

            }

        });
        // This Surface is what configure receives when mUseOpenGl is true.
        mGlSurface = new Surface(mTexture);
    }


    /**
     * Undoes eglInit on the mHandler thread. The listener is detached first so no frame callback
     * runs during teardown. Then the surface, texture and blit are released and the context is
     * unbound. The window and off-screen surfaces are released before the EglCore itself.
     */
    public final void eglUninit() {
        MediaLogger.info(TAG, "Enter eglUnit");
        if (null != mTexture) {
            mTexture.setOnFrameAvailableListener(null);
        }

        // Drops every client, mRenderClient included, from the per-frame fan-out.
        mClientList.clear();

        if (mGlSurface != null) {
            mGlSurface.release();
            mGlSurface = null;
        }

        if (mTexture != null) {
            mTexture.release();
            mTexture = null;
        }

        // A texture id of 0 or below is treated as no texture; afterwards the id is reset to 0.
        if (mTextureId > 0) {
            mFullFrameBlit.deleteTextureObject(mTextureId);
            mTextureId = 0;
        }

        if (mFullFrameBlit != null) {
            mFullFrameBlit.release(true);
            mFullFrameBlit = null;
        }

        // Unbinds the context before the window and off-screen surfaces are released.
        if (null != mEglCore) {
            mEglCore.makeNothingCurrent();
        }

        if (null != mRenderClient) {
            mRenderClient.releaseWindowSurface();
            mRenderClient = null;
        }

        if (null != mOffscreenSurface) {
            if (null != mEglCore) {
                mEglCore.releaseSurface(mOffscreenSurface);
                mOffscreenSurface = null;
            }
        }

        if (null != mEglCore) {
            mEglCore.release();
            mEglCore = null;
        }

        if (null != mFrameBuffer) {
            mFrameBuffer.destroy();
            mFrameBuffer = null;
        }
    }

    /**
     * Draws the current external texture into mFrameBuffer at the decoded size on the mHandler
     * thread, where the context lives, then reads it back as RGBA into outBuffer via saveTexture.
     * The caller waits through at most one 2000 ms wait and always gets 0, whether or not the read
     * finished.
     */
    public final int getSnapShot() {
        MediaLogger.info(TAG, "onFrameAvailable :start  getSnapShot");

        mHandler.post(new Runnable() {

            @Override
            public void run() {
                // Sizing to mDecoderWidth x mDecoderHeight makes the read-back match the decoded
                // frame; for example, 1280x720 yields 3686400 RGBA bytes.
                mFrameBuffer.resize(mDecoderWidth, mDecoderHeight);
                mFrameBuffer.bind();
                GLES20.glViewport(0, 0, mDecoderWidth, mDecoderHeight);
                mFullFrameBlit.draw(mTextureId, GlUtil2.defaultVertexArray(), GlUtil2.defaultVertexArray());
                mFrameBuffer.generateMipmap();
                mFrameBuffer.unbind();
                saveTexture(mFrameBuffer.getTextureId(), mDecoderWidth, mDecoderHeight);

                MediaLogger.info(TAG, "onFrameAvailable : finish getSnapShot");
                // Signals the waiting caller; the flag is set under the monitor so the caller sees
                // it together with the notify.
                synchronized (mHandlerWaitSec) {
                    mHandlerWaitSecNotified = true;
                    mHandlerWaitSec.notifyAll();
                }
            }
        });

        // The flag is forced true after one timed wait, so the loop ends after about 2 s at most
        // even if the task never runs; it is then reset to false for the next snapshot.
        try {
            synchronized (mHandlerWaitSec) {
                // Wait for the Handler
                while (!mHandlerWaitSecNotified) {
                    mHandlerWaitSec.wait(2000);
                    mHandlerWaitSecNotified = true;
                }
                mHandlerWaitSecNotified = false;
            }
        } catch (InterruptedException e) {
            MediaLogger.error(TAG, "mHandlerWait wait failed!");
        }

        MediaLogger.info(TAG, "onFrameAvailable : finish getSnapShot end");

        return 0;
    }

    /**
     * Allocates outBuffer, builds the MediaFormat and starts the DecOptHandler thread, plus
     * DecOutputHandler unless mOutputFmt is 0. It waits up to about 1 s for their handlers, then
     * either starts the codec or leaves starting to updateSurface. Returns -1 if allocation or a
     * handler fails; otherwise 0 or startDecoder's result.
     */
    public int init(int type, int width, int height) {
        mDecoderInitTime = System.currentTimeMillis();
        MediaLogger.info(TAG, "KirinDecoder:" + this + ",Enter init.type " + type + ",width " + width + "  height " + height
                + ",decoder init start time:" + mDecoderInitTime);

        // Worked sizes for 1280x720: YUV output gets 1280*2*720 = 1843200 bytes, and data mode
        // gets 1280*720*4 = 3686400. If a product overflows to a negative value, allocateDirect
        // throws and init returns -1.
        if (mOutputFmt == 2 || mIsData) {
            int max = width * 2 * height;
            try {
                if (mIsData) {
                    max = width * height * 4;
                    MediaLogger.info(TAG, "KirinDecoder:" + this + ",data decoder alloc: " + max);
                }

                outBuffer = ByteBuffer.allocateDirect(max);
            } catch (Exception e1) {
                MediaLogger.error(TAG, "Allocate buffer failed");
                outBuffer = null;
                return -1;
            }
        }

        // A fresh mIndexList replaces any earlier one; only types 0 and 1 build a new format.
        mCodecType = type;
        mIndexList = new LinkedList<Integer>();
        if (mCodecType == 0) {
            mMediaFormat = MediaFormat.createVideoFormat("video/avc", width, height);
        } else if (mCodecType == 1) {
            mMediaFormat = MediaFormat.createVideoFormat("video/hevc", width, height);
        }

        // The input buffer size is width*height clamped to 512 KiB through 10 MiB. 640x480 =
        // 307200 rises to 524288, 1920x1080 = 2073600 is kept, and 4096x4096 = 16777216 falls to
        // 10485760.
        int dec_input_buf_size = width * height;
        if (dec_input_buf_size < MIN_DECODER_INPUT_MEMORY_SIZE) {
            dec_input_buf_size = MIN_DECODER_INPUT_MEMORY_SIZE;
        } else if (dec_input_buf_size > MAX_DECODER_INPUT_MEMORY_SIZE) {
            dec_input_buf_size = MAX_DECODER_INPUT_MEMORY_SIZE;
        }
        mMediaFormat.setInteger("vendor.vdec.in-buf-size", dec_input_buf_size);
        mMediaFormat.setInteger("vendor.vdec.ext-frm-num", 5);
        mMediaFormat.setInteger("vendor.vdec.seg-buf-size", dec_input_buf_size);
        mMediaFormat.setInteger("HISIExt-dec-vtMode", 1);

        // low latency
        if (type == 1) {
            mMediaFormat.setInteger("vendor.hisi-ext-low-latency-video-dec.video-scene-for-low-latency-req", 1);
            mMediaFormat.setInteger("vendor.hisi-ext-low-latency-video-dec.video-scene-for-low-latency-rdy", -1);
        }
        // quickout
        mMediaFormat.setString(QUICK_DECODE_MODE, "true");
        mMediaFormat.setString("vendor.vdec.compress-mode", "true");


        // Each handler is assigned inside its own thread after Looper.prepare, so the fields stay
        // null until those threads run; the poll below waits for them.
        Thread mHandlerThread = new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                mHandler = new Handler();
                Looper.loop();
            }
        };
        mHandlerThread.setName("DecOptHandler");
        mHandlerThread.setPriority(Thread.MAX_PRIORITY);
        mHandlerThread.start();

        // Output processing gets its own thread only when mOutputFmt is not 0; with 0,
        // detailOutputBufferAvailable releases buffers inline.
        if (mOutputFmt != 0) {
            Thread thread1 = new Thread() {
                @Override
                public void run() {
                    Looper.prepare();
                    mHandlerDec = new Handler();
                    Looper.loop();
                }
            };

            thread1.setName("DecOutputHandler");
            thread1.setPriority(Thread.MAX_PRIORITY);
            thread1.start();
        }

        // Up to 500 polls of 2 ms, about 1 s; an interrupt is logged and the loop goes on.
        for (int i = 0; i < MAX_WAIT_SURFACE_CREATE_COUNT; i++) {
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                Log.i(TAG, "ERR: Dead loop");
            }
            if (mHandler != null &&
                    (mOutputFmt == 0 || mHandlerDec != null)) {
                break;
            }
        }

        // Returns -1 and drops outBuffer when the control thread never produced its handler.
        if (mHandler == null) {
            outBuffer = null;
            return -1;
        }

        if (mOutputFmt != 0 && mHandlerDec == null) {
            MediaLogger.error(TAG, "mHandlerDec is null");
            outBuffer = null;
            return -1;
        }

        MediaLogger.info(TAG, "mOutputFmt: " + mOutputFmt + " mHandlerDec: " + mHandlerDec);
        mClientList = new ArrayList<>();


        // 启动
        if (ViERenderer.getRemoteRenderUseMediaCodecPreview()) {
            // In preview mode only YUV output or OpenGL data mode start here. The other modes
            // return 0 and start once updateSurface supplies a surface.
            if (mOutputFmt == 2 ||
                    (mUseOpenGl && mIsData)) {
                return startDecoder(false);
            } else {
                if (mInFrameCount == 0) {
                    MediaLogger.info(TAG, "KirinDecoder:" + this + ",first decoder inited, use time:" + (System.currentTimeMillis() - mDecoderInitTime));
                }

                return 0;
            }
        }

        if (mInFrameCount == 0) {
            MediaLogger.info(TAG, "KirinDecoder:" + this + ",first decoder inited, use time:" + (System.currentTimeMillis() - mDecoderInitTime));
        }

        // startDecoder(false): a failure here does not schedule the view-toggle retry.
        return startDecoder(false);
    }

    /**
     * Must be installed before configure, as startDecoder does, for the codec to run
     * asynchronously. With no handler given, callbacks go to the codec's default looper; the codec
     * is created on the mHandler thread, which has a looper.
     */
    public final void addAsyncCallback() {
        MediaLogger.info(TAG, "Enter addAsyncCallback,mDecoderSurface:" + mDecoderSurface);
        mDecoder.setCallback(new MediaCodec.Callback() {
            @Override
            public void onInputBufferAvailable(MediaCodec codec, int index) {
                // Indices are queued for onFrameInnter, which takes them in arrival order.
                synchronized (mListLock) {
                    mIndexList.add(index);
                }

                mInputBufferCount++;
                if (mInputBufferCount % PRINT_FRAME_INTERVAL == 1) {
                    MediaLogger.info(TAG, "KirinDecoder:" + KirinDecoder.this + ",mDecoderSurface:" + mDecoderSurface
                            + "onInputBufferAvailable,count:" + mInputBufferCount);
                }
            }

            @Override
            public void onOutputBufferAvailable(MediaCodec codec, int index,
                                                MediaCodec.BufferInfo info) {

                if (mOutFrameCount == 0) {
                    MediaLogger.info(TAG, "KirinDecoder:" + KirinDecoder.this + ",first image decoded, use time:" + (System.currentTimeMillis() - mDecoderInitTime));
                }

                // Buffer work is handed to the output thread, so the size report below can run
                // before that work does.
                detailOutputBufferAvailable(codec, index, info);

                // Reports only after a format change has supplied a size; YUV output (format 2)
                // reports its size only on format changes.
                if (mDecoderWidth != 0 && mDecoderHeight != 0 && mOutputFmt != 2) {
                    setDecodedSize(mNativeObject, mDecoderWidth, mDecoderHeight);
                }
            }

            @Override
            public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
                // The visible size comes from the crop rectangle when one is present, and its
                // right and bottom edges are inclusive. crop-left 0 and crop-right 1919 give 1920;
                // crop-top 0 and crop-bottom 1079 give 1080, even when height is 1088.
                int width = format.getInteger("width");
                int height = format.getInteger("height");
                if (format.containsKey("crop-left") && format.containsKey("crop-right")) {
                    width = format.getInteger("crop-right") + 1 - format.getInteger("crop-left");
                }

                if (format.containsKey("crop-top") && format.containsKey("crop-bottom")) {
                    height = format.getInteger("crop-bottom") + 1 - format.getInteger("crop-top");
                }

                mDecoderWidth = width;
                mDecoderHeight = height;

                synchronized (mSurfaceViewLock) {
                    if (mDecoderSurfaceView != null) {
                        mDecoderSurfaceView.setDecodeSize(width, height);
                    }
                }

                // Scaling mode matters only when the codec renders to the display surface:
                // landscape frames are fitted, while portrait or square frames fill and crop.
                if (mDecoderSurface != null) {
                    if (width > height) {
                        codec.setVideoScalingMode(MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                    } else {
                        codec.setVideoScalingMode(MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                    }
                }

                MediaLogger.info(TAG, "KirinDecoder:" + KirinDecoder.this + ",mDecoderSurface:" + mDecoderSurface + ",Decode size changed: " + width + "x" + height);
                setDecodedSize(mNativeObject, width, height);
            }

            // Codec errors are only logged; recovery comes from the input timeouts and output-gap
            // checks in onFrameInnter.
            @Override
            public void onError(MediaCodec codec, MediaCodec.CodecException e) {
                MediaLogger.error(TAG, "KirinDecoder:" + KirinDecoder.this + ",mDecoderSurface:" + mDecoderSurface + ",onError:" + e.getMessage());
            }
        });
    }

    /**
     * Counts a failure and asks restartDecoder for a view toggle after 100 ms while fewer than
     * MAX_RETRY_COUNT failures have built up. Failures 1 to 4 retry and the fifth does not.
     * Without a display surface nothing is counted.
     */
    public final void checkRestartDecoderForCreateFail() {
        if (mDecoderSurface != null) {
            mCreateFailCount++;
            if (mCreateFailCount < MAX_RETRY_COUNT) {
                restartDecoder(100);
            }
        }
    }

    /**
     * Decides for each buffer whether to render it and where its data goes. With no output thread
     * (mOutputFmt 0) the buffer is released inline. Otherwise the work runs on DecOutputHandler:
     * it updates latency statistics, paces texture output, and for mOutputFmt 2 copies the frame
     * into outBuffer before calling native.
     */
    public final void detailOutputBufferAvailable(final MediaCodec codec, final int index,
                                                  final MediaCodec.BufferInfo info) {
        if (mHandlerDec == null) {
            MediaLogger.error(TAG, "KirinDecoder:" + this + ",mDecoderSurface:" + mDecoderSurface + ",detailOutputBufferAvailable failed,mHandlerDec is null");
            try {
                // presentationTimeUs is a long, so remove boxes it and calls remove(Object),
                // matching a stored timestamp by value rather than by index; a match releases the
                // buffer without rendering.
                codec.releaseOutputBuffer(index, !skipRenderList.remove(info.presentationTimeUs));
            } catch (IllegalStateException e) {
                MediaLogger.error(TAG, "KirinDecoder:" + this + ",releaseOutputBuffer IllegalStateException");
            }
            return;
        }

        mHandlerDec.post(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean bSkip = false;
                    // Same by-value removal: a timestamp queued by onFrameInnter with bSkip
                    // suppresses rendering of the matching buffer once.
                    if (!skipRenderList.isEmpty() && skipRenderList.remove(info.presentationTimeUs)) {
                        bSkip = true;
                        MediaLogger.info(TAG, "#SKIP find ts:" + info.presentationTimeUs);
                    }

                    long curTime = System.currentTimeMillis();
                    // curTime becomes wall-clock ms minus presentation ms; it reads as latency
                    // only when callers pass wall-clock microsecond timestamps to onFrame.
                    long recODecTs = info.presentationTimeUs / 1000;

                    curTime = curTime - recODecTs;
                    mOutFrameCount++;
                    mInputOnlyCount = 0;

                    // Running mean without a stored sum: an average of 10 after one frame and 20
                    // for the second gives 10*1/2 + 20/2 = 15.
                    mAvgDecTime = ((mAvgDecTime * (mOutFrameCount - 1)) / mOutFrameCount) + ((curTime) / (float) mOutFrameCount);
                    // The first frame seeds both max and min; each later frame can update only one
                    // of them, since a new maximum skips the minimum check.
                    if (mOutFrameCount == 1) {
                        mMaxDecTime = curTime;
                        mMinDecTime = curTime;
                    } else if (curTime > mMaxDecTime) {
                        mMaxDecTime = curTime;
                    } else if (curTime < mMinDecTime) {
                        mMinDecTime = curTime;
                    }

                    if (mOutFrameCount % PRINT_FRAME_INTERVAL == 1) {
                        MediaLogger.info(TAG, "KirinDecoder:" + KirinDecoder.this + ",mDecoderSurface:" + mDecoderSurface + ",#TIMEDIF:" + curTime
                                + ", avTs:" + String.format("%.1f", mAvgDecTime) + ", max:" + mMaxDecTime + ",min:" + mMinDecTime);
                    }

                    // Texture output without a display view spaces releases more than
                    // DEC_WAIT_TIME_MS apart: after a release at 100 ms, the next one waits in 1
                    // ms sleeps until 106.
                    if (mOutputFmt == 1
                            && mDecoderSurfaceView == null) {
                        if (mOutFrameCount % PRINT_FRAME_INTERVAL == 1) {
                            MediaLogger.info(TAG, "KirinDecoder:" + KirinDecoder.this + ",mDecoderSurface:" + mDecoderSurface + ", need sleep for texure bug");
                        }

                        while (true) {
                            long curTime1 = System.currentTimeMillis();
                            if (curTime1 - mLastDecRelaseTime > DEC_WAIT_TIME_MS) {
                                mLastDecRelaseTime = curTime1;
                                break;
                            }

                            Thread.sleep(1);
                        }
                    }

                    if (mOutputFmt == 2) {
                        long startTime = System.currentTimeMillis();
                        // getOutputFormat(index) returns this buffer's own format, so width,
                        // height and stride follow mid-stream changes.
                        ByteBuffer byteBuffer = mDecoder.getOutputBuffer(index);
                        MediaFormat format = mDecoder.getOutputFormat(index);

                        // outBuffer is rewound, not cleared, so its limit stays at capacity and
                        // remaining() equals its size. A frame larger than that is dropped without
                        // rendering.
                        outBuffer.rewind();
                        if (byteBuffer.remaining() > outBuffer.remaining()) {
                            MediaLogger.error(TAG, "KirinDecoder:" + KirinDecoder.this + ",decoded frame larger than output buffer");
                            mDecoder.releaseOutputBuffer(index, false);
                            return;
                        }
                        outBuffer.put(byteBuffer);
                        // Released only after the copy, so the codec buffer is not read once it
                        // has been returned.
                        mDecoder.releaseOutputBuffer(index, !bSkip);

                        int width = format.getInteger(MediaFormat.KEY_WIDTH);
                        int height = format.getInteger(MediaFormat.KEY_HEIGHT);
                        int stride = format.getInteger(MediaFormat.KEY_STRIDE);

                        // outBuffer.position() after the put is the copied byte count, passed as
                        // Length.
                        provideDecodedYUV(mNativeObject, width, height, outBuffer.position(), stride);
                        long endTime = System.currentTimeMillis();
                        if ((endTime - startTime) > 100) {
                            MediaLogger.info(TAG, "KirinDecoder:" + KirinDecoder.this + ",image decoded too slow, use time:" + (System.currentTimeMillis() - startTime));
                        }

                        if (mOutFrameCount == 1) {
                            MediaLogger.info(TAG, "KirinDecoder:" + KirinDecoder.this + ",first image decoded finish, use time:" + (System.currentTimeMillis() - mDecoderInitTime)
                                    + ",stride:" + stride);
                        }
                    } else {
                        // With a display view, native learns only the size and the time; the frame
                        // itself reaches the screen through the release below.
                        if (mDecoderSurfaceView != null) {
                            // Texture 格式
                            long endTime = System.currentTimeMillis();
                            procDecodedTexure(mNativeObject,
                                    EGL14.EGL_NO_CONTEXT, -1, mDecoderWidth, mDecoderHeight, endTime * 90);
                        }
                        // Rendering releases the frame to whichever surface configure received;
                        // with mGlSurface, that produces the onFrameAvailable callback set up in
                        // eglInit.
                        mDecoder.releaseOutputBuffer(index, !bSkip);

                        if (mOutFrameCount == 1) {
                            MediaLogger.info(TAG, "KirinDecoder:" + KirinDecoder.this + ",first image decoded finish, use time:" + (System.currentTimeMillis() - mDecoderInitTime));
                        }
                    }
                } catch (IllegalStateException e) {
                    // Thrown when the codec is no longer executing, for example after stopDecoder
                    // released it while this task was still queued; it is only logged.
                    MediaLogger.error(TAG, "KirinDecoder:" + KirinDecoder.this + ",mDecoderSurface:" + mDecoderSurface + ",decode onOutputBufferAvailable IllegalStateException");
                } catch (Exception e) {
                    MediaLogger.error(TAG, "KirinDecoder:" + KirinDecoder.this + ",mDecoderSurface:" + mDecoderSurface + ",decode onOutputBufferAvailable failed exception = " + e.getMessage());
                }
            }
        });
    }

    /**
     * Returns the shared buffer itself, whose contents change with each YUV frame or snapshot.
     */
    public ByteBuffer getOutBuffer() {
        return outBuffer;
    }

    /**
     * Entry point for one compressed frame. Before start it returns 0 without doing anything;
     * otherwise it counts the frame and returns onFrameInnter's code.
     */
    public int onFrame(byte[] buffer, int length, long ts, int bKeyFrame, int bSkip) {
        if (mStarted == false) {
            return 0;
        }

        if (0 == mOutFrameCount) {
            MediaLogger.info(TAG, "KirinDecoder:" + this + ",no." + (mInFrameCount + 1) + " image input, use time:" + (System.currentTimeMillis() - mDecoderInitTime));
        }

        mInFrameCount++;
        if (mInFrameCount % PRINT_FRAME_INTERVAL == 1) {
            MediaLogger.info(TAG, "KirinDecoder:" + this + ",mDecoderSurface:" + mDecoderSurface + ",onFrame count:" + mInFrameCount + ",threadID:" + Thread.currentThread().getName() + ",lenth:" + length);
        }

        return onFrameInnter(buffer, length, ts, bKeyFrame, bSkip);
    }

    /**
     * Return codes: 0 when the frame was queued or the decoder is not running; -1 when the frame
     * was dropped and a key frame is now required; -100 when it was refused because a key frame is
     * still awaited; a timeout-triggered restart returns the start result. Runs on the caller's
     * thread and can block about 5 s waiting for an input index.
     */
    public final int onFrameInnter(byte[] buffer, int length, long ts, int bKeyFrame, int bSkip) {
        int inputIndex = INVALID_INDEX;

        if (mStarted == false) {
            MediaLogger.error(TAG, "KirinDecoder:" + this + ",decoder:" + mDecoder + ",mDecoderSurface:" + mDecoderSurface + ",Not start yet");
            return 0;
        }

        // Empty input: the first occurrence sets mNeedKeyFrame and returns -1, and later ones
        // return -100 until a key frame arrives.
        if (length <= 0) {
            MediaLogger.error(TAG, "KirinDecoder:" + this + ",decoder:" + mDecoder + ",mDecoderSurface:" + mDecoderSurface + ",mDataLength=" + length);
            if (mNeedKeyFrame) {
                return -100;
            } else {
                mNeedKeyFrame = true;
                return -1;
            }
        }

        // Records ts so that the output buffer carrying this presentation time is released without
        // rendering.
        if (bSkip != 0) {
            MediaLogger.info(TAG, "KirinDecoder:" + this + ",decoder:" + mDecoder + ",mDecoderSurface:" + mDecoderSurface + ",#SKIP set true ts:" + ts);
            skipRenderList.add(ts);
        }

        // A key frame clears the request and is decoded; any other frame is refused with -100
        // while the request stands.
        if (mNeedKeyFrame) {
            if (bKeyFrame == 0) {
                if (mOutFrameCount == 0) {
                    MediaLogger.info(TAG, "KirinDecoder:" + this + ",image is not keyFrame input, use time:" + (System.currentTimeMillis() - mDecoderInitTime));
                }

                MediaLogger.error(TAG, "KirinDecoder:" + this + ",decoder:" + mDecoder + ",mDecoderSurface:" + mDecoderSurface + ",onFrame Request i, but not");
                return -100;
            } else {
                if (mOutFrameCount == 0) {
                    MediaLogger.info(TAG, "KirinDecoder:" + this + ",image is keyFrame input, use time:" + (System.currentTimeMillis() - mDecoderInitTime));
                }
            }

            mNeedKeyFrame = false;
        }

        long startTime = System.currentTimeMillis();
        // Wait for index to dequeue
        long waitCount = 0;
        // Polls mIndexList every 5 ms up to 1000 times, and leaves early with 0 if a stop clears
        // mStarted.
        for (; waitCount < DEC_WAIT_COUNT; waitCount++) {
            if (mStarted == false) {
                return 0;
            }

            synchronized (mListLock) {
                if (mIndexList.size() != 0) {
                    inputIndex = mIndexList.remove();
                    break;
                }
            }

            try {
                Thread.sleep(DEC_WAIT_TIME_MS);
            } catch (InterruptedException e) {
                MediaLogger.error(TAG, "wait inputIndex sleep exception");
            }
        }

        long endTime = System.currentTimeMillis();
        long spendTime = endTime - startTime;
        if (spendTime > 100) {
            MediaLogger.error(TAG, "KirinDecoder:" + this + ",decoder:" + mDecoder + ",mDecoderSurface:" + mDecoderSurface + ",mIndexList is empty for:" + spendTime + " ms");
        }

        // On timeout the next frame must be a key frame. The eleventh consecutive timeout (count
        // above 10) stops and restarts the codec and returns the start result, 0 or -1.
        if (waitCount >= DEC_WAIT_COUNT
                || inputIndex == INVALID_INDEX) {
            MediaLogger.error(TAG, "KirinDecoder:" + this + ",decoder:" + mDecoder + ",mDecoderSurface:" + mDecoderSurface + ",mIndexList is empty for:" + waitCount * DEC_WAIT_TIME_MS);
            mNeedKeyFrame = true;
            mOnFrameTimeoutCount++;

            if (mOnFrameTimeoutCount > 10) {
                MediaLogger.error(TAG, "KirinDecoder:" + this + ",decoder:" + mDecoder + ",mDecoderSurface:" + mDecoderSurface + ", failed 10 count, restart decoder");
                mOnFrameTimeoutCount = 0;
                stopDecoder();
                return startDecoder();
            } else {
                return -1;
            }
        }

        mOnFrameTimeoutCount = 0;

        // This is the same monitor stopDecoder holds while releasing the codec, so queueing cannot
        // overlap a release. mStarted and mDecoder are checked again because a stop may have
        // happened during the wait.
        synchronized (this) {
            if (mStarted == false || mDecoder == null) {
                MediaLogger.error(TAG, "KirinDecoder:" + this + ",decoder:" + mDecoder + ",mDecoderSurface:" + mDecoderSurface + ",Not start yet2");
                return 0;
            }

            try {
                // clear and put write length bytes from offset 0. A frame larger than the codec
                // buffer throws BufferOverflowException, which the generic catch below handles by
                // requiring a key frame.
                ByteBuffer inputBuffer = mDecoder.getInputBuffer(inputIndex);

                inputBuffer.clear();
                inputBuffer.put(buffer, 0, length);
                // ts becomes presentationTimeUs, which the output side matches against
                // skipRenderList and uses for the latency figures.
                mDecoder.queueInputBuffer(inputIndex, 0, length, ts, 0);
                if (0 == mOutFrameCount) {
                    MediaLogger.info(TAG, "KirinDecoder:" + this + ",no." + mInFrameCount + " image input finish, use time:" + (System.currentTimeMillis() - mDecoderInitTime));
                }
            } catch (IllegalStateException e) {
                MediaLogger.error(TAG, "KirinDecoder:" + this + ",decoder:" + mDecoder + ",mDecoderSurface:" + mDecoderSurface + ",decode onFrame failed IllegalStateException");
                mNeedKeyFrame = true;
                return -1;
            } catch (Exception e) {
                MediaLogger.error(TAG, "KirinDecoder:" + this + ",decoder:" + mDecoder + ",mDecoderSurface:" + mDecoderSurface + ",decode onFrame failed exception = " + e.getMessage());
                mNeedKeyFrame = true;
                return -1;
            }
        }

        // Counts inputs since the last output. At 11 the frame has already been queued, yet -1 is
        // returned and a key frame requested.
        mInputOnlyCount++;
        if (mInputOnlyCount > 10) {
            MediaLogger.error(TAG, "KirinDecoder:" + this + ",decoder:" + mDecoder + ",mDecoderSurface:" + mDecoderSurface + ",No output for long time");
            mInputOnlyCount = 0;
            mNeedKeyFrame = true;
            return -1;
        }

        return 0;
    }

    /**
     * Stop then start, with a 500 ms debounce: a second call 300 ms after the last one returns 0
     * and does nothing. Returns the first nonzero code from stop or start. bAbnormal skips the
     * codec stop call and only releases.
     */
    public final int resetDecoder(boolean bAbnormal) {
        MediaLogger.info(TAG, "enter handleProcessFunc_ResetDecoder");

        if (mLastRestTime != 0) {
            long now = System.currentTimeMillis();
            if (now - mLastRestTime < 500) {
                MediaLogger.error(TAG, "mLastRestTime is too close lastTime = " + mLastRestTime + ", now = " + System.currentTimeMillis());
                return 0;
            }
        }
        mLastRestTime = System.currentTimeMillis();

        // first stop
        int ret = stopDecoder(bAbnormal);
        if (0 != ret) {
            MediaLogger.error(TAG, "resetDecoder failed in stop mDecoder");
            return ret;
        }

        // then start
        ret = startDecoder();
        if (0 != ret) {
            MediaLogger.error(TAG, "resetDecoder failed in start mDecoder");
            return ret;
        }

        return 0;
    }

    /**
     * Starts with failure retries enabled.
     */
    public final int startDecoder() {
        return startDecoder(true);
    }

    /**
     * Posts the codec build to mHandler and blocks the caller up to MAX_WAIT_DEC_CREATE_TIME.
     * Returns 0 only if mStarted is true when the wait ends. If the codec is already started, the
     * task only logs. bRetry decides whether a failure schedules the view-toggle retry.
     */
    public final int startDecoder(final boolean bRetry) {
        if (mInFrameCount == 0) {
            MediaLogger.info(TAG, "KirinDecoder:" + this + ",mDecoderSurface:" + mDecoderSurface + ",startDecoder enter, use time:" + (System.currentTimeMillis() - mDecoderInitTime));
        } else {
            MediaLogger.info(TAG, "KirinDecoder:" + this + ",mDecoderSurface:" + mDecoderSurface + ",startDecoder enter");
        }

        if (mHandler == null) {
            MediaLogger.error(TAG, "KirinDecoder:" + this + ",mDecoderSurface:" + mDecoderSurface + ",mHandler is null");
            return -1;
        }

        // A one-element array lets the posted task set a flag that belongs to this call alone.
        final boolean[] finished = {false};
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    long invokeTimeMs = System.currentTimeMillis();
                    if (mInFrameCount == 0) {
                        MediaLogger.info(TAG, "KirinDecoder:" + KirinDecoder.this + ",mDecoderSurface:" + mDecoderSurface + ",startDecoder in subThread, use time:" + (System.currentTimeMillis() - mDecoderInitTime));
                    }

                    // The rebuild order matters. Stale indices from an earlier codec are cleared
                    // and the old codec is released. EGL is rebuilt so that mGlSurface exists
                    // before configure. The callback is set before configure, and start comes
                    // last.
                    if (mStarted == false) {
                        synchronized (mListLock) {
                            mIndexList.clear();
                        }

                        if (mDecoder != null) {
                            mDecoder.release();
                            mDecoder = null;
                        }

                        if (mUseOpenGl) {
                            if (mEglCore != null) {
                                eglUninit();
                            }
                            eglInit();
                        }

                        // Only types 0 and 1 create a codec; any other type leaves mDecoder null.
                        if (mCodecType == 0) {
                            try {
                                mDecoder = MediaCodec.createDecoderByType("video/avc");
                            } catch (IOException e) {
                                MediaLogger.error(TAG, "createDecoderByType exception");
                                return;
                            }
                        } else if (mCodecType == 1) {
                            try {
                                mDecoder = MediaCodec.createDecoderByType("video/hevc");
                            } catch (IOException e) {
                                MediaLogger.error(TAG, "createDecoderByType exception");
                                return;
                            }
                        }

                        if (mInFrameCount == 0) {
                            MediaLogger.info(TAG, "KirinDecoder:" + KirinDecoder.this + ",first decoder createDecoderByType, use time:" + (System.currentTimeMillis() - mDecoderInitTime));
                        }

                        addAsyncCallback();
                        MediaLogger.info(TAG, "KirinDecoder:" + KirinDecoder.this + ",mDecoderSurface:" + mDecoderSurface + ",isUse[" + mUseOpenGl + "] opengl to process image, mQuickOut:" + (mQuickOut ? "1" : "0"));
                        if (mUseOpenGl) {
                            mDecoder.configure(mMediaFormat, mGlSurface, null, mQuickOut ? CONFIGURE_FLAG_DECODE_QUICKOUT : 0);
                        } else {
                            mDecoder.configure(mMediaFormat, mDecoderSurface, null, mQuickOut ? CONFIGURE_FLAG_DECODE_QUICKOUT : 0);
                        }

                        if (mInFrameCount == 0) {
                            MediaLogger.info(TAG, "KirinDecoder:" + KirinDecoder.this + ",first decoder configure, use time:" + (System.currentTimeMillis() - mDecoderInitTime));
                        }

                        // mNeedKeyFrame is raised so that the first frame given to the new codec
                        // is a key frame; mCreateFailCount resets on a successful start.
                        mDecoder.start();
                        mStarted = true;
                        mNeedKeyFrame = true;
                        mCreateFailCount = 0;
                        if (mInFrameCount == 0) {
                            MediaLogger.info(TAG, "KirinDecoder:" + KirinDecoder.this + ",first decoder start, use time:" + (System.currentTimeMillis() - mDecoderInitTime));
                        }

    					// start took too long, release decoder
    					if ((System.currentTimeMillis() - invokeTimeMs >= MAX_WAIT_DEC_CREATE_TIME) ) {
    						// A start that took 3000 ms or more outlasted the caller's wait, which
    						// began no later than this task. The codec is therefore stopped,
    						// released and marked not started.
    						MediaLogger.info(TAG, "KirinDecoder:" + KirinDecoder.this + ", decode timeout. release");
                            mDecoder.stop();
                            mDecoder.release();
                            mDecoder = null;
                            mStarted = false;
    					}

                    } else {
                        MediaLogger.info(TAG, "KirinDecoder:" + KirinDecoder.this + ",mDecoderSurface:" + mDecoderSurface + ",started,return");
                    }
                } catch (IllegalArgumentException e) {
                    // Configure and start failures land in these handlers; with bRetry set, the
                    // display-surface retry path may run.
                    MediaLogger.error(TAG, "KirinDecoder:" + KirinDecoder.this + ",start decoder failed:IllegalArgumentException " + e.getMessage());
                    if (bRetry) {
                        checkRestartDecoderForCreateFail();
                    }
                } catch (IllegalStateException e) {
                    MediaLogger.error(TAG, "KirinDecoder:" + KirinDecoder.this + ",start decoder failed: IllegalStateException" + e.getMessage());
                    if (bRetry) {
                        checkRestartDecoderForCreateFail();
                    }
                } catch (Exception e) {
                    MediaLogger.error(TAG, "KirinDecoder:" + KirinDecoder.this + ",start decoder failed:" + e.getMessage());
                    if (bRetry) {
                        checkRestartDecoderForCreateFail();
                    }
                } finally {
                    // Set in finally, so the waiter is released on success, early return and
                    // exception alike.
                    synchronized (mHandlerWaitSec) {
                        finished[0] = true;
                        mHandlerWaitSec.notifyAll();
                    }
                }
            }
        });

        try {
            synchronized (mHandlerWaitSec) {
                // Wait for the Handler
                while (!finished[0]) {
                    // At most one timed wait of MAX_WAIT_DEC_CREATE_TIME: the flag is forced true
                    // afterwards, so the loop exits even if the task has not run. The result then
                    // depends only on mStarted. The flag is this call's own, so a task that ends
                    // late does not end a later wait here or in getSnapShot.
                    mHandlerWaitSec.wait(MAX_WAIT_DEC_CREATE_TIME);
                    finished[0] = true;
                }
            }
        } catch (InterruptedException e) {
            MediaLogger.error(TAG, "mHandlerWait wait failed!");
        }

        // mStarted is read after the wait; a task still running past the timeout can change it
        // later.
        if (!mStarted) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Normal stop: the codec is stopped before it is released.
     */
    public final int stopDecoder() {
        return stopDecoder(false);
    }

    /**
     * Posts teardown to mHandler and waits through at most one 1000 ms wait. Returns 0 when
     * mDecoder is null afterwards, and -1 when it still exists, for example because the task has
     * not run yet.
     */
    public final int stopDecoder(boolean bAbnormal) {
        MediaLogger.info(TAG, "KirinDecoder:" + this + ",mDecoderSurface:" + mDecoderSurface + ",stopDecoder enter");
        if (mHandler == null) {
            MediaLogger.error(TAG, "KirinDecoder:" + this + ",mDecoderSurface:" + mDecoderSurface + ",mHandler is null");
            return -1;
        }

        // Stored in a field that the posted task reads, so the value present when the task runs is
        // the one used.
        mAbnormalState = bAbnormal;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs if either field shows a codec, which covers a codec that was created
                    // but failed to start.
                    if (mStarted || (mDecoder != null)) {
                        // mStarted is cleared under the same monitor onFrameInnter holds while
                        // queueing, so an input in progress finishes first and later inputs see
                        // false.
                        synchronized (KirinDecoder.this) {
                            mStarted = false;
                            // Abnormal stops skip stop and go straight to release; a stop failure
                            // is logged and release still runs.
                            if (!mAbnormalState) {
                                try {
                                    mDecoder.stop();
                                } catch (Exception e) {
                                    MediaLogger.error(TAG, "KirinDecoder:" + KirinDecoder.this + ",codec stop failed:" + e.getMessage());
                                }
                            }

                            MediaLogger.info(TAG, "KirinDecoder:" + KirinDecoder.this + ",mDecoderSurface:" + mDecoderSurface + ",stopDecoder after stop");
                            mDecoder.release();
                            mDecoder = null;
                        }

                        // EGL is torn down with the codec and rebuilt by the next startDecoder.
                        if (mUseOpenGl) {
                            eglUninit();
                        }
                    } else {
                        MediaLogger.info(TAG, "KirinDecoder:" + KirinDecoder.this + ",mDecoderSurface:" + mDecoderSurface + ",Decoder is not started or created");
                    }
                } catch (Exception e) {
                    MediaLogger.error(TAG, "stopDecoder exception");
                } finally {
                    synchronized (mHandlerWait) {
                        mHandlerWaitNotified = true;
                        mHandlerWait.notifyAll();
                    }
                }
            }
        });

        // The flag is forced true after one timed wait and reset to false afterwards, so each call
        // waits about 1 s at most.
        try {
            synchronized (mHandlerWait) {
                // Wait for the Handler
                while (!mHandlerWaitNotified) {
                    mHandlerWait.wait(1000);
                    mHandlerWaitNotified = true;
                }
                mHandlerWaitNotified = false;
            }
        } catch (InterruptedException e) {
            MediaLogger.error(TAG, "mHandlerWait wait failed!");
        }

        if (mDecoder == null) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Ends the instance. It stops the codec if it is running, detaches the view callback, and
     * quits both looper threads after the work already due. It then clears mMediaFormat, which
     * makes pending restartDecoder tasks return early, and the native pointer.
     */
    public void uninit() {

        MediaLogger.info(TAG, "KirinDecoder:" + this + ",Enter uninit");

        if (mStarted) {
            stopDecoder();
        }

        mDecoderSurface = null;

        synchronized (mSurfaceViewLock) {
            if (mDecoderSurfaceView != null) {
                mDecoderSurfaceView.getHolder().removeCallback(this);
                mDecoderSurfaceView = null;
            }
        }

        if (mHandler != null) {
            mHandler.getLooper().quitSafely();
            mHandler = null;
        }

        if (mHandlerDec != null) {
            mHandlerDec.getLooper().quitSafely();
            mHandlerDec = null;
        }

        mMediaFormat = null;
        mNativeObject = 0;
    }

    /**
     * Switches the codec's display surface. Returns at once unless preview mode is on and this
     * instance renders to a view. An argument that is not a ViECustomSurfaceView, null included,
     * stops the codec and detaches. A new surface stops the old codec, waits up to about 0.5 s for
     * the surface, has the start posted elsewhere, and then waits up to about 0.5 s more for
     * mStarted.
     */
    public void updateSurface(Object surfaceview) {
        if (!ViERenderer.getRemoteRenderUseMediaCodecPreview()) {
            MediaLogger.info(TAG, "KirinDecoder:" + this + ",update Surface return, not enable use decoder surface display");
            return;
        }

        if (mUseOpenGl && mIsData) {
            MediaLogger.info(TAG, "KirinDecoder:" + this + ",update Surface return, dataConf use texture or yuv");
            return;
        }

        if (mOutputFmt == 2) {
            MediaLogger.info(TAG, "KirinDecoder:" + this + ",update Surface return, dataConf use texture or yuv");
            return;
        }

        if (!(surfaceview instanceof ViECustomSurfaceView)) {
            MediaLogger.info(TAG, "KirinDecoder:" + this + ",update Surface is null, stop decoder");
            synchronized (mSurfaceViewLock) {
                if (null != mDecoderSurfaceView) {
                    stopDecoder();
                    mDecoderSurfaceView.getHolder().removeCallback(this);
                    mDecoderSurfaceView = null;
                }
                mDecoderSurface = null;
            }

            return;
        }

        ViECustomSurfaceView view = (ViECustomSurfaceView) surfaceview;
        Surface mCurSurface = view.getHolder().getSurface();
        if (mOutFrameCount == 0) {
            MediaLogger.info(TAG, "KirinDecoder:" + this + ",render add surfaceView, use time:" + (System.currentTimeMillis() - mDecoderInitTime));
        }

        MediaLogger.info(TAG, "KirinDecoder:" + this + ",enter updateSurface " + mCurSurface);
        // Same Surface object: nothing to do, since the codec already targets it.
        if (mDecoderSurface == mCurSurface) {
            MediaLogger.info(TAG, "KirinDecoder:" + this + ",quit updateSurface,surface is same: " + mCurSurface);
            return;
        }

        // The running codec was configured with the old surface, so it is stopped before the swap.
        if (mDecoderSurface != null
                && mStarted) {
            stopDecoder(false);
        }

        synchronized (mSurfaceViewLock) {
            mDecoderSurface = mCurSurface;
            mDecoderSurfaceView = view;

            // wait for surface ready
            int count = MAX_WAIT_SURFACE_CREATE_COUNT;
            // Polls for status 1 up to 500 times with 1 ms sleeps; count drops only after a sleep
            // that was not interrupted.
            do {
                if (mDecoderSurfaceView.getSurfaceStatus() == 1) {
                    MediaLogger.info(TAG, "KirinDecoder:" + this + ",created " + mDecoderSurface);
                    mCreateFailCount = 0;
                    // The start goes to the global thread. That task takes mSurfaceViewLock, so it
                    // begins only after this block has registered the holder callback and released
                    // the lock.
                    gloalHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (mSurfaceViewLock) {
                                MediaLogger.info(TAG, "KirinDecoder:" + KirinDecoder.this + ",created " + mDecoderSurface);
                                startDecoder();
                            }
                        }
                    });
                    break;
                } else {
                    try {
                        Thread.sleep(1);
                        count--;
                    } catch (Exception e) {
                        MediaLogger.error(TAG, "updateSurface: " + e.toString());
                    }
                }

            } while (count > 0);

            // Registered after the wait, so later surface creation and destruction drive start and
            // stop.
            mDecoderSurfaceView.getHolder().addCallback(this);

            // Surface not ready in time: a start without retry is posted to the main thread, and
            // the method returns without waiting for mStarted.
            if (count <= 0) {
                MediaLogger.info(TAG, "KirinDecoder:" + this + ",wait surface created failed, timeout 0.5 sec,try in mainHandler" + mDecoderSurface);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (mSurfaceViewLock) {
                            startDecoder(false);
                        }
                    }
                });
                return;
            }

        }

        // Then polls mStarted up to 100 times at 5 ms, about 0.5 s; the outcome is only logged,
        // never returned.
        if (mInFrameCount == 0) {
            MediaLogger.info(TAG, "KirinDecoder:" + this + ",mDecoderSurface:" + mDecoderSurface + ",wait decoder create, use time:" + (System.currentTimeMillis() - mDecoderInitTime));
        }
        // wait for decoder start
        for (int i = 0; i < MAX_WAIT_DEC_CREATE_COUNT; i++) {
            if (mStarted) {
                break;
            }

            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                MediaLogger.error(TAG, "wait decoder create sleep exception");
            }
        }

        if (mInFrameCount == 0) {
            MediaLogger.info(TAG, "KirinDecoder:" + this + ",mDecoderSurface:" + mDecoderSurface + ",quit updateSurface , use time:" + (System.currentTimeMillis() - mDecoderInitTime));
        } else {
            MediaLogger.info(TAG, "KirinDecoder:" + this + ",mDecoderSurface:" + mDecoderSurface + ",quit updateSurface");
        }
    }

    /**
     * Posts to the main thread, after delayTime ms, a GONE then VISIBLE toggle of the display
     * view; the task does nothing once uninit has cleared mMediaFormat. Any restart then depends
     * on the view's surface callbacks reaching surfaceCreated.
     */
    public final void restartDecoder(final long delayTime) {
        MediaLogger.info(TAG, "KirinDecoder:" + this + ",mDecoderSurface:" + mDecoderSurface + ",restart Decoder");

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mMediaFormat == null) {
                    MediaLogger.info(TAG, "KirinDecoder:" + KirinDecoder.this + ",mDecoderSurface:" + mDecoderSurface + ",stop restart, decoder is uninit");
                    return;
                }

                try {
                    if (mDecoderSurfaceView != null) {
                        MediaLogger.info(TAG, "KirinDecoder:" + KirinDecoder.this + ",mDecoderSurface:" + mDecoderSurface + ",reset View status");
                        mDecoderSurfaceView.setVisibility(View.GONE);
                        mDecoderSurfaceView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    MediaLogger.error(TAG, "KirinDecoder:" + KirinDecoder.this + ", setVisibility fail");
                }

            }
        }, delayTime);
    }

    /**
     * Starts the codec only for the current view's holder, ignoring callbacks from an old holder;
     * it runs under mSurfaceViewLock and blocks for up to the start wait.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        MediaLogger.info(TAG, "KirinDecoder:" + this + ",surfaceCreated:" + holder.getSurface());
        synchronized (mSurfaceViewLock) {
            if (mDecoderSurfaceView == null) {
                return;
            }
            if (holder == mDecoderSurfaceView.getHolder()) {
                startDecoder();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        MediaLogger.info(TAG, "KirinDecoder:" + this + ",surfaceChanged:,Surface " + holder.getSurface());
    }

    /**
     * Stops the codec before the surface goes away, only for the current holder and only if
     * started; the wait is bounded by stopDecoder's 1000 ms.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        MediaLogger.info(TAG, "KirinDecoder:" + this + ",surfaceDestroyed:,Surface " + holder.getSurface());
        synchronized (mSurfaceViewLock) {
            if (mDecoderSurfaceView == null) {
                return;
            }
            if (holder == mDecoderSurfaceView.getHolder()) {
                if (mStarted) {
                    stopDecoder();
                }
            }
        }
    }

    /**
     * Reads a width x height RGBA image of textureId through a temporary framebuffer into
     * outBuffer, and needs a current GL context. 1280x720 gives 1280*720*4 = 3686400 bytes. If
     * that exceeds outBuffer, as with the 1843200-byte YUV buffer init allocates for the same
     * size, outBuffer is rewound but not written.
     */
    public final void saveTexture(int textureId, int width, int height) {

        int[] fFrame = new int[1];

        GLES20.glGenFramebuffers(1, fFrame, 0);
        GlUtil2.checkGlError("glGenFramebuffers");
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fFrame[0]);
        GlUtil2.checkGlError("glBindFramebuffer");
        // --- 纹理ID与framebuffer建立关系
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId, 0);
        GlUtil2.checkGlError("glFramebufferTexture2D");
        // Four bytes per pixel, matching GL_RGBA with GL_UNSIGNED_BYTE in the read below.
        ByteBuffer mCapacity = ByteBuffer.allocate(width * height * 4);
        // 获取内容
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, mCapacity);
        GlUtil2.checkGlError("glReadPixels");
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glDeleteFramebuffers(1, fFrame, 0);

        outBuffer.rewind();
        if (mCapacity.remaining() > outBuffer.remaining()) {
            MediaLogger.error(TAG, "saveTexture: snapshot larger than output buffer");
            return;
        }
        outBuffer.put(mCapacity);
    }

    /**
     * Read on the next drawn frame by getMatrixVideoP; a value of 1 mirrors and any other value
     * does not; always returns 0.
     */
    public int setDisplayMirror(int mirrorX, int mirrorY) {
        MediaLogger.info(TAG, "setDisplayMirror mirrorX = " + mirrorX + ", mirrorY = " + mirrorY);
        mMirrorX = mirrorX;
        mMirrorY = mirrorY;

        return 0;
    }

    /**
     * 2 crops to fill, 1 fits inside, and other values stretch, as computed in getMatrixVideoP.
     */
    public int setDisplayMode(int mode) {
        MediaLogger.info(TAG, "setDisplayMode mode = " + mode);
        mAspectMode = mode;

        return 0;
    }

    /**
     * Degrees of rotation about the view axis; 90 and 270 also swap the width and height used for
     * the aspect math. The value is also passed to each client with every frame.
     */
    public int setDisplayOrientation(int orientation) {
        MediaLogger.info(TAG, "setDisplayOrientation orientation = " + orientation);
        mOrientation = orientation;

        return 0;
    }

    /**
     * rate scales the drawn quad; moveX and moveY pan it before rotation and scale.
     */
    public int setRenderScaleRate(float rate, float moveX, float moveY) {
        MediaLogger.info(TAG, "setRenderScaleRate rate = " + rate + ", moveX = " + moveX + ", moveY = " + moveY);
        mScaleRatio = rate;
        mMoveWidth = moveX;
        mMoveHeight = moveY;

        return 0;
    }

    /**
     * Frame client that draws the outer instance's external texture onto the display Surface
     * through its own EGL window surface, using the outer blit and display settings.
     */
    public class DecoderRenderClient extends TextureFrameProcessor {
        public SurfaceOutput mWindowSurface;
        /**
         * Guards mWindowSurface between processFrame and releaseWindowSurface.
         */
        public final Object mLock = new Object();
        public Surface mSurface;
        /**
         * Scratch matrices reused each frame; mMvpMatrix keeps its last value while the decoded
         * size is unknown.
         */
        public float[] mMvpMatrix = new float[16];
        public float[] mProjectionMatrix = new float[16];
        public float[] mTransformMatrix = new float[16];
        public float[] mTempMatrix = new float[16];
        public float[] mTranslateMatrix = new float[16];

        public DecoderRenderClient(Surface surface) {
            mSurface = surface;
        }

        /**
         * Requires that createWindowSurface has run; afterwards mWindowSurface is null, which
         * processFrame checks.
         */
        public void releaseWindowSurface() {
            synchronized (mLock) {
                mWindowSurface.release();
                mWindowSurface = null;
            }
        }

        /**
         * Also makes the new window surface current, so it stays the GL target after eglInit.
         */
        public void createWindowSurface(EglCore eglCore) {
            mWindowSurface = new SurfaceOutput(eglCore, mSurface, false);
            mWindowSurface.makeCurrent();
        }

        /**
         * Does nothing; drawing is done by the no-argument processFrame.
         */
        @Override
        public void processFrame(EGLContext eglContext, boolean bFirstFrame) {
        }


        /**
         * 旋转角度设置为 180 旋转矩阵
         */
        public final void getMatrixVideoP(float[] mvp, int w, int h) {

            // The projection maps view pixels with the origin at the bottom left. The model is
            // moved to the view centre and flipped about X (the 180-degree turn), optionally
            // flipped again per the mirror flags, rotated by mOrientation, then scaled to half the
            // target size.
            Matrix.orthoM(mProjectionMatrix, 0, 0, w, 0, h, -1, 1);
            Matrix.setIdentityM(mTransformMatrix, 0);
            Matrix.translateM(mTransformMatrix, 0, w / 2.0f, h / 2.0f, 0);
            Matrix.rotateM(mTransformMatrix, 0, 180f, 1f, 0, 0);

            // mMirrorY turns about the Y axis, flipping left to right; mMirrorX turns about X
            // again, undoing the first flip.
            if (mMirrorY == 1) {
                Matrix.rotateM(mTransformMatrix, 0, 180f, 0, 1f, 0);
            }
            if (mMirrorX == 1) {
                Matrix.rotateM(mTransformMatrix, 0, 180f, 1f, 0, 0);
            }

            Matrix.rotateM(mTransformMatrix, 0, mOrientation, 0, 0, 1f);

            // Without a decoded size the matrix is not rebuilt, and mvp keeps whatever it held
            // before.
            if (mDecoderWidth == 0 || mDecoderHeight == 0) {
                MediaLogger.info(TAG, "getMatrixMultiplyM mDecoderWidth or mDecoderHeight is zero");
            } else {
                int widthTmp = w, heightTmp = h;
                // At 90 or 270 degrees the rotated frame's width lies along the view's height, so
                // the two are swapped for the aspect math.
                if (mOrientation == 90 || mOrientation == 270) {
                    heightTmp = w;
                    widthTmp = h;
                }

                // mFrameWidth is the frame width when scaled to the view height, and mFrameHeight
                // is the frame height when scaled to the view width. For a 1080x1920 view and a
                // 1920x1080 frame: 1920*1920/1080 ≈ 3413.3 and 1080*1080/1920 = 607.5.
                float mFrameWidth = ((float) mDecoderWidth) * (float) heightTmp / mDecoderHeight;
                float mFrameHeight = ((float) mDecoderHeight) * (float) widthTmp / mDecoderWidth;

                // Mode 2 takes the larger fit: in the example 3413.3 > 1080, so the quad is
                // 3413.3x1920 and overflows sideways, cropping. Mode 1 takes the smaller fit:
                // 1080x607.5, with bars above and below. Other modes stretch to the view size. All
                // are multiplied by mScaleRatio.
                if (mAspectMode == 2) {
                    if ((mFrameWidth - widthTmp) > 0) {
                        Matrix.scaleM(mTransformMatrix, 0, (mFrameWidth / 2) * mScaleRatio, ((float) heightTmp / 2) * mScaleRatio, 1f);
                    } else {
                        Matrix.scaleM(mTransformMatrix, 0, ((float) widthTmp / 2) * mScaleRatio, (mFrameHeight / 2) * mScaleRatio, 1f);
                    }
                } else if (mAspectMode == 1) {
                    if ((mFrameWidth - widthTmp) > 0) {
                        Matrix.scaleM(mTransformMatrix, 0, ((float) widthTmp / 2) * mScaleRatio, (mFrameHeight / 2) * mScaleRatio, 1f);
                    } else {
                        Matrix.scaleM(mTransformMatrix, 0, (mFrameWidth / 2) * mScaleRatio, ((float) heightTmp / 2) * mScaleRatio, 1f);
                    }

                } else {
                    Matrix.scaleM(mTransformMatrix, 0, ((float) widthTmp / 2) * mScaleRatio, ((float) heightTmp / 2) * mScaleRatio, 1f);
                }

                Matrix.multiplyMM(mTempMatrix, 0, mProjectionMatrix, 0, mTransformMatrix, 0);

                // dealPanning from here
                Matrix.setIdentityM(mTranslateMatrix, 0);
                Matrix.translateM(mTranslateMatrix, 0, mMoveWidth, mMoveHeight, 0);
                // The pan matrix is the right-most factor, so mMoveWidth and mMoveHeight move the
                // vertices before rotation and scale, in the quad's own units.
                Matrix.multiplyMM(mvp, 0, mTempMatrix, 0, mTranslateMatrix, 0);
            }
        }

        /**
         * Draws the latest texture into the window surface at that surface's size, holding mLock
         * so a concurrent release cannot remove the surface mid-draw; errors are logged and the
         * frame is skipped.
         */
        @Override
        public void processFrame() {
            synchronized (mLock) {
                try {
                    if (mWindowSurface == null) return;

                    int width = mWindowSurface.getWidth();
                    int height = mWindowSurface.getHeight();
                    getMatrixVideoP(mMvpMatrix, width, height);

                    GLES20.glViewport(0, 0, width, height);
                    mFullFrameBlit.draw(mTextureId, mMvpMatrix, GlUtil2.defaultTexCoordArray());
                    mWindowSurface.egl.swapBuffers(mWindowSurface.surface);
                    GlUtil2.checkGlError("draw done");
                } catch (Exception e) {
                    MediaLogger.error(TAG, "onFrameAvailable : failed message =" + e.getMessage());
                }

            }
        }

        /**
         * Ignores context changes and reports 0.
         */
        @Override
        public int onEglContextChanged(EGLContext egl, boolean isCameraContext) {
            return 0;
        }
    }
}
