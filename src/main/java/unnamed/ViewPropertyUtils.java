/*
 * Exposes view transform, alpha, bounds and visibility operations through one static ViewImpl,
 * chosen by API level when the class loads, plus two animator Property objects. Most static
 * methods forward to that implementation, some under other names: clearAnimations calls reset,
 * resetTransform calls prepare, and setLeftTopRightBottom calls setBounds. CLIP_BOUNDS uses
 * ViewCompat instead. Two factory methods wrap a view in ViewWrapper or WindowTokenKey.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

import androidx.core.view.ViewCompat;

public class ViewPropertyUtils {
    public static ViewImpl sImpl;

    static {
        // API 29 and later get ViewPropertyAccessor and older devices get ViewImplLegacy; the
        // choice is fixed for the whole process.
        if (Build.VERSION.SDK_INT >= 29) {
            sImpl = new ViewPropertyAccessor();
        } else {
            sImpl = new ViewImplLegacy();
        }
    }

    /**
     * Lets property animators read and write alpha through the same sImpl calls as
     * getTranslationAlpha and setTranslationAlpha.
     */
    public static final Property<View, Float> TRANSLATION_ALPHA =
            new Property<View, Float>(Float.class, "translationAlpha") {
                @Override
                public Float get(View view) {
                    return getTranslationAlpha(view);
                }

                @Override
                public void set(View view, Float f) {
                    // Unboxes the value, so setting a null Float throws NullPointerException.
                    setTranslationAlpha(view, f.floatValue());
                }
            };

    /**
     * Reads and writes the clip rectangle through ViewCompat, not through sImpl.
     */
    public static final Property<View, Rect> CLIP_BOUNDS =
            new Property<View, Rect>(Rect.class, "clipBounds") {
                @Override
                public void set(View view, Rect rect) {
                    ViewCompat.setClipBounds(view, rect);
                }

                @Override
                public Rect get(View view) {
                    return ViewCompat.getClipBounds(view);
                }
            };

    private ViewPropertyUtils() {
    }

    public static void clearAnimations(View view) {
        sImpl.reset(view);
    }

    public static DrawableCallback createViewWrapper(View view) {
        return new ViewWrapper(view);
    }

    public static float getTranslationAlpha(View view) {
        return sImpl.getAlpha(view);
    }

    public static ClipWrapperBase createClipWrapper(View view) {
        return new WindowTokenKey(view);
    }

    public static void resetTransform(View view) {
        sImpl.prepare(view);
    }

    public static void setAnimationMatrix(View view, Matrix matrix) {
        sImpl.setAnimationMatrix(view, matrix);
    }

    public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        sImpl.setBounds(view, left, top, right, bottom);
    }

    public static void setTranslationAlpha(View view, float alpha) {
        sImpl.setAlpha(view, alpha);
    }

    public static void setVisibilityFlag(View view, int visibility) {
        sImpl.setVisibility(view, visibility);
    }

    public static void transformMatrixToGlobal(View view, Matrix matrix) {
        sImpl.transformToGlobal(view, matrix);
    }

    public static void transformMatrixToLocal(View view, Matrix matrix) {
        sImpl.transformToLocal(view, matrix);
    }
}
