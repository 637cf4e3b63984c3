/*
 * Holds an activity through a weak reference and hands out its window, so callers can set the
 * soft-input mode without keeping the activity alive.
 */
package unnamed;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

public class ActivityWindowHolder {
    public WeakReference<Activity> activityRef;

    public ActivityWindowHolder(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
    }

    public final Window getWindow() {
        // Null when the reference field is null or the activity has been collected, so callers
        // must check the returned window.
        Activity activity = activityRef == null ? null : activityRef.get();
        if (activity != null) {
            return activity.getWindow();
        }
        return null;
    }

    public void adjustSoftInput() {
        if (getWindow() != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }
}
