/*
 * Wraps an Android MediaCodec H.264 or H.265 video encoder and hands each encoded frame to native
 * code through JNIBridge. Input comes either as raw frames copied from a shared direct buffer, or
 * as GL textures drawn onto the codec's input surface. init or reinit checks the parameters,
 * allocates buffers, builds the MediaFormat and codec, registers asynchronous callbacks on a
 * dedicated HandlerThread and starts the codec; texture input also starts a DrawThread with its
 * own Looper. In stream mode the caller fills the input buffer, calls setFrameInfo, then onFrame,
 * which queues the frame into a codec input slot that the input callback recorded under inputLock.
 * Encoded output is gathered into outputBuffer under outputLock, which releaseCodec also holds, so
 * teardown cannot overlap an output callback.
 */
package com.huawei.media.oldvideo.codec;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLSurface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;

import com.huawei.media.oldvideo.JNIBridge;
import com.huawei.media.video.MediaCodecEncoder;
import com.huawei.media.mcuvideo.gles.GLDrawerImpl;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.VideoEngineLogger;
import com.huawei.sparkmedia.video.gles.EglCore;

/**
 * Instance state is touched by up to three threads: the caller of the interface methods, the codec
 * callback thread and the draw thread. inputLock, outputLock and drawLock each guard one of those
 * crossings.
 */
public class MediaCodecEncoderImpl implements MediaCodecEncoder {
    private static final String TAG = "hme_engine_java[MCE]";
    /* ----------------------------------start encoder----------- */
    private static final int INPUT_BUFFER_SIZE = 1920 * 1080 * 2;           // size of a raw input frame
    private static final int OUTPUT_BUFFER_SIZE = 2 * 1024 * 1024;          // size of encoded data
    private static final String MIME_H264 = "video/avc";
    private static final String MIME_H265 = "video/hevc";
    /**
     * Compared against sceneMode (H.264 rate control) and userType (vendor scene mode), and
     * written as a vendor key value before Android P.
     */
    private static final int VT_MODE = 1;
    /**
     * Used as a bitrate multiplier, so a bitrate argument of 2000 becomes 2000000 bits per second
     * for KEY_BIT_RATE and for runtime updates.
     */
    private static final int FRAME_RATE_SCALE = 1000;

    /**
     * KEY_I_FRAME_INTERVAL is in seconds, so 1800 asks for a periodic key frame only every 30
     * minutes; other key frames come from forceKeyFrame requests.
     */
    private static final int OUT_FRAME_INTERVAL = 1800;

    public MediaCodec codec = null;
    public MediaFormat format = null;

    public ByteBuffer inputBuffer = null;
    public ByteBuffer outputBuffer = null;
    public Surface inputSurface = null;
    /**
     * Set true only at the end of a successful init or reinit and cleared by releaseCodec. While
     * it is false, onFrame and onTextureMsg return 0 without encoding; while it is true, init
     * returns at once.
     */
    public boolean started = false;

    /**
     * Forwarded unchanged as the first argument of every provideEncodedStream call.
     */
    public long startTimeUs = 0;

    /**
     * Heap staging copy: onFrame copies the frame here from inputBuffer before taking inputLock,
     * then into the codec's own input buffer.
     */
    public byte[] frameBytes = null;

    /**
     * Indexes of codec input buffers that onInputBufferAvailable reported free and onFrame has not
     * used yet. The list is filled on the callback thread and drained by the caller, always under
     * inputLock. The indexes belong to one codec instance, so a restart clears them.
     */
    public LinkedList<Integer> freeInputIndexes = null;

    public ReentrantLock inputLock = new ReentrantLock();
    public ReentrantLock outputLock = new ReentrantLock();

    /**
     * Updated from the output format on key frames and reported with every encoded frame; both
     * hold 0 until the first key frame arrives.
     */
    public int outputWidth = 0;
    public int outputHeight = 0;

    public HandlerThread encThread;
    public Handler callbackHandler;

    public EncType encType = EncType.TYPE_H265;
    public int configWidth = 0;
    public int configHeight = 0;
    public int bitrate = 0;
    public int frameRate = 0;
    public int profile = 0;
    public int refFrameCount = 0;
    public DataType dataType = DataType.DATA_STREAM;
    public int colorFormat = -1;

    /**
     * Set together by setFrameInfo and read by the next onFrame or onTextureMsg. forceKeyFrame is
     * never reset here, so every later frame requests a sync frame until setFrameInfo clears it.
     */
    public int frameSize;
    public long frameTimestamp;
    public int forceKeyFrame;

    public int[] spareValues = {-1, -1, -1};
    public ByteBuffer spareInput = null;
    public ByteBuffer spareOutput = null;

    /* ----------------------------------start opengl-------------- */
    public EglCore eglCore = null;
    public EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    public GLDrawerImpl drawer = null;
    public boolean drawing = false;
    private static final int TEXTURE_FRAME_RATE = 30;
    /* ----------------------------------end opengl-------------- */

    public DrawThread drawThread = null;

    /**
     * Serialises use of drawThread between onTextureMsg, releaseCodec and restartTextureEncoder.
     */
    public ReentrantLock drawLock = new ReentrantLock();

