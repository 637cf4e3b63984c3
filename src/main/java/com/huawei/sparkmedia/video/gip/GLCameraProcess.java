/*
 * Runs camera frames through a chain of GL filters on a dedicated queue thread that owns an
 * offscreen EGL context. startProcess creates and starts the RunnableQueueThread; its start
 * callback builds the default and effect filter chains, reapplies the stored rotation, creates the
 * EGL core with a 1x1 offscreen surface, and creates a SurfaceTexture backed by an external OES
 * texture, and the stop callback tears these down again. NV21 frames are uploaded as luminance and
 * luminance-alpha textures inside a queued task, while OES textures are processed directly without
 * queueing. When the chain reports completion, onFilterProcessEnd reads pixels back through a
 * pixel buffer for RAW output or hands the texture and context to the Callback for TEXTURE output.
 * Output size and format must be set before startProcess, because the chains are built from them
 * when the queue starts.
 */
package com.huawei.sparkmedia.video.gip;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.util.Log;

import com.huawei.sparkmedia.video.LogUtils;
import com.huawei.sparkmedia.video.gles.EglCore;
import com.huawei.media.mcuvideo.gles.GLDrawerImpl;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import unnamed.GLPixelBuffer;
import unnamed.GlTextures;
import unnamed.GlUtils;
import unnamed.RunnableQueueThread;

/**
 * 视频处理类
 */
public class GLCameraProcess implements RunnableQueueThread.QueueListener, GLFilter.FilterProcessEndCallback
{
    /**
     * 输入数据的格式
     */
    public enum InputFormat
    {
        /**
         * NV21输入格式
         */
        INPUT_FORMAT_NV21,
        /**
         * OES纹理输入格式
         */
        INPUT_FORMAT_OES_TEXTURE
    }

    /**
     * 输出格式
     */
    public enum OutputFormat
    {
        /**
         * 将数据输出到内存
         */
        RAW,
        /**
         * 输出为PBO
         */
        PBO,
        /**
         * 输出为纹理
         */
        TEXTURE
    }

    private static final String TAG = "hme_engine_java[CP]";
    /**
     * 处理完成后的数据回调
     */
    public interface Callback
    {
        void onProcessEnd(byte[] data, int length);

        /**
         * Receives the mapped pixel buffer for RAW output, with length equal to the I420 size
         * width*height*3/2; the buffer is unmapped as soon as this returns, so its contents must
         * be consumed before returning.
         */
        void onProcessEnd(Buffer data, int length);

        /**
         * Used for TEXTURE output; this class always passes false for isFlipHorizontal and 0 for
         * degree, because any rotation is already baked into the texture and into width and height
         * by setRotation.
         */
        void onProcessEndWithTexture(EGLContext sharedGLContext, int textureID, boolean isFlipHorizontal, int width,
            int height, int degree);
    }

    private Callback processEndCallback;
    /** 输入数据的格式，只有两种一是NV21,一是OES纹理 */
    protected InputFormat inputFormat;
    /** 滤镜链 */
    protected GLFiltersRunner filtersRunner = null;
    /** 默认滤镜链，只进行颜色空间转换 */
    protected GLFiltersRunner defaultFiltersRunner = null;
    /** 特效滤镜链，颜色空间转换后进行美颜处理 */
    protected GLFiltersRunner effectFiltersRunner = null;

    /** 宽 ,输出宽*/
    protected int outputWidth;
    /** 高 ,输出高*/
    protected int outputHeight;

    /**
     * Defaults to TEXTURE; setRotation only takes effect in this mode, and the filter chains built
     * at start depend on it.
     */
    private OutputFormat outputFormat = OutputFormat.TEXTURE;

    private RunnableQueueThread runnableQueue = null;
    private EglCore eglCore = null;
    private EGLSurface eglSurface = null;
    /**
     * Optional context passed to EglCore so that textures produced on the queue thread can be
     * shared with the caller's context.
     */
    private EGLContext eglSharedContext = null;

    private GLPixelBuffer pixelBuffer = null;

    /**
     * OES texture name created on the queue thread; it backs surfaceTexture and is deleted on
     * stop.
     */
    private int textureID4surfaceTexture;
    private SurfaceTexture surfaceTexture;

    /**
     * Starts at -1, and each upload stores the name that loadTexture returns, so the next frame
     * passes it back and the same texture can be reused.
     */
    private int[] inputTex = new int[] {-1, -1, -1};

    /**
     * Direct buffer for the interleaved VU half of an NV21 frame, sized width*height/2 and
     * reallocated when the output size changes.
     */
    private ByteBuffer uvBuffer = null;

    /**
     * Defaults to NV21 input with no shared EGL context.
     */
    public GLCameraProcess(Callback callback)
    {
        this(callback, InputFormat.INPUT_FORMAT_NV21);
    }

