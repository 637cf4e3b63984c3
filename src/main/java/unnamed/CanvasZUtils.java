package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reflection utility to allow cross version Z ordering interleaving in View.draw.
 */
public class CanvasZUtils {
    /**
     * Cached reflective handles for Android versions before Pie; a handle stays null if the lookup
     * failed, and the matching call then does nothing.
     */
    public static Method insertReorderBarrierMethod;
    public static Method insertInorderBarrierMethod;
    /**
     * Set after the first lookup attempt, whether it succeeded or not, so the lookup is never
     * retried.
     */
    public static boolean reflectionInitialized = false;

    /**
     * Insert a z-order barrier into RenderNode order tracking.
     *
     * @param canvas canvas to enable Z ordering on
     * @param enabled if the Z order should be enabled
     */
    @SuppressLint("SoonBlockedPrivateApi")
    public static void setCanvasZOrder(Canvas canvas, boolean enabled) {
        // Android Q and later have public enableZ and disableZ, so no reflection is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (enabled) {
                canvas.enableZ();
            } else {
                canvas.disableZ();
            }

        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            // Pie has no public API for this, and the reflective path is not used on it, so
            // calling this on Pie is an error.
            throw new IllegalStateException("This method doesn't work on Pie!");
        } else {
            if (!reflectionInitialized) {
                try {
                    insertReorderBarrierMethod = Canvas.class.getDeclaredMethod("insertReorderBarrier");
                    insertReorderBarrierMethod.setAccessible(true);
                    insertInorderBarrierMethod = Canvas.class.getDeclaredMethod("insertInorderBarrier");
                    insertInorderBarrierMethod.setAccessible(true);
                } catch (NoSuchMethodException e) {
                    // unlikely, but accept no-op
                }
                // Marked done even after NoSuchMethodException, so later calls fall through to the
                // no-op path.
                reflectionInitialized = true;
            }

            try {
                if (enabled && insertReorderBarrierMethod != null) {
                    insertReorderBarrierMethod.invoke(canvas);
                }
                if (!enabled && insertInorderBarrierMethod != null) {
                    insertInorderBarrierMethod.invoke(canvas);
                }
            } catch (IllegalAccessException e) {
                // unlikely, but accept no-op
            } catch (InvocationTargetException e) {
                // An exception thrown by the canvas method itself is rethrown with its cause
                // unwrapped.
                throw new RuntimeException(e.getCause());
            }
        }
    }

    private CanvasZUtils() {
    }
}
