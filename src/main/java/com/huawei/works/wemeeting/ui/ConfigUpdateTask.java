package com.huawei.works.wemeeting.ui;

import android.text.TextUtils;

import unnamed.JoinConfigInfo;
import unnamed.MeetingIdFormatter;

/**
 * Runs on the UI thread. For valid info it shows the ID and stores the password on the activity
 * before launching the join; without one, the password a link brought stays.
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
            if (!TextUtils.isEmpty(info.accessCode)) {
                listener.activity.password = info.accessCode;
            }
        }
        this.listener.onLaunchConfig(this.info);
    }
}
