/*
 * Callback that receives the drawables to place at a view's start and end.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableListener {
    void setEndDrawable(Drawable drawable);

    void setStartDrawable(Drawable drawable);
}
