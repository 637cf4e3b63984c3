package com.huawei.media.video;

import android.opengl.EGLContext;

/**
 * A video render view as the native engine drives it: it binds the view to a native render
 * object, hands it texture frames to draw, and asks it to redraw.
 */
public interface VideoRender {
    void deRegisterNativeObject();

    void drawFrame(EGLContext eglContext, int textureId, boolean isOes, int width, int height, int rotation,
            boolean mirrorX, boolean mirrorY, int scaleMode);

    void getRemoteSurface();

    void registerNativeObject(long nativeRenderMapHandle);

    void reDraw();

    void javaUpdateResFreeFlag();
}
