/*
 * Pans a view inside its container from GestureDetector scroll events and keeps the pan within
 * bounds while the view is zoomed. The first onDown records the view's layout edges, its size and
 * the container size. setScale, called from outside, recomputes the scaled size and the bounds and
 * shifts the translation to fit. onScroll moves the view by translation, clamped on each axis. A
 * double tap returns to scale 1 and notifies the ScaleResetListener, and a single tap inside the
 * view's visible footprint performs its click.
 */
package unnamed;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.cloudservice.mediasdk.common.Logger;

/**
 * 滚动处理类
 */
public class ScrollZoomListener extends GestureDetector.SimpleOnGestureListener {

    public View view;

    /**
     * 外层容器view
     */
    public ViewGroup container;

    /**
     * 原始视图宽
     */
    public int originalWidth = 0;

    /**
     * 原始视图高
     */
    public int originalHeight = 0;

    /**
     * Equals originalWidth times the current scale; comparing it with containerWidth decides which
     * bound formula and which scroll rule apply.
     */
    public float scaledWidth = 0.0f;

    public float scaledHeight = 0.0f;

    /**
     * 上一次缩放后的宽
     */
    public float lastScaledWidth = 0.0f;

    /**
     * 上一次缩放后的高
     */
    public float lastScaledHeight = 0.0f;

    /**
     * 容器的长度
     */
    public int containerWidth = 0;

    /**
     * 容器的高度
     */
    public int containerHeight = 0;

    /**
     * 视图初始的x
     */
    public final float initialX;

    /**
     * initialY is read at construction together with initialX, and restorePosition moves the view
     * back to both.
     */
    public final float initialY;

    public float scale = 1;

    /**
     * X方向的偏移量
     */
    public float offsetX = 0;

    /**
     * Y方向的偏移量
     */
    public float offsetY = 0;

    /**
     * leftBound is how far offsetX may go below zero, and rightBound how far above; topBound and
     * bottomBound are the same limits for offsetY.
     */
    public float leftBound = 0.0f;

    public float topBound = 0.0f;

    public float rightBound = 0.0f;

    public float bottomBound = 0.0f;

    /**
     * 图片是否已经初始化
     */
    public boolean initialized = false;

    /**
     * 是否处于缩放模式
     */
    public boolean scaling = false;

    /**
     * Scratch value holding the last correction made by adjustHorizontal or adjustVertical.
     */
    public float delta;

    /**
     * Starts at 2 and is set back to 2 by setScale; only scrollHorizontal changes it, to -1, 0 or
     * 1, with the meanings documented on getEdgeState.
     */
    public int edgeState = 2;

    public ScaleResetListener scaleResetListener;

    public Callback singleTapCallback;


    /**
     * 构造函数
     *
     * @param container 容器view
     * @param target 缩放处理view
     */
    public ScrollZoomListener(ViewGroup container, View target) {
        this.view = target;
        this.container = container;
        this.initialX = target.getX();
        this.initialY = target.getY();
    }

