/*
 * Runs camera frames through a GL filter chain on its own RunnableQueueThread and delivers each
 * result either as bytes read back from the GPU or as a texture. start2 starts the queue, and the
 * queue's start callback builds two filter chains for the current size, applies the stored
 * rotation and creates an EGL context sharing sharedContext, with a 1x1 offscreen surface and an
 * OES texture wrapped in a SurfaceTexture. processTexture and postTask enqueue work on that
 * thread, and each finished chain run comes back through onFilterProcessEnd, which calls the
 * ProcessListener. stop ends the queue, whose stop callback frees the chains, texture and EGL
 * objects.
 */
package com.huawei.media.oldvideo.gpu;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.util.Log;

import com.huawei.media.mcuvideo.gles.GLDrawerImpl;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import unnamed.VideoEngineLogger;
import com.huawei.sparkmedia.video.gles.EglCore;
import unnamed.PixelReadBuffer;
import unnamed.RunnableQueueThread;
import unnamed.GlUtils;

public class GLCameraProcess implements RunnableQueueThread.QueueListener, GLFilter.FilterListener {
    public static enum InputFormat {
        INPUT_FORMAT_NV21,
        INPUT_FORMAT_OES_TEXTURE
    }

    public static enum OutputFormat {
        RAW,
        PBO,
        TEXTURE
    }

    /**
     * Decides which filters the chains start with and whether processTexture accepts work at all.
     */
    public InputFormat inputFormat;

    public static String TAG = "hme_engine_java[CP]";

    /**
     * The chain that processTexture runs; buildFilterChain always points it at textureChain, while
     * rawChain also has a SkinBeautyFilter.
     */
    public FilterChain currentChain = null;
    public FilterChain textureChain = null;
    public FilterChain rawChain = null;
    public OutputFormat outputFormat = OutputFormat.TEXTURE;

    public int width;
    public int height;
    public EGLContext sharedContext = null;

    public SurfaceTexture surfaceTexture;
    public int textureId;
    public RunnableQueueThread taskQueue = null;

    public EglCore eglCore = null;
    public EGLSurface eglSurface = null;
    public PixelReadBuffer pboReader = null;
    public int[] pboIds = {-1, -1, -1};
    public ByteBuffer outputBuffer = null;
    public ProcessListener callback;
    public int rotation = 0;

    public interface ProcessListener {
        void onProcessEnd(Buffer buffer, int size);

        void onProcessEndWithTexture(EGLContext context, int textureId, boolean isOES, int width, int height, int transformMatrixIdx);
    }

    public GLCameraProcess(ProcessListener callback) {
        this(callback, InputFormat.INPUT_FORMAT_NV21);
    }

    public GLCameraProcess(ProcessListener callback, InputFormat inputFormat) {
        this.callback = callback;
        this.inputFormat = inputFormat;
    }

