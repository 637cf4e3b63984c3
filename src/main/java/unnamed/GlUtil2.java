package unnamed;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.FloatBuffer;

/**
 * GL helpers of the video code: error checks and float buffers as in GlUtils, plus the identity
 * matrices that the frame blits take for their vertex and texture transforms.
 */
public final class GlUtil2 {

    private GlUtil2() {
    }

    public static void checkGlError(String op) {
        GlUtils.checkGlError(op);
    }

    public static FloatBuffer createFloatBuffer(float[] coords) {
        return GlUtils.createFloatBuffer(coords);
    }

    /**
     * A new 4x4 identity matrix; each call returns its own array, so a caller may change it.
     */
    public static float[] getIdentityMatrix() {
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        return matrix;
    }

    public static float[] getMatrix() {
        return getIdentityMatrix();
    }

    /**
     * The vertex transform of a full-frame draw: no change.
     */
    public static float[] defaultVertexArray() {
        return getIdentityMatrix();
    }

    /**
     * The texture transform of a full-frame draw: no change.
     */
    public static float[] defaultTexCoordArray() {
        return getIdentityMatrix();
    }

    /**
     * Black clear colour, no depth test or culling, and byte-aligned pixel rows.
     */
    public static void setupDefaultState() {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDisable(GLES20.GL_CULL_FACE);
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        GLES20.glPixelStorei(GLES20.GL_PACK_ALIGNMENT, 1);
        checkGlError("setupDefaultState");
    }
}
