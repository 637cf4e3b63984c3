/*
 * Runs camera frames through GPU filter chains on a dedicated queue thread. start() launches the
 * queue, and its start callback builds two filter chains, applies the stored rotation, creates an
 * offscreen EGL context, and creates an external OES texture wrapped in a SurfaceTexture. Frames
 * passed to processTexture go through currentPipeline, which is firstPipeline after init. In
 * onFilterProcessEnd the result either goes through a pixel buffer as YUV bytes (RAW) or is handed
 * over as a texture id with its EGL context (TEXTURE). Output size and format must be set before
 * start, and stop tears everything down through the queue's stop callback.
 */
package com.huawei.media.video.beauty;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.util.Log;

import com.huawei.media.mcuvideo.gles.GLDrawerImpl;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import com.huawei.sparkmedia.video.gles.EglCore;
import unnamed.GLPixelBuffer;
import unnamed.GlUtils;
import unnamed.MediaLogger;
import unnamed.VideoRunnableQueueThread;

public class GLCameraProcess implements
        VideoRunnableQueueThread.QueueListener, GLFilter.FilterProcessListener {

    /**
     * NV21 input makes both chains start with an Nv21Filter; OES input makes them start with
     * RgbToYuvFilter or TextureCopyFilter. processTexture only accepts frames in OES mode.
     */
    public enum InputFormat {
        INPUT_FORMAT_NV21, INPUT_FORMAT_OES_TEXTURE
    }

    /**
     * Chooses which chain initPipelines builds (TEXTURE or any other value) and the delivery
     * branch in onFilterProcessEnd, which handles only RAW and TEXTURE.
     */
    public enum OutputFormat {
        RAW, PBO, TEXTURE
    }

    public interface ProcessCallback {
        void onProcessEnd(Buffer data, int size);
        void onProcessEndWithTexture(EGLContext eglContext, int textureId,
                boolean isScreenShot, int width, int height, int flags);
    }

    private static final String TAG = "hme_engine_java[CP]";

    /**
     * The chain that processTexture feeds and whose last filter sets the output size. It is null
     * before initPipelines and after releasePipelines, and processTexture does nothing while it is
     * null.
     */
    public FilterChain currentPipeline = null;
    public FilterChain firstPipeline = null;
    /**
     * Has the same input and packing stages as firstPipeline plus a SkinSmoothFilter;
     * initPipelines makes firstPipeline current, not this one.
     */
    public FilterChain secondPipeline = null;
    public ProcessCallback callback;

    public InputFormat inputFormat;
    public OutputFormat outputFormat = OutputFormat.TEXTURE;
    public int width;
    public int height;

    public VideoRunnableQueueThread processQueue = null;

    /**
     * Created in onRunnableQueueStart and released in onRunnableQueueStop; TEXTURE delivery passes
     * its context to the callback.
     */
    public EglCore eglHelper = null;
    public EGLSurface eglSurface = null;
    public int textureId;
    public SurfaceTexture surfaceTexture;
    /**
     * Used as the context handed to EglCore when the queue starts; it stays null unless the
     * three-argument constructor was used.
     */
    public EGLContext eglContext = null;

    /**
     * Readback buffer for RAW output; it is created on the first finished frame and rebuilt
     * whenever the last filter's size changes.
     */
    public GLPixelBuffer pboBuffer = null;
    public int[] bufferIds = {-1, -1, -1};
    public ByteBuffer byteBuffer = null;
    /**
     * In degrees; only 90, 180 and 270 get their own handling, and any other value is treated like
     * 0.
     */
    public int rotation = 0;

    public GLCameraProcess(ProcessCallback callback) {
        this(callback, InputFormat.INPUT_FORMAT_NV21);
    }

    public GLCameraProcess(ProcessCallback callback, InputFormat inputFormat) {
        this.callback = callback;
        this.inputFormat = inputFormat;
    }

    public GLCameraProcess(ProcessCallback callback, InputFormat inputFormat, EGLContext eglContext) {
        this.callback = callback;
        this.inputFormat = inputFormat;
        this.eglContext = eglContext;
    }

    /**
     * Frames are dropped silently unless input is OES, the queue is running and a pipeline exists.
     * The chain runs on the calling thread, not through processQueue; postTask is the way to run
     * work on the queue thread.
     */
    public void processTexture(int textureId) {
        if (inputFormat == InputFormat.INPUT_FORMAT_OES_TEXTURE
            && processQueue != null && processQueue.isRunning() && currentPipeline != null) {
            currentPipeline.process(new int[]{textureId});
        }
    }

    /**
     * Before start or after stop, processQueue is null, so the task is discarded and an error is
     * logged.
     */
    public void postTask(Runnable task) {
        if (processQueue != null) {
            processQueue.enqueue(task);
        } else {
            MediaLogger.error(TAG, "task queue is NULL!");
        }
    }

    /**
     * Both values must be non-zero before start and initPipelines, which refuse zero sizes;
     * filters already built keep their old size until setRotation resizes them.
     */
    public void setOutputSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setOutputFormat(OutputFormat outputFormat) {
        this.outputFormat = outputFormat;
    }

    /**
     * Does nothing unless outputFormat is TEXTURE, so in RAW mode the stored rotation stays at its
     * old value. It also runs again from onRunnableQueueStart, so a rotation set before start
     * still reaches the new filters.
     */
    public void setRotation(int rotation) {
        if (OutputFormat.TEXTURE != outputFormat) {
            Log.i(TAG, "setRotation rotation=" + rotation + ",outputFormat=" + outputFormat);
            return;
        }

        this.rotation = rotation;
        if (currentPipeline != null) {
            for (GLFilter filter : currentPipeline.getFilters()) {
                // Quarter turns swap the dimensions: with an output of 1280x720 and rotation 90,
                // every filter is sized 720x1280.
                if (rotation == 90 || rotation == 270) {
                    filter.setSize(height, width);
                } else {
                    filter.setSize(width, height);
                }
            }

            GLFilter firstFilter = currentPipeline.getFirstFilter();
            if (firstFilter != null) {
                if (outputFormat == OutputFormat.TEXTURE) {
                    // In TEXTURE mode the first filter's texture matrix is chosen as follows: 90
                    // uses rotate270Matrix, 270 uses rotate90Matrix, 180 uses identityMatrix, and
                    // 0 or anything else uses rotate180Matrix.
                    if (rotation == 90) {
                        firstFilter.setTexMatrix(GLDrawerImpl.rotate270Matrix);
                    } else if (rotation == 270) {
                        firstFilter.setTexMatrix(GLDrawerImpl.rotate90Matrix);
                    } else if (rotation == 180) {
                        firstFilter.setTexMatrix(GLDrawerImpl.identityMatrix);
                    } else {
                        firstFilter.setTexMatrix(GLDrawerImpl.rotate180Matrix);
                    }
                } else {
                    if (rotation == 90) {
                        firstFilter.setTexMatrix(GLDrawerImpl.rotate90Matrix);
                    } else if (rotation == 270) {
                        firstFilter.setTexMatrix(GLDrawerImpl.rotate270Matrix);
                    } else if (rotation == 180) {
                        firstFilter.setTexMatrix(GLDrawerImpl.rotate180Matrix);
                    } else {
                        firstFilter.setTexMatrix(GLDrawerImpl.identityMatrix);
                    }
                }
            }
        }
    }


    /**
     * Needs a non-zero size. Chains are created only when null, so releasePipelines must run
     * before a rebuild for it to start from empty chains. Listeners are attached after the filters
     * are added, and firstPipeline is made current last.
     */
    public final void initPipelines() {
        if (width == 0 || height == 0) {
            MediaLogger.error(TAG, "width or height is error!");
            return;
        }

        if (firstPipeline == null) {
            firstPipeline = new FilterChain(width, height);
        }
        if (secondPipeline == null) {
            secondPipeline = new FilterChain(width, height);
        }

        if (outputFormat == OutputFormat.TEXTURE) {
            buildTexturePipeline();
        } else {
            buildRawPipeline();
        }

        firstPipeline.setListener(this);
        secondPipeline.setListener(this);

        currentPipeline = firstPipeline;
    }

    /**
     * Used for every non-TEXTURE format. Both chains end in YuvPackingFilter, which produces the
     * packed YUV that onFilterProcessEnd reads back.
     */
    public final void buildRawPipeline() {
        if (inputFormat == InputFormat.INPUT_FORMAT_NV21) {
            firstPipeline.addFilter(new Nv21Filter());
            firstPipeline.addFilter(new YuvPackingFilter());

            secondPipeline.addFilter(new Nv21Filter());
            secondPipeline.addFilter(new SkinSmoothFilter());
            secondPipeline.addFilter(new YuvPackingFilter());
        } else {
            firstPipeline.addFilter(new RgbToYuvFilter(true));
            firstPipeline.addFilter(new YuvPackingFilter());

            secondPipeline.addFilter(new RgbToYuvFilter(true));
            secondPipeline.addFilter(new SkinSmoothFilter());
            secondPipeline.addFilter(new YuvPackingFilter());
        }
    }

    /**
     * Same as the raw chains for NV21 input. For OES input, the first chain is a single
     * TextureCopyFilter with no YUV conversion, while the second still converts and packs.
     */
    public final void buildTexturePipeline() {
        if (inputFormat == InputFormat.INPUT_FORMAT_NV21) {
            firstPipeline.addFilter(new Nv21Filter());
            firstPipeline.addFilter(new YuvPackingFilter());

            secondPipeline.addFilter(new Nv21Filter());
            secondPipeline.addFilter(new SkinSmoothFilter());
            secondPipeline.addFilter(new YuvPackingFilter());
        } else {
            firstPipeline.addFilter(new TextureCopyFilter(true));

            secondPipeline.addFilter(new RgbToYuvFilter(true));
            secondPipeline.addFilter(new SkinSmoothFilter());
            secondPipeline.addFilter(new YuvPackingFilter());
        }
    }

    /**
     * Clears currentPipeline first, so processTexture stops feeding a chain that is being
     * released. The nulled fields make the next initPipelines build new chains and the next RAW
     * frame allocate a new pixel buffer.
     */
    public final void releasePipelines() {
        currentPipeline = null;
        if (firstPipeline != null) {
            firstPipeline.release();
            firstPipeline = null;
        }
        if (secondPipeline != null) {
            secondPipeline.release();
            secondPipeline = null;
        }

        if (pboBuffer != null) {
            pboBuffer.release();
        }
        pboBuffer = null;
    }

    /**
     * Reuses an existing queue object. If the size is zero the queue is created but not started,
     * so a later start call after setOutputSize can still start it.
     */
    public void start() {
        if (processQueue == null) {
            processQueue = new VideoRunnableQueueThread(this);
            processQueue.setPriority(Thread.MAX_PRIORITY);
        }
        if (processQueue.isRunning()) {
            return;
        }

        Log.i(TAG, "start process");
        if (width != 0 && height != 0) {
            processQueue.startQueue();
        } else {
            Log.i(TAG, "output size is invalid");
        }
    }

    /**
     * A queue that was never started is left in place; a running one is stopped and dropped, so
     * the next start creates a new thread.
     */
    public void stop() {
        if (processQueue != null && processQueue.isRunning()) {
            processQueue.stopQueue();
            processQueue = null;
        }
    }


    public int getTextureId() {
        return textureId;
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    /**
     * Delivers each finished frame to the callback, and does nothing when no callback is set.
     */
    @Override
    public void onFilterProcessEnd(int frameBufferID, int textureID) {
        if (callback != null) {
            if (outputFormat == OutputFormat.RAW) {
                GLFilter lastFilter = currentPipeline.getLastFilter();

                if (pboBuffer == null) {
                    pboBuffer = new GLPixelBuffer(lastFilter.getWidth(), lastFilter.getHeight());
                }
                // A size change, such as a rotation that swaps 1280x720 to 720x1280, makes the old
                // buffer the wrong size, so it is released and rebuilt before reading.
                if (pboBuffer.getWidth() != lastFilter.getWidth()
                        || pboBuffer.getHeight() != lastFilter.getHeight()) {
                    Log.i(TAG, "recreate PBO, output: " + lastFilter.getWidth()
                            + "x" + lastFilter.getHeight());
                    pboBuffer.release();
                    pboBuffer = null;
                    pboBuffer = new GLPixelBuffer(lastFilter.getWidth(), lastFilter.getHeight());
                }

                ByteBuffer data = pboBuffer.readPixelsAsync(frameBufferID, 0, 0,
                        lastFilter.getWidth(), lastFilter.getHeight());
                if (data != null) {
                    // The size uses the 4:2:0 YUV ratio: a 1280x720 last filter gives 1280*720*3/2
                    // = 1382400 bytes.
                    callback.onProcessEnd(data,
                            lastFilter.getCachedWidth() * lastFilter.getCachedHeight() * 3 / 2);
                }

                // Runs even when readPixelsAsync returned null, so the mapping is undone on every
                // RAW frame.
                pboBuffer.unmapBuffers();
            } else if (outputFormat == OutputFormat.TEXTURE) {
                GLFilter lastFilter = currentPipeline.getLastFilter();
                // Passes this thread's EGL context so the receiver can use textureID from a
                // context that shares with it. The screenshot flag is always false and the flags
                // are always 0.
                callback.onProcessEndWithTexture(
                        eglHelper.getEglContext(),
                        textureID,
                        false,
                        lastFilter.getCachedWidth(),
                        lastFilter.getCachedHeight(),
                        0
                );
            }
        }
    }


    /**
     * Builds the pipelines and reapplies the rotation before the EGL context is created.
     */
    @Override
    public void onRunnableQueueStart() {
        Log.i(TAG, "onRunnableQueueStart rotation=" + rotation);
        initPipelines();
        setRotation(rotation);

        eglHelper = new EglCore(eglContext, 0);
        // Rendering targets the filters' framebuffers; the 1x1 surface only lets the context be
        // made current on this thread.
        eglSurface = eglHelper.createOffscreenSurface(1, 1);
        eglHelper.makeCurrent(eglSurface);

        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDisable(GLES20.GL_CULL_FACE);

        // The camera-facing texture and SurfaceTexture exposed by getTextureId and
        // getSurfaceTexture; they are 0 and null until the queue has started.
        textureId = GlUtils.createTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        surfaceTexture = new SurfaceTexture(textureId);

    }

    /**
     * Pipelines and the texture are freed before the EGL surface and context are released, because
     * GL deletions need a current context.
     */
    @Override
    public void onRunnableQueueStop() {
        releasePipelines();

        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        textureId = 0;

        eglHelper.releaseSurface(eglSurface);
        eglHelper.release();
        eglHelper = null;
        eglSurface = null;

        Log.i(TAG, "onRunnableQueueStop");
    }
}
