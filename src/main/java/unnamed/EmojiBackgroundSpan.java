/*
 * Draws an emoji glyph and, when EmojiCompat's span indicator is enabled, a filled rectangle
 * behind it, using one paint shared by every instance.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.EmojiMetadata;

/**
 * span for showing emoji glyph with background
 */
public final class EmojiBackgroundSpan extends BaseEmojiSpan {
    public static Paint backgroundPaint;

    public EmojiBackgroundSpan(EmojiMetadata emojiMetadata) {
        super(emojiMetadata);
    }

    public static Paint getBackgroundPaint() {
        // The paint is created on first use only, so the indicator colour is read from EmojiCompat
        // once and later colour changes never reach this static paint.
        if (backgroundPaint == null) {
            TextPaint paint = new TextPaint();
            paint.setColor(EmojiCompat.get().getEmojiSpanIndicatorColor());
            paint.setStyle(Paint.Style.FILL);

            backgroundPaint = paint;
        }
        return backgroundPaint;
    }

    @Override
    public void draw(Canvas canvas, @SuppressLint("UnknownNullness") CharSequence charSequence,
            int lineStart, int lineEnd, float drawStart, int lineTop, int lineBaseline,
            int lineBottom, Paint paint) {
        // The rectangle spans the glyph width from drawStart and the full line height, and it is
        // drawn before the glyph so the glyph stays on top.
        if (EmojiCompat.get().isEmojiSpanIndicatorEnabled()) {
            canvas.drawRect(
                    drawStart, lineTop, drawStart + getWidth(), lineBottom, getBackgroundPaint());
        }
        getGlyph().draw(canvas, drawStart, lineBaseline, paint);
    }
}
