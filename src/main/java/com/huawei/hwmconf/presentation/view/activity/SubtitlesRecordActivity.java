/*
 * Shows the running list of subtitle records in a vertical RecyclerView and keeps it live while
 * the page is in front. initView keeps the screen on and sets up the list, and initData attaches a
 * SubtitleRecordAdapter. Each onResume reloads the records from the SubtitlesManager singleton,
 * registers the adapter as a listener and scrolls to the newest entry; releaseResources
 * unregisters the adapter and lets the screen turn off again. The navigation bar's confirm button
 * opens conference settings, and back returns to the in-meeting screen while a conference or call
 * is active.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmconf.presentation.view.component.subtitles.SubtitlesManager;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;

import unnamed.ActivityRouter;
import unnamed.CallStateManager;
import unnamed.ConfRouter;
import unnamed.ObservableAdapter;
import unnamed.OrientationFixer;
import unnamed.RouterUtil;
import unnamed.SubtitleRecordAdapter;

@CloudlinkRouter("cloudlink://hwmeeting/conf?action=subtitlesRecord")
public class SubtitlesRecordActivity extends InMeetingBaseActivity {

    public static final String TAG = SubtitlesRecordActivity.class.getSimpleName();

    /**
     * Set in initData; onResume checks it for null because that can run before the adapter exists.
     */
    public SubtitleRecordAdapter adapter;

    public RecyclerView recordList;

    public ObservableAdapter presenter;

    @Override
    public void setTabletScreenOrientation() {
        // On API 26 (O), tablets request an unspecified orientation and phones request nothing.
        // Every other version falls through to the base class behaviour.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (LayoutUtil.isTabletDevice(getApplication())) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        } else {
            super.setTabletScreenOrientation();
        }
    }

    @Override
    public void callOnCreate(Bundle savedInstanceState) {
        // The orientation fix runs only on API 26, matching the special case in
        // setTabletScreenOrientation.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            OrientationFixer.fixOrientation(this);
        }
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        HCLog.info(TAG, " start onDestroy  task no: " + getTaskId());
        LayoutUtil.releaseScreenOn(this);
        // Removes the listener added in onResume, so the singleton no longer holds this page's
        // adapter.
        SubtitlesManager.getInstance().removeListener(adapter);
        presenter = null;
    }

    @Override
    public void initData() {
        super.initData();
        adapter = new SubtitleRecordAdapter(this);
        // Needs recordList, so initView must have run before this.
        recordList.setAdapter(adapter);
    }

    @Override
    public void initNavigation() {
        initNavigationBar(getString(R.string.hwmconf_subtitle_record), "");
        // The confirm slot shows a settings icon and label; its click is handled in
        // onNavigationSureClicked.
        setSureImageResource(R.drawable.hwmconf_setting_btn);
        setSureImageText(getString(R.string.setting));
    }

    @Override
    public void initView() {
        super.initView();
        LayoutUtil.setScreenOn(this);
        recordList = findViewById(R.id.hwmconf_subtitles_records_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recordList.setLayoutManager(layoutManager);
    }

    @Override
    public void setPresenter() {
        presenter = new ObservableAdapter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hwmconf_activity_subtitles_record_layout;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the base back handling, an active conference or call sends the user back to
        // InMeetingActivity with the return-to-conference action and FLAG_ACTIVITY_NEW_TASK.
        if (NativeSDK.getConfMgrApi().isInConf() || CallStateManager.getCallApi().isInCall()) {
            Intent intent = new Intent(this, InMeetingActivity.class);
            intent.setAction(ConfRouter.actionReturnToConf);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            RouterUtil.canHandleIntent(this, intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while the adapter is null. Records are reloaded on every resume, and this
        // registration is paired with the removal in releaseResources. With 5 records the list
        // scrolls to index 4; with none the requested position is -1.
        if (adapter != null) {
            adapter.setData(SubtitlesManager.getInstance().getRecords());
            adapter.refreshRecords();
            SubtitlesManager.getInstance().addListener(adapter);
            recordList.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    public void onNavigationSureClicked() {
        HCLog.info(TAG, "clicked setting in subtitle record page.");
        // Tags the settings route with frompage=subtitlesRecord, then applies the custom enter and
        // exit animations.
        ActivityRouter.navigate("cloudlink://hwmeeting/conf?action=confsetting&frompage=subtitlesRecord");
        overridePendingTransition(R.anim.hwmconf_enter_anim, R.anim.hwmconf_exit_anim);
    }
}
