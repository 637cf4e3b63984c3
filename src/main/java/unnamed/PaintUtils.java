/*
 * Wraps Paint.hasGlyph, which reports whether the paint's typeface has a glyph for the given
 * string, through an API 23 helper class.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;

public final class PaintUtils {

    public static final ThreadLocal<StringPair<Rect, Rect>> CACHE = new ThreadLocal<>();

    private PaintUtils() {
    }

    public static boolean hasGlyph(Paint paint, String string) {
        return Api23Helper.hasGlyph(paint, string);
    }

    public static class Api23Helper {

        private Api23Helper() {
        }

        public static boolean hasGlyph(Paint paint, String string) {
            return paint.hasGlyph(string);
        }
    }
}