    public GLCameraProcess(Callback callback, InputFormat inputFormat)
    {
        processEndCallback = callback;
        this.inputFormat = inputFormat;
    }

    public GLCameraProcess(Callback callback, InputFormat inputFormat, EGLContext eglContext)
    {
        processEndCallback = callback;
        this.inputFormat = inputFormat;
        eglSharedContext = eglContext;
    }

    /**
     * Runs on the queue thread at start. If either size is zero it returns with no chains, which
     * leaves filtersRunner null, so processNV21 and processOESTexture ignore every frame.
     */
    private void setupFilters()
    {
        if (outputWidth == 0 || outputHeight == 0)
        {
            LogUtils.e(TAG, "width or height is error!");
            return;
        }
        if (defaultFiltersRunner == null)
        {
            defaultFiltersRunner = new GLFiltersRunner(outputWidth, outputHeight);
        }
        if (effectFiltersRunner == null)
        {
            effectFiltersRunner = new GLFiltersRunner(outputWidth, outputHeight);
        }

        if (outputFormat == OutputFormat.TEXTURE)
        {
            setupFiltersForTexture();
        }
        else
        {
            setupFiltersForPBOAndRaw();
        }

        defaultFiltersRunner.setProcessEndCallback(this);
        effectFiltersRunner.setProcessEndCallback(this);

        // The default chain starts as the active chain that all process calls use.
        filtersRunner = defaultFiltersRunner;
    }

    /**
     * Chains for RAW and PBO output: each one ends in I444-to-compact-I420 so the readback is
     * planar YUV, and the effect chain inserts face beauty between the colour conversion and that
     * final step.
     */
    private void setupFiltersForPBOAndRaw()
    {
        if (inputFormat == InputFormat.INPUT_FORMAT_NV21)
        {
            defaultFiltersRunner.addFilter(new GLFilter2TexNV21ToI444());
            defaultFiltersRunner.addFilter(new GLFilterI444ToCompactI420());

            effectFiltersRunner.addFilter(new GLFilter2TexNV21ToI444());
            effectFiltersRunner.addFilter(new GLFilterFaceBeauty());
            effectFiltersRunner.addFilter(new GLFilterI444ToCompactI420());
        }
        else
        {
            defaultFiltersRunner.addFilter(new GLFilterRGBAToI444(true));
            defaultFiltersRunner.addFilter(new GLFilterI444ToCompactI420());

            effectFiltersRunner.addFilter(new GLFilterRGBAToI444(true));
            effectFiltersRunner.addFilter(new GLFilterFaceBeauty());
            effectFiltersRunner.addFilter(new GLFilterI444ToCompactI420());
        }
    }

    /**
     * Same as setupFiltersForPBOAndRaw, except that the default chain for OES input is a single
     * bypass draw, so the texture handed to the callback stays RGBA rather than I420.
     */
    private void setupFiltersForTexture()
    {
        if (inputFormat == InputFormat.INPUT_FORMAT_NV21)
        {
            defaultFiltersRunner.addFilter(new GLFilter2TexNV21ToI444());
            defaultFiltersRunner.addFilter(new GLFilterI444ToCompactI420());

            effectFiltersRunner.addFilter(new GLFilter2TexNV21ToI444());
            effectFiltersRunner.addFilter(new GLFilterFaceBeauty());
            effectFiltersRunner.addFilter(new GLFilterI444ToCompactI420());
        }
        else
        {
            defaultFiltersRunner.addFilter(new GLFilterBypass(true));

            effectFiltersRunner.addFilter(new GLFilterRGBAToI444(true));
            effectFiltersRunner.addFilter(new GLFilterFaceBeauty());
            effectFiltersRunner.addFilter(new GLFilterI444ToCompactI420());
        }
    }

    /**
     * Clears filtersRunner first so new frames are ignored, then destroys both chains and releases
     * the pixel buffer.
     */
    private void shutdownFilters()
    {
        filtersRunner = null;
        if (defaultFiltersRunner != null)
        {
            defaultFiltersRunner.destroy();
            defaultFiltersRunner = null;
        }
        if (effectFiltersRunner != null)
        {
            effectFiltersRunner.destroy();
            effectFiltersRunner = null;
        }
        if (pixelBuffer != null)
        {
            pixelBuffer.release();
        }
        pixelBuffer = null;
    }

    /**
     * 向任务队列中添加一个任务
     *
     * @param runnableTask 任务
     */
    public void runOnQueue(Runnable runnableTask)
    {
        if (runnableQueue == null)
        {
            LogUtils.e(TAG, "task queue is NULL!");
            return;
        }
        runnableQueue.enqueue(runnableTask);
    }

