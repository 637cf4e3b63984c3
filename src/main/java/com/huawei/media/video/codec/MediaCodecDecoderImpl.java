/*
 * Decodes compressed AVC or HEVC frames with Android MediaCodec into a memory buffer. Callers
 * register the native object, call init, then for each frame write the bitstream into the buffer
 * from getInputBuffer, describe it with setFrameInfo and call onFrame. onFrame copies those bytes
 * into a codec input slot, queues them and drains every picture that is ready. The frame fields
 * hold state between setFrameInfo and the next onFrame, while stride, sliceHeight and colorFormat
 * travel with each picture. uninit releases the codec and drops both buffers, and started stops
 * onFrame until the next successful init.
 */
package com.huawei.media.video.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.SurfaceView;

import com.huawei.media.video.JNIBridge;
import com.huawei.media.video.MediaCodecDecoder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import unnamed.VideoEngineLogger;

/**
 * Decodes AVC or HEVC with MediaCodec into memory: native code fills inputBuffer and calls onFrame;
 * each decoded picture is copied into outputBuffer and announced with provideDecodedYUV.
 */
public class MediaCodecDecoderImpl implements MediaCodecDecoder {
    public static final String TAG = "hme_engine_java[MCDbuf]";
    /**
     * onFrame waits up to 10 ms for an input slot; drainOutput polls with no wait.
     */
    public static final long DEQUEUE_TIMEOUT_US = 10000;
    public ByteBuffer inputBuffer;
    public ByteBuffer outputBuffer;
    public MediaCodec codec;
    public long nativeObject;
    /**
     * Written by setFrameInfo and read by the next onFrame; a keyFrameFlag of 1 marks the queued
     * frame as a key frame.
     */
    public int frameLength;
    public long frameTimestamp;
    public int keyFrameFlag;
    public int frameWidth, frameHeight;
    /**
     * stride and sliceHeight start at the configured size and take the codec's values on a format
     * change; colorFormat stays 0 until the first change.
     */
    public int stride, sliceHeight, colorFormat;
    /**
     * True only after init succeeds; uninit clears it.
     */
    public boolean started;

    @Override
    public int init(int codecType, SurfaceView surfaceView, int width, int height, int displayMode) {
        VideoEngineLogger.info(TAG, "Enter init. width " + width + "  height " + height);
        // 0 selects AVC; every other value selects HEVC.
        String mime = codecType == 0 ? "video/avc" : "video/hevc";
        try {
            // This is 2 MiB, and onFrame rejects any frame longer than this capacity.
            inputBuffer = ByteBuffer.allocateDirect(2097152);
            // One 8-bit 4:2:0 picture, so 640x480 gives 460800 bytes; drainOutput replaces the
            // buffer if a picture is larger.
            outputBuffer = ByteBuffer.allocateDirect(width * height * 3 / 2);
            codec = MediaCodec.createDecoderByType(mime);
            // With no surface, decoded pictures come back as byte buffers that drainOutput can
            // copy.
            codec.configure(MediaFormat.createVideoFormat(mime, width, height), null, null, 0);
            codec.start();
        } catch (Exception e) {
            VideoEngineLogger.error(TAG, "create decoder exception! " + e.getMessage());
            // Releases whatever was created before the failure and nulls the buffers.
            uninit();
            return -1;
        }
        // These are defaults until the codec reports its output format.
        stride = width;
        sliceHeight = height;
        started = true;
        return 0;
    }

    @Override
    public void registerNativeObject(long nativeObject) {
        this.nativeObject = nativeObject;
    }

    @Override
    public void setFrameInfo(int length, long timestamp, int keyFrame, int width, int height) {
        this.frameLength = length;
        this.frameTimestamp = timestamp;
        this.keyFrameFlag = keyFrame;
        this.frameWidth = width;
        this.frameHeight = height;
    }

