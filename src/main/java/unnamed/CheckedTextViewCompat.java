/*
 * Static wrappers that read a CheckedTextView's check-mark drawable and set its tint list and tint
 * mode. Each public method forwards its arguments unchanged to a nested helper, and the helper
 * calls the matching method on the view. No argument is checked, so a null view throws.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.CheckedTextView;

public final class CheckedTextViewCompat {

    private CheckedTextViewCompat() {
    }

    /**
     * Returns the view's current check-mark drawable, which is null when no check mark is set.
     */
    public static Drawable getCheckMarkDrawable(CheckedTextView checkedTextView) {
        return CheckMarkDrawableHelper.getCheckMarkDrawable(checkedTextView);
    }

    public static void setCheckMarkTintList(CheckedTextView checkedTextView,
                                            ColorStateList tintList) {
        CheckMarkTintHelper.setCheckMarkTintList(checkedTextView, tintList);
    }

    public static void setCheckMarkTintMode(CheckedTextView checkedTextView,
                                            PorterDuff.Mode tintMode) {
        CheckMarkTintHelper.setCheckMarkTintMode(checkedTextView, tintMode);
    }

    /**
     * Holds the two tint setters. Its private constructor leaves it usable only through its static
     * methods.
     */
    public static class CheckMarkTintHelper {
        private CheckMarkTintHelper() {}

        public static void setCheckMarkTintList(CheckedTextView checkedTextView,
                                                ColorStateList tintList) {
            checkedTextView.setCheckMarkTintList(tintList);
        }

        public static void setCheckMarkTintMode(CheckedTextView checkedTextView,
                                                PorterDuff.Mode tintMode) {
            checkedTextView.setCheckMarkTintMode(tintMode);
        }
    }

    /**
     * Keeps the drawable getter apart from the tint setters, again behind a private constructor.
     */
    public static class CheckMarkDrawableHelper {
        private CheckMarkDrawableHelper() {}

        public static Drawable getCheckMarkDrawable(CheckedTextView checkedTextView) {
            return checkedTextView.getCheckMarkDrawable();
        }
    }
}
