/*
 * Holds per-instance state for a MediaCodec decoder whose results go back to native code
 * identified by nativeHandle. It keeps the codec and format, the surfaces and GL objects used when
 * frames are delivered as textures, a direct buffer and a free-index list for byte output, four
 * lock objects, and timing and counter fields. The constructor records only the handle and output
 * format and derives yuvOutput from it. Each native method takes the handle back so native code
 * can receive the decoded size, YUV buffers or textures.
 */
package com.huawei.media.oldvideo.codec;

import android.annotation.SuppressLint;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.opengl.EGLContext;
import android.os.Handler;
import android.view.Surface;

import com.huawei.media.video.gles.FullFrameBlit;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import unnamed.VideoEngineLogger;
import unnamed.BaseEncoder;
import com.huawei.sparkmedia.video.gles.EglCore;

/**
 * Holds the state of a MediaCodec based decoder bound to a native handle.
 */
@SuppressLint("NewApi")
public class KirinDecoder {
    /**
     * Opaque native pointer passed back as the first argument of every native call below; the
     * constructor sets it and nothing here changes it.
     */
    public long nativeHandle;

    public boolean endOfInput = false;
    public boolean endOfOutput = false;
    public boolean configured = false;
    public boolean started = false;
    public boolean yuvOutput = true;
    public Boolean hasFrame = false;
    public Boolean pendingRender = false;

    /**
     * Four separate monitors, so decoding, output, surface and frame state can each be locked
     * without blocking the others.
     */
    public final Object decodeLock = new Object();
    public final Object outputLock = new Object();
    public final Object surfaceLock = new Object();
    public final Object frameLock = new Object();

    // MediaCodec.
    public MediaCodec codec = null;
    public MediaFormat format = null;
    /**
     * Volatile so a surface swapped on one thread is seen by other threads without holding a lock.
     */
    public volatile Surface decodeSurface = null;
    public Surface outputSurface = null;

    // OpenGL.
    public SurfaceTexture surfaceTexture = null;
    public EglCore eglCore = null;
    public FullFrameBlit drawer = null;
    public Handler handler = null;
    public Handler outputHandler = null;

    public ByteBuffer yuvBuffer = null;
    public LinkedList<Integer> freeBuffers = null;
    public List<BaseEncoder> processors = null;
    // Native Methods.
    public native void setDecodedSize(long handler, int width, int height);

    public native void provideDecodedYUV(long handler, int len, int colorFormat, int elapsedTime, int index);

    /**
     * Hands a decoded frame to native code as GL textures under the given EGL context, with its
     * timestamp.
     */
    public native void procDecodedTexure(long handler, EGLContext eglContext, int tex0, int tex1, int texId,
            long textureTimeStamp);

    /**
     * Wrapped with Collections.synchronizedList so each single add or remove from different
     * threads is serialized; iterating over it still needs a lock on the list itself.
     */
    public List<Long> timestamps = Collections.synchronizedList(new LinkedList<Long>());
    public int outputFormat = 2;
    /**
     * Starts at -1, which MediaCodec never returns as a buffer index, so it reads as no output
     * buffer held.
     */
    public int outputIndex = -1;

    // Decoder.
    public int maxBuffers = 2;
    public float scaleX = 1.0f;
    public float offsetX = 0;
    public float offsetY = 0;
    public int width = 0;
    public int height = 0;

    public int stride = 0;
    public int cropLeft = 0;
    public int cropTop = 0;

    public int frameCount = 0;
    public int dropCount = 0;

    public float brightness = 0.0F;
    public long lastPts = 0;
    public long startTime = 0;
    public int errorCount = 0;
    public long decodeTime = 0;
    public long renderTime = 0;

    /**
     * Creates a decoder for the given native handle and output format.
     */
    public KirinDecoder(long nHandle, int outputFormat) {
        super();
        VideoEngineLogger.info("hme_engine_java[KirinDecoder]", "Enter KirinMediaCodecDecoder OutPutFormat: " + outputFormat);
        nativeHandle = nHandle;
        // The raw value is kept alongside yuvOutput, which only records whether it differs from 2.
        this.outputFormat = outputFormat;

        // YUV output unless output format 2 is requested
        yuvOutput = outputFormat != 2;
    }
}
