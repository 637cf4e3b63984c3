/*
 * Lets the user pinch-zoom and drag a target view inside a container, and fits the target to the
 * container once before it draws. One touch listener on the container splits events by pointer
 * count. Single-pointer events go to a GestureDetector driven by ScrollZoomListener while
 * dragEnabled is set; other events go to a ScaleGestureDetector driven by ScaleGestureHandler.
 * handleMotion then tracks the active pointer and the touch slop. handleDrag decides whether the
 * parent may take over the gesture. Fields shared across events include dragEnabled, dragging,
 * interceptLocked and the pointer id and index. Build instances with create, then call
 * setInteractionEnabled to push the flag to both listeners and schedule the fit.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.huawei.cloudservice.mediasdk.common.Logger;

public class GestureScaleViewBinder {
    public ViewGroup container;
    public View targetView;
    public ScaleGestureHandler scaleListener;
    public ScrollZoomListener dragListener;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    /**
     * Becomes true once a move since the last ACTION_DOWN covers at least touchSlop pixels. It is
     * reset only on the next ACTION_DOWN.
     */
    public boolean dragging;
    /**
     * While true, single-pointer events feed the drag detector. Any event with two pointers clears
     * it, and it stays false until an ACTION_UP arrives while scaleListener reports scrolling
     * enabled.
     */
    public boolean dragEnabled = true;
    public float lastX;
    public float lastY;
    /**
     * -1 means no pointer is tracked. handleMotion then resolves the index from pointer id 0.
     */
    public int activePointerId = -1;
    /**
     * Recomputed at the end of every handleMotion using findPointerIndex, which can yield -1. The
     * getPointer methods catch the failure and fall back to the first pointer.
     */
    public int activePointerIndex = 0;
    public final int touchSlop;
    /**
     * Set after each touch event to true only when neither a scale gesture nor a drag was active.
     * handleDrag runs inside handleMotion, so it sees the value from the previous event.
     */
    public boolean interceptLocked = false;

    /**
     * When false, the touch listener returns false without handling anything, and the pre-draw fit
     * skips its work but stays registered.
     */
    public boolean autoFit = true;

    private GestureScaleViewBinder(Context context, ViewGroup container, View targetView) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.container = container;
        this.targetView = targetView;
        this.scaleListener = new ScaleGestureHandler(targetView);
        this.dragListener = new ScrollZoomListener(container, targetView);
        this.scaleDetector = new ScaleGestureDetector(context, scaleListener);
        gestureDetector = new GestureDetector(context, dragListener);
        targetView.setClickable(false);
        container.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!isAutoFit()) {
                    return false;
                }

                Logger.d("GestureScaleViewBind", "on Touch " + event.getAction() + " is scale " + dragEnabled + " pointer count " + event.getPointerCount());
                // Claims the gesture for this view from the start. handleDrag may later give it
                // back to the parent at an edge.
                if (event.getAction() == MotionEvent.ACTION_DOWN && v.getParent() != null) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }

                if (event.getPointerCount() == 1 && dragEnabled) {
                    gestureDetector.onTouchEvent(event);
                } else if (event.getPointerCount() == 2 || !dragEnabled) {
                    dragEnabled = event.getAction() == MotionEvent.ACTION_UP && scaleListener.isScrollEnabled();
                    if (dragEnabled) {
                        // 重置
                        scaleListener.resetIfNeeded();
                    }
                    // The drag listener gets the scale as it stood before this event reaches the
                    // scale detector.
                    dragListener.setScale(scaleListener.getScale());
                    scaleDetector.onTouchEvent(event);
                }

                // The scale state is sampled before and after handleMotion, and the dragging flag
                // before and after, so a gesture that starts or ends on this event still counts as
                // active for interceptLocked.
                boolean isGestureInProgress = scaleDetector.isInProgress();

                boolean preDragging = dragging;

                boolean ret = handleMotion(event);

                boolean gestureInProgress = isGestureInProgress || scaleDetector.isInProgress();

                boolean afterDragging = preDragging || dragging;

                interceptLocked = !gestureInProgress && !afterDragging;

                return ret;
            }
        });

        dragListener.setScaleResetListener(scaleListener);
    }

    /**
     * Each call adds a one-shot listener. It removes itself on the first pre-draw where autoFit is
     * true; while autoFit is false it keeps returning true every frame and waits.
     */
    public final void fitLayoutOnPreDraw() {
        targetView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!isAutoFit()) {
                    return true;
                }

                // 移除监听器
                targetView.getViewTreeObserver().removeOnPreDrawListener(this);

                float viewWidth = targetView.getWidth();
                float viewHeight = targetView.getHeight();

                float containerWidth = container.getWidth();
                float containerHeight = container.getHeight();

                ViewGroup.LayoutParams lp = targetView.getLayoutParams();
                // The view is stretched to the container width keeping aspect ratio, or failing
                // that to the container height. Example: a 100x50 view in a 400x300 container
                // gives 400/100*50 = 200 ≤ 300, so 400x200. A 100x100 view gives 400 > 300, so
                // scale 3 gives 300x300. When neither dimension is smaller than the container's,
                // the layout params are set back unchanged. Float division turns a zero size into
                // Infinity or NaN rather than throwing.
                if (viewWidth < containerWidth) {
                    float heightAfterScale = containerWidth / viewWidth * viewHeight;
                    if (heightAfterScale <= containerHeight) {
                        lp.width = (int) containerWidth;
                        lp.height = (int) heightAfterScale;
                    } else if (viewHeight < containerHeight) {
                        float scale = containerHeight / viewHeight;
                        float widthAfterScale = viewWidth * scale;
                        if (widthAfterScale <= containerWidth) {
                            lp.height = (int) containerHeight;
                            lp.width = (int) widthAfterScale;
                        }
                    }
                } else if (viewHeight < containerHeight) {
                    float scale = containerHeight / viewHeight;
                    float widthAfterScale = viewWidth * scale;
                    if (widthAfterScale <= containerWidth) {
                        lp.height = (int) containerHeight;
                        lp.width = (int) widthAfterScale;
                    }
                }

                targetView.setLayoutParams(lp);
                return true;
            }
        });
    }

    public final float getPointerX(MotionEvent event) {
        try {
            return event.getX(activePointerIndex);
        } catch (Exception e) {
            return event.getX();
        }
    }

    public final float getPointerY(MotionEvent event) {
        try {
            return event.getY(activePointerIndex);
        } catch (Exception e) {
            return event.getY();
        }
    }

    /**
     * movedX is the horizontal change since the last drag position, negative for leftward motion.
     */
    public final void handleDrag(float movedX) {
        if (!dragEnabled) {
            Logger.d("GestureScaleViewBind", "on scale ");
            return;
        }

        Logger.d("GestureScaleViewBind", "on Drag ");
        ViewParent vp = targetView.getParent();
        if (vp != null) {
            vp.requestDisallowInterceptTouchEvent(true);
        }

        // The parent is released only when no scale gesture is running and the previous event left
        // interceptLocked false.
        if (!scaleDetector.isInProgress() && !interceptLocked) {
            final int state = dragListener.getEdgeState();
            // With edge state 1, any move with movedX above -1 keeps the parent blocked. A
            // leftward move of at least one pixel falls through and releases the parent. Edge
            // state 2 releases it in either direction; other states keep it blocked.
            if (state == 1) {
                if (movedX > -1f) {
                    return;
                }
            }

            if (state == 1 || state == 2) {
                Logger.d("GestureScaleViewBind", "parent view intercept touch event");
                if (vp != null) {
                    vp.requestDisallowInterceptTouchEvent(false);
                }
            }
        } else {
            if (vp != null) {
                vp.requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    /**
     * Pulls the pointer index from bits 8 to 15 of the action. Example: 0x0106, ACTION_POINTER_UP
     * for a second pointer, gives 1.
     */
    public final int getActionPointerIndex(int action) {
        return (action & 0xff00) >> 8;
    }

    public final boolean handleMotion(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                lastX = getPointerX(event);
                lastY = getPointerY(event);
                dragging = false;
                break;

            // Until dragging starts, lastX and lastY still hold the down position, so the distance
            // adds up across moves. With touchSlop 8, a total move of (6,6) gives about 8.49,
            // which starts the drag.
            case MotionEvent.ACTION_MOVE:
                float currentX = getPointerX(event);
                float currentY = getPointerY(event);
                // Calculate how far the user moved from the last update.
                final float deltaX = currentX - lastX;
                final float deltaY = currentY - lastY;
                // Had we discovered a new drag?
                if (!dragging) {
                    // Check to see if the user has moved far enough for it to be
                    // considered a drag
                    if (Math.sqrt((deltaX * deltaX) + (deltaY * deltaY)) >= touchSlop) {
                        dragging = true;
                    }
                }
                if (dragging) {
                    // Record the last position we used so when the next MOVE event comes
                    // we have positions to calculate delta.
                    lastX = currentX;
                    lastY = currentY;
                    handleDrag(deltaX);
                }
                break;

            case MotionEvent.ACTION_UP:
                activePointerId = -1;
                if (dragging) {
                    lastX = getPointerX(event);
                    lastY = getPointerY(event);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                activePointerId = -1;
                break;
            // When the tracked pointer lifts, tracking moves to index 1 if it was index 0, or to
            // index 0 otherwise. The last position resets to that pointer so the next delta does
            // not jump.
            case MotionEvent.ACTION_POINTER_UP:
                int pointerIndex = getActionPointerIndex(event.getAction());
                int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newPointerIndex);
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                }
                break;
        }
        // The result always returns true, so the listener reports every handled event as consumed.
        final int pointerIndex = event.findPointerIndex(activePointerId != -1 ? activePointerId : 0);
        activePointerIndex = pointerIndex;
        return true;
    }

    public void setAutoFit(boolean isAutoFit) {
        this.autoFit = isAutoFit;
    }

    /**
     * Also schedules a fresh fit, so enabling or disabling interaction re-fits the target on its
     * next draw.
     */
    public void setInteractionEnabled(boolean enabled) {
        dragListener.setScaling(enabled);
        scaleListener.setScaling(enabled);
        fitLayoutOnPreDraw();
    }

    /**
     * A null callback is ignored, which leaves any earlier callback in place.
     */
    public void setGestureCallback(Callback callback) {
        if (callback != null) {
            dragListener.setSingleTapCallback(callback);
        }
    }

    public void reset() {
        dragListener.resetScale();
    }

    public static GestureScaleViewBinder create(Context context, ViewGroup container, View targetView) {
        return new GestureScaleViewBinder(context, container, targetView);
    }

    public final boolean isAutoFit() {
        return autoFit;
    }
}
