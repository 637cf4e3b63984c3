/*
 * Shows drawables above a view through its ViewOverlay: the start drawable is added to the overlay
 * and the end drawable is removed from it.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOverlay;

public class ViewOverlayAdapter implements DrawableListener {

    public final ViewOverlay overlay;

    public ViewOverlayAdapter(View view) {
        overlay = view.getOverlay();
    }

    @Override
    public void setStartDrawable(Drawable drawable) {
        overlay.add(drawable);
    }

    @Override
    public void setEndDrawable(Drawable drawable) {
        overlay.remove(drawable);
    }
}
