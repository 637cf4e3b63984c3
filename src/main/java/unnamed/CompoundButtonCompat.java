package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

/**
 * Helper for accessing features in {@link android.widget.CompoundButton}.
 */
public final class CompoundButtonCompat {
    /**
     * Static helpers only; the private constructor keeps the class from being instantiated.
     */
    private CompoundButtonCompat() {
    }

    /**
     * Return the tint applied to the compound button drawable
     *
     * @param button The compound button to inspect
     * @return The tint to apply
     */
    public static ColorStateList getButtonTintList(CompoundButton button) {
        // Forwards straight to the platform getter through the Api21 holder, with no version check
        // or fallback here.
        return CompoundButtonCompatApi21.getButtonTintList(button);
    }

    /**
     * Specifies the tint to use when drawing the compound button form drawable.
     * @param button The button to apply the tint to
     * @param tint The tint to apply
     */
    public static void setButtonTintList(CompoundButton button, ColorStateList tint) {
        CompoundButtonCompatApi21.setButtonTintList(button, tint);
    }

    /**
     * Returns the drawable used as compound button graphic
     * @param compoundButton The button from which to obtain the drawable
     * @return The drawable used as compound button graphic
     */
    public static Drawable getButtonDrawable(CompoundButton compoundButton) {
        // Goes through the Donut holder, which calls CompoundButton.getButtonDrawable() directly.
        return CompoundButtonCompatDonut.getButtonDrawable(compoundButton);
    }

    /**
     * Specifies the blending mode used to apply the tint to the compound button drawable.
     * @param button The button to apply the mode to
     * @param tintMode The blending mode to apply
     */
    public static void setButtonTintMode(CompoundButton button, PorterDuff.Mode tintMode) {
        CompoundButtonCompatApi21.setButtonTintMode(button, tintMode);
    }

    public static class CompoundButtonCompatDonut {
        private CompoundButtonCompatDonut() {
        }

        public static Drawable getButtonDrawable(CompoundButton button) {
            return button.getButtonDrawable();
        }
    }

    /**
     * Every method forwards unchanged to the same-named CompoundButton method; nothing is cached
     * or converted.
     */
    public static class CompoundButtonCompatApi21 {
        private CompoundButtonCompatApi21() {
        }

        public static ColorStateList getButtonTintList(CompoundButton button) {
            return button.getButtonTintList();
        }

        public static void setButtonTintList(CompoundButton button, ColorStateList tint) {
            button.setButtonTintList(tint);
        }

        /**
         * Getter counterpart of setButtonTintMode; the outer class has no wrapper for it.
         */
        public static PorterDuff.Mode getButtonTintMode(CompoundButton button) {
            return button.getButtonTintMode();
        }

        public static void setButtonTintMode(CompoundButton button, PorterDuff.Mode tintMode) {
            button.setButtonTintMode(tintMode);
        }
    }
}
