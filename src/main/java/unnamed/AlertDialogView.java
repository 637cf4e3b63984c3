package unnamed;

import android.content.Context;
import android.view.View;

/**
 * The alert dialog that CommonDialogBuilder builds: title, message and buttons, with a listener
 * for when the dialog is cancelled.
 */
public class AlertDialogView extends BaseDialog {

    public AlertDialogView(Context context) {
        super(context);
    }

    /**
     * The style is a button style resource (-1 for the default); an id of -1 gives the default
     * left or right id. A null listener makes the button just close the dialog.
     */
    public void addButton(String text, int style, int id, DialogButtonConfig.ButtonClickListener listener) {
        addButton(text, style, id, listener == null ? null : (DialogClickListener) listener::onClick);
    }

    /**
     * The listener is told when the dialog is cancelled (back key or a touch outside), with the
     * dialog's root view.
     */
    public void setCancelListener(View.OnClickListener cancelListener) {
        setOnCancelListener(cancelListener == null ? null : dialog -> cancelListener.onClick(rootView));
    }
}
