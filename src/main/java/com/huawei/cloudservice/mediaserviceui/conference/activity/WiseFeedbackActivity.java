/*
 * Opens a translucent screen that shows a feedback dialog only when the intent extra "feedback"
 * equals "1", and otherwise closes at once.
 */
package com.huawei.cloudservice.mediaserviceui.conference.activity;

import android.os.Bundle;
import android.view.View;

import unnamed.ConferenceDialogManager;
import unnamed.ServiceRegistry;

/**
 * 体验质量评分页
 */
public class WiseFeedbackActivity extends BaseTranslucentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceRegistry.getInstance().getRequestLauncher()
                .launchForResult(this, 0);
        View decorView = getWindow().getDecorView();
        // 状态栏使用深色图标
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The launchForResult call and the status-bar change above run even when the activity
        // finishes here.
        if (!"1".equals(getIntent().getStringExtra("feedback"))) {
            finish();
            return;
        }
        ConferenceDialogManager.getInstance().showFeedbackDialog(this);
    }
}
