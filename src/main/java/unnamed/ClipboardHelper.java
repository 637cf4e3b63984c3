/*
 * Copies text to the system clipboard as a plain-text clip labelled "text"; copy and
 * copyToClipboard only pass through to copyText.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts plain text on the system clipboard, replacing the current primary clip.
 */
public class ClipboardHelper {
    private ClipboardHelper() {
    }

    public static void copy(String text, Context context) {
        copyText(text, context);
    }

    public static void copyToClipboard(String text, Context context) {
        copyText(text, context);
    }

    public static void copyText(String text, Context context) {
        // A null context, or one that gives no clipboard service, leaves the clipboard unchanged
        // and raises no error.
        if (context == null) {
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null) {
            return;
        }
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
