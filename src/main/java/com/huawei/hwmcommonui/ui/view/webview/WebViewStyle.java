/*
 * Light and dark themes for the error icon and mask color.
 */
package com.huawei.hwmcommonui.ui.view.webview;

/**
 * 样式
 *
 */

public enum WebViewStyle {
    LIGHT,
    DARK
}
