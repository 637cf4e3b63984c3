/*
 * Contract for building the app's Dialog variants. Each method takes its texts, settings and click
 * listeners first and the Context last, and returns the built Dialog, leaving it to the caller to
 * show it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

public interface DialogFactory {

    Dialog createSimpleDialog(String content, DialogButtonConfig.ButtonClickListener buttonClickListener, Context context);

    /**
     * Both button texts come before both listeners here, unlike createConfirmDialog, so passing
     * arguments in the wrong order would still compile.
     */
    Dialog createDualActionDialog(String title, String message, String inputHint, int inputType, boolean isMsgSelectable, String positiveText, String negativeText, DialogButtonConfig.ButtonClickListener positiveClickListener, DialogButtonConfig.ButtonClickListener negativeClickListener, Context context);

    Dialog createChoiceDialog(String title, String message, int checkedItem, DialogButtonConfig.ButtonClickListener dialogClickListener, Context context);

    Dialog createInputDialog(String title, String defaultText, String message, DialogButtonConfig.ButtonClickListener dialogClickListener, Context context);

    Dialog createToggleDialog(String message, boolean isChecked, DialogButtonConfig.ButtonClickListener dialogClickListener, Context context);

    /**
     * Each button text is directly followed by its own listener.
     */
    Dialog createConfirmDialog(String title, String message, String positiveText, DialogButtonConfig.ButtonClickListener positiveClickListener, String negativeText, DialogButtonConfig.ButtonClickListener negativeClickListener, Context context);

    Dialog createOptionDialog(String title, String message, boolean isAlertDialog, int max, DialogButtonConfig.ButtonClickListener dialogClickListener, Context context);

    /**
     * Takes a count and an orientation flag along with a neutral text and two listeners.
     */
    Dialog createCountDialog(String title, String message, String neutralText, int count, boolean orientation, DialogButtonConfig.ButtonClickListener positiveClickListener, DialogButtonConfig.ButtonClickListener negativeClickListener, Context context);

    /**
     * This is the only variant that also takes a ViewCallback, next to the usual text and listener
     * pairs.
     */
    Dialog createListDialog(String title, String message, String positiveText, DialogButtonConfig.ButtonClickListener positiveClickListener,
                            String negativeText, DialogButtonConfig.ButtonClickListener negativeClickListener, DialogButtonConfig.ViewCallback viewCallback, Context context);
}
