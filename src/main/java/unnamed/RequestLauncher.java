/*
 * Declares how to launch an activity for a result and how to get the request code used, so the
 * caller can match the result.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public interface RequestLauncher {
    void launchForResult(Activity activity, int i);

    int getRequestCode(Context context);
}
