package unnamed;

import android.view.View;

/**
 * 扩展滑动嵌套滚动
 */
public interface NestedScrollCallback extends if4 {
    /**
     * 嵌套滚动回调
     */
    void onNestedScroll(View target, int dxConsumed, int dyConsumed,
                        int dxUnconsumed, int dyUnconsumed, int type,
                        int[] consumed);
}
