package unnamed;

import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.emoji2.text.EmojiMetadata;

/**
 * Span that stands for one emoji glyph: it is sized from the glyph's width and height, scaled so
 * that the glyph is as tall as the text's font.
 */
public abstract class BaseEmojiSpan extends ReplacementSpan {
    private final Paint.FontMetricsInt tmpFontMetrics = new Paint.FontMetricsInt();

    private final EmojiMetadata glyph;

    private int width = 0;

    public BaseEmojiSpan(EmojiMetadata glyph) {
        this.glyph = glyph;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        paint.getFontMetricsInt(tmpFontMetrics);
        int fontHeight = Math.abs(tmpFontMetrics.descent - tmpFontMetrics.ascent);
        float ratio = fontHeight * 1.0f / glyph.getHeight();
        width = (int) (glyph.getWidth() * ratio);
        if (fm != null) {
            fm.ascent = tmpFontMetrics.ascent;
            fm.descent = tmpFontMetrics.descent;
            fm.top = tmpFontMetrics.top;
            fm.bottom = tmpFontMetrics.bottom;
        }
        return width;
    }

    public final EmojiMetadata getGlyph() {
        return glyph;
    }

    /**
     * The width measured by the last getSize call.
     */
    public final int getWidth() {
        return width;
    }
}
