/*
 * Implements ActivityHost with empty methods, so every call has no effect.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public class NoOpAppCallbacks implements ActivityHost {
    @Override
    public void initWithContext(Context context) {
    }

    @Override
    public void attachActivity(Activity activity) {
    }

    @Override
    public void setActivityState(Activity activity, boolean isActivityForeground) {
    }
}
