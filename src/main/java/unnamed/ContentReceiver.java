/*
 * Handles content received by a text view, such as a paste, by writing every clip item that can be
 * turned into text into the view's Editable. Payloads whose source is 2 are handed back untouched;
 * every other payload is consumed and null is returned. Each item is converted by ItemTextCoercer
 * into plain or styled text depending on the payload flags. The first usable item replaces the
 * current selection through replaceSelection, and each later item is added after the selection end
 * on a new line.
 */
package unnamed;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentListener;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public final class ContentReceiver implements OnReceiveContentListener {

    @Override
    public ContentInfoCompat onReceiveContent(View v, ContentInfoCompat payload) {
        if (Log.isLoggable("ReceiveContent", Log.DEBUG)) {
            new StringBuilder().append("onReceive: ").append(payload);
        }
        ContentInfoCompat result = payload;
        // When the source is 2 the payload is handed back as is; every other path returns null.
        if (payload.getSource() == 2) {
            return result;
        } else {
            ClipData clip = payload.getClip();
            int flag = payload.getFlags();
            // The view has to be a TextView whose text is an Editable; any other view fails here
            // with ClassCastException.
            TextView tv = (TextView) v;
            Editable editable = (Editable) tv.getText();
            Context ctx = tv.getContext();
            boolean filteredMedia = false;
            for (int i = 0; i < clip.getItemCount(); i++) {
                CharSequence itemText = coerceItemText(ctx, clip.getItemAt(i), flag);
                if (itemText != null) {
                    // Items that give no text are skipped, so the first usable item, and not
                    // necessarily item 0, replaces the selection.
                    if (!filteredMedia) {
                        replaceSelection(editable, itemText);
                        filteredMedia = true;
                    } else {
                        // The selection end is read again before each insert, so the newline and
                        // the text are placed at the current cursor.
                        editable.insert(Selection.getSelectionEnd(editable), "\n");
                        editable.insert(Selection.getSelectionEnd(editable), itemText);
                    }
                }
            }
            return null;
        }
    }

    public static CharSequence coerceItemText(Context context, ClipData.Item item, int flags) {
        return ItemTextCoercer.coerceToText(context, item, flags);
    }

    public static final class ItemTextCoercer {
        private ItemTextCoercer() {
        }

        public static CharSequence coerceToText(Context context, ClipData.Item item, int flags) {
            // flag bit 1 requests plain text
            if ((flags & 1) != 0) {
                CharSequence text = item.coerceToText(context);
                // Spanned text is flattened with toString, which drops its styling spans.
                return (text instanceof Spanned) ? text.toString() : text;
            } else {
                return item.coerceToStyledText(context);
            }
        }
    }


    public static void replaceSelection(Editable editable, CharSequence replacement) {
        // Replaces the current selection with the given text and leaves the cursor after it.
        int selStart = Selection.getSelectionStart(editable);
        int selEnd = Selection.getSelectionEnd(editable);
        // Clamping to 0 covers a missing selection, where both ends are -1: the range becomes 0..0
        // and the text is inserted at the start.
        int min = Math.max(0, Math.min(selStart, selEnd));
        int max = Math.max(0, Math.max(selStart, selEnd));
        // The selection is collapsed to the end of the range before the replace, so the cursor is
        // not left inside the replaced text.
        Selection.setSelection(editable, max);
        editable.replace(min, max, replacement);
    }
}
