/*
 * Starts a one-to-one call from intent data while showing a spinning loading image. onCreate stops
 * early if a conference id is already current; otherwise it parses the callee and asks CallManager
 * to create a conference, with this activity as the callback. onCreateResult starts a one-minute
 * countdown and joins with the "chair" password, and every failure path shows a toast where needed
 * and then finishes.
 */
package com.huawei.cloudservice.mediaserviceui.conference.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;
import com.huawei.cloudservice.mediaserviceui.conference.bean.CalleeInfo;
import com.huawei.cloudservice.mediaserviceui.conference.bean.CreateConfResponse;

import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.CallManager;
import unnamed.CollectionUtil;
import unnamed.CallCreateResultCallback;
import unnamed.ConferenceJoiner;
import unnamed.JsonUtils;
import unnamed.LayoutRes;
import unnamed.PreconfRes;
import unnamed.ServiceRegistry;
import unnamed.StringResourceIds;
import unnamed.MediaUiStringUtils;
import unnamed.TokenTaskScheduler;
import unnamed.ToastUtil;
import unnamed.ViewIds;

public class WiseP2pActivity extends BaseTranslucentActivity implements CallCreateResultCallback {
    /**
     * Holds the rotating image started in onCreate; onDestroy clears its animation.
     */
    public View loadingView;

    /**
     * Set in onCreate from the "isVideo" extra and read later by startConference, so it must be
     * set before the create result arrives.
     */
    public boolean isVideo;

    /**
     * A fail reason of 0 finishes silently; any other value shows the failure toast first.
     */
    private void onInitiateFailed(int failReason, ConferenceInfo curConf) {
        if (failReason != 0) {
            ToastUtil.showToastResBottom(this, StringResourceIds.call_initiation_fail);
        }
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Disabling the transition animation applies to every finish path in this activity.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreateResult(boolean success, CreateConfResponse conf) {

        // Success also needs a non-empty password list; otherwise it is treated as a failure, the
        // same as success being false.
        if (success && !CollectionUtil.isEmpty(conf.getPasswordEntry())) {
            CallManager.getInstance().setConferenceName(conf.getConferenceID());
            // TimeUnit converts one minute to 60000 ms for the countdown.
            TokenTaskScheduler.getInstance().startCountDown(TimeUnit.MINUTES.toMillis(1));
            startConference(conf);
        } else {
            ToastUtil.showToastResBottom(this, StringResourceIds.call_initiation_fail);
            finish();
        }
    }

    /**
     * Returns the first entry whose role equals conferenceRole, or an empty string when none
     * matches, so the join still runs with an empty password.
     */
    public final String findPassword(List<CreateConfResponse.PasswordEntry> passwordEntryList, String conferenceRole) {
        for (CreateConfResponse.PasswordEntry passwordEntry : passwordEntryList) {
            if (conferenceRole.equals(passwordEntry.getConferenceRole())) {
                return passwordEntry.getPassword();
            }
        }
        return "";
    }

    public final void startConference(CreateConfResponse conf) {
        String password = findPassword(conf.getPasswordEntry(), "chair");
        String confId = conf.getConferenceID();
        // The earpiece is used only for audio calls, and only when the device's speaker is disabled.
        boolean useEarPhone = !isVideo && ServiceRegistry.getInstance().getPlatformService().isSpeakerDisabled();

        // The conference id and chair password come from the create response; the join's failure
        // result goes to onInitiateFailed.
        ConferenceJoiner.getInstance().joinConference(this, confId, password, isVideo, true, useEarPhone, true, "",
                this::onInitiateFailed);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.uconf_route_progress);
        ServiceRegistry.getInstance().getRequestLauncher()
                .launchForResult(this, 0);
        View decorView = getWindow().getDecorView();
        // 状态栏使用深色图标
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        loadingView = findViewById(ViewIds.loading_img);

        // Any current conference id blocks a new call: a toast is shown and the activity finishes
        // before the intent is read.
        if (ConferenceJoiner.getInstance().getCurrentConferenceId() != null) {
            ToastUtil.showToastResBottom(this, StringResourceIds.wise_has_in_meeting);
            finish();
            return;
        } else {
            Animation animation = AnimationUtils.loadAnimation(this, PreconfRes.wise_loading_rotate);
            animation.setInterpolator(new LinearInterpolator());
            loadingView.setAnimation(animation);
            loadingView.startAnimation(animation);
        }
        Intent intent = getIntent();
        // Only the exact string "1" selects video; a missing extra means audio.
        isVideo = "1".equals(intent.getStringExtra("isVideo"));
        // The calleeInfo extra is URL-decoded before being parsed as JSON into CalleeInfo.
        CalleeInfo calleeInfo = JsonUtils.fromJson(MediaUiStringUtils.urlDecode(intent.getStringExtra("calleeInfo")),
                CalleeInfo.class);

        CallManager.getInstance().createConf(isVideo, calleeInfo, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingView != null) {
            loadingView.clearAnimation();
        }
    }
}
