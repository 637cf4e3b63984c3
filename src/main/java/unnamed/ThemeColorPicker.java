package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Picks the theme color of an avatar or header bitmap: the average color of its visible pixels,
 * taken from a small scaled copy. The callback runs on the calling thread.
 */
public class ThemeColorPicker {
    private static final int SAMPLE_SIZE = 16;

    /**
     * A null or recycled bitmap, or one with no visible pixel, fails with code -1.
     */
    public static void pickThemeColor(Bitmap bitmap, FailureCallback<Integer> callback) {
        if (callback == null) {
            return;
        }
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            callback.onFailed(-1, "invalid bitmap");
            return;
        }
        Bitmap sample = Bitmap.createScaledBitmap(bitmap, SAMPLE_SIZE, SAMPLE_SIZE, true);
        long red = 0;
        long green = 0;
        long blue = 0;
        int count = 0;
        for (int x = 0; x < SAMPLE_SIZE; x++) {
            for (int y = 0; y < SAMPLE_SIZE; y++) {
                int pixel = sample.getPixel(x, y);
                // Transparent corners of round avatars do not count.
                if (Color.alpha(pixel) < 128) {
                    continue;
                }
                red += Color.red(pixel);
                green += Color.green(pixel);
                blue += Color.blue(pixel);
                count++;
            }
        }
        if (sample != bitmap) {
            sample.recycle();
        }
        if (count == 0) {
            callback.onFailed(-1, "no visible pixel");
            return;
        }
        callback.onSuccess(Color.rgb((int) (red / count), (int) (green / count), (int) (blue / count)));
    }
}
