package unnamed;

import android.text.Spannable;
import android.text.SpannableString;

// A service slot of ServiceRegistry: turns chat text into spannable text. The host may set one that
// draws emoji; this default keeps the text as it is.
public class EmojiConverter {
    public Spannable toSpannable(String text) {
        return new SpannableString(text == null ? "" : text);
    }
}
