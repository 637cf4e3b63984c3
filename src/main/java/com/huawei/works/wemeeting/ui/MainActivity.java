/*
 * Join screen: collects a meeting ID and display name, restores history and saved preferences, and
 * starts a join from a tap, a deep link or a permission or activity result. onCreate finds the
 * views first, then fills them, parses any VIEW intent, registers for Zoom meeting status and
 * gates everything behind privacy consent. A typed ID goes through MeetingLauncher and
 * JoinConfigListener back to joinMeetingInternal. A link's siteUrl is kept in a field so that a
 * join blocked by consent or permission can resume later through joinByUriIfPrivacyAccepted. The
 * "privacy_update" and "check_privacy" preferences hold the consent state between launches.
 */
package com.huawei.works.wemeeting.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.huawei.cloudlink.openapi.model.HWMUserState;
import com.huawei.works.wemeeting.R;
import com.huawei.works.wemeeting.WeApp;
import com.huawei.works.wemeeting.manager.BleHeadsetUtilExt;
import com.huawei.works.wemeeting.widget.DropEditText;
import com.huawei.works.wemeeting.widget.MeetingInfoAdapter;

import java.util.Arrays;
import java.util.List;

import unnamed.AcceptCancelCallback;
import unnamed.AlertDialogUtil;
import unnamed.ClickThrottle;
import unnamed.ConfJoinHelper;
import unnamed.ConfPreferences;
import unnamed.ConfUriParser;
import unnamed.ExitConfirmDialog;
import unnamed.LogFileManager;
import unnamed.UserRecord;
import unnamed.MeetingIdFormatter;
import unnamed.MeetingLauncher;
import unnamed.NetHelper;
import unnamed.NetworkUtils;
import unnamed.PermissionFloatManager;
import unnamed.PermissionHelper;
import unnamed.PrivacyDialog;
import unnamed.MeetingSdkInitializer;
import unnamed.SimpleTextWatcher;
import unnamed.WeMeetingTrackingManager;
import unnamed.UpdateChecker;

import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKInitializeListener;

public class MainActivity extends BaseActivity implements View.OnClickListener, MeetingServiceListener, ZoomSDKInitializeListener {
    public DropEditText meetingIdInput;
    public EditText meetingNameInput;
    public Button joinButton;
    /**
     * Meeting ID taken from the last deep link; joinMeetingInternal compares it with the ID being
     * joined to decide which password to send.
     */
    public String meetingId;
    /**
     * Password from the last deep link's "pwd" parameter; ConfigUpdateTask overwrites it with a
     * non-empty access code from a valid join configuration.
     */
    public String password;
    /**
     * Site address from a nested link. It is cleared after each join by site so that a later tap
     * joins by ID instead.
     */
    public String siteUrl;

    public CheckBox privacyCheckBox;
    public ImageView privacyUpgradeDot;
    public MeetingLauncher.LaunchCallback joinConfigCallback = new JoinConfigListener(this);

    private final static String TAG = "MainActivity";

