/*
 * Runs camera frames in NV21 byte layout through a GL skin-smoothing chain and returns the result
 * as bytes to an OutputListener. When paused is true, processFrame posts a task through
 * postRunnable that uploads the Y plane and the interleaved chroma plane as two textures and runs
 * the chain; onFilterProcessEnd then reads the last filter's framebuffer back into nv21Buffer and
 * forwards it. When paused is false, frames bypass the GPU and go straight to the listener with
 * format 12. onCreateFilters builds the chain and buffers for the current output size,
 * onDestroyFilters frees them, and pendingCount, guarded by countLock, limits how many upload
 * tasks wait at once.
 */
package com.huawei.media.oldvideo.gpu;

import android.opengl.GLES20;

import java.nio.ByteBuffer;

import unnamed.VideoEngineLogger;
import unnamed.FilterLifecycle;
import unnamed.PixelReadBuffer;
import unnamed.GlTextures;

public class BeautyProcess extends GlVideoProcessor implements FilterLifecycle {
    public boolean paused = false;
    /**
     * Y texture at index 0 and chroma texture at index 1; -1 means not created yet, so it must be
     * reset to -1 whenever a texture is deleted.
     */
    public int[] textureIds = {-1, -1};
    public byte[] nv21Buffer;
    public ByteBuffer outputBuffer = null;
    public PixelReadBuffer pbo = null;
    public OutputListener listener2 = null;
    public final Object countLock = new Object();
    /**
     * Count of posted upload tasks not yet finished, read and written only under countLock.
     */
    public Integer pendingCount = 0;

    public long errorCount = 0;
    public boolean supportsGl3 = true;

    public BeautyProcess() {
        super();
        setListener(this);
    }

    /**
     * The pending count is cleared only when the mode actually changes; setting the same value
     * again leaves it alone.
     */
    public void setPaused(boolean paused) {
        if (this.paused != paused) {
            this.paused = paused;
            synchronized (countLock) {
                pendingCount = 0;
            }
        }
    }

    @Override
    public void onCreateFilters() {
        VideoEngineLogger.info("hme_engine_java[BP]", "onCreateFilters:" + outputWidth + "x" + outputHeight);
        // Order matters: the smoothing filter runs first and its output is packed by
        // PackedI420Filter, whose framebuffer is read back in onFilterProcessEnd.
        filterChain = new FilterChain(outputWidth, outputHeight);
        filterChain.addFilter(new SkinBeautyFilter());
        filterChain.addFilter(new PackedI420Filter());
        filterChain.setListener(this);

        pbo = new PixelReadBuffer(outputWidth, outputHeight);
        // Full frame size at 1.5 bytes per pixel, e.g. 640x480 gives 460800; onFilterProcessEnd
        // drops any readback whose length differs from this.
        int maxYuvSize = outputWidth * outputHeight * 3 / 2;
        nv21Buffer = new byte[maxYuvSize];

        // Holds only the chroma half of a frame, e.g. 640x480 gives 153600 bytes, enough for one
        // interleaved chroma plane.
        int uvSize = outputWidth * outputHeight / 2;
        outputBuffer = ByteBuffer.allocateDirect(uvSize);

        errorCount = 0;
        // A version string reporting ES 2 turns off the asynchronous pixel-buffer read, so
        // onFilterProcessEnd falls back to a synchronous read.
        if (GLES20.glGetString(GLES20.GL_VERSION).contains("OpenGL ES 2")) {
            VideoEngineLogger.info("hme_engine_java[BP]", "onCreateFilters not support opengl 3.");
            supportsGl3 = false;
        }
    }

    @Override
    public void onDestroyFilters() {
        VideoEngineLogger.info("hme_engine_java[BP]", "onDestroyFilters" + errorCount);
        // Each texture is deleted only if it was created, then both ids go back to -1 so the next
        // upload creates new textures.
        if (textureIds[0] >= 0) {
            GLES20.glDeleteTextures(1, textureIds, 0);
        }

        if (textureIds[1] >= 0) {
            GLES20.glDeleteTextures(1, textureIds, 1);
        }

        textureIds[0] = -1;
        textureIds[1] = -1;

        if (filterChain != null) {
            filterChain.release();
            filterChain = null;
        }
        // Dropping the buffers here leaves onFilterProcessEnd skipping any readback until
        // onCreateFilters runs again.
        pbo = null;
        nv21Buffer = null;
        outputBuffer = null;
    }

