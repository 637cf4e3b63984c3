/*
 * Base for one GL drawing step in a filter chain: it draws input textures into a given framebuffer
 * through a GLDrawerImpl built from a fragment shader, then reports the framebuffer and its
 * texture to a FilterListener. drawFrame picks the OES, NV21 or plain 2D draw call from the input
 * format, and subclasses override drawRgba to choose that format. Size and texture coordinates are
 * stored per filter, and each change asks the drawer to reset. Queued pending tasks run at the
 * start of every draw, on the drawing thread.
 */
package com.huawei.media.oldvideo.gpu;

import android.opengl.GLES20;

import com.huawei.media.mcuvideo.gles.Drawer;
import com.huawei.media.mcuvideo.gles.GLDrawerImpl;

import java.util.LinkedList;

import unnamed.FramebufferTarget;
import unnamed.ShaderProgram3;

public class GLFilter implements Drawer.DrawCallback {
    public static enum InputDataFormat {
        NV21,
        RGBA,
        OES
    }
    public int width = 0;
    public int height = 0;
    public boolean dirty = false;
    public FilterListener listener = null;
    /**
     * One-element array reused by every drawFrame call, so the returned array's content changes on
     * the next draw.
     */
    public int[] outputIds = new int[]{-1};

    public Drawer drawer = null;
    public float[] texCoords = GLDrawerImpl.identityMatrix;
    public LinkedList<Runnable> pendingTasks = new LinkedList<>();

    /**
     * Default shader copies the 2D texture tex at coordinate tc unchanged.
     */
    public GLFilter() {
        this("precision mediump float;\n"
            + "uniform sampler2D tex;\n"
            + "varying vec2 tc;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(tex, tc); \n"
            + "}\n");
    }

    public GLFilter(String fragmentShaderSrc) {
        drawer = new GLDrawerImpl(fragmentShaderSrc);
        drawer.setListener(this);
    }

    @Override
    public void onDraw(ShaderProgram3 program, float[] mvpMatrix, int cameraViewX, int cameraViewY, int cameraViewWidth, int cameraSurfaceWidth, int surfaceWidth, int surfaceHeight) {
    }

    @Override
    public void onProgramCreated(ShaderProgram3 program) {
    }

    public int[] drawRgba(int[] textureIds, FramebufferTarget target) {
        return drawFrame(textureIds, target, InputDataFormat.RGBA);
    }

    /**
     * Steps run in order: pending tasks, bind and clear the target, draw, rebind the default
     * framebuffer 0, notify the listener, then return the target's texture.
     */
    public int[] drawFrame(int[] textureIds, FramebufferTarget target, InputDataFormat inputDataFormat) {
        runPendingTasks();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, target.getFramebufferId());
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        if (inputDataFormat == InputDataFormat.OES) {
            // The viewport and drawing size both use this filter's width and height, so the target
            // must be at least that large.
            drawer.drawOES(textureIds[0], texCoords, width, height, 0, 0, width, height);
        } else if (inputDataFormat == InputDataFormat.NV21) {
            drawer.drawNV21(textureIds, texCoords, width, height, 0, 0, width, height);
        } else {
            drawer.draw(textureIds[0], texCoords, width, height, 0, 0, width, height);
        }

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        if (listener != null) {
            listener.onFilterProcessEnd(target.getFramebufferId(), target.getTextureId());
        }
        outputIds[0] = target.getTextureId();
        return outputIds;
    }

    public final void clearDirty() {
        dirty = false;
    }

    /**
     * Marks the filter dirty once; later calls only update the size until clearDirty clears the
     * flag.
     */
    public final void updateSize(int width, int height) {
        this.width = width;
        this.height = height;

        if (dirty) {
            return;
        }
        dirty = true;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getOutputWidth() {
        return width;
    }

    public int getOutputHeight() {
        return height;
    }

    public void setTexCoords(float[] texCoord) {
        // Cloned so the shared static matrices passed in, such as the rotation matrices, are never
        // changed through this filter.
        texCoords = texCoord.clone();
        drawer.reset();
    }

    // reset filter size
    public void resetSize(int width, int height) {
        this.width = width;
        this.height = height;

        drawer.reset();
    }

    /**
     * Runs tasks in first-in order and keeps going until the list is empty, so a task that queues
     * another also gets it run.
     */
    public void runPendingTasks() {
        while (!pendingTasks.isEmpty()) {
            pendingTasks.removeFirst().run();
        }
    }

    public static interface FilterListener {
        void onFilterProcessEnd(int fbo, int texture);
    }
}
