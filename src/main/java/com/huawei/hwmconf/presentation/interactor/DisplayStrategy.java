/*
 * Contract for a view's display strategy: the listener receives display-mode changes, the stored
 * last result can be cleared, and factor events trigger recalculation.
 */
package com.huawei.hwmconf.presentation.interactor;

import unnamed.DisplayModeListener;

public interface DisplayStrategy {
    /**
     * 设置监听器。
     */
    void setListener(DisplayModeListener listener);

    void clearLastResult();

    /**
     * 分发影响因子事件。
     */
    void dispatchFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType type, Object payload);
}
