/*
 * Turns call notifications from the call API into UI work: screening and announcing incoming
 * calls, bookkeeping on connect and end, audio/video switches, and the camera-upgrade dialog.
 * Constructing the class registers callListener with the call API, and getInstance hands out the
 * shared object. An incoming call first goes through a contact lookup by number.
 * buildDisplayNameObservable and createContactObservable then fill in the session name and avatar,
 * and handleIncomingAnswer rings and calls showIncomingCall. Most steps read or write the shared
 * ConfUiConfig state, such as the join time, share session, current dialog and incoming-call info.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmconf.presentation.model.HWMIncomingAnswerType;
import com.huawei.hwmconf.presentation.model.HeadPortraitDownloadType;
import com.huawei.hwmconf.presentation.view.activity.BlackActivity;
import com.huawei.hwmconf.presentation.view.activity.InMeetingBaseActivity;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.PrivateConfCallNotifyCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.CallType;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.AcceptTransferVideoInfo;
import com.huawei.hwmsdk.model.result.AcceptTransferVideoResultInfo;
import com.huawei.hwmsdk.model.result.CallInComingInfo;
import com.huawei.hwmsdk.model.result.CallRecordInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

/**
 * callListener观察者类
 *
 */
@Deprecated
public class CallObserver {
    /**
     * Log tag used by every log call in this class, including the nested callbacks.
     */
    public static final String TAG = "CallObserverV2";
    /**
     * Declared above the instance initializer so it is already assigned when that block calls
     * registerObserver. Java runs field initializers and initializer blocks in source order, so
     * moving the block above this field would register null.
     */
    public final PrivateConfCallNotifyCallback callListener = new PrivateConfCallNotifyCallback() {
        @Override
        @Deprecated
        public void onCallIncomingNotify(CallInComingInfo callInComingInfo) {
            HCLog.i(TAG, " recv onCallIncomingNotify ");
            HWMIncomingAnswerType inComingType = ConfUI.getIncomingAnswerProvider().getCallAnswerType();
            // Auto-decline, or any call arriving while already in a conference, ends the call at
            // once and skips the lookup, ringing and incoming screen.
            if (HWMIncomingAnswerType.HWM_IMCOMING_AUTO_DECLINE == inComingType || NativeSDK.getConfMgrApi().isInConf()) {
                HCLog.i(TAG, "receive call in conf and InComingType is " + inComingType.name());
                PrivateSdkApi.getCallApi().endCall(new SdkCallback<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        HCLog.i(TAG, " onCallIncoming. rejectCall onSuccess ");
                    }

                    @Override
                    public void onFailed(SDKERR sdkerr) {
                        HCLog.i(TAG, " onCallIncoming. rejectCall onFailed ");
                    }
                });
                return;
            }
            // Sharing is switched on before the lookup; handleIncomingAnswer switches it off again
            // if the call has ended by the time the lookup finishes.
            ConfUiConfig.getInstance().setSharingAllowed(true);

            // The share session starts with only the incoming display name and number;
            // createContactObservable later adds account fields to this same object when the
            // number matches a contact with an account.
            OptionData option = new OptionData();
            option.setName(callInComingInfo.getDisplayName());
            option.setLabel(callInComingInfo.getTelephoneNum());
            ConfUiConfig.getInstance().setShareSession(option);