    /**
     * Does nothing when scale is already 1. Otherwise it resets the pinch handler through the
     * listener, recomputes the bounds at scale 1, moves the view back to its starting position and
     * clears both offsets so the next scroll starts from there.
     */
    public void resetScale() {
        if (scale != 1) {
            scale = 1;
            if (scaleResetListener != null) {
                scaleResetListener.onReset();
            }
            setScale(scale);
            restorePosition();
            offsetX = 0;
            offsetY = 0;
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        Logger.d("ScrollGestureListener", "gesture on Down ");
        // Sizes and bounds are taken once, on the first touch, when layout has been done; later
        // layout or container size changes are not read again. At scale 1 the bounds are the gaps
        // to the container edges: left 100 and right 600 in an 800-wide container give leftBound
        // 100 and rightBound 200.
        if (initialized == false) {
            initialized = true;
            leftBound = view.getLeft();
            topBound = view.getTop();
            rightBound = container.getWidth() - view.getRight();
            bottomBound = container.getHeight() - view.getBottom();
            originalWidth = view.getWidth();
            originalHeight = view.getHeight();
            lastScaledHeight = originalHeight;
            lastScaledWidth = originalWidth;
            scaledWidth = originalWidth;
            scaledHeight = originalHeight;

            containerWidth = container.getWidth();
            containerHeight = container.getHeight();
        }
        return true;
    }

    @Override
    @SuppressWarnings("PMD.SimplifyBooleanExpressions")
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Logger.d("ScrollGestureListener", "gesture on Scroll ");
        // GestureDetector reports distance as previous position minus current position, so the
        // sign is flipped to get the finger's direction as a translation.
        distanceX = -distanceX;
        distanceY = -distanceY;

        // When not scaling and not zoomed in, both axes pan within bounds; otherwise an axis pans
        // only if the scaled view is larger than the container on that axis.
        if (scaling == false && scale <= 1) {
            scrollHorizontal(distanceX);
            scrollVertical(distanceY);
        } else {
            if (scaledWidth > containerWidth) {
                scrollHorizontal(distanceX);
            }

            if (scaledHeight > containerHeight) {
                scrollVertical(distanceY);
            }
        }
        // The base class ignores the arguments and returns false.
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    /**
     * 设置缩放和位移
     *
     * @param times 要缩放多大倍数；
     */
    public void setScale(float times) {
        // 新视图大小
        scaledWidth = originalWidth * times;
        scaledHeight = originalHeight * times;

        // Bounds must be recomputed from the new size before the lastScaled fields are overwritten
        // below, because the adjust methods compare the new size with the previous one.
        adjustHorizontal();
        adjustVertical();

        // 保存这一次缩放的最终长宽，供下次缩放使用
        lastScaledWidth = scaledWidth;
        lastScaledHeight = scaledHeight;
        scale = times;
        // The edge state counts as not at an edge until the next horizontal scroll sets it.
        edgeState = 2;
    }

    /**
     * 获取边界情况
     *
     * @return 0 表示达到右边界
     *     1表示达到左边界
     *     -1或2表示未达到边界
     */
    public int getEdgeState() {
        return edgeState;
    }

    /**
     * Negative distance moves left. While the offset after the move stays within leftBound or
     * rightBound, the move is applied and edgeState becomes -1. A move past a bound clamps offsetX
     * to that bound and sets edgeState to 1 for left or 0 for right; for example, leftBound 100,
     * offsetX -80 and distance -30 give 110 > 100, so offsetX becomes -100 and edgeState 1.
     */
    public final void scrollHorizontal(float distanceX) {
        if (distanceX < 0 && Math.abs(offsetX + distanceX) < leftBound
                || distanceX > 0 && offsetX + distanceX < rightBound) { // 未达到边界
            offsetX += distanceX;
            view.setTranslationX(offsetX);
            edgeState = -1;
        } else { // 达到边界，结束
            if (distanceX < 0 && Math.abs(offsetX + distanceX) > leftBound) {
                offsetX = (-leftBound);
                view.setTranslationX(-leftBound);
                edgeState = 1; // 左边界
                return;
            }

            if (distanceX > 0 && offsetX + distanceX > rightBound) {
                offsetX = (rightBound);
                view.setTranslationX((rightBound));
                edgeState = 0; // 右边界
                return;
            }
            // Reached when the move lands exactly on a bound or the distance is 0: the offset
            // stays as it was.
            edgeState = -1;
        }
    }

    /**
     * Same clamping as scrollHorizontal, applied to offsetY with topBound and bottomBound, but
     * edgeState is never changed here.
     */
    public final void scrollVertical(float distanceY) {
        if (distanceY < 0 && Math.abs(offsetY + distanceY) < topBound
                || distanceY > 0 && offsetY + distanceY < bottomBound) {// 未到边界
            offsetY += distanceY;
            view.setTranslationY(offsetY);
        } else { // 达到边界时
            if (distanceY < 0 && Math.abs(offsetY + distanceY) > topBound) {
                offsetY = (-topBound);
                view.setTranslationY((-topBound));
                return;
            }

            if (distanceY > 0 && offsetY + distanceY > bottomBound) {
                offsetY = (bottomBound);
                view.setTranslationY((bottomBound));
            }
        }
    }

    /**
     * The formulas split the size change evenly between the two sides, growth/2 each. While the
     * view fits the container, the bounds shrink by that amount so the enlarged edges stay inside;
     * width 500 at left 100 scaled to 600 gives leftBound 50. Once the view is wider, the bounds
     * instead allow panning until a scaled edge reaches a container edge. Width 500 at left 100
     * and right 600 in an 800 container, scaled to 1000, spans -150 to 850, giving leftBound 50
     * and rightBound 150.
     */
    public final void adjustHorizontal() {
        if (scaledWidth < containerWidth) {
            // The pan is cleared only while scaling is set; a setScale outside a pinch keeps it.
            if (scaling) { // 双指滑出的位置复位
                offsetX = 0;
                view.setTranslationX(0);
            }

            leftBound = view.getLeft() - (scaledWidth - originalWidth) / 2;
            rightBound =
                    (container.getWidth() - view.getRight()) - (scaledWidth - originalWidth) / 2;
            // When growing while panned past the new left limit, half the growth is added back,
            // moving the view right by as much as its left edge grew.
            if (scaledWidth > lastScaledWidth && offsetX < 0 && -offsetX > leftBound) { // 剪切区域未填满时
                delta = (scaledWidth - lastScaledWidth) / 2;
                view.setTranslationX(view.getTranslationX() + delta);
                offsetX += delta;
                return;
            }

            if (scaledWidth > lastScaledWidth && offsetX > 0 && offsetX > rightBound) {
                delta = (scaledWidth - lastScaledWidth) / 2;
                view.setTranslationX(view.getTranslationX() - delta);
                offsetX -= delta;
            }
        } else { // scaled width not less than container width
            leftBound =  ((scaledWidth - originalWidth) / 2) - (container.getWidth() - view.getRight());
            rightBound = ((scaledWidth - originalWidth) / 2) - view.getLeft();
            // When shrinking an overflowing view that is panned past the new limit, half the
            // shrink is applied back toward the centre, so an edge does not pull away from the
            // container edge.
            if (scaledWidth < lastScaledWidth && offsetX < 0 && -offsetX > leftBound) { // 剪切区域未填满时
                delta = (lastScaledWidth - scaledWidth) / 2;
                view.setTranslationX(view.getTranslationX() + delta);
                offsetX += delta;
                return;
            }

            if (scaledWidth < lastScaledWidth && offsetX > 0 && offsetX > rightBound) {
                delta = (lastScaledWidth - scaledWidth) / 2;
                view.setTranslationX(view.getTranslationX() - delta);
                offsetX -= delta;
            }

        }
    }

    /**
     * Mirror of adjustHorizontal on the Y axis, using heights and the view's top and bottom.
     */
    public final void adjustVertical() {
        if (scaledHeight < containerHeight) {
            if (scaling) { // 双指滑出的位置复位
                offsetY = 0;
                view.setTranslationY(0);
            }

            topBound = view.getTop() - (scaledHeight - originalHeight) / 2;
            bottomBound = (container.getHeight() - view.getBottom()) - (scaledHeight - originalHeight) / 2;
            if (scaledHeight > lastScaledHeight && offsetY < 0 && -offsetY > topBound) {
                delta = (scaledHeight - lastScaledHeight) / 2;
                view.setTranslationY(view.getTranslationY() + delta);
                offsetY += delta;
                return;
            }

            if (scaledHeight > lastScaledHeight && offsetY > 0 && offsetY > bottomBound) {
                delta = (scaledHeight - lastScaledHeight) / 2;
                view.setTranslationY(view.getTranslationY() - delta);
                offsetY -= delta;
            }
        } else {
            topBound = ((scaledHeight - originalHeight) / 2) - (container.getHeight() - view.getBottom());
            bottomBound = ((scaledHeight - originalHeight) / 2) - view.getTop();
            if (scaledHeight < lastScaledHeight && offsetY < 0 && -offsetY > topBound) {
                delta = (lastScaledHeight - scaledHeight) / 2;
                view.setTranslationY(view.getTranslationY() + delta);
                offsetY += delta;
                return;
            }

            if (scaledHeight < lastScaledHeight && offsetY > 0 && offsetY > bottomBound) {
                delta = (lastScaledHeight - scaledHeight) / 2;
                view.setTranslationY(view.getTranslationY() - delta);
                offsetY -= delta;
            }
        }
    }

    /**
     * setX and setY change the translation so the view returns to where it was at construction;
     * the offsets are cleared by the caller, resetScale.
     */
    public final void restorePosition() {
        view.setX(initialX);
        view.setY(initialY);
    }

    /**
     * 缩放模式
     *
     * @param scaling  true, 缩放模式
     */
    public void setScaling(boolean scaling) {
        this.scaling = scaling;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        Logger.d("ScrollGestureListener", "on Double Tap Event");
        // The reset runs on the second tap's up event, so the zoom is not dropped while the finger
        // is still down.
        if (e.getAction() == MotionEvent.ACTION_UP) {
            resetScale();
        }
        return true;
    }

    /**
     * 点击位置在视图的显示区域内时，触发视图的点击
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // The hit area is the view's scaled and panned footprint in container coordinates, or the
        // whole container on an axis where the view overflows. Left 100 with width 500 scaled to
        // 600 and no pan gives 50.
        float left = (scaledWidth > containerWidth) ? 0 : view.getLeft() - (scaledWidth - originalWidth) / 2 + offsetX;
        float top = (scaledHeight > containerHeight) ? 0 : view.getTop() - (scaledHeight - originalHeight) / 2 + offsetY;
        // This simplifies to view.getRight() plus half the width growth, shifted by the pan.
        float right = (scaledWidth > containerWidth) ? containerWidth : container.getWidth() - (((container.getWidth() - view.getRight()) - (scaledWidth - originalWidth) / 2)) + offsetX;
        float bottom = (scaledHeight > containerHeight) ? containerHeight : container.getHeight() - (((container.getHeight() - view.getBottom()) - (scaledHeight - originalHeight) / 2)) + offsetY;
        // RectF.contains includes left and top and excludes right and bottom, so a tap on the
        // empty container area outside the footprint does not click the view.
        RectF editField = new RectF(left, top, right, bottom);
        if (editField.contains(e.getX(), e.getY())) {
            view.performClick();
        }
        return super.onSingleTapUp(e);
    }

    public void setScaleResetListener(ScaleResetListener listener) {
        this.scaleResetListener = listener;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // This fires only when no double tap follows, unlike onSingleTapUp, which also runs for
        // the first tap of a double tap.
        if (singleTapCallback != null) {
            singleTapCallback.onAction();
        }
        return super.onSingleTapConfirmed(e);
    }

    /**
     * 捏合重置监听
     */
    public interface ScaleResetListener {
        /**
         * 重置
         *
         */
        void onReset();
    }

    /**
     * 设置图片点击回调
     *
     * @param callback 图片点击回调
     */
    public void setSingleTapCallback(Callback callback) {
        singleTapCallback = callback;
    }
}
