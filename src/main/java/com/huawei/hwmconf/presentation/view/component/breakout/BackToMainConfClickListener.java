/*
 * Handles the "return to main room" button on the breakout-ended dialog: on click it logs, calls
 * BreakOutConfHelper.returnToMainConf, and then asks the owning layout to dismiss the dialog.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmlogger.HCLog;

import unnamed.DialogButtonConfig;

public class BackToMainConfClickListener implements DialogButtonConfig.ButtonClickListener {
    private final BreakoutSubConfBubbleTipMenuLayout layout;

    public BackToMainConfClickListener(BreakoutSubConfBubbleTipMenuLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(Dialog dialog, Button button, int i) {
        HCLog.i(BreakoutSubConfBubbleTipMenuLayout.getLogTag(), "userclick back to main conf");
        BreakOutConfHelper.returnToMainConf();

        layout.dismissDialog();

    }
}
