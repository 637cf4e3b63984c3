/*
 * Reacts, on the EventBus main thread, to app foreground and background changes, phone call
 * states, account and session events, enterprise push messages and login status. It responds by
 * pausing or restoring the camera and microphone, dismissing or showing dialogs, leaving a
 * conference and choosing the video resolution. Nothing is received until register() attaches the
 * instance; repeat calls are ignored. The inBackgroundCameraPaused flag and ConfUiConfig's
 * login-checked flag carry state from handleEnterBackground to handleEnterForeground.
 * audioResumeRunnable is the one task the phone state handler posts and cancels on the dispatcher
 * handler.
 */
package unnamed;

import com.huawei.hwmsdk.common.AudioRouteHelper;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.login.model.LoginInfoModel;
import com.huawei.hwmconf.presentation.model.HWMIncomingAnswerType;
import com.huawei.hwmconf.presentation.view.activity.InMeetingBaseActivity;
import com.huawei.hwmconf.sdk.util.LocalIpUtils;
import com.huawei.hwmfoundation.eventbus.ApplicationState;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.AudioIOType;
import com.huawei.hwmsdk.enums.CallType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.CpuLevel;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.UserCorpInfoNotifyType;
import com.huawei.hwmsdk.enums.VideoResolutionMode;
import com.huawei.hwmsdk.model.result.CallInComingInfo;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.ConfIncomingInfo;
import com.huawei.hwrouter.audiorouter.HWAudioManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

public class EventbusHandle {

    /**
     * Log tag passed to every HCLog call in this class.
     */
    public static final String TAG = "b";

    /**
     * Set only when handleEnterBackground applies the close-camera strategy; handleEnterForeground
     * clears it and only then considers reopening the camera.
     */
    public boolean inBackgroundCameraPaused = false;

    /**
     * Kept as a single field so the same Runnable instance is both posted with postDelayed and
     * cancelled with removeCallbacks, which matches by identity; a new method reference at each
     * use would not match.
     */
    public final Runnable audioResumeRunnable = this::resumeLocalAudio;

    public EventbusHandle() {
        HCLog.verbose(TAG, "invoke EventbusHandle constructor");
    }

    @SuppressLint("IfLackElseCheck")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeApplicationState(ApplicationState state) {
        // The audio-only flag becomes true exactly when the new state is FOREGROUND, and it is set
        // before the branch; any state other than BACKGROUND takes the foreground path.
        ConfUiConfig.getInstance().setAudioOnly(state.getState() == ApplicationState.State.FOREGROUND);
        if (state.getState() == ApplicationState.State.BACKGROUND) {
            handleEnterBackground();
        } else {
            handleEnterForeground();
        }
    }

    /**
     * Returns early unless a conference or call counts as present, the camera is not muted in
     * ConfUiConfig and a config exists. Then, if the close-camera strategy asks for it, it records
     * the pause and the current camera state and switches the camera off.
     */
    public final void handleEnterBackground() {
        HCLog.info(TAG, " handleEnterBackground ");
        //进入后台，判断是否在会议中或者通话中
        ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        // A null meeting info also counts as a conference here, so with no meeting info the method
        // goes past this check even when no call is active.
        boolean isConfExist = confBaseInfo == null || confBaseInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
        boolean isCallExist = PrivateSdkApi.getCallApi().isInCall();
        if (!isConfExist && !isCallExist) {
            return;
        }
        if(ConfUiConfig.getInstance().isCameraMuted()) {
            HCLog.warning(TAG, " handleEnterBackground low video bw ");
            return;
        }
        if (MeetingSdkInitializer.getConfig() == null) {
            return;
        }

        // The login-checked flag stores whether the camera was on at this point, so the foreground
        // path reopens it only in that case.
        if (MeetingSdkInitializer.getConfig().getCloseCameraStrategy().shouldCloseCamera()) {
            this.inBackgroundCameraPaused = true;
            boolean isCameraOpened = NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON;
            ConfUiConfig.getInstance().setLoginChecked(isCameraOpened);
            if (isCameraOpened) {
                // Called with false only when the camera was on; the matching openCamera(true) is
                // in handleEnterForeground.
                NativeSDK.getDeviceMgrApi().openCamera(false);
            }
        }
    }

