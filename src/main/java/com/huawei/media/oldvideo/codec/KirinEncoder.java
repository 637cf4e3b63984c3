/*
 * Holds per-instance state for a MediaCodec encoder whose output goes back to native code through
 * nativeHandle. It extends BaseEncoder and keeps the codec, its format and byte buffers, the input
 * surface with the EGL and drawing objects that feed it, two ReentrantLocks, three monitor
 * objects, and flags for running, flushing, end of stream, keyframe requests and a pending frame.
 * The constructor stores the handle and narrows the output format to one of two modes.
 * procEncodedStream is the native call that receives encoded data.
 */
package com.huawei.media.oldvideo.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.opengl.EGLContext;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;

import com.huawei.media.video.gles.FullFrameBlit;

import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.BaseEncoder;
import com.huawei.sparkmedia.video.gles.EglCore;
import unnamed.EglFrameBufferTexture;
import unnamed.SizedPanel;
import unnamed.SurfaceOutput;

public class KirinEncoder extends BaseEncoder {
    // Surface codec.
    public MediaCodec codec = null;
    public MediaFormat format = null;
    public ByteBuffer inputBuffer = null;
    public ByteBuffer outputBuffer = null;
    public boolean running = false;
    public long nativeHandle = 0;
    public LinkedList<Integer> freeBuffers = null;
    /**
     * Explicit locks, unlike the monitor objects below; each lock() needs a matching unlock(),
     * normally in a finally block, or later callers block forever.
     */
    public ReentrantLock codecLock = new ReentrantLock();
    public ReentrantLock surfaceLock = new ReentrantLock();
    public EglCore eglCore = null;
    public SurfaceOutput renderer = null;
    public SizedPanel frameDrawer = null;
    public Surface inputSurface = null;
    public FullFrameBlit textureDrawer = null;

    /**
     * Each holds 16 floats, the size of a 4x4 matrix in the flat form android.opengl.Matrix uses.
     */
    public float[] stMatrix = new float[16];
    public float[] mvpMatrix = new float[16];
    public float[] transformMatrix = new float[16];
    public Handler handler = null;
    public final Object frameLock = new Object();
    public boolean eosReceived = false;
    public int bitrateMode = 2;
    public boolean flushing = false;
    public long lastPts = 0;
    public long startTime = 0;
    public EGLContext sharedContext = null;
    public final Object outputLock = new Object();
    public int frameCount = 0;
    public int dropCount = 0;
    public EglFrameBufferTexture outputFrame = null;
    public EglFrameBufferTexture lastFrame = null;

    // Keyframe status
    public boolean keyFrameIsRequired = false;
    public boolean started = false;
    public int outputMode = 1;
    public int frameRate = 30;
    public boolean keyFrameRequested = false;

    public boolean surfaceReady = false;
    public final Object pendingLock = new Object();
    public boolean pendingFrame = false;

    /**
     * Stores the native handle and picks the output mode before logging.
     */
    public KirinEncoder(long nHandle, int outputFormat) {
        super();
        nativeHandle = nHandle;
        outputMode = (outputFormat == 7) ? outputFormat : 1;
        Log.i("HmeKirinEncoder", "Enter KirinMediaCodecEncoder");
    }

    /**
     * Gives native code the offset and size of one encoded chunk together with its flags, keyframe
     * status and timestamp.
     */
    public native void procEncodedStream(long handle, int offset, int size, int flags, boolean isKeyFrame,
            long timestamp);
}
