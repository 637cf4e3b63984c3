package unnamed;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import androidx.core.content.ContextCompat;

/**
 * Draws a label (such as a role name inside a chat bubble) in a link colour, without the underline
 * of a link.
 */
public class ColorLinkSpan extends CharacterStyle implements UpdateAppearance {
    public final int color;

    public final String text;

    public ColorLinkSpan(Context context, int colorRes, String text) {
        this.color = ContextCompat.getColor(context, colorRes);
        this.text = text;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setColor(color);
        textPaint.setUnderlineText(false);
    }
}
