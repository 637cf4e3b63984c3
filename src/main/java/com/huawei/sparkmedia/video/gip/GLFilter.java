/*
 * Base filter that renders one pass of the image pipeline into a frame buffer supplied by the
 * caller, using a GLDrawerImpl built from a fragment shader. Each draw first runs the tasks queued
 * with runOnDraw. It then binds and clears the target and dispatches to the OES, NV21 or plain 2D
 * drawer call with the current matrix and output size. Finally it restores the default frame
 * buffer and notifies the completion callback with the frame buffer and its texture.
 * modifyOutputSize and modifyOutputMatrix change the pass geometry and reset the drawer.
 */
package com.huawei.sparkmedia.video.gip;

import android.opengl.GLES20;

import com.huawei.media.mcuvideo.gles.Drawer;
import com.huawei.media.mcuvideo.gles.GLDrawerImpl;

import java.util.LinkedList;

import unnamed.RenderTarget;
import unnamed.ShaderProgram3;

/**
 * 图片的滤镜处理基类
 */
public class GLFilter implements Drawer.DrawCallback
{
    /**
     * 输入图像的格式
     */
    public enum InputDataFormat
    {
        /**
         * 待处理的图片是NV21
         */
        NV21,
        /**
         * 待处理的图片是RGBA
         */
        RGBA,
        /**
         * 待处理的图片是OES纹理
         */
        OES
    }

    /**
     * 处理完成后的回调
     */
    public interface FilterProcessEndCallback
    {
        void onFilterProcessEnd(int frameBuffer, int texture);
    }

    protected int outputWidth = 0;
    protected int outputHeight = 0;
    protected boolean isInitialized = false;
    /**
     * Tasks can be posted from any thread under this list's lock, and they run on the drawing
     * thread at the start of the next draw.
     */
    protected final LinkedList<Runnable> runOnDraw = new LinkedList<Runnable>();
    protected FilterProcessEndCallback procEndCallback = null;
    /**
     * Single-element result array reused by every draw, so callers get the same array each time
     * with its contents replaced.
     */
    protected int[] retTex = new int[] {-1};

    protected Drawer drawer = null;
    /**
     * Starts as the identity matrix; modifyOutputMatrix stores a clone, so later changes to the
     * caller's array do not affect drawing.
     */
    protected float[] drawerMatrix = GLDrawerImpl.identityMatrix;

    /**
     * 默认片段着色器
     */
    public GLFilter()
    {
        // The default shader samples a 2D texture unchanged, so the base filter copies its input.
        this("precision mediump float;\n"
            + "uniform sampler2D tex;\n"
            + "varying vec2 tc;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(tex, tc); \n"
            + "}\n");
    }

    /**
     * 自定义片段着色器
     *
     * @param fragmentShader 片段着色
     */
    public GLFilter(String fragmentShader)
    {
        drawer = new GLDrawerImpl(fragmentShader);
        drawer.setListener(this);
    }

    /**
     * 结束处理
     */
    public final void destroy()
    {
        // Only clears the initialized flag; the drawer is not touched here.
        isInitialized = false;
    }

    /**
     * 返回输出的尺寸的高
     *
     * @return 输出的高
     */
    public int getOutputHeight()
    {
        return outputHeight;
    }

    /**
     * 返回输出的纹理的高
     *
     * @return 输出的纹理的高
     */
    public int getOutputTexHeight()
    {
        return outputHeight;
    }

    /**
     * 返回输出的纹理的宽
     *
     * @return 输出的纹理的宽
     */
    public int getOutputTexWidth()
    {
        return outputWidth;
    }

    /**
     * 返回输出的尺寸的宽
     *
     * @return 输出的宽
     */
    public int getOutputWidth()
    {
        return outputWidth;
    }

