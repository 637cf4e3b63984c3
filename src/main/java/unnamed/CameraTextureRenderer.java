/*
 * Copies a camera texture into a framebuffer this class owns and hands that framebuffer's texture
 * to native code through JNIBridge. renderFrame stores the frame parameters, signals a frame
 * update to CameraSurfaceCapture, then calls drawFrame. drawFrame resizes, binds, draws,
 * optionally mipmaps, unbinds, and then notifies native code. The width, height, rotation and
 * textureId fields read by drawFrame are set only by setFrameParams, so width and height stay 0
 * until the first frame arrives. release destroys the framebuffer.
 */
package unnamed;

import android.opengl.EGLContext;
import android.opengl.GLES20;

import com.huawei.media.video.JNIBridge;
import com.huawei.media.video.gles.FullFrameBlit;

public class CameraTextureRenderer{
    // 原始纹理id
    public int textureId = -1;
    public int width = 0;
    public int height = 0;
    public int rotation = 0;
    public EglFrameBuffer surfaceHelper;
    public long timestamp;
    public boolean mirror;
    public FullFrameBlit glProgram;

    public CameraTextureRenderer(int width, int height, boolean mirror, long timestamp, FullFrameBlit glProgram) {
        this.surfaceHelper = new EglFrameBuffer(width, height, mirror);
        this.timestamp = timestamp;
        this.mirror = mirror;
        this.glProgram = glProgram;
    }

    public void renderFrame(EGLContext shared_context, int textureId, boolean oes,
                            int width, int height, int rotation, long timestamp) {
        setFrameParams(textureId, width, height, rotation, timestamp);
        CameraSurfaceCapture.signalFrameUpdate();

        drawFrame(shared_context, oes);
    }

    public final void drawFrame(EGLContext shared_context, boolean oes) {
        // Resizing on every frame lets the output texture follow the incoming frame's size when
        // the camera resolution changes.
        surfaceHelper.resize(width, height);

        surfaceHelper.bind();
        GLES20.glViewport(0, 0, width, height);      // 修改为和输出纹理一样大小的分辨率
        glProgram.draw(textureId, GlUtil2.getMatrix(), GlUtil2.getMatrix());
        if (mirror) {
            surfaceHelper.generateMipmap();
        }
        // 记得最后解绑代理缓存
        surfaceHelper.unbind();
        // 通知原生代码，新的纹理到来了
        JNIBridge.provideCamera2Texture(shared_context, surfaceHelper.getTextureId(), oes, width, height, rotation, timestamp);
    }

    /**
     * The timestamp argument is not stored, so drawFrame sends native code the timestamp given to
     * the constructor.
     */
    public final void setFrameParams(int textureId, int width, int height, int rotation, long timestamp) {
        this.textureId = textureId;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    public void release() {
        surfaceHelper.destroy();
    }
}