    /**
     * The given context is shared with the EGL context made when the queue starts, so textures
     * from it can be sampled here.
     */
    public GLCameraProcess(ProcessListener callback, InputFormat inputFormat, EGLContext context) {
        this.callback = callback;
        this.inputFormat = inputFormat;
        this.sharedContext = context;
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public int getTextureId() {
        return textureId;
    }

    public void setOutputFormat(OutputFormat format) {
        outputFormat = format;
    }

    /**
     * Only OES-texture input is accepted, and only while the queue runs and a chain exists; other
     * calls return silently and the frame is skipped.
     */
    public void processTexture(final int texID) {
        if (inputFormat != InputFormat.INPUT_FORMAT_OES_TEXTURE) {
            return;
        }

        if (taskQueue.isRunning() != true) {
            return;
        }
        if (currentChain == null) {
            return;
        }

        // The id is captured in an array now, because the chain runs later on the queue thread.
        final int[] textures = {texID};
        taskQueue.enqueue(new Runnable() {
            @Override
            public void run() {
                currentChain.run(textures);
            }
        });
    }

    /**
     * Runs the task on the queue thread, where the EGL context is current; with no queue it is
     * logged and dropped.
     */
    public void postTask(Runnable task) {
        if (null == taskQueue) {
            VideoEngineLogger.error(TAG, "task queue is NULL!");
            return;
        }
        taskQueue.enqueue(task);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The rotation is stored and applied only when output is TEXTURE; for any other output the
     * call is logged and ignored, and rotation keeps its previous value.
     */
    public void setRotation(int rotation) {
        if (OutputFormat.TEXTURE != outputFormat) {
            Log.i(TAG, "setRotation rotation=" + rotation + ",outputFormat=" + outputFormat);
            return;
        }
        this.rotation = rotation;

        if (currentChain == null) {
            return;
        }

        for (GLFilter f : currentChain.getFilters()) {
            // A quarter turn swaps the dimensions, e.g. width 1280 and height 720 at 90 degrees
            // size every filter as 1280 high and 720 wide.
            if (rotation == 90 || rotation == 270) {
                f.resetSize(height, width);
            } else {
                f.resetSize(width, height);
            }
        }

        GLFilter first = currentChain.getFirstFilter();
        if (first == null) {
            return;
        }

        // Texture coordinates go on the first filter only: 90 uses the 270 matrix, 270 uses the 90
        // matrix, 180 uses identity, and 0 or any other value uses the 180 matrix.
        if (outputFormat == OutputFormat.TEXTURE) {
            if (rotation == 90) {
                first.setTexCoords(GLDrawerImpl.rotate270Matrix);
            } else if (rotation == 270) {
                first.setTexCoords(GLDrawerImpl.rotate90Matrix);
            } else if (rotation == 180) {
                first.setTexCoords(GLDrawerImpl.identityMatrix);
            } else {
                first.setTexCoords(GLDrawerImpl.rotate180Matrix);
            }
        } else {
            if (rotation == 90) {
                first.setTexCoords(GLDrawerImpl.rotate90Matrix);
            } else if (rotation == 270) {
                first.setTexCoords(GLDrawerImpl.rotate270Matrix);
            } else if (rotation == 180) {
                first.setTexCoords(GLDrawerImpl.rotate180Matrix);
            } else {
                first.setTexCoords(GLDrawerImpl.identityMatrix);
            }
        }
    }

    /**
     * Needs a non-zero size; otherwise it logs and returns, leaving currentChain null so
     * processTexture does nothing.
     */
    public final void buildFilterChain() {
        if (width == 0 || height == 0) {
            VideoEngineLogger.error(TAG, "width or height is error!");
            return;
        }

        // Chains are made only if missing and filters are then appended; releaseFilters nulls both
        // chains so the next queue start builds them fresh.
        if (textureChain == null) {
            textureChain = new FilterChain(width, height);
        }
        if (rawChain == null) {
            rawChain = new FilterChain(width, height);
        }
        if (outputFormat == OutputFormat.TEXTURE) {
            buildTextureChain();
        } else {
            buildNv21Chain();
        }

        textureChain.setListener(this);
        rawChain.setListener(this);
        currentChain = textureChain;
    }

    /**
     * With NV21 input it adds the same filters as buildTextureChain; otherwise both chains convert
     * RGB to YUV and end in a packed I420 filter.
     */
    public final void buildNv21Chain() {
        if (inputFormat == InputFormat.INPUT_FORMAT_NV21) {
            textureChain.addFilter(new NV21Filter());
            textureChain.addFilter(new PackedI420Filter());

            rawChain.addFilter(new NV21Filter());
            rawChain.addFilter(new SkinBeautyFilter());
            rawChain.addFilter(new PackedI420Filter());
        } else {
            textureChain.addFilter(new RgbToYuvFilter(true));
            textureChain.addFilter(new PackedI420Filter());

            rawChain.addFilter(new RgbToYuvFilter(true));
            rawChain.addFilter(new SkinBeautyFilter());
            rawChain.addFilter(new PackedI420Filter());
        }
    }

    /**
     * For non-NV21 input the texture chain is a single TextureFilter sampling the external
     * texture, so no YUV conversion happens on that path.
     */
    public final void buildTextureChain() {
        if (inputFormat == InputFormat.INPUT_FORMAT_NV21) {
            textureChain.addFilter(new NV21Filter());
            textureChain.addFilter(new PackedI420Filter());

            rawChain.addFilter(new NV21Filter());
            rawChain.addFilter(new SkinBeautyFilter());
            rawChain.addFilter(new PackedI420Filter());
        } else {
            textureChain.addFilter(new TextureFilter(true));

            rawChain.addFilter(new RgbToYuvFilter(true));
            rawChain.addFilter(new SkinBeautyFilter());
            rawChain.addFilter(new PackedI420Filter());
        }
    }

    /**
     * Clears currentChain first so nothing refers to a released chain, then releases both chains
     * and the pixel reader.
     */
    public final void releaseFilters() {
        currentChain = null;
        if (textureChain != null) {
            textureChain.release();
            textureChain = null;
        }

        if (rawChain != null) {
            rawChain.release();
            rawChain = null;
        }

        if (pboReader != null) {
            pboReader.release();
        }
        pboReader = null;
    }

    /**
     * The queue is created before the size check, so with width or height 0 it exists but does not
     * start, and a later call retries.
     */
    public void start2() {
        if (null == taskQueue) {
            taskQueue = new RunnableQueueThread(this);
        }

        if (taskQueue.isRunning()) {
            return;
        }

        Log.i(TAG, "start process");
        if (width == 0 || height == 0) {
            Log.i(TAG, "output size is invalid");
            return;
        }
        taskQueue.startQueue();
    }

    /**
     * Only a running queue is stopped and dropped; a queue that never started is kept for the next
     * start2.
     */
    public void stop() {
        if (taskQueue != null && taskQueue.isRunning()) {
            taskQueue.stopQueue();
            taskQueue = null;
        }
    }

    /**
     * Called by the chain after a filter has drawn; RAW output reads the framebuffer back, TEXTURE
     * output passes the texture on, and PBO output leads to no callback.
     */
    @Override
    public void onFilterProcessEnd(int fbo, int texture) {
        if (callback == null) {
            return;
        }

        if (outputFormat == OutputFormat.RAW) {
            GLFilter lastFilter = currentChain.getLastFilter();

            if (pboReader == null) {
                pboReader = new PixelReadBuffer(lastFilter.getWidth(), lastFilter.getOutputHeight());
            }

            // The reader is rebuilt whenever the last filter's size changes, e.g. after
            // setRotation swaps the dimensions.
            if (pboReader.getWidth() != lastFilter.getWidth() || pboReader.getHeight() != lastFilter.getOutputHeight()) {
                Log.i(TAG, "recreate PBO, output: " + lastFilter.getWidth() + "x" + lastFilter.getOutputHeight());
                pboReader.release();
                pboReader = null;
                pboReader = new PixelReadBuffer(lastFilter.getWidth(), lastFilter.getOutputHeight());
            }

            // The async read may return null, and then no callback is made for this frame.
            ByteBuffer ret = (ByteBuffer) pboReader.readPixelsAsync(fbo, 0, 0, lastFilter.getWidth(), lastFilter.getOutputHeight());
            if (ret != null) {
                int bufSize = lastFilter.getOutputWidth() * lastFilter.getHeight() * 3 / 2; // NV21 is HEIGHT * WIDTH * 1.5;
                callback.onProcessEnd(ret, bufSize);
            }
        } else if (outputFormat == OutputFormat.TEXTURE) {
            GLFilter lastFilter = currentChain.getLastFilter();
            // Passes this thread's EGL context so the receiver can share the texture, with isOES
            // false and transform index 0.
            callback.onProcessEndWithTexture(eglCore.getEglContext(), texture, false, lastFilter.getOutputWidth(), lastFilter.getHeight(), 0);
        }

    }

    @Override
    public void onRunnableQueueStart() {
        Log.i(TAG, "onRunnableQueueStart rotation=" + rotation);
        buildFilterChain();

        // Apply the cached rotation to the new chain
        setRotation(rotation);

        eglCore = new EglCore(sharedContext, 0);
        // A 1x1 offscreen surface only serves to make the context current; all drawing goes into
        // the filters' framebuffers.
        eglSurface = eglCore.createOffscreenSurface(1, 1);
        eglCore.makeCurrent(eglSurface);

        // Disable unnecessary parameters
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDisable(GLES20.GL_CULL_FACE);

        // The external OES texture backs the SurfaceTexture that getSurfaceTexture hands out.
        textureId = GlUtils.createTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        surfaceTexture = new SurfaceTexture(textureId);
    }

    @Override
    public void onRunnableQueueStop() {
        // Runs on the queue thread when it stops, while the context is still current, so GL
        // objects are deleted before the EGL surface and context are released.
        releaseFilters();
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        eglCore.releaseSurface(eglSurface);
        eglCore.release();

        eglCore = null;
        eglSurface = null;
        Log.i(TAG, "onRunnableQueueStop");
    }
}
