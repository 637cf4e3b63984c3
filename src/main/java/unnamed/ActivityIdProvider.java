/*
 * Maps an Activity to an int id through resolveId.
 */
package unnamed;

import android.app.Activity;

public interface ActivityIdProvider {
    int resolveId(final Activity act);
}
