/*
 * Dismisses the clicked dialog; createConfirmDialog's default when no positive listener is given.
 */
package unnamed;

import android.app.Dialog;
import android.widget.Button;

public class DismissConfirmListener implements DialogButtonConfig.ButtonClickListener {
    @Override
    public void onClick(Dialog dlg, Button btn, int type) {
        dlg.dismiss();
    }
}
