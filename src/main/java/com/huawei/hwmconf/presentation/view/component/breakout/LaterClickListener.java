/*
 * Handles the "later" button of the breakout-ended dialog: it logs and dismisses the dialog
 * without calling returnToMainConf, unlike the return button.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmlogger.HCLog;

import unnamed.DialogButtonConfig;

public class LaterClickListener implements DialogButtonConfig.ButtonClickListener {
    private final BreakoutSubConfBubbleTipMenuLayout layout;

    public LaterClickListener(BreakoutSubConfBubbleTipMenuLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(Dialog dialog, Button button, int i) {
        HCLog.i(BreakoutSubConfBubbleTipMenuLayout.getLogTag(), "userclick later");
        layout.dismissDialog();

    }
}
