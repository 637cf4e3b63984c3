/*
 * Confirms the ask-host-to-join dialog: it sends the help request through BreakOutConfHelper, then
 * has the owning list view recompute its ask-help buttons from the shared state before closing the
 * dialog.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmlogger.HCLog;

import unnamed.DialogButtonConfig;

public class InviteHostConfirmListener implements DialogButtonConfig.ButtonClickListener {
    private final BreakoutListView breakoutListView;

    public InviteHostConfirmListener(BreakoutListView breakoutListView) {
        this.breakoutListView = breakoutListView;
    }

    @Override
    public void onClick(Dialog dialog, Button button, int id) {
        HCLog.info(BreakoutListView.getLogTag(), "click invite host");
        BreakOutConfHelper.sendAskHelp(true);
        BreakoutListView.updateAskHelpButtonsOf(breakoutListView);
        dialog.dismiss();
    }
}
