/*
 * Closes the ask-host-to-join dialog opened by BreakoutListView.askHelp when the user cancels and
 * logs the click; no help request is sent and the ask-help buttons are left unchanged.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmlogger.HCLog;

import unnamed.DialogButtonConfig;

//邀请主持人弹框
public class InviteHostCancelListener implements DialogButtonConfig.ButtonClickListener {
    private final BreakoutListView breakoutListView;

    public InviteHostCancelListener(BreakoutListView breakoutListView) {
        this.breakoutListView = breakoutListView;
    }


    @Override
    public void onClick(Dialog dialog, Button button, int id) {
        HCLog.info(BreakoutListView.getLogTag(), "click invite host cancel");
        dialog.dismiss();
    }


}
