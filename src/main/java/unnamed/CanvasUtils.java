/*
 * Static helper that saves an offscreen canvas layer composited at the given alpha, returning its
 * save count.
 */
package unnamed;

import android.graphics.Canvas;

/**
 * 画布相关工具类
 */
public class CanvasUtils {
    private CanvasUtils() {
    }

    public static int saveLayer(Canvas canvas, float left, float top, float right, float bottom, int alpha) {
        return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
    }
}
