package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;

public class ClipboardUtil {
    /**
     * Replaces the current primary clip. The label is the same for every text.
     */
    public static void copyText(String text) {
        ClipboardManager clipboardManager = (ClipboardManager) ConferenceJoiner
                .getInstance().getContext().getSystemService("clipboard");
        ClipData clipData = ClipData.newPlainText("sample text", text);
        clipboardManager.setPrimaryClip(clipData);
    }
}
