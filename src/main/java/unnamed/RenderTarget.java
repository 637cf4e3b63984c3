/*
 * Owns a GL framebuffer whose colour attachment is one texture of width by height, so drawing can
 * go into the texture. allocate creates both objects, either in the constructor or later when
 * allocation is deferred. release deletes whichever ids are above zero. All GL calls need a
 * current context on the calling thread.
 */
package unnamed;

import android.opengl.GLES20;

public class RenderTarget {

    public int framebufferId;
    public int textureId;
    public int width;
    public int height;

    public RenderTarget(int width, int height, boolean deferAllocation) {
        this.width = width;
        this.height = height;

        // With deferral both ids stay 0 until allocate is called, and release deletes nothing.
        if (deferAllocation) {
            framebufferId = 0;
            textureId = 0;
        } else {
            allocate();
        }
    }

    public final void allocate() {
        int[] framebuffers = new int[1];
        GLES20.glGenFramebuffers(1, framebuffers, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[0]);
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, 9729.0F);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, 9729.0F);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, 33071.0F);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, 33071.0F);
        // Storage is allocated without pixel data, so the texture contents are undefined until
        // something is drawn.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, 6408, this.width, this.height, 0, 6408, 5121, null);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, this.textureId = textures[0], 0);
        // Both bindings return to 0, so later draws go to the default framebuffer again.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        this.framebufferId = framebuffers[0];
    }

    public void release() {
        if (framebufferId > 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{framebufferId}, 0);
        }
        if (textureId > 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        }
    }

    public int getFramebufferId() {
        return framebufferId;
    }

    public int getHeight() {
        return height;
    }

    public int getTextureId() {
        return textureId;
    }

    public int getWidth() {
        return width;
    }
}
