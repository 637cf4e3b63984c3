/*
 * Translucent, portrait-only activity that enters a meeting through the Zoom SDK using intent
 * extras, then finishes itself. onCreate blocks a repeat launch for five seconds, checks the
 * extras, shows a loading dialog and initializes the SDK, or goes straight to startJoin if the SDK
 * is already initialized for the expected domain. The init callback applies meeting settings and
 * the mini-view size, registers this activity as meeting listener, and either starts the meeting
 * as host (token, ZAK and host id all present) or joins with a password. Status callbacks finish
 * the activity on any error code or once the status reaches connecting, in-meeting, waiting room,
 * failed, disconnecting or reconnecting.
 */
package com.huawei.works.wemeeting.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.huawei.works.wemeeting.R;
import com.huawei.works.wemeeting.WeApp;
import com.huawei.works.wemeeting.manager.BleHeadsetUtilExt;

import unnamed.TranslucentActivityChecker;
import unnamed.JwtUtils;
import unnamed.LoadingDialog;
import unnamed.LogFileManager;
import unnamed.SdkConfig;
import unnamed.WeMeetingTrackingManager;

import us.zoom.sdk.CustomizedMiniMeetingViewSize;
import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.MeetingOptions;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingSettingsHelper;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.NetworkConnectionListener;
import us.zoom.sdk.ProxySettingHandler;
import us.zoom.sdk.SSLCertVerificationHandler;
import us.zoom.sdk.StartMeetingOptions;
import us.zoom.sdk.StartMeetingParamsWithoutLogin;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKInitParams;
import us.zoom.sdk.ZoomSDKInitializeListener;
import us.zoom.sdk.ZoomSDKRawDataMemoryMode;

