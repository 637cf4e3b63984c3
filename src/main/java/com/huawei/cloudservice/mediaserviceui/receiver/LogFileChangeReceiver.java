/*
 * Handles logout and log-file broadcasts. An action equal to the logout handler's action
 * dispatches code 48 with TRUE and FALSE, but only while a conference id is set. Every other
 * non-null action refreshes the log file path.
 */
package com.huawei.cloudservice.mediaserviceui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.cloudservice.mediaserviceui.utils.LogUI;

import unnamed.MediaServiceHelper;
import unnamed.ServiceRegistry;
import unnamed.ConferenceJoiner;
import unnamed.ConfActionDispatcher;

public class LogFileChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Logged at error level for every action, including a null one.
        LogUI.logError("LogFileChangeReceiver", "LogFileChange:" + action);
        if (action == null) {
            return;
        } else if (action.equals(ServiceRegistry.getInstance().getLogoutHandler().getAction())) {
            if (ConferenceJoiner.getInstance().getCurrentConferenceId() != null)
                ConfActionDispatcher.dispatch(48, Boolean.TRUE, Boolean.FALSE);
        } else {
            MediaServiceHelper.updateLogFilePath();
        }
    }
}
