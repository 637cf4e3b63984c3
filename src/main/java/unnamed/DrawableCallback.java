/*
 * Declares a listener that is told when a Drawable should be shown or hidden.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
    void showDrawable(Drawable content);

    void hideDrawable(Drawable drawable);
}
