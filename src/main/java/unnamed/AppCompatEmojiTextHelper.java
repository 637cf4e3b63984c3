/*
 * Wraps a TextView with an emoji2 EmojiTextViewHelper and forwards emoji settings to it. The
 * helper is created once in the constructor, and every later call goes through that one instance.
 * loadFromAttributes reads the emojiCompatEnabled style attribute and applies it through
 * setEnabled. The filter, all-caps and transformation-method calls pass straight through to the
 * helper and return its results.
 */
package unnamed;

import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

import com.huawei.hwmsdk.R;

public class AppCompatEmojiTextHelper {
    public final TextView mTextView;
    public final EmojiTextViewHelper mEmojiTextViewHelper;

    public AppCompatEmojiTextHelper(TextView view) {
        mTextView = view;
        mEmojiTextViewHelper = new EmojiTextViewHelper(view, false);
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        // Emoji support starts on, so it stays enabled unless the attribute is explicitly present
        // and set to false.
        boolean emojiCompatEnabled = true;
        TypedArray a = mTextView.getContext().obtainStyledAttributes(
                attrs, R.styleable.AppCompatEmojiTextHelper, defStyleAttr, 0);
        try {
            if (a.hasValue(R.styleable.AppCompatEmojiTextHelper_emojiCompatEnabled)) {
                emojiCompatEnabled = a.getBoolean(
                        R.styleable.AppCompatEmojiTextHelper_emojiCompatEnabled, true);
            }
        } finally {
            // Recycling in finally returns the styled attributes even if a read throws, so they
            // must not be touched after this point.
            a.recycle();
        }
        // The value is applied only after the attributes are released.
        setEnabled(emojiCompatEnabled);
    }

    public InputFilter[] getFilters(InputFilter[] filters) {
        // The returned array comes from the emoji helper and is what the view should receive in
        // place of the argument.
        return mEmojiTextViewHelper.getFilters(filters);
    }

    public boolean isEnabled() {
        return mEmojiTextViewHelper.isEnabled();
    }

    public void setEnabled(boolean enabled) {
        mEmojiTextViewHelper.setEnabled(enabled);
    }

    public void setAllCapsEnabled(boolean enabled) {
        mEmojiTextViewHelper.setAllCaps(enabled);
    }

    public TransformationMethod wrapTransformationMethod(
            TransformationMethod method) {
        // The result wraps the given method for emoji processing, so callers should install the
        // returned object.
        return mEmojiTextViewHelper.wrapTransformationMethod(method);
    }
}
