/*
 * Exposes a drawable's alpha as an animatable Integer property through one shared instance.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Property;

import java.util.WeakHashMap;

public class DrawableAlphaProperty extends Property<Drawable, Integer> {
    public static final Property<Drawable, Integer> ALPHA = new DrawableAlphaProperty();

    public final WeakHashMap<Drawable, Integer> alphaMap = new WeakHashMap<>();

    private DrawableAlphaProperty() {
        super(Integer.class, "drawableAlphaCompat");
    }

    @Override
    public Integer get(Drawable drawable) {
        // Drawable alpha ranges over 0..255.
        return drawable.getAlpha();
    }

    @Override
    public void set(Drawable drawable, Integer num) {
        // The value is unboxed, so a null Integer throws.
        drawable.setAlpha(num.intValue());
    }
}
