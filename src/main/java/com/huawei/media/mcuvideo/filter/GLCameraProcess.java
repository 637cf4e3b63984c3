/*
 * Runs camera frames through a GLES filter chain on a dedicated queue thread and hands the result
 * to a ProcessCallback, either as pixels read back from the final framebuffer (RAW) or as the
 * final texture plus the EGL context that owns it (TEXTURE). When the queue starts,
 * onRunnableQueueStart builds the main and auxiliary chains, applies the stored rotation, creates
 * an EGL context with a 1x1 offscreen surface, and creates the OES texture and its SurfaceTexture.
 * Frames arrive through updateOesTexture, which posts chain processing onto the queue. The chain's
 * last filter then calls back onFilterProcessEnd. width, height, outputFormat and rotation must be
 * set before the queue starts, because startup reads them.
 */
package com.huawei.media.mcuvideo.filter;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.util.Log;

import com.huawei.media.mcuvideo.gles.GLDrawerImpl;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;

import com.huawei.sparkmedia.video.gles.EglCore;
import unnamed.GlUtils;
import unnamed.HmeLogHelper;
import unnamed.PixelReadBuffer;
import unnamed.McuVideoRunnableQueueThread;

/**
 * 图像处理的入口类，准备输入输出的图像数据的格式
 * 使用时依据实际使用需求设置相关的回调函数，此处回调函数用来接收视频处理后的图像数据。
 */
public class GLCameraProcess implements McuVideoRunnableQueueThread.RunnableQueueListener, GLFilter.FilterListener {
    public static String TAG = "hme_engine_java[CP]";
    /**
     * Unrotated frame size; both must be nonzero before initChains, and applyRotation swaps them
     * for 90 and 270.
     */
    public int width;
    public int height;
    /**
     * Created on the queue thread in onRunnableQueueStart and deleted in onRunnableQueueStop.
     */
    public int textureId;
    public SurfaceTexture surfaceTexture;
    /**
     * The chain that frames go through; in this code it is only ever set to mainChain or null.
     */
    public FilterChain activeChain = null;
    public FilterChain mainChain = null;
    /**
     * Same input and output filters as mainChain, with a SkinBeautyFilter inserted between them.
     */
    public FilterChain auxChain = null;
    /**
     * 依据不同的格式设置相应的回调函数
     */
    public enum OutputFormat {
        RAW, PBO, TEXTURE
    }

    /**
     * Read by initChains, applyRotation and onFilterProcessEnd, so changing it after startup
     * leaves the chains built for the old format.
     */
    public OutputFormat outputFormat = OutputFormat.TEXTURE;
    public ProcessCallback callback;
    public McuVideoRunnableQueueThread taskQueue = null;
    public EglCore eglCore = null;
    public EGLSurface eglSurface = null;
    /**
     * Shared context handed to EglCore at startup; it stays null when either of the first two
     * constructors is used.
     */
    public EGLContext eglContext = null;
    // 旋转角度
    public int rotation;

    /**
     * 输入的图像格式
     */
    public enum InputFormat {
        INPUT_FORMAT_NV21, INPUT_FORMAT_OES_TEXTURE;
    }
    /**
     * Created lazily on the first RAW frame and recreated whenever the last filter's output size
     * changes.
     */
    public PixelReadBuffer pbo = null;
    public int[] bufferIds = {-1, -1, -1};
    public ByteBuffer byteBuffer = null;
    // 输入的原始数据格式
    public InputFormat inputFormat;

    /**
     * 创建一个带回调函数的视频GL处理类
     *
     * @param callback 图像回调处理
     */
    public GLCameraProcess(ProcessCallback callback) {
        //默认NV21格式
        this(callback, InputFormat.INPUT_FORMAT_NV21);
    }

    public GLCameraProcess(ProcessCallback callback, InputFormat inputFormat) {
        this.callback = callback;
        this.inputFormat = inputFormat;
    }

    public GLCameraProcess(ProcessCallback callback, InputFormat inputFormat,EGLContext eglContext) {
        this.callback = callback;
        this.inputFormat = inputFormat;
        this.eglContext = eglContext;
    }
    /**
     * 更新输入OES数据
     *
     * @param inputTextureId 输入纹理ID
     */
    public void updateOesTexture(final int inputTextureId) {
        // Frames are dropped silently unless the input is OES, the queue exists and is running,
        // and a chain is active.
        if (inputFormat != InputFormat.INPUT_FORMAT_OES_TEXTURE) {
            //输入格式不是OES数据
            return;
        }

        if (this.taskQueue == null) {
            return;
        }

        if (!this.taskQueue.isRunning()) {
            return;
        }

        if (this.activeChain == null) {
            return;
        }

        // The chain takes an id array, and the task runs on the queue thread where the EGL context
        // is current; activeChain is read when the task runs, not when it is posted.
        final int[] textureIds = {inputTextureId};
        this.taskQueue.post(new Runnable() {
            @Override
            public void run() {
                activeChain.process(textureIds);
            }
        });
    }

