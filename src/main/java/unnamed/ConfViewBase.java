package unnamed;

import android.graphics.Bitmap;

/**
 * Implementers receive bitmaps through this single callback only.
 */
public interface ConfViewBase {
    /**
     * 处理接收到的Bitmap数据
     *
     * @param bmp bitmap
     */
    void onBitmap(Bitmap bmp);
}
