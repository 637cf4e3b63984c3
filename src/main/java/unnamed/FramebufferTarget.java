/*
 * Wraps an offscreen render target: an RGBA texture of the given size attached as color attachment
 * 0 of its own framebuffer, with both ids kept so callers can bind the framebuffer to draw into
 * and then sample the texture. The GLES20 calls need a current GL context on the calling thread.
 */
package unnamed;

import android.opengl.GLES20;

public class FramebufferTarget {
    public int framebufferId;
    public int height;
    public int textureId;
    public int width;

    // When isFake is set, no GL objects are created and both ids stay 0.
    public FramebufferTarget(int width, int height, boolean isFake) {
        this.width = width;
        this.height = height;
        if (isFake) {
            this.framebufferId = 0;
            this.textureId = 0;
            return;
        }
        createFramebuffer();
    }

    /**
     * Allocates texture storage with no data, linear filtering, edge clamping and no mipmaps, so
     * the texture is complete for sampling; both bindings are reset to 0 so that later draws do
     * not land in this target.
     */
    public final void createFramebuffer() {
        int[] framebuffers = new int[1];
        GLES20.glGenFramebuffers(1, framebuffers, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[0]);
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, (float) GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, (float) GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, (float) GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, this.width, this.height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textures[0], 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        this.textureId = textures[0];
        this.framebufferId = framebuffers[0];
    }

    /**
     * Deletes only ids above 0, so a fake target, whose ids are 0, releases nothing.
     */
    public void release() {
        int i = this.framebufferId;
        if (i > 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{i}, 0);
        }
        if (this.textureId > 0) {
            GLES20.glDeleteTextures(1, new int[]{this.textureId}, 0);
        }
    }

    public int getFramebufferId() {
        return this.framebufferId;
    }

    public int getHeight() {
        return this.height;
    }

    public int getTextureId() {
        return this.textureId;
    }

    public int getWidth() {
        return this.width;
    }
}
