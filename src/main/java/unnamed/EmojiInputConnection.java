/*
 * Wraps a TextView's InputConnection so that keyboard deletions can remove whole emoji. Both
 * delete methods first ask the delegate, which calls EmojiCompat.handleDeleteSurroundingText on
 * the view's editable text. The call goes on to the wrapped connection only when that returns
 * false. The constructor also lets the delegate update the EditorInfo, but only when EmojiCompat
 * is configured.
 */
package unnamed;

import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiInputConnection extends InputConnectionWrapper {

    /**
     * Supplied through the four-argument constructor; the three-argument one creates a default
     * instance.
     */
    public final EmojiDeleteDelegate deleteDelegate;

    public final TextView textView;

    /**
     * @param view {@link TextView} that this {@link InputConnection} is connected to
     * @param ic {@link InputConnection}
     * @param outAttrs {@link EditorInfo} that {@code ic} was created for
     */
    public EmojiInputConnection(TextView view, InputConnection ic, EditorInfo outAttrs) {
        this(view, ic, outAttrs, new EmojiDeleteDelegate());
    }

    public EmojiInputConnection(TextView view, InputConnection ic, EditorInfo outAttrs,
                         EmojiDeleteDelegate deleteDelegate) {
        // With false, the wrapped connection cannot be swapped later through setTarget.
        super(ic, false);
        this.textView = view;
        this.deleteDelegate = deleteDelegate;
        deleteDelegate.applyEditorInfo(outAttrs);
    }

    public final Editable getEditable() {
        // Reads the view's current editable text on each call rather than keeping a snapshot.
        return this.textView.getEditableText();
    }

    @Override
    public boolean deleteSurroundingText(final int beforeLength, final int afterLength) {
        // Short-circuits: the wrapped connection deletes only if the delegate handled nothing, and
        // false means the lengths count UTF-16 chars.
        return deleteDelegate.deleteSurroundingEmoji(this, getEditable(), beforeLength,
                afterLength, false) || super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        // True means beforeLength and afterLength count code points, so one surrogate pair counts
        // as 1.
        return deleteDelegate.deleteSurroundingEmoji(this, getEditable(), beforeLength, afterLength,
                true) || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }

    public static class EmojiDeleteDelegate {

        public void applyEditorInfo(EditorInfo outAttrs) {
            // EmojiCompat.get throws when EmojiCompat is not configured, so unconfigured apps skip
            // the EditorInfo update.
            if (EmojiCompat.isConfigured()) {
                EmojiCompat.get().updateEditorInfo(outAttrs);
            }
        }

        public boolean deleteSurroundingEmoji(InputConnection ic, Editable content, int beforeLength,
                                       int afterLength, boolean asCodePoint) {
            return EmojiCompat.handleDeleteSurroundingText(ic, content, beforeLength, afterLength,
                    asCodePoint);
        }
    }
}
