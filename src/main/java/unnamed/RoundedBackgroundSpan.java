/*
 * Text span drawn as a rounded pill. getSize reports the text width plus 24 px and caches that
 * number. draw fills a rounded rectangle of the cached width with 12 px corners, draws the text in
 * textColor 12 px in from the left, and then restores the paint's original color.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundedBackgroundSpan extends ReplacementSpan {
    public final int backgroundColor;
    public int cachedWidth;
    public final int textColor;

    public RoundedBackgroundSpan(int textColor, int backgroundColor) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        int cached = this.cachedWidth;
        // Zero means not yet measured, and the first width is reused on every later call even if
        // the text or paint changes.
        if (cached != 0) {
            return cached;
        }
        int width = (int) (24.0f + paint.measureText(text, start, end));
        this.cachedWidth = width;
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int startColor = paint.getColor();
        paint.setColor(this.backgroundColor);
        // The pill is inset 6 px from the line top and 4 px from the bottom, and the text baseline
        // is raised 4 px to match.
        canvas.drawRoundRect(new RectF(x, top + 6, this.cachedWidth + x, bottom - 4), 12.0f, 12.0f, paint);
        paint.setColor(this.textColor);
        canvas.drawText(text, start, end, x + 12.0f, y - 4, paint);
        paint.setColor(startColor);
    }
}
