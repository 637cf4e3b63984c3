package com.huawei.hwmconf.presentation.view.floatwindow;

/**
 * The cloud control pad's float window: always shown, or shown while sharing.
 */
public enum ControlPadFloatType {
    TYPE_NORMAL,
    TYPE_SHARE
}