    public MediaCodecEncoderImpl() {
        VideoEngineLogger.info(TAG, "construct MediaCodec Encoder.");
    }

    /**
     * Returns 0 without changes if the encoder has already started. The callback thread must exist
     * before setAsyncCallback, because the callback Handler is built on its looper. Each failure
     * before configure stops that thread and returns the negative code.
     */
    @Override
    public int init(long startTimeUs, int encType, int width, int height, int bitrate,
                    int frameRate, int profile, int pNum, int dataType, int sceneMode, int userType) {
        VideoEngineLogger.info(TAG, "Enter init. width " + width + "  height " + height
            + " bitrate " + bitrate + " fps " + frameRate + " profile " + profile
            + " pNum " + pNum + " type " + encType + " dataType " + dataType
            + " rcType " + sceneMode + " dataChannel " + userType);

        int ret;
        if (started) {
            return 0;
        }

        if (startEncThread() != 0) {
            VideoEngineLogger.error(TAG, "start thread failed");
            return -1;
        }

        this.startTimeUs = startTimeUs;

        ret = setEncParams(encType, width, height, bitrate, frameRate, profile, pNum, dataType);
        if (ret < 0) {
            stopEncThread();
            return ret;
        }

        ret = allocateBuffers();
        if (ret < 0) {
            stopEncThread();
            return ret;
        }

        freeInputIndexes = new LinkedList<>();

        // Rewinds so that the first encoded frame's length, taken from position(), counts from
        // zero.
        outputBuffer.rewind();

        ret = configureFormat(pNum, sceneMode, userType);
        if (ret < 0) {
            stopEncThread();
            return ret;
        }

        VideoEngineLogger.info(TAG, "encoderCreateVideoFormat success...");

        // MediaCodec takes asynchronous callbacks only if they are set before configure.
        setAsyncCallback();
        VideoEngineLogger.info(TAG, "addAsyncCallback success...");

        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        VideoEngineLogger.info(TAG, "configure flag encode success");
        // createInputSurface is only valid between configure and start. The draw thread is started
        // and awaited here, so its handler exists before the first onTextureMsg.
        if (this.dataType == DataType.DATA_TEXTURE) {
            inputSurface = codec.createInputSurface();
            drawThread = new DrawThread(inputSurface);
            drawThread.start();
            drawThread.awaitReady();
            VideoEngineLogger.info(TAG, "DrawThread start success");
        }
        codec.start();
        VideoEngineLogger.info(TAG, "encoder start success");
        started = true;
        return 0;
    }

    /**
     * Callbacks are delivered on callbackHandler's looper, which is encThread and not the caller's
     * thread, so every shared field they touch goes through a lock.
     */
    public void setAsyncCallback() {
        VideoEngineLogger.info(TAG, "Enter addAsyncCallback.");
        MediaCodec.Callback callback = new MediaCodec.Callback() {
            @Override
            public void onInputBufferAvailable(MediaCodec mc, int inputBufferId) {
                // Texture mode ignores input buffer indexes, because frames arrive through the
                // input surface.
                if (getDataType(MediaCodecEncoderImpl.this) == DataType.DATA_STREAM) {
                    inputLock.lock();
                    try {
                        // remember the free input buffer index for onFrame
                        if (getCodec(MediaCodecEncoderImpl.this) != null) {
                            getFreeInputIndexes(MediaCodecEncoderImpl.this).add(inputBufferId);
                        }
                    } finally {
                        inputLock.unlock();
                    }
                }
            }

            @Override
            public void onOutputBufferAvailable(MediaCodec mc, int outputBufferId, MediaCodec.BufferInfo info) {
                boolean sync = false;
                outputLock.lock();
                try {
                    if (getCodec(MediaCodecEncoderImpl.this) != null) {
                        ByteBuffer outBuf = getCodec(MediaCodecEncoderImpl.this).getOutputBuffer(outputBufferId);
                        // Codec config data is copied into outputBuffer without a rewind and
                        // without calling native code. It therefore stays at the front and goes
                        // out with the next frame: for example, 30 config bytes followed by a
                        // 5000-byte frame gives a provideEncodedStream length of 5030.
                        if (info.flags == MediaCodec.BUFFER_FLAG_CODEC_CONFIG) {
                            VideoEngineLogger.debug(TAG, "outputBuffer is BUFFER_FLAG_CODEC_CONFIG...");
                            getOutputBufferField(MediaCodecEncoderImpl.this).put(outBuf);
                            getCodec(MediaCodecEncoderImpl.this).releaseOutputBuffer(outputBufferId, false);
                        } else {
                            if (info.flags == MediaCodec.BUFFER_FLAG_KEY_FRAME) {
                                VideoEngineLogger.debug(TAG, "outputBuffer isKeyFrame...");
                                sync = true;
                                // The output format's width and height are read only on key
                                // frames, so later frames report the size of the last key frame.
                                MediaFormat mf = getCodec(MediaCodecEncoderImpl.this).getOutputFormat(outputBufferId);
                                setOutputWidth(MediaCodecEncoderImpl.this, mf.getInteger(MediaFormat.KEY_WIDTH));
                                setOutputHeight(MediaCodecEncoderImpl.this, mf.getInteger(MediaFormat.KEY_HEIGHT));
                            }
                            long timestampUs = info.presentationTimeUs;

                            getOutputBufferField(MediaCodecEncoderImpl.this).put(outBuf);
                            getCodec(MediaCodecEncoderImpl.this).releaseOutputBuffer(outputBufferId, false);
                            // Only the length, position(), is passed. The bytes stay in
                            // outputBuffer, the same buffer getOutputBuffer returns.
                            JNIBridge.provideEncodedStream(getStartTimeUs(MediaCodecEncoderImpl.this),
                                getOutputWidth(MediaCodecEncoderImpl.this),
                                getOutputHeight(MediaCodecEncoderImpl.this),
                                getOutputBufferField(MediaCodecEncoderImpl.this).position(), timestampUs, sync);
                            // Rewinding lets the next frame overwrite from the start. The limit
                            // stays at capacity, so 2 MiB is the most one frame plus config data
                            // can take; a larger put throws and lands in the catch below.
                            getOutputBufferField(MediaCodecEncoderImpl.this).rewind();
                        }
                    }
                } catch (Exception e) {
                    VideoEngineLogger.error(TAG, "configure or start failed");
                    e.printStackTrace();
                    getOutputBufferField(MediaCodecEncoderImpl.this).rewind();
                    try {
                        getCodec(MediaCodecEncoderImpl.this).releaseOutputBuffer(outputBufferId, false);
                    } catch (Exception ignored) {
                        // the buffer was already returned or the codec is gone
                    }
                } finally {
                    outputLock.unlock();
                }
            }

            @Override
            public void onOutputFormatChanged(MediaCodec mc, MediaFormat format) {
                // format changes are not handled here
            }

            @Override
            public void onError(MediaCodec mc, MediaCodec.CodecException ex) {
                ex.printStackTrace();
            }
        };
        // Installs the callbacks on the codec created by configureFormat; it must run after that
        // method and before configure.
        codec.setCallback(callback, callbackHandler);
    }