    /**
     * Pending invites come first: an allowed conference invite is routed, or an in-progress call
     * invite is announced, and in both cases the method returns without touching the camera.
     * Otherwise it reopens the camera only if a background pause happened, no hint or tip dialog
     * is showing on a resumed meeting activity, the invite camera flag is off and the camera was
     * on when paused.
     */
    public final void handleEnterForeground() {
        HCLog.info(TAG, " handleEnterForeground ");
        // The local IP is reset on every foreground entry, before any early return.
        LocalIpUtils.INSTANCE.resetLocalIp();
        // Read up front but used only in the in-progress invite branch.
        CallInComingInfo callIncomingInfo = ConfUiConfig.getInstance().getCallInComingInfo();
        boolean isInviteAllowed = ConfUiConfig.getInstance().isInviteAllowed();
        if (isInviteAllowed) {
            ConfIncomingInfo confIncomingInfo = ConfUiConfig.getInstance().getConfIncomingInfo();
            if (confIncomingInfo != null) {
                // Auto-answer is passed as true only when the provider's conference answer type
                // equals HWM_INCOMING_AUTO_ANSWER; the call branch below compares the call answer
                // type the same way.
                ConfRouter.handleNewIncomingConf(confIncomingInfo,
                        HWMIncomingAnswerType.HWM_INCOMING_AUTO_ANSWER == ConfUI.getIncomingAnswerProvider().getConfAnswerType());
            }
            // Returns even when no conference invite is stored, so whenever invites are allowed
            // the camera restore below is skipped.
            return;
        } else if (ConfUiConfig.getInstance().isInviteInProgress()) {
            if (callIncomingInfo != null) {
                ConfRouter.notifyNewIncomingCall(callIncomingInfo.getDisplayName(),
                        CallType.VIDEO.equals(callIncomingInfo.getCallType()),
                        HWMIncomingAnswerType.HWM_INCOMING_AUTO_ANSWER == ConfUI.getIncomingAnswerProvider().getCallAnswerType());
            }
            return;
        } else {
            //进入前台，判断是否在会议中或者通话中
            ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
            boolean isConfExist = confBaseInfo == null || confBaseInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
            boolean isCallExist = PrivateSdkApi.getCallApi().isInCall();
            if (!isConfExist && !isCallExist) {
                return;
            }
        }

        if(ConfUiConfig.getInstance().isCameraMuted()) {
            HCLog.warning(TAG, " handleEnterForeground low video bw ");
            return;
        }
        // Without a prior background pause there is nothing to restore, for example when the
        // close-camera strategy declined.
        if (!inBackgroundCameraPaused) {
            return;
        }
        // Cleared before the dialog and invite checks, so if one of those returns early the camera
        // stays off and a later foreground entry does not retry.
        inBackgroundCameraPaused = false;
        Activity topActivity = ActivityTracker.getInstance().getResumeActivity();
        if (topActivity instanceof InMeetingBaseActivity) {
            InMeetingBaseActivity inMeetingBaseActivity = (InMeetingBaseActivity) topActivity;
            if (inMeetingBaseActivity.isHintDialogShowing() || inMeetingBaseActivity.isTipDialogShowing()) {
                HCLog.info(TAG, "handleEnterForeground return");
                return;
            }

        }
        if (ConfUiConfig.getInstance().isInviteCameraOn()) {
            HCLog.info(TAG, "handleEnterForeground return");
            return;
        }

        // Holds the camera state saved in handleEnterBackground; false means the camera was
        // already off then, so it stays off.
        if (ConfUiConfig.getInstance().isLoginChecked()) {
            NativeSDK.getDeviceMgrApi().openCamera(true);
        }
    }

