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
public class DialogBuilder2 {
    public final Context context;

    public final EditDialog dialog;

    private Predicate<String> inputRule;

    public DialogBuilder2(Context context) {
        this.context = context;
        this.dialog = new EditDialog(context, false, null);
    }

    public DialogBuilder2 setTitle(String title) {
        dialog.setTitleText(title);
        dialog.setTitleVisibility(View.VISIBLE);
        return this;
    }

    public DialogBuilder2 setTitleColor(int colorResId) {
        dialog.setTitleColor(colorResId);
        return this;
    }

    /**
     * textSize is a dimension resource id.
     */
    public DialogBuilder2 setTitleSize(int textSize) {
        dialog.setTitleTextSize2(textSize);
        return this;
    }

    public DialogBuilder2 setTitleGravity(int gravity) {
        dialog.setTitleGravity2(gravity);
        return this;
    }

    /**
     * style is a Typeface style, e.g. Typeface.BOLD (1).
     */
    public DialogBuilder2 setTitleStyle(int style) {
        dialog.titleView2.setTypeface(Typeface.defaultFromStyle(style));
        return this;
    }

    /**
     * In pixels, as EditDialog.setTitleMargins takes them.
     */
    public DialogBuilder2 setTitlePadding(int left, int top, int right, int bottom) {
        dialog.setTitleMargins(left, top, right, bottom);
        return this;
    }

    public DialogBuilder2 setMessage(String message) {
        dialog.messageView2.setText(message);
        dialog.messageView2.setVisibility(View.VISIBLE);
        return this;
    }

    public DialogBuilder2 setMessageGravity(int gravity) {
        dialog.messageView2.setGravity(gravity);
        return this;
    }

    /**
     * In dp.
     */
    public DialogBuilder2 setMessagePadding(int left, int top, int right, int bottom) {
        dialog.messageView2.setPadding(DensityUtil.dpToPx(left), DensityUtil.dpToPx(top),
                DensityUtil.dpToPx(right), DensityUtil.dpToPx(bottom));
        return this;
    }

    /**
     * In sp.
     */
    public DialogBuilder2 setMessageTextSize(int sp) {
        dialog.messageView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    /**
     * The tip row stays hidden until setTipVisibility shows it.
     */
    public DialogBuilder2 setTip(String tip) {
        dialog.setAlertText(tip);
        return this;
    }

    /**
     * textSize is a dimension resource id.
     */
    public DialogBuilder2 setTipTextSize(int textSize) {
        dialog.setAlertTextSize(textSize);
        return this;
    }

    public DialogBuilder2 setTipVisibility(int visibility) {
        dialog.setAlertVisibility(visibility);
        return this;
    }

    /**
     * In dp.
     */
    public DialogBuilder2 setTipTopMargin(int topMargin) {
        if (dialog.alertLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dialog.alertLayout.getLayoutParams();
            params.topMargin = DensityUtil.dpToPx(topMargin);
            dialog.alertLayout.setLayoutParams(params);
        }
        return this;
    }

    public DialogBuilder2 setTipMaxLines(int maxLines) {
        dialog.alertView.setMaxLines(maxLines);
        return this;
    }

    public DialogBuilder2 setHint(String hint) {
        dialog.setInputHint(hint);
        return this;
    }

    public DialogBuilder2 setInputType(int inputType) {
        dialog.setInputType2(inputType);
        return this;
    }

    public DialogBuilder2 setInputMaxLength(int maxLength) {
        dialog.setMaxLength(maxLength);
        return this;
    }

    /**
     * The input gets the show/hide toggle of a password field.
     */
    public DialogBuilder2 setPasswordMode() {
        dialog.setPasswordToggle(true);
        return this;
    }

    /**
     * In sp.
     */
    public DialogBuilder2 setInputTextSize(int sp) {
        dialog.editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public DialogBuilder2 setInputGravity(int gravity) {
        dialog.editText.setGravity(gravity);
        return this;
    }

    /**
     * Top margin of the input, in dp.
     */
    public DialogBuilder2 setInputMargin(int margin) {
        if (dialog.editText.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dialog.editText.getLayoutParams();
            params.topMargin = DensityUtil.dpToPx(margin);
            dialog.editText.setLayoutParams(params);
        }
        return this;
    }

    public DialogBuilder2 setInputVisibility(int visibility) {
        dialog.editText.setVisibility(visibility);
        return this;
    }

    public DialogBuilder2 setInputText(String text) {
        dialog.setInputText(text);
        return this;
    }

    /**
     * Limits the input to maxLength characters; the confirm button (the last one added) is
     * enabled only while rule accepts the text.
     */
    public DialogBuilder2 setInputRule(int maxLength, Predicate<String> rule) {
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

    public DialogBuilder2 setCheckBox(String text, boolean checked) {
        dialog.addCheckBox(text, checked);
        return this;
    }

    public DialogBuilder2 setSuggestions(List<String> suggestions, ItemCallback callback) {
        dialog.setSuggestions(suggestions, callback);
        return this;
    }

    /**
     * The message is shown in the aligned message view.
     */
    public DialogBuilder2 setAlignedMode() {
        dialog.alignedMode = true;
        return this;
    }

    /**
     * When set, a button click does not close the dialog; the listener decides.
     */
    public DialogBuilder2 setKeepOpen(boolean keepOpen) {
        dialog.setKeepOpen(keepOpen);
        return this;
    }

    public DialogBuilder2 setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public DialogBuilder2 setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * style is a button style resource and id the button's view id; -1 picks the default for
     * either. The first button goes left, the second (the confirm button) right.
     */
    public DialogBuilder2 addButton(String text, int style, int id, DialogButtonConfig.ButtonClickListener listener) {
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
