/*
 * Sets up an OpenGL ES 2.0 offscreen render target: one framebuffer with an RGBA color texture and
 * a 16-bit depth texture attached. Callers bind it, draw, unbind, and then sample the color
 * texture through getTextureId. The constructor and resize give both textures the current size,
 * linear magnification, clamp-to-edge wrapping, and a mipmapped or plain linear minification
 * filter chosen by useMipmap. Every GL step is followed by GlUtil2.checkGlError with a label
 * naming the step. All methods issue GL calls, so a GL context must be current on the calling
 * thread. destroy deletes both textures and the framebuffer.
 */
package unnamed;

import android.opengl.GLES20;
import android.util.Log;

public class EglFrameBuffer {
    /**
     * Index 0 is the color texture, attached at GL_COLOR_ATTACHMENT0 and returned by getTextureId;
     * index 1 is the depth texture.
     */
    public int[] textures;
    /**
     * Name of the framebuffer object; it is assigned only at the end of the constructor, after the
     * attachments are made.
     */
    public int framebuffer;

    /**
     * Current texture size; resize compares against it and skips all GL work when the size is the
     * same.
     */
    public int width;
    public int height;

    /**
     * When true, the color texture is not complete for sampling until generateMipmap has built its
     * mip levels, because its minification filter uses mipmaps.
     */
    public boolean useMipmap;

    public EglFrameBuffer(int width, int height, boolean useMipmap)
    {
        this.width = width;
        this.height = height;

        this.useMipmap = useMipmap;

        // generate framebuffer
        int[] fb = new int[1];

        // Two texture names are generated together: the color texture first, then the depth
        // texture.
        this.textures = new int[2];

        GLES20.glGenFramebuffers(1, fb, 0);
        GlUtil2.checkGlError("EglFrameBufferTexture2D glGenFramebuffers");

        GLES20.glGenTextures(2, this.textures, 0);
        GlUtil2.checkGlError("EglFrameBufferTexture2D glGenTextures");

        // color texture
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textures[0]);
        GlUtil2.checkGlError("EglFrameBuffer glBindTexture");

        // Passing null data only allocates width x height RGBA storage at level 0; the contents
        // stay undefined until something is drawn into it.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, this.width, this.height,
                0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GlUtil2.checkGlError("EglFrameBuffer color glTexImage2D");

        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

