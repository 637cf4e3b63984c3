/*
 * Fluent wrapper that creates a ConflictDialog for a Context and forwards each setter to it. Each
 * setter returns the builder so calls chain until showDialog shows the dialog and returns it.
 */
package unnamed;

import android.content.Context;

public class DialogBuilder {
    public ConflictDialog dialog;

    public DialogBuilder(Context context) {
        dialog = new ConflictDialog(context);
    }

    /**
     * 展示对话框
     *
     * @return 对话框
     */
    public ConflictDialog showDialog() {
        // The field is public and may have been set to null; then nothing is shown and null is
        // returned.
        if (dialog != null) {
            dialog.show();
        }
        return dialog;
    }

    public DialogBuilder setPositiveListener(DialogButtonConfig.ButtonClickListener cancelListener) {
        // Hands the listener to the dialog's setCancelListener; setNegativeListener below fills
        // setConfirmListener, and setTitle and setMessage go to setConfId and setConfTheme.
        dialog.setCancelListener(cancelListener);
        return this;
    }

    public DialogBuilder setCanceledOnTouchOutside(boolean value) {
        dialog.setCanceledOnTouchOutside(value);
        return this;
    }

    public DialogBuilder setTitle(String title) {
        dialog.setConfId(title);
        return this;
    }

    public DialogBuilder setMessage(String message) {
        dialog.setConfTheme(message);
        return this;
    }

    public DialogBuilder setNegativeListener(DialogButtonConfig.ButtonClickListener confirmListener) {
        dialog.setConfirmListener(confirmListener);
        return this;
    }
}
