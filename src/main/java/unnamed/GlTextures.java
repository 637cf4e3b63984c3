package unnamed;

import android.opengl.GLES20;

import java.nio.Buffer;

/**
 * Upload of raw image planes (a Y plane, an interleaved chroma plane, a lookup table) into 2D
 * textures for the video filters.
 */
public class GlTextures {
    /**
     * The skin-tone weight map that the skin filters copy into their EllipseMap texture: 59 rows by
     * 61 columns of the chroma plane. The source has no table for it, so this is its plainest form:
     * 255 inside the ellipse inscribed in that window, 0 outside (no graded edge).
     */
    public static final int[] lutData = new int[59 * 61];

    static {
        for (int row = 0; row < 59; row++) {
            for (int column = 0; column < 61; column++) {
                double v = (row - 29) / 29.5;
                double u = (column - 30) / 30.5;
                lutData[row * 61 + column] = u * u + v * v <= 1 ? 255 : 0;
            }
        }
    }

    /**
     * Uploads width x height texels of the given format (e.g. GL_LUMINANCE) into textureId; a
     * textureId below 0 makes a new texture, whose id is returned. Needs a current GL context.
     */
    public static int loadTexture(Buffer data, int width, int height, int format, int textureId) {
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        if (textureId < 0) {
            textureId = GlUtils.createTexture(GLES20.GL_TEXTURE_2D);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, format, width, height, 0, format, GLES20.GL_UNSIGNED_BYTE, data);
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, width, height, format, GLES20.GL_UNSIGNED_BYTE, data);
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return textureId;
    }
}