    /**
     * Holding outputLock waits out any running output callback, and setting codec to null makes
     * later callbacks skip their work. Next the callback thread stops; then, if a draw thread
     * exists, it is asked to quit and joined, and that thread tears down its own EGL state. A
     * second call finds codec, surface and threads already null and does little.
     */
    public void releaseCodec() {
        outputLock.lock();
        try {
            started = false;
            if (codec != null) {
                try {
                    // A failed stop is only logged, so release still runs and frees the codec.
                    codec.stop();
                } catch (IllegalStateException ex) {
                    VideoEngineLogger.error(TAG, "mediacodec stop failed");
                }
                codec.release();
                codec = null;
            }
            if (inputSurface != null) {
                inputSurface.release();
                inputSurface = null;
            }
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
            VideoEngineLogger.error(TAG, "mediacodec resource be destroyed illegally!");
        } finally {
            outputLock.unlock();
        }
        // Stopped after the codec is released, so no callback is left pending on a dead looper.
        stopEncThread();

        if (drawThread == null) {
            return;
        }
        VideoEngineLogger.error(TAG, " destroyThread start");
        drawLock.lock();
        try {
            // The handler is null only if run has not created it yet; then no quit is posted and
            // the thread is not joined.
            TextureToSurfaceHandler handler = drawThread.getHandler();
            if (handler != null) {
                handler.postQuit();
                try {
                    drawThread.join();
                } catch (InterruptedException ie) {
                    // An interrupted join becomes an unchecked exception; the finally blocks still
                    // log and release drawLock.
                    throw new RuntimeException("join was interrupted", ie);
                } finally {
                    VideoEngineLogger.error(TAG, " destroyThread end");
                }
            }
        } finally {
            drawLock.unlock();
        }
        drawThread = null;
    }

    /**
     * Stream mode allocates the direct input buffer and its matching heap array; both modes
     * allocate the output buffer. Direct buffers have a fixed native address that JNI code can
     * reach. Returns -1 if any allocation throws.
     */
    public int allocateBuffers() {
        try {
            if (dataType == DataType.DATA_STREAM) {
                inputBuffer = ByteBuffer.allocateDirect(INPUT_BUFFER_SIZE);
                frameBytes = new byte[INPUT_BUFFER_SIZE];
                inputBuffer.rewind();
            }

            outputBuffer = ByteBuffer.allocateDirect(OUTPUT_BUFFER_SIZE);
        } catch (Exception except) {
            VideoEngineLogger.error(TAG, "Allocate buffer failed");
            inputBuffer = null;
            frameBytes = null;
            return -1;
        }

        return 0;
    }

