/*
 * Pairs one EditText with an EmojiEditTextHelper created for it, and the owning view routes its
 * key listener, input connection and styled attributes through these methods. Key listeners are
 * wrapped by the helper unless they are number listeners. loadAttributes reads the
 * emojiCompatEnabled attribute and switches the helper on or off from it.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.emoji2.viewsintegration.EmojiEditTextHelper;

import com.huawei.hwmsdk.R;

/**
 * Adds emoji handling to an EditText through EmojiEditTextHelper, covering key listeners, input
 * connections and the XML attribute.
 */
public class EmojiEditTextSupport {

    public final EditText editText;

    public final EmojiEditTextHelper helper;

    public EmojiEditTextSupport(EditText editText) {
        this.editText = editText;
        // The false argument lets the helper be built before EmojiCompat has finished
        // initializing.
        this.helper = new EmojiEditTextHelper(editText, false);
    }

    public KeyListener filterKeyListener(KeyListener keyListener) {
        if (this.shouldWrapKeyListener(keyListener)) {
            return this.helper.getKeyListener(keyListener);
        } else {
            return keyListener;
        }
    }

    public boolean shouldWrapKeyListener(KeyListener keyListener) {
        // Number key listeners are left unwrapped, so numeric-only fields keep their own character
        // filtering.
        return !(keyListener instanceof NumberKeyListener);
    }

    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = this.editText.getContext();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AppCompatEmojiTextHelper, defStyleAttr, 0);

        boolean emojiEnabled;
        try {
            int index = R.styleable.AppCompatEmojiTextHelper_emojiCompatEnabled;
            // An absent attribute counts as enabled, the same as the getBoolean fallback.
            emojiEnabled = ta.hasValue(index) ? ta.getBoolean(index, true) : true;
        } finally {
            // Recycled in finally so the TypedArray is released even if reading it throws.
            ta.recycle();
        }

        // Applied after the array is recycled, using only the copied boolean.
        this.setEmojiEnabled(emojiEnabled);
    }

    public InputConnection onCreateInputConnection(InputConnection inputConnection, EditorInfo outAttrs) {
        return this.helper.onCreateInputConnection(inputConnection, outAttrs);
    }

    public void setEmojiEnabled(boolean enabled) {
        this.helper.setEnabled(enabled);
    }
}