    public MainActivity() {
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogFileManager.logInfo(TAG, "onCreate isTaskRoot:" + isTaskRoot());
        // When a non-root instance is brought to the front while the meeting SDK reports the user
        // already in a conference, it closes itself at once, before any view is set up.
        if (!this.isTaskRoot()) {
            Intent intent = this.getIntent();
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                HWMUserState meetingState = MeetingSdkInitializer.createCloudLinkApi(this.getApplication()).getHWMUserState();
                LogFileManager.logInfo(TAG, "FLAG_ACTIVITY_BROUGHT_TO_FRONT:" + meetingState);
                if (meetingState == HWMUserState.HWM_STATE_IN_CONF) {
                    this.finish();
                    LogFileManager.logInfo(TAG, "FLAG_ACTIVITY_BROUGHT_TO_FRONT finish");
                    return;
                }
            }
        }
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.setContentView(R.layout.activity_joinmeeting);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Order matters: onEndHook looks up the views, onStartHook fills the name and checkbox,
        // and setupMeetingIdInput needs meetingNameInput and joinButton to exist already.
        this.onEndHook();
        this.onStartHook();
        this.setupMeetingIdInput();
        // Runs before the privacy check, so a link's siteUrl is already stored when the consent
        // dialog's accept handler looks for it.
        this.handleIntentData(this.getIntent());
        this.registerMeetingListener();
        this.checkPrivacyOnStart();
    }

    public final void setupMeetingIdInput() {
        meetingIdInput = this.findViewById(R.id.tv_meetingid);
        meetingIdInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChange(CharSequence s, int start, int before, int count) {
                // The watcher receives before as well as start and passes before on as the count
                // for reformatting.
                formatMeetingIdInput(s.toString(), start, before);
                String userName = meetingNameInput.getText().toString();
                // Join stays enabled only while both the ID and the name are non-empty; the name
                // watcher below applies the same rule from the other side.
                joinButton.setEnabled(s.length() > 0 && userName.length() > 0);
            }
        });
        meetingNameInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChange(CharSequence s, int start, int before, int count) {
                String meetingId = meetingIdInput.getText().toString();
                joinButton.setEnabled(s.length() > 0 && meetingId.length() > 0);
            }
        });
        List<UserRecord> items = this.getMeetingHistory();
        MeetingInfoAdapter adapter = new MeetingInfoAdapter(this, R.layout.videomeeting_history_item, items);
        meetingIdInput.setAdapter(adapter);
        // The first history entry prefills the ID, which also fires the watcher above and can
        // enable Join once a saved name is present.
        if (!items.isEmpty()) {
            UserRecord item = items.get(0);
            this.meetingIdInput.setText(MeetingIdFormatter.formatDisplay(item.uuid));
            setResizeAndHideKeyboard(this.getWindow());
        } else {
            setSoftInputPan(this.getWindow());
        }
    }

    public final void formatMeetingIdInput(String text, int start, int count) {
        // Reformats only when the number of replaced characters is a multiple of 4, which includes
        // 0 for a plain insertion; a single-character delete returns at once.
        if (count % 4 != 0) {
            return;
        }
        String formattedText = MeetingIdFormatter.formatMeetingId(text);
        if (!text.equals(formattedText)) {
            this.meetingIdInput.setText(formattedText);
            int cursorPosition = this.adjustCursorPosition(formattedText, start, count);
            try {
                this.meetingIdInput.setSelection(cursorPosition);
            } catch (Exception e) {
                e.printStackTrace();
                // If the computed cursor position is out of range, the cursor falls back to one
                // before the end of the text, or to 0 when there is no text.
                this.meetingIdInput.setSelection(this.meetingIdInput.getText() != null ? this.meetingIdInput.getText().length() - 1 : 0);
            }
        }
    }

    /**
     * Returns a position one past start by default. Example with start 4: a space at index 4 with
     * count 0 gives 6, stepping over that space; a space with another count gives 4; a non-space
     * gives 5 unless count is 1, which gives 4. An index past the end returns start.
     */
    public final int adjustCursorPosition(String formattedText, int start, int count) {
        int cursorPosition = start + 1;
        char currChar;
        try {
            currChar = formattedText.charAt(start);
        } catch (Exception e) {
            LogFileManager.logError(TAG, e.getMessage());
            return start;
        }
        if (currChar == ' ') {
            if (count == 0) {
                return cursorPosition + 1;
            }
        } else if (count != 1) {
            return cursorPosition;
        }
        cursorPosition--;
        return cursorPosition;
    }

    /**
     * "privacy_update" defaults to true and is set to false when a privacy dialog is accepted, so
     * this returns true only after consent has been stored.
     */
    public final boolean isPrivacyUpdateNeeded() {
        boolean privacyUpdate = ConfPreferences.getBooleanOrDefault("privacy_update", true);
        LogFileManager.logDebug(TAG, "privacyUpdate:" + privacyUpdate);
        return !privacyUpdate;
    }

    /**
     * Both arguments are ignored; the dot is recomputed from preferences and the update state, on
     * the UI thread.
     */
    private void refreshPrivacyDotOnUi(boolean hasUpdate, String latestDate) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MainActivity.this.updatePrivacyUpgradeDot();
            }
        });
    }

    public final void handleIntentData(Intent intent) {
        if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                this.meetingId = uri.getQueryParameter("confno");
                // Links that start with "zhumu" and carry a 9-character confno get a leading "0",
                // so that they reach the 10-character length tested below.
                if (uri.toString().startsWith("zhumu") && this.meetingId != null && this.meetingId.length() == 9) {
                    this.meetingId = "0" + this.meetingId;
                }
                this.password = uri.getQueryParameter("pwd");
                LogFileManager.logDebug(TAG, "onCreate: confno = " + this.meetingId);
                // A 10-character ID is only shown in the input and waits for a tap. Any other ID,
                // or a missing input view, falls through to the nested-link handlers, trying
                // confInfo first.
                if (this.meetingId != null && this.meetingId.length() == 10 && this.meetingIdInput != null) {
                    this.meetingIdInput.setText(MeetingIdFormatter.formatDisplay(this.meetingId));
                } else if (!this.joinConfByConfInfo(uri)) {
                    this.joinConfByUri(uri);
                }
            }

        }
    }

    /**
     * Reads a nested link from the "uri" parameter and stores its site_url in siteUrl before the
     * consent checks, so the join can resume after consent or a permission grant.
     */
    public final void joinConfByUri(Uri uri) {
        String hwConf = uri.getQueryParameter("uri");
        String confIdFromHwConf = null;
        if (hwConf != null) {
            Uri newUri = Uri.parse(hwConf);
            siteUrl = newUri.getQueryParameter("site_url");
            confIdFromHwConf = newUri.getQueryParameter("confno");
        }
        // Until consent is stored, returns without joining and leaves siteUrl set for the privacy
        // dialog to use.
        if (!this.isPrivacyUpdateNeeded()) {
            LogFileManager.logInfo(TAG, "joinConfByUri not joinConfByRandomOnIntent");
            return;
        }
        if (!this.privacyCheckBox.isChecked()) {
            LogFileManager.logInfo(TAG, "joinConfByUri cbPrivacy not Checked");
            this.showPrivacyDialog(true);
            return;
        }
        // Order of preference: the nested site_url, then a site_url on the outer link, then the
        // nested confno, which is only shown unless the outer link also has a pwd.
        if (hwConf != null && siteUrl != null) {
            LogFileManager.logInfo(TAG, "joinConfByUri join hwConf");
            ConfJoinHelper.joinConfByInfo(this, siteUrl);
            siteUrl = null;
        } else if (uri.getQueryParameter("site_url") != null) {
            LogFileManager.logInfo(TAG, "joinConfByUri join uri");
            ConfJoinHelper.joinConfByInfo(this, uri.getQueryParameter("site_url"));
        } else if (!TextUtils.isEmpty(confIdFromHwConf)) {
            LogFileManager.logInfo(TAG, "joinConfById");
            meetingIdInput.setText(MeetingIdFormatter.formatDisplay(confIdFromHwConf));
            String randomPwd = MeetingIdFormatter.getParam(uri.toString(), "pwd");
            if (!TextUtils.isEmpty(randomPwd)) {
                ConfJoinHelper.joinConfWithId(MainActivity.this, confIdFromHwConf, randomPwd);
            }
        }
    }

    /**
     * Returns true whenever the nested link has a confInfo value, even when consent blocks the
     * join, so that handleIntentData does not also try joinConfByUri.
     */
    public boolean joinConfByConfInfo(Uri uri) {
        String hwConf = uri.getQueryParameter("uri");
        String confInfo = null;
        if (hwConf != null) {
            Uri newUri = Uri.parse(hwConf);
            confInfo = newUri.getQueryParameter("confInfo");
        }
        if (TextUtils.isEmpty(confInfo)) {
            return false;
        }
        if (!this.isPrivacyUpdateNeeded()) {
            LogFileManager.logInfo(TAG, "joinConfByRandomOnIntent not joinConfByRandomOnIntent");
            return true;
        }
        if (!this.privacyCheckBox.isChecked()) {
            LogFileManager.logInfo(TAG, "joinConfByRandomOnIntent cbPrivacy not Checked");
            this.showPrivacyDialog(true);
            return true;
        } else {
            if (!TextUtils.isEmpty(confInfo)) {
                confInfo = ConfUriParser.decodeConfInfo(confInfo);
                // The decoded text must contain "confId"; otherwise nothing is joined, but true is
                // still returned.
                if (!TextUtils.isEmpty(confInfo) && confInfo.contains("confId")) {
                    confInfo = ConfUriParser.extractParams(confInfo);
                    String pwd = ConfUriParser.extractPassword(confInfo);
                    String confId = ConfUriParser.extractConfId(confInfo);
                    ConfUriParser.joinConfById(MainActivity.this, confId, pwd);
                }
            }
            return true;
        }
    }

    @Override
    public void onResume() {
        // Refreshes the drop-down icon of the ID field before the base onResume; the null check
        // covers an instance that onCreate finished early.
        if (this.meetingIdInput != null) {
            this.meetingIdInput.updateDropDrawable();
        }
        super.onResume();
        updatePrivacyUpgradeDot();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogFileManager.logInfo(TAG, "onNewIntent");
        this.handleIntentData(intent);
    }

    @Override
    public void onStartHook() {
        super.onStartHook();
        String defaultName = ConfPreferences.getConferenceName(this, "");
        if (!TextUtils.isEmpty(defaultName)) {
            meetingNameInput.setText(defaultName);
        }
        boolean isCheckPrivacy = ConfPreferences.getBoolean("check_privacy");
        // Setting the checkbox fires onPrivacyCheckedChanged, which writes the same value back to
        // "check_privacy".
        privacyCheckBox.setChecked(isCheckPrivacy);
    }

    /**
     * Looks up every view and wires the click listeners; Join starts disabled until both text
     * watchers see input.
     */
    @Override
    public void onEndHook() {
        super.onEndHook();
        meetingIdInput = this.findViewById(R.id.tv_meetingid);
        meetingNameInput = this.findViewById(R.id.et_meeting_name);
        joinButton = this.findViewById(R.id.joinMeetingButton);
        findViewById(R.id.text_privacy).setOnClickListener(this);
        joinButton.setOnClickListener(this);
        joinButton.setEnabled(false);
        findViewById(R.id.meetingNameClearBtn).setOnClickListener(this);
        privacyCheckBox = findViewById(R.id.cb_privacy);
        privacyCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onPrivacyCheckedChanged(buttonView, isChecked));
        findViewById(R.id.rl_privacy).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_setting).setOnClickListener(v->openSettings(v));
        privacyUpgradeDot = findViewById(R.id.iv_privacy_upgrade_dot);
    }

    /**
     * Persists the checkbox state so that onStartHook can restore it on the next launch.
     */
    public static void onPrivacyCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ConfPreferences.putBoolean("check_privacy", isChecked);
    }

    public final List<UserRecord> getMeetingHistory() {
        BleHeadsetUtilExt headsetUtil = BleHeadsetUtilExt.getInstance();
        return headsetUtil.getCallHistory().getMeetings();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.joinMeetingButton) {
            // A tap that ClickThrottle reports as a repeat within 1000 is dropped, so a double tap
            // cannot start two joins.
            if (ClickThrottle.isRepeatWithin(1000)) {
                return;
            }
            // Without the box checked, the consent dialog opens in join mode, and its accept
            // handler checks the box and retries the join.
            if (privacyCheckBox.isChecked()) {
                onJoinMeeting();
            } else {
                showPrivacyDialog(true);
            }
        } else if (id == R.id.meetingNameClearBtn) {
            meetingNameInput.getText().clear();
        } else if (id == R.id.text_privacy) {
            PrivacyActivity.open(this, getString(R.string.privacy_url), getString(R.string.privacy_policy_title));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        if (meetingService != null) {
            meetingService.removeListener(this);
        }
    }

    @Override
    public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode) {
        LogFileManager.logDebug(TAG, "meetingStatus:" + meetingStatus);
        if ((meetingStatus == MeetingStatus.MEETING_STATUS_FAILED)
                && (errorCode == 4)) {
            Toast.makeText(this, "Version of ZoomSDK is too low!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
        LogFileManager.logInfo(TAG, "onZoomSDKInitializeResult, errorCode=" + errorCode + ", internalErrorCode=" + internalErrorCode);
        if (errorCode != 0) {
            Toast.makeText(this, "Failed to initialize Zoom SDK. Error: " + errorCode + ", internalErrorCode=" + internalErrorCode, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "Initialize Zoom SDK successfully.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onZoomAuthIdentityExpired() {
        LogFileManager.logError(TAG, "onZoomAuthIdentityExpired");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionFloatManager.getInstance().dismissFloat(this);
        // Only the first grant result is read; grantResults values 0 and -1 are PackageManager's
        // PERMISSION_GRANTED and PERMISSION_DENIED.
        if (grantResults.length == 0) {
            return;
        }
        int result = grantResults[0];
        LogFileManager.logDebug(TAG, "onActivityResult requestCode:" + requestCode + " result:" + Arrays.toString(grantResults));
        // Code 100 resumes an ID join and 101 a site join; a denial on either shows the audio
        // permission dialog. Code 104 resumes through joinMeetingAfterPermission whatever the
        // result.
        if (requestCode == 100 && result == 0) {
            onJoinMeeting();
        } else if (requestCode == 101 && result == 0) {
            joinByUriIfPrivacyAccepted();
        } else if (result == -1 && (requestCode == 100 || requestCode == 101)) {
            PermissionHelper.showAudioPermissionDialog(this);
        } else if (requestCode == 104) {
            if (result == 0) {
                joinMeetingAfterPermission();
            } else {
                this.joinMeetingAfterPermission();
            }
        }
    }

    /**
     * Validates in order: forced update pending, empty ID, ID shorter than 8 characters after
     * spaces are stripped, empty name, consent unchecked. Each failure shows one message and
     * stops.
     */
    public final void onJoinMeeting() {
        LogFileManager.logDebug(TAG, "doJoinMeeting");
        setResizeAndHideKeyboard(this.getWindow());
        if (UpdateChecker.getInstance().isForceUpdate() && UpdateChecker.getInstance().hasNewVersion()) {
            AlertDialogUtil.showVersionUnavailableDialog(this);
            return;
        }
        String meetingId = this.meetingIdInput.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(meetingId)) {
            showToast(this.getString(R.string.meeting_id_is_empty));
        } else if (meetingId.length() < 8) {
            showToast(this.getString(R.string.meeting_id_is_error));
        } else {
            String displayName = getMeetingName();
            if (TextUtils.isEmpty(displayName)) {
                showToast(this.getString(R.string.input_name));
            } else if (!this.privacyCheckBox.isChecked()) {
                showToast(this.getString(R.string.please_check_the_privacy));
            } else {
                // Only a validated name is saved, so onStartHook prefills it next time.
                ConfPreferences.putConferenceName(this, displayName);
                WeMeetingTrackingManager.getInstance().initDetailedData(meetingId, displayName);
                LogFileManager.logInfo(TAG, "activeNetworkInfo:" + NetworkUtils.getActiveNetworkInfo(this));
                BleHeadsetUtilExt headsetUtil = BleHeadsetUtilExt.getInstance();
                // The password stored in history for this ID, if any, goes along with the join.
                String password = headsetUtil.getCallHistory().getMeetingDetail(meetingId);
                // IDs that ConfUriParser recognises as conference links start directly; all others
                // wait for the asynchronous configuration lookup.
                if (ConfUriParser.isConfUri(meetingId)) {
                    ConfUriParser.startMeetingWithParams(this, meetingId, displayName, password);
                } else {
                    fetchJoinConfig(meetingId, displayName, password);
                }
            }
        }
    }

    private void openSettings(View view) {
        startActivity(new Intent(this, SettingActivity.class));
    }

    public final String getMeetingName() {
        return this.meetingNameInput.getText().toString().trim();
    }

    /**
     * The launcher answers through joinConfigCallback, a JoinConfigListener that ends in
     * joinMeetingInternal on the UI thread.
     */
    public final void fetchJoinConfig(String meetingId, String displayName, String password) {
        MeetingLauncher launcher = new MeetingLauncher(meetingId, displayName);
        launcher.setAccessCode(password);
        launcher.join(this.joinConfigCallback);
    }

    /**
     * Personal IDs join by ID with pwd. If Zoom already reports a meeting in progress, the same
     * meeting number returns to it and any other shows a message. Otherwise
     * HWMeetingManagerActivity starts with the ID and name.
     */
    public final void joinMeetingInternal(String meetingId, String userName, String pwd) {
        if (TextUtils.isEmpty(meetingId)) {
            this.showToast(this.getString(R.string.meeting_id_is_empty));
        } else if (MeetingIdFormatter.isPersonalId(meetingId)) {
            ConfJoinHelper.joinConfWithId(MainActivity.this, meetingId, pwd);
        } else {
            MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
            if (meetingService != null && meetingService.getMeetingStatus() == MeetingStatus.MEETING_STATUS_INMEETING) {
                InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
                if (inMeetingService != null && meetingId.equals(String.valueOf(inMeetingService.getCurrentMeetingNumber()))) {
                    meetingService.returnToMeeting(this);
                } else {
                    this.showToastRes(R.string.you_are_in_meeting);
                }
            } else {
                Intent intent = new Intent(this, HWMeetingManagerActivity.class);
                intent.putExtra("meetingId", meetingId);
                intent.putExtra("userName", userName);
                // An ID that matches the deep link's ID sends the link's password field, even when
                // it is null; other IDs send pwd only when it is non-empty.
                if (meetingId.equals(this.meetingId)) {
                    intent.putExtra("password", this.password);
                } else if (!TextUtils.isEmpty(pwd)) {
                    intent.putExtra("password", pwd);
                }
                startActivity(intent);
            }
        }
    }

    /**
     * Clearing siteUrl after joining makes later taps and permission results take the ID path.
     */
    public final void joinByUriIfPrivacyAccepted() {
        if (this.privacyCheckBox.isChecked()) {
            ConfJoinHelper.joinConfByInfo(MainActivity.this, this.siteUrl);
            this.siteUrl = null;
        } else {
            showPrivacyDialog(true);
        }
    }

    /**
     * A pending siteUrl means a link join was interrupted and is resumed; otherwise the typed ID
     * is joined.
     */
    public final void joinMeetingAfterPermission() {
        LogFileManager.logDebug(TAG, "joinMeetingWithPermission");
        if (!TextUtils.isEmpty(this.siteUrl)) {
            this.joinByUriIfPrivacyAccepted();
        } else {
            this.onJoinMeeting();
        }
    }

    public final void registerMeetingListener() {
        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        if (meetingService != null) {
            meetingService.addListener(this);
        }
    }


    /**
     * isFromJoin is true when a join was blocked by missing consent. Accepting stores consent and
     * retries the join, picking the typed ID if it has at least 8 characters, else a pending
     * siteUrl, else onJoinMeeting, which then reports the error.
     */
    public final void showPrivacyDialog(final boolean isFromJoin) {
        new ExitConfirmDialog(this, isFromJoin).setListener(new AcceptCancelCallback() {
            @Override
            public void onAccept() {
                ConfPreferences.putBoolean("privacy_update", false);
                if (isFromJoin) {
                    MainActivity.this.privacyCheckBox.setChecked(true);
                    String meetingId = MainActivity.this.meetingIdInput.getText().toString().replace(" ", "");
                    if (meetingId.length() >= 8) {
                        MainActivity.this.onJoinMeeting();
                    } else if (MainActivity.this.siteUrl != null) {
                        joinByUriIfPrivacyAccepted();
                    } else {
                        onJoinMeeting();
                    }
                } else if (MainActivity.this.siteUrl != null) {
                    MainActivity.this.privacyCheckBox.setChecked(true);
                    joinByUriIfPrivacyAccepted();
                }

                if (!isFromJoin) {
                    MainActivity.this.initAfterPrivacy();
                }
            }

            @Override
            public void onCancel() {
                // Declining in startup mode closes the screen, since this is the second refusal
                // after PrivacyDialog.
                if (!isFromJoin) {
                    MainActivity.this.finish();
                }
            }
        }).show();
    }

    /**
     * On first launch "privacy_update" is unset and defaults to true, so PrivacyDialog is shown.
     * Once accepted, the flag is false and later launches go straight to initAfterPrivacy.
     */
    public final void checkPrivacyOnStart() {
        boolean shouldShowPrivacy = ConfPreferences.getBooleanOrDefault("privacy_update", true);
        if (shouldShowPrivacy) {
            new PrivacyDialog(MainActivity.this).setListener(new AcceptCancelCallback() {
                @Override
                public void onAccept() {
                    ConfPreferences.putBoolean("privacy_update", false);
                    // A link that arrived before consent is resumed here: with the box unchecked
                    // the join-mode dialog asks again; otherwise it joins by site.
                    if (siteUrl != null) {
                        if (!privacyCheckBox.isChecked()) {
                            showPrivacyDialog(true);
                        } else {
                            joinByUriIfPrivacyAccepted();
                        }
                    }
                    WeMeetingTrackingManager.getInstance().sendClientEvent(WeApp.getContext(), "agreePrivacy");
                    MainActivity.this.initAfterPrivacy();
                }

                @Override
                public void onCancel() {
                    // Declining the first dialog shows the startup-mode consent dialog, whose own
                    // decline closes the screen.
                    MainActivity.this.showPrivacyDialog(false);
                }
            }).show();
        } else {
            initAfterPrivacy();
        }
    }

    /**
     * Runs only after consent: fetches the privacy date, checks for an app upgrade and, from
     * Android 13 on, asks for notification permission under request code 105.
     */
    public final void initAfterPrivacy() {
        this.fetchPrivacyDate();
        UpdateChecker.getInstance().checkUpgrade(null);
        requestNotificationPermission();
    }

    /**
     * With no stored privacy date, the dot shows only when a new version exists. With a date, it
     * hides only when the privacy page has been viewed and there is no new version.
     */
    public final void updatePrivacyUpgradeDot() {
        boolean hasNewVersion = UpdateChecker.getInstance().hasNewVersion();
        boolean hasClickPrivacyView = ConfPreferences.getBooleanOrDefault("privacy_has_view", false);
        String updateDate = ConfPreferences.getString("privacy_update_date", "");
        if (TextUtils.isEmpty(updateDate)) {
            privacyUpgradeDot.setVisibility(hasNewVersion ? View.VISIBLE : View.GONE);
        } else {
            privacyUpgradeDot.setVisibility(hasClickPrivacyView && !hasNewVersion ? View.GONE : View.VISIBLE);
        }
    }

    public final void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && !PermissionHelper.hasPermission(this, Manifest.permission.POST_NOTIFICATIONS)) {
            PermissionHelper.requestPermissions(this, 105, Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    public final void fetchPrivacyDate() {
        MainActivity activity = this;
        NetHelper.refreshPrivacyDate(this.getString(R.string.privacy_get_url), (hasUpdate, latestDate) -> {
            activity.refreshPrivacyDotOnUi(hasUpdate, latestDate);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogFileManager.logInfo(TAG, "onActivityResult  requestCode:" + requestCode + " resultCode:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Results for codes 102, 103 and 104 resume the interrupted join; resultCode is not
        // checked.
        if (103 == requestCode
                || 102 == requestCode
                || 104 == requestCode) {
            joinMeetingAfterPermission();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the soft keyboard and resets the window's input mode whenever the screen stops.
        this.setResizeAndHideKeyboard(this.getWindow());
    }

}
