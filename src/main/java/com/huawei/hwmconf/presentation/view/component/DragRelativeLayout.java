/*
 * A floating layout that the user drags freely and that snaps to the nearer side edge on release.
 * onTouchEvent records the press offset, moves the view on each move and reports drag start to
 * DragCallback once the view leaves the parent or the press outlasts touchDelayTime. On release, a
 * short move is a click, a release near the screen bottom goes to onDragToBottom, and anything
 * else animates to the left or right edge and logs the release quadrant. A global-layout listener
 * re-snaps the view when the parent resizes after a finished drag, and moveTo and restorePosition
 * keep a saved position for placement from code.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContextHolder;
import unnamed.ThreadManager;

public class DragRelativeLayout extends RelativeLayout {

    public static final String TAG = DragRelativeLayout.class.getSimpleName();

    /**
     * Last position set through moveTo; restorePosition reapplies it unless both coordinates are
     * 0.
     */
    public float savedX;

    public float offsetX;

    public float offsetY;

    public float downRawX;

    public float downRawY;

    /**
     * Parent size cached at ACTION_DOWN and in snapToEdge; the layout listener compares against it
     * to detect a resize.
     */
    public float parentWidth;

    public float parentHeight;

    public float savedY;

    /**
     * Milliseconds between press and latest move after which a move counts as a drag even while
     * the view is inside bounds.
     */
    public int touchDelayTime = 500;

    public int statusBarHeight;

    /**
     * 8dp gap kept from the side edges, the bottom and the top inset when snapping.
     */
    public int edgeMargin;

    public long lastMoveTime;

    public long touchDownTime;

    /**
     * Set when a release ends a real drag and cleared by moveTo; the layout listener only re-snaps
     * while it is true.
     */
    public boolean dragFinished = false;

    /**
     * When true, this layout takes every touch away from its children.
     */
    public boolean forceToInterceptEvent;

    public ClickListener clickListener;

    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public DragCallback dragCallback;

    public interface ClickListener {
        void onClick();
    }

    public interface DragCallback {
        void onDragStateChanged(boolean isDragging);
        void onDragToBottom();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 禁止父布局拦截触摸事件
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    /**
     * 添加布局监听
     */
    public void addLayoutListener() {
        // Added at most once; after removeLayoutListener clears it, it can be added again.
        if (layoutListener == null) {
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (isDragFinished()) {
                        View parent = (View) getParent();
                        int pWidth = parent.getWidth();
                        float pHeight = parent.getHeight();
                        boolean result = (pHeight != parentHeight || pWidth != parentWidth);
                        if (result) {
                            snapToEdge();
                            parentHeight = pHeight;
                            parentWidth = pWidth;
                        }
                    }
                }
            };

            getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * Called on each move; drag start is reported when the new position leaves the parent on any
     * side or the press has lasted longer than touchDelayTime, and it can be reported again on
     * every later move.
     */
    public final void checkDragBounds(float newX, float newY) {
        boolean isXOutOfBounds = (newX > parentWidth - getWidth()) || (newX < 0);
        boolean isYOutOfBounds = (newY > parentHeight - getHeight()) || (newY < 0);
        if (isXOutOfBounds || isYOutOfBounds || lastMoveTime - touchDownTime > touchDelayTime) {
            notifyDragStarted();
        }
    }

    public void setTouchDelayTime(int touchDelayTime) {
        this.touchDelayTime = touchDelayTime;
    }

    /**
     * @return 拖动动作是否结束了
     */
    public boolean isDragFinished() {
        return dragFinished;
    }

    /**
     * Reports drag end and returns to the last moveTo position; (0,0) counts as nothing saved, so
     * the origin itself is never restored.
     */
    public final void restorePosition() {
        notifyDragStopped();
        if (savedX != 0 || savedY != 0) {
            moveTo(savedX, savedY);
        }
    }

    /**
     * Numbers the parent's quarters clockwise from top-right: 1 top-right, 2 bottom-right, 3
     * bottom-left, 4 top-left; points on a midline count as left or top, so with a 1000x2000
     * parent, (500, 1500) gives 3.
     */
    public final int getQuadrant(float parentWidth, float parentHeight, float x, float y) {
        float halfWidth = parentWidth / 2;
        float halfHeight = parentHeight / 2;

        if (x <= halfWidth && y <= halfHeight) {
            return 4;
        } else if (x > halfWidth && y <= halfHeight) {
            return 1;
        } else if (x <= halfWidth && y > halfHeight) {
            return 3;
        }
        return 2;
    }

    public final void initDimensions() {
        this.statusBarHeight = LayoutUtil.getStatusBarHeight(AppContextHolder.getAppContext());
        this.edgeMargin = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_8);
    }

    public void setForceToInterceptEvent(boolean forceToInterceptEvent) {
        this.forceToInterceptEvent = forceToInterceptEvent;
    }

    public void setDragCallback(DragCallback dragCallback) {
        this.dragCallback = dragCallback;
    }

    /**
     * 一般在view大小发生变化如需要重新调整位置的时候调用
     */
    public void snapToEdge() {
        float centerX = this.getX() + (getWidth() / 2);
        boolean isPortrait = getContext().getResources().getConfiguration()
                .orientation == Configuration.ORIENTATION_PORTRAIT;
        View parent = (View) getParent();
        parentWidth = parent.getWidth();
        parentHeight = parent.getHeight();
        float centerMax = parentWidth / 2;
        float y = Math.min(parentHeight - getHeight() - edgeMargin, getY());
        y = Math.max(y, (isPortrait ? statusBarHeight : 0) + edgeMargin);
        if (centerX <= centerMax) {
            this.setX(edgeMargin);
            setY(y);
        } else {
            this.setX(parentWidth - getWidth() - edgeMargin);
            setY(y);
        }
    }

    public final void notifyDragStopped() {
        if (dragCallback != null) {
            dragCallback.onDragStateChanged(false);
        }
    }

    public final void notifyDragStarted() {
        if (dragCallback != null) {
            dragCallback.onDragStateChanged(true);
        }

    }

    public void removeLayoutListener() {
        if (layoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
    }

    /**
     * Ignored until the view has been measured, so positions passed before layout are neither
     * applied nor saved; dragFinished is cleared either way, which stops layout-driven
     * re-snapping.
     */
    public void moveTo(float x, float y) {
        dragFinished = false;
        if (this.getWidth() != 0 && this.getHeight() != 0) {
            savedX = x;
            savedY = y;
            setX(x);
            setY(y);
            bringToFront();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (forceToInterceptEvent) {
            return true;
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isPortrait = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        float newX;
        float newY;
        switch (event.getAction()) {
            // Press time, raw point and offset are recorded, and the parent size is cached for the
            // bounds check and the release snap.
            case MotionEvent.ACTION_DOWN:
                touchDownTime = System.currentTimeMillis();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                offsetX = getX() - downRawX;
                offsetY = getY() - downRawY;
                View parent = (View) getParent();
                parentWidth = parent.getWidth();
                parentHeight = parent.getHeight();
                return true;
            case MotionEvent.ACTION_MOVE:
                lastMoveTime = System.currentTimeMillis();
                // No clamping while moving; the view may leave the parent until release.
                newX = event.getRawX() + offsetX;
                newY = event.getRawY() + offsetY;
                setX(newX);
                setY(newY);
                checkDragBounds(newX, newY);
                bringToFront();
                return true;
            case MotionEvent.ACTION_UP:
                float rawUpX = event.getRawX();
                float rawUpY = event.getRawY();
                float moveX = rawUpX - downRawX;
                float moveY = rawUpY - downRawY;
                notifyDragStopped();
                // Under 10 px on both axes is a click, and that release returns false.
                if (Math.abs(moveX) < 10 && Math.abs(moveY) < 10) {
                    if (clickListener != null) {
                        clickListener.onClick();
                    }
                } else {
                    dragFinished = true;
                    int quadrant = getQuadrant(parentWidth, parentHeight, rawUpX, rawUpY);
                    trackWindowDrag(quadrant);
                    float middle = parentWidth / 2;
                    float y = Math.min(parentHeight - getHeight() - edgeMargin, getY());
                    y = Math.max(y, (isPortrait ? statusBarHeight : 0) + edgeMargin);
                    LinearInterpolator interpolator = new LinearInterpolator();
                    // 拖拽到底部
                    if (rawUpY > LayoutUtil.getRealScreenHeight(getContext()) - getHeight() / 3) {
                        // A release within a third of the view's height of the real screen bottom
                        // goes to onDragToBottom and skips the edge snap, leaving the view where
                        // it was dropped.
                        if (dragCallback != null) {
                            dragCallback.onDragToBottom();
                        }
                        return true;
                    }
                    // Unlike snapToEdge, the side is chosen by the release point's raw X against
                    // half the parent width, animated over 100 ms.
                    if (rawUpX <= middle) {
                        animate().setInterpolator(interpolator).setDuration(100).x(edgeMargin).y(y).start();
                    } else {
                        animate().setInterpolator(interpolator).setDuration(100).x(parentWidth - getWidth() - edgeMargin).y(y)
                              .start();
                    }
                    bringToFront();
                    return true;
                }
                return false;
            // Any other action, such as cancel, reports drag end and returns to the last moveTo
            // position.
            default:
                restorePosition();
                HCLog.d(TAG, " onTouchEvent do nothing " + event.getAction());
                return false;
        }
    }

    /**
     * Sends the release quadrant as an analytics event; a JSON failure is only logged.
     */
    public final void trackWindowDrag(int quImit) {
        HCLog.i(TAG, "windowDragTrack location :" + quImit);
        try {
            JSONObject reportObject = new JSONObject().put("status", quImit);
            ThreadManager.getInstance().trackEvent("InMeeting", "window_drag", reportObject);
        } catch (JSONException e) {
            HCLog.e(TAG, "[windowDragTrack]: " + e.toString());
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public DragRelativeLayout(Context context) {
        super(context);
        initDimensions();
    }

    public DragRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimensions();
    }

    public DragRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDimensions();
    }
}
