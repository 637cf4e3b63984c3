/*
 * Fills an image view with the watermark bitmap that ConfUI's provider draws for an activity. It
 * hides the view when there is no provider or no bitmap. applyWatermark only forwards to
 * showWatermark.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * Puts the watermark that the configured WaterMarkProvider draws for an activity into an image view.
 */
public final class WatermarkHelper {
    public static final String TAG = "WatermarkHelper";

    private WatermarkHelper() {
    }

    public static void showWatermark(Activity activity, ImageView imageView) {
        // A null activity or view returns at once and leaves the view's visibility unchanged.
        if (activity == null || imageView == null) {
            return;
        }
        WaterMarkProvider provider = ConfUI.getConferenceMessenger();
        if (provider == null) {
            LogFileManager.logInfo(TAG, "no watermark provider");
            imageView.setVisibility(View.GONE);
            return;
        }
        Bitmap bitmap = provider.createWaterMark(activity);
        // Unlike the missing-provider case, a null bitmap hides the view without logging.
        if (bitmap == null) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setImageBitmap(bitmap);
        imageView.setVisibility(View.VISIBLE);
    }

    public static void applyWatermark(Activity activity, ImageView imageView) {
        showWatermark(activity, imageView);
    }
}
