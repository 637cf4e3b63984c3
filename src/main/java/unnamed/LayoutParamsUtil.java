package unnamed;

import android.os.Build;
import android.view.WindowManager;

/**
 * Lets a window draw into the display cutout: the mode goes into the window's layout params on
 * Android 9 and later, where the field exists.
 */
public final class LayoutParamsUtil {

    private LayoutParamsUtil() {
    }

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams params, int mode) {
        if (params != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = mode;
        }
    }

    public static void setCutoutMode(WindowManager.LayoutParams params, int mode) {
        setLayoutInDisplayCutoutMode(params, mode);
    }

    public static void setDisplayCutoutMode(WindowManager.LayoutParams params, int mode) {
        setLayoutInDisplayCutoutMode(params, mode);
    }
}
