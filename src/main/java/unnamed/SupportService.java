package unnamed;

import android.app.Dialog;
import android.content.Context;

// A service slot of ServiceRegistry: the dialogs the meeting screens show.
public interface SupportService {
    Dialog createDialog(Context context, String message);

    Dialog createTipDialog(Context context, String message);

    Dialog createTipDialog(Context context, String message, int buttonCount);
}
