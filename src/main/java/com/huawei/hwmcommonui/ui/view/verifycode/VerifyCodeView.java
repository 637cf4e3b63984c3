/*
 * Shows a six-box code entry: a single EditText receives the typed text, and each character is
 * copied into its own box, with a blinking bar marking the next empty box. afterTextChanged fills
 * boxes when the text grows and calls the InputCompleteListener whenever the text has grown to six
 * or more characters. The key listener handles shrinking instead, clearing the last filled box on
 * each delete key press. inputLength counts the filled boxes and tells growth from deletion. One
 * ObjectAnimator field drives whichever cursor was shown last, and it is stopped while the view is
 * detached from the window.
 */
package com.huawei.hwmcommonui.ui.view.verifycode;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.hwmsdk.R;

public class VerifyCodeView extends RelativeLayout {

    /**
     * Latest full text of the input field, refreshed on each text change.
     */
    private String editContent;

    /**
     * Must match the six boxes and cursors looked up in the constructor, since loops index those
     * arrays up to this length.
     */
    private int codeLength = 6;
    private TextView[] codeViews;
    private View[] cursorViews;
    private ConstraintLayout[] codeLayouts;
    private View divider;

    /**
     * Number of characters already copied into the boxes; compared with the field's length to tell
     * growth from deletion.
     */
    private int inputLength;

    /**
     * Holds only the most recently started cursor animator; showCursor replaces it, and hideCursor
     * cancels it whichever view it drives.
     */
    private ObjectAnimator cursorAnimator;

    /**
     * Records whether the cursor was blinking when the view left the window, so that it resumes on
     * reattach.
     */
    private boolean cursorStoppedOnDetach;

    private Context context;

    private EditText inputField;

    private InputCompleteListener completeListener;

    /**
     * Starts an endless one-second cycle on the view's background that switches it between blue
     * and transparent.
     */
    private void showCursor(View view) {
        cursorAnimator = ObjectAnimator.ofInt(view, "backgroundColor",
            new int[] {context.getResources().getColor(R.color.hwmconf_color_blue),
                context.getResources().getColor(R.color.hwmconf_transparent)});
        cursorAnimator.setDuration(1000);
        cursorAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        cursorAnimator.setRepeatMode(ObjectAnimator.RESTART);
        // 光标闪烁：前半周期显示起始颜色，后半周期显示结束颜色
        cursorAnimator.setEvaluator((fraction, startValue, endValue) -> {
            if (fraction <= 0.5f) {
                return startValue;
            } else {
                return endValue;
            }
        });
        cursorAnimator.start();
    }

