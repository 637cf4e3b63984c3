/*
 * Reaches two ViewGroup features across API levels: child drawing order and layout suppression. On
 * API 29 and later each is called directly, and before that through a fallback. The fallbacks keep
 * their outcome in static fields, so a failed lookup or a missing method is not tried again.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewGroup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewGroupUtils2 {
    public static Method getChildDrawingOrderMethod;
    /**
     * Set after the first lookup attempt, whether it worked or not, so the reflective search runs
     * once per process.
     */
    public static boolean reflectionChecked;

    public static int getChildDrawingOrder(ViewGroup group, int i) {
        if (Build.VERSION.SDK_INT >= 29) {
            return group.getChildDrawingOrder(i);
        } else {
            // Below API 29 the method is hidden, so it is looked up reflectively once.
            if (!reflectionChecked) {
                try {
                    getChildDrawingOrderMethod = ViewGroup.class.getDeclaredMethod("getChildDrawingOrder",
                            new Class[]{Integer.TYPE, Integer.TYPE});
                    getChildDrawingOrderMethod.setAccessible(true);
                } catch (NoSuchMethodException ignored) {
                    // Falls back to the default drawing order.
                }
                reflectionChecked = true;
            }
            if (getChildDrawingOrderMethod == null) {
                // Without the method, the child index comes back unchanged, which is the natural
                // drawing order.
                return i;
            }
            try {
                // The hidden method takes the child count and then the index.
                return ((Integer) getChildDrawingOrderMethod.invoke(group, group.getChildCount(), i)).intValue();
            } catch (IllegalAccessException | InvocationTargetException e) {
                // A failed call also falls back to the unchanged index.
                return i;
            }
        }
    }

    private ViewGroupUtils2() {
    }

    public static ViewAttachListener getOverlay(ViewGroup viewGroup) {
        return new ViewGroupOverlayWrapper(viewGroup);
    }

    /**
     * Starts true and turns false for good once suppressLayout is found missing.
     */
    public static boolean layoutSuppressEnabled = true;

    @SuppressLint("NewApi")
    public static void suppressLayoutLegacy(ViewGroup viewGroup, boolean suppress) {
        if (layoutSuppressEnabled) {
            try {
                viewGroup.suppressLayout(suppress);
            } catch (NoSuchMethodError e) {
                // After this, every later call on any ViewGroup skips suppressLayout entirely.
                layoutSuppressEnabled = false;
            }
        }
    }

    public static void suppressLayout(ViewGroup viewGroup, boolean suppress) {
        if (Build.VERSION.SDK_INT >= 29) {
            viewGroup.suppressLayout(suppress);
        } else {
            suppressLayoutLegacy(viewGroup, suppress);
        }
    }
}