    /**
     * 是否正在运行
     *
     * @return 运行状态
     */
    public boolean isStarted()
    {
        if (runnableQueue == null)
        {
            return false;
        }
        return runnableQueue.isRunning();
    }

    /**
     * 滤镜处理完成后的回调
     *
     */
    @Override public void onFilterProcessEnd(int frameBuffer, int texture)
    {
        if (processEndCallback == null)
        {
            return;
        }

        if (outputFormat == OutputFormat.RAW)
        {
            // The last filter's output size describes what the frame buffer holds, so the pixel
            // buffer is created or recreated to match it.
            GLFilter filter = filtersRunner.getLastFilter();

            if (pixelBuffer == null)
            {
                pixelBuffer = new GLPixelBuffer(filter.getOutputTexWidth(), filter.getOutputTexHeight());
            }
            if (pixelBuffer.getWidth() != filter.getOutputTexWidth()
                || pixelBuffer.getHeight() != filter.getOutputTexHeight())
            {
                Log.i(TAG, "recreate PBO, output: " + filter.getOutputTexWidth() + "x" + filter.getOutputTexHeight());
                pixelBuffer.release();
                pixelBuffer = null;
                pixelBuffer = new GLPixelBuffer(filter.getOutputTexWidth(), filter.getOutputTexHeight());
            }

            // If readPixelsAsync returns null, no callback is made for this frame, but the buffers
            // are still unmapped.
            ByteBuffer buffer = pixelBuffer
                .readPixelsAsync(frameBuffer, 0, 0, filter.getOutputTexWidth(), filter.getOutputTexHeight());
            if (buffer != null)
            {
                // Length uses the logical output size: for 640x480 that is 307200 bytes of Y plus
                // two quarter-size chroma planes, 640*480*3/2 = 460800 bytes.
                int length = filter.getOutputWidth() * filter.getOutputHeight() * 3 / 2;
                processEndCallback.onProcessEnd(buffer, length);
            }
            // The mapped buffer is released only after the callback has used it.
            pixelBuffer.unmapBuffers();
        }
        else if (outputFormat == OutputFormat.TEXTURE)
        {
            // Passes eglCore's context so the receiver can share the texture; width and height
            // come from the last filter, so they already reflect any rotation.
            GLFilter filter = filtersRunner.getLastFilter();
            processEndCallback
                .onProcessEndWithTexture(eglCore.getEglContext(), texture, false, filter.getOutputWidth(),
                    filter.getOutputHeight(), 0);
        }
    }

    /**
     * 任务开始回调
     */
    @Override public void onRunnableQueueStart()
    {
        Log.i(TAG, "onRunnableQueueStart rotation=" + rotation);
        setupFilters();
        setRotation(rotation);
        eglCore = new EglCore(eglSharedContext, 0);
        eglSurface = eglCore.createOffscreenSurface(1, 1);
        eglCore.makeCurrent(eglSurface);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDisable(GLES20.GL_CULL_FACE);

        textureID4surfaceTexture = GlUtils.createTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        surfaceTexture = new SurfaceTexture(textureID4surfaceTexture);
    }

