package unnamed;

import android.app.Activity;

/**
 * Tells whether an activity has a translucent or floating window (such activities may not fix
 * their orientation on Android 8.0).
 */
public interface ActivityChecker {
    boolean isTranslucentActivity(Activity activity);
}
