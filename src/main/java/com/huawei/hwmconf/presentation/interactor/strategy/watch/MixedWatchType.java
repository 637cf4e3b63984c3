/*
 * Distinguishes the main and the auxiliary kind of mixed watch.
 */
package com.huawei.hwmconf.presentation.interactor.strategy.watch;

/**
 * 区分混合watch类型：主/辅
 */
public enum MixedWatchType {
    TYPE_MAIN,
    TYPE_AUX,
}