public class HWMeetingManagerActivity extends Activity implements ZoomSDKInitializeListener, MeetingServiceListener {
    public static final String TAG = HWMeetingManagerActivity.class.getName();
    /**
     * Milliseconds that clickFlag stays false after a launch passes the guard in onCreate.
     */
    private static final int DELAY_CLICK_TIME = 5000;
    /**
     * Milliseconds handleJoinFailure waits after its toast before finishing.
     */
    private static final int FINISH_DELAY_TIME = 2000;
    /**
     * A single static instance, so the remove-then-add in initializeSdk always acts on the same
     * object.
     */
    private static final NetworkConnectionListener NETWORK_CONNECTION_LISTENER = new NetworkConnectionListener() {
        @Override
        public void onSSLCertVerifyNotification(SSLCertVerificationHandler sslCertVerificationHandler) {
            LogFileManager.logInfo(TAG,"onSSLCertVerifyNotification");
            // Reject certificates that failed verification
            sslCertVerificationHandler.untrust();
        }
        @Override
        public void onProxySettingNotification(ProxySettingHandler proxySettingHandler) {
            LogFileManager.logInfo(TAG,"onSSLCertVerifyNotification");
        }
    };
    /**
     * Static, so it is shared by every instance: a launch arriving while it is false finishes at
     * once without reading extras or touching the SDK.
     */
    public static boolean clickFlag = true;
    /**
     * Domain passed to the last initialize in this process; null before the first one, and read by
     * isDomainMatched and by the switchDomain check in initializeSdk.
     */
    public static String currentDomain;
    public String token;
    public String zakToken;
    public String meetingId;
    public String userName = "";
    public String hostId;
    public String password;
    public boolean useHostStart;
    /**
     * Set to 0 on create and to 1 once the launch guard passes; only the onDestroy log reads it.
     */
    public int managerState;
    public LoadingDialog progressDialog;
    public boolean pendingJoin = false;
    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(final Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate for the window to pick it up.
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        super.onCreate(savedInstanceState);
        // Goes through the override below, so on API 26 a translucent window keeps its
        // orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        managerState = 0;

        LogFileManager.logInfo(TAG, "clickFlag = "+ clickFlag);
        if (clickFlag) {
            // 防止两次入会
            clickFlag = false;
            // The Handler binds to the looper of the thread running onCreate, so the guard reopens
            // there after DELAY_CLICK_TIME.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    clickFlag = true;
                }
            }, DELAY_CLICK_TIME);

            managerState = 1;
            // Missing extras or an empty meetingId end the launch before any dialog or SDK work;
            // clickFlag still waits for the delayed reset.
            if (!readIntentParams()) {
                Toast.makeText(this, "参数有误", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            // The dialog cannot be cancelled by the user and stays up until onDestroy dismisses
            // it.
            createProgressDialog();
            progressDialog.show();

            WeMeetingTrackingManager.getInstance().setUserInfo(meetingId, userName);
            WeMeetingTrackingManager.getInstance().setSdkVersion(WeMeetingTrackingManager.getZoomVersion());
            if (!WeMeetingTrackingManager.getInstance().hasNetwork()) {
                WeMeetingTrackingManager.getInstance().refreshNetworkInfo();
            }
            initializeSdk();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Removal is guarded because the listener is only added after initialization;
        // progressDialog is null when onCreate returned early.
        ZoomSDK zoomSDK = ZoomSDK.getInstance();
        if (zoomSDK.isInitialized()) {
            MeetingService meetingService = zoomSDK.getMeetingService();
            meetingService.removeListener(this);
        }

        LogFileManager.logInfo(TAG, "onDestroy========== managerStates: " + managerState);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onMeetingStatusChanged(MeetingStatus status, int errorCode, int internalErrorCode) {
        LogFileManager.logDebug(TAG, "onMeetingStatusChanged:" + status + " errorCode:" + errorCode + " internalErrorCode:" + internalErrorCode);
        // Failed status with error code 4 gets its own log line; any other non-zero code, internal
        // codes included, also finishes below.
        if (status == MeetingStatus.MEETING_STATUS_FAILED && errorCode == 4) {
            LogFileManager.logError(TAG, "Version of ZoomSDK is too low!");
            finish();
            return;
        }

        // For example (CONNECTING, 0, 0) passes both checks and is then finished by
        // finishIfMeetingEnded, while (FAILED, 1, 0) stops here.
        if (errorCode != 0 || internalErrorCode != 0) {
            finish();
            return;
        }

        // A deferred join runs once the SDK reports idle; joinMeeting itself finishes the activity
        // if the status is no longer idle when it runs.
        if (pendingJoin && status == MeetingStatus.MEETING_STATUS_IDLE) {
            pendingJoin = false;
            joinMeeting();
        }

        // Runs after the deferred join, and an IDLE status is not in its list, so an idle report
        // leaves the activity open.
        finishIfMeetingEnded(status);
    }

    @Override
    public void onStop() {
        super.onStop();
        LogFileManager.logInfo(TAG,"onStop ");
    }

    @Override
    public void onZoomAuthIdentityExpired() {
        LogFileManager.logDebug(TAG, "onZoomAuthIdentityExpired");
    }

    @Override
    public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
        LogFileManager.logError(TAG,"onZoomSDKInitializeResult errorCode:" + errorCode + " internalErrorCode:" + internalErrorCode);
        if (errorCode != 0) {
            // The internal code is tested first, so it wins over errorCode 3: (3, 124) shows the
            // token-error toast, not the timeout one.
            if(internalErrorCode==124){
                Toast.makeText(HWMeetingManagerActivity.this, R.string.token_error, Toast.LENGTH_SHORT).show();
            }else
            if (errorCode == 3){
                Toast.makeText(this, "入会超时", Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(this, "请稍后再试", Toast.LENGTH_SHORT).show();
            }

            // finish() only schedules the close, so the failure report below still runs with this
            // activity as its context.
            finish();

            // Report loading failure
            WeMeetingTrackingManager.getInstance().sendJoinFailed(this,
                    WeMeetingTrackingManager.getInstance().getElapsedTime(),
                    errorCode,
                    WeMeetingTrackingManager.getAuthErrorMessage(errorCode));
        } else {
            // Settings are applied before startJoin so they are in place for the meeting it
            // starts; a null helper only skips them.
            MeetingSettingsHelper meetingSettingsHelper = ZoomSDK.getInstance().getMeetingSettingsHelper();
            if (meetingSettingsHelper != null) {
                applySettings(meetingSettingsHelper);
            } else {
                LogFileManager.logError(TAG,"MeetingSettingsHelper is NULL, set disableShowMeetingNotification failure");
            }

            // Report loading success event
            WeMeetingTrackingManager.getInstance().sendSdkInit(this,
                    WeMeetingTrackingManager.getInstance().getElapsedTime(),
                    useHostStart);

            configureMiniView();

            startJoin();
            // BLE headset setup runs after the start or join call has been issued.
            BleHeadsetUtilExt.getInstance().initialize(WeApp.getContext());
        }
    }

    public final boolean readIntentParams() {
        Intent intent = getIntent();

        // Only a missing intent, missing extras or an empty meetingId return false; other extras
        // may be null, and userName then loses its empty default.
        if (intent == null || intent.getExtras() == null) {
            LogFileManager.logInfo(TAG,"intent 为空或没有带参数");
            return false;
        }

        meetingId = intent.getStringExtra("meetingId");// 会议ID
        token = intent.getStringExtra("token");// jwttoken
        zakToken = intent.getStringExtra("zak"); //ZAK
        userName = intent.getStringExtra("userName"); // 用户名
        hostId = intent.getStringExtra("hostId"); //  主持人用户ID
        password = intent.getStringExtra("password"); // 会议密码
        // Recomputed on every launch.
        useHostStart = !TextUtils.isEmpty(zakToken) && !TextUtils.isEmpty(hostId);

        // For example a ZAK with an empty hostId leaves useHostStart false, so joinMeeting takes
        // the password join path.
        if (meetingId == null || meetingId.length() == 0) {
            LogFileManager.logInfo(TAG,"meetingId 为空");
            return false;
        }
        return true;
    }

    /**
     * The argument is ignored and the result is always true, so buildInitParams always takes its
     * first branch.
     */
    public final boolean isZhumuDomain(String meetingNumber) {
        return true;
    }

    /**
     * On the first branch a fresh JWT is built from the configured SDK key and secret on every
     * call; initializeSdk then overwrites enableLog and the other logging fields.
     */
    public final ZoomSDKInitParams buildInitParams(String meetingNumber) {
        ZoomSDKInitParams params = new ZoomSDKInitParams();
        if (isZhumuDomain(meetingNumber)) {
            LogFileManager.logInfo(TAG,"sdk initialize with zhume domain!");
            params.domain = "go.zhumu.com";
            params.jwtToken = JwtUtils.createToken(SdkConfig.getInstance().getSdkKey(),
                SdkConfig.getInstance().getSdkSecret());
        } else {
            LogFileManager.logInfo(TAG,"sdk initialize with zoom domain!");
            params.domain = "zoom.us";
            params.enableLog = false;
        }
        LogFileManager.logDebug(TAG,"params  domain:" + params.domain);
        return params;
    }

    /**
     * Reached from initializeSdk when the SDK is already usable and from the init callback;
     * without a meeting service nothing could report status, so the activity finishes.
     */
    public final void startJoin(){
        boolean registerSuccess = registerListener();
        if (!registerSuccess) {
            finish();
            return;
        }

        WeMeetingTrackingManager.getInstance().setSdkVersion(WeMeetingTrackingManager.getZoomVersion());
        joinMeeting();
    }

    /**
     * Both cancel paths are disabled, leaving onDestroy as the only place the dialog is dismissed.
     */
    public final void createProgressDialog() {
        progressDialog = new LoadingDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
    }

    public final void initializeSdk() {
        // getElapsedTime in the later success and failure reports is measured from this mark.
        WeMeetingTrackingManager.getInstance().markStartTime();

        ZoomSDK sdk = ZoomSDK.getInstance();

        // The saved locale id is cleared on both paths, reuse and fresh initialization.
        clearLocaleConfig();

        // The SDK is reused only when the last domain fits this meeting id; otherwise it is
        // initialized again with new params.
        if (sdk.isInitialized() && isDomainMatched()){
            startJoin();
            return;
        }

        ZoomSDKInitParams params = buildInitParams(meetingId);
        BleHeadsetUtilExt.getInstance().initBleServiceListener();
        LogFileManager.logInfo(TAG,"zoomSDK isInitialized");
        // currentDomain is non-empty only after an earlier initialize in this process, so a first
        // initialization never switches domain.
        if (!TextUtils.isEmpty(currentDomain)) {
            LogFileManager.logDebug(TAG,"set jwtToken switchDomain.");
            sdk.switchDomain(params.domain, true);
        }

        // Set after buildInitParams so these values hold whichever domain branch was taken.
        params.enableLog = false;
        params.enableGenerateDump = true;
        params.logSize = 5;
        params.videoRawDataMemoryMode = ZoomSDKRawDataMemoryMode.ZoomSDKRawDataMemoryModeStack;

        BleHeadsetUtilExt.getInstance().registerTelephonyCallback();
        // The result arrives in onZoomSDKInitializeResult; currentDomain is recorded right away,
        // so a failed initialization still updates it.
        sdk.initialize(this, this, params);
        currentDomain = params.domain;
        // Each call that reaches initialize re-registers the one shared listener. Every certificate
        // notification is answered with untrust.
        sdk.removeNetworkConnectionListener(NETWORK_CONNECTION_LISTENER);
        sdk.addNetworkConnectionListener(NETWORK_CONNECTION_LISTENER);
    }

    /**
     * The expected domain follows the id length: 8 characters or fewer expect the first domain
     * string, longer ids the zhumu one. For example an 11-character id with currentDomain still
     * null gives false and forces initialization.
     */
    public final boolean isDomainMatched(){
        boolean result = true;
        if (meetingId.length() <= 8){
            result = "conference.example".equals(currentDomain);
        } else if (isZhumuDomain(meetingId)){
            result = "go.zhumu.com".equals(currentDomain);
        } else if (meetingId.length() > 8){
            result = "zoom.us".equals(currentDomain);
        }
        return result;
    }

    /**
     * Putting a null string removes the key, and apply writes to disk asynchronously.
     */
    public final void clearLocaleConfig(){
        SharedPreferences sharedPreferences = getSharedPreferences("app_locale_config", Context.MODE_PRIVATE);
        if (sharedPreferences == null){
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("app_locale_id", null);
        editor.apply();
    }

    /**
     * Every value is written again on each successful initialization, so these settings hold for
     * every meeting this activity opens.
     */
    public final void applySettings(MeetingSettingsHelper settingsHelper){
        settingsHelper.enable720p(false);
        LogFileManager.logInfo(TAG,"is720PEnabled:" + settingsHelper.is720PEnabled());

        // Automatically connect VOIP after entering the meeting
        settingsHelper.setAutoConnectVoIPWhenJoinMeeting(true);

        settingsHelper.setMuteMyMicrophoneWhenJoinMeeting(true);

        // Turn off my video after joining the meeting.
        settingsHelper.setTurnOffMyVideoWhenJoinMeeting(true);

        settingsHelper.setVideoOnWhenMyShare(true);

        settingsHelper.setLargeShareVideoSceneEnabled(false);

        settingsHelper.setNoLeaveMeetingButtonForHostEnabled(false);

        settingsHelper.disableLeaveMeetingWhenTaskRemoved(false);

        // Disable the automatic pop-up selection voice channel dialog box to join the meeting
        settingsHelper.disableAutoShowSelectJoinAudioDlgWhenJoinMeeting(true);

        // Set whether the H323 panel can be called within the meeting
        settingsHelper.setNoInviteH323RoomCallInEnabled(true);
        settingsHelper.setNoInviteH323RoomCallOutEnabled(true);
    }

    /**
     * Pairs with the removeListener in onDestroy; a false result makes startJoin finish the
     * activity.
     */
    public final boolean registerListener() {
        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        if (meetingService == null) {
            return false;
        }
        meetingService.addListener(this);
        return true;
    }

    /**
     * Also called for statuses reached after a successful start or join, so the activity closes
     * once the SDK takes over the meeting UI.
     */
    public final void finishIfMeetingEnded(MeetingStatus status) {
        if (status == MeetingStatus.MEETING_STATUS_CONNECTING
                || status == MeetingStatus.MEETING_STATUS_INMEETING
                || status == MeetingStatus.MEETING_STATUS_IN_WAITING_ROOM
                || status == MeetingStatus.MEETING_STATUS_FAILED
                || status == MeetingStatus.MEETING_STATUS_DISCONNECTING
                || status == MeetingStatus.MEETING_STATUS_RECONNECTING) {
            finish();
        }
    }

    public final void configureMiniView() {
        /////////对MiniMeeting进行配置 /////////////////////
        ZoomSDK.getInstance().getZoomUIService().enableMinimizeMeeting(true);
        // Set the size of MiniMeeting view
        //横向从左上角开始
        int l = 0;
        //纵向从左上角开始
        int t = 0;
        // The floating mini-meeting view is fixed at 360 by 540 from the top-left origin set
        // above.
        int w = 360;
        int h = 540;
        ZoomSDK.getInstance().getZoomUIService().setMiniMeetingViewSize(new CustomizedMiniMeetingViewSize(l,t,w,h));
    }

    public final void joinMeeting() {
        String meetingNo = meetingId;
        // Returns without finishing; readIntentParams already rejects an empty id at launch.
        if (meetingNo.length() == 0) {
            LogFileManager.logInfo(TAG,"joinMeeting: meetingNo is null, return");
            return;
        }
        final MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        if (meetingService == null) {
            LogFileManager.logInfo(TAG,"joinMeeting: meetingService is null, return");
            return;
        }

        // 固定DSCP code为26 (0x1a)
        meetingService.configDSCP(26, 26, true);

        // Only join when no meeting is in progress
        if (meetingService.getMeetingStatus() != MeetingStatus.MEETING_STATUS_IDLE) {
            LogFileManager.logInfo(TAG,"joinMeeting: getMeetingStatus  is not MEETING_STATUS_IDLE");
            finish();
            return;
        }

        // Host start also needs a JWT token: ZAK and hostId present with an empty token falls back
        // to the password join.
        int ret;
        MyMeetingActivity.pendingFlag = false;// 重置
        if (!TextUtils.isEmpty(token) && useHostStart) {
            ret = startWithParams(meetingService, meetingNo);
        } else {
            ret = joinWithParams(meetingService, meetingNo);
        }
        LogFileManager.logInfo(TAG,"join state " + ret);
        // Any non-zero return goes to the failure path; a zero return leaves the rest to status
        // callbacks.
        if (ret != 0) {
            handleJoinFailure(ret);
        }
    }

    /**
     * The failure is reported with the elapsed time since markStartTime, and the dialog stays up
     * until the delayed finish reaches onDestroy.
     */
    public final void handleJoinFailure(int ret) {
        Toast.makeText(this, getResources().getString(R.string.meeting_try_again_later), Toast.LENGTH_SHORT).show();
        // Report loading failure
        WeMeetingTrackingManager.getInstance().sendJoinFailed(this, WeMeetingTrackingManager.getInstance().getElapsedTime(), ret,
                WeMeetingTrackingManager.getAuthErrorMessage(ret));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                HWMeetingManagerActivity.this.finish();
            }
        }, FINISH_DELAY_TIME);
    }

    /**
     * 启动会议(需要预制ZAK/UserId)
     */
    public final int startWithParams(MeetingService meetingService, String meetingNo) {
        MeetingOptions options = new StartMeetingOptions();
        options.no_invite = true;//会中不显示邀请界面
        options.no_dial_in_via_phone = true;//会中不显示拨号界面
        options.no_dial_out_to_phone = true; //会中不显示呼出电话界面
        options.no_video = true; //带此参数，不能开启视频
        StartMeetingParamsWithoutLogin params = new StartMeetingParamsWithoutLogin();
        params.userId = hostId;
        params.userType = 0;
        params.displayName = userName;
        params.meetingNo = meetingNo;
        params.zoomAccessToken = zakToken;
        // The SDK's result code is returned unchanged; joinMeeting treats anything but 0 as
        // failure.
        int ret = meetingService.startMeetingWithParams(this, params, options);
        LogFileManager.logInfo(TAG,"call startMeetingWithParams  id=[" + meetingId + "]");
        return ret;
    }

    /**
     * 加入会议(需要预制：密码)
     */
    public final int joinWithParams(MeetingService meetingService, String meetingNo) {
        JoinMeetingOptions options = new JoinMeetingOptions();
        options.no_invite = true;//会中不显示邀请界面
        options.no_dial_in_via_phone = true;//会中不显示拨号界面
        options.no_dial_out_to_phone = true; //会中不显示呼出电话界面
        options.no_video = true;//带此参数，不能开启视频
        JoinMeetingParams params = new JoinMeetingParams();
        params.displayName = userName;
        // password is null when the launching intent carried no such extra.
        params.password = password;
        params.meetingNo = meetingNo;
        int ret = meetingService.joinMeetingWithParams(this, params, options);
        LogFileManager.logInfo(TAG,"call joinMeeting  id=[" + meetingId + "]");
        return ret;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26 a translucent window skips the request entirely; other versions or an opaque
        // window pass through to the platform.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && new TranslucentActivityChecker().isTranslucentActivity(this)) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * Get the TAG value of this class
     * @return The TAG
     */
    public static String getTag() {
        return TAG;
    }
}
