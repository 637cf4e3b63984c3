/*
 * Handles the cancel button of the end-breakout confirmation dialog: it logs the click under the
 * list view's tag and closes the dialog without ending any room.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmlogger.HCLog;

import unnamed.DialogButtonConfig;

//结束分组讨论的消息弹框的取消按钮
public class EndBreakoutCancelListener implements DialogButtonConfig.ButtonClickListener {
    private final BreakoutListView breakoutListView;

    public EndBreakoutCancelListener(BreakoutListView breakoutListView) {
        this.breakoutListView = breakoutListView;
    }

    @Override
    public void onClick(Dialog dialog, Button button, int id) {
        HCLog.info(BreakoutListView.getLogTag(), "click confirmEndBreakout cancel");
        dialog.dismiss();
    }
}
