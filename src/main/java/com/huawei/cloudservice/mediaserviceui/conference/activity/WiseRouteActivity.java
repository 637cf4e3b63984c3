/*
 * Routes an external "join conference" request into the conference flow: onCreate reads the launch
 * intent and either hands it to parseJoinIntent, when the service registry is already initialized,
 * or validates it, decodes its extras and handles an offline push itself. Every path converges on
 * joinConference, sometimes after a name or password dialog, and its asynchronous callback
 * onJoinResult picks the next step from the result code. That step may be an over-capacity, error
 * or password dialog, a preview or launcher screen, or simply finish. The fields loadingView and
 * state are shared with finish(), which stops the spinner and suppresses the exit transition once
 * a non-zero result has been recorded.
 */
package com.huawei.cloudservice.mediaserviceui.conference.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.huawei.cloudservice.mediasdk.common.util.StringUtils;
import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;
import com.huawei.cloudservice.mediaserviceui.conference.bean.NotifyData;
import com.huawei.cloudservice.mediaserviceui.conference.bean.W3ContactV3;
import com.huawei.cloudservice.mediaserviceui.conference.dialog.DialogPosition;
import com.huawei.cloudservice.mediaserviceui.handle.ErrorCodeFactory;
import com.huawei.cloudservice.mediaserviceui.utils.LogUI;

import unnamed.ConfDialog;
import unnamed.JsonUtils;
import unnamed.TimeFormatter;
import unnamed.ToastUtil;
import unnamed.ViewIds;
import unnamed.StringResourceIds;
import unnamed.ServiceRegistry;
import unnamed.ConferenceJoiner;
import unnamed.TrackingManager;
import unnamed.PermissionUtils;
import unnamed.DialogStyleIds;
import unnamed.NetworkTipHelper;
import unnamed.MediaServiceNotificationHelper;
import unnamed.MediaUiStringUtils;
import unnamed.ConferenceDataManager;
import unnamed.PreconfRes;
import unnamed.ResourceHelper;
import unnamed.LayoutRes;
import unnamed.ConferenceLauncher;

public class WiseRouteActivity extends BaseTranslucentActivity {

    public static final String TAG = "WiseRouteActivity";

    /**
     * Spinner image found by showLoading; kept so finish and the over-capacity path can stop its
     * animation. Null until showLoading runs.
     */
    public View loadingView;

    public FrameLayout container;

    /**
     * Last result code from onJoinResult; 0 until a join result arrives, and any non-zero value
     * makes finish skip the exit animation.
     */
    public int state;

    /**
     * Each dialog is kept in a field so that a later call to its show method can dismiss the
     * previous instance instead of stacking a second one.
     */
    public ConfDialog nameDialog;

    public ConfDialog overrunDialog;

