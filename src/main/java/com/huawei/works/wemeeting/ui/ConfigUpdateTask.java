package com.huawei.works.wemeeting.ui;

import unnamed.JoinConfigInfo;
import unnamed.MeetingIdFormatter;

/**
 * Runs on the UI thread. For valid info it shows the ID and stores the password on the activity
 * before launching the join.
 */
public class ConfigUpdateTask implements Runnable {
    private final JoinConfigInfo info;
    private final JoinConfigListener listener;

    public ConfigUpdateTask(JoinConfigListener listener, JoinConfigInfo joinConfigInfo) {
        this.listener = listener;
        this.info = joinConfigInfo;
    }

    @Override
    public void run() {
        if (info.isValid()) {
            listener.activity.meetingIdInput.setText(MeetingIdFormatter.formatDisplay(info.meetingNumber));
            listener.activity.password = info.accessCode;
        }
        this.listener.onLaunchConfig(this.info);
    }
}
