/*
 * Base filter that renders input textures into a given render target and reports the result.
 * drawFrame runs queued tasks first, binds and clears the target framebuffer, then asks the drawer
 * to draw as OES, NV21 or plain 2D with the current size and texture coordinates. Afterwards it
 * unbinds, notifies the listener with the framebuffer and texture ids, and returns the output
 * texture id. Resizing or changing coordinates resets the drawer. Through setListener the drawer
 * also gets this object as its callback for program creation and each draw.
 */
package com.huawei.media.mcuvideo.filter;

import android.opengl.GLES20;

import com.huawei.media.mcuvideo.gles.Drawer;
import com.huawei.media.mcuvideo.gles.GLDrawerImpl;

import java.util.LinkedList;

import unnamed.RenderTarget;
import unnamed.ShaderProgram3;

/**
 * 视频处理滤镜基类，所有视频处理都是从此滤镜派生出来
 */
public class GLFilter implements Drawer.DrawCallback {
    public int width = 0;
    public int height = 0;
    public boolean initialized = false;
    /**
     * Drained in order at the start of every drawFrame, on the drawing thread.
     */
    public LinkedList<Runnable> pendingTasks;
    public FilterListener listener = null;
    /**
     * One array reused for every result, so each drawFrame overwrites what an earlier call
     * returned.
     */
    public int[] outputTextureIds = {-1};
    public Drawer drawer = null;
    /**
     * Holds a copy made by setTexCoords, so later changes to the caller's array have no effect.
     */
    public float[] texCoords = GLDrawerImpl.identityMatrix;

    /**
     * 图像格式
     */
    public enum InputDataFormat {
        //NV21表示YUV数据，RGBA表示RGB数据，OES表示RGB格式的EXTERNAL_TEXTURE_OES格式
        NV21, RGBA, OES
    }

    public GLFilter() {
        //默认继承自此对象的类都不对图像进行任处理
        this("precision mediump float;\n" +
                "uniform sampler2D tex;\n" +
                "varying vec2 tc;\n" +
                "void main() {\n" +
                "    gl_FragColor = texture2D(tex, tc); \n" +
                "}\n");
    }


    /**
     * fragmentShaderCode
     *
     * @param fragmentShaderCode
     */
    public GLFilter(String fragmentShaderCode) {
        this.pendingTasks = new LinkedList<Runnable>();
        this.drawer = new GLDrawerImpl(fragmentShaderCode);
        this.drawer.setListener(this);
    }

    /**
     * 进行图像的视频处理
     *
     * @param inputTextureIds  输入的纹理Id
     * @param renderTarget     输出的渲染目标
     * @param inputDataFormat  输入的图像格式
     * @return 输出的纹理Id
     */
    public int[] drawFrame(int[] inputTextureIds, RenderTarget renderTarget, InputDataFormat inputDataFormat) {
        // Queued work must finish before this frame draws so that it sees any state those tasks
        // change.
        runPendingTasks();

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, renderTarget.getFramebufferId());

        // The framebuffer is cleared before the viewport is drawn, so nothing from the previous
        // frame remains.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        /**
         * NV21, RGBA, OES
         */
        if (inputDataFormat == InputDataFormat.OES) {
            // OES and RGBA drawing use only the first id, while NV21 passes the whole array to the
            // drawer.
            this.drawer.drawOES(inputTextureIds[0], this.texCoords, this.width, this.height, 0, 0, this.width, this.height);
        } else if (inputDataFormat == InputDataFormat.NV21) {
            this.drawer.drawNV21(inputTextureIds, this.texCoords, this.width, this.height, 0, 0, this.width, this.height);
        } else {
            this.drawer.draw(inputTextureIds[0], this.texCoords, this.width, this.height, 0, 0, this.width, this.height);
        }

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        // The listener is called before outputTextureIds is updated, and it gets the target's ids
        // directly.
        if (this.listener != null) {
            this.listener.onFilterProcessEnd(renderTarget.getFramebufferId(), renderTarget.getTextureId());
        }
        this.outputTextureIds[0] = renderTarget.getTextureId();
        return this.outputTextureIds;
    }

    /**
     * 初始化宽度和高度
     *
     * @param w
     * @param h
     */
    public final void initSize(int w, int h) {
        // The size is stored on every call; only the first call changes the initialized flag.
        this.width = w;
        this.height = h;

        if (this.initialized) {
            return;
        }
        this.initialized = true;
    }

    /**
     * 设置纹理坐标
     *
     * @param textureCoordinates
     */
    public void setTexCoords(float textureCoordinates[]) {
        // Cloned so the caller keeps ownership of its array; the drawer is reset to pick up the
        // new coordinates.
        this.texCoords = textureCoordinates.clone();
        this.drawer.reset(); //重置
    }

    /**
     * 设置宽度和高度
     *
     * @param width
     * @param height
     */
    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
        this.drawer.reset(); //重置
    }

    /**
     * Runs until the list is empty, including tasks that a running task adds.
     */
    public void runPendingTasks() {
        while (!this.pendingTasks.isEmpty()) {
            this.pendingTasks.removeFirst().run();
        }
    }

    /**
     * Hook called with the drawer's program and draw parameters; empty here.
     */
    @Override
    public void onDraw(ShaderProgram3 program, float[] texMatrix, int frameWidth, int frameHeight,
                          int viewportX, int viewportY, int viewportWidth, int viewportHeight) {
        //此函数用于子类接收绘制时的OpenGL参数
    }

    @Override
    public void onProgramCreated(ShaderProgram3 program) {
    }

    public interface FilterListener {
        void onFilterProcessEnd(int fbo, int texture);
    }

    /**
     * 标记未初始化的标志
     */
    public final void markUninitialized() {
        this.initialized = false;
    }

    public int getHeight() {
        return this.height;
    }

    /**
     * Output size equals input size in this class.
     */
    public int getOutputHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    public int getOutputWidth() {
        return this.width;
    }

    public int[] drawRgba(int[] inputTextureIds, RenderTarget renderTarget) {
        return drawFrame(inputTextureIds, renderTarget, InputDataFormat.RGBA);
    }
}
