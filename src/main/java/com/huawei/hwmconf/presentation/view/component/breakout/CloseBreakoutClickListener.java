/*
 * Click handler for the close-now button of the finish-breakout prompt: it logs, asks
 * BreakOutConfHelper to stop all rooms without posting a countdown event, then dismisses the
 * dialog.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import unnamed.DialogClickListener;
import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmlogger.HCLog;

import unnamed.DialogButtonConfig;

public class CloseBreakoutClickListener implements DialogClickListener {
    @Override
    public void onClick(Dialog dialog, Button button, int which) {
        HCLog.info(BreakOutConfHelper.getLogTag(), "userclick close breakout conf");

        // 通知分组会议关闭
        BreakOutConfHelper.finishBreakoutRooms(false);
        dialog.dismiss();
    }
}
