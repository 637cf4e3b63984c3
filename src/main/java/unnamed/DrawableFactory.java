/*
 * Declares two ways to build a Drawable: from a Context or from PopupParams.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface DrawableFactory {
    Drawable createDrawable(Context context);

    Drawable createDrawableFor(PopupParams popupParams);
}
