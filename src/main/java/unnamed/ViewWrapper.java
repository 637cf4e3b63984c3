/*
 * Shows drawables above one view by adding them to that view's overlay, and hides them by removing
 * them from it.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOverlay;

/**
 * Shows drawables over a view through the view's overlay.
 */
public class ViewWrapper implements DrawableCallback {
    public final ViewOverlay overlay;

    public ViewWrapper(View view) {
        // The overlay is fetched once here, so every later show or hide acts on this same view.
        this.overlay = view.getOverlay();
    }

    @Override
    public void showDrawable(Drawable content) {
        overlay.add(content);
    }

    @Override
    public void hideDrawable(Drawable drawable) {
        overlay.remove(drawable);
    }
}
