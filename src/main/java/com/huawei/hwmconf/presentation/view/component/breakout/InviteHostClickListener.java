/*
 * Handles the confirm button of the ask-host-to-join dialog: it logs, sends a help request through
 * BreakOutConfHelper.sendAskHelp, and then asks the owning layout to dismiss the dialog.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmlogger.HCLog;

import unnamed.DialogButtonConfig;

public class InviteHostClickListener implements DialogButtonConfig.ButtonClickListener {
    private final BreakoutSubConfBubbleTipMenuLayout layout;

    public InviteHostClickListener(BreakoutSubConfBubbleTipMenuLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(Dialog dialog, Button button, int i) {
        HCLog.i(BreakoutSubConfBubbleTipMenuLayout.getLogTag(), "click invite host");

        BreakOutConfHelper.sendAskHelp(false);
        layout.dismissDialog();
    }

}
