/*
 * Dismisses the clicked dialog; createMessageDialog uses it when no listener is given.
 */
package unnamed;

import android.app.Dialog;
import android.widget.Button;

public class DismissCancelListener implements DialogButtonConfig.ButtonClickListener {
    @Override
    public void onClick(Dialog dialog, Button button, int type) {
        dialog.dismiss();
    }
}
