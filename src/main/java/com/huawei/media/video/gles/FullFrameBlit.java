/*
 * Draws one texture over a fixed full-rectangle quad by sending that quad's vertex and
 * texture-coordinate arrays, with the caller's MVP and texture matrices, to a Texture2dProgram.
 * The blitter owns its program until release; getTextureId and setTextureUnit pass straight
 * through to it.
 */
package com.huawei.media.video.gles;

import android.opengl.GLES20;

public class FullFrameBlit {
    private final Drawable2d drawable = new Drawable2d(Drawable2d.Prefab.FULL_RECTANGLE);
    private Texture2dProgram program;

    public FullFrameBlit(Texture2dProgram program) {
        this.program = program;
    }

    public void draw(int textureId, float[] mvpMatrix, float[] texMatrix) {
        // Every draw starts at vertex 0 and uses the whole prefab quad, so only the matrices and
        // the texture id vary between calls.
        this.program.draw(
            mvpMatrix,
            this.drawable.getVertexArray(),
            0,
            this.drawable.getVertexCount(),
            this.drawable.getCoordsPerVertex(),
            this.drawable.getVertexStride(),
            texMatrix,
            this.drawable.getTexCoordArray(),
            textureId,
            this.drawable.getTexCoordStride());
    }

    /**
     * The program is dropped in both cases, but its GL objects are freed only when doEglCleanup is
     * true; after release, draw, getTextureId and setTextureUnit find a null program.
     */
    public void release(boolean doEglCleanup) {
        if (this.program != null) {
            if (doEglCleanup) {
                this.program.release();
            }
            this.program = null;
        }
    }

    public int getTextureId() {
        return this.program.getTextureId();
    }

    /** Frees a texture object that getTextureId made. */
    public void deleteTextureObject(int textureId) {
        GLES20.glDeleteTextures(1, new int[] {textureId}, 0);
    }

    public void setTextureUnit(int unit) {
        this.program.setTextureUnit(unit);
    }
}
