package unnamed;

import android.opengl.EGLContext;

/**
 * One captured frame held as an OpenGL texture: the EGL context the texture lives in, the texture
 * id and its size. The texture is not copied, so it must stay valid until the frame is drawn.
 */
public final class TextureFrame extends MediaFrameBase {
    public final EGLContext eglContext;
    public final int textureId;
    public final int width;
    public final int height;

    public TextureFrame(EGLContext eglContext, int textureId, int width, int height) {
        super();
        this.eglContext = eglContext;
        this.textureId = textureId;
        this.width = width;
        this.height = height;
    }

    public final EGLContext getEglContext() {
        return this.eglContext;
    }

    public final int getTextureId() {
        return this.textureId;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }
}
