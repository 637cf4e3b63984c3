/*
 * Static helpers that read display size, rotation, aspect ratio, navigation bar presence and power
 * state from Android system services. getDisplayMetrics, getDisplayRotation, getScreenRotation and
 * getScreenSize fall back to system resources or the AppContextProvider context when handed a null
 * context. getNavigationBarHeight, getRealScreenHeight, getRealScreenWidth, hasNavigationBar and
 * isScreenOn use the given context directly. Rotation values are the platform's 0 to 3 display
 * rotation codes, which getRotationOrientation and getRotationAngle convert to other forms.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.huawei.cloudservice.mediasdk.common.Logger;

public class MediaUiScreenUtils {
    private static final String TAG = "P2PCALL ScreenUtils";

    private MediaUiScreenUtils() {
        // Throwing here means even reflective construction yields no instance.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static int resolveWidth(int referenceWidth, Context context) {
        // Only -1 triggers the display lookup, and any other value, including 0, is returned
        // unchanged.
        if (referenceWidth != -1) {
            return referenceWidth;
        }
        DisplayMetrics metric = getDisplayMetrics(context);
        // Portrait metrics give -1 back, while landscape or square metrics give 360 dp converted
        // to pixels by DensityUtil.
        if (metric.widthPixels < metric.heightPixels) {
            return -1;
        }
        return DensityUtil.dpToPx(context, 360.0f);
    }

    public static int getRotationOrientation(WindowManager mWindowManager) {
        if (mWindowManager == null) {
            Logger.i(TAG, "getDisplay windowManager == null");
            return 0;
        }
        try {
            // Swaps codes 1 and 3 and keeps 2, so quarter turns are counted in the opposite
            // direction. Code 0 and any unknown code give 0.
            int rotation = mWindowManager.getDefaultDisplay().getRotation();
            if (rotation == 1) {
                return 3;
            }
            if (rotation == 2) {
                return 2;
            }
            if (rotation == 3) {
                return 1;
            }
            return 0;
        } catch (SecurityException e) {
            // A SecurityException is logged and treated as rotation 0.
            Logger.i(TAG, "getCurrDispalyRotation exception:" + e.getMessage());
            return 0;
        }
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        if (context == null) {
            Logger.w(TAG, "getDisplayMetrics context == null");
            // Falls back to system-wide resources instead of failing on a null context.
            return Resources.getSystem().getDisplayMetrics();
        }
        return context.getResources().getDisplayMetrics();
    }

    public static int getDisplayRotation(Context context) {
        if (context == null) {
            Logger.w(TAG, "getDisplayRotation context == null");
            context = AppContextProvider.getInstance().getContext();
        }
        // Returns the swapped code from getRotationOrientation, not the raw rotation that
        // getScreenRotation returns.
        return getRotationOrientation((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the framework dimension by name at run time. If no such resource exists the id
        // is 0 and the height stays 0.
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int result = 0;
        if (id > 0) {
            result = context.getResources().getDimensionPixelSize(id);
        }
        return result;
    }

    public static int getRealScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Real metrics cover the whole display, including areas that system decorations take up.
        wm.getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }

    public static int getScreenRotation(Context context) {
        if (context == null) {
            Logger.w(TAG, "getScreenRotation context == null");
            context = AppContextProvider.getInstance().getContext();
        }
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
    }

    public static Point getScreenSize(Context context) {
        if (context == null) {
            Logger.w(TAG, "getScreenSize context == null");
            context = AppContextProvider.getInstance().getContext();
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        return point;
    }

    public static int getRealScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(dm);
        return dm.widthPixels;
    }

    public static boolean hasNavigationBar(Context context) {
        // The context must be an Activity, since any other Context throws ClassCastException here.
        View rootLayout = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        if (rootLayout == null) {
            return false;
        }
        WindowManager windowManager = (WindowManager) ((Activity) context).getSystemService(Context.WINDOW_SERVICE);
        Display dm = windowManager.getDefaultDisplay();
        Point point = new Point();
        dm.getRealSize(point);
        // When the content view reaches the real bottom-right corner of the screen, nothing is
        // taken to sit along the edge and false is returned. Any gap counts as a navigation bar.
        if (rootLayout.getBottom() == point.y && rootLayout.getRight() == point.x) {
            return false;
        }
        return true;
    }

    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            return pm.isInteractive();
        }
        // A missing power service is reported as screen off.
        return false;
    }

    public static boolean isStandardRatio(Context context) {
        boolean tooLong = false;
        if (context == null) {
            return false;
        }
        DisplayMetrics disPlayMetrics = context.getResources().getDisplayMetrics();
        int width = disPlayMetrics.widthPixels;
        int height = disPlayMetrics.heightPixels;
        float proportion;
        float shorter;
        // Orders the sides so the ratio is always the long side over the short side; for example,
        // 1080 by 2340 gives about 2.17 whatever the orientation.
        if (width > height) {
            proportion = (float) width;
            shorter = (float) height;
        } else {
            proportion = (float) height;
            shorter = (float) width;
        }
        // Ratios at or below the threshold count as standard and return true, while anything above
        // it returns false.
        if (proportion / shorter > 1.1272727f) {
            tooLong = true;
        }
        return !tooLong;
    }

    /** A foldable opened flat has a near-square screen. */
    public static boolean isFoldableExpanded(Context context) {
        return isStandardRatio(context);
    }

    public static int getRotationAngle(int displayRotation) {
        int angle;
        if (displayRotation == 1) {
            angle = 90;
        } else if (displayRotation == 2) {
            angle = 180;
        } else if (displayRotation != 3) {
            angle = 0;
        } else {
            angle = 270;
        }
        // Adds a quarter turn: code 0 gives 90, 1 gives 180, 2 gives 270 and 3 gives 0, and
        // unknown codes give 90.
        return (angle + 90) % 360;
    }

    public static boolean isPortrait(Context context) {
        int rotation = getDisplayRotation(context);
        // getDisplayRotation swaps codes 1 and 3, so only 0 and 2 count as portrait here.
        return rotation == 0 || rotation == 2;
    }
}
