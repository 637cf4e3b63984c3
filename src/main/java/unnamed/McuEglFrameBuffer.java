/*
 * Builds an off-screen OpenGL ES 2.0 render target: a framebuffer with an RGBA color texture and a
 * depth texture of the given size attached. The constructor must run with a GL context current. It
 * generates the names, allocates and configures both textures, attaches them, checks completeness,
 * then unbinds the framebuffer and the texture. framebufferId and textures hold the GL names for
 * drawing and sampling, and release deletes them with that context current.
 */
package unnamed;

import android.opengl.GLES20;
import android.util.Log;

public class McuEglFrameBuffer {
    /**
     * Positions in textures: index 0 holds the color texture and index 1 the depth texture. Both
     * are mutable statics shared by every instance and by release.
     */
    public static int colorIndex = 0;
    public static int depthIndex = 1;

    public int width;
    public int height;
    public boolean useMipmap; // use mipmap ?
    public int[] textures; //colour texture and depth texture
    public int framebufferId; // frameBuffer id

    public McuEglFrameBuffer(int width, int height, boolean useMipmap) {
        this.width = width;
        this.height = height;
        this.useMipmap = useMipmap;
        int[] framebuffers = new int[1];
        textures = new int[2];
        GLES20.glGenFramebuffers(1, framebuffers, 0);
        GlUtil.checkGlError("EglFrameBufferTexture2D glGenFramebuffers");
        GLES20.glGenTextures(2, textures, 0);
        GlUtil.checkGlError("EglFrameBufferTexture2D glGenTextures");

        // color
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[colorIndex]);
        GlUtil.checkGlError("EglFrameBuffer glBindTexture");
        // Passing null allocates width by height storage for level 0 without uploading any pixels.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA,
                GLES20.GL_UNSIGNED_BYTE, null);
        GlUtil.checkGlError("EglFrameBuffer color glTexImage2D");
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // With useMipmap the minification filter is LINEAR_MIPMAP_LINEAR, otherwise LINEAR; the
        // same choice is made for the depth texture.
        if (this.useMipmap) {
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR_MIPMAP_LINEAR);
        } else {
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        }
        // Edges are clamped on both axes so sampling never wraps around.
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GlUtil.checkGlError("EglFrameBuffer glTexParameterf");

        // depth
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[depthIndex]);
        GlUtil.checkGlError("EglFrameBuffer glBindTexture");
        // Depth is stored as DEPTH_COMPONENT with unsigned short texels, that is 16 bits each.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_DEPTH_COMPONENT, width, height, 0,
                GLES20.GL_DEPTH_COMPONENT, GLES20.GL_UNSIGNED_SHORT, null);
        GlUtil.checkGlError("EglFrameBuffer depth glTexImage2D");
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        if (this.useMipmap) {
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR_MIPMAP_LINEAR);
        } else {
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        }
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GlUtil.checkGlError("EglFrameBuffer glTexParameterf");

        // The framebuffer must be bound first, because glFramebufferTexture2D attaches to
        // whichever framebuffer is currently bound.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[0]);
        GlUtil.checkGlError("EglFrameBuffer glBindFramebuffer");
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D,
                textures[colorIndex], 0);
        GlUtil.checkGlError("EglFrameBuffer glFramebufferTexture2D");

        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT, GLES20.GL_TEXTURE_2D,
                textures[depthIndex], 0);
        GlUtil.checkGlError("EglFrameBuffer glFramebufferTexture2D");

        // An incomplete status is only logged in hex; the constructor still finishes and the
        // object is usable as far as the caller can tell.
        int result = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
        if (result != GLES20.GL_FRAMEBUFFER_COMPLETE) {
            Log.i("EglFrameBuffer", "glCheckFramebufferStatus 0x" + Integer.toHexString(result));
        }
        // Unbinding restores the default framebuffer and texture, so later drawing is not
        // redirected into this target.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GlUtil.checkGlError("EglFrameBuffer glBindFramebuffer");

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GlUtil.checkGlError("EglFrameBuffer glBindTexture");
        this.framebufferId = framebuffers[0];
    }

    public void release(){
        // Deletes both textures and then the framebuffer; the stored names are left in the fields
        // afterwards.
        GLES20.glDeleteTextures(2, textures, 0);
        GlUtil.checkGlError("destroy glDeleteTextures");
        GLES20.glDeleteFramebuffers(1, new int[] {framebufferId}, 0);
        GlUtil.checkGlError("destroy glDeleteFramebuffers");
    }
}
