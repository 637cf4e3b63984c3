package unnamed;

import android.graphics.Rect;

/**
 * Represents an object that listens boundary changes
 */
public interface BoundsListener {
    /**
     * called when bound has changed
     *
     * @param bounds latest bound
     */
    void onBoundsChanged(Rect bounds);
}
