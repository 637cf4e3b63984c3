/*
 * Renders one input texture through a fragment shader into a render target supplied by the caller.
 * Size and texture matrix are stored on the filter and used on every draw; queued tasks run before
 * drawing. Each draw reports the target's framebuffer and texture to an optional listener and
 * returns the target texture id. The no-argument constructor uses a shader that samples the input
 * unchanged.
 */
package com.huawei.media.video.beauty;

import android.opengl.GLES20;

import com.huawei.media.mcuvideo.gles.Drawer;
import com.huawei.media.mcuvideo.gles.GLDrawerImpl;

import java.util.LinkedList;

import unnamed.RenderTarget;
import unnamed.ShaderProgram3;

public class GLFilter implements Drawer.DrawCallback {
    public enum InputDataFormat {
        NV21, RGBA, OES
    }

    public interface FilterProcessListener {
        void onFilterProcessEnd(int frameBufferID, int textureID);
    }

    public int width = 0;
    public int height = 0;
    public boolean initialized = false;
    public FilterProcessListener listener = null;

    /**
     * The same array is returned from every draw and overwritten on the next one, so callers must
     * copy the id if they need it across draws.
     */
    public int[] outputTextureIds = new int[] {-1};
    public Drawer drawer = null;
    public float[] texMatrix = GLDrawerImpl.identityMatrix;
    /**
     * Drained in order at the start of each draw, so the tasks run on the drawing thread just
     * before rendering.
     */
    public final LinkedList<Runnable> taskQueue = new LinkedList<Runnable>();

    public GLFilter() {
        this(
                "precision mediump float;\n"
                        + "uniform sampler2D tex;\n"
                        + "varying vec2 tc;\n"
                        + "void main() {\n"
                        + "    gl_FragColor = texture2D(tex, tc); \n"
                        + "}\n"
        );
    }

    public GLFilter(String fragmentScript) {
        drawer = new GLDrawerImpl(fragmentScript);
        drawer.setListener(this);
    }

    public void setTexMatrix(float[] matrix) {
        // Cloned so that later writes to the caller's array, such as the shared rotation matrices,
        // do not change this filter.
        this.texMatrix = matrix.clone();
        drawer.reset();
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        drawer.reset();
    }

    /**
     * The size is stored on every call, but initialized flips to true only on the first call after
     * construction or markUninitialized.
     */
    public final void setSizeOnce(int width, int height) {
        this.width = width;
        this.height = height;
        if (initialized) {
            return;
        }

        initialized = true;
    }

    public final void markUninitialized() {
        initialized = false;
    }

    public void runPendingTasks() {
        while (!taskQueue.isEmpty()) {
            taskQueue.removeFirst().run();
        }
    }

    public int[] drawRgba(int[] previousTexture, RenderTarget swapFrameBuffer) {
        return draw(previousTexture, swapFrameBuffer, InputDataFormat.RGBA);
    }

    /**
     * NV21 input passes the whole texture array to drawNV21; OES and RGBA use only element 0. The
     * viewport is always the full filter size, starting at 0,0.
     */
    public int[] draw(int[] previousTexture, RenderTarget swapFrameBuffer, InputDataFormat format) {
        runPendingTasks();

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, swapFrameBuffer.getFramebufferId());
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        if (format == InputDataFormat.OES) {
            drawer.drawOES(
                    previousTexture[0],
                    texMatrix,
                    width,
                    height,
                    0,
                    0,
                    width,
                    height
            );
        } else if (format == InputDataFormat.NV21) {
            drawer.drawNV21(
                    previousTexture,
                    texMatrix,
                    width,
                    height,
                    0,
                    0,
                    width,
                    height
            );
        } else {
            drawer.draw(
                    previousTexture[0],
                    texMatrix,
                    width,
                    height,
                    0,
                    0,
                    width,
                    height
            );
        }
        // Restores the default framebuffer before the listener runs, so listener code does not
        // draw into this target.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        if (listener != null) {
            listener.onFilterProcessEnd(swapFrameBuffer.getFramebufferId(), swapFrameBuffer.getTextureId());
        }

        // Set after the listener call, so during the callback outputTextureIds still holds the
        // previous draw's id.
        outputTextureIds[0] = swapFrameBuffer.getTextureId();
        return (outputTextureIds);
    }

    @Override
    public void onProgramCreated(ShaderProgram3 prog) {

    }

    @Override
    public void onDraw(ShaderProgram3 prog, float[] mvpMatrix, int x, int y, int w, int h, int vw, int vh) {

    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Returns the same values as getHeight and getWidth in this class.
     */
    public int getCachedHeight() {
        return height;
    }

    public int getCachedWidth() {
        return width;
    }
}