        if (this.useMipmap) {
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR_MIPMAP_LINEAR);
        } else {
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        }

        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GlUtil2.checkGlError("EglFrameBuffer glTexParameterf");

        // 16-bit depth texture
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textures[1]);
        GlUtil2.checkGlError("EglFrameBuffer glBindTexture");

        // Depth storage uses GL_DEPTH_COMPONENT with unsigned shorts, which gives 16 bits per
        // texel.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_DEPTH_COMPONENT, this.width, this.height,
                0, GLES20.GL_DEPTH_COMPONENT, GLES20.GL_UNSIGNED_SHORT, null);
        GlUtil2.checkGlError("EglFrameBuffer depth glTexImage2D");

        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

        if (this.useMipmap) {
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR_MIPMAP_LINEAR);
        } else {
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        }

        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GlUtil2.checkGlError("EglFrameBuffer glTexParameterf");

        // bind the framebuffer and attach the color and depth textures
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fb[0]);
        GlUtil2.checkGlError("EglFrameBuffer glBindFramebuffer");

        // Attachments apply to whichever framebuffer is currently bound, so this framebuffer must
        // already be bound when both attach calls run.
        GLES20.glFramebufferTexture2D(
                GLES20.GL_FRAMEBUFFER,
                GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D,
                this.textures[0],
                0
        );
        GlUtil2.checkGlError("EglFrameBuffer glFramebufferTexture2D");

        GLES20.glFramebufferTexture2D(
                GLES20.GL_FRAMEBUFFER,
                GLES20.GL_DEPTH_ATTACHMENT,
                GLES20.GL_TEXTURE_2D,
                this.textures[1],
                0
        );
        GlUtil2.checkGlError("EglFrameBuffer glFramebufferTexture2D");

        // Check FBO status
        int iFBOStatus = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
        // An incomplete framebuffer is only logged with its status in hex; the constructor still
        // finishes and stores the framebuffer name.
        if (GLES20.GL_FRAMEBUFFER_COMPLETE != iFBOStatus) {
            Log.i("EglFrameBuffer", "glCheckFramebufferStatus 0x" + Integer.toHexString(iFBOStatus));
        }

        // bind default framebuffer
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GlUtil2.checkGlError("EglFrameBuffer glBindFramebuffer");
        // With the default framebuffer restored just above and texture 0 bound here, later GL
        // calls in other code do not change this object through leftover bindings.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GlUtil2.checkGlError("EglFrameBuffer glBindTexture");

        this.framebuffer = fb[0];
    }

    public void bind()
    {
        // Later draws go into the color and depth textures until unbind or another framebuffer
        // bind.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebuffer);
        GlUtil2.checkGlError("bind glBindFramebuffer");
    }

    public void destroy()
    {
        // Both textures are deleted in one call because textures holds exactly the two names made
        // by the constructor.
        GLES20.glDeleteTextures(2, this.textures, 0);
        GlUtil2.checkGlError("destroy glDeleteTextures");

        int[] fb = new int[1];
        fb[0] = this.framebuffer;
        GLES20.glDeleteFramebuffers(1, fb, 0);
        GlUtil2.checkGlError("destroy glDeleteFramebuffers");
    }

    public void generateMipmap()
    {
        // Mipmaps are built only for the color texture at index 0, and that texture is left bound
        // afterwards. Call this after drawing when useMipmap is true.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textures[0]);
        GlUtil2.checkGlError("generateMipmap glBindTexture");

        // Asks the driver for its highest-quality mipmap generation; the GL treats this only as a
        // hint.
        GLES20.glHint(GLES20.GL_GENERATE_MIPMAP_HINT, GLES20.GL_NICEST);
        GlUtil2.checkGlError("generateMipmap glHint");

        GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
        GlUtil2.checkGlError("generateMipmap glBindTexture");
    }

    public int getTextureId()
    {
        return this.textures[0];
    }

    public void resize(int width, int height)
    {
        // A resize to the same size returns at once. Otherwise both textures are reallocated under
        // their existing names, so the framebuffer attachments keep pointing at them without being
        // made again.
        if (this.width == width && this.height == height) return;

        this.width = width;
        this.height = height;

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textures[0]);
        GlUtil2.checkGlError("resize glBindTexture");

        // Reallocating level 0 discards the previous contents and any mip levels. A mipmapped
        // texture therefore needs generateMipmap again after the next draw.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height,
                0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GlUtil2.checkGlError("resize glTexImage2D");

        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

        if (this.useMipmap) {
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR_MIPMAP_LINEAR);
        } else {
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        }

        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GlUtil2.checkGlError("resize glTexParameterf");

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textures[1]);
        GlUtil2.checkGlError("EglFrameBuffer glBindTexture");

        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_DEPTH_COMPONENT, this.width, this.height,
                0, GLES20.GL_DEPTH_COMPONENT, GLES20.GL_UNSIGNED_SHORT, null);
        GlUtil2.checkGlError("EglFrameBuffer depth glTexImage2D");

        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

        if (this.useMipmap) {
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR_MIPMAP_LINEAR);
        } else {
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        }

        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GlUtil2.checkGlError("EglFrameBuffer glTexParameterf");

        // Unbinds the texture as the constructor does; unlike the constructor, this method does
        // not change which framebuffer is bound.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GlUtil2.checkGlError("resize glBindTexture");
    }

    public void unbind()
    {
        // Always binds the default framebuffer 0, whatever framebuffer was bound before.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GlUtil2.checkGlError("unbind glBindFramebuffer");
    }


}
