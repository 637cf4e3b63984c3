package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * The watermark over shared content and video of the second conference UI: the own name, tiled
 * faintly over the view.
 */
public class WatermarkManager {
    public static final String TAG = "WatermarkManager";

    private static final WatermarkManager INSTANCE = new WatermarkManager();

    public static WatermarkManager getInstance() {
        return INSTANCE;
    }

    public void showWatermark(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        String text = ConferenceDataManager.getInstance().getSelfName();
        if (text == null || text.isEmpty()) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setImageDrawable(new WatermarkDrawable(context).setText(text));
        imageView.setVisibility(View.VISIBLE);
    }
}
