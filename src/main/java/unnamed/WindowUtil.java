/*
 * Hides or shows the soft keyboard through the system InputMethodManager, either for the window a
 * view belongs to or for a window that should open with the keyboard up. The two hide methods and
 * showSoftInput return quietly on null arguments, and all four skip the call when no input service
 * is found.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for an input view or a window.
 */
public class WindowUtil {
    /**
     * The service comes from the activity but the window token from the view, so the view must be
     * attached for the hide to reach its window.
     */
    public static void hideSoftInput(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * toggleSoftInput flips the current state: a hidden keyboard is shown forced, and a shown one
     * is hidden only if it was shown implicitly.
     */
    public static void showKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * Asks for the keyboard when the window opens and gives the view the focus.
     */
    public static void showSoftInput(Window window, View view) {
        if (window == null || view == null) {
            return;
        }
        // The mode asks for the keyboard whenever the window gains focus, and the focus is
        // requested before showSoftInput because that call acts on the focused view.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
