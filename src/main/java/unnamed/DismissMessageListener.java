/*
 * Dismisses the clicked dialog; createCancelDialog uses it for the cancel item without a listener.
 */
package unnamed;

import android.app.Dialog;
import android.widget.Button;

public class DismissMessageListener implements DialogButtonConfig.ButtonClickListener {
    @Override
    public void onClick(Dialog dialog, Button button, int type) {
        dialog.dismiss();
    }
}
