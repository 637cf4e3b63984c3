/*
 * Reports availability only on large screens. It masks the size bits out of the current
 * configuration's screenLayout and compares them with SCREENLAYOUT_SIZE_LARGE, so large and xlarge
 * pass while small and normal fail.
 */
package unnamed;

import android.content.res.Configuration;

public class TabletChecker implements AvailabilityCheck {


    public TabletChecker() {
    }

    @Override
    public boolean isAvailable() {
        return (AppContextProvider.getInstance().getContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE ;
    }
}
