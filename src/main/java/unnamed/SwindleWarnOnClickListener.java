/*
 * Button handler for the warning shown after a share is stopped by a share-mode change. It
 * dismisses the dialog and reports a swindle_warn_know click under ShareTypeSelect.
 */
package unnamed;

import android.app.Dialog;
import android.widget.Button;

public class SwindleWarnOnClickListener implements DialogButtonConfig.ButtonClickListener {

    private final ConfStateObserver confStateObserver;

    public SwindleWarnOnClickListener(ConfStateObserver confStateObserver) {
        this.confStateObserver = confStateObserver;
    }

    @Override
    @SingleClick
    public void onClick(Dialog dialog, Button button, int which) {
        dialog.dismiss();
        ThreadManager.getReporter().reportClick("ShareTypeSelect", "swindle_warn_know", null);
    }
}