            // Only the value is set, to the number, so the user-detail provider is queried by
            // telephone number alone.
            NameLabelValue nameLabelValue = new NameLabelValue();
            nameLabelValue.setName(null);
            nameLabelValue.setValue(callInComingInfo.getTelephoneNum());
            nameLabelValue.setLabel(null);
            // observeOn comes before flatMap, so the display-name and avatar steps start on the
            // main thread; each model from the lookup yields at most one name for
            // handleIncomingAnswer.
            ConfUI.getInstance().getUserDetailProvider().queryUserDetail(nameLabelValue)
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(corporateContactInfoModel -> {
                        return resolveCorporateSource(callInComingInfo, corporateContactInfoModel);
                    })
                    .subscribe((contactName) -> {
                        handleIncomingAnswer(inComingType, callInComingInfo, contactName);
                    }, (err) -> {
                        // On lookup failure the incoming display name, else the number, is shown.
                        HCLog.e(TAG, " queryUserDetailByNumber error ");
                        String fallbackName = TextUtils.isEmpty(callInComingInfo.getDisplayName())
                                ? callInComingInfo.getTelephoneNum() : callInComingInfo.getDisplayName();
                        // When the lookup fails, buildDisplayNameObservable never runs, so the
                        // session record of name and number is set here instead.
                        ConfUiConfig.getInstance().setConfSession(new CallRecordModel(fallbackName, callInComingInfo.getTelephoneNum()));
                        handleIncomingAnswer(inComingType, callInComingInfo, fallbackName);
                    });
        }

        // Runs after the asynchronous lookup, so it first checks that the call is still active and
        // still in the invite phase; if not, it only withdraws the sharing flag. Ringing is
        // skipped only for auto-answer with a current activity present. Auto-answer with no
        // activity, and every other answer type, rings.
        private void handleIncomingAnswer(HWMIncomingAnswerType incomingType, CallInComingInfo callInComingInfo, String name) throws Throwable {
            if (!PrivateSdkApi.getCallApi().isCallActive() || !ConfUiConfig.getInstance().isInviteInProgress()) {
                HCLog.i(TAG, "call is ended");
                ConfUiConfig.getInstance().setSharingAllowed(false);
            } else {
                boolean isAutoAnswer = incomingType == HWMIncomingAnswerType.HWM_INCOMING_AUTO_ANSWER;
                if (!isAutoAnswer || ActivityTracker.getInstance().getCurrentActivity() == null) {
                    playCallRing();
                } else {
                    HCLog.i(TAG, " do not ring since  isAutoAnswer is true");
                }
                showIncomingCall(name, callInComingInfo, isAutoAnswer);
            }
        }

        @Override
        public void onCallConnectedNotify(CallRecordInfo callRecordInfo) {
            // Clears the incoming-call state and stamps the join time in milliseconds, which
            // onCallSessionModifyNotify later uses for the audio float window's elapsed time.
            ConfUiConfig.getInstance().clearCallState();
            ConfUiConfig.getInstance().setJoinTime(System.currentTimeMillis());
            ConfUI.getInstance().getUserDetailProvider().setCardVisible(true);
            ForegroundServiceHelper.startService(AppContextHolder.getContext());
            // The beauty and howling-detection settings are read asynchronously and pushed to the
            // device API when they arrive; on error they are only logged and no device call is
            // made.
            BizApiRegistry.getPrivateConfigApi().isOpenBeauty().subscribe(isOpenBeauty ->
                    NativeSDK.getDeviceMgrApi().enableBeauty(isOpenBeauty), error ->
                    HCLog.e(TAG, "onCallConnectedNotify isOpenBeauty error " + error));

            BizApiRegistry.getPrivateConfigApi().isHowlAutoMute().subscribe(isHowlAutoMute ->
                    NativeSDK.getDeviceMgrApi().enableHowlingDetection(isHowlAutoMute), error ->
                    HCLog.e(TAG, "isHowlAutoMute error " + error));
            ConfUiConfig.getInstance().setReconnecting(true);
        }

        @Override
        public void onEndCallNotify(CallRecordInfo callRecordInfo) {
            onCallEnded(callRecordInfo);
        }

        @Override
        public void onCallSessionModifyNotify(CallType callType) {
            // Windows are swapped only on a downgrade to audio while the video float window is
            // showing; every session change still restarts the foreground service below.
            if (callType == CallType.AUDIO && FloatWindowManager.getInstance().isVideoWindowShowing()) {
                FloatWindowManager.getInstance().removeVideoFloatWindow(AppContextHolder.getContext());
                // Elapsed seconds since joining, truncated by integer division. For example, a
                // join at 1,000,000 ms and now at 1,090,500 ms gives 90.
                long startTime = (System.currentTimeMillis()
                        - ConfUiConfig.getInstance().getJoinTime()) / 1000;
                FloatWindowManager.getInstance().createAudioFloatWindow(AppContextHolder.getContext(), startTime);
                // A meeting view on top refreshes its pages to follow the switch to audio.
                if (ActivityTracker.getInstance().getTopActivity() instanceof ConfMeetingView) {
                    ((ConfMeetingView) ActivityTracker.getInstance().getTopActivity()).refreshPages();
                }
            }
            ForegroundServiceHelper.restartForegroundService(AppContextHolder.getContext());
        }

        @Override
        public void onStopCallRingingNotify() {
            IncomingRingPlayer.getInstance().stopVibrateAndRelease();
        }

        @Override
        public void onAddVideoNotify(int code, String errorInfo) {
            // The code and errorInfo arguments are not read. When the audio float window is
            // showing, the request is flagged on it with prompt 1 instead of opening the confirm
            // dialog; the dialog handlers and onDelVideoNotify set it back to 0.
            if (FloatWindowManager.getInstance().isAudioFloatWindowShowing()) {
                FloatWindowManager.getInstance().setInvitePrompt(1);
            } else {
                requestAudioToVideo();
            }
        }

        @Override
        public void onDelVideoNotify() {
            if (FloatWindowManager.getInstance().isAudioFloatWindowShowing()) {
                FloatWindowManager.getInstance().setInvitePrompt(0);
            }
            // Dismisses the dialog held by ConfUiConfig, which is where requestAudioToVideo stores
            // its confirm dialog.
            ConfUiConfig.getInstance().dismissDialog();
        }

        // Bridge for the flatMap in onCallIncomingNotify; a model without an account keeps the
        // incoming display name and skips the avatar load.
        private ObservableSource<String> resolveCorporateSource(CallInComingInfo callInComingInfo, CorporateContactInfoModel corporateContactInfoModel) throws Throwable {
            return createContactObservable(corporateContactInfoModel, callInComingInfo);
        }
    };

    /**
     * 单例持有类（用于保证单例对象是线程安全的）
     */
    public static class SingletonHolder {
        /**
         * 单例对象
         */
        public static final CallObserver INSTANCE = new CallObserver();

        /**
         * 获取单例对象
         *
         * @return 单例对象
         */
        public static CallObserver getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 显示来电
     *
     * @param name             数据库中的联系人名称或者号码
     * @param callInComingInfo 来电信息
     * @param isAutoAnswerd    是否自动应答
     */
    public final void showIncomingCall(String name, CallInComingInfo callInComingInfo, boolean isAutoAnswerd) {

        // With the screen off the call is never auto-answered, whatever the configured type.
        boolean isScreenOff = !MediaUiScreenUtils.isScreenOn(AppContextHolder.getContext());
        if (isScreenOff) {
            HCLog.i(TAG, "IncomingCall set isAutoAnswer false since screen off");
            isAutoAnswerd = false;
        }
        ConfUiConfig.getInstance().setCallInComingInfo(callInComingInfo);
        Activity topActivity = ActivityTracker.getInstance().getCurrentActivity();
        // An in-meeting activity on top is finished before the incoming call is announced.
        if (topActivity instanceof InMeetingBaseActivity) {
            topActivity.finish();
        }
        // In audio-only mode the router is told directly. Otherwise the foreground service is
        // started first, and the router is called only when the screen is off or the call
        // permission check fails.
        if (ConfUiConfig.getInstance().isAudioOnly()) {
            ConfRouter.notifyNewIncomingCall(name, callInComingInfo.getCallType() == CallType.VIDEO, isAutoAnswerd);
            HCLog.i(TAG, "showIncomingCall, isForeground");
        } else {
            // Multi-screen mode skips starting the foreground service.
            if (!ConfUI.isMultiScreenEnabled()) {
                ForegroundServiceHelper.startService(AppContextHolder.getContext());
            } else {
                HCLog.i(TAG, "won't show foreground service since it is disabled in config");
            }
            // With the screen on and the permission held, the method ends after starting the
            // service and never calls the router.
            boolean isScreenOffForHeadUp = !MediaUiScreenUtils.isScreenOn(AppContextHolder.getContext());
            boolean isHaveCallPer = ForegroundServiceHelper.isAllowed();
            HCLog.i(TAG, "showIncomingCall, isHaveCallPer: " + isHaveCallPer + ", screenOff: " + isScreenOffForHeadUp);
            // 锁屏或没有来电权限时直接拉起来电界面
            if (isScreenOffForHeadUp || !isHaveCallPer) {
                boolean isOpenPop = BackgroundPopUpPermission.isApplicable(AppContextHolder.getContext());
                // When the ROM check passes and background pop-up permission applies but is not
                // granted, that permission is requested; the router is still notified right after,
                // without waiting for the user's answer.
                if (RomUtils.isMiui() && isOpenPop && !BackgroundPopUpPermission.isGranted(AppContextHolder.getContext())) {
                    HCLog.i(TAG, "showIncomingCall, checkIsMiuiRom BackgroundPopUp permission not granted");
                    DeviceInfoUtil.requestBackgroundPopUpPermission(AppContextHolder.getContext());
                }
                ConfRouter.notifyNewIncomingCall(name, callInComingInfo.getCallType() == CallType.VIDEO, isAutoAnswerd);
            }
        }
    }

    /**
     * Waits for the display name. For a contact with an account, it copies the account fields into
     * the share session and loads the avatar on a worker thread before emitting. The name is
     * emitted whether the avatar loads or fails. It emits at most one name and never completes,
     * and errors from the display-name step are only logged, so they never reach the subscriber's
     * error handler.
     */
    public final Observable<String> createContactObservable(CorporateContactInfoModel contactInfoModel, CallInComingInfo info) {
        Observable<String> displayNameObservable = buildDisplayNameObservable(contactInfoModel, info);
        return Observable.create((emmiter) -> {
                    displayNameObservable.subscribe(
                            displayName -> {
                                if (contactInfoModel != null && StringUtil.isNotNullOrEmpty(contactInfoModel.getAccount())) {
                                    OptionData shareSession = ConfUiConfig.getInstance().getShareSession();
                                    if (shareSession != null) {
                                        shareSession.setValue(contactInfoModel.getShowAccount());
                                        shareSession.setUrl(contactInfoModel.getAccount());
                                        shareSession.setType(contactInfoModel.getThirdAccountId());
                                    }
                                    ConfUI.setHeadPortraitDownloadType(HeadPortraitDownloadType.DOWNLOAD_WHEN_NO_CACHE);
                                    //需要更新头像，先设置头像再发通知
                                    Observable<Bitmap> bitmapObservable = Observable.fromCallable(() -> ConfUI.loadAvatarBitmap(contactInfoModel.getContactInfo()));
                                    // setAvatar goes on the session that
                                    // buildDisplayNameObservable stored just before emitting, so
                                    // that builder must keep setting the session before it emits.
                                    bitmapObservable.subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe((bitmap) -> {
                                                ConfUiConfig.getInstance().getConfSession().setAvatar(bitmap);
                                                emmiter.onNext(displayName);
                                            }, (error) -> {
                                                HCLog.e(TAG, "set custom Avatar failed, use default avatar");
                                                //加载联系人头像失败
                                                emmiter.onNext(displayName);
                                            });
                                } else {
                                    emmiter.onNext(displayName);
                                }
                            }, (error) -> HCLog.e(TAG, error.toString()));
                }
        );
    }

    /**
     * Runs on subscribe and emits once without completing. The name is the contact name when the
     * contact has a non-empty account, else the incoming display name, and the number when the
     * chosen name is empty. For example, no account, an empty display name and number 8001 give
     * 8001. It also stores a CallRecordModel of name and number as the session, and tells the
     * user-detail provider about the contact and whether the call is video.
     */
    public final Observable<String> buildDisplayNameObservable(CorporateContactInfoModel contactInfoModel, CallInComingInfo info) {
        return Observable.create(emmiter -> {
            String displayName = info.getDisplayName();
            if (contactInfoModel != null && !TextUtils.isEmpty(contactInfoModel.getAccount())) {
                HCLog.i(TAG, " accept corporateContactInfoModel " + RouterUtil.resolveTarget(contactInfoModel.getAccount()));
                displayName = contactInfoModel.getName();
                ConfUI.getInstance().getUserDetailProvider().onDetailUpdated(contactInfoModel.getAccount(), info.getCallType() == CallType.VIDEO);
            }
            // 显示名称为空时，用号码填充
            if (TextUtils.isEmpty(displayName)) {
                displayName = info.getTelephoneNum();
            }
            ConfUiConfig.getInstance().setConfSession(new CallRecordModel(displayName, info.getTelephoneNum()));
            emmiter.onNext(displayName);
        });
    }


    /**
     * 通话结束
     */
    @Deprecated
    public final void onCallEnded(CallRecordInfo callRecordInfo) {
        // Reached from onEndCallNotify. The foreground service, float windows and ringing stop
        // first. The encryption flag is then read from the call API's current record rather than
        // the argument, the caller card is hidden, the argument is converted and handed to
        // onSettings, and UI resources are cleared last.
        HCLog.i(TAG, " onCallEnded ");
        ConfUiConfig.getInstance().setAcceptingP2pConf(false);
        ForegroundServiceHelper.stopForegroundService(AppContextHolder.getContext(), false);
        FloatWindowManager.getInstance().removeAllFloatWindows(AppContextHolder.getContext());
        IncomingRingPlayer.getInstance().stopVibrateAndRelease();
        ConfUiConfig.getInstance().setEncryptCall(PrivateSdkApi.getCallApi().getCallRecordInfo().getIsEncrypted());
        ConfUI.getInstance().getUserDetailProvider().setCardVisible(false);
        ConfSettings record = CallRecordConverter.toCallRecord(callRecordInfo);
        ConfUI.getInstance().getUserDetailProvider().onSettings(record);
        ConfUiConfig.getInstance().clearConfUiResource();
    }

    /**
     * Reads the ring setting, then the vibration setting, and plays only if the call is still in
     * its invite phase when both have arrived, so a call answered or ended in the meantime does
     * not start ringing.
     */
    public final void playCallRing() {
        BizApiRegistry.getPrivateConfigApi().isCallCommingRing().subscribe(isCallComingRing ->
                BizApiRegistry.getPrivateConfigApi().isOpenShock().subscribe(isOpenShake -> {
                    if (ConfUiConfig.getInstance().isInviteInProgress()) {
                        IncomingRingPlayer.getInstance().playAppSettingRing(isCallComingRing, isOpenShake);
                    } else {
                        HCLog.w(TAG, " playCallRing failed, not in Call coming.");
                    }
                }, throwable -> HCLog.e(TAG, throwable.toString())),
                throwable -> HCLog.e(TAG, throwable.toString()));
    }


    /**
     * 注册通话通知回调
     */
    public final void registerObserver() {
        HCLog.i(TAG, " init " + this);
        // Each call adds callListener to the call API, and the instance initializer makes one such
        // call per construction.
        PrivateSdkApi.getCallApi().registerCallListener(callListener);
    }

    /**
     * 初始化之后进行注册，用于接收通知
     */
    {
        // Runs during construction, so obtaining the singleton is enough to start receiving call
        // notifications.
        registerObserver();
    }

    public static void onAcceptVideoTransfer() {
        // Accepting always turns the camera on and keeps the microphone in its current state. On
        // success the proximity sensor is released for the top activity; failures are ignored.
        boolean isMicOn = NativeSDK.getDeviceMgrApi().getMicState();
        AcceptTransferVideoInfo info = new AcceptTransferVideoInfo()
                .setIsAccept(true)
                .setIsCamOn(true)
                .setIsMicOn(isMicOn);
        PrivateSdkApi.getCallApi().acceptTransferVideo(info, new SdkCallback<AcceptTransferVideoResultInfo>() {
            @Override
            public void onSuccess(AcceptTransferVideoResultInfo acceptTransferVideoResultInfo) {
                ProximitySensorHelper.getInstance().unregisterSensor(ActivityTracker.getInstance().getTopActivity());
            }

            @Override
            public void onFailed(SDKERR sdkerr) {

            }
        });

    }

    public static void rejectTransferVideo() {
        // A rejection reports the camera as on only when camera permission is held and the device
        // reports DEVICE_ON; both result callbacks are empty.
        boolean isHasCameraPermission = PermissionUtil.hasPermission("CAMERA_PERMISSION");
        boolean isCameraOn = isHasCameraPermission && NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON;
        boolean isMicOn = NativeSDK.getDeviceMgrApi().getMicState();
        AcceptTransferVideoInfo info = new AcceptTransferVideoInfo()
                .setIsAccept(false)
                .setIsCamOn(isCameraOn)
                .setIsMicOn(isMicOn);
        PrivateSdkApi.getCallApi().acceptTransferVideo(info, new SdkCallback<AcceptTransferVideoResultInfo>() {
            @Override
            public void onSuccess(AcceptTransferVideoResultInfo acceptTransferVideoResultInfo) {

            }

            @Override
            public void onFailed(SDKERR sdkerr) {

            }
        });
    }

    public static void requestCameraPermission(String onCameraAndRecordAudioPermission) {
        // The string names the permission to check; grant accepts the video transfer and deny
        // rejects it.
        PermissionUtil.checkAndRequestPermissionSimple(ActivityTracker.getInstance().getTopActivity(), onCameraAndRecordAudioPermission, new PermissionCallback() {
            @Override
            public void onDeny() {
                rejectTransferVideo();
            }

            @Override
            public void onGrant() {
                onAcceptVideoTransfer();
            }
        });
    }

    public static void acceptUpgradeDialog(Dialog hwDialogInterface) {
        // The permission request starts first, then the prompt flag is cleared and the dialog
        // closed; the accept or reject itself happens later, from the permission callback.
        requestCameraPermission("CAMERA_PERMISSION");
        FloatWindowManager.getInstance().setInvitePrompt(0);
        hwDialogInterface.dismiss();
    }

    public static void rejectUpgradeDialog(Dialog hwDialogInterface) {
        // Rejects at once, with no permission check.
        rejectTransferVideo();
        FloatWindowManager.getInstance().setInvitePrompt(0);
        hwDialogInterface.dismiss();
    }

    public static void requestAudioToVideo() {
        HCLog.i(TAG, "requestAudioToVideo ");
        // A BlackActivity on top is finished and the whole method retried after 1000 ms; retries
        // continue for as long as a BlackActivity is on top.
        Activity topActivity = ActivityTracker.getInstance().getTopActivity();
        if (topActivity instanceof BlackActivity) {
            topActivity.finish();
            HCLog.i(TAG, "requestAudioToVideo activity instanceof BlackActivity finish");
            ConfMessageDispatcher.getInstance().getHandler().postDelayed(() -> {
                HCLog.i(TAG, "recall requestAudioToVideo ");
                requestAudioToVideo();
            }, 1000);
            return;
        }
        // The dialog is shown only over an InMeetingBaseActivity; anywhere else the request is
        // dropped without being accepted or rejected.
        if (!(topActivity instanceof InMeetingBaseActivity)) {
            HCLog.i(TAG, "skip requestAudioToVideo not in InMeetingBaseActivity");
            return;
        }
        Dialog dialog = ConfUI.getInstance().getDialogFactory().createConfirmDialog(null, AppContextHolder.getResourceContext().getString(R.string.hwmconf_switch_to_video_tips), AppContextHolder.getResourceContext().getString(R.string.hwmconf_reject),
                (twodialog, button, which) -> rejectUpgradeDialog(twodialog), AppContextHolder.getResourceContext().getString(R.string.hwmconf_accept),
                (twodialog, button, which) -> acceptUpgradeDialog(twodialog), topActivity);
        // Kept in ConfUiConfig so that onDelVideoNotify can dismiss it.
        ConfUiConfig.getInstance().setDialog(dialog);
    }

    /**
     * 单例对象（用于保证单例对象是线程安全的）
     *
     * @return 单例对象
     */
    public static CallObserver getInstance() {
        // The holder class is initialised on first use, and JVM class initialisation builds
        // INSTANCE, and so registers callListener, once through this path.
        return SingletonHolder.getInstance();
    }
}
