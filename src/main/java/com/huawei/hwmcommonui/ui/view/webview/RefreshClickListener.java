/*
 * Forwards reload-button clicks to the owner's refreshListener, which is read at click time. A
 * null listener makes the click only log.
 */
package com.huawei.hwmcommonui.ui.view.webview;

import android.view.View;

import com.huawei.hwmlogger.HCLog;

public class RefreshClickListener implements View.OnClickListener {
    private final MobileWebViewEx owner;

    public RefreshClickListener(MobileWebViewEx owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        HCLog.i("MobileWebViewEx", " tvRefresh clicked ");
        if (owner.refreshListener != null) {
            owner.refreshListener.onRefresh();
        }
    }
}
