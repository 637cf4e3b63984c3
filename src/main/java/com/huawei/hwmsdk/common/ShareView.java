/*
 * Gives access to the data-sharing view by handing every call to the strategy from
 * DataConfStrategyProvider.getStrategy(). The strategy is fetched again on each call, so a
 * ShareView keeps no state and always acts on whichever strategy is current.
 */
package com.huawei.hwmsdk.common;

import android.view.SurfaceView;

import com.huawei.hwmconf.sdk.model.dataconf.entity.DataRenderMode;

import unnamed.DataConfStrategyProvider;

/**
 * 数据共享
 *
 */

public class ShareView {
    /**
     * 获取数据共享窗口
     *
     * @return SurfaceView 可见窗口
     */
    public SurfaceView getView() {
        // Each call returns whatever surface the current strategy holds, so callers should fetch
        // it again rather than cache it across strategy changes.
        return DataConfStrategyProvider.getStrategy().getSurfaceView();
    }

    /**
     * 设置数据共享大小缩放模式
     *
     * @param mode 模式
     */
    public void setDataRenderMode(DataRenderMode mode) {
        DataConfStrategyProvider.getStrategy().setRenderMode(mode);
    }

    /**
     * 判断当前数据共享界面在缩放模式下是否滑动至右边界
     *
     * @return result
     */
    public boolean isRightEdge() {
        return DataConfStrategyProvider.getStrategy().isRightEdge();
    }

    /**
     * 判断当前数据共享界面在缩放模式下是否滑动至左边界
     *
     * @return result
     */
    public boolean isLeftEdge() {
        return DataConfStrategyProvider.getStrategy().isLeftEdge();
    }

    /**
     * 清空窗口 清空数据共享窗口
     */
    public void clearView() {
        DataConfStrategyProvider.getStrategy().clearView();
    }

    /**
     * 判断当前数据共享界面是否处于缩放模式
     *
     * @return result
     */
    public boolean isZoom() {
        return DataConfStrategyProvider.getStrategy().isZoom();
    }

    /**
     * 设置隐藏或显示共享窗口
     *
     * @param visibility 0：可见，4或8：不可见
     */
    public void setVisibility(int visibility) {
        // The value goes to the strategy unchanged and matches Android View constants, where 4 is
        // INVISIBLE and 8 is GONE.
        DataConfStrategyProvider.getStrategy().setVisibility(visibility);
    }

    /**
     * 获取当前共享视图
     *
     * @return 当前共享视图
     */
    public Object getCurrentView() {
        return DataConfStrategyProvider.getStrategy().getCurrentView();
    }

    /**
     * 设置共享窗口使能
     *
     * @param enabled enabled
     */
    public void setEnabled(boolean enabled) {
        DataConfStrategyProvider.getStrategy().setEnabled(enabled);
    }

    /**
     * 设置监听器
     *
     * @param listener 监听器
     */
    public void setOnClickListener(OnClickListener listener) {
        // The listener is registered only on the strategy current at this moment. A strategy
        // selected later does not inherit it.
        DataConfStrategyProvider.getStrategy().setShareClickListener(listener);
    }

    /**
     * This is a separate interface from Android's View.OnClickListener, and onClick receives no
     * view argument.
     */
    public interface OnClickListener {
        /**
         * 回调
         */
        void onClick();
    }
}
