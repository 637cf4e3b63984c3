/* Stand-in for WebRTC's org.webrtc.RendererCommon (not served on Maven), with the members FrameDrawer calls: own code. */
package sdk.android.api.org.webrtc;

import android.graphics.Matrix;

public class RendererCommon {
  /** Draws a texture (OES, RGB or three YUV planes) into the given viewport of the current GL surface. */
  public interface GlDrawer {
    void drawOes(int oesTextureId, float[] texMatrix, int viewportX, int viewportY, int viewportWidth, int viewportHeight);

    void drawRgb(int textureId, float[] texMatrix, int viewportX, int viewportY, int viewportWidth, int viewportHeight);

    void drawYuv(int[] yuvTextures, float[] texMatrix, int viewportX, int viewportY, int viewportWidth, int viewportHeight);
  }

  /**
   * The 3x3 row-major android.graphics.Matrix as a column-major 4x4 GL matrix; z stays unchanged,
   * and the translation goes to the fourth column.
   */
  public static float[] convertMatrixFromAndroidGraphicsMatrix(Matrix matrix) {
    float[] values = new float[9];
    matrix.getValues(values);
    return new float[] {
        values[0 * 3 + 0], values[1 * 3 + 0], 0, values[2 * 3 + 0],
        values[0 * 3 + 1], values[1 * 3 + 1], 0, values[2 * 3 + 1],
        0, 0, 1, 0,
        values[0 * 3 + 2], values[1 * 3 + 2], 0, values[2 * 3 + 2],
    };
  }
}
