package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells a listener when the soft keyboard of an activity's window opens or closes. The window's
 * visible frame shrinks by the keyboard's height while the keyboard is shown; a shrink of more
 * than a quarter of the root view's height counts as a keyboard.
 */
public final class SoftKeyboardObserver {
    private SoftKeyboardObserver() {
    }

    public interface OnSoftKeyboardChangeListener {
        void onKeyboardHidden(int keyboardHeight);

        void onKeyboardShown(int keyboardHeight);
    }

    public static void observe(Activity activity, OnSoftKeyboardChangeListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                root.getWindowVisibleDisplayFrame(frame);
                int rootHeight = root.getRootView().getHeight();
                int keyboardHeight = rootHeight - frame.bottom;
                boolean nowShown = keyboardHeight > rootHeight / 4;
                if (nowShown == shown) {
                    return;
                }
                shown = nowShown;
                if (nowShown) {
                    listener.onKeyboardShown(keyboardHeight);
                } else {
                    listener.onKeyboardHidden(keyboardHeight);
                }
            }
        });
    }
}
