package unnamed;

import android.graphics.RectF;

/**
 * 缩放计算器
 */
public interface ScaleCalculator {
    /**
     * 计算缩放比例
     *
     * @param rectF 矩形区域
     * @return 缩放系数
     */
    float computeScale(RectF rectF);
}