    @Override
    public void onFilterProcessEnd(int fbo, int texture) {
        ByteBuffer result = null;
        GLFilter lastFilter = filterChain.getLastFilter();

        if (supportsGl3) {
            // The async read may return null, and then nothing is copied or forwarded for this
            // call.
            result = (ByteBuffer) pbo.readPixelsAsync(fbo, 0, 0, lastFilter.getWidth(), lastFilter.getOutputHeight());
        } else {
            result = (ByteBuffer) pbo.readPixelsSync(fbo, 0, 0, lastFilter.getWidth(), lastFilter.getOutputHeight());
        }
        if (result != null && nv21Buffer != null) {
            // Must match the length allocated in onCreateFilters; with 640x480 output both are
            // 460800, and a resized chain produces a different length and the frame is dropped.
            int len = lastFilter.getOutputWidth() * lastFilter.getHeight() * 3 / 2;
            if (len != nv21Buffer.length) {
                return;
            }
            try {
                result.get(nv21Buffer, 0, len);
            } catch (Exception e) {
                // A failed copy is counted and logged, and the frame is dropped without clearing
                // the ready flag.
                errorCount += 1;
                VideoEngineLogger.error("hme_engine_java[BP]", "get buffer err, errcount " + errorCount);
                return;
            }

            // Forwarded only when isReady() and isQueueIdle() are both false; the ready flag is
            // cleared afterwards whether or not the listener was called.
            if (!isReady() && listener2 != null && !isQueueIdle()) {
                listener2.onOutputBeautifiedFrame(nv21Buffer, len, 0);
            }
            setReady(false);
        }

    }

    @Override
    public void onResettingFilters() {
        VideoEngineLogger.info("hme_engine_java[BP]", "onResettingFilters");
        onDestroyFilters();
        onCreateFilters();
    }

    /**
     * data must hold at least width*height*3/2 bytes laid out as a full Y plane followed by
     * interleaved chroma, since the task copies chroma from offset width*height.
     */
    public void processFrame(final byte[] data, final int len) {
        if (paused) {
            synchronized (countLock) {
                // Counts 0, 1 and 2 are let through, so at most three upload tasks are waiting; a
                // fourth frame arriving while three wait is dropped.
                if (pendingCount > 2) {
                    return;
                }
                pendingCount += 1;
            }
            postRunnable(new Runnable() {
                @Override
                public void run() {
                    ByteBuffer y = ByteBuffer.wrap(data);
                    y.position(0);
                    textureIds[0] = GlTextures.loadTexture(y, outputWidth, outputHeight, GLES20.GL_LUMINANCE,
                        textureIds[0]);

                    // Copies the chroma half into the direct buffer; the position is reset
                    // afterwards so the upload reads from the start and the next frame's put also
                    // begins at 0.
                    outputBuffer.put(data, outputWidth * outputHeight, outputWidth * outputHeight / 2);
                    outputBuffer.position(0);
                    // Uploaded at half width and half height as luminance-alpha, so each texel
                    // carries one pair of interleaved chroma bytes.
                    textureIds[1] = GlTextures.loadTexture(outputBuffer, outputWidth / 2, outputHeight / 2,
                        GLES20.GL_LUMINANCE_ALPHA, textureIds[1]);

                    int[] inputTextureIds = new int[]{textureIds[0], textureIds[1]};
                    filterChain.run(inputTextureIds);

                    // Decremented only after the chain has run, so the limit covers tasks that are
                    // waiting and the one running.
                    synchronized (countLock) {
                        pendingCount += -1;
                    }
                }
            });
        } else {
            // Bypass path: the caller's array goes to the listener unchanged, tagged with format
            // 12 instead of the 0 used for processed frames.
            if (listener2 != null) {
                listener2.onOutputBeautifiedFrame(data, len, 12);
            }
        }
    }

    public void setOutputListener(OutputListener listener) {
        listener2 = listener;
    }

    // interface
    public interface OutputListener {
        void onOutputBeautifiedFrame(byte[] data, int len, int format);
    }
}
