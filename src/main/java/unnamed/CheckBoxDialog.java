package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.huawei.hwmsdk.R;

/**
 * The plain dialog (title, message, up to two buttons) that can also carry a checkbox under the
 * message, such as "do not remind me again". ListDialogBuilder builds it; callers read the
 * checkbox through isChecked when a button is clicked.
 */
public class CheckBoxDialog extends BaseDialog {
    public CheckBox checkBox;

    public CharSequence titleText;

    public CheckBoxDialog(Context context) {
        super(context);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        titleText = title;
    }

    /**
     * Shows the checkbox, unchecked, with this text. Empty text adds no checkbox.
     */
    public void setCheckBoxText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (checkBox == null) {
            View row = getLayoutInflater().inflate(R.layout.hwmconf_comui_dialog_checkbox, null);
            checkBox = row.findViewById(R.id.checkbox_dialog_box);
            baseContainer.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        checkBox.setText(text);
    }

    /**
     * False when the dialog has no checkbox.
     */
    public boolean isChecked() {
        return checkBox != null && checkBox.isChecked();
    }

    /**
     * Adds a button: style is its style resource (-1 for the default) and buttonId its view id
     * (-1 for the left or right id). A null listener makes the button only dismiss the dialog.
     */
    public void addItem(String text, int style, int buttonId, DialogButtonConfig.ButtonClickListener listener) {
        addButton(text, style, buttonId, listener == null ? null : listener::onClick);
    }

    /**
     * What the dialog says: its title, or its message when it has no title.
     */
    public String getContent() {
        if (!TextUtils.isEmpty(titleText)) {
            return titleText.toString();
        }
        return message;
    }
}