    @Override
    public int onFrame() {
        // Not being started counts as success, not as an error.
        if (!started) {
            VideoEngineLogger.info(TAG, "not start!");
            return 0;
        }
        // Zero, negative and over-capacity lengths are rejected before the codec is touched.
        if (frameLength <= 0 || frameLength > inputBuffer.capacity()) {
            VideoEngineLogger.error(TAG, "input error: data length=" + frameLength);
            return -1;
        }
        try {
            // On a timeout the frame is dropped and -1 is returned.
            int inIndex = codec.dequeueInputBuffer(DEQUEUE_TIMEOUT_US);
            if (inIndex < 0) {
                VideoEngineLogger.error(TAG, "no input buffer, skip frame");
                return -1;
            }
            ByteBuffer in = codec.getInputBuffer(inIndex);
            ((Buffer) inputBuffer).position(0).limit(frameLength);
            // The position and limit set just before make this copy exactly bytes 0 to
            // frameLength, and clear then readies the buffer for the next fill.
            in.put(inputBuffer);
            ((Buffer) inputBuffer).clear();
            codec.queueInputBuffer(inIndex, 0, frameLength, frameTimestamp, keyFrameFlag == 1 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
            // Pictures that are ready now are handed on; later ones come out on a later onFrame.
            drainOutput();
        } catch (IllegalStateException e) {
            // Only IllegalStateException becomes -1; other exceptions reach the caller.
            VideoEngineLogger.error(TAG, "decode failed: " + e.getMessage());
            return -1;
        }
        return 0;
    }

    /**
     * Hands every picture the codec has ready to native code, one at a time through outputBuffer.
     */
    public final void drainOutput() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int outIndex;
        // Any other negative code falls through both branches and the loop polls again.
        while ((outIndex = codec.dequeueOutputBuffer(info, 0)) != MediaCodec.INFO_TRY_AGAIN_LATER) {
            if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                MediaFormat format = codec.getOutputFormat();
                int width = format.getInteger(MediaFormat.KEY_WIDTH);
                int height = format.getInteger(MediaFormat.KEY_HEIGHT);
                // When the format gives no stride or slice height, the picture width or height is
                // used.
                stride = format.containsKey(MediaFormat.KEY_STRIDE) ? format.getInteger(MediaFormat.KEY_STRIDE) : width;
                sliceHeight = format.containsKey(MediaFormat.KEY_SLICE_HEIGHT)
                        ? format.getInteger(MediaFormat.KEY_SLICE_HEIGHT) : height;
                colorFormat = format.getInteger(MediaFormat.KEY_COLOR_FORMAT);
                VideoEngineLogger.info(TAG, "Decode size changed: " + width + "x" + height);
                JNIBridge.setDecodedSize(nativeObject, width, height);
            } else if (outIndex >= 0) {
                ByteBuffer out = codec.getOutputBuffer(outIndex);
                // Empty or missing buffers are skipped but still released below.
                if (out != null && info.size > 0) {
                    if (outputBuffer.capacity() < info.size) {
                        // After this, getOutputBuffer returns the new buffer.
                        outputBuffer = ByteBuffer.allocateDirect(info.size);
                    }
                    ((Buffer) out).position(info.offset).limit(info.offset + info.size);
                    ((Buffer) outputBuffer).clear();
                    // Copies info.size bytes starting at info.offset; the rewind then lets native
                    // code read from position 0.
                    outputBuffer.put(out);
                    ((Buffer) outputBuffer).rewind();
                    JNIBridge.provideDecodedYUV(nativeObject, info.size, stride, sliceHeight,
                            info.presentationTimeUs, colorFormat);
                }
                // Returned to the codec without rendering, since no surface was configured.
                codec.releaseOutputBuffer(outIndex, false);
            }
        }
    }

    /**
     * The picture goes to memory, not to a view, so display settings are accepted and ignored.
     */
    @Override
    public int setRenderScaleRate(float wRate, float hRate, float dRate) {
        return 0;
    }

    @Override
    public int setDisplayMode(int mode) {
        return 0;
    }

    @Override
    public int setDisplayMirror(int horizontal, int vertical) {
        return 0;
    }

    @Override
    public int setDisplayOrientation(int orientation) {
        return 0;
    }

    @Override
    public void uninit() {
        VideoEngineLogger.info(TAG, "Decoder uninit");
        // Cleared first so that onFrame stops before the codec goes away.
        started = false;
        if (codec != null) {
            try {
                // stop can throw if the codec never started, and release still runs afterwards.
                codec.stop();
            } catch (IllegalStateException e) {
                VideoEngineLogger.error(TAG, "stop failed: " + e.getMessage());
            }
            codec.release();
            codec = null;
        }
        inputBuffer = null;
        outputBuffer = null;
        nativeObject = 0;
    }

    @Override
    public ByteBuffer getInputBuffer() {
        return inputBuffer;
    }

    @Override
    public ByteBuffer getOutputBuffer() {
        return outputBuffer;
    }
}
