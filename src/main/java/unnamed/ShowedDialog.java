package unnamed;

import android.app.Dialog;

/**
 * A permission prompt on screen: the permission it asks for and its dialog.
 */
public class ShowedDialog {
    public final String permission;
    public final Dialog dialog;

    public ShowedDialog(String permission, Dialog dialog) {
        this.permission = permission;
        this.dialog = dialog;
    }

    public String getPermission() {
        return permission;
    }

    public Dialog getDialog() {
        return dialog;
    }
}
