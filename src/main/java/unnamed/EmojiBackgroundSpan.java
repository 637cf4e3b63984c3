package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

/**
 * span for showing emoji glyph with background
 */
public final class EmojiBackgroundSpan extends BaseEmojiSpan {
    /**
     * Shared by all instances. Its color is read once, on first use, so later color changes are
     * not picked up.
     */
    public static Paint backgroundPaint;

    public EmojiBackgroundSpan(EmojiGlyph emojiMetadata) {
        super(emojiMetadata);
    }

    public static Paint getBackgroundPaint() {
        if (backgroundPaint == null) {
            TextPaint paint = new TextPaint();
            paint.setColor(androidx.emoji2.text.b.b().c());
            paint.setStyle(Paint.Style.FILL);

            backgroundPaint = paint;
        }
        return backgroundPaint;
    }

    @Override
    public void draw(Canvas canvas, @SuppressLint("UnknownNullness") CharSequence charSequence,
            int lineStart, int lineEnd, float drawStart, int lineTop, int lineBaseline,
            int lineBottom, Paint paint) {
        // The background is drawn before the glyph so the glyph stays on top. The background spans
        // getWidth from drawStart, between lineTop and lineBottom.
        if (androidx.emoji2.text.b.b().i()) {
            canvas.drawRect(
                    drawStart, lineTop, drawStart + getWidth(), lineBottom, getBackgroundPaint());
        }
        getGlyph().drawGlyph(canvas, drawStart, lineBaseline, paint);
    }
}
