/*
 * Implements DrawableFactory without supplying any drawable: both creation methods return null for
 * every input.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class EmptyDrawableProvider implements DrawableFactory {

    @Override
    public Drawable createDrawable(Context context) {
        return null;
    }

    @Override
    public Drawable createDrawableFor(PopupParams params) {
        return null;
    }

}
