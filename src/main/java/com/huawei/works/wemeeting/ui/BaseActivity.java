/*
 * Activity base that gives subclasses helpers for hiding the soft keyboard, setting a window's
 * soft-input mode and showing short toasts from text or a string resource; its lifecycle overrides
 * and hooks add no behaviour of their own.
 */
package com.huawei.works.wemeeting.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public class BaseActivity extends Activity {

    /**
     * Both the input service and the view must be present, since the keyboard is closed through
     * the view's window token.
     */
    public void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The keyboard state is set to hidden first, then closed for the currently focused view; a
     * window with no focus is skipped by hideSoftInput's null check.
     */
    public void setResizeAndHideKeyboard(Window window) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        hideSoftInput(window.getCurrentFocus());
    }

    public void onStartHook() {
    }

    public void onEndHook() {
    }

    public void setSoftInputPan(Window window) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public void showToastRes(int id) {
        Toast.makeText(this, getString(id), Toast.LENGTH_SHORT).show();
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
