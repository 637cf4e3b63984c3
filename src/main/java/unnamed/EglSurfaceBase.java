/*
 * Holds one EGL surface created through an EglCore, either an offscreen pbuffer or a window
 * surface, and exposes its size, a make-current call and a validity check. surface is
 * EGL_NO_SURFACE until a create call and again after releaseSurface. A second create while a
 * surface exists only logs a warning. width and height stay -1 unless a pbuffer was requested, in
 * which case the getters query EGL instead.
 */
package unnamed;

import com.huawei.sparkmedia.video.gles.EglCore;

import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.util.Log;

/**
 * 类：egl窗口数据
 */
public class EglSurfaceBase {
    //egl管理对象
    public EglCore egl;

    //窗口
    public EGLSurface surface = EGL14.EGL_NO_SURFACE;

    //高度
    public int height = -1;

    //宽度
    public int width = -1;

    /**
     * 初始化
     * @param egl egl管理对象
     */
    public EglSurfaceBase(EglCore egl) {
        this.egl = egl;
    }

    /**
     * 创建Pbuffer窗口
     * @param width 宽度
     * @param height 高度
     */
    public void createPbufferSurface(int width, int height) {
        if (surface != EGL14.EGL_NO_SURFACE) {
            Log.w("hme_engine_java", "surface already created");
            return;
        }
        surface = egl.createOffscreenSurface(width, height);

        this.height = height;
        this.width = width;
    }

    /**
     * 创建窗口
     * @param window 窗口对象
     */
    public void createWindowSurface(Object window) {
        if (surface != EGL14.EGL_NO_SURFACE) {
            Log.w("hme_engine_java", "surface already created");
            return;
        }

        // Window surfaces leave width and height at -1, so getWidth and getHeight query EGL on
        // every call.
        surface = egl.createWindow(window);
    }

    /**
     * 获取窗口宽度
     */
    public int getWidth() {
        if (width < 0) {
            return egl.querySurface(surface, EGL14.EGL_WIDTH);
        }
        return width;
    }

    /**
     * 获取窗口高度
     */
    public int getHeight() {
        if (height < 0) {
            return egl.querySurface(surface, EGL14.EGL_HEIGHT);
        }
        return height;
    }

    /**
     * 释放窗口
     */
    public void releaseSurface() {
        egl.releaseSurface(surface);
        surface = EGL14.EGL_NO_SURFACE;
        // Resetting to EGL_NO_SURFACE and -1 lets a later create call succeed and keeps cached
        // sizes from outliving the surface.
        width = height = -1;
    }

    /**
     * 当前上下文生效
     */
    public void makeCurrent() {
        egl.makeCurrent(surface);
    }

    /**
     * 窗口是否有效
     */
    public boolean isSurfaceValid() {
        return egl.isSurfaceValid(surface);
    }
}
