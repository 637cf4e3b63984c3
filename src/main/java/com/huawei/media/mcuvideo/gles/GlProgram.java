package com.huawei.media.mcuvideo.gles;

import com.huawei.media.video.gles.Drawable2d;
import com.huawei.media.video.gles.Texture2dProgram;

/**
 * Draws a full rectangle with a {@link Texture2dProgram}.
 */
public class GlProgram {
    /**
     * The rectangle belongs to this instance; only the program may be shared.
     */
    public final Drawable2d rectangle = new Drawable2d(Drawable2d.Prefab.FULL_RECTANGLE);

    public Texture2dProgram program;


    public GlProgram(Texture2dProgram program2dProgram) {
        this.program = program2dProgram;
    }

    public void drawFrame(int textureId, float[] matrix, float[] texMatrix) {
        program.draw(matrix, rectangle.getVertexArray(), 0, rectangle.getVertexCount(),
                rectangle.getCoordsPerVertex(), rectangle.getVertexStride(),
                texMatrix, rectangle.getTexCoordArray(),
                textureId, rectangle.getTexCoordStride());
    }

    /**
     * Release program and program resource.
     *
     * @param releaseProgram program release flag.
     */
    public void release(boolean releaseProgram) {
        if (null != program) {
            // Pass false when another owner still uses the program. The reference is dropped
            // either way.
            if (releaseProgram) {
                program.release();
            }
            program = null;
        }
    }


    /**
     * Returns the shader program used by this class.
     *
     * @return  handle of program.
     */
    public int getProgramId() {
        // Throws NullPointerException after release(), as does setTextureId.
        return program.getProgramHandle();
    }


    /**
     * Set texture id for Texture2dProgram.
     *
     * @param texId texture of id.
     */
    public void setTextureId(int texId) {
        program.setTextureId(texId);
    }


}
