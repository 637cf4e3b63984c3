/*
 * Confirms the broadcast-message dialog from BreakoutListView.showSendMessageDialog: it casts the
 * dialog to EditDialog, passes the typed text to sendMessage, which ignores empty input, then
 * closes the dialog.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import android.app.Dialog;
import android.widget.Button;

import unnamed.DialogButtonConfig;
import unnamed.EditDialog;

public class SendMessageConfirmListener implements DialogButtonConfig.ButtonClickListener {

    private final BreakoutListView breakoutListView;

    public SendMessageConfirmListener(BreakoutListView breakoutListView) {
        this.breakoutListView = breakoutListView;
    }


    @Override
    public void onClick(Dialog dialog, Button button, int id) {
        breakoutListView.sendMessage(((EditDialog) dialog).getInputText());
        dialog.dismiss();
    }

}
