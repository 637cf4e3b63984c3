/*
 * Dialog button listener that passes the dialog to ConfHelperImpl.dismissAndExit on any click,
 * ignoring which button was pressed.
 */
package unnamed;

import android.app.Dialog;
import android.widget.Button;

public class DismissDialogListener implements DialogButtonConfig.ButtonClickListener {

    private final ConfHelperImpl activity;

    public DismissDialogListener(ConfHelperImpl activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog alertDialog, Button button, int which) {
        activity.dismissAndExit(alertDialog);
    }
}
