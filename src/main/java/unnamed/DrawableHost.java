/*
 * Declares a holder that takes a Drawable and its bounds and reports whether it has content.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableHost {
    boolean hasContent();

    void setBounds(int left, int top, int right, int bottom);

    void setDrawable(Drawable drawable);
}
