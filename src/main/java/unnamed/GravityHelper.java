/*
 * Static wrappers that forward to android.view.Gravity, which places a w by h box inside a
 * container rectangle according to gravity flags and layout direction and writes the result into
 * outRect. applyGravity delegates to the nested applier, whose methods map to Gravity.apply with
 * and without x and y offsets and to Gravity.applyDisplay.
 */
package unnamed;

import android.graphics.Rect;
import android.view.Gravity;

public final class GravityHelper {
    private GravityHelper() {}

    public static void applyGravity(int gravity, int w, int h, Rect container, Rect outRect, int layoutDirection) {
        GravityHelper.GravityApplier.applyGravityToRect(gravity, w, h, container, outRect, layoutDirection);
    }

    public static int getAbsoluteGravity(int gravity, int layoutDirection) {
        return Gravity.getAbsoluteGravity(gravity, layoutDirection);
    }

    public static class GravityApplier {
        private GravityApplier() {}

        public static void applyGravityWithSize(int gravity, int w, int h, Rect container, int xAdj, int yAdj, Rect outRect, int layoutDirection) {
            Gravity.apply(gravity, w, h, container, xAdj, yAdj, outRect, layoutDirection);
        }

        public static void applyGravityToRect(int gravity, int w, int h, Rect container, Rect outRect, int layoutDirection) {
            Gravity.apply(gravity, w, h, container, outRect, layoutDirection);
        }

        /**
         * Adjusts inoutObj in place so that it sits within the display rectangle, as
         * Gravity.applyDisplay does.
         */
        public static void applyGravityDisplay(int gravity, Rect display, Rect inoutObj, int layoutDirection) {
            Gravity.applyDisplay(gravity, display, inoutObj, layoutDirection);
        }
    }
}
