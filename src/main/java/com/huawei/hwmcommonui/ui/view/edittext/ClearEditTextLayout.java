/*
 * Builds a text field with a clear button and an optional toggle button by inflating a layout,
 * taking three of its views out and adding them to this RelativeLayout with new rules. The clear
 * button is anchored to the field's end and bottom, and the toggle button sits just before it, so
 * both overlap the text area. A text watcher shows the buttons while there is text and hides them
 * when it is empty; the toggle follows only when toggleVisible is true. Clear empties the text,
 * and the toggle switches between masked and plain input.
 */
package com.huawei.hwmcommonui.ui.view.edittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmsdk.R;

import unnamed.DensityUtil;

public class ClearEditTextLayout extends RelativeLayout {

    public SubLineEditText editText;
    public ImageView clearButton;
    public LinearLayout container;

    public ImageView toggleButton;
    /**
     * The text watcher shows or hides the toggle button only when this is true; otherwise it
     * leaves the button as it is, which is GONE from init.
     */
    public boolean toggleVisible = false;

    public ClearEditTextLayout(Context context) {
        super(context);
        init(context);
    }

    public ClearEditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClearEditTextLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public final void init(Context context) {
        // The inflated container only supplies views and is never attached; each child is removed
        // from it before addView because a view can have only one parent.
        container = (LinearLayout) inflate(context, R.layout.hwmconf_comui_dialog_edit_edittext, null);
        editText = container.findViewById(R.id.edit_dialog_edit_text);
        // A right padding of 24dp keeps typed text from running under the buttons laid over the
        // field's end.
        editText.setPadding(0, 0, DensityUtil.dp2px(24f), 0);
        LayoutParams editLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        container.removeView(editText);
        addView(editText, editLp);

        clearButton = container.findViewById(R.id.edit_dialog_clear);
        clearButton.setImageResource(R.drawable.hwmconf_comui_edittext_clear);
        // The button starts as GONE. After the first text change it switches between VISIBLE and
        // INVISIBLE, so from then on it keeps its layout space.
        clearButton.setVisibility(GONE);
        LayoutParams clearButtonLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        clearButtonLp.bottomMargin = DensityUtil.dp2px(4f);
        // The clear button sits at the end and bottom anchor, and the toggle button sits just
        // before it.
        clearButtonLp.addRule(ALIGN_END, R.id.edit_dialog_edit_text);
        clearButtonLp.addRule(ALIGN_BOTTOM, R.id.edit_dialog_edit_text);
        container.removeView(clearButton);
        addView(clearButton, clearButtonLp);

        toggleButton = container.findViewById(R.id.edit_dialog_hide_or_clear);
        toggleButton.setVisibility(GONE);
        LayoutParams toggleButtonLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        toggleButtonLp.bottomMargin = DensityUtil.dp2px(4f);
        // START_OF refers to the clear button's id, so this rule depends on the clear button
        // keeping that id after it is moved here.
        toggleButtonLp.addRule(START_OF, R.id.edit_dialog_clear);
        toggleButtonLp.addRule(ALIGN_BOTTOM, R.id.edit_dialog_edit_text);
        container.removeView(toggleButton);
        addView(toggleButton, toggleButtonLp);

        setGravity(Gravity.CENTER);

        clearButton.setOnClickListener(this::onClearClicked);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    clearButton.setVisibility(VISIBLE);
                    if (toggleVisible) {
                        toggleButton.setVisibility(VISIBLE);
                    }
                } else {
                    clearButton.setVisibility(INVISIBLE);
                    if (toggleVisible) {
                        toggleButton.setVisibility(INVISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        toggleButton.setOnClickListener(this::onToggleClicked);
    }

    /**
     * The selected state before the flip decides the outcome. From unselected, a click selects the
     * button, shows the pwd_view image and switches to plain text; from selected, it shows
     * pwd_hide and masks the text again. Focus and a cursor at the end are restored after the
     * input type changes.
     */
    private void onToggleClicked(View view) {
        boolean select = view.isSelected();

        view.setSelected(!select);

        toggleButton.setImageResource(select ? R.drawable.hwmconf_commonui_pwd_hide : R.drawable.hwmconf_commonui_pwd_view);

        if (editText != null) {
            editText.setInputType(select ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD) : InputType.TYPE_CLASS_TEXT);
            editText.requestFocus();
            LayoutUtil.setEditTextSelection(editText, editText.getText().length());
        }
    }

    /**
     * Clearing the Editable in place fires the text watcher with empty text, which hides the
     * buttons again.
     */
    private void onClearClicked(View view) {
        Editable editable =  editText.getEditableText();
        if(editable != null) {
            editable.clear();
        }
    }

    public ImageView getImageView() {
        return clearButton;
    }
    public EditText getEditText(){
        return editText;
    }
}
