package unnamed;

import android.app.Dialog;

/**
 * A permission dialog on screen and the permission it asks for; PermissionUtil keeps these so it
 * shows at most one dialog per permission.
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
