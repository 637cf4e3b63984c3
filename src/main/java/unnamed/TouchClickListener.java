/*
 * Turns raw touches on a View into a click, a long click or drag handling. Down resets the running
 * totals and records the position, each move adds the absolute step to per-axis totals and reports
 * the signed step, and up decides what the gesture was. Subclasses supply the down, move and up
 * hooks. Totals and the last position carry over between calls, so events must come as a down,
 * then moves, then an up. While a gesture runs, the parent is asked not to intercept.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class TouchClickListener implements View.OnTouchListener {

    /**
     * Sum of absolute horizontal steps since the last down, so a move of +5 then -5 counts as 10.
     */
    public int totalDeltaX;

    public int totalDeltaY;

    public int lastRawX;

    public int lastRawY;

    public final int longPressTimeout = ViewConfiguration.getLongPressTimeout();

    /**
     * Stays 0 until first needed, then is filled lazily from the view's ViewConfiguration.
     */
    public int touchSlop;

    public final boolean isMovedBeyondSlop(View view) {
        if (touchSlop == 0) {
            touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        }
        // Each axis is compared on its own. With a slop of 8, totals of 6 and 6 still count as a
        // tap.
        if (totalDeltaX > touchSlop || totalDeltaY > touchSlop) {
            return true;
        }
        return false;
    }

    public final boolean isLongPress(MotionEvent motionEvent) {
        // Measured from the down time to this up event, so holding still past the timeout turns
        // the tap into a long click.
        if (motionEvent.getEventTime() - motionEvent.getDownTime() > (long) longPressTimeout) {
            return true;
        }
        return false;
    }

    public final void requestParentDisallowIntercept(View view, boolean disallow) {
        if (view != null && view.getParent() != null) {
            view.getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int[] deltaX = new int[1];
        int[] deltaY = new int[1];
        int action = motionEvent.getAction();
        // The values 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE. Any other action, such
        // as cancel, only releases the parent's interception.
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    requestParentDisallowIntercept(view, false);
                } else {
                    int rawX = (int) motionEvent.getRawX();
                    int rawY = (int) motionEvent.getRawY();
                    deltaX[0] = rawX - lastRawX;
                    deltaY[0] = rawY - lastRawY;
                    this.lastRawX = rawX;
                    this.lastRawY = rawY;
                    this.totalDeltaX += Math.abs(deltaX[0]);
                    this.totalDeltaY += Math.abs(deltaY[0]);
                    onTouchMove(view, motionEvent, deltaX[0], deltaY[0]);
                    return false;
                }
            } else {
                requestParentDisallowIntercept(view, false);
                // The deltas passed here are always 0, because the arrays are new for each event.
                onTouchUp(view, motionEvent, deltaX[0], deltaY[0]);
                // A drag beyond the slop is consumed without a click. Only below the slop does
                // timing choose between a long click and a click.
                if (isMovedBeyondSlop(view)) {
                    return true;
                }
                if (isLongPress(motionEvent)) {
                    view.performLongClick();
                    return true;
                }
                view.performClick();
                return true;
            }
        } else {
            this.lastRawX = (int) motionEvent.getRawX();
            this.lastRawY = (int) motionEvent.getRawY();
            this.totalDeltaY = 0;
            this.totalDeltaX = 0;
            requestParentDisallowIntercept(view, true);
            onTouchDown(view, motionEvent);
            return false;
        }
        return false;
    }

    public abstract void onTouchDown(View view, MotionEvent motionEvent);

    public abstract void onTouchMove(View view, MotionEvent motionEvent, int dx, int dy);

    public abstract void onTouchUp(View view, MotionEvent motionEvent, int i, int i2);
}
