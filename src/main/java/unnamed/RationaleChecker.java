package unnamed;

import android.app.Activity;

/**
 * Decides whether a permission request should first explain why the permission is needed.
 */
public interface RationaleChecker {
    boolean check(Activity activity, String permission);
}
