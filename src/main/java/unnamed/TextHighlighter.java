package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * Text emphasis on labels: the keyword in a label in bold, and a menu's right-hand value text in its
 * own colour.
 */
public final class TextHighlighter {
    private TextHighlighter() {
    }

    /** Sets the keyword's occurrences in the view's current text in bold. */
    public static void highlight(TextView textView, String keyword) {
        if (textView == null || TextUtils.isEmpty(keyword) || textView.getText() == null) {
            return;
        }
        String text = textView.getText().toString();
        SpannableString spannable = new SpannableString(text);
        int index = text.indexOf(keyword);
        while (index >= 0) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD), index, index + keyword.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = text.indexOf(keyword, index + keyword.length());
        }
        textView.setText(spannable);
    }

    /** Shows the value on the right of a menu row in the given colour. */
    public static void setRightText(TextView rightText, String text, int textColor, Context context) {
        if (rightText == null) {
            return;
        }
        rightText.setText(text);
        rightText.setTextColor(textColor);
    }
}
