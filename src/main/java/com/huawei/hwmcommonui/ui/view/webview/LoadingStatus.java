/*
 * Page-load states: loading, then either success or failure.
 */
package com.huawei.hwmcommonui.ui.view.webview;

/**
 * 状态
 *
 */

public enum LoadingStatus {
    STATUS_LOADING,
    STATUS_SUCCESS,
    STATUS_FAIL
}
