/*
 * Describes one dialog button: its label, a type code, an index, and the listener that receives
 * the dialog, the clicked button and its position.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

public class DialogButtonConfig {
    public int buttonType;
    public String text;
    /**
     * Stays -1 unless the four-argument constructor sets it. The two-argument constructor also
     * sets buttonType to -1.
     */
    public int buttonIndex = -1;
    public ButtonClickListener listener;

    public static interface ViewCallback {
        void onView(View selfView, Dialog dialog);
    }

    public static interface ButtonClickListener {
        void onClick(Dialog dialog, Button selfButton, int position);
    }

    public DialogButtonConfig(String text, ButtonClickListener listener) {
        this(text, -1, listener);
    }

    public DialogButtonConfig(String text, int buttonType, ButtonClickListener listener) {
        this.text = text;
        this.buttonType = buttonType;
        this.listener = listener;
    }

    public DialogButtonConfig(String text, int buttonType, int buttonIndex, ButtonClickListener listener) {
        this.text = text;
        this.buttonType = buttonType;
        this.buttonIndex = buttonIndex;
        this.listener = listener;
    }

    public int getButtonIndex() {
        return buttonIndex;
    }

    public ButtonClickListener getListener() {
        return listener;
    }

    public String getText() {
        return text;
    }
}