    /**
     * 处理系统通话状态变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribePhoneState(IntValueHolder holder) {
        // Every state value is reported and passed to the audio manager before any branch; values
        // other than 0, 1 and 2 stop after these two calls.
        ReportManager.getInstance(AppContextHolder.getApplication()).trackPhoneCallState(holder.getValue());
        HWAudioManager.getInstance().onAppCallStateChanged(holder.getValue());

        // Values 1 and 2 share one path. The media lock makes it run once until a 0 arrives, so a
        // 1 followed by a 2 mutes and reroutes only once.
        if ((holder.getValue() == 1) || (holder.getValue() == 2)) {
            if (ConfUiConfig.getInstance().isMediaLocked()) {
                HCLog.warning(TAG, "sim incoming is already true return");
                return;
            }
            //取消待执行的恢复麦克风任务
            ConfMessageDispatcher.getInstance().getHandler().removeCallbacks(audioResumeRunnable);

            //设置媒体锁
            ConfUiConfig.getInstance().setMediaLocked(true);
            // 有电话状态mute
            NativeSDK.getDeviceMgrApi().enableLocalAudio(AudioIOType.AUDIO_IO_TYPE_DUPLEX, false);
            HCLog.info(TAG, "call enableLocalAudio ON_SIM_CALL done");

            AudioRouteHelper.setOutCall();
            AudioRouteHelper.setInCall();
            // Only for models in the reset list the voice-call stream is also switched off;
            // resumeLocalAudio switches it back on for the same models.
            if (isResetAudioDevice()) {
                HWAudioManager.getInstance().setInCall(AudioManager.STREAM_VOICE_CALL, false);
            }
        } else if (holder.getValue() == 0) {
            // The lock and audio route are reset only if an earlier 1 or 2 locked media, but the
            // delayed microphone resume is queued for every 0.
            if (ConfUiConfig.getInstance().isMediaLocked()) {
                ConfUiConfig.getInstance().setMediaLocked(false);
                AudioRouteHelper.setOutCall();
                AudioRouteHelper.resetAudioRoute(null);
            }
            HCLog.info(TAG, "call enableLocalAudio AFTER_SIM_CALL start");

            //接收到挂断消息后延迟2s后再打开麦克风
            ConfMessageDispatcher.getInstance().getHandler().postDelayed(audioResumeRunnable, 2000);
        }
    }

    /**
     * Runs on the dispatcher handler about two seconds after a 0 state. It unmutes duplex audio in
     * every case and restores the voice-call stream only for listed models while a conference is
     * active.
     */
    public final void resumeLocalAudio() {
        NativeSDK.getDeviceMgrApi().enableLocalAudio(AudioIOType.AUDIO_IO_TYPE_DUPLEX, true);
        HCLog.info(TAG, "call enableLocalAudio AFTER_SIM_CALL done");

        boolean isInConf = NativeSDK.getConfMgrApi().isInConf();
        if (isResetAudioDevice() && isInConf) {
            HWAudioManager.getInstance().setInCall(AudioManager.STREAM_VOICE_CALL, true);
        }
    }

