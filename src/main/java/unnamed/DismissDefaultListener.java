/*
 * Dismisses the clicked dialog; createNormalDialog uses it when its listener is null.
 */
package unnamed;

import android.app.Dialog;
import android.widget.Button;

public class DismissDefaultListener implements DialogButtonConfig.ButtonClickListener {
    @Override
    public void onClick(Dialog dlg, Button btn, int type) {
        dlg.dismiss();
    }
}
