/*
 * Holds the state of a MediaCodec-based encoder as public fields: codec and format, buffers, EGL
 * objects, handlers, locks, sizes and counters, plus a native callback for encoded output. A
 * static generation flag is set once, at class load, from build properties. The constructor stores
 * only the native context and a mode and creates no codec. onUpdated overrides the ObservedState
 * hook with an empty body.
 */
package com.huawei.media.mcuvideo.codec;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.opengl.EGLContext;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;

import com.huawei.media.mcuvideo.gles.GlProgram;

import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.concurrent.locks.ReentrantLock;

import com.huawei.sparkmedia.video.gles.EglCore;
import unnamed.McuEglFrameBuffer;
import unnamed.ObservedState;
import unnamed.SizedPanel;
import unnamed.SurfaceOutput;

public class KirinEncoder extends ObservedState{
    /**
     * Stays 0 unless the static block matches a device; 1 and 2 are the only other values it can
     * take.
     */
    public static int kirinGeneration = 0;
    static{
        // Value 1 needs all three: the manufacturer string, one of two hardware names and SDK
        // level Q or newer; comparisons ignore case through toUpperCase and toLowerCase.
        if (Build.MANUFACTURER.toUpperCase().equals("HUAWEI")&& (((Build.HARDWARE.toLowerCase().equals("honghu900"))||(Build.HARDWARE.toLowerCase().equals("tianqiong")))&&Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q))
        {
            kirinGeneration = 1;
        }
        else  if(Build.HARDWARE.toLowerCase().equals("bigfish"))
        {
            kirinGeneration =2;
        }
    }
    public MediaCodec mediaCodec = null;
    public MediaFormat mediaFormat = null;
    public ByteBuffer inputBuffer = null;
    public ByteBuffer outputBuffer = null;
    public boolean endOfStream = false;
    /**
     * Volatile, so a context written on one thread is seen by others without taking a lock.
     */
    public volatile long nativeContext = 0;
    public LinkedList<Integer> freeBufferIndexes = null;
    public ReentrantLock bufferLock = new ReentrantLock();
    public EglCore eglCore = null;
    public SurfaceOutput frameSink = null;
    public SizedPanel textureSink = null;
    public Surface inputSurface = null;
    public GlProgram renderThread = null;
    public float[] stMatrix = new float[16];
    public float[] mvpMatrix = new float[16];
    public float[] texMatrix = new float[16];
    public Handler handler = null;
    public Handler encodeHandler = null;
    public final Object stateLock = new Object();
    public boolean started = false;
    public  Handler renderHandler = null;
    public int bitrateMode = MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR;
    public boolean configured = false;
    public long firstPtsNanos = 0;
    public long lastPtsNanos = 0;
    public EGLContext eglContext = null;
    public final Object pendingLock = new Object();

    public int width = 0;
    public int height = 0;
    public int stride = 0;
    public int sliceHeight = 0;
    public int colorFormat = 0;

    public int pendingCount = 0;
    public int droppedFrames = 0;
    public int queuedFrames = 0;

    public McuEglFrameBuffer inputQueue = null;
    public McuEglFrameBuffer outputQueue = null;
    public boolean keyFrameRequested = false;
    public int encodeMode = 1;
    public int frameRate = 30;
    public boolean flushing = false;
    public boolean released = false;
    public boolean paused = false;
    public boolean rotated = false;
    public boolean mirrored = false;
    public long lastBufferTime = 0;
    public long timeoutUs = 0;

    /**
     * Instance native method through which encoded data is handed back.
     */
    public native void procEncodedStream(long data, int dataLen, int info, int flags, boolean t, long pts);

    public KirinEncoder(long nativeEngine, int mode) {
        nativeContext = nativeEngine;
        // Mode 7 is the only value kept; any other, such as 3, becomes 1.
        encodeMode = (mode == 7) ? mode : 1;
        Log.i("HmeKirinEncoder", "Enter KirinMediaCodecEncoder");
    }

    /**
     * Empty, so an update notification changes no state here.
     */
    @Override
    public void onUpdated() {

    }
}