    /**
     * 任务结束回调
     */
    @Override public void onRunnableQueueStop()
    {
        shutdownFilters();
        if (surfaceTexture != null)
        {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        // Deleted only after the SurfaceTexture that was bound to this texture name has been
        // released.
        GLES20.glDeleteTextures(1, new int[] {textureID4surfaceTexture}, 0);
        eglCore.releaseSurface(eglSurface);
        eglCore.release();
        eglCore = null;
        eglSurface = null;
        Log.i(TAG, "onRunnableQueueStop");
    }

    /**
     * 处理YUV数据
     *
     * @param data YUV数据
     */
    public void processNV21(final byte[] data, final int length)
    {
        if (inputFormat != InputFormat.INPUT_FORMAT_NV21)
        {
            return;
        }
        // Frames are dropped while the queue exists but is not running, and also before
        // startProcess, when there is no queue.
        if (runnableQueue != null && !runnableQueue.isRunning())
        {
            return;
        }
        if (filtersRunner == null)
        {
            return;
        }
        if (runnableQueue == null)
        {
            return;
        }

        runnableQueue.enqueue(new Runnable() {
            @Override public void run()
            {
                ByteBuffer yBuffer = ByteBuffer.wrap(data);
                yBuffer.position(0);
                inputTex[0] = GlTextures
                    .loadTexture(yBuffer, outputWidth, outputHeight, GLES20.GL_LUMINANCE, inputTex[0]);
                // For example, 640x480 needs 153600 bytes of VU; a buffer of any other capacity is
                // discarded and a new direct buffer is allocated.
                if (uvBuffer != null && uvBuffer.capacity() != (outputWidth * outputHeight / 2))
                {
                    uvBuffer = null;
                }
                if (uvBuffer == null)
                {
                    uvBuffer = ByteBuffer.allocateDirect(outputWidth * outputHeight / 2);
                }
                // Copies the VU half, which starts right after the Y plane, into the direct buffer
                // so it can be uploaded as a half-size two-channel texture in which luminance
                // holds V and alpha holds U.
                uvBuffer.put(data, outputWidth * outputHeight, outputWidth * outputHeight / 2);
                uvBuffer.position(0);
                inputTex[1] = GlTextures
                    .loadTexture(uvBuffer, outputWidth / 2, outputHeight / 2, GLES20.GL_LUMINANCE_ALPHA, inputTex[1]);
                int[] inputTexturesNV21 = new int[] {inputTex[0], inputTex[1]};
                filtersRunner.process(inputTexturesNV21);
            }
        });
    }

    /**
     * 处理OES纹理数据
     *
     * @param textureID OES纹理
     */
    public void processOESTexture(int textureID)
    {
        if (inputFormat != InputFormat.INPUT_FORMAT_OES_TEXTURE)
        {
            return;
        }
        if (runnableQueue == null)
        {
            return;
        }
        if (!runnableQueue.isRunning())
        {
            return;
        }
        if (filtersRunner == null)
        {
            return;
        }

        int[] inputTexturesOESTexture = new int[] {textureID};
        filtersRunner.process(inputTexturesOESTexture);
    }

    /**
     * Last rotation accepted in TEXTURE mode; onRunnableQueueStart reads it to apply the rotation
     * to the freshly built filters.
     */
    private int rotation = 0;

    /**
     * 设置输出的大小
     *
     * @param outputWidth 输出宽
     * @param outputHeight 输出高
     */
    public void setOutputSize(int outputWidth, int outputHeight)
    {
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;

    }

    /**
     * 设置显示方向
     *
     * @param rotation 旋转角度
     */
    public void setRotation(int rotation)
    {
        if (OutputFormat.TEXTURE != outputFormat)
        {
            Log.i(TAG, "setRotation rotation=" + rotation + ",outputFormat=" + outputFormat);
            return;
        }
        this.rotation = rotation;
        if (filtersRunner == null)
        {
            return;
        }
        for (GLFilter filter : filtersRunner.getFilters())
        {
            if ((rotation == 90) || (rotation == 270))
            {
                filter.modifyOutputSize(outputHeight, outputWidth);
            }
            else
            {
                filter.modifyOutputSize(outputWidth, outputHeight);
            }
        }

        GLFilter firstFilter = filtersRunner.getFirstFilter();
        if (firstFilter == null)
        {
            return;
        }
        if (rotation == 90)
        {
            firstFilter.modifyOutputMatrix(GLDrawerImpl.rotate90Matrix);
        }
        else if (rotation == 270)
        {
            firstFilter.modifyOutputMatrix(GLDrawerImpl.rotate270Matrix);
        }
        else if (rotation == 180)
        {
            firstFilter.modifyOutputMatrix(GLDrawerImpl.rotate180Matrix);
        }
        else
        {
            firstFilter.modifyOutputMatrix(GLDrawerImpl.identityMatrix);
        }
    }

    /**
     * 开始处理
     */
    public void startProcess()
    {
        if (runnableQueue == null)
        {
            runnableQueue = new RunnableQueueThread(this);
            runnableQueue.setPriority(Thread.MAX_PRIORITY);
        }
        if (runnableQueue.isRunning())
        {
            return;
        }
        Log.i(TAG, "start process");
        if (outputWidth == 0 || outputHeight == 0)
        {
            Log.i(TAG, "output size is invalid");
            return;
        }
        runnableQueue.startQueue();
    }

    /**
     * 停止处理
     */
    public void stopProcess()
    {
        // Nulls the queue after stopping so the next startProcess creates a new thread; a queue
        // that was created but never started is kept.
        if (runnableQueue != null && runnableQueue.isRunning())
        {
            runnableQueue.stopQueue();
            runnableQueue = null;
        }
    }

    /**
     * eglCore exists only between queue start and stop.
     */
    public EGLContext getEglContext()
    {
        return eglCore.getEglContext();
    }

    /**
     * Null until the queue thread has run onRunnableQueueStart, and null again after stop.
     */
    public SurfaceTexture getSharedSurfaceTexture()
    {
        return surfaceTexture;
    }

    public int getTextureID4surfaceTexture()
    {
        return textureID4surfaceTexture;
    }

    /**
     * 设置输出格式 默认输出格式为输出对应的纹理ID
     *
     * @param format 输出格式
     */
    public void setOutputFormat(OutputFormat format)
    {
        outputFormat = format;
    }

}
