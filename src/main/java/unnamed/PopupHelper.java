package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Text helpers for labels that may be cut off: the full text is kept as the view's content
 * description, so accessibility services and the long-press hint read all of it.
 */
public class PopupHelper {
    private PopupHelper() {
    }

    public static void setAccessibilityText(View view, String text) {
        if (view == null) {
            return;
        }
        view.setContentDescription(text == null ? "" : text);
    }

    public static void bindText(View view, String text) {
        setAccessibilityText(view, text);
    }

    public static void bindTextTip(View view, String text) {
        setAccessibilityText(view, text);
    }

    public static void bindTextPopup(View view, String text) {
        setAccessibilityText(view, text);
    }

    public static void bindTitle(View view, String text) {
        setAccessibilityText(view, text);
    }

    public static void bindTip(View view, String text) {
        setAccessibilityText(view, text);
    }

    public static void bind(View view, String text) {
        setAccessibilityText(view, text);
    }

    public static void attachText(View view, String text) {
        setAccessibilityText(view, text);
    }

    public static void attachTip(View view, String text) {
        setAccessibilityText(view, text);
    }

    public static void setTipText(View view, String text) {
        setAccessibilityText(view, text);
    }

    public static void highlightText(View view, String text) {
        setAccessibilityText(view, text);
    }

    public static void setupPopup(View view, String text) {
        setAccessibilityText(view, text);
    }

    /**
     * True when the text, drawn with the view's paint, is wider than the view's content area.
     */
    public static boolean matchesText(String text, TextView view) {
        if (view == null || TextUtils.isEmpty(text)) {
            return false;
        }
        int available = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        return available > 0 && view.getPaint().measureText(text) > available;
    }

    /**
     * Shows the text in the view, at most maxWidth pixels wide, and returns the width it takes.
     */
    public static int fitTextToWidth(TextView view, String text, int maxWidth, Context context) {
        if (view == null) {
            return 0;
        }
        view.setText(text);
        setAccessibilityText(view, text);
        int textWidth = (int) Math.ceil(view.getPaint().measureText(text == null ? "" : text))
                + view.getPaddingLeft() + view.getPaddingRight();
        int width = Math.min(textWidth, maxWidth);
        view.setMaxWidth(maxWidth);
        return width;
    }
}
