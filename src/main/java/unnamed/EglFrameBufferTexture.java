/*
 * Builds an offscreen render target: one framebuffer with an RGBA color texture and a depth
 * texture of the given size attached. The constructor makes all GL calls, so it must run on a
 * thread whose EGL context is current, and it binds framebuffer 0 and texture 0 at the end,
 * leaving those bindings reset rather than restored. Callers bind framebuffer to draw into it and
 * then sample textures[colorIndex] or the depth texture.
 */
package unnamed;

import android.opengl.GLES20;
import android.util.Log;

// 创建带颜色纹理和深度纹理附件的帧缓冲对象
public class EglFrameBufferTexture {
    /**
     * Slot numbers into textures; being static and non-final, a change to them affects which slot
     * every instance treats as color or depth.
     */
    public static int colorIndex = 0;
    public static int depthIndex = 1;
    //纹理缓存
    public int[] textures;
    //帧缓冲
    public int framebuffer;
    //纹理缓存的宽高
    public int width;
    public int height;
    public boolean useMipmap;


    public EglFrameBufferTexture(int width, int height, boolean useMipmap) {
        this.width = width;
        this.height = height;
        this.useMipmap = useMipmap;

        // GL writes the generated name into this array; it is copied to the framebuffer field only
        // after setup.
        int[] frameBuffers = new int[1];
        textures = new int[2];
        GLES20.glGenFramebuffers(1, frameBuffers, 0);
        GlUtils.checkGlError("EglFrameBufferTexture2D glGenFramebuffers");

        GLES20.glGenTextures(2, textures, 0);
        GlUtils.checkGlError("EglFrameBufferTexture2D glGenTextures");

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[colorIndex]);
        GlUtils.checkGlError("EglFrameBuffer glBindTexture");

        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA,
                GLES20.GL_UNSIGNED_BYTE, null);
        GlUtils.checkGlError("EglFrameBuffer color glTexImage2D");

        // Filters apply to the currently bound texture, so the same block is repeated for the
        // depth texture below; with useMipmap the min filter is trilinear.
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        if (this.useMipmap) {
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,
                    GLES20.GL_LINEAR_MIPMAP_LINEAR);
        } else {
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        }
        // Clamping keeps edge samples from wrapping and is what OpenGL ES 2.0 requires for
        // sampling textures whose sizes are not powers of two.
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GlUtils.checkGlError("EglFrameBuffer glTexParameterf");

        //深度纹理附件
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[depthIndex]);
        GlUtils.checkGlError("EglFrameBuffer glBindTexture");
        // A 16-bit depth texture; allocating GL_DEPTH_COMPONENT textures on OpenGL ES 2.0 relies
        // on the OES_depth_texture extension.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_DEPTH_COMPONENT, width, height, 0,
                GLES20.GL_DEPTH_COMPONENT, GLES20.GL_UNSIGNED_SHORT, null);
        GlUtils.checkGlError("EglFrameBuffer depth glTexImage2D");

        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        if (this.useMipmap) {
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,
                    GLES20.GL_LINEAR_MIPMAP_LINEAR);
        } else {
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        }
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GlUtils.checkGlError("EglFrameBuffer glTexParameterf");

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[0]);
        GlUtils.checkGlError("EglFrameBuffer glBindFramebuffer");

        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, textures[colorIndex], 0);
        GlUtils.checkGlError("EglFrameBuffer glFramebufferTexture2D");

        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT,
                GLES20.GL_TEXTURE_2D, textures[depthIndex], 0);
        GlUtils.checkGlError("EglFrameBuffer glFramebufferTexture2D");

        // An incomplete framebuffer is only logged with its status in hex; the constructor still
        // finishes and stores the handle.
        int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
        if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
            Log.i("EglFrameBuffer", "glCheckFramebufferStatus 0x" + Integer.toHexString(status));
        }

        // Unbinding here keeps later drawing from landing in this framebuffer by accident.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GlUtils.checkGlError("EglFrameBuffer glBindFramebuffer");

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GlUtils.checkGlError("EglFrameBuffer glBindTexture");
        framebuffer = frameBuffers[0];
    }

}
