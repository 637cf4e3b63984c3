/*
 * Dialog with a single-line auto-complete input, a title, an alert row and an optional checkbox,
 * whose content is inflated and inserted at the top of the base dialog's container during
 * construction. Unless validation is enabled, a text watcher enables the confirm button only while
 * the text has at least minLength characters. The soft keyboard is requested 300 ms after show and
 * hidden on dismiss; Enter and unhandled touches post a hide to the decor view so it runs after
 * the current event. Methods that touch the views need a constructor that runs initViews2.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.popup.dialog.adapter.DialogEditListAdapter;
import com.huawei.hwmcommonui.ui.view.edittext.MultifunctionEditText;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmsdk.R;

import java.util.List;

public class EditDialog extends BaseDialog {

    /**
     * When true the watcher leaves the confirm button untouched; set by the (Context, boolean)
     * constructor only after the views exist.
     */
    public boolean validateInput;

    public RelativeLayout rootLayout;

    public TextView titleView2;

    public TextView messageView2;

    public TextView alertView;

    public AutoCompleteTextView editText;

    /**
     * Null until addCheckBox is called; isChecked returns false while it is null.
     */
    public CheckBoxRow checkBoxRow;

    public LinearLayout alertLayout;

    public ImageView conferenceImage;

    /**
     * Text length needed to enable confirm; setMinLength ignores values below 1.
     */
    public int minLength = 1;

    /**
     * When false, showKeyboard still focuses the input but does not open the soft keyboard.
     */
    public boolean shouldShowSoftInput = true;

    /**
     * Supplies the input's dropdown entries; filled by setSuggestions.
     */
    public DialogEditListAdapter suggestionAdapter;

    /**
     * this(...) must come first, so validateInput is assigned after the views and watcher exist;
     * the dialog is created with cancelable false and no cancel listener.
     */
    public EditDialog(Context ownerContext, boolean validateInput) {
        this(ownerContext, false, null);
        this.validateInput = validateInput;
    }

    /**
     * Leaves the views unbuilt, so editText, titleView2 and the alert views stay null on this
     * path.
     */
    public EditDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public EditDialog(Context context, boolean cancelable,
        DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        initViews2();
    }

    /**
     * Uses the input's window token; flag 0 hides the keyboard however it was shown.
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(
            Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    private void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(
            Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Focus is requested even when the soft keyboard will not be opened, so the cursor
            // still lands in the input.
            editText.requestFocus();
            if (shouldShowSoftInput) {
                inputMethodManager.showSoftInput(editText, 0);
            }
        }
    }

    private void initViews2() {
        // The base dialog's rootView becomes the content; the edit layout is then added into
        // dialogContainer rather than set as content.
        setContentView(rootView);

        rootLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.hwmconf_comui_dialog_edit, null);
        editText = rootLayout.findViewById(R.id.edit_dialog_edit_text_layout);
        // The suggestion dropdown opens 10 px below the input.
        editText.setDropDownVerticalOffset(10);
        messageView2 = rootLayout.findViewById(R.id.edit_dialog_text_message);
        alertLayout = rootLayout.findViewById(R.id.conf_main_alert_layout);
        conferenceImage = rootLayout.findViewById(R.id.conf_main_page_one_create_conf_img);

        // Registered before any text is set, so setInputText also updates the confirm button.
        editText.addTextChangedListener(new ButtonStateWatcher());

        titleView2 = rootLayout.findViewById(R.id.edit_dialog_text_title);
        alertView = rootLayout.findViewById(R.id.edit_dialog_text_alert);

        // The alert row starts hidden until setAlertVisibility shows it.
        alertLayout.setVisibility(View.GONE);
        LinearLayout.LayoutParams linearLayoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // 24 dp side margins and a 20 dp top margin, each converted to pixels.
        linearLayoutparams.setMargins(DensityUtil.dpToPx(24), DensityUtil.dpToPx(20), DensityUtil.dpToPx(24), 0);
        rootLayout.setLayoutParams(linearLayoutparams);
        // Index 0 places the edit content above any views the container already holds.
        dialogContainer.addView(rootLayout, 0);

        suggestionAdapter = new DialogEditListAdapter(context);
        editText.setAdapter(suggestionAdapter);
    }

    /**
     * Each call replaces checkBoxRow with a newly inflated row, so isChecked reads only the most
     * recent one; earlier rows stay in the layout.
     */
    public void addCheckBox(String checkboxText, boolean checked) {
        checkBoxRow = new CheckBoxRow(checkboxText, checked);
        RelativeLayout checkbox = checkBoxRow.getRowLayout();
        // A view may have only one parent and rowLayout can sit inside its inflated layout, so it
        // is detached before being added here.
        ViewGroup viewParent = (ViewGroup) checkbox.getParent();
        if (viewParent != null) {
            viewParent.removeView(checkbox);
        }
        AutoCompleteTextView anchorView = editText;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtil.dpToPx(5);
        // Aligned with the input's left edge and placed directly below it, 5 dp down.
        params.addRule(RelativeLayout.ALIGN_LEFT, anchorView.getId());
        params.addRule(RelativeLayout.BELOW, anchorView.getId());
        checkbox.setLayoutParams(params);
        rootLayout.addView(checkbox);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before the window and its token are removed.
        hideKeyboard();
        super.dismiss();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter, on both key down and key up, queues a keyboard hide; the event still goes to the
        // base dispatcher.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            hideKeyboardLater();
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * disableConfirmButton
     * disable the confirm button
     */

    public void disableConfirmButton() {
        // Only a two-button dialog is affected, with index 1 taken as confirm; any other count
        // leaves the buttons as they are.
        if (buttons.size() == 2) {
            Button confirmBtn = buttons.get(1);
            confirmBtn.setEnabled(false);
            confirmBtn.setTextColor(context.getResources().getColor(R.color.hwmconf_btn_style_color_unable_txt));
        }
    }

    public String getInputText() {
        return editText.getText().toString();
    }

    public boolean isChecked() {
        if (checkBoxRow != null) {
            return checkBoxRow.isCheckBoxChecked();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An unhandled touch drops focus from the input and queues a keyboard hide before normal
        // handling.
        if (editText != null) {
            editText.clearFocus();
        }
        hideKeyboardLater();
        return super.onTouchEvent(event);
    }

    public boolean isValidationEnabled() {
        return validateInput;
    }

    public void setAlertText(String content) {
        alertView.setText(content);
    }

    public void setAlertVisibility(int visible) {
        alertLayout.setVisibility(visible);
    }

    public void setAlertTextSize(int textSize) {
        // textSize is a dimension resource id: its pixel size goes through DensityUtil.pxToSp, and
        // setTextSize takes the result as sp.
        alertView.setTextSize(DensityUtil.pxToSp(context, context.getResources()
                .getDimensionPixelSize(textSize)));
    }

    public void setInputHint(String hint) {
        editText.setHint(hint);
    }

    /**
     * The cast requires the layout's input to be a MultifunctionEditText; the flags give numeric
     * entry with masked digits.
     */
    public void setNumberPasswordInputType() {
        ((MultifunctionEditText) editText).setInputType(InputType.TYPE_CLASS_NUMBER | InputType
            .TYPE_NUMBER_VARIATION_PASSWORD);
    }

    /**
     * Same cast requirement as setNumberPasswordInputType.
     */
    public void setInputType(int inputType) {
        ((MultifunctionEditText) editText).setInputType(inputType);
    }

    /**
     * setText runs the watcher, so confirm state follows the new text; the cursor is moved to the
     * end only when the text is non-empty.
     */
    public void setInputText(String text) {
        editText.setText(text);
        if (!TextUtils.isEmpty(text)) {
            LayoutUtil.setEditTextSelection(editText, text.length());
        }
    }

    public void setSuggestions(List<String> list, ItemCallback callback) {
        // A null or empty list or a null callback is ignored, and earlier suggestions stay in
        // place.
        if (list != null && !list.isEmpty() && callback != null) {
            suggestionAdapter.setList(list);
            suggestionAdapter.setCallback(callback);
        }
    }

    public void setMaxLength(int maxLength) {
        // Replaces every existing input filter with one length filter, e.g. maxLength 20 rejects
        // characters past the twentieth.
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(maxLength);
        editText.setFilters(filterArray);
    }

    public void setMinLength(int length) {
        // Values of 0 or less are ignored; a new minimum takes effect on the next text change, not
        // on the current text.
        if (length > 0) {
            minLength = length;
        }
    }

    public void setPasswordToggle(boolean showPasswordToggle) {
        ((MultifunctionEditText) editText).setShowAndHideMode(showPasswordToggle);
    }

    public void setTitleColor(int colorResId) {
        titleView2.setTextColor(context.getResources().getColor(colorResId));
    }

    public void setTitleGravity2(int gravity) {
        titleView2.setGravity(gravity);
    }

    public void setTitleMargins(int left, int top, int right, int bottom) {
        // The cast assumes the title's parent is a RelativeLayout; the margins are in pixels.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleView2.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        titleView2.setLayoutParams(params);
    }

    public void setTitleText(String text) {
        titleView2.setText(text);
    }

    public void setTitleTextSize2(int textSize) {
        titleView2.setTextSize(DensityUtil.pxToSp(context,
                context.getResources().getDimensionPixelSize(textSize)));
    }

    public void setTitleVisibility(int visibility) {
        titleView2.setVisibility(visibility);
    }

    @Override
    public void show() {
        super.show();
        // Without a window nothing is scheduled; otherwise showKeyboard runs on the decor view 300
        // ms after super.show returns.
        if (getWindow() != null) {
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showKeyboard();
                }
            }, 300);
        }
    }

    /**
     * post queues the hide after the current event with no delay; without a window nothing
     * happens.
     */
    public final void hideKeyboardLater() {
        if (getWindow() != null) {
                getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        hideKeyboard();
                    }
                });
        }
    }

    /**
     * Inner class, so it inflates with the dialog's inflater; initViews must run before the text
     * and checked state are set, since both need checkBox.
     */
    public class CheckBoxRow {

        public RelativeLayout rowLayout;

        public CheckBox checkBox;

        public CheckBoxRow(String text, boolean checked) {
            initViews();
            setCheckBoxText(text);
            setCheckBoxChecked(checked);
        }

        public final void initViews() {
            // Inflated without a parent; addCheckBox supplies the layout params.
            View rowLayoutView = getLayoutInflater().inflate(R.layout.hwmconf_comui_dialog_checkbox, null);
            rowLayout = rowLayoutView.findViewById(R.id.checkbox_dialog_box_layout);
            checkBox = rowLayoutView.findViewById(R.id.checkbox_dialog_box);
        }

        public RelativeLayout getRowLayout() {
            return rowLayout;
        }

        public final boolean isCheckBoxChecked() {
            return checkBox.isChecked();
        }

        public final void setCheckBoxChecked(boolean checked) {
            checkBox.setChecked(checked);
        }

        public final void setCheckBoxText(String text) {
            checkBox.setText(text);
        }
    }

    public class ButtonStateWatcher implements TextWatcher {


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charString, int start, int before, int count) {
            // Validation mode leaves the button entirely to the caller.
            if (validateInput) {
                return;
            }
            Button confirmButton;
            // Confirm is index 1 of two buttons or the only button; with no buttons a new detached
            // Button takes the calls, so no null check is needed below.
            if (buttons.size() == 2) {
                confirmButton = buttons.get(1);
            } else if (buttons.size() == 1) {
                confirmButton = buttons.get(0);
            } else {
                confirmButton = new Button(getContext());
            }
            // e.g. with minLength 1, empty text disables the button and greys its text, and one
            // character enables it with the blue color state list.
            if (charString.length() < minLength) {
                confirmButton.setEnabled(false);
                confirmButton.setTextColor(context.getResources()
                    .getColor(R.color.hwmconf_btn_style_color_unable_txt));
            } else {
                confirmButton.setEnabled(true);
                confirmButton.setTextColor(context.getResources()
                    .getColorStateList(R.color.hwmconf_btn_blue_txt_color));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
