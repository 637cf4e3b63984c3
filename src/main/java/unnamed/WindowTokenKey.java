/*
 * Map key for a view's window: two keys are equal when their views reported equal WindowId values,
 * read once at construction.
 */
package unnamed;

import android.view.View;
import android.view.WindowId;

public class WindowTokenKey implements ClipWrapperBase {
    public final WindowId windowId;

    public WindowTokenKey(View view) {
        this.windowId = view.getWindowId();
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof WindowTokenKey) && ((WindowTokenKey) obj).windowId.equals(windowId);
    }

    @Override
    public int hashCode() {
        return windowId.hashCode();
    }
}
