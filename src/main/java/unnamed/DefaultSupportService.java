package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

// The default SupportService that ServiceRegistry makes when none was set: plain alert dialogs with
// the message and an OK button (a Cancel button too when two are asked for).
public class DefaultSupportService implements SupportService {
    @Override
    public Dialog createDialog(Context context, String message) {
        return createTipDialog(context, message, 2);
    }

    @Override
    public Dialog createTipDialog(Context context, String message) {
        return createTipDialog(context, message, 1);
    }

    @Override
    public Dialog createTipDialog(Context context, String message, int buttonCount) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null);
        if (buttonCount > 1) {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        return builder.create();
    }
}
