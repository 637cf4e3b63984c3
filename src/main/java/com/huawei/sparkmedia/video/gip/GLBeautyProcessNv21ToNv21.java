/*
 * Runs NV21 camera frames through a GPU face-beauty pipeline and hands the results to an
 * OutputCallback. With beauty off, processNV21 passes each frame straight to the callback. With
 * beauty on, it queues a task that uploads the Y plane and the interleaved chroma plane as two
 * textures and runs the filter chain. onFilterProcessEnd then reads the result back into outBytes
 * and delivers it. The GL objects are built in onCreateFilters, released in onDestroyFilters and
 * rebuilt by onResettingFilters. pendingCount limits how many frames can wait on the queue.
 */
package com.huawei.sparkmedia.video.gip;

import android.opengl.GLES20;

import com.huawei.sparkmedia.video.LogUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import unnamed.GLPixelBuffer;
import unnamed.GlTextures;

public class GLBeautyProcessNv21ToNv21 extends GLVideoProcessImpl implements GLVideoProcess.Callback {

    private static final String TAG = "hme_engine_java[BP]";

    /**
     * Created lazily by either enableBeauty or onCreateFilters and kept across destroy and
     * recreate, so beauty parameters set before the GL filters exist still apply.
     */
    private GLFilterFaceBeauty faceBeautyFilter = null;

    private GLPixelBuffer pixelBuffer = null;

    /**
     * Counts frames queued but not yet processed; it is read and written only under
     * pendingCountLock.
     */
    private Integer pendingCount = 0;

    private final Object pendingCountLock = new Object();

    /**
     * A single readback array of width*height*3/2 bytes. It is handed to the callback for every
     * frame and overwritten by the next readback.
     */
    private byte[] outBytes;

    /**
     * GL texture ids for the Y plane and the chroma plane; -1 means no texture is allocated.
     */
    private int[] inputTex = new int[] {
            -1, -1
    };

    private ByteBuffer uvBuffer = null;

    private long getBufferErrCount = 0;

    private OutputCallback outputCallback = null;

    private boolean useBeauty = false;

    /**
     * Starts true and is only ever cleared, by onCreateFilters when the context reports OpenGL ES
     * 2.
     */
    private boolean supportOpengl3 = true;

    public interface OutputCallback {
        void onOutputBeautifiedFrame(final byte[] data, int width, int height);
    }

    public void enableBeauty(boolean isOpen) {
        boolean wasOpen = useBeauty;
        useBeauty = isOpen;
        if (faceBeautyFilter == null) {
            faceBeautyFilter = new GLFilterFaceBeauty();
        }

        // Changing the mode clears the queued-frame count, so the next frames get past the limit
        // in processNV21.
        if (wasOpen != isOpen) {
            synchronized (pendingCountLock) {
                pendingCount = 0;
            }
        }
    }

    public GLBeautyProcessNv21ToNv21() {
        // Registers this object as its own GLVideoProcess.Callback, so the overrides below receive
        // the lifecycle and end-of-processing events.
        setCallback(this);
    }

    @Override
    public void onCreateFilters() {
        if (faceBeautyFilter == null) {
            faceBeautyFilter = new GLFilterFaceBeauty();
        }
        // The filters run in order: beauty first, then the I444-to-compact-I420 conversion. The
        // end of each run arrives in onFilterProcessEnd.
        filtersRunner =  new GLFiltersRunner(outputWidth, outputHeight);
        filtersRunner.addFilter(faceBeautyFilter);
        filtersRunner.addFilter(new GLFilterI444ToCompactI420());
        filtersRunner.setProcessEndCallback(this);

        pixelBuffer = new GLPixelBuffer(outputWidth, outputHeight);

        // For 640x480, outBytes is 460800 bytes and uvBuffer is 153600 bytes. uvBuffer matches the
        // 320x240 LUMINANCE_ALPHA chroma texture at 2 bytes per texel.
        outBytes = new byte[outputWidth * outputHeight * 3 / 2];
        uvBuffer = ByteBuffer.allocateDirect(outputWidth * outputHeight / 2);
        getBufferErrCount = 0;


        // An ES 2 version string selects the synchronous readback; any string without that
        // substring keeps the asynchronous path.
        String glVersion = GLES20.glGetString(GLES20.GL_VERSION);
        if (glVersion.contains("OpenGL ES 2")) {
            supportOpengl3 = false;
            LogUtils.i(TAG, "onCreateFilters not support opengl 3.");
        }
    }

    @Override
    public void onDestroyFilters() {
        LogUtils.i(TAG, "onDestroyFilters" + getBufferErrCount);

        // Deletes only the textures that were allocated, then resets both ids so the next
        // loadTexture call allocates fresh ones.
        if(inputTex[0] >= 0) {
            GLES20.glDeleteTextures(1, inputTex, 0);
        }
        if(inputTex[1] >= 0) {
            GLES20.glDeleteTextures(1, inputTex, 1);
        }
        inputTex[0] = -1;
        inputTex[1] = -1;

        if (filtersRunner != null) {
            filtersRunner.destroy();
            filtersRunner = null;
        }
        pixelBuffer = null;
        outBytes = null;
        uvBuffer = null;
    }

