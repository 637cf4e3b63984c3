package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.fonts.FontStyle;
import android.os.Build;

/**
 * Applies the system's font weight adjustment (the bold text setting, Android 12 and later) to a typeface.
 */
public final class FontWeightAdjuster {
    private FontWeightAdjuster() {
    }

    /**
     * A copy of the typeface with the adjusted weight, or null when there is no adjustment to make.
     */
    public static Typeface adjust(Context context, Typeface typeface) {
        if (Build.VERSION.SDK_INT < 31 || typeface == null) {
            return null;
        }
        int adjustment = context.getResources().getConfiguration().fontWeightAdjustment;
        if (adjustment == Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED || adjustment == 0) {
            return null;
        }
        int weight = Math.min(Math.max(typeface.getWeight() + adjustment, FontStyle.FONT_WEIGHT_MIN),
            FontStyle.FONT_WEIGHT_MAX);
        return Typeface.create(typeface, weight, typeface.isItalic());
    }
}
