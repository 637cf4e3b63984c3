/*
 * Base callback for drawable loading whose two hooks do nothing by default, so a subclass
 * overrides only the outcome it needs.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class DrawableLoadCallback {
    public void onDrawableLoaded( Drawable drawable ) {
    }

    public void onDrawableFailed( Drawable drawable ) {
    }
}