    @Override
    public void onFilterProcessEnd(int tex, int pbo) {
        GLFilter lastFilter = filtersRunner.getLastFilter();


        ByteBuffer buffer;
        if (supportOpengl3) {
            buffer = pixelBuffer.readPixelsAsync(tex, 0, 0,
                    lastFilter.getOutputTexWidth(), lastFilter.getOutputTexHeight());
        } else {
            buffer = (ByteBuffer) pixelBuffer.readPixelsToBuffer(tex, 0, 0, lastFilter.getOutputTexWidth(),
                    lastFilter.getOutputTexHeight());
        }

        // A frame whose last-filter size does not match outBytes is skipped, but the buffer is
        // still unmapped below.
        if (buffer != null && outBytes != null
                && lastFilter.getOutputWidth() * lastFilter.getOutputHeight() * 3 / 2 ==
                outBytes.length) {
            int length = lastFilter.getOutputWidth() * lastFilter.getOutputHeight() * 3 / 2;
            try {
                buffer.get(outBytes, 0, length);
            } catch (Exception e) {
                // A failed copy is counted and logged, and the buffer is unmapped before the frame
                // is dropped.
                getBufferErrCount++;
                LogUtils.e(TAG, "get buffer err, errcount " + getBufferErrCount);
                pixelBuffer.unmapBuffers();
                return;
            }
            
            // 丢弃首帧
            if (isFirstFrame() == false) {
                if (outputCallback != null && !isStopping()) {
                    outputCallback.onOutputBeautifiedFrame(outBytes, length, 0);
                }
            }
            // Cleared only after a successful copy, so only the first frame that was read is
            // dropped. Later frames are delivered unless the process is stopping or no callback is
            // set.
            setFirstFrame(false);

        }
        // Releases the buffer readPixelsAsync mapped; nothing is mapped on the direct path.
        pixelBuffer.unmapBuffers();
    }

    @Override
    public void onResettingFilters() {
        LogUtils.i(TAG, "onResettingFilters");
        // Destroys before creating so the old textures and runner are released before new ones are
        // built at the current output size.
        onDestroyFilters();
        onCreateFilters();
    }

    @Override
    public void processNV21(final byte[] data, final int rotation) {
        // The pass-through runs on the caller's thread and does no GL work.
        if (!useBeauty) {
            if (outputCallback != null) {
                outputCallback.onOutputBeautifiedFrame(data, rotation, 12);
            }
        } else {
            synchronized (pendingCountLock) {
                // New frames are admitted while the count is 2 or less, so at most three wait on
                // the queue; further frames are dropped until one finishes.
                if (pendingCount > 2) {
                    return;
                }
                pendingCount++;
            }

            runOnQueue(new Runnable() {
                @Override
                public void run() {
                    // ByteBuffer.wrap does not copy, so the caller's array is read when the task
                    // runs, not when processNV21 returns.
                    ByteBuffer textureBuffer = ByteBuffer.wrap(data);
                    ((Buffer) textureBuffer).position(0);

                    inputTex[0] = GlTextures.loadTexture(textureBuffer,
                            outputWidth, outputHeight, GLES20.GL_LUMINANCE, inputTex[0]);

                    // Copies the chroma bytes that follow the Y plane, at offset w*h with length
                    // w*h/2. The position is reset so loadTexture reads from the start and the
                    // next put fits the buffer's exact capacity.
                    uvBuffer.put(data, outputWidth * outputHeight,
                            outputWidth * outputHeight / 2);
                    ((Buffer) uvBuffer).position(0);

                    inputTex[1] = GlTextures.loadTexture(uvBuffer,
                            outputWidth/2, outputHeight/2, GLES20.GL_LUMINANCE_ALPHA, inputTex[1]);

                    int[] tx = new int[]{inputTex[0], inputTex[1]};

                    // The result is not returned here; it arrives through onFilterProcessEnd.
                    filtersRunner.process(tx);

                    synchronized (pendingCountLock) {
                        pendingCount--;
                    }
                }
            });
        }
    }

    public void setOutputCallback(OutputCallback callback) {
        outputCallback = callback;
    }

    public void enableBeauty(boolean isOpen, float skinSmoothingLevel, float skinWhitenessLevel) {
        boolean wasOpen = useBeauty;
        useBeauty = isOpen;
        if (faceBeautyFilter == null) {
            faceBeautyFilter = new GLFilterFaceBeauty();
        }
        // The parameters are set on the shared filter instance, so they persist across filter
        // rebuilds.
        faceBeautyFilter.setBeautyParams(skinSmoothingLevel, skinWhitenessLevel);

        if (wasOpen != isOpen) {
            synchronized (pendingCountLock) {
                pendingCount = 0;
            }
        }
    }
}
