package com.huawei.sparkmedia.video.capture;

import android.opengl.EGLContext;
import android.opengl.GLES20;

import com.huawei.media.video.gles.FullFrameBlit;
import com.huawei.sparkmedia.video.JNIBridge;

import unnamed.EglFrameBuffer;
import unnamed.GlUtil2;

/**
 * Camera2 texture output: copies each camera frame from the external (OES) texture into a 2D
 * texture of its own framebuffer and hands that texture to native code. Every call needs the
 * capture's GL context current.
 */
public class Camera2TextureImageReader {
    private final EglFrameBuffer frameBuffer;
    private final boolean enableMipmap;
    private final long nativeClassInstance;
    private final FullFrameBlit fullFrameBlit;

    /**
     * @param fullFrameBlit draws the camera's external texture; it belongs to the caller and is
     *                      not released here
     */
    public Camera2TextureImageReader(int width, int height, boolean enableMipmap, long nativeClassInstance,
                                     FullFrameBlit fullFrameBlit) {
        this.frameBuffer = new EglFrameBuffer(width, height, enableMipmap);
        this.enableMipmap = enableMipmap;
        this.nativeClassInstance = nativeClassInstance;
        this.fullFrameBlit = fullFrameBlit;
    }

    /**
     * The framebuffer follows the frame size. The copy's texture id goes to native code with the
     * rotation in the bridge's int slot after the size, as the other capture paths pass it; the
     * 90 kHz timestamp is not carried by this bridge call.
     */
    public void onFrameAvailable(EGLContext eglContext, int textureId, boolean isOES, int width, int height,
                                 int orientation, long timeStamp) {
        frameBuffer.resize(width, height);
        frameBuffer.bind();
        GLES20.glViewport(0, 0, width, height);
        fullFrameBlit.draw(textureId, GlUtil2.getMatrix(), GlUtil2.getMatrix());
        if (enableMipmap) {
            frameBuffer.generateMipmap();
        }
        frameBuffer.unbind();
        JNIBridge.provideCamera2Texture(eglContext, frameBuffer.getTextureId(), isOES, width, height, orientation,
            nativeClassInstance);
        // Wakes a renderer waiting in awaitUpdateTextImage for the new frame.
        VideoCaptureSurfaceTextureImpl.notifyFinishSwapBuffer();
    }

    /**
     * Deletes the framebuffer and its textures.
     */
    public void destroy() {
        frameBuffer.destroy();
    }
}
