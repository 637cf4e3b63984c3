/*
 * Beautifies raw YUV 4:2:0 frames on the GL thread and hands packed bytes back to a listener.
 * processFrame uploads the Y plane and the chroma half as two textures inside a posted runnable,
 * then runs them through a filter chain built in onCreateFilters: skin smoothing first, YUV
 * packing last. onFilterProcessEnd reads the last filter's output into o420Frame and delivers it.
 * When beautifying is off, frames skip GL entirely and go straight to the listener. A counter
 * guarded by lockQueue caps how many frames can be waiting, and onCreateFilters must have run
 * before posted work uses filterChain and ubBuffer.
 */
package com.huawei.media.video.beauty;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import unnamed.GlTextures;
import unnamed.GLPixelBuffer;
import unnamed.MediaLogger;
import unnamed.FilterLifecycle;

public class BeautyEngine extends VideoProcessor implements FilterLifecycle {
    private final static String TAG = "hme_engine_java[BP]";

    /* SkinSmoothFilter */
    public SkinSmoothFilter beautyFilter;
    /* Whether frames go through the beautify filters */
    public boolean mBeautifyEnabled = false;

    /* Y and VU plane textures */
    public int[] textureIds = new int[]{-1, -1};
    /**
     * Holds the chroma half of one frame (width*height/2 bytes); allocated in onCreateFilters and
     * refilled for every frame.
     */
    public ByteBuffer ubBuffer = null;
    /* GLPixelBuffer */
    public GLPixelBuffer pixelBuffer;

    /* queue management */
    public final Object lockQueue = new Object();
    /**
     * Frames posted but not yet processed, always read and written under lockQueue; set back to 0
     * whenever the enabled flag flips.
     */
    public Integer numFrames = 0;

    /* callback listener */
    public OnFrameListener mOutListener;
    /**
     * Readback destination sized width*height*3/2 (640x480 gives 460800); the same array is handed
     * to the listener each time and overwritten by the next frame.
     */
    public byte[] o420Frame;
    public long errorCount;
    /**
     * Selects the asynchronous readback path; cleared in onCreateFilters when GL_VERSION reports
     * ES 2.
     */
    public boolean supportGl3;

    /* Frame listener */
    public interface OnFrameListener {
        /**
         * flags is 0 for a beautified frame and 12 for a frame passed through unchanged.
         */
        public void onOutputBeautifiedFrame(byte[] frameData, int frameSize, int flags);
    }

    public BeautyEngine() {
        super();
        beautyFilter = null;
        mBeautifyEnabled = false;
        mOutListener = null;
        pixelBuffer = null;
        o420Frame = null;
        ubBuffer = null;
        errorCount = 0;
        supportGl3 = true;
        setCallback(this);
    }

    public void setOutputListener(OnFrameListener listener) {
        mOutListener = listener;
    }

    /**
     * Creates the filter lazily so that onCreateFilters finds it, and resets the pending count
     * only on a real change of state.
     */
    public void setBeautifyEnabled(boolean enable) {
        boolean changed = (mBeautifyEnabled != enable);
        mBeautifyEnabled = enable;
        if (beautyFilter == null) {
            beautyFilter = new SkinSmoothFilter();
        }
        if (changed) {
            synchronized (lockQueue) {
                numFrames = 0;
            }
        }
    }

    @Override
    public void onCreateFilters() {
        if (beautyFilter == null) {
            beautyFilter = new SkinSmoothFilter();
        }

        MediaLogger.info(TAG, "onCreateFilters w:"+width+",h:"+height);
        // Order matters: onFilterProcessEnd reads the last filter's output, which must be the
        // packed YUV result.
        filterChain = new FilterChain(width, height);
        filterChain.addFilter(beautyFilter);
        filterChain.addFilter(new YuvPackingFilter());
        filterChain.setListener(this);

        pixelBuffer = new GLPixelBuffer(width, height);
        o420Frame = new byte[width * height * 3/2];
        ubBuffer = ByteBuffer.allocateDirect(width*height/2);
        errorCount = 0;

        // Runs on the GL thread, since glGetString needs a current context.
        String glVer = GLES20.glGetString(GLES20.GL_VERSION);
        if (glVer.contains("OpenGL ES 2")) {
            MediaLogger.info(TAG, "onCreateFilters not support opengl 3.");
            supportGl3 = false;
        }
    }

    @Override
    public void onDestroyFilters() {
        MediaLogger.info(TAG, "onDestroyFilters" + errorCount);

        // A value of -1 marks a texture that was never created, so only real ids are deleted.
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

        pixelBuffer = null;

        o420Frame = null;
        ubBuffer = null;
    }