    /**
     * Cancels the current animator and leaves the given view transparent; the animator exists
     * because the constructor calls showCursor first.
     */
    private void hideCursor(View view) {
        cursorAnimator.cancel();
        view.setBackgroundColor(context.getResources().getColor(R.color.hwmconf_transparent));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (cursorStoppedOnDetach && cursorAnimator != null) {
            cursorAnimator.start();
        }
        cursorStoppedOnDetach = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        cursorStoppedOnDetach = cursorAnimator != null && cursorAnimator.isStarted();
        if (cursorStoppedOnDetach) {
            cursorAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Clearing the field first makes afterTextChanged see no growth and return early. The loop
     * then runs from the last box down, so box 0's cursor starts last and is not cancelled by the
     * hideCursor calls for the other boxes.
     */
    public void clearCode() {
        inputField.setText("");
        inputLength = 0;
        for (int i = codeLength - 1; i >= 0; i--) {
            codeViews[i].setText("");
            if (i == 0) {
                codeViews[i].setBackground(context.getDrawable(R.drawable.hwmconf_commonui_bg_vercode_blue));
                showCursor(cursorViews[i]);
            } else {
                codeViews[i].setBackground(context.getDrawable(R.drawable.hwmconf_commonui_bg_vercode_white));
                hideCursor(cursorViews[i]);
            }
        }
    }

    /**
     * Clears the last filled box. Called once per delete key down event, so each delete the
     * input field applies removes one character.
     */
    private void deleteLastCode() {
        // Scans from the end for the last filled box. With boxes 0 to 2 filled, box 2 is cleared,
        // box 3 goes back to white and its cursor stops, and the cursor shows on box 2. Nothing
        // happens when every box is empty.
        for (int i = codeLength - 1; i >= 0; i--) {
            if (codeViews[i].getText().length() >= 1) {
                codeViews[i].setText("");
                inputLength--;
                // Box i + 1 exists only below the last index, so it is reset only then. The
                // cursor moves to box i.
                if (i < codeLength - 1) {
                    codeViews[i + 1].setBackground(context.getDrawable(R.drawable.hwmconf_commonui_bg_vercode_white));
                    hideCursor(cursorViews[i + 1]);
                }
                showCursor(cursorViews[i]);
                break;
            }
        }
    }

    private boolean onKeyPressed(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            deleteLastCode();
        }
        // Returning false lets the field still apply the key itself.
        return false;
    }

    public String getEditContent() {
        return editContent;
    }

    private void setupInputListener() {
        inputField = this.findViewById(R.id.verify_code_input);
        inputField.addTextChangedListener(new TextWatcher() {



            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count,
                int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                editContent = inputField.getText().toString();

                // Text that is shorter or the same length is ignored here, because deleteLastCode
                // has already cleared the box and lowered inputLength.
                if (inputLength >= editContent.length()) {
                    return;
                }

                inputLength = editContent.length();

                // Runs on each growth that reaches six or more characters; the last box's cursor
                // is stopped before the listener is called.
                if (completeListener != null && editContent.length() >= codeLength) {
                    hideCursor(cursorViews[5]);
                    completeListener.onInputComplete();
                }

                // For text 123, boxes 0 to 2 get their characters and stop their cursors, boxes 1
                // to 3 get the blue background, and the cursor starts on box 3. At six characters
                // no cursor is started.
                for (int i = 0; i < codeLength; i++) {
                    if (i < editContent.length()) {
                        hideCursor(cursorViews[i]);
                        codeViews[i].setText(String.valueOf(editContent.charAt(i)));
                        if (i < codeLength - 1) {
                            codeViews[i + 1].setBackground(context.getDrawable(R.drawable.hwmconf_commonui_bg_vercode_blue));
                        }
                    } else if (i == editContent.length()) {
                        showCursor(cursorViews[i]);
                    }
                }

            }
        });

        // Delete keys reach onKeyPressed, which is the only path apart from clearCode that empties
        // boxes.
        inputField.setOnKeyListener(this::onKeyPressed);
    }

    public void setInputCompleteListener(InputCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public void setDividerVisibility(int visibility) {
        if (divider != null) {
            divider.setVisibility(visibility);
        }
    }

    public interface InputCompleteListener {
        void onInputComplete();
    }

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public void setEditTextEnable(boolean enabled) {
        inputField.setEnabled(enabled);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.hwmconf_view_verify_code, this);
        codeViews = new TextView[6];
        codeViews[0] = (TextView) this.findViewById(R.id.verify_code_1);
        codeViews[1] = (TextView) this.findViewById(R.id.verify_code_2);
        codeViews[2] = (TextView) this.findViewById(R.id.verify_code_3);
        codeViews[3] = (TextView) this.findViewById(R.id.verify_code_4);
        codeViews[4] = (TextView) this.findViewById(R.id.verify_code_5);
        codeViews[5] = (TextView) this.findViewById(R.id.verify_code_6);

        cursorViews = new View[6];
        cursorViews[0] = this.findViewById(R.id.verify_code_cursor_1);
        cursorViews[1] = this.findViewById(R.id.verify_code_cursor_2);
        cursorViews[2] = this.findViewById(R.id.verify_code_cursor_3);
        cursorViews[3] = this.findViewById(R.id.verify_code_cursor_4);
        cursorViews[4] = this.findViewById(R.id.verify_code_cursor_5);
        cursorViews[5] = this.findViewById(R.id.verify_code_cursor_6);
        // The first box's cursor blinks from construction, which also gives hideCursor an animator
        // to cancel.
        showCursor(cursorViews[0]);
        setupInputListener();
        divider = findViewById(R.id.divider);

        codeLayouts = new ConstraintLayout[6];
        codeLayouts[0] = (ConstraintLayout) this.findViewById(R.id.verify_code_layout_1);
        codeLayouts[1] = (ConstraintLayout) this.findViewById(R.id.verify_code_layout_2);
        codeLayouts[2] = (ConstraintLayout) this.findViewById(R.id.verify_code_layout_3);
        codeLayouts[3] = (ConstraintLayout) this.findViewById(R.id.verify_code_layout_4);
        codeLayouts[4] = (ConstraintLayout) this.findViewById(R.id.verify_code_layout_5);
        codeLayouts[5] = (ConstraintLayout) this.findViewById(R.id.verify_code_layout_6);
    }
}
