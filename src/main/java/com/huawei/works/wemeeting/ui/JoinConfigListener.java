/*
 * Receives the join configuration that MeetingLauncher delivers and turns it into a join on
 * MainActivity. A null result is only logged, and a non-null one is posted to the UI thread as a
 * ConfigUpdateTask, which updates the activity's fields and then calls onLaunchConfig.
 */
package com.huawei.works.wemeeting.ui;

import android.text.TextUtils;

import unnamed.AlertDialogUtil;
import unnamed.JoinConfigInfo;
import unnamed.LogFileManager;
import unnamed.MeetingLauncher;

public class JoinConfigListener implements MeetingLauncher.LaunchCallback {
    /**
     * Kept package-visible so ConfigUpdateTask can write the meeting ID input and password
     * straight into this activity.
     */
    final MainActivity activity;

    public JoinConfigListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLaunch(JoinConfigInfo joinConfigInfo) {
        if (joinConfigInfo == null) {
            LogFileManager.logError("MainActivity", "joinConfigInfo is null");
            return;
        }
        // The ID input is a view, so the update is posted to the UI thread; the join itself also
        // starts from there, through ConfigUpdateTask.run.
        this.activity.runOnUiThread(new ConfigUpdateTask(this, joinConfigInfo));
    }

    /**
     * 根据加入配置信息决定是否加入会议
     *
     * @param joinConfigInfo 加入配置信息对象，包含会议ID、用户名、密码以及是否可以加入会议的标志
     */
    final void onLaunchConfig(JoinConfigInfo joinConfigInfo) {
        String meetingId = joinConfigInfo.meetingNumber;
        String userName = joinConfigInfo.userName;
        String password = joinConfigInfo.accessCode;

        LogFileManager.logDebug("MainActivity", "onLaunch meetingId:" + meetingId + " isCanJoin:" + joinConfigInfo.valid);
        // A valid result starts the join. An invalid one shows the primary text as a dialog, if
        // there is any; otherwise nothing happens.
        if (joinConfigInfo.valid) {
            activity.joinMeetingInternal(meetingId, userName, password);
        } else if (!TextUtils.isEmpty(joinConfigInfo.primary)) {
            AlertDialogUtil.showMessageDialog(activity, joinConfigInfo.primary);
        }
    }
}
