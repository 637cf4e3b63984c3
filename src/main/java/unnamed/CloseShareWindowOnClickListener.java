/*
 * Dialog button handler that dismisses the dialog it is attached to, then reports a click under
 * the key close_forbidden_mobile_view_share_window to the shared reporter.
 */
package unnamed;

import android.app.Dialog;
import android.widget.Button;

public class CloseShareWindowOnClickListener implements DialogButtonConfig.ButtonClickListener {

    private final ConfStateObserver confStateObserver;

    public CloseShareWindowOnClickListener(ConfStateObserver confStateObserver) {
        this.confStateObserver = confStateObserver;
    }

    @Override
    @SingleClick
    public void onClick(Dialog dialog, Button button, int which) {
        dialog.dismiss();
        ThreadManager.getReporter().reportClick("", "close_forbidden_mobile_view_share_window", null);
    }
}