    @Override
    public void onFilterProcessEnd(int fboId, int texId) {
        GLFilter lastFilter = filterChain.getLastFilter();
        ByteBuffer frameBuffer = null;
        boolean isAsync = false;

        // Both paths read the last filter's full output size from the given framebuffer; the async
        // path maps buffers that must be unmapped on every exit below.
        if (supportGl3) {
            frameBuffer = pixelBuffer.readPixelsAsync(fboId, 0, 0,
                    lastFilter.getWidth(),
                    lastFilter.getHeight());
            isAsync = true;
        } else {
            frameBuffer = (ByteBuffer) pixelBuffer.readPixelsToBuffer(fboId, 0, 0,
                    lastFilter.getWidth(),
                    lastFilter.getHeight());
        }

        if (frameBuffer != null && o420Frame != null) {
            // The expected size comes from the cached dimensions; if it no longer matches
            // o420Frame (640x480 needs 460800), the frame is dropped until the next reset
            // reallocates.
            int length = lastFilter.getCachedWidth() * lastFilter.getCachedHeight() * 3/2;
            if (length != o420Frame.length) {
                if (isAsync) {
                    pixelBuffer.unmapBuffers();
                }
                return;
            }

            // A failed copy is counted, and the async mapping is still released before returning.
            try {
                frameBuffer.get(o420Frame, 0, length);
            } catch (Exception e) {
                errorCount++;
                MediaLogger.error(TAG, "get buffer err, errcount " + errorCount);
                if (isAsync) {
                    pixelBuffer.unmapBuffers();
                }
                return;
            }

            //deliver a packed frame to the listener.
            if (!isReady() && mOutListener != null && !isQueueIdle()) {
                mOutListener.onOutputBeautifiedFrame(o420Frame, length, 0);
            }
            setReady(false);
        }

        // Also reached when no buffer was returned, so a mapping is never left open.
        if (isAsync) {
            pixelBuffer.unmapBuffers();
        }
    }

    @Override
    public void onResettingFilters() {
        MediaLogger.info(TAG, "onResettingFilters");
        // Destroying first frees the textures and the chain, so create rebuilds them for the
        // current width and height.
        onDestroyFilters();
        onCreateFilters();
    }

    /**
     * Does the same as setBeautifyEnabled and also forwards the radius and smooth levels to the
     * filter.
     */
    public void setBeautifyParams(boolean enable, float radius, float smooth) {
        boolean changed = (mBeautifyEnabled != enable);
        mBeautifyEnabled = enable;
        if (beautyFilter == null) {
            beautyFilter = new SkinSmoothFilter();
        }
        beautyFilter.setSkinLevels(radius, smooth);

        if (changed) {
            synchronized (lockQueue) {
                numFrames = 0;
            }
        }
    }

    /*
        Process frame
    */
    public void processFrame(final byte[] yuvFrame, final int frameSize) {
        if (!mBeautifyEnabled) {
            // Passes the caller's own array through with flag 12 and does no GL work.
            if (mOutListener != null) {
                // the frame is passed on without beautifying
                mOutListener.onOutputBeautifiedFrame(yuvFrame, frameSize, 12);
            }
            return;
        }

        synchronized (lockQueue) {
            // Counts 0, 1 and 2 are accepted and raised to 3; a fourth frame sees 3 and is dropped
            // until one finishes.
            if (numFrames > 2) {
                return;
            }
            numFrames++;
        }

        // The runnable reads yuvFrame later on the GL thread, so it uses whatever the array holds
        // at that moment.
        postRunnable(new Runnable() {
            @Override
            public void run() {
                ByteBuffer inBuffer = ByteBuffer.wrap(yuvFrame);
                ((Buffer) inBuffer).position(0);
                // The first width*height bytes form the Y plane, uploaded as a width x height
                // luminance texture.
                textureIds[0] = GlTextures.loadTexture(inBuffer, width, height,
                                GLES20.GL_LUMINANCE, textureIds[0]);
                // Copies the chroma bytes that start at offset width*height; put advances the
                // position, so it is rewound before the upload.
                ubBuffer.put(yuvFrame, width*height, width*height/2);
                ((Buffer) ubBuffer).position(0);
                // Each pair of chroma bytes becomes one luminance-alpha texel: 640x480 gives
                // 153600 bytes as 320x240 texels.
                textureIds[1] = GlTextures.loadTexture(ubBuffer, width/2, height/2,
                                GLES20.GL_LUMINANCE_ALPHA, textureIds[1]);

                int[] textureIns = {textureIds[0], textureIds[1]};
                filterChain.process(textureIns);
                // Frees a slot so processFrame can accept another frame.
                synchronized (lockQueue) {
                    numFrames--;
                }
            }
        });
    }
}
