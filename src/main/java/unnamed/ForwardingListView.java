package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * The list of a popup that takes touch events forwarded from the view that opened it
 * (PopupForwardingTouchListener), so that one drag can open the popup and pick a row.
 */
public class ForwardingListView extends ListView {
    private View pressedChild;

    public ForwardingListView(Context context) {
        super(context);
    }

    /**
     * Presses the row under the pointer on a move and clicks it when the pointer lifts there.
     * Returns false when the gesture ends (up, cancel) or the pointer is gone, which ends
     * forwarding; the pressed state is cleared then and whenever the pointer is over no row.
     */
    public boolean onForwardedEvent(MotionEvent event, int activePointerId) {
        boolean handled = true;
        boolean clearPressed = false;
        final int actionMasked = event.getActionMasked();
        switch (actionMasked) {
            case MotionEvent.ACTION_CANCEL:
                handled = false;
                break;
            case MotionEvent.ACTION_UP:
                handled = false;
                // An up over a row is handled like a move, then clicks that row.
            case MotionEvent.ACTION_MOVE:
                final int activeIndex = event.findPointerIndex(activePointerId);
                if (activeIndex < 0) {
                    handled = false;
                    break;
                }
                final int position = pointToPosition((int) event.getX(activeIndex), (int) event.getY(activeIndex));
                if (position == INVALID_POSITION) {
                    clearPressed = true;
                    break;
                }
                final View child = getChildAt(position - getFirstVisiblePosition());
                setPressedItem(child);
                handled = true;
                if (actionMasked == MotionEvent.ACTION_UP) {
                    performItemClick(child, position, getItemIdAtPosition(position));
                }
                break;
            default:
                break;
        }
        if (!handled || clearPressed) {
            clearPressedItem();
        }
        return handled;
    }

    private void setPressedItem(View child) {
        if (pressedChild != null && pressedChild != child) {
            pressedChild.setPressed(false);
        }
        pressedChild = child;
        setPressed(true);
        if (child != null) {
            child.setPressed(true);
        }
    }

    private void clearPressedItem() {
        setPressed(false);
        if (pressedChild != null) {
            pressedChild.setPressed(false);
            pressedChild = null;
        }
    }
}
