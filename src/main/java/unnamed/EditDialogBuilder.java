package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import java.util.List;
import java.util.function.Predicate;

/**
 * Fluent builder over one EditDialog created in the constructor: title, message, a tip row under
 * the input (hint, error or sub-message), the input itself and up to two buttons. Each setter
 * returns this; build and show hand out the dialog, which is also what the button listeners
 * receive.
 */
public class EditDialogBuilder {
    public final Context context;

    public final EditDialog dialog;

    private Predicate<String> inputRule;

    public EditDialogBuilder(Context context) {
        this.context = context;
        this.dialog = new EditDialog(context, false, null);
    }

    public EditDialogBuilder setTitle(String title) {
        dialog.setTitleText(title);
        dialog.setTitleVisibility(View.VISIBLE);
        return this;
    }

    public EditDialogBuilder setTitleColor(int colorResId) {
        dialog.setTitleColor(colorResId);
        return this;
    }

    /**
     * textSize is a dimension resource id.
     */
    public EditDialogBuilder setTitleSize(int textSize) {
        dialog.setTitleTextSize2(textSize);
        return this;
    }

    public EditDialogBuilder setTitleGravity(int gravity) {
        dialog.setTitleGravity2(gravity);
        return this;
    }

    /**
     * style is a Typeface style, e.g. Typeface.BOLD (1).
     */
    public EditDialogBuilder setTitleStyle(int style) {
        dialog.titleView2.setTypeface(Typeface.defaultFromStyle(style));
        return this;
    }

    /**
     * In pixels, as EditDialog.setTitleMargins takes them.
     */
    public EditDialogBuilder setTitlePadding(int left, int top, int right, int bottom) {
        dialog.setTitleMargins(left, top, right, bottom);
        return this;
    }

    public EditDialogBuilder setMessage(String message) {
        dialog.messageView2.setText(message);
        dialog.messageView2.setVisibility(View.VISIBLE);
        return this;
    }

    public EditDialogBuilder setMessageGravity(int gravity) {
        dialog.messageView2.setGravity(gravity);
        return this;
    }

    /**
     * In dp.
     */
    public EditDialogBuilder setMessagePadding(int left, int top, int right, int bottom) {
        dialog.messageView2.setPadding(DensityUtil.dpToPx(left), DensityUtil.dpToPx(top),
                DensityUtil.dpToPx(right), DensityUtil.dpToPx(bottom));
        return this;
    }

    /**
     * In sp.
     */
    public EditDialogBuilder setMessageTextSize(int sp) {
        dialog.messageView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    /**
     * The tip row stays hidden until setTipVisibility shows it.
     */
    public EditDialogBuilder setTip(String tip) {
        dialog.setAlertText(tip);
        return this;
    }

    /**
     * textSize is a dimension resource id.
     */
    public EditDialogBuilder setTipTextSize(int textSize) {
        dialog.setAlertTextSize(textSize);
        return this;
    }

    public EditDialogBuilder setTipVisibility(int visibility) {
        dialog.setAlertVisibility(visibility);
        return this;
    }

    /**
     * In dp.
     */
    public EditDialogBuilder setTipTopMargin(int topMargin) {
        if (dialog.alertLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dialog.alertLayout.getLayoutParams();
            params.topMargin = DensityUtil.dpToPx(topMargin);
            dialog.alertLayout.setLayoutParams(params);
        }
        return this;
    }

    public EditDialogBuilder setTipMaxLines(int maxLines) {
        dialog.alertView.setMaxLines(maxLines);
        return this;
    }

    public EditDialogBuilder setHint(String hint) {
        dialog.setInputHint(hint);
        return this;
    }

    public EditDialogBuilder setInputType(int inputType) {
        dialog.setInputType(inputType);
        return this;
    }

    public EditDialogBuilder setInputMaxLength(int maxLength) {
        dialog.setMaxLength(maxLength);
        return this;
    }

    /**
     * The input gets the show/hide toggle of a password field.
     */
    public EditDialogBuilder setPasswordMode() {
        dialog.setPasswordToggle(true);
        return this;
    }

    /**
     * In sp.
     */
    public EditDialogBuilder setInputTextSize(int sp) {
        dialog.editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public EditDialogBuilder setInputGravity(int gravity) {
        dialog.editText.setGravity(gravity);
        return this;
    }

    /**
     * Top margin of the input, in dp.
     */
    public EditDialogBuilder setInputMargin(int margin) {
        if (dialog.editText.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dialog.editText.getLayoutParams();
            params.topMargin = DensityUtil.dpToPx(margin);
            dialog.editText.setLayoutParams(params);
        }
        return this;
    }

    public EditDialogBuilder setInputVisibility(int visibility) {
        dialog.editText.setVisibility(visibility);
        return this;
    }

    public EditDialogBuilder setInputText(String text) {
        dialog.setInputText(text);
        return this;
    }

    /**
     * Limits the input to maxLength characters; the confirm button (the last one added) is
     * enabled only while rule accepts the text.
     */
    public EditDialogBuilder setInputRule(int maxLength, Predicate<String> rule) {
        dialog.setMaxLength(maxLength);
        inputRule = rule;
        dialog.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                applyInputRule();
            }
        });
        return this;
    }

    public EditDialogBuilder setCheckBox(String text, boolean checked) {
        dialog.addCheckBox(text, checked);
        return this;
    }

    public EditDialogBuilder setSuggestions(List<String> suggestions, ItemCallback callback) {
        dialog.setSuggestions(suggestions, callback);
        return this;
    }

    /**
     * The message is shown in the aligned message view.
     */
    public EditDialogBuilder setAlignedMode() {
        dialog.alignedMode = true;
        return this;
    }

    /**
     * When set, a button click does not close the dialog; the listener decides.
     */
    public EditDialogBuilder setKeepOpen(boolean keepOpen) {
        dialog.setKeepOpen(keepOpen);
        return this;
    }

    public EditDialogBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public EditDialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * style is a button style resource and id the button's view id; -1 picks the default for
     * either. The first button goes left, the second (the confirm button) right.
     */
    public EditDialogBuilder addButton(String text, int style, int id, DialogButtonConfig.ButtonClickListener listener) {
        dialog.addButton(text, style, id, listener::onClick);
        return this;
    }

    public EditDialog build() {
        applyInputRule();
        return dialog;
    }

    public EditDialog show() {
        applyInputRule();
        dialog.show();
        return dialog;
    }

    private void applyInputRule() {
        if (inputRule != null && !dialog.buttons.isEmpty()) {
            Button confirmButton = dialog.buttons.get(dialog.buttons.size() - 1);
            confirmButton.setEnabled(inputRule.test(dialog.editText.getText().toString()));
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
