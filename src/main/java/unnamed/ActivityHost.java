package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Hooks that bind an application context and track the current activity and whether it is opening.
 */
public interface ActivityHost {
    /**
     * Bind context.
     *
     * @param context application context.
     */
    void initWithContext(Context context);

    /**
     * Attach activity.
     *
     * @param activity Current activity.
     */
    void attachActivity(Activity activity);

    /**
     * Set activity state.
     *
     * @param activity  Current activity.
     * @param isOpening Is the activity opening.
     */
    void setActivityState(Activity activity, boolean isOpening);
}
