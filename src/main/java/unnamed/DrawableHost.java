package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Holds a drawable, reports whether it has content, and takes bounds.
 */
public interface DrawableHost {
    boolean hasContent();

    void setBounds(int i, int i2, int i3, int i4);

    void setDrawable(Drawable drawable);
}
