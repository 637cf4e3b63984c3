/*
 * Declares a pair of calls: one sets up the kit with a Context, the other releases it.
 */
package unnamed;

import android.content.Context;

public interface Hms5GKitManager {
    void initHms5GKit(Context context);
    void releaseHms5GKit();
}
