/*
 * Opens a popup from a trigger view when a touch drags out of the view or is held, then forwards
 * the rest of that gesture into the popup's list. onTouch switches on the forwarding flag. Before
 * it is set, handleTouchEvent arms delayed tasks on down and detects a drag-out on move. After it
 * is set, forwardToPopup remaps each event into list coordinates until an up or cancel ends the
 * gesture. The subclass supplies the popup through getPopup, which may return null.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public abstract class PopupForwardingTouchListener implements View.OnTouchListener, View.OnAttachStateChangeListener {

    public final View view;
    public final float touchSlop;
    public final int tapTimeout;
    public final int longPressTimeout;
    public final int[] locationOnScreen = new int[2];
    public boolean forwarding;
    public int activePointerId;
    public Runnable disallowInterceptTask;
    public Runnable longPressTask;

    public abstract ListPopupView getPopup();

    public PopupForwardingTouchListener(View trigger) {
        view = trigger;
        view.setLongClickable(true);
        view.addOnAttachStateChangeListener(this);
        final ViewConfiguration vc = ViewConfiguration.get(trigger.getContext());
        touchSlop = vc.getScaledTouchSlop();
        tapTimeout = ViewConfiguration.getTapTimeout();
        // Midpoint of the tap and long-press timeouts, so the popup opens sooner than a normal
        // long press; for example, 100 ms and 500 ms give 300 ms.
        longPressTimeout = (tapTimeout + ViewConfiguration.getLongPressTimeout()) / 2;
    }

    /**
     * Tests local coordinates against the view's size grown by slop on every side; for a view 200
     * px wide and a slop of 16, x passes from -16 up to but not including 216.
     */
    public static boolean isPointInsideView(View v, float x, float y, float slop) {
        return x >= -slop && y >= -slop && x < v.getRight() - v.getLeft() + slop && y < v.getBottom() - v.getTop() + slop;
    }

    public final void cancelPendingTasks() {
        if (longPressTask != null) {
            view.removeCallbacks(longPressTask);
        }
        if (disallowInterceptTask != null) {
            view.removeCallbacks(disallowInterceptTask);
        }
    }

    public boolean showPopup() {
        final ListPopupView popup = getPopup();
        if (popup != null && !popup.isShowing()) {
            popup.show();
        }
        return true;
    }

    public boolean dismissPopup() {
        final ListPopupView popup = getPopup();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        return true;
    }

    public void onLongPress() {
        cancelPendingTasks();
        final View v = view;
        // Shows nothing when the view is disabled or long-clickable. The constructor marks the
        // view long-clickable, so this path opens the popup only after that flag is cleared.
        if (!v.isEnabled() || v.isLongClickable()) {
            return;
        }
        if (!showPopup()) {
            return;
        }
        // Keeps the parent from taking over the gesture, then sends the trigger a cancel so it
        // drops its own pressed handling before events start going to the popup.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        final long now = SystemClock.uptimeMillis();
        final MotionEvent e = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
        v.onTouchEvent(e);
        e.recycle();
        forwarding = true;
    }

    public final boolean forwardToPopup(MotionEvent event) {
        boolean handled = false;
        final View src = view;
        final ListPopupView popup = getPopup();
        if (popup != null && popup.isShowing()) {
            final ForwardingListView dst = (ForwardingListView) popup.getListView();
            if (dst != null && dst.isShown()) {
                // Works on a copy without history so the caller's event keeps its coordinates; the
                // copy is recycled once the list has seen it.
                final MotionEvent noHistory = MotionEvent.obtainNoHistory(event);
                // Order matters: adding the source's screen position and then subtracting the
                // list's turns source-local coordinates into list-local ones. For example, with
                // the source at (10,100) and the list at (10,300), a touch at (5,250) becomes
                // (15,350) and then (5,50).
                offsetToScreen(src, noHistory);
                offsetToView(dst, noHistory);
                handled = dst.onForwardedEvent(noHistory, activePointerId);
                noHistory.recycle();
                final int action = event.getActionMasked();
                // An up or cancel makes the result false even when the list consumed it, which is
                // what ends forwarding in onTouch.
                handled = (handled && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
            }
        }
        return handled;
    }

    public final boolean handleTouchEvent(MotionEvent event) {
        final View src = view;
        if (!src.isEnabled()) {
            return false;
        }
        final int actionMasked = event.getActionMasked();
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                if (disallowInterceptTask == null) {
                    disallowInterceptTask = new DisallowInterceptRunnable();
                }
                view.postDelayed(disallowInterceptTask, tapTimeout);
                if (longPressTask == null) {
                    longPressTask = new LongPressRunnable();
                }
                view.postDelayed(longPressTask, longPressTimeout);
                break;

            case MotionEvent.ACTION_MOVE:
                final int activePointerIndex = event.findPointerIndex(activePointerId);
                // findPointerIndex is negative when the tracked pointer is absent from this event,
                // and then the move is ignored.
                if (activePointerIndex >= 0) {
                    final float x = event.getX(activePointerIndex);
                    final float y = event.getY(activePointerIndex);
                    // Leaving the slop-grown bounds is the only case that returns true, which
                    // makes onTouch show the popup and start forwarding.
                    if (!isPointInsideView(src, x, y, touchSlop)) {
                        cancelPendingTasks();
                        src.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cancelPendingTasks();
                break;
        }
        return false;
    }

    public final boolean offsetToScreen(View src, MotionEvent event) {
        final int[] coords = locationOnScreen;
        src.getLocationOnScreen(coords);
        event.offsetLocation(coords[0], coords[1]);
        return true;
    }

    public final boolean offsetToView(View dst, MotionEvent event) {
        final int[] coords = locationOnScreen;
        dst.getLocationOnScreen(coords);
        event.offsetLocation(-coords[0], -coords[1]);
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled;
        final boolean wasForwarding = forwarding;
        if (wasForwarding) {
            // dismissPopup always returns true, so handled is just the forwarding result; when
            // that is false, the popup is dismissed and forwarding stops.
            handled = forwardToPopup(event) || !dismissPopup();
        } else {
            handled = handleTouchEvent(event) && showPopup();
            if (handled) {
                final long now = SystemClock.uptimeMillis();
                final MotionEvent e = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
                final View targetView = view;
                targetView.onTouchEvent(e);
                e.recycle();
            }
        }
        forwarding = handled;
        // Returning wasForwarding as well means the event that ends forwarding, such as the final
        // up, is still consumed here.
        return handled || wasForwarding;
    }

    @Override
    public void onViewAttachedToWindow(View attachedView) {
    }

    @Override
    public void onViewDetachedFromWindow(View detachedView) {
        // Resets gesture state so a reattached view starts from the non-forwarding branch; only
        // the intercept task is removed here.
        forwarding = false;
        activePointerId = -1;
        if (disallowInterceptTask != null) {
            view.removeCallbacks(disallowInterceptTask);
        }
    }

    public class DisallowInterceptRunnable implements Runnable {
        @Override
        public void run() {
            final ViewParent parent = view.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    public class LongPressRunnable implements Runnable {
        @Override
        public void run() {
            onLongPress();
        }
    }
}
