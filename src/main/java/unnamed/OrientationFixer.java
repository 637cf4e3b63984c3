package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * Android 8.0 throws when a translucent activity asks for a fixed orientation. Clearing the
 * requested orientation of the activity before it is created avoids that.
 */
public class OrientationFixer {
    public static final String TAG = "OrientationFixer";

    private OrientationFixer() {
    }

    /**
     * Returns true when the activity's requested orientation was set to unspecified.
     */
    public static boolean fixOrientation(Activity activity) {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo info = (ActivityInfo) field.get(activity);
            if (info == null) {
                return false;
            }
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            return true;
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.e(TAG, "fixOrientation failed: " + e.getMessage());
            return false;
        }
    }
}