    /**
     * 获取输入的OES纹理ID
     *
     * @return 返回OES纹理ID
     */
    public int getTextureId() {
        return this.textureId;
    }

    /**
     * 添加Runnable任务到处理队列
     *
     * @param task
     */
    public void post(Runnable task) {
        // With no queue the task is logged and dropped, never run.
        if (this.taskQueue == null) {
            HmeLogHelper.error(TAG, "task queue is NULL!");
            return;
        }
        this.taskQueue.post(task);
    }

    /**
     * 设置旋转角度，仅在输出格式为TEXTURE时生效
     *
     * @param rotation
     */
    public void applyRotation(int rotation) {
        // Outside TEXTURE output the call returns before storing rotation, so the value is lost.
        if(OutputFormat.TEXTURE != outputFormat){
            Log.i(TAG,"setRotation rotation="+rotation+",outputFormat="+outputFormat);
            return;
        }
        this.rotation = rotation;

        if (this.activeChain == null) {
            return;
        }

        List<GLFilter> filters = this.activeChain.getFilters();
        for (GLFilter filter : filters) {
            // Quarter turns swap the size, e.g. a 640x480 frame at 90 or 270 resizes every filter
            // to 480x640; 0 and 180 keep 640x480.
            if ((rotation == 90) || (rotation == 270)) {
                filter.resize(this.height, this.width);
            } else {
                filter.resize(this.width, this.height);
            }
        }

        GLFilter lastFilter = this.activeChain.getLastFilter();
        if (lastFilter == null) {
            return;
        }

        if (outputFormat == OutputFormat.TEXTURE) {
            // 90 selects the 270 matrix and 270 selects the 90 matrix; 180 gets identity, and 0 or
            // any other value gets the 180 matrix.
            if (rotation == 90) {
                lastFilter.setTexCoords(GLDrawerImpl.rotate270Matrix);
            } else if (rotation == 270) {
                lastFilter.setTexCoords(GLDrawerImpl.rotate90Matrix);
            } else if (rotation == 180) {
                lastFilter.setTexCoords(GLDrawerImpl.identityMatrix);
            } else {
                lastFilter.setTexCoords(GLDrawerImpl.rotate180Matrix);
            }
        } else {
            if (rotation == 90) {
                lastFilter.setTexCoords(GLDrawerImpl.rotate90Matrix);
            } else if (rotation == 270) {
                lastFilter.setTexCoords(GLDrawerImpl.rotate270Matrix);
            } else if (rotation == 180) {
                lastFilter.setTexCoords(GLDrawerImpl.rotate180Matrix);
            } else {
                lastFilter.setTexCoords(GLDrawerImpl.identityMatrix);
            }
        }
    }

    public final void initChains() {
        // Both sizes come from the public fields, so they must be assigned before the queue
        // starts.
        if ((this.width == 0) || (this.height == 0)) {
            HmeLogHelper.error(TAG, "width or height is error!");
            return;
        }

        // Existing chains are reused rather than replaced.
        if (this.mainChain == null) {
            this.mainChain = new FilterChain(this.width, this.height);
        }

        if (this.auxChain == null) {
            this.auxChain = new FilterChain(this.width, this.height);
        }

        // The two builders differ only for OES input: RAW output adds a second plain TextureFilter
        // to mainChain, while TEXTURE output ends mainChain with the OES filter.
        if (this.outputFormat == OutputFormat.TEXTURE) {
            buildTextureFilters();
        } else {
            buildRawFilters();
        }

        // Registers this object to receive onFilterProcessEnd from either chain.
        this.mainChain.setEndListener(this);
        this.auxChain.setEndListener(this);
        this.activeChain = mainChain;
    }

    public final void buildRawFilters() {
        // NV21 input starts with NV21Filter; other input starts with an OES TextureFilter. Each
        // chain ends in a plain 2D TextureFilter.
        if (this.inputFormat == InputFormat.INPUT_FORMAT_NV21) {
            this.mainChain.addFilter(new NV21Filter());
            this.mainChain.addFilter(new TextureFilter());
            this.auxChain.addFilter(new NV21Filter()); //依据具体的需求决定是否调用美颜滤镜
            this.auxChain.addFilter(new SkinBeautyFilter());
            this.auxChain.addFilter(new TextureFilter());
        } else {
            this.mainChain.addFilter(new TextureFilter(true));
            this.mainChain.addFilter(new TextureFilter());
            this.auxChain.addFilter(new TextureFilter(true));
            this.auxChain.addFilter(new SkinBeautyFilter());
            this.auxChain.addFilter(new TextureFilter());
        }
    }

    public final void buildTextureFilters() {
        if (this.inputFormat == InputFormat.INPUT_FORMAT_NV21) {
            this.mainChain.addFilter(new NV21Filter());
            this.mainChain.addFilter(new TextureFilter());
            this.auxChain.addFilter(new NV21Filter());
            this.auxChain.addFilter(new SkinBeautyFilter());
            this.auxChain.addFilter(new TextureFilter());
        } else {
            this.mainChain.addFilter(new TextureFilter(true));
            this.auxChain.addFilter(new TextureFilter(true));
            this.auxChain.addFilter(new SkinBeautyFilter());
            this.auxChain.addFilter(new TextureFilter());
        }
    }

