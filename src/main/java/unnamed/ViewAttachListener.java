/*
 * Callbacks for a view being attached or detached, extending DrawableCallback.
 */
package unnamed;

import android.view.View;

public interface ViewAttachListener extends DrawableCallback {
    void onViewAttached(View view);

    void onViewDetached(View view);
}
