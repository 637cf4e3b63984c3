package unnamed;

import android.app.Dialog;
import android.widget.Button;

/**
 * A dialog button's click: the dialog, the button and its position among the dialog's buttons.
 * It is a DialogButtonConfig.ButtonClickListener, so it can be given to a DialogButtonConfig.
 */
public interface DialogClickListener extends DialogButtonConfig.ButtonClickListener {
    @Override
    void onClick(Dialog dialog, Button button, int position);
}
