package unnamed;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Provides a set of utilities that make working with raw OpenGL classes bearable.
 */
public final class GlUtils {

  /**
   * Creates a texture. Must run in a thread having an openGL context.
   *
   * @param textureType
   *            The texture type.
   */
  public static int createTexture(int textureType) {
    // The new texture is left bound to textureType, with linear filtering and clamp-to-edge
    // wrapping.
    int[] textures = new int[1];
    GLES20.glGenTextures(1, textures, 0);
    int hTex = textures[0];
    GLES20.glBindTexture(textureType, hTex);
    GLES20.glTexParameterf(textureType, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
    GLES20.glTexParameterf(textureType, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
    GLES20.glTexParameterf(textureType, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
    GLES20.glTexParameterf(textureType, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    GlUtils.checkGlError("generateTexture");
    return hTex;
  }

  /**
   * Loads the given array into a direct byte buffer.
   * @param coords Corner coordinates to load into a GL buffer.
   */
  public static FloatBuffer createFloatBuffer(float[] coords) {
    // Allocate a direct ByteBuffer, using 4 bytes per float, and copy coords into it.
    ByteBuffer bb = ByteBuffer.allocateDirect(coords.length * 4);
    // GL reads the raw bytes, so they must be in the platform's native order.
    bb.order(ByteOrder.nativeOrder());
    FloatBuffer fb = bb.asFloatBuffer();
    fb.put(coords);
    ((Buffer) fb).position(0);
    return fb;
  }

  /**
   * Checks for OpenGl errors and throws an exception if any are detected.
   */
  public static void checkGlError(String op) {
    int error;
    // The first pending error throws, so any further queued errors are not reported.
    while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
      throw new RuntimeException(op + ": GLES20 error: " + error);
    }
  }

}