    public final void release() {
        // Cleared first so updateOesTexture stops posting work before the chains are released.
        this.activeChain = null;

        if (this.mainChain != null) {
            this.mainChain.release();
            this.mainChain = null;
        }

        if (this.auxChain != null) {
            this.auxChain.release();
            this.auxChain = null;
        }

        if (this.pbo != null) {
            this.pbo.release();
        }
        this.pbo = null;
    }

    @Override
    public void onFilterProcessEnd(int fbo, int texture) {
        if (this.callback == null) {
            return;
        }

        // Readback uses the last filter's framebuffer, so its size decides the buffer size.
        if (this.outputFormat == OutputFormat.RAW) {
            GLFilter lastFilter = this.activeChain.getLastFilter(); //获取输出的图像
            if (this.pbo == null) {
                this.pbo = new PixelReadBuffer(lastFilter.getWidth(), lastFilter.getOutputHeight());
            }

            // A size change, e.g. after rotation swaps 640x480 to 480x640, replaces the old buffer
            // with one matching the new output.
            if ((this.pbo.getWidth() != lastFilter.getWidth()) || (this.pbo.getHeight() != lastFilter.getOutputHeight())) {
                Log.i(TAG, "recreate PBO, output: " + lastFilter.getWidth() + "x" + lastFilter.getOutputHeight());
                this.pbo.release();
                this.pbo = null;
                this.pbo = new PixelReadBuffer(lastFilter.getWidth(), lastFilter.getOutputHeight());
            }

            // readPixelsAsync may return null; that frame then produces no callback.
            ByteBuffer buffer = (ByteBuffer) this.pbo.readPixelsAsync(fbo, 0, 0, lastFilter.getWidth(), lastFilter.getOutputHeight());
            if (buffer != null) {
                this.callback.onProcessEnd(buffer, lastFilter.getOutputWidth() * lastFilter.getHeight() * 3 / 2);
            }
        } else if (outputFormat == OutputFormat.TEXTURE) {
            GLFilter lastFilter = this.activeChain.getLastFilter(); //获取输出的图像
            // The texture is passed together with this thread's EGL context so the receiver can
            // share it; isPBO is false and format is 0.
            this.callback.onProcessEndWithTexture(this.eglCore.getEglContext(), texture, false, 
            		lastFilter.getOutputWidth(), lastFilter.getHeight(), 0);
        }
    }

    /**
     * 线程环境准备
     */
    @Override
    public void onRunnableQueueStart() {
        Log.i(TAG, "onRunnableQueueStart rotation=" + this.rotation);
        //初始化滤镜链
        this.initChains();
        // Runs after initChains so the resize and texture-coordinate changes reach the newly built
        // filters.
        this.applyRotation(this.rotation);
        /*
         * 初始化EGL相关的接口
         */
        this.eglCore = new EglCore(eglContext, 0);
        // Drawing goes to the filters' framebuffers; the 1x1 surface exists only so the context
        // can be made current.
        this.eglSurface = this.eglCore.createOffscreenSurface(1, 1);
        this.eglCore.makeCurrent(this.eglSurface);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDisable(GLES20.GL_CULL_FACE);

        // An external OES texture wrapped in a SurfaceTexture so a producer such as the camera can
        // stream frames into it.
        this.textureId = GlUtils.createTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        this.surfaceTexture = new SurfaceTexture(this.textureId);
    }

    /**
     * 资源释放
     */
    @Override
    public void onRunnableQueueStop() {
        // The GL texture and EGL surface are deleted while the context is still current; the EGL
        // core is released last.
        this.release();
        this.surfaceTexture.release();
        this.surfaceTexture = null;
        GLES20.glDeleteTextures(1, new int[]{this.textureId}, 0);
        this.eglCore.releaseSurface(this.eglSurface);
        this.eglCore.release();
        this.eglCore = null;
        this.eglSurface = null;
        Log.i(TAG, "onRunnableQueueStop");
    }

    /**
     * 设置输出的数据格式
     *
     * @param outputFormat
     */
    public void setOutputFormat(OutputFormat outputFormat) {
        // Takes effect only for chains built afterwards, so call it before the queue starts.
        this.outputFormat = outputFormat;
    }

    /**
     * 处理后图像回调接口
     */
    public interface ProcessCallback {
        /**
         * 把处理后的图像数据回调出来
         *
         * @param byteBuffer
         */
        void onProcessEnd(Buffer byteBuffer, int length);

        /**
         * 把处理后的GLES纹理数据回调出来
         * @param glesContext
         * @param textureId
         * @param isPBO
         * @param width
         * @param height
         * @param format
         */
        void onProcessEndWithTexture(EGLContext glesContext, int textureId, boolean isPBO, int width, int height, int format);
    }
}
