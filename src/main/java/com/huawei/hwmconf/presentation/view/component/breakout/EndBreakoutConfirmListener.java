/*
 * Handles the confirm button of the dialog built in BreakoutListView.finishRoom: it logs under the
 * list view's tag, asks BreakOutConfHelper to finish the breakout rooms, then closes the dialog.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmlogger.HCLog;

import unnamed.DialogButtonConfig;

//结束分组讨论的消息弹框的确定按钮
public class EndBreakoutConfirmListener implements DialogButtonConfig.ButtonClickListener {
    private final BreakoutListView breakoutListView;

    public EndBreakoutConfirmListener(BreakoutListView breakoutListView) {
        this.breakoutListView = breakoutListView;
    }

    @Override
    public void onClick(Dialog dialog, Button button, int id) {
        HCLog.info(BreakoutListView.getLogTag(), "click end confirmEndBreakout");
        BreakOutConfHelper.finishBreakoutRooms(true);
        dialog.dismiss();
    }
}
