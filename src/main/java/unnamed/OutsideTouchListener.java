/*
 * Touch listener for a dialog's decor view that passes through touches inside the content area and
 * sends the rest to the dialog as outside touches. The content bounds are shifted by the left and
 * top padding given at construction, and the window touch slop is read once from the dialog's
 * context.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class OutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int contentLeft;
    public final int contentTop;
    public final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect contentPadding) {
        this.dialog = dialog;
        this.contentLeft = contentPadding.left;
        this.contentTop = contentPadding.top;
        ViewConfiguration viewConfiguration = ViewConfiguration.get(dialog.getContext());
        this.touchSlop = viewConfiguration.getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View decor, MotionEvent event) {
        // 转换坐标系
        final View content = decor.findViewById(android.R.id.content);
        // Bounds are the content view's position plus the stored padding: left 0 with padding 24
        // and width 300 covers x from 24 to 324.
        final int left = content.getLeft() + this.contentLeft;
        final int right = left + content.getWidth();
        final int top = content.getTop() + this.contentTop;
        final int bottom = top + content.getHeight();
        final RectF targetArea = new RectF(left, top, right, bottom);
        if (targetArea.contains(event.getX(), event.getY())) {
            // 触摸点在内容区域内，不处理
            return false;
        }
        // A copy is changed, so the original event reaching other handlers keeps its action and
        // coordinates.
        MotionEvent copy = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // On newer platforms only a lift becomes ACTION_OUTSIDE; other actions reach the
            // dialog as they are.
            copy.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        if (Build.VERSION.SDK_INT < 28) {
            copy.setAction(MotionEvent.ACTION_DOWN);
            // Below API 28 every copy becomes a DOWN placed beyond the touch slop above and left
            // of the window, so the dialog's own out-of-bounds test, which looks for a DOWN past
            // that slop, treats it as outside.
            copy.setLocation(-this.touchSlop - 1F, -this.touchSlop - 1F);
        }
        decor.performClick();
        return this.dialog.onTouchEvent(copy);
    }
}