    public ConfDialog passwordDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.uconf_route_progress);
        LogUI.logDebug(TAG, "onCreate");
        Intent intent = getIntent();
        // With the registry already initialized, the intent is handed to parseJoinIntent, which
        // reads a different set of extras (inRoom, roomName) and forces camera and mic off.
        if (ServiceRegistry.getInstance().isInitialized()) {
            ServiceRegistry.getInstance().getRequestLauncher().launchForResult(this, 0);
            TrackingManager.getInstance().recordStartTime();
            parseJoinIntent(intent);
            return;
        }
        // Without an initialized registry the request is only usable if it carries a conference
        // id; otherwise the activity closes at once.
        if (intent == null || intent.getStringExtra("confId") == null) {
            LogUI.logError(TAG, "join conf id null");
            finish();
            return;
        }
        String confId = intent.getStringExtra("confId");
        String pwd = intent.getStringExtra("pwd");
        String cam = intent.getStringExtra("cam");
        String mic = intent.getStringExtra("mic");
        String notifyData = intent.getStringExtra("notifyData");
        // Only the exact string "1" counts as join-by-id; a missing extra or any other value means
        // false.
        boolean joinById = "1".equals(intent.getStringExtra("joinById"));
        String channelType = intent.getStringExtra("channelType");
        boolean isCdn = "cdn".equals(channelType);
        String nickName = intent.getStringExtra("nickName");
        String joinFrom = intent.getStringExtra("joinFrom");
        TrackingManager.getInstance().setOperate(joinFrom);
        // The CDN channel type is rejected before any window setup: the user is told to upgrade
        // and the activity ends.
        if (isCdn) {
            ToastUtil.showToastResGravity(this, StringResourceIds.please_upgrade_version, Gravity.CENTER);
            finish();
            return;
        }
        Window window = getWindow();
        if (window != null) {
            LogUI.logDebug(TAG, "systemUiVisibility:" + window.getDecorView().getSystemUiVisibility());
            // Join-by-id runs fullscreen; every other entry gets a light status bar and has camera
            // and mic forced to "0", overriding whatever the intent carried.
            if (joinById) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                ServiceRegistry.getInstance().getRequestLauncher().launchForResult(this, 0);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                cam = "0";
                mic = "0";
            }
        }
        // A usable push notification is handed off to the incoming-call screen, so this activity
        // has nothing left to do and closes.
        if (handleOfflinePush(notifyData)) {
            finish();
            return;
        }
        // The password is decoded only when present, while the nickname is passed to base64Decode
        // even if it is null or empty.
        if (!TextUtils.isEmpty(pwd)) {
            pwd = MediaUiStringUtils.base64Decode(pwd);
        }
        nickName = MediaUiStringUtils.base64Decode(nickName);
        // When the registry's item info is enabled the user must choose a display name first;
        // joining then happens from onNameConfirm instead of here.
        if (ServiceRegistry.getInstance().getItemInfo().isEnabled()) {
            showNameDialog(confId, pwd);
        } else {
            showLoading();
            joinConference(confId, pwd, cam, mic, true, nickName);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUI.logDebug(TAG, "onDestroy");
    }

    @Override
    public void finish() {
        if (loadingView != null) {
            loadingView.clearAnimation();
        }
        super.finish();
        // state is non-zero only after onJoinResult has stored a failure code, so an exit after an
        // over-capacity, error or password outcome happens with no transition animation.
        if (state != 0) {
            overridePendingTransition(0, 0);
        }
    }

    /**
     * 线下推送
     */
    public final boolean handleOfflinePush(String notifyData) {
        // Returns true when the caller should finish: the push is stale, or it carried a
        // conference id and the incoming screen has been started. An empty payload returns false
        // so normal joining continues.
        if (TextUtils.isEmpty(notifyData)) {
            return false;
        }
        // The payload is URL-decoded first and then parsed as JSON into NotifyData; the age check
        // compares its time, in milliseconds, with the current clock.
        notifyData = MediaUiStringUtils.urlDecode(notifyData);
        NotifyData wiseNotifyData = JsonUtils.fromJson(notifyData, NotifyData.class);
        // A push older than one minute is treated as an ended call
        if (System.currentTimeMillis() - wiseNotifyData.getTime() > 1000 * 60) {
            ToastUtil.showToastWithGravity(this,
                    getResources().getString(StringResourceIds.
                            p2p_call_end), Gravity.CENTER);
            LogUI.logError(TAG, "isOfflinePush end:"
                    + TimeFormatter.formatTime(wiseNotifyData.getTime(), true));
            return true;
        }
        // The incoming activity is started even when the push has no conference id; in that case
        // false is returned and onCreate goes on with the normal join.
        MediaServiceNotificationHelper.startIncomingActivity(this, wiseNotifyData);
        return !TextUtils.isEmpty(wiseNotifyData.getConfId());
    }

    private void onJoinResult(boolean isAutoJoin, String confId, String pwd, int resultCode, ConferenceInfo conferenceInfo) {
        // Stored before branching so that finish, called from any branch or dialog button below,
        // sees this result code.
        this.state = resultCode;
        // 7: the conference is over capacity
        if (resultCode == 7) {
            if (loadingView != null) {
                loadingView.clearAnimation();
            }
            showOverrunDialog();
            return;
        }
        // Success only leads somewhere when the join was not automatic; a media type of 0 opens
        // the preview screen with the topic base64-encoded into the URI, and any other type goes
        // straight to the conference launcher.
        if (resultCode == 0 && !isAutoJoin) {
            if (conferenceInfo != null && conferenceInfo.getMediaType().intValue() == 0) {
                String uri = String.format("ui://welink.wiseconference/WisePreviewActivity" +
                                "?confId=%s&pwd=%s&subject=%s",
                        confId, pwd, MediaUiStringUtils.base64Encode(conferenceInfo.getTopic()));
                ConferenceJoiner.getInstance().resolveResource(this, uri);
            } else {
                ConferenceLauncher.getInstance().joinConference(this, confId, pwd, true, true, false, 1);
            }
            finish();
        } else if (resultCode == ErrorCodeFactory.ERR_2078.getCode()) {
            showErrorDialog(resultCode);
        } else if (resultCode == ErrorCodeFactory.ERR_2043.getCode()) {
            if (ServiceRegistry.getInstance().isInitialized()) {
                showPasswordDialog(confId);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * 加入超容弹窗
     */
    public final void showOverrunDialog() {
        if (overrunDialog != null && overrunDialog.isShowing()) {
            overrunDialog.dismiss();
        }

        // The dialog cannot be dismissed by touching outside it, so its OK button, via
        // onExitConfirm, is the normal way out.
        overrunDialog = new ConfDialog.Builder(this)
                .setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setPosition(DialogPosition.CENTER)
                .setAnimStyle(DialogStyleIds.main_menu_animStyle)
                .setContent(StringResourceIds.conf_overrun)
                .setPaddingHorizontal(40)
                .setPositiveButton(StringResourceIds.media_common_dialog_ok, this::onExitConfirm)
                .setCancelOnTouchOutside(false)
                .build();
        overrunDialog.show();
    }

    private void onExitConfirm(DialogInterface dialog, int which) {
        dialog.dismiss();
        // After closing, an address is opened from the data manager: the cloud recording folder
        // value when the registry is initialized, otherwise the stored subject name.
        finish();
        String openUrl;
        if (ServiceRegistry.getInstance().isInitialized()) {
            openUrl = ConferenceDataManager.getInstance().getCloudRecordingFolder();
        } else {
            openUrl = ConferenceDataManager.getInstance().getSubjectName();
        }
        ConferenceJoiner.getInstance().openResource(openUrl);
    }

    public final void showErrorDialog(int errorCode) {
        // The message text comes from ErrorCodeFactory for the given code; acknowledging it only
        // dismisses the dialog and finishes.
        new ConfDialog.Builder(this)
                .setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setPaddingHorizontal(48)
                .setAnimStyle(DialogStyleIds.main_menu_animStyle)
                .setContentNoTitle(ErrorCodeFactory.getMsg(errorCode))
                .setPositiveButton(StringResourceIds.wise_i_know, this::onErrorAcknowledged)
                .setCancelOnTouchOutside(false)
                .build().show();
        // The conference service is released right after the dialog is shown, not when the user
        // presses the button.
        ConferenceJoiner.getInstance().releaseConfService();
        W3ContactV3 myselfInfo = ConferenceJoiner.getInstance().getMyselfInfo();
        LogUI.logDebug(TAG, "myselfInfo:" + myselfInfo);
    }

    private void onErrorAcknowledged(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    /**
     * 输入会议密码弹窗
     */
    public final void showPasswordDialog(final String confId) {
        if (passwordDialog != null && passwordDialog.isShowing()) {
            passwordDialog.dismiss();
        }
        // Bottom-anchored, full-width input dialog; cancel finishes the activity, and OK is routed
        // to onPasswordConfirm with the conference id captured by the lambda.
        passwordDialog = new ConfDialog.Builder(this)
                .setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setWidth(WindowManager.LayoutParams.MATCH_PARENT)
                .setPosition(DialogPosition.BOTTOM)
                .setAnimStyle(DialogStyleIds.main_menu_animStyle)
                .setCustomLayout(LayoutRes.uconference_dialog_input_layout)
                .setTitle(StringResourceIds.conf_request_attendees_pwd_title)
                .setNegativeButton(StringResourceIds.media_common_dialog_cancel, this::onCancelFinish)
                .setPositiveButton(StringResourceIds.media_common_dialog_ok, (dialog, which) -> onPasswordConfirm(confId, dialog, which))
                .setCancelOnTouchOutside(false)
                .build();
        // The hint can be set on the input before show because build has already inflated the
        // custom layout.
        EditText etDialogInput = passwordDialog.getContentView().findViewById(ViewIds.et_dialog_input);
        etDialogInput.setHint(StringResourceIds.conf_request_attendees_pwd_hint);
        passwordDialog.show();
    }

    private void onCancelFinish(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    private void onPasswordConfirm(String confId, DialogInterface dialog, int which) {
        ConfDialog confDialog = (ConfDialog) dialog;
        String mPass = ((EditText) confDialog.getContentView()
                .findViewById(ViewIds.et_dialog_input)).getText().toString();
        // An empty password only shows a toast and returns without dismissing, so the dialog stays
        // open for another try.
        if (TextUtils.isEmpty(mPass)) {
            ServiceRegistry.getInstance().getToastFactory().makeShortToast(this, ResourceHelper.getString(StringResourceIds.conf_request_attendees_pwd_hint)).show();
            return;
        }
        // The retry joins with camera and mic off and a null nickname; if the network check fails
        // the dialog also stays open.
        if (NetworkTipHelper.checkNetworkOrShowTip(this)) {
            joinConference(confId, mPass, "0", "0", true, null);
            dialog.dismiss();
        }
    }

    public final void parseJoinIntent(Intent data) {
        String confId = data.getStringExtra("confId");
        String pwd = data.getStringExtra("pwd");
        String nickName = data.getStringExtra("nickName");
        String inRoom = data.getStringExtra("inRoom");
        String roomName = data.getStringExtra("roomName");
        String joinFrom = data.getStringExtra("joinFrom");
        // The inRoom, confId and roomName extras are saved to the shared data manager before any
        // join, so later screens can read them.
        ConferenceDataManager.getInstance().setChairmanCode(inRoom);
        ConferenceDataManager.getInstance().setHostSiteId(confId);
        ConferenceDataManager.getInstance().setRoomName(roomName);
        TrackingManager.getInstance().setOperate(joinFrom);
        // The nickname arrives URL-encoded, unlike the base64 nickname read in onCreate.
        if (!TextUtils.isEmpty(nickName)) {
            nickName = MediaUiStringUtils.urlDecode(nickName);
            ConferenceJoiner.getInstance().setIntranetAccount(nickName);
        }
        // Three cases: id and password show the spinner and join; an id alone joins with a null
        // password and no spinner; anything without an id is logged with the password masked, then
        // the activity finishes.
        if (!TextUtils.isEmpty(confId) && !TextUtils.isEmpty(pwd)) {
            // A six-character password arrives as is, any other is encoded
            if (pwd.length() != 6) {
                pwd = MediaUiStringUtils.base64Decode(pwd);
            }
            showLoading();
            joinConference(confId, pwd, "0", "0", true, null);
        } else if (!TextUtils.isEmpty(confId) && TextUtils.isEmpty(pwd)) {
            joinConference(confId, null, "0", "0", true, null);
        } else {
            LogUI.logFormattedDebug(TAG, "confId is:%s pwd is:%s", "confId", TextUtils.isEmpty(pwd) ? "" : "******");
            LogUI.logError(TAG, "site url parsing failed");
            finish();
        }
    }

    public final void showNameDialog(String confId, String pwd) {
        // A conference already in progress blocks a second join: the user is told and the activity
        // ends.
        if (ConferenceJoiner.getInstance().getCurrentConferenceId() != null) {
            ToastUtil.showToastRes(this, StringResourceIds.wise_has_in_meeting);
            finish();
            return;
        }
        if (nameDialog != null) {
            nameDialog.dismiss();
        }
        nameDialog = new ConfDialog.Builder(this)
                .setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setWidth(WindowManager.LayoutParams.WRAP_CONTENT)
                .setPosition(DialogPosition.CENTER)
                .setAnimStyle(DialogStyleIds.main_menu_animStyle)
                .setCustomLayout(LayoutRes.name_input_layout)
                .setTitle(StringResourceIds.set_name_title)
                .setPositiveButton(StringResourceIds.media_common_dialog_ok, (dialog, which) -> onNameConfirm(confId, pwd, dialog, which))
                .setCancelOnTouchOutside(false)
                .build();
        EditText etDialogInput = nameDialog.getContentView().findViewById(ViewIds.et_name_input);
        ImageView ivClear = nameDialog.getContentView().findViewById(ViewIds.iv_clear);
        // The suggested name comes from the stored room name, then the Bluetooth adapter's name
        // when the connect permission is granted and an adapter exists, and finally the fixed text
        // "Anonymous".
        String roomName = ConferenceDataManager.getInstance().getRoomName();
        if (TextUtils.isEmpty(roomName) && PermissionUtils.isBluetoothConnectGranted()) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            roomName = adapter != null ? adapter.getName() : null;
        }
        if (TextUtils.isEmpty(roomName)) {
            etDialogInput.setText("Anonymous");
        } else {
            etDialogInput.setText(roomName);
        }
        ivClear.setOnClickListener(v -> clearEditText(etDialogInput, v));
        // Keeps the clear icon in step with the text: hidden while the field is empty, visible
        // otherwise, including after clearEditText empties it.
        etDialogInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ivClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }
        });
        nameDialog.show();
    }

    private void onNameConfirm(String confId, String pwd, DialogInterface dialog, int which) {
        // Reads the input from the nameDialog field rather than from the dialog passed in.
        EditText etDialogInput = nameDialog.getContentView().findViewById(ViewIds.et_name_input);
        String roomName = etDialogInput.getText().toString();
        // Empty input and whitespace-only input both keep the dialog open with a toast; whitespace
        // is also cleared so the user starts again.
        if (TextUtils.isEmpty(roomName)) {
            ToastUtil.showToastRes(this, StringResourceIds.set_name_tips);
        } else if (StringUtils.isBlank(roomName)) {
            ToastUtil.showToastRes(this, StringResourceIds.set_name_tips);
            etDialogInput.setText("");
        } else {
            if (NetworkTipHelper.checkNetworkOrShowTip(this)) {
                nameDialog.dismiss();
                showLoading();
                // The accepted name is stored both as the room name and as the joiner's join
                // parameter before joining with camera and mic off and an empty nickname.
                ConferenceDataManager.getInstance().setRoomName(roomName);
                ConferenceJoiner.getInstance().setJoinParam(roomName);
                joinConference(confId, pwd, "0", "0", true, "");
            }
        }
    }

    /**
     * 清空输入框
     */
    public static void clearEditText(EditText etDialogInput, View v) {
        // Setting empty text also triggers the watcher set up in showNameDialog, which hides the
        // clear icon.
        etDialogInput.setText("");
    }

    public final void showLoading() {
        // The views are looked up on each call, and loadingView stays set for finish and for the
        // over-capacity path to stop.
        container = findViewById(ViewIds.fl_container);
        container.setVisibility(View.VISIBLE);
        loadingView = findViewById(ViewIds.loading_img);
        Animation animation = AnimationUtils.loadAnimation(this, PreconfRes.wise_loading_rotate);
        // A linear interpolator keeps the rotation at a constant speed instead of easing in and
        // out of each turn.
        animation.setInterpolator(new LinearInterpolator());
        loadingView.setAnimation(animation);
        loadingView.startAnimation(animation);
    }

    public final void joinConference(String confId, String pwd, String cam, String mic,
                                     boolean isAutoJoin, String nickName) {
        // Camera and mic become booleans by exact match with "1", so "0", null or anything else
        // turns them off; the result callback forwards isAutoJoin, confId and pwd so onJoinResult
        // can choose the follow-up.
        ConferenceJoiner.getInstance().joinConferenceSimple(
                this,
                confId,
                pwd,
                "1".equals(cam),
                "1".equals(mic),
                isAutoJoin,
                nickName,
                (resultCode, conferenceInfo) -> onJoinResult(isAutoJoin, confId, pwd, resultCode, conferenceInfo));
    }

}
