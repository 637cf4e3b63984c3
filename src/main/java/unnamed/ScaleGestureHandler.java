/*
 * Applies pinch zoom to a view by setting equal X and Y scale from ScaleGestureDetector callbacks.
 * Each gesture multiplies the detector's factor onto lastScale, the scale saved when the previous
 * pinch ended, and caps the result at 2, with no lower limit. scrollEnabled is false from scale
 * begin to scale end, and onReset, called from the scroll side, puts both scale values back to 1.
 */
package unnamed;

import android.view.ScaleGestureDetector;
import android.view.View;

import com.huawei.cloudservice.mediasdk.common.Logger;

/**
 * 捏合放大事件处理类
 *
 */
public class ScaleGestureHandler
        implements ScaleGestureDetector.OnScaleGestureListener, ScrollZoomListener.ScaleResetListener {

    public View view;

    public boolean scaling = false;

    public float scale = 1.0f;

    public boolean scrollEnabled = true;

    public float lastScale = 1.0f;


    /**
     * 手势事件监听类
     *
     * @param view 视图
     */
    public ScaleGestureHandler(View view) {
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        Logger.d("ScaleGestureListener", "onScale ");
        scale = lastScale * detector.getScaleFactor();
        // 最大缩放200%
        scale = Math.min(2, scale);

        setScale(scale);
        // Returning false makes the detector keep measuring the factor from the start of the
        // gesture, which is why it is multiplied onto lastScale rather than scale; for example,
        // lastScale 1.5 and factor 1.6 give 2.4, which is capped to 2.
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        Logger.d("ScaleGestureListener", "onScale start ");
        scrollEnabled = false;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        Logger.d("ScaleGestureListener", "onScale end  ");
        // 捏合结束后，允许滚动并记录最终的缩放倍数
        scrollEnabled = true;
        lastScale = scale;
    }


    /**
     * 重置最后一次的缩放尺寸
     *
     */
    public void resetIfNeeded() {
        // Only a scale below 1 is snapped back, and only while scaling is set; for example,
        // lastScale 0.7 becomes 1, while 1.8 is kept.
        if (isScaling() && lastScale < 1) {
            scale = 1;
            setScale(scale);
            lastScale = scale;
        }
    }


    /**
     * 设置缩放
     *
     * @param times 缩放倍数
     */
    public final void setScale(float times) {
        view.setScaleY(times);
        view.setScaleX(times);
    }

    /**
     * 获取缩放的数值
     *
     * @return 缩放倍数
     */
    public float getScale() {
        return scale;
    }

    /**
     * 设置缩放状态
     *
     * @param scaling
     */
    public void setScaling(boolean scaling) {
        this.scaling = scaling;
    }

    /**
     * 判断缩放状态
     *
     * @return true, 准备缩放状态
     */
    public boolean isScaling() {
        return scaling;
    }

    /**
     * 判断是否可以滚动
     *
     * @return true 允许滚动（精度滑动）
     */
    public boolean isScrollEnabled() {
        return scrollEnabled;
    }

    @Override
    public void onReset() {
        scale = 1.0f;
        lastScale = 1.0f;
        setScale(1.0f);
    }
}
