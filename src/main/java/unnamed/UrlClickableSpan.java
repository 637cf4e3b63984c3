package unnamed;

import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 * A link in a chat message: opens its URL on click, drawn in the chosen colour without underline.
 */
public class UrlClickableSpan extends URLSpan {
    public int color;

    public UrlClickableSpan(String url) {
        super(url);
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
