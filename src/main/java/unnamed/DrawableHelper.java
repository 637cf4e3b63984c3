package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public class DrawableHelper {
    private static final int ROUNDED = 0;

    private static final int CUT = 1;

    public static rr1 createDefaultEdge() {
        return new rr1();
    }

    public static a71 createByType(int cornerType) {
        // Unknown corner types fall back to createDefault, which builds the same type as ROUNDED.
        switch (cornerType) {
            case ROUNDED:
                return new sg5();
            case CUT:
                return new qd1();
            default:
                return createDefault();
        }
    }

    public static a71 createDefault() {
        return new sg5();
    }

    public static void setDrawableValue(View view, float value) {
        Drawable drawable = view.getBackground();
        // Backgrounds of any other type are left untouched.
        if (drawable instanceof c74) {
            c74 shapeDrawable = (c74) drawable;
            shapeDrawable.a0(value);
        }
    }

    public static void refreshDrawable(View view) {
        Drawable drawable = view.getBackground();
        if (drawable instanceof c74) {
            refreshDrawableInternal(view, (c74) drawable);
        }
    }

    public static void refreshDrawableInternal(View view, c74 shapeDrawable) {
        // The view value is applied only when S() returns true; otherwise the drawable keeps its
        // current state.
        if (shapeDrawable.S()) {
            shapeDrawable.f0(ModeUtils.getViewValue(view));
        }
    }

    private DrawableHelper() {
    }
}
