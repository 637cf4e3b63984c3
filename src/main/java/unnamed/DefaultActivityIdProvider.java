package unnamed;

import android.app.Activity;

/**
 * The soft keyboard height on a phone: the saved height, at least 3/8 of the screen height, the
 * same in every activity.
 */
public class DefaultActivityIdProvider implements ActivityIdProvider {
    @Override
    public int resolveId(Activity activity) {
        return SoftBoardHeight.getSoftBoardHeight();
    }
}
