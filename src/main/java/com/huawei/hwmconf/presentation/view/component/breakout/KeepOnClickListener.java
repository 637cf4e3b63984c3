/*
 * Click handler for the keep-open button of the finish-breakout prompt: it only logs and dismisses
 * the dialog, sending nothing to the SDK.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import unnamed.DialogClickListener;
import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmlogger.HCLog;

import unnamed.DialogButtonConfig;

public class KeepOnClickListener implements DialogClickListener {
    @Override
    public void onClick(Dialog dialog, Button button, int which) {
        HCLog.info(BreakOutConfHelper.getLogTag(), "userclick keep on");
        dialog.dismiss();
    }
}
