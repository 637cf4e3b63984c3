package unnamed;

import java.nio.FloatBuffer;

/**
 * The GL helpers under the name the MCU video code uses; they are GlUtil2's.
 */
public final class GlUtil {

    private GlUtil() {
    }

    public static void checkGlError(String op) {
        GlUtil2.checkGlError(op);
    }

    public static FloatBuffer createFloatBuffer(float[] coords) {
        return GlUtil2.createFloatBuffer(coords);
    }

    public static float[] getIdentityMatrix() {
        return GlUtil2.getIdentityMatrix();
    }
}
