package unnamed;

import android.app.Activity;

/**
 * Tells whether an activity's window is translucent or floating.
 */
public interface ActivityChecker {
    boolean isTranslucentActivity(Activity activity);
}
