/*
 * Adapts a ViewGroup's overlay to ViewAttachListener, so drawables and views are added to or
 * removed from a layer drawn above the group's children. The overlay is fetched once in the
 * constructor and reused.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

public class ViewGroupOverlayWrapper implements ViewAttachListener {

    public final ViewGroupOverlay overlay;

    public ViewGroupOverlayWrapper(ViewGroup group) {
        overlay = group.getOverlay();
    }

    @Override
    public void showDrawable(Drawable drawable) {
        overlay.add(drawable);
    }

    @Override
    public void hideDrawable(Drawable drawable) {
        overlay.remove(drawable);
    }

    @Override
    public void onViewAttached(View view) {
        // ViewGroupOverlay takes the view out of any current parent before adding it.
        overlay.add(view);
    }

    @Override
    public void onViewDetached(View view) {
        overlay.remove(view);
    }
}
