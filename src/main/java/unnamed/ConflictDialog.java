/*
 * Dialog for a meeting conflict that inflates its own layout in the constructor and exposes the
 * meeting theme, meeting ID and two buttons. Callers set the texts and attach listeners; a button
 * whose listener is null just dismisses the dialog.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.huawei.hwmsdk.R;

public class ConflictDialog extends SafeDialog {
    public Button cancelButton;

    public Button confirmButton;

    public TextView confThemeText;

    public TextView confIdText;

    public ConflictDialog(Context context) {
        // initView runs inside the constructor, so the view fields are bound and the setters can
        // be used as soon as the object exists.
        super(context);
        initView();
    }

    public final void initView() {
        // Inflated with no parent and then set as the content view, so the dialog window supplies
        // the layout parameters.
        View rootView = getLayoutInflater().inflate(R.layout.hwmconf_vmr_conflict_dialog, null);
        setContentView(rootView);
        bindViews(rootView);
    }

    public final void bindViews(View rootView) {
        confThemeText = (TextView) rootView.findViewById(R.id.conflict_conf_theme);
        confIdText = (TextView) rootView.findViewById(R.id.conflict_conf_id);
        cancelButton = (Button) rootView.findViewById(R.id.conflict_host_click_cancel);
        confirmButton = (Button) rootView.findViewById(R.id.dialog_button_right);
    }

    public void setCancelListener(DialogButtonConfig.ButtonClickListener listener) {
        // Each call replaces the button's previous click listener; passing null makes the button
        // dismiss the dialog instead.
        cancelButton.setOnClickListener(v -> onCancelClick(listener, v));
    }

    private void onCancelClick(DialogButtonConfig.ButtonClickListener listener, View v) {
        if (listener != null) {
            // The cancel button reports 0 and the confirm button 1 as the last argument; when a
            // listener is given it is called instead of dismiss, so closing the dialog is up to
            // that listener.
            listener.onClick(this, cancelButton, 0);
        } else {
            dismiss();
        }
    }

    public void setConfirmListener(DialogButtonConfig.ButtonClickListener listener) {
        confirmButton.setOnClickListener(v -> onConfirmClick(listener, v));
    }

    private void onConfirmClick(DialogButtonConfig.ButtonClickListener listener, View v) {
        if (listener != null) {
            listener.onClick(this, confirmButton, 1);
        } else {
            dismiss();
        }
    }

    public void setConfId(String confId) {
        confIdText.setText(confId);
    }

    public void setConfTheme(String confTheme) {
        confThemeText.setText(confTheme);
    }
}