    /**
     * Stream mode needs the color format that setEncParams found. A value of -1 there aborts with
     * -1 before any codec is created.
     */
    public int configureFormat(int pNum, int sceneMode, int userType) {
        if (dataType == DataType.DATA_STREAM && colorFormat < 0) {
            return -1;
        }

        if (encType == EncType.TYPE_H264) {
            format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, configWidth, configHeight);
            // The values 66, 77 and 100 map to the Baseline, Main and High profiles. Any other
            // value leaves KEY_PROFILE unset, so the encoder uses its default.
            if (profile == 66) {
                format.setInteger(MediaFormat.KEY_PROFILE, MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline);
            } else if (profile == 77) {
                format.setInteger(MediaFormat.KEY_PROFILE, MediaCodecInfo.CodecProfileLevel.AVCProfileMain);
            } else if (profile == 100) {
                format.setInteger(MediaFormat.KEY_PROFILE, MediaCodecInfo.CodecProfileLevel.AVCProfileHigh);
            }
            format.setInteger(MediaFormat.KEY_LEVEL, MediaCodecInfo.CodecProfileLevel.AVCLevel31);
            try {
                codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC); // h264 encoder
            } catch (IOException except) {
                VideoEngineLogger.error(TAG, "reinit. createEncoderByType failed");
                except.printStackTrace();
                return -1;
            }
            format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate * FRAME_RATE_SCALE);
            // H.264 only: sceneMode equal to VT_MODE selects VBR, anything else CBR.
            if (sceneMode == VT_MODE) {
                format.setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR);
                VideoEngineLogger.info(TAG, "encoder VBR");
            } else {
                format.setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR);
            }
        } else if (encType == EncType.TYPE_H265) {
            VideoEngineLogger.info(TAG, "encoder is hevc");
            format = MediaFormat.createVideoFormat(MIME_H265, configWidth, configHeight);
            format.setInteger(MediaFormat.KEY_PROFILE, MediaCodecInfo.CodecProfileLevel.HEVCProfileMain);
            format.setInteger(MediaFormat.KEY_LEVEL, MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel1);
            try {
                codec = MediaCodec.createEncoderByType(MIME_H265); // H265 encoder
            } catch (IOException except) {
                VideoEngineLogger.error(TAG, "reinit. createEncoderByType failed. err " + except);
                except.printStackTrace();
                return -1;
            }
            // hevc always uses CBR mode
            format.setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo
                .EncoderCapabilities.BITRATE_MODE_CBR);
            format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate * FRAME_RATE_SCALE);
        }
        // Vendor-specific extension keys use different names before and from Android P, and both
        // sets carry pNum.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            format.setInteger("HISIExt-enc-vtMode", VT_MODE);
            format.setInteger("HISIExt-IpPmode", pNum);
        } else {
            // userType, not sceneMode, chooses the vendor scene mode value, 7 or 1.
            if (userType == VT_MODE) {
                format.setInteger("vendor.hisi.SceneMode", 7);
                VideoEngineLogger.info(TAG, "encoder SceneMode 7");
            } else {
                format.setInteger("vendor.hisi.SceneMode", 1);
            }
            format.setInteger("vendor.hisi.NoneRefFrameNum", pNum);
            VideoEngineLogger.info(TAG, "vendor.hisi.NoneRefFrameN codecPNum " + pNum);
        }
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        // Texture mode must use COLOR_FormatSurface, or createInputSurface cannot be used after
        // configure.
        if (dataType == DataType.DATA_TEXTURE) {
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        } else {
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
        }
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, OUT_FRAME_INTERVAL);

        return 0;
    }

    /**
     * Copies frameSize bytes from the shared input buffer into frameBytes, then queues them into
     * the first recorded free codec input buffer, with frameTimestamp as the presentation time. It
     * never waits: with no free index it returns -1 and the frame is dropped.
     */
    @Override
    public int onFrame() {
        if (!started) {
            VideoEngineLogger.debug(TAG, "onFrame not start yet");
            return 0;
        }

        // The sync request goes to the running codec before the frame is queued, and it repeats on
        // each call while the flag stays set.
        if (forceKeyFrame != 0) {
            VideoEngineLogger.debug(TAG, "onFrame enc key frame");
            Bundle params = new Bundle();
            params.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
            codec.setParameters(params);
        }

        // get advances the position and rewind resets it for the caller's next write. If frameSize
        // is larger than the buffer, get throws BufferUnderflowException out of onFrame.
        inputBuffer.get(frameBytes, 0, frameSize);
        inputBuffer.rewind();

        inputLock.lock();
        try {
            if (freeInputIndexes.size() == 0) {
                VideoEngineLogger.error("MediaCodecEncoderImpl","onFrame indexList size = 0");
                return -1;
            }
            // Each index is removed before use. If using it throws IllegalStateException, the next
            // one is tried: with indexes [3, 5] and a failure on 3, the frame goes into 5. Returns
            // -1 only when the list runs out.
            for (; freeInputIndexes.size() > 0; ) {
                int inputBufferId = freeInputIndexes.remove().intValue();
                try {
                    ByteBuffer inputBuffer = codec.getInputBuffer(inputBufferId);
                    inputBuffer.clear();
                    inputBuffer.put(frameBytes, 0, frameSize);
                    codec.queueInputBuffer(inputBufferId, 0, frameSize, frameTimestamp, 0);
                    return 0;
                } catch (IllegalStateException e) {
                    VideoEngineLogger.error("MediaCodecEncoderImpl","onFrame catch exception");
                    if (freeInputIndexes.size() <= 0) {
                        VideoEngineLogger.error("MediaCodecEncoderImpl","onFrame indexList is empty");
                        return -1;
                    }
                }
            }
            return 0;
        } finally {
            inputLock.unlock();
        }
    }

    /**
     * Posts the texture to the draw thread rather than drawing here, because the EGL surface is
     * current only on that thread. The configured encode size stands in for the texture size,
     * along with frameTimestamp. Returns 0 even when the handler does not exist yet, dropping the
     * frame, and -1 only when there is no draw thread.
     */
    @Override
    public int onTextureMsg(EGLContext eglContext, int textureId, boolean oesTexture,
                            int rotation) {
        if (!this.started) {
            VideoEngineLogger.info(TAG, "onTextureMsg not start yet");
            return 0;
        }

        if (forceKeyFrame != 0) {
            VideoEngineLogger.info(TAG, "onFrame enc key frame");
            Bundle params = new Bundle();
            params.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
            codec.setParameters(params);
        }
        drawLock.lock();
        try {
            if (drawThread != null) {
                TextureToSurfaceHandler handler = drawThread.getHandler();
                if (handler != null) {
                    handler.postTexture(eglContext, textureId, oesTexture, configWidth, configHeight, rotation, frameTimestamp);
                }
                return 0;
            }
            VideoEngineLogger.error(TAG, "onTextureMsg mDrawerThread is null...");
            return -1;
        } finally {
            drawLock.unlock();
        }
    }

    public enum EncType {
        TYPE_H264,
        TYPE_H265;
    }

    public enum DataType {
        DATA_STREAM,
        DATA_TEXTURE;
    }

    /**
     * Runs after configure in reinit. It allocates the input buffer if an earlier texture session
     * never did, and clears indexes that belonged to the old codec. Callbacks after start fill the
     * list again. freeInputIndexes and outputBuffer must already exist from init.
     */
    public final void restartStreamEncoder() {
        if (inputBuffer == null) {
            inputBuffer = ByteBuffer.allocateDirect(INPUT_BUFFER_SIZE);
            frameBytes = new byte[INPUT_BUFFER_SIZE];
        }
        // The format has already been consumed by configure.
        format = null;
        inputLock.lock();
        try {
            freeInputIndexes.clear();
        } finally {
            inputLock.unlock();
        }
        outputBuffer.rewind();
        codec.start();
        inputBuffer.rewind();
    }

    /**
     * Creates the input surface of the reconfigured codec before start, as MediaCodec requires,
     * then a new draw thread bound to it; releaseCodec has already joined the old draw thread.
     */
    public final void restartTextureEncoder() {
        outputBuffer.rewind();
        inputSurface = codec.createInputSurface();
        codec.start();
        VideoEngineLogger.error(TAG, "reinit DrawThread start");
        drawLock.lock();
        try {
            drawThread = new DrawThread(inputSurface);
            drawThread.start();
            drawThread.awaitReady();
        } finally {
            drawLock.unlock();
        }

        VideoEngineLogger.info(TAG, "reinit DrawThread start success");
    }

    /**
     * Rebuilds the encoder with new parameters. setEncParams runs first, so bad type codes return
     * without touching the running codec. After releaseCodec, a new callback thread, format and
     * codec are created, while startTimeUs and buffers from init are reused. Any failure after
     * releaseCodec leaves started false.
     */
    @Override
    public int reinit(int encType, int width, int height, int bitrate, int frameRate, int profile,
                      int pNum, int dataType, int sceneMode, int userType) {
        VideoEngineLogger.info(TAG, "Enter reinit. width " + width + "  height " + height
            + " bitrate " + bitrate + " fps " + frameRate + " profile " + profile
            + " pNum " + pNum + " dataType " + dataType + " rcType " + sceneMode
            + " dataChannel " + userType);
        int ret;
        ret = setEncParams(encType, width, height, bitrate, frameRate, profile, pNum, dataType);
        if (ret < 0) {
            return ret;
        }

        releaseCodec();
        if (startEncThread() != 0) {
            VideoEngineLogger.error(TAG, "start thread failed");
            return -1;
        }
        ret = configureFormat(pNum, sceneMode, userType);
        if (ret < 0) {
            return ret;
        }
        try {
            setAsyncCallback();
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            if (this.dataType == DataType.DATA_TEXTURE) {
                restartTextureEncoder();
            } else {
                restartStreamEncoder();
            }
        } catch (Exception e) {
            VideoEngineLogger.error(TAG, "configure or start failed");
            started = false;
            e.printStackTrace();
            return -1;
        }
        started = true;
        return 0;
    }

    /**
     * Maps encType 0 to H.264 and 1 to H.265, and dataType 0 to stream and 1 to texture; any other
     * code returns -1. A bad dataType returns after encType has already been updated. Stream mode
     * also looks up the color format here, which configureFormat later checks.
     */
    public int setEncParams(int encType, int width, int height, int bitrate, int frameRate,
                            int profile, int pNum, int dataType) {
        if (encType == 0) {
            this.encType = EncType.TYPE_H264;
        } else if (encType == 1) {
            this.encType = EncType.TYPE_H265;
        } else {
            VideoEngineLogger.error(TAG, "EncType error !");
            return -1;
        }

        if (dataType == 0) {
            this.dataType = DataType.DATA_STREAM;
            colorFormat = findColorFormat(encType);
        } else if (dataType == 1) {
            this.dataType = DataType.DATA_TEXTURE;
        } else {
            Log.e(TAG, "DataType error !");
            return -1;
        }

        this.configWidth = width;
        this.configHeight = height;
        this.bitrate = bitrate;
        this.frameRate = frameRate;
        this.profile = profile;
        this.refFrameCount = pNum;
        VideoEngineLogger.info(TAG, "mCodePNum :" + this.refFrameCount);

        return 0;
    }

    /**
     * Finds the first encoder in the codec list that supports the MIME type. It then returns the
     * first of that encoder's color formats that is one of the six YUV 4:2:0 layouts below, in the
     * order the codec lists them. Returns -1 for an unknown type, when no encoder matches, or when
     * no listed format matches.
     */
    public final int findColorFormat(int type) {
        String mime = null;
        switch (type) {
            case 0:
                mime = MIME_H264;
                break;
            case 1:
                mime = MIME_H265;
                break;
            default:
                return -1;
        }
        // Iterate over all available codecs
        int nbCodecs = MediaCodecList.getCodecCount();
        MediaCodecInfo codecInfo = null;
        // The loop ends as soon as codecInfo is set, so the first matching encoder wins.
        for (int i = 0; i < nbCodecs && codecInfo == null; i++) {
            MediaCodecInfo mci = MediaCodecList.getCodecInfoAt(i);
            // For encoders, check if this codec supports the requested type
            if (mci.isEncoder()) {

                String[] supportedTypes = mci.getSupportedTypes();
                boolean isSupported = false;
                for (int j = 0; j < supportedTypes.length && !isSupported; j++) {
                    isSupported = supportedTypes[j].equals(mime);
                }
                if (isSupported) {
                    codecInfo = mci;
                }
            }
        }
        if (codecInfo == null) {
            VideoEngineLogger.error(TAG, "[ERR] codecInfo is null");
            return -1;
        }
        // Get the color formats supported by this codec
        int colorFormat = -1;
        MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(mime);
        for (int j = 0; j < capabilities.colorFormats.length; j++) {
            int tmpFormat = capabilities.colorFormats[j];
            switch (tmpFormat) {
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar:
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar:
                case MediaCodecInfo.CodecCapabilities.COLOR_TI_FormatYUV420PackedSemiPlanar:
                case MediaCodecInfo.CodecCapabilities.COLOR_QCOM_FormatYUV420SemiPlanar:
                    colorFormat = tmpFormat;
                    break;
            }
            // The break inside the switch only leaves the switch; this check leaves the loop.
            if (colorFormat != -1)
                break;
        }
        return colorFormat;
    }

    /**
     * Creates a new HandlerThread on each call. getLooper blocks until the looper is ready and
     * returns null only if the thread is not alive.
     */
    public final int startEncThread() {
        VideoEngineLogger.info(TAG, "start encDataCallbackProcThread");
        encThread = new HandlerThread("encDataCallbackProcThread");
        encThread.start();

        Looper l = encThread.getLooper();

        if (l == null) {
            stopEncThread();
            VideoEngineLogger.error(TAG, "encDataCallbackProcThread getLooper err!");
            return -1;
        }

        callbackHandler = new Handler(l);
        return 0;
    }

    /**
     * quitSafely lets messages already due finish before the looper stops. Nothing is done when
     * no callback thread exists.
     */
    public final void stopEncThread() {
        VideoEngineLogger.info(TAG, "stop encDataCallbackProcThread");
        if (encThread == null) {
            return;
        }
        encThread.quitSafely();
        try {
            // Fields are cleared only after a successful join; an interrupt leaves them set.
            encThread.join();
            encThread = null;
            callbackHandler = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same teardown as releaseCodec; the buffers are kept for a later init or reinit.
     */
    @Override
    public void uninit() {
        VideoEngineLogger.info(TAG, "Enter uninit");
        releaseCodec();
    }

    /**
     * The second argument is stored as the frame's presentation timestamp, which queueInputBuffer
     * takes in microseconds.
     */
    @Override
    public void setFrameInfo(int framesize, long rate, int flag) {
        frameSize = framesize;
        frameTimestamp = rate;
        forceKeyFrame = flag;
    }

    /**
     * Changes the target bitrate of the running codec, scaled by 1000; codec must be non-null,
     * which holds only after init.
     */
    @Override
    public void setRate(int bitrate, int fps) {
        Bundle params = new Bundle();
        params.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, bitrate * FRAME_RATE_SCALE);
        codec.setParameters(params);
    }

    /**
     * The caller writes the raw frame here before onFrame. It stays null in texture mode until a
     * stream-mode reinit allocates it.
     */
    @Override
    public ByteBuffer getInputBuffer() {
        return inputBuffer;
    }

    @Override
    public ByteBuffer getOutputBuffer() {
        return outputBuffer;
    }

    /**
     * Created in DrawThread.run after Looper.prepare, so the no-argument Handler constructor binds
     * it to the draw thread's looper and every message runs there. The thread is held weakly.
     */
    public class TextureToSurfaceHandler extends Handler {
        private static final String TAG = "hme_engine_java[MCE]";
        private static final int MSG_TEXTURE = 1;
        private static final int MSG_QUIT = 2;
        public WeakReference<DrawThread> mWeakDrawerThread;

        public TextureToSurfaceHandler(DrawThread thread) {
            mWeakDrawerThread = new WeakReference<>(thread);
        }

        public void postQuit() {
            sendMessage(obtainMessage(MSG_QUIT));
        }

        /**
         * Arguments are boxed into an Object[] in a fixed order, and handleMessage unboxes them by
         * the same positions, so the two must change together.
         */
        public void postTexture(EGLContext eglContext, int texture, boolean oesTexture, int width,
                                int height, int rotation, long ts) {
            Message msg = obtainMessage();
            msg.what = MSG_TEXTURE;
            msg.obj = new Object[] {
                eglContext,
                texture,
                oesTexture,
                width,
                height,
                rotation,
                ts
            };
            sendMessage(msg);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            // If the thread has been collected, the message is ignored.
            DrawThread thread = mWeakDrawerThread.get();
            if (thread == null) {
                VideoEngineLogger.error(TAG, "TextureToSurfaceHandler.handleMessage: weak ref is null");
                return;
            }
            switch (what) {
                case MSG_TEXTURE:
                    Object[] params = (Object[]) msg.obj;
                    DrawThread.drawTexture(thread, (EGLContext) params[0],
                        (Integer) params[1], (Boolean) params[2], (Integer) params[3],
                        (Integer) params[4], (Integer) params[5], (Long) params[6]);
                    break;
                case MSG_QUIT:
                    DrawThread.quitThread(thread);
                    break;
                default:
                    // An unknown message throws on the draw thread, which ends its loop.
                    throw new RuntimeException("unknown message " + what);
            }
        }
    }

    /**
     * Owns the EGL state that renders caller textures into the codec input surface. That state is
     * current only on this thread, so all drawing goes through its handler. The lifecycle is
     * start, awaitReady, posted messages, then quit, which leads to teardown.
     */
    public class DrawThread extends Thread {
        private static final String TAG = "hme_engine_java[MCE]";
        public Object lock = new Object();
        public boolean ready = false;
        public Surface surface;
        public EglCore eglCore = null;
        public EGLSurface eglSurface;
        public GLDrawerImpl drawer = null;
        public TextureToSurfaceHandler handler;
        public EGLContext eglContext = null;
        public int textureId;
        public boolean eglCreated = false;
        public long frameCount = 0;

        public DrawThread(Surface surface) {
            this.surface = surface;
        }

        /**
         * Builds a fragment shader for an external OES or a regular 2D sampler, creates an EglCore
         * that shares the caller's context, and makes a window surface on the codec input surface
         * current. Without a surface or context it returns early, leaving drawer null.
         */
        public final void setupEgl(boolean oesTexture) {
            if (surface == null || eglContext == null) {
                VideoEngineLogger.error(TAG, "EGLCreated fail...");
                return;
            }
            VideoEngineLogger.info(TAG, "EGLCreated start..., isOes:" + oesTexture);
            String fs = null;
            if (oesTexture) {
                fs = "#extension GL_OES_EGL_image_external : require\n" +
                    "precision mediump float;\n" +
                    "uniform samplerExternalOES tex;\n" +
                    "varying vec2 tc;\n" +
                    "void main() {\n" +
                    "    gl_FragColor = texture2D(tex, tc); \n" +
                    "}\n";
            } else {
                fs = "" +
                    "precision mediump float;\n" +
                    "uniform sampler2D tex;\n" +
                    "varying vec2 tc;\n" +
                    "void main() {\n" +
                    "    gl_FragColor = texture2D(tex, tc); \n" +
                    "}\n";
            }
            drawer = new GLDrawerImpl(fs);

            // Sharing the caller's context is what lets its texture ids be sampled here.
            eglCore = new EglCore(eglContext, 0);
            eglSurface = eglCore.createWindowSurface(surface);
            eglCore.makeCurrent(eglSurface);
        }

        /**
         * EGL is set up lazily on the first frame, because the shared context is known only then.
         * The shader is chosen from that frame's oesTexture and kept until teardown.
         */
        public final void drawFrame(EGLContext eglCtx, int texId, boolean oesTexture,
                                    int texWidth, int texHeight, int rotation, long ts) {
            if (eglCtx == null) {
                VideoEngineLogger.error(TAG, "processTexture eglContext is null");
                return;
            }
            eglContext = eglCtx;
            textureId = texId;
            if (!eglCreated) {
                setupEgl(oesTexture);
                eglCreated = true;
                frameCount = 0;
            }
            if (drawer != null) {
                if (oesTexture) {
                    float[] textureMatrix = GLDrawerImpl.identityMatrix;
                    // Rotation applies only to OES textures; any value other than 90, 180 or 270
                    // uses the identity matrix.
                    if (90 == rotation) {
                        textureMatrix = GLDrawerImpl.rotate90Matrix;
                    } else if (180 == rotation) {
                        textureMatrix = GLDrawerImpl.rotate180Matrix;
                    } else if (270 == rotation) {
                        textureMatrix = GLDrawerImpl.rotate270Matrix;
                    }

                    drawer.drawOES(textureId, textureMatrix, texWidth, texHeight, 0, 0,
                        texWidth, texHeight);
                } else {
                    drawer.draw(textureId, GLDrawerImpl.identityMatrix, texWidth, texHeight, 0, 0,
                        texWidth, texHeight);
                }

                // presentation time in nanoseconds at a fixed frame rate
                eglCore.presentFrame(eglSurface,
                    frameCount * 1000000000 / TEXTURE_FRAME_RATE);
                // Timestamps come only from frameCount, so the third frame (count 2) is stamped 2
                // * 1000000000 / 30 = 66666666 ns whatever its arrival time. The count restarts at
                // 0 each time EGL is set up.
                frameCount++;
            } else {
                VideoEngineLogger.error(TAG, "mDrawer is null...");
            }
        }

        /**
         * Runs on the draw thread after its loop ends, releasing the surface before the core.
         * Clearing eglCreated means a later frame would set EGL up again.
         */
        public final void teardownEgl() {
            if (eglCore != null) {
                eglCore.releaseSurface(eglSurface);
                eglCore.release();
                eglCore = null;
                eglSurface = null;
            }

            if (drawer != null) {
                drawer.release();
            }

            eglCreated = false;
        }

        /**
         * Reached through MSG_QUIT, so myLooper is the draw thread's looper. quit discards
         * messages still queued, so textures posted after the quit are lost.
         */
        public final void stopLooper() {
            Log.i(TAG, "shutdown");
            Looper.myLooper().quit();
        }

        /**
         * Blocks the caller until run has created the handler. Interrupts are swallowed and the
         * wait continues.
         */
        public void awaitReady() {
            synchronized (lock) {
                while (!ready) {
                    try {
                        lock.wait();
                    } catch (InterruptedException ie) { /* not expected */ }
                }
            }
        }

        @Override
        public void run() {
            // Establish a Looper for this thread, and define a Handler for it.
            Looper.prepare();
            // The handler is created before ready is signalled, so getHandler is non-null once
            // awaitReady returns.
            handler = new TextureToSurfaceHandler(this);
            synchronized (lock) {
                ready = true;
                lock.notifyAll();
            }

            // Run the message loop until quit is requested
            Looper.loop();
            // Teardown runs on the same thread that made the EGL context current.
            VideoEngineLogger.debug(TAG, "looper quit");
            teardownEgl();
            synchronized (lock) {
                ready = false;
            }
        }

        /**
         * Static forwarder that the handler calls with the thread it resolved from its weak
         * reference.
         */
        public static void quitThread(DrawThread thread) {
            thread.stopLooper();
        }

        /**
         * Static forwarder that unpacks nothing itself; it passes the handler's unboxed arguments
         * straight to drawFrame.
         */
        public static void drawTexture(DrawThread thread, EGLContext eglContext, int texId,
                                       boolean oesTexture, int width, int height, int rotation,
                                       long ts) {
            thread.drawFrame(eglContext, texId, oesTexture, width, height, rotation, ts);
        }

        public TextureToSurfaceHandler getHandler() {
            return handler;
        }
    }

    /**
     * These static accessors let the anonymous callback read and write outer fields.
     * getFreeInputIndexes returns a raw LinkedList, so add(int) there boxes without a type check.
     */
    public static DataType getDataType(MediaCodecEncoderImpl mediaCodecEncoderImpl) {
        return mediaCodecEncoderImpl.dataType;
    }

    public static ReentrantLock getInputLock(MediaCodecEncoderImpl mediaCodecEncoderImpl) {
        return mediaCodecEncoderImpl.inputLock;
    }

    public static MediaCodec getCodec(MediaCodecEncoderImpl mediaCodecEncoderImpl) {
        return mediaCodecEncoderImpl.codec;
    }

    public static LinkedList getFreeInputIndexes(MediaCodecEncoderImpl mediaCodecEncoderImpl) {
        return mediaCodecEncoderImpl.freeInputIndexes;
    }

    public static ReentrantLock getOutputLock(MediaCodecEncoderImpl mediaCodecEncoderImpl) {
        return mediaCodecEncoderImpl.outputLock;
    }

    public static ByteBuffer getOutputBufferField(MediaCodecEncoderImpl mediaCodecEncoderImpl) {
        return mediaCodecEncoderImpl.outputBuffer;
    }

    public static int getOutputWidth(MediaCodecEncoderImpl mediaCodecEncoderImpl) {
        return mediaCodecEncoderImpl.outputWidth;
    }

    public static int setOutputWidth(MediaCodecEncoderImpl mediaCodecEncoderImpl, int width) {
        mediaCodecEncoderImpl.outputWidth = width;
        return mediaCodecEncoderImpl.outputWidth;
    }

    public static int getOutputHeight(MediaCodecEncoderImpl mediaCodecEncoderImpl) {
        return mediaCodecEncoderImpl.outputHeight;
    }

    public static int setOutputHeight(MediaCodecEncoderImpl mediaCodecEncoderImpl, int height) {
        mediaCodecEncoderImpl.outputHeight = height;
        return mediaCodecEncoderImpl.outputHeight;
    }

    public static long getStartTimeUs(MediaCodecEncoderImpl mediaCodecEncoderImpl) {
        return mediaCodecEncoderImpl.startTimeUs;
    }
}
