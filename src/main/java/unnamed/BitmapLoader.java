/*
 * A deprecated contract that loads a Bitmap from source, size and key strings.
 */
package unnamed;

import android.graphics.Bitmap;

@Deprecated
public interface BitmapLoader {
    @Deprecated
    Bitmap loadBitmap(String source, String size, String key);
}
