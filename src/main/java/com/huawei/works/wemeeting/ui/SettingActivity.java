/*
 * Drives the settings screen: onCreate styles the status bar, wires click handling through
 * initViews and shows or hides the upgrade marker from the update checker's answer, while onResume
 * refreshes the privacy-update marker from stored preferences. Every tap lands in onClick, which
 * opens privacy pages, the permission screen, the app market, the ICP link or the log export. Log
 * export spans threads: a loading dialog is shown on the UI thread, the log folder is zipped in
 * the background, and the result is posted back to dismiss the dialog and either share the zip or
 * show an error toast.
 */
package com.huawei.works.wemeeting.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.huawei.works.wemeeting.R;

import unnamed.ConfPreferences;
import unnamed.DensityUtil;
import unnamed.DeviceUtils;
import unnamed.FileUtils;
import unnamed.LoadingDialog;
import unnamed.LogFileManager;
import unnamed.MeetingIdFormatter;
import unnamed.ShareUtils;
import unnamed.UpdateChecker;
import unnamed.ZipUtils;

/**
 * 设置页面
 */

public class SettingActivity extends FragmentActivity implements View.OnClickListener {

    public static final String TAG = "SettingActivity";

    /**
     * These views are looked up in initViews and stay null until it runs, so updateVersionView and
     * updatePrivacyUpgradeDot must only be called after it.
     */
    public View upgradeDot;
    public TextView versionView;
    /**
     * A new dialog is created for each export request; showShareDialog dismisses it once the zip
     * attempt finishes, whether it succeeded or not.
     */
    public LoadingDialog logDialog;
    public ImageView privacyUpgradeDot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        Window window = getWindow();
        // Letting the window paint its own bar background and dropping translucency lets the white
        // colour set below show; the light-status-bar flag turns the status icons dark so they
        // stay visible on white.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(Color.WHITE);
        initViews();

