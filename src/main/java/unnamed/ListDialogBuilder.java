/*
 * Fluent wrapper that fills a CheckBoxDialog and shows it, with each setter returning the builder
 * for chaining. The setters map as follows: setTitle sets the check-box text, setConfirmText sets
 * the dialog title, setCancelText sets the message, and setCancelButton sets the message gravity.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class ListDialogBuilder {
    public CheckBoxDialog listDialog;

    public ListDialogBuilder(Context context) {
        this(context, false);
    }

    /**
     * The flag becomes the dialog's cancelable setting, so the one-argument constructor makes the
     * dialog non-cancelable.
     */
    public ListDialogBuilder(Context context, boolean isList) {
        listDialog = new CheckBoxDialog(context);
        listDialog.setCancelable(isList);
    }

    public ListDialogBuilder addItem(String text, int type, int visible, DialogButtonConfig.ButtonClickListener listener) {
        listDialog.addItem(text, type, visible, listener);
        return this;
    }

    public ListDialogBuilder addItemWithStyle(String text, int type, DialogButtonConfig.ButtonClickListener listener) {
        // The shorter add methods pass -1 for each value they omit: addItemDefault passes -1 for
        // the type and the visibility, and addItemWithStyle passes -1 for the visibility.
        return addItem(text, type, -1, listener);
    }

    public ListDialogBuilder addItemDefault(String text, DialogButtonConfig.ButtonClickListener listener) {
        return addItemWithStyle(text, -1, listener);
    }

    public ListDialogBuilder setTitle(String title) {
        listDialog.setCheckBoxText(title);
        return this;
    }

    public ListDialogBuilder setCancelButton(int cancel) {
        listDialog.setMessageGravity(cancel);
        return this;
    }
    public ListDialogBuilder setCancelText(String cancel) {
        listDialog.setMessage(cancel);
        return this;
    }
    public ListDialogBuilder setConfirmText(String confirm) {
        listDialog.setTitle(confirm);
        return this;
    }

    public CheckBoxDialog show() {
        if (null != listDialog) {
            // Showing a dialog whose content is empty throws IllegalArgumentException, so at least
            // one item must be added first.
            if (TextUtils.isEmpty(listDialog.getContent())) {
                throw new IllegalArgumentException("list dialog must has content");
            }
            listDialog.show();
        }
        return listDialog;
    }
}
