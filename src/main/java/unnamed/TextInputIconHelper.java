/*
 * Tints the CheckableImageButton icons of a TextInputLayout and wires their listeners. The two
 * listener setters install one listener and then call updateClickable, so the focus, click, press
 * and accessibility flags follow the listeners. applyIconTint wraps and mutates the icon's
 * drawable and tints it. A stateful list is turned into one fixed colour through colorForState,
 * and that colour does not follow later state changes, so refreshIconDrawableState must be called
 * after a state change to pick the colour again.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Tinting and click wiring for the icons that sit inside a TextInputLayout. A stateful tint takes
 * its colour from the layout's drawable state followed by the icon's own.
 */
public final class TextInputIconHelper {

    private TextInputIconHelper() {
    }

    public static void setIconOnClickListener(CheckableImageButton iconView, View.OnClickListener clickListener,
            View.OnLongClickListener longClickListener) {
        // Only the click listener is installed here; longClickListener just tells updateClickable
        // whether the icon stays long-clickable, so pass the one already on the view.
        iconView.setOnClickListener(clickListener);
        updateClickable(iconView, longClickListener);
    }

    public static void setIconOnLongClickListener(CheckableImageButton iconView,
            View.OnLongClickListener longClickListener) {
        // updateClickable reads the click side from the view itself, so a click listener set
        // earlier keeps the icon clickable.
        iconView.setOnLongClickListener(longClickListener);
        updateClickable(iconView, longClickListener);
    }

    /**
     * The icon takes focus and is reported to accessibility only while it has a listener; it
     * shows a pressed state only for a click listener.
     */
    private static void updateClickable(CheckableImageButton iconView, View.OnLongClickListener longClickListener) {
        boolean clickable = ViewCompat.hasOnClickListeners(iconView);
        boolean longClickable = longClickListener != null;
        // Example: with no click listener but a long-click one, focusable is true, clickable and
        // pressable are false, and long-clickable is true.
        boolean focusable = clickable || longClickable;
        iconView.setFocusable(focusable);
        iconView.setClickable(clickable);
        iconView.setPressable(clickable);
        iconView.setLongClickable(longClickable);
        ViewCompat.setImportantForAccessibility(iconView, focusable
                ? ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES : ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    public static void applyIconTint(TextInputLayout layout, CheckableImageButton iconView, ColorStateList tintList,
            PorterDuff.Mode tintMode) {
        Drawable drawable = iconView.getDrawable();
        if (drawable != null) {
            // Mutated so the tint stays on this icon's drawable and does not reach other drawables
            // that share its constant state; wrap may return a different object, which the check
            // below sets back on the view.
            drawable = DrawableCompat.wrap(drawable).mutate();
            ColorStateList tint = tintList;
            if (tintList != null && tintList.isStateful()) {
                // A stateful list is resolved once, for the states as they are now; a non-stateful
                // or null list is passed through as given.
                tint = ColorStateList.valueOf(colorForState(layout, iconView, tintList));
            }
            DrawableCompat.setTintList(drawable, tint);
            if (tintMode != null) {
                DrawableCompat.setTintMode(drawable, tintMode);
            }
        }
        if (drawable != iconView.getDrawable()) {
            iconView.setImageDrawable(drawable);
        }
    }

    /**
     * Re-tints the icon after a state change; only a stateful tint list can change its colour.
     */
    public static void refreshIconDrawableState(TextInputLayout layout, CheckableImageButton iconView,
            ColorStateList tintList) {
        Drawable drawable = iconView.getDrawable();
        if (drawable == null || tintList == null || !tintList.isStateful()) {
            return;
        }
        drawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTintList(drawable, ColorStateList.valueOf(colorForState(layout, iconView, tintList)));
        iconView.setImageDrawable(drawable);
    }

    private static int colorForState(TextInputLayout layout, CheckableImageButton iconView, ColorStateList tintList) {
        int[] layoutState = layout.getDrawableState();
        int[] iconState = iconView.getDrawableState();
        // Layout states come first, then the icon's: layout [focused] and icon [checked] give
        // [focused, checked]; if no entry of the list matches, its default colour is used.
        int[] state = new int[layoutState.length + iconState.length];
        System.arraycopy(layoutState, 0, state, 0, layoutState.length);
        System.arraycopy(iconState, 0, state, layoutState.length, iconState.length);
        return tintList.getColorForState(state, tintList.getDefaultColor());
    }
}
