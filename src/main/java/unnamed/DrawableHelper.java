package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;

public class DrawableHelper {
    private static final int ROUNDED = 0;

    private static final int CUT = 1;

    public static EdgeTreatment createDefaultEdge() {
        return new EdgeTreatment();
    }

    public static CornerTreatment createByType(int cornerType) {
        // Unknown corner types fall back to createDefault, which builds the same type as ROUNDED.
        switch (cornerType) {
            case ROUNDED:
                return new RoundedCornerTreatment();
            case CUT:
                return new CutCornerTreatment();
            default:
                return createDefault();
        }
    }

    public static CornerTreatment createDefault() {
        return new RoundedCornerTreatment();
    }

    /**
     * On API 21 a framework VectorDrawable can keep a stale tint until its state changes once, so
     * its state is flipped and restored; any other drawable or level is left as it is.
     */
    public static void prepareDrawable(Drawable drawable) {
        if (Build.VERSION.SDK_INT == 21
                && "android.graphics.drawable.VectorDrawable".equals(drawable.getClass().getName())) {
            int[] state = drawable.getState();
            drawable.setState(state.length == 0 ? new int[]{android.R.attr.state_checked} : new int[0]);
            drawable.setState(state);
        }
    }

    public static void setDrawableValue(View view, float value) {
        Drawable drawable = view.getBackground();
        // Backgrounds of any other type are left untouched.
        if (drawable instanceof MaterialShapeDrawable) {
            MaterialShapeDrawable shapeDrawable = (MaterialShapeDrawable) drawable;
            shapeDrawable.setElevation(value);
        }
    }

    public static void refreshDrawable(View view) {
        Drawable drawable = view.getBackground();
        if (drawable instanceof MaterialShapeDrawable) {
            refreshDrawableInternal(view, (MaterialShapeDrawable) drawable);
        }
    }

    public static void refreshDrawableInternal(View view, MaterialShapeDrawable shapeDrawable) {
        // The view value is applied only when the elevation overlay is enabled; otherwise the drawable keeps its
        // current state.
        if (shapeDrawable.isElevationOverlayEnabled()) {
            shapeDrawable.setParentAbsoluteElevation(ViewUtils.getParentAbsoluteElevation(view));
        }
    }

    private DrawableHelper() {
    }
}
