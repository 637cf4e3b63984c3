package unnamed;

import android.opengl.EGLContext;

/**
 * One captured screen frame held in a GL texture: the texture id, the EGL context that owns it
 * (so another thread's context can share it) and the frame's size.
 */
public class BufferFrame extends MediaFrameBase {
    public final EGLContext eglContext;
    public final int textureId;
    public final int width;
    public final int height;

    public BufferFrame(EGLContext eglContext, int textureId, int width, int height) {
        this.eglContext = eglContext;
        this.textureId = textureId;
        this.width = width;
        this.height = height;
    }

    public EGLContext getEglContext() {
        return eglContext;
    }

    public int getTextureId() {
        return textureId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
