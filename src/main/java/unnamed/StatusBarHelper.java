/*
 * Reads the status bar height and colours the status bar, darkening the colour by an alpha amount.
 * getRequestCode returns that height in pixels, and launchForResult applies the container value as
 * an unchanged colour.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

public class StatusBarHelper implements RequestLauncher {

    public int readStatusBarHeight(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        int result = resources.getDimensionPixelSize(id);

        return result;
    }

    public void applyStatusBarColor(Activity activity, int color, int alpha) {
        if (activity == null) {
            return;
        }

        final int FLAG_TRANSLUCENT_STATUS = 0x4000000;
        final int FLAG_DRAWS_SYSTEM_BACKGROUNDS = 0x80000000;

        // Drawing system bar backgrounds and clearing translucency are needed for
        // setStatusBarColor to take effect.
        activity.getWindow().addFlags(FLAG_DRAWS_SYSTEM_BACKGROUNDS);
        activity.getWindow().clearFlags(FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().setStatusBarColor(blendColor(color, alpha));
    }

    @Override
    public void launchForResult(Activity activity, int container) {
        applyStatusBarColor(activity, container, 0);
    }

    @Override
    public int getRequestCode(Context context) {
        return readStatusBarHeight(context.getResources());
    }

    public final int blendColor(int color, int alpha) {
        if (alpha == 0) {
            return color;
        }

        // From here on the result is opaque. Example: 0xFF808080 with alpha 51 gives ratio 0.8;
        // each channel is 128*0.8+0.5, truncated to 102, so the result is 0xFF666666. Alpha 255
        // yields black.
        float ratio = 1.0f - alpha / 255.0f;

        int blue = (int) (0.5 + (color & 0xFF) * ratio);
        int green = (int) (0.5 + (color >> 8 & 0xFF) * ratio);
        int red = (int) (0.5 + (color >> 16 & 0xFF) * ratio);

        int result = 0xFF000000 | (red << 16) | (green << 8) | blue;

        return result;
    }
}
