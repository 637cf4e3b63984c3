/*
 * Wraps an optional android.view.PointerIcon so callers can request a system pointer icon on any
 * API level. createSystemIcon calls into PointerIconApi24 only on API 24 and later; on older
 * levels it wraps null. getPointerIcon exposes the icon as Object.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.PointerIcon;

public final class PointerIconWrapper {
    public final PointerIcon icon;

    private PointerIconWrapper(PointerIcon icon) {
        this.icon = icon;
    }

    public static PointerIconWrapper createSystemIcon(Context ctx, int imgId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return new PointerIconWrapper(
                    PointerIconApi24.getSystemIcon(ctx, imgId));
        }
        // Below API 24 the wrapper holds null, so getPointerIcon returns null.
        return new PointerIconWrapper(null);
    }

    public Object getPointerIcon() {
        return icon;
    }

    /**
     * All direct PointerIcon calls sit in this class, which createSystemIcon reaches only after
     * its SDK check.
     */
    public static class PointerIconApi24 {
        private PointerIconApi24() {
        }

        public static PointerIcon getSystemIcon(Context context, int id) {
            return PointerIcon.getSystemIcon(context, id);
        }

        @SuppressWarnings("unused")
        public static PointerIcon loadIcon(Resources resources, int id) {
            return PointerIcon.load(resources, id);
        }

        @SuppressWarnings({"deprecation", "unused"})
        public static PointerIcon createCustomIcon(Bitmap icon,
                                                   float hotSpotX, float hotSpotY) {
            return PointerIcon.create(icon, hotSpotX, hotSpotY);
        }
    }
}
