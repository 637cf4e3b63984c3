/*
 * Places text on the Android system clipboard as a plain-text clip, reaching the clipboard service
 * through the context held by the ConferenceJoiner singleton.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtil {
    public static void copyText(String text) {
        ClipboardManager clipboardManager = (ClipboardManager) ConferenceJoiner
                .getInstance().getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("sample text", text);
        clipboardManager.setPrimaryClip(clipData);
    }
}
