package unnamed;

import android.content.Context;
import android.view.View;

public class CommonDialogBuilder {

    public AlertDialogView dialog;

    public CommonDialogBuilder(Context ctx) {
        // Builds the dialog with an empty message and no cancel listener.
        this(ctx, "", null);
    }

    public AlertDialogView show() {
        // Skips show() when the dialog is already visible, so repeated calls don't show it twice.
        // The dialog is returned either way.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }

    public CommonDialogBuilder(Context ctx, String msg, View.OnClickListener cancelLsn) {
        dialog = new AlertDialogView(ctx);
        dialog.setMessage(msg);
        dialog.setCancelListener(cancelLsn);
    }

    public CommonDialogBuilder addButton(String text, int clickId, int buttonMaxLength, DialogButtonConfig.ButtonClickListener buttonClickListener) {
        dialog.addButton(text, clickId, buttonMaxLength, buttonClickListener);
        return this;
    }

    public CommonDialogBuilder addButton(String text, int clickId, DialogButtonConfig.ButtonClickListener buttonClickListener) {
        // Passes -1 as buttonMaxLength for buttons that give no limit.
        return addButton(text, clickId, -1, buttonClickListener);
    }

    public CommonDialogBuilder setCancelableOnTouchOutside(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public CommonDialogBuilder setTitle(String title) {
        dialog.setTitle(title);
        return this;
    }
}
