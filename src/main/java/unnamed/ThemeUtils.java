/*
 * Static helpers that read color values from a Context's theme for AppCompat widgets. resolveColor
 * and resolveColorStateList each load one attribute through StyledAttributes using the shared
 * one-slot array. resolveDisabledColor and resolveColorWithAlpha build on them to produce a
 * disabled color. Each styled-attribute read is recycled in a finally block.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.R;

public class ThemeUtils {
    public static final int[] ACTIVATED_STATE_SET = {16843518};
    public static final int[] CHECKED_STATE_SET = {16842912};
    public static final int[] DISABLED_STATE_SET = {-16842910};
    public static final int[] EMPTY_STATE_SET = new int[0];
    public static final int[] FOCUSED_STATE_SET = {16842908};
    /**
     * resolveColor and resolveColorStateList share this array and overwrite slot 0 before each
     * lookup.
     */
    public static final int[] ONE_INT_ARRAY = new int[1];
    public static final int[] PRESSED_FOCUSED_STATE_SET = {-16842919, -16842908};
    public static final int[] PRESSED_STATE_SET = {16842919};
    public static final int[] SELECTED_STATE_SET = {16842913};
    /**
     * Holds one reused TypedValue per thread, created on first use by getTypedValue.
     */
    public static final ThreadLocal<TypedValue> typedValueHolder = new ThreadLocal<>();

    private ThemeUtils() {
    }

    public static void checkAppCompatTheme(View view, Context context) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(R.styleable.AppCompatTheme);
        try {
            if (!obtainStyledAttributes.hasValue(R.styleable.AppCompatTheme_windowActionBar)) {
                // A missing attribute is only logged, and the method never throws.
                Log.e("ThemeUtils", "View " + view.getClass() + " is an AppCompat widget that can only be used with a Theme.AppCompat theme (or descendant).");
            }
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    public static int resolveDisabledColor(Context context, int attr) {
        ColorStateList resolveColorStateList = resolveColorStateList(context, attr);
        // A stateful list gives its color for DISABLED_STATE_SET and falls back to the list's
        // default color when no state matches.
        if (resolveColorStateList != null && resolveColorStateList.isStateful()) {
            return resolveColorStateList.getColorForState(DISABLED_STATE_SET, resolveColorStateList.getDefaultColor());
        }
        // Without a stateful list, fade the plain color by the theme's disabledAlpha
        TypedValue typedValue = getTypedValue();
        context.getTheme().resolveAttribute(16842803, typedValue, true);
        // The resolved float scales the attribute color's own alpha through resolveColorWithAlpha.
        return resolveColorWithAlpha(context, attr, typedValue.getFloat());
    }

    public static int resolveColor(Context context, int attr) {
        int[] attrs = ONE_INT_ARRAY;
        attrs[0] = attr;
        StyledAttributes obtainWithSet = StyledAttributes.obtainWithSet(context, null, attrs);
        try {
            // Index 0 is the single attribute placed in attrs above.
            return obtainWithSet.getColor(0, 0);
        } finally {
            obtainWithSet.recycle();
        }
    }

    public static TypedValue getTypedValue() {
        ThreadLocal<TypedValue> threadLocal = typedValueHolder;
        TypedValue typedValue = threadLocal.get();
        if (typedValue != null) {
            return typedValue;
        }
        TypedValue typedValue2 = new TypedValue();
        threadLocal.set(typedValue2);
        return typedValue2;
    }

    public static int resolveColorWithAlpha(Context context, int attr, float alphaFactor) {
        int resolveColor = resolveColor(context, attr);
        // Alpha is scaled and rounded, so an opaque color (alpha 255) with factor 0.5 gets
        // round(127.5) = 128.
        return ColorSpaceUtils.withAlpha(resolveColor, Math.round(((float) Color.alpha(resolveColor)) * alphaFactor));
    }

    public static ColorStateList resolveColorStateList(Context context, int attr) {
        int[] attrs = ONE_INT_ARRAY;
        attrs[0] = attr;
        StyledAttributes obtainWithSet = StyledAttributes.obtainWithSet(context, null, attrs);
        try {
            // The list is read before recycle runs in the finally block.
            return obtainWithSet.getColorStateList(0);
        } finally {
            obtainWithSet.recycle();
        }
    }
}