        // Must follow initViews, because updateVersionView reads versionView and upgradeDot.
        boolean hasNewVersion = UpdateChecker.getInstance().hasNewVersion();
        updateVersionView(hasNewVersion);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to the foreground, so the marker goes away once the privacy page
        // has been viewed and the stored flag set.
        updatePrivacyUpgradeDot();
    }

    /**
     * With a newer version, the marker shows and the version text becomes a tap target that opens
     * the app market. Otherwise the text is disabled, gets no listener here, and is re-anchored to
     * the parent's end with a 16dp end margin.
     */
    public final void updateVersionView(boolean hasNewVersion) {
        if (hasNewVersion) {
            upgradeDot.setVisibility(View.VISIBLE);
            versionView.setEnabled(true);
            versionView.setOnClickListener(this);
        } else {
            upgradeDot.setVisibility(View.GONE);
            versionView.setEnabled(false);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) versionView.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            params.setMarginEnd(DensityUtil.dp2px(16f));
            versionView.setLayoutParams(params);
        }
    }

    public final void initViews() {
        LinearLayout rlContainer = findViewById(R.id.ll_list_container);
        int childCount = rlContainer.getChildCount();
        // Only the first seven rows get this activity as click listener, or fewer if the container
        // holds fewer; later rows are not wired here.
        for (int i = 0; i < 7 && i < childCount; i++) {
            View childView = rlContainer.getChildAt(i);
            childView.setOnClickListener(this);
        }

        versionView = findViewById(R.id.tv_app_version);
        versionView.setText(MeetingIdFormatter.getAppVersion(this));
        findViewById(R.id.ll_icp_number).setOnClickListener(this);

        upgradeDot = findViewById(R.id.view_upgrade_dot);
        findViewById(R.id.btn_back).setOnClickListener(this);
        privacyUpgradeDot = findViewById(R.id.iv_privacy_upgrade_dot);
    }

    public final void startFeedbackLog() {
        logDialog = new LoadingDialog(this);
        logDialog.show();

        // Zipping works on the file system, so it runs off the UI thread on AsyncTask's shared
        // executor, and the result comes back through postShareDialog.
        AsyncTask.execute(() -> zipShareLog());
    }

    public final void openIcpUrl() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(getString(R.string.icp_url)));
        startActivity(intent);
    }

    // 压缩日志
    private void zipShareLog() {
        // zipPath stays null if the log path is empty, the directory is missing, or zipping
        // reports failure or throws; any of these ends in the error toast instead of a share.
        String srcdir = DeviceUtils.getLogDirPath(this);
        String zipdir = DeviceUtils.getCacheDirPath(this);
        LogFileManager.logDebug(TAG, "startShareLog srcdir:" + srcdir + " zipdir:" + zipdir);
        String zipPath = null;

        if (!TextUtils.isEmpty(srcdir) && FileUtils.isExistingDirectory(srcdir)) {
            FileUtils.ensureDirectory(zipdir);
            String zipFile = zipdir + LogFileManager.buildZipFileName();
            try {
                boolean zipOk = ZipUtils.zipFolder(srcdir, zipFile);
                if (zipOk) {
                    zipPath = zipFile;
                    LogFileManager.logInfo(TAG, "zipFolder  zip ok");
                } else {
                    LogFileManager.logError(TAG, "zipFolder  zip fial");
                }
            } catch (final Exception e) {
                LogFileManager.logError(TAG, "startShareLog:" + e);
            }
        }

        postShareDialog(zipPath);
    }

    public final void postShareDialog(final String logPath) {
        // Dialogs and toasts must be touched on the UI thread, and this is called from the
        // background zip task.
        runOnUiThread(() -> showShareDialog(logPath));
    }

    private void showShareDialog(String logPath) {
        if (logDialog != null) {
            logDialog.dismiss();
        }
        LogFileManager.logInfo(TAG, "showShareDig file:" + logPath);
        if (logPath != null) {
            ShareUtils.shareFile(this, logPath);
        } else {
            Toast.makeText(this, getString(R.string.share_log_zip_err), Toast.LENGTH_SHORT).show();
        }
    }

    public final void updatePrivacyUpgradeDot() {
        // An empty stored date means no privacy update is recorded, so the marker stays hidden
        // whatever the viewed flag says. Otherwise it shows until privacy_has_view is true, which
        // defaults to false.
        String lastVersion = ConfPreferences.getString("privacy_update_date", "");
        if (TextUtils.isEmpty(lastVersion)) {
            privacyUpgradeDot.setVisibility(View.GONE);
        } else {
            boolean readed = ConfPreferences.getBooleanOrDefault("privacy_has_view", false);
            privacyUpgradeDot.setVisibility(readed ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_self_info_collect_manifest) {
            PrivacyActivity.open(this, getString(R.string.collect_manifest_url), getString(R.string.self_collect_manifest));
        } else if (v.getId() == R.id.tv_third_share_info_manifest) {
            PrivacyActivity.open(this, getString(R.string.third_share_info_manifest_url), getString(R.string.third_share_info_manifest));
        } else if (v.getId() == R.id.tv_third_sdk_list) {
            PrivacyActivity.open(this, getString(R.string.third_sdk_list_url), getString(R.string.third_sdk_list));
        } else if (v.getId() == R.id.rl_private_policy) {
            PrivacyActivity.open(this, getString(R.string.privacy_url), getString(R.string.privacy_policy_title));
        } else if (v.getId() == R.id.tv_feedback_log) {
            startFeedbackLog();
        } else if (v.getId() == R.id.ll_icp_number) {
            openIcpUrl();
        } else if (v.getId() == R.id.tv_app_version) {
            UpdateChecker.getInstance().openMarket(this);
        } else if (v.getId() == R.id.btn_back) {
            finish();
        } else if (v.getId() == R.id.tv_system_permission_usage_instruction) {
            PrivacyActivity.open(this, getString(R.string.system_permission_usage_instruction_url),
                    getString(R.string.system_permission_usage_instruction_title));
        } else if (v.getId() == R.id.tv_permission_manage) {
            PermissionManageActivity.start(this);
        }
    }
}
