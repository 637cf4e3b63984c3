package unnamed;

import android.view.View;

import androidx.core.view.NestedScrollingParent2;

/**
 * 扩展滑动嵌套滚动
 */
public interface NestedScrollCallback extends NestedScrollingParent2 {
    /**
     * 嵌套滚动回调
     */
    void onNestedScroll(View target, int dxConsumed, int dyConsumed,
                        int dxUnconsumed, int dyUnconsumed, int type,
                        int[] consumed);
}