    /**
     * 执行绘制工作
     *
     * @param textures 输入纹理
     * @param outputFBO 输出的FrameBuffer
     * @param format 输入数据格式
     * @return 处理后的纹理
     */
    public int[] draw(int[] textures, RenderTarget outputFBO, InputDataFormat format)
    {
        runPendingTask();
        // The viewport spans 0,0 to outputWidth x outputHeight inside the bound target.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, outputFBO.getFramebufferId());
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // OES and RGBA input read only textures[0], while NV21 passes the whole array to drawNV21.
        if (format == InputDataFormat.OES)
        {
            drawer.drawOES(textures[0], drawerMatrix, outputWidth, outputHeight, 0, 0, outputWidth, outputHeight);
        }
        else if (format == InputDataFormat.NV21)
        {
            drawer.drawNV21(textures, drawerMatrix, outputWidth, outputHeight, 0, 0, outputWidth, outputHeight);
        }
        else
        {
            drawer.draw(textures[0], drawerMatrix, outputWidth, outputHeight, 0, 0, outputWidth, outputHeight);
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        // The callback fires for this filter's own output before the texture is returned to the
        // caller.
        if (procEndCallback != null)
        {
            procEndCallback.onFilterProcessEnd(outputFBO.getFramebufferId(), outputFBO.getTextureId());
        }
        retTex[0] = outputFBO.getTextureId();
        return retTex;
    }

    /**
     * 初始化
     *
     * @param outputWidth 输出宽度
     * @param outputHeight 输出高度
     */
    public final void initialize(int outputWidth, int outputHeight)
    {
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
        if (isInitialized)
        {
            return;
        }
        isInitialized = true;
    }

    /**
     * 设置顶点矩阵
     *
     * @param matrix 输出矩阵
     */
    public void modifyOutputMatrix(float[] matrix)
    {
        drawerMatrix = matrix.clone();
        drawer.reset();
    }

    /**
     * 设置输出的大小
     *
     * @param width 宽
     * @param height 高
     */
    public void modifyOutputSize(int width, int height)
    {
        outputWidth = width;
        outputHeight = height;
        drawer.reset();
    }

    @Override
    public void onProgramCreated(ShaderProgram3 program)
    {

    }

    /**
     * 绘制时的回调，默认不做处理
     *
     * @param program 程序
     * @param matrix 矩阵
     * @param viewWidth 视窗宽度
     * @param viewHeight 视窗高度
     * @param viewPortX 视窗左上角x
     * @param viewPortY 视窗左上角y
     * @param afterResetViewWidth 重置后的视窗的宽度
     * @param afterResetViewHeight 重置后的视窗的高度
     */
    @Override
    public void onDraw(ShaderProgram3 program, float[] matrix, int viewWidth, int viewHeight,
        int viewPortX, int viewPortY, int afterResetViewWidth, int afterResetViewHeight)
    {

    }

    /**
     * 将任务放到待执行列表
     *
     * @param task 任务
     */
    public void runOnDraw(final Runnable task)
    {
        if (task == null)
        {
            return;
        }
        synchronized (runOnDraw)
        {
            runOnDraw.addLast(task);
        }
    }

    /**
     * 绘制前执行待执行的任务列表
     */
    public void runPendingTask()
    {
        // Takes one task per lock, so a task may post further tasks; those run in the same loop
        // before drawing starts.
        while (true)
        {
            Runnable task;
            synchronized (runOnDraw)
            {
                task = runOnDraw.pollFirst();
            }
            if (task == null)
            {
                break;
            }
            task.run();
        }
    }

    /**
     * 处理图片，按RGBA格式绘制
     *
     * @param inputTextures 输入纹理数组
     * @param outputFBO 输出的FrameBuffer
     * @return 纹理值
     */
    public int[] process(int[] inputTextures, RenderTarget outputFBO)
    {
        // Subclasses override this to select another input format; the base version always treats
        // its inputs as 2D RGBA textures.
        return draw(inputTextures, outputFBO, InputDataFormat.RGBA);
    }

    /**
     * 设置处理完成回调
     *
     * @param callBack 回调
     */
    public void setProcessEndCallback(FilterProcessEndCallback callBack)
    {
        procEndCallback = callBack;
    }
}
