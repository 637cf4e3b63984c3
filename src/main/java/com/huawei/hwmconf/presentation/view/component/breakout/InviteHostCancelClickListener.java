/*
 * Handles the cancel button of the ask-host-to-join dialog: it only logs and asks the owning
 * layout to dismiss the dialog, without sending any help request.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmlogger.HCLog;

import unnamed.DialogButtonConfig;

public class InviteHostCancelClickListener implements DialogButtonConfig.ButtonClickListener {
    private final BreakoutSubConfBubbleTipMenuLayout layout;

    public InviteHostCancelClickListener(BreakoutSubConfBubbleTipMenuLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(Dialog dialog, Button button, int i) {
        HCLog.i(BreakoutSubConfBubbleTipMenuLayout.getLogTag(), "click invite host cancel");
        layout.dismissDialog();
    }
}