    /**
     * Matches Build.MODEL case-insensitively against the configured reset list and skips null or
     * empty entries. For example, entries "" and "abc" with model "ABC" give true; an empty list
     * gives false.
     */
    public final boolean isResetAudioDevice() {
        List<String> items = UsgConfigCache.getInstance(AppContextHolder.getApplication()).getBizConfig().getConf().getResetAudioDeviceList();
        for (String item : items) {
            if (!TextUtils.isEmpty(item) && item.equalsIgnoreCase(Build.MODEL)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 用户被踢下线的消息后清掉所有的dialog
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberKickOutState(KickoutEvent kickoutEvent) {
        // Sticky, so a kick-out posted before register() is still delivered when registering.
        // Without a config nothing happens; otherwise dialogs are dismissed before the kick-out
        // handler, if one is set, receives the event.
        if (MeetingSdkInitializer.getConfig() == null) {
            return;
        }
        MeetingSdkInitializer.getConfig().dismissDialogs();
        if (MeetingSdkInitializer.getConfig().getKickOutHandle() != null) {
            MeetingSdkInitializer.getConfig().getKickOutHandle().onResult(kickoutEvent);
        } else {
            HCLog.info(TAG, "no KickOutState handler");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberTokenInvalidState(UsgTokenError tokenInvalidEvent) {
        // Not sticky, unlike the kick-out and account handlers, so only events posted while
        // registered arrive; dialogs are dismissed before the token-invalid prompt is shown.
        if (MeetingSdkInitializer.getConfig() == null) {
            return;
        }
        MeetingSdkInitializer.getConfig().dismissDialogs();
        MeetingSdkInitializer.getConfig().showTokenInvalid();
        HCLog.info(TAG, "no TokenInvalidState handler");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberCaInvalidState(CaVerifyFailedEvent caVerifyFailedEvent) {
        // Dismisses dialogs only; no prompt is shown for this event.
        if (MeetingSdkInitializer.getConfig() == null) {
            return;
        }
        MeetingSdkInitializer.getConfig().dismissDialogs();
        HCLog.info(TAG, "no CaInvalidState handler");
    }

    /**
     * 用户被锁定后清掉所有的dialog
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberAccountLockedState(LoginKickEvent loginKickEvent) {
        // Sticky; dialogs are dismissed first so the account-locked prompt is the one left on
        // screen.
        if (MeetingSdkInitializer.getConfig() == null) {
            return;
        }
        MeetingSdkInitializer.getConfig().dismissDialogs();
        MeetingSdkInitializer.getConfig().showAccountLocked();
        HCLog.info(TAG, "no accountLockedState handler");
    }

    /**
     * 用户账号或者密码有问题后clear dialogs
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberAccountOrPasswordErrorState(BooleanFlag accountOrPasswordErrorEvent) {
        // Sticky like the locked-account case; dismisses dialogs, then shows the password error
        // prompt.
        if (MeetingSdkInitializer.getConfig() == null) {
            return;
        }
        MeetingSdkInitializer.getConfig().dismissDialogs();
        MeetingSdkInitializer.getConfig().showPasswordError();
        HCLog.info(TAG, "no accountOrPasswordErrorState handler");
    }

    /**
     * 收到企业推送消息后，按通知类型弹出提示框
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberEnterprisePushMessageState(UserCorpInfoEvent enterprisePushMessage) {
        // A null event or notify type ends here. A silent USER_JOIN_THE_CORP and any type not
        // listed below leave messageStr empty and end at the length check.
        if (enterprisePushMessage == null || enterprisePushMessage.getNotifyType() == null) {
            HCLog.info(TAG, "EnterprisePushMessageState or LOGINLOGIC_E_PUSH_USER_MESSAGE is null");
            return;
        }
        String messageStr = "";
        if (enterprisePushMessage.getNotifyType() == UserCorpInfoNotifyType.USER_DELETE) {
            // USER_DELETE and USER_STATUS_CHANGE leave an active conference before the message is
            // prepared; USER_LEAVE_THE_CORP instead clears the corporate contacts' collected
            // state.
            leaveConfIfInConf();
            messageStr = AppContextHolder.getContext().getString(R.string.hwmconf_enterprise_user_delete);
        } else if (enterprisePushMessage.getNotifyType() == UserCorpInfoNotifyType.USER_JOIN_THE_CORP) {
            if (!enterprisePushMessage.isSilent()) {
                messageStr = AppContextHolder.getContext().getString(R.string.hwmconf_enterprise_user_join_the_corp);
            }
        } else if (enterprisePushMessage.getNotifyType() == UserCorpInfoNotifyType.USER_LEAVE_THE_CORP) {
            messageStr = AppContextHolder.getContext().getString(R.string.hwmconf_enterprise_user_leave_the_corp);
            syncCorporateContacts();
        } else if (enterprisePushMessage.getNotifyType() == UserCorpInfoNotifyType.USER_STATUS_CHANGE) {
            leaveConfIfInConf();
            messageStr = AppContextHolder.getContext().getString(R.string.hwmconf_login_error_corp_or_account_inactive);
        }

        if (messageStr.length() == 0) {
            HCLog.info(TAG, "messageStr length is 0");
            return;
        }

        // The text is stored on the event so that showEnterpriseMessage and every retry tick read
        // the same message.
        enterprisePushMessage.setMessage(messageStr);

        // 10次每隔500ms的定时器
        Observable.intervalRange(0, 10, 0, 500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Ticks arrive at 0, 500, up to 4500 ms on the main thread. A tick shows
                        // the dialog only if it was not shown yet, the top activity is not
                        // finishing and no conference or call is in progress. If those never all
                        // hold within the ten ticks, the message is not shown; the shown flag
                        // stops repeats after the first display.
                        boolean isConfExist = NativeSDK.getConfMgrApi().isInConf();
                        if (enterprisePushMessage.isShown()
                                || ActivityTracker.getInstance().getTopActivity().isFinishing()
                                || NativeSDK.getConfMgrApi().isInConf()
                                || PrivateSdkApi.getCallApi().isCallInProgress()) {
                            HCLog.info(TAG, "isDialogShow or isFinishing or isConfExist or isCallExist true");
                            return;
                        }
                        showEnterpriseMessage(enterprisePushMessage);
                        enterprisePushMessage.setShown(true);
                    }
                }, e -> HCLog.error(TAG, e.toString()));
    }

    /**
     * Builds a dialog on the current top activity that neither back nor outside touches can
     * cancel, so its single button is the only way out.
     */
    public final void showEnterpriseMessage(UserCorpInfoEvent message) {
        if (message == null || message.getNotifyType() == null) {
            HCLog.info(TAG,
                    "EnterprisePushMessageState or LOGINLOGIC_E_PUSH_USER_MESSAGE is null or the long link is disconnected.");
            return;
        }
        Activity topActivity = ActivityTracker.getInstance().getTopActivity();
        new NormalDialogBuilder(topActivity)
                .setMessage(message.getMessage())
                .setIconResId(17)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setButtonWithDefaults(AppContextHolder.getContext().getString(R.string.hwmconf_record_end_i_know),
                        (dialog, widget, modelIndex) -> {
                            // Delete and status-change types force a logout and navigate to a
                            // login launcher route. Every other type routes to another page and
                            // then kills this process, so dialog.dismiss() is reached only on the
                            // first path.
                            if (message.getNotifyType() == UserCorpInfoNotifyType.USER_DELETE
                                    || message.getNotifyType() == UserCorpInfoNotifyType.USER_STATUS_CHANGE) {
                                CertConfig.setForceFlag(true);
                                BizApiRegistry.getLoginApi().logout2(null);
                                String url = "cloudlink://hwmeeting/launcher?page=firstlogin";
                                ActivityRouter.navigate(url);
                            } else {
                                String url = "welink://welinksoftclient/h5page?page=imDetail";
                                ActivityRouter.openWelinkPage(url);
                                android.os.Process.killProcess(android.os.Process.myPid());
                            }
                            dialog.dismiss();
                        })
                .show();
    }

    /**
     * Does nothing outside a conference. Both callbacks clear the conference UI resources, and
     * failure also reports the error code, so the UI is cleaned up whatever the SDK result.
     */
    public final void leaveConfIfInConf() {
        if (!NativeSDK.getConfMgrApi().isInConf()) {
            return;
        }
        NativeSDK.getConfCtrlApi().leaveConf(new SdkCallback<Void>() {
            @Override
            public void onFailed(SDKERR sdkerr) {
                ThreadManager.getReportManager().trackLeaveConfFail(sdkerr.getValue(), false);
                ConfUiConfig.getInstance().clearConfUiResource();
            }

            @Override
            public void onSuccess(Void result) {
                ConfUiConfig.getInstance().clearConfUiResource();
            }
        });
    }

    /**
     * 首先判断本地保存的值，有则跟随本地保存值；无本地保存值，服务端的开关为1，则set 720，反之set 360
     */
    private void initHighResolution(Integer state) throws Throwable {
        boolean highResolutionFirst = false;
        // A state of -1 is treated as no saved value: the config override then wins over the
        // server switch, and the choice is saved with setHighResolution2. For example, state 1
        // selects 720 and state 0 selects 360 without saving anything.
        if (state != -1) {
            highResolutionFirst = state == 1;
        } else {
            if (MeetingSdkInitializer.getConfig().getHighResolutionFirst() != null) {
                highResolutionFirst = MeetingSdkInitializer.getConfig().getHighResolutionFirst();
            } else {
                highResolutionFirst = UsgConfigCache.getInstance(AppContextHolder.getApplication()).getSwitchConfig()
                        .getEnableHighResolution() == 1;
            }
            setHighResolution2(highResolutionFirst);
        }
        HCLog.info(TAG, "initHighResolutionFirst result : "
                + highResolutionFirst
                + ", CpuLevel: "
                + CpuLevelChecker.getCpuLevel());
        // Regardless of the preference, a CPU level not above CALL_CPU_LEVEL_SUPER_LOW forces 180;
        // state 1 on such a device still gets 180.
        if (!CpuLevelChecker.isCpuLevelAbove(CpuLevel.CALL_CPU_LEVEL_SUPER_LOW)) {
            PrivateSdkApi.getDeviceMgrApi().setVideoResolutionMode(VideoResolutionMode.VIDEO_RESOLUTION_MODE_180);
        } else {
            PrivateSdkApi.getDeviceMgrApi().setVideoResolutionMode(highResolutionFirst ? VideoResolutionMode.VIDEO_RESOLUTION_MODE_720 : VideoResolutionMode.VIDEO_RESOLUTION_MODE_360);
        }
    }

    /**
     * Asynchronous: the saved state arrives through the subscription and goes to
     * initHighResolution, and errors, including one thrown there, are only logged.
     */
    public final void requestHighResolution() {
        HCLog.info(TAG, "initHighResolutionFirst start.");
        BizApiRegistry.getPrivateConfigApi()
                .isHighResolution()
                .subscribe(state -> initHighResolution(state), error -> HCLog.error(TAG, "get isHighResolution error: " + error.toString()));
    }

    /**
     * Saves the preference without waiting; the outcome is only logged.
     */
    public final void setHighResolution2(boolean isHighResolution) {
        BizApiRegistry.getPrivateConfigApi()
                .setHighResolution(isHighResolution)
                .subscribe(result -> HCLog.info(TAG, "setHighResolutionFirst open: " + isHighResolution),
                        error -> HCLog.error(TAG, error.toString()));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberLoginStatus(LoginStatusHolder loginStatus) {
        // Compares the held int with the ordinal of LOGIN_SUCCESS, so reordering that enum changes
        // which value triggers the request. Sticky, so a success posted before register() still
        // triggers it.
        if (LoginInfoModel.LoginStatus.LOGIN_SUCCESS.ordinal() == loginStatus.getValue()) {
            requestHighResolution();
        }
    }

    /**
     * 清除所有企业联系人的收藏状态，并通知刷新联系人列表
     */
    public final void syncCorporateContacts() {
        CorporateContactDbImpl.getInstance(AppContextHolder.getApplication()).getAllContacts()
                .subscribe(contacts -> {
                    if (contacts == null) {
                        return;
                    }

                    List<CorporateContactInfoModel> newInfoList = new ArrayList<>();
                    for (CorporateContactInfoModel info : contacts) {
                        // newInfo is the same object as info, so clearing the id and collected
                        // flag here also changes the contacts list that updateContacts receives
                        // below.
                        CorporateContactInfoModel newInfo = info;
                        newInfo.setContactId("");
                        newInfo.setCollected(false);
                        newInfoList.add(newInfo);
                    }

                    CorporateContactDbImpl.getInstance(AppContextHolder.getApplication()).getContactTotal()
                            .flatMap(result -> {
                                HCLog.info(TAG, "deleteAllCorporateContactInfo result " + result);
                                // Updates when the total query returns a positive count; otherwise it
                                // yields false. The reload event is posted in both cases.
                                if (result > 0) {
                                    return CorporateContactDbImpl.getInstance(AppContextHolder.getApplication()).updateContacts(contacts);
                                } else {
                                    return Observable.just(false);
                                }
                            })
                            .subscribe(result -> {
                                        HCLog.info(TAG, "doCancelCollectAllContact result " + result);
                                        // The reload action is posted after either branch
                                        // completes; an error in counting or updating goes to the
                                        // error consumer and posts no reload.
                                        EventBus.getDefault().post(new ActionEvent("reloadContactList", IdGenerator.nextId(), null));
                                    },
                                    throwable -> HCLog.error(TAG, throwable.toString()));
                }, e -> HCLog.error(TAG, e.toString()));

    }

    public void register() {
        // Guarded because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        } else {
            HCLog.info(TAG, "EventbusHandle has init ");
        }
    }
}
