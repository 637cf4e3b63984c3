package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch listener that turns finger movement into drag steps: moved() gets the offset since the
 * previous step. A touch that moves less than the touch slop stays a tap, so the view's click
 * listener still runs; after a drag the release is consumed. An optional second listener sees
 * every event first.
 */
public abstract class TouchDragListener implements View.OnTouchListener {
    private final View.OnTouchListener onTouchListener;

    private float lastX;

    private float lastY;

    private float downX;

    private float downY;

    private boolean dragging;

    public TouchDragListener() {
        this(null);
    }

    public TouchDragListener(View.OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
    }

    /**
     * @param x horizontal offset since the previous step
     * @param y vertical offset since the previous step
     */
    public abstract void moved(View view, MotionEvent event, int x, int y);

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (onTouchListener != null) {
            onTouchListener.onTouch(view, event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                lastX = downX;
                lastY = downY;
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                    if (Math.abs(event.getRawX() - downX) < slop && Math.abs(event.getRawY() - downY) < slop) {
                        return false;
                    }
                    dragging = true;
                }
                int dx = (int) (event.getRawX() - lastX);
                int dy = (int) (event.getRawY() - lastY);
                lastX += dx;
                lastY += dy;
                moved(view, event, dx, dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = dragging;
                dragging = false;
                return wasDragging;
            default:
                return false;
        }
    }
}
