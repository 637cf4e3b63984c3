package unnamed;

import android.opengl.EGL14;
import android.opengl.EGLSurface;

import com.huawei.sparkmedia.video.gles.EglCore;

/**
 * One EGL surface of an EglCore: a window surface for a Surface or SurfaceTexture, or an offscreen surface of a given
 * size. Only one surface at a time; releaseEglSurface frees it.
 */
public class RenderTarget2 {
    public final EglCore eglCore;
    public EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    public int width = -1;
    public int height = -1;

    public RenderTarget2(EglCore eglCore) {
        this.eglCore = eglCore;
    }

    public void createWindowSurface(Object surface) {
        if (eglSurface != EGL14.EGL_NO_SURFACE) {
            throw new IllegalStateException("surface already created");
        }
        eglSurface = eglCore.createWindow(surface);
    }

    /** Creates an offscreen surface of the given size. */
    public void setSize(int width, int height) {
        if (eglSurface != EGL14.EGL_NO_SURFACE) {
            throw new IllegalStateException("surface already created");
        }
        eglSurface = eglCore.createOffscreenSurface(width, height);
        this.width = width;
        this.height = height;
    }

    public void releaseEglSurface() {
        eglCore.releaseSurface(eglSurface);
        eglSurface = EGL14.EGL_NO_SURFACE;
        width = -1;
        height = -1;
    }
}
