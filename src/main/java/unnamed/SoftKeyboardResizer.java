/*
 * Shrinks an activity's content view while a soft keyboard covers part of the window. A
 * global-layout listener compares the visible frame's bottom with the root view height on each
 * layout pass and sets the view's height to the visible part, or back to MATCH_PARENT. attach
 * creates an instance that the listener keeps reachable, so callers need not hold it.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SoftKeyboardResizer {
    public View contentView;
    public FrameLayout.LayoutParams contentLayoutParams;
    /**
     * Last seen visible bottom; it starts at 0, so the first layout pass with a nonzero bottom
     * applies a height.
     */
    public int lastVisibleHeight;

    public SoftKeyboardResizer(Activity activity) {
        FrameLayout contentContainer = (FrameLayout) activity.findViewById(android.R.id.content);
        if (contentContainer != null) {
            contentView = contentContainer.getChildAt(0);
            if (contentView != null) {
                contentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> onGlobalLayout());
                contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            }
        }
    }

    private void onGlobalLayout() {
        adjustForKeyboard();
    }

    public final int getVisibleBottom() {
        Rect visibleFrame = new Rect();
        contentView.getWindowVisibleDisplayFrame(visibleFrame);
        return visibleFrame.bottom;
    }

    public final void adjustForKeyboard() {
        int currentVisibleHeight = getVisibleBottom();
        if (currentVisibleHeight != lastVisibleHeight) {
            int screenHeight = contentView.getRootView().getHeight();
            int keypadHeight = screenHeight - currentVisibleHeight;

            // A covered part over a quarter of the screen counts as a keyboard: root 2000 and
            // visible bottom 1200 give 800 > 500, so the height becomes 1200; bottom 1900 gives
            // 100, treated as no keyboard.
            if (keypadHeight > (screenHeight / 4)) {
                contentLayoutParams.height = screenHeight - keypadHeight;
            } else {
                contentLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }

            contentView.requestLayout();
            // Remembering the bottom stops the requestLayout above from re-triggering identical
            // updates on each following layout pass.
            lastVisibleHeight = currentVisibleHeight;
        }
    }

    public static void attach(Activity activity) {
        new SoftKeyboardResizer(activity);
    }
}
