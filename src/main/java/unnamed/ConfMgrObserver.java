/*
 * Turns conference-manager notifications from the native SDK into app behaviour: toasts, dialogs,
 * sticky and plain EventBus events, incoming ring playback, foreground service control and saved
 * join history. The constructor registers the instance with both the public and the private
 * callback lists, so creating it is what starts delivery. A connect notification sets up media
 * options, begins network listening and records history. An end notification runs handling for the
 * specific reason, then shared cleanup, then removes the network listener and resets conference
 * state. The fields tmpUserModel, networkType and joinRetryCount carry state from one notification
 * to the next.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;

import com.huawei.hwmconf.presentation.model.HWMIncomingAnswerType;
import com.huawei.hwmconf.presentation.view.activity.InMeetingBaseActivity;
import com.huawei.hwmconf.sdk.dao.model.ConfInfoDaoModel;
import com.huawei.hwmconf.sdk.dao.model.ConfListDaoModel;
import com.huawei.hwmconf.sdk.model.im.ConfChatContext;
import com.huawei.hwmfoundation.utils.network.NetworkChangeReceiver;
import com.huawei.hwmfoundation.utils.network.NetworkType;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.PrivateConfMgrNotifyCallback;
import com.huawei.hwmsdk.common.RenderHelper;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.enums.LeaveConfMode;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.ConfIncomingInfo;
import com.huawei.hwmsdk.model.result.TmpUserInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomDynamicInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ConfMgrObserver extends ConfMgrNotifyCallback {
    public static final String TAG = ConfMgrObserver.class.getSimpleName();

    /**
     * Set by onTmpUserInfoNotify. When the conference ends, releasePrevTmpUuid logs out its
     * temporary data, removes its sticky event and sets this back to null.
     */
    public UserUuidState tmpUserModel;
    /**
     * Last known network type. The listener compares against it, so a repeated notification of the
     * same type does not toast again. It is refreshed on connect and set to NETWORK_NO on
     * disconnect.
     */
    public NetworkType networkType;
    /**
     * Counts delayed history-save retries made while the pending join action is still empty. Each
     * connect resets it to 0, and saveConfHistory stops scheduling retries once it reaches 2.
     */
    public int joinRetryCount = 0;

    /**
     * Added on connect if not already registered, and removed when the conference ends. It warns
     * about mobile data only when the type actually changes to something other than unknown or
     * Wi-Fi.
     */
    public NetworkListener networkCallback = new NetworkListener() {
        @Override
        public void onNetworkConnected(NetworkType netType) {
            if (netType == networkType) {
                return;
            }
            networkType = netType;
            if(netType != NetworkType.NETWORK_UNKNOWN && netType != NetworkType.NETWORK_WIFI){
                ToastBuilder.getInstance().setContext(AppContextHolder.getContext())
                        .setText(AppContextHolder.getContext().getString(R.string.hwmconf_using_mobile_traffic)).show();
            }
        }

        @Override
        public void onNetworkDisconnected() {
            networkType = NetworkType.NETWORK_NO;
        }
    };

    /**
     * INSTANCE is built the first time getInstance runs, and its constructor registers the SDK
     * callbacks at that point.
     */
    public static class SingletonHolder {
        public static final ConfMgrObserver INSTANCE = new ConfMgrObserver();

        public static ConfMgrObserver getInstance() {
            return INSTANCE;
        }
    }

    /**
     * onStartReJoinConfNotify
     *
     * @param mode 离会模式
     */
    @Override
    public void onStartReJoinConfNotify(LeaveConfMode mode) {
        handleRecallNotify(mode);
    }

    /**
     * Runs when the SDK starts a rejoin. It sets the recording flag, resets the page index to 0
     * and removes screen-share float windows. The 5000 toast appears only for MODE_NOSTREAM while
     * a video or audio float window is visible.
     */
    public final void handleRecallNotify(LeaveConfMode mode) {
        HCLog.i(TAG, " onRecallNotify ");
        ConfUiConfig.getInstance().setRecording(true);
        ConfUiConfig.getInstance().setPageIndex(0);
        FloatWindowManager.getInstance().removeAllScreenShare(AppContextHolder.getApplication());
        if ((FloatWindowManager.getInstance().isVideoWindowShowing() || FloatWindowManager.getInstance().isAudioFloatWindowShowing())
                && mode == LeaveConfMode.MODE_NOSTREAM) {
            showToast(AppContextHolder.getContext().getString(R.string.hwmconf_start_recall), 5000,
                    Gravity.CENTER);
        }
    }

    /**
     * onAnonyJoinConfLogoutNotify
     *
     * @param errorType  errorType
     * @param reasonDesc reasonDesc
     */
    @Override
    public void onAnonyJoinConfLogoutNotify(SDKERR errorType, String reasonDesc) {
        // Local data is cleared first. The toast helper's boolean result only decides whether the
        // remote-message log line is written.
        handleAnonymousLogout();
        if (ErrorMsgHelper.showErrorToast(errorType.getValue())) {
            HCLog.i(TAG, "onAnonyJoinConfLogoutNotify show remote error message");
        }
    }

    public final void handleAnonymousLogout() {
        HCLog.i(TAG, " handleAnonymousJoinConfLogoutNotify ");
        clearAnonymousState();
    }

    public final void clearAnonymousState() {
        LogoutUtil.logoutAndClearData();
    }

    @Override
    public void onConfEndedNotify(SDKERR reason, String reasonDesc, final ConfEndInfo confEndInfo) {
        HCLog.i(TAG, " onConfEndedNotify reason: " + reason + " , anonymousOfflineConfUuidState : " + tmpUserModel);
        clearCacheIfSupportedSafe();
        ConfUI.getInstance().getUserDetailProvider().onDetailChanged(Boolean.FALSE);
        handleConfEndReason(reason, confEndInfo);

        // A cached login URL is parsed as a token error, posted, and reported. The reported code
        // is an empty string when parsing yields null.
        if (LoginStatusCache.getLoginUrl() != null) {
            SDKERR error = UsgTokenError.fromTokenString(LoginStatusCache.getLoginUrl());
            EventBus.getDefault().post(new UsgTokenError(LoginStatusCache.getLoginUrl()));
            ThreadManager.getUtHandler().reportEvent("leave_conf_invalid_token",
                    error == null ? "" : String.valueOf(error.getValue()));
        }
        NetworkChangeReceiver.removeListener(networkCallback);
        EventBus.getDefault().post(new ConfEndedEvent());
        PrivateSdkApi.getConfCtrlApi().resetConfState();
    }

    /**
     * clearCache is called only if reflection finds a public no-argument method of that name.
     * Otherwise NoSuchMethodException is caught and only logged.
     */
    public final void clearCacheIfSupportedSafe() {
        try {
            ChineseSpelling.class.getMethod("clearCache", new Class[0]);
            ChineseSpelling.clearCache();
        } catch (NoSuchMethodException e) {
            HCLog.e(TAG, "no clearCache");
        }
    }

    /**
     * Only the final else branch posts ConfLeaveEvent, a sticky SdkResult and the suspend-error
     * check. Timeout, no-stream and rejoin-failure reasons only log. The cleanup after the chain
     * runs for every reason, including when handleEndedByOtherHost returns early, because that
     * return leaves only the helper. confEndInfo must be non-null, since its conference id is read
     * unconditionally.
     */
    public final void handleConfEndReason(SDKERR reason, ConfEndInfo confEndInfo) {
        if (reason == SDKERR.SDK_CONFCTRL_CONF_END_CHAIR_HANGUP){
            handleChairHangup(reason);
        } else if (reason == SDKERR.SDK_CONFCTRL_CONF_END_STOP_CONF ||
                reason == SDKERR.SDK_CONFCTRL_CONF_END_SELF_END ){
            handleEndedByOtherHost(reason, confEndInfo);
        } else if (reason == SDKERR.CMS_ONLINE_CONF_IN_COMMUNAL){
            EventBus.getDefault().postSticky(new ConfEndInfoHolder(confEndInfo));
        } else if (reason == SDKERR.SDK_NO_STREAM_END_CONF_NET_BREAK) {
            HCLog.i(TAG, "no stream end conf");
        } else if (reason == SDKERR.SDK_CONFCTRL_TIMEOUT) {
            HCLog.i(TAG, "end conf since time out");
        } else if (reason == SDKERR.CMS_CTRL_HANGUP_MMR_REJOIN_FAILED || reason == SDKERR.SDK_CONF_END_MMR_REJOIN_FAIL) {
            HCLog.i(TAG, "end conf mmr rejoin failed");
        } else {
                // Each of these three reason checks stands alone and shows a 2000 centered toast.
                // The reasons are too many conferences, projection stopped by the receiver, and
                // SDKERR_SUCCESS, which shows the exit text.
                if (reason == SDKERR.CMS_CONF_NUM_OVER_MAX_ALLOWED) {
                    HCLog.i(TAG, "num over max allowed end conf");
                    showToast(AppContextHolder.getContext().getString(R.string.hwmconf_query_vmr_request_none),
                            2000, Gravity.CENTER);
                }
            if(reason == SDKERR.SDK_CONFCTRL_E_ERR_END_PROJECTION_BY_RECEIVER) {
                showToast(AppContextHolder.getContext().getString(R.string.hwmconf_host_has_stop_share),
                        2000, Gravity.CENTER);
            }
            if (reason == SDKERR.SDKERR_SUCCESS) {
                showToast(AppContextHolder.getContext().getString(R.string.hwmconf_exit),
                        2000, Gravity.CENTER);
            }
            EventBus.getDefault().post(new ConfLeaveEvent());
            EventBus.getDefault().postSticky(new SdkResult(reason, ""));
            postConfErrorEvent(reason);
        }
        // Shared teardown for every end reason: stop the foreground service and ringing, free UI
        // resources and sensitive words, release the temporary user, maybe show NSS, reset share
        // views, and drop the projection sticky event.
        ForegroundServiceHelper.stopForegroundService(AppContextHolder.getApplication(), false);
        IncomingRingPlayer.getInstance().stopVibrateAndRelease();
        ConfUiConfig.getInstance().clearConfUiResource();
        SensitiveWordFilter.getInstance().setSensitiveWords("");
        releasePrevTmpUuid();
        showConfNss(confEndInfo.getConfId());
        invokeConfFinishHandlers();
        EventBus.getDefault().removeStickyEvent(StartProjectionEvent.class);
    }

    /**
     * P2P is enabled now, and showChairHangupTip turns it off again 2500 ms later, after the
     * toast. Unlike the generic branch, this SdkResult is posted non-sticky.
     */
    public final void handleChairHangup(SDKERR reason) {
        ConfUiConfig.getInstance().setP2pEnabled(true);
        MainThreadExecutor.getInstance().postDelayed(this::showChairHangupTip, 2500L);
        EventBus.getDefault().post(new SdkResult(reason, ""));
    }

    /**
     * When another host did not close the conference, only a plain SdkResult is posted. Otherwise
     * a non-cancelable dialog naming the other host is shown on the top activity. Nothing is shown
     * when no activity exists.
     */
    public final void handleEndedByOtherHost(SDKERR reason, ConfEndInfo confEndInfo) {
        if (!confEndInfo.getIsClosedByOtherHost()) {
            EventBus.getDefault().post(new SdkResult(reason, ""));
        } else {
            Activity activity = ActivityTracker.getInstance().getTopActivity();
            if (activity == null) {
                HCLog.e(TAG, "no activity exists now");
                return;
            }
            new NormalDialogBuilder(activity)
                    .setMessage(String.format(AppContextHolder.getContext().getString(R.string.hwmconf_host_ended_meeting), confEndInfo.getOtherHost())).setCancelable(false).setCanceledOnTouchOutside(false)
                    .setButtonWithDefaults(AppContextHolder.getContext().getString(R.string.hwmconf_conflict_i_know),
                            (dialog, button, index) -> dialog.dismiss())
                    .show();
        }
    }

    /**
     * Calls onViewReset on every handler held by ShareManager.
     */
    public final void invokeConfFinishHandlers() {
        Iterator<AudienceViewListener> iterator = ShareManager.getHandlers().iterator();
        while (iterator.hasNext()) {
            AudienceViewListener handler = iterator.next();
            handler.onViewReset();
        }
    }

    /**
     * The sticky SdkErrorInfo, carrying the pending router action, goes out only for these four
     * reasons and only when neither a conference nor a call is active. For example, CHAIR_END_CONF
     * with nothing active posts it, while the same reason during a new call is dropped.
     */
    public final void postConfErrorEvent(SDKERR reason) {
        List<SDKERR> suspendEndErrorList = Arrays.asList(new SDKERR[]{SDKERR.SDK_CONFCTRL_E_ERR_TIMEOVER_END_CONF,
                SDKERR.SDK_CONFCTRL_E_ERR_CHAIR_END_CONF, SDKERR.SDK_CONFCTRL_E_ERR_END_FORCE_OPEN_CAMERA_HANGUP,
                SDKERR.CMS_CONF_MANAGER_SHARE_VMR_NOT_ENOUGH});
        if (suspendEndErrorList.contains(reason)) {
            if (!NativeSDK.getConfMgrApi().isInConf() && !PrivateSdkApi.getCallApi().isInCall()) {
                EventBus.getDefault().postSticky(new SdkErrorInfo(reason, ConfRouter.getPendingAction()));
            }
        }
    }

    /**
     * There are two gates. The corporate config flag comes first, and a missing config counts as
     * enabled. The asynchronous private setting comes second. ConfNssEvent is posted sticky, on
     * the main thread, only when both are true.
     */
    @SuppressLint("CheckResult")
    public final void showConfNss(String confId) {
        if (TextUtils.isEmpty(confId)) {
            HCLog.i(TAG, "notifyShowConfNSS, confId is empty");
            return;
        }

        CorpConfigParam corpConfigInfo = NativeSDK.getLoginApi().getCorpConfigInfo();
        boolean isEnableConfNss = corpConfigInfo != null ? corpConfigInfo.getEnableConfNss() : true;
        if (!isEnableConfNss) {
            HCLog.i(TAG, "notifyShowConfNSS, enableConfNss is false");
            return;
        }

        BizApiRegistry.getPrivateConfigApi().isEnableConfNSS()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    HCLog.i(TAG, "isEnableConfNSS is " + aBoolean);
                    if (aBoolean) {
                        EventBus.getDefault().postSticky(new ConfNssEvent(confId));
                    }
                }, throwable -> HCLog.e(TAG, "isEnableConfNSS " + throwable.toString()));
    }

    /**
     * Does nothing when no temporary user was recorded.
     */
    public final void releasePrevTmpUuid() {
        if (tmpUserModel != null) {
            HCLog.i(TAG, " enter releasePrevTmpUuid ");
            ApiInstanceCache.getInstance().release(PrivateConfigCache.class);
            LogoutUtil.logoutClearTmpData(tmpUserModel.getName());
            EventBus.getDefault().removeStickyEvent(tmpUserModel);
            tmpUserModel = null;
        }
    }

    @Override
    public void onConfIncomingNotify(ConfIncomingInfo confIncommingInfo) {
        if (confIncommingInfo == null) {
            HCLog.i(TAG, "receive conf but confIncomingInfo is null");
            return;
        }
        HWMIncomingAnswerType incomingAnswerType = ConfUI.getIncomingAnswerProvider().getConfAnswerType();
        HCLog.i(TAG, "recv onConfIncommingNotify incomingAnswerType: " + incomingAnswerType +
                " confMediaType: " + confIncommingInfo.getConfMediaType());
        if (HWMIncomingAnswerType.HWM_IMCOMING_AUTO_DECLINE == incomingAnswerType) {
            NativeSDK.getConfMgrApi().rejectConf(confIncommingInfo.getConfHandle(), new SdkCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    HCLog.i(TAG, " rejectConf onSuccess ");
                }

                @Override
                public void onFailed(SDKERR error) {
                    HCLog.i(TAG, " rejectConf onFailed retCode: " + error);
                }
            });
            return;
        }
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        if (activity instanceof InMeetingBaseActivity) {
            activity.finish();
        }
        ConfUiConfig.getInstance().setShareFlag(true);
        if (AppContextHolder.getApplication().getPackageName().equals("com.huawei.CloudLink")) {
            playIncomingRing(confIncommingInfo, incomingAnswerType);
        } else {
            NameLabelValue nameLabelValue = new NameLabelValue();
            nameLabelValue.setName(null);
            nameLabelValue.setValue(confIncommingInfo.getNumber());
            nameLabelValue.setLabel(confIncommingInfo.getThirdUserId());
            ConfUI.getInstance().getUserDetailProvider().queryUserDetail(nameLabelValue)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(corporateContactInfoModel -> {
                        HCLog.i(TAG, "corporateContactInfoModel " + corporateContactInfoModel.getAccount());
                        ConfUI.getInstance().getUserDetailProvider().onValueChanged(corporateContactInfoModel.getAccount(),
                                confIncommingInfo.getConfMediaType() == ConfMediaType.CONF_MEDIA_VIDEO);
                    })
                    .subscribe(corporateContactInfoModel -> playIncomingRing(confIncommingInfo, incomingAnswerType),
                            throwable -> {
                        NativeSDK.getConfMgrApi().rejectConf(confIncommingInfo.getConfHandle(), null);
                        HCLog.e(TAG, throwable.toString());
                    });
        }
    }

    /**
     * The ring plays only if ConfRouter accepts the incoming conference. Auto-answer skips ringing
     * while an activity is current. The ring and vibration settings are then read in nested
     * subscriptions. Playback needs the incoming info to still be set and the player idle, which
     * prevents a second ring for the same call.
     */
    public final void playIncomingRing(ConfIncomingInfo confIncommingInfo, HWMIncomingAnswerType incomingAnswerType) {
        boolean isAutoAnswer = HWMIncomingAnswerType.HWM_INCOMING_AUTO_ANSWER == incomingAnswerType;
        if (!ConfRouter.handleNewIncomingConf(confIncommingInfo, isAutoAnswer)) {
            HCLog.i(TAG, " do not ring since not in conf");
            return;
        }
        if (isAutoAnswer && ActivityTracker.getInstance().getCurrentActivity() != null) {
            HCLog.i(TAG, " do not ring since  isAutoAnswer is true");
            return;
        }
        BizApiRegistry.getPrivateConfigApi().isCallCommingRing()
                .subscribe(isRing -> BizApiRegistry.getPrivateConfigApi().isOpenShock().subscribe(isShock -> {
                    if (ConfUiConfig.getInstance().getConfIncomingInfo() != null && !IncomingRingPlayer.getInstance().isPlaying()) {
                        IncomingRingPlayer.getInstance().playAppSettingRing(isRing, isShock);
                    } else {
                        HCLog.w(TAG, " playCallRing failed, not in conf coming or already played");
                    }
                }, throwable -> HCLog.e(TAG, " isCallCommingRing " + throwable.toString())),
                        throwable -> HCLog.e(TAG, " isCallCommingRing " + throwable.toString()));
    }

    @Override
    public void onConfIncomingErrorNotify(SDKERR errorType, String reasonDesc) {
        HCLog.i(TAG, " onConfIncommingErrorNotify result: " + errorType + " reasonDesc: " + reasonDesc);
        if (errorType == SDKERR.SDK_SVN_DETECT_FAILED) {
            if (ActivityTracker.getInstance().getTopActivity() != null) {
                ConfUI.getInstance().getDialogFactory().createChoiceDialog(AppContextHolder.getContext().
                                getString(R.string.hwmconf_incoming_call_detect_port_fail),
                        AppContextHolder.getContext().getString(R.string.hwmconf_record_end_i_know),
                        Gravity.CENTER, (dialog, button, index) -> dialog.dismiss(), ActivityTracker.getInstance().getTopActivity()).show();
            } else {
                HCLog.i(TAG, " onConfIncommingErrorNotify getCurActivity is null!");
                showToast(AppContextHolder.getContext().getString(R.string.hwmconf_incoming_call_detect_port_fail),
                        5000, Gravity.CENTER);
            }
        }
    }

    @Override
    public void onTmpUserInfoNotify(TmpUserInfo tmpUserInfo) {
        String uuid = tmpUserInfo == null ? null : tmpUserInfo.getUuid();
        if (TextUtils.isEmpty(uuid)) {
            HCLog.e(TAG, " onTmpUserInfoNotify invalid uuid ");
            return;
        }
        HCLog.i(TAG, " onTmpUserInfoNotify uuid : " + String.format(uuid));
        UserUuidState nameUuid = new UserUuidState(uuid);
        nameUuid.setChecked(true);
        EventBus.getDefault().postSticky(nameUuid);
        tmpUserModel = nameUuid;
    }

    @Override
    public void onConfConnectedNotify(ConfConnectedInfo connectedInfo) {
        HCLog.i(TAG, " recv onConfConnectedNotify anonymousOfflineConfUuidState : " + tmpUserModel);
        ConfUiConfig.getInstance().clearCallState();
        // A join time of 0 means unset. Only the first connect records it, so reconnects keep the
        // original start time.
        if (ConfUiConfig.getInstance().getJoinTime() == 0) {
            ConfUiConfig.getInstance().setJoinTime(System.currentTimeMillis());
        }
        joinRetryCount = 0;
        RenderHelper.init(connectedInfo);
        BizApiRegistry.getPrivateConfigApi().isOpenBeauty(). //开启美颜
        subscribe(aBoolean -> NativeSDK.getDeviceMgrApi().enableBeauty(aBoolean), throwable -> HCLog.e(TAG, "onConfConnectedNotify isOpenBeauty error " + throwable));
        BizApiRegistry.getPrivateConfigApi().isHowlAutoMute().//啸叫检测
        subscribe(aBoolean -> NativeSDK.getDeviceMgrApi().enableHowlingDetection(aBoolean), throwable -> HCLog.e(TAG, "isHowlAutoMute error " + throwable));
        ConfUI.getInstance().getUserDetailProvider().onDetailChanged(Boolean.TRUE);
        ConfUiConfig.getInstance().subscribeLockShare();
        ConfUiConfig.getInstance().subscribeOutgoingShowNumbers();
        // The foreground service is started here only when no session is active. The log says p2p
        // conferences start it later.
        if (ConfUiConfig.getInstance().isSessionActive()) {
            HCLog.i(TAG, " onConfConnectedNotify is p2p conf , start foreground service when attendee size above 2 ");
        } else {
            ForegroundServiceHelper.startService(AppContextHolder.getApplication());
        }
        if (connectedInfo != null) {
            // The VMR id is preferred when it is non-empty, otherwise the conference id is used.
            // The same id feeds history and, for the new-incoming action, a join report with type
            // 4.
            String id = TextUtils.isEmpty(connectedInfo.getVmrConfId()) ? connectedInfo.getConfId() : connectedInfo.getVmrConfId();
            saveConfHistory(id, connectedInfo.getConfSubject());
            if (ConfRouter.getPendingAction().equals(ConfRouter.actionNewIncomingConf)) {
                ThreadManager.getUtHandler().reportConfJoin(id, 4, "0", "");
            }
        }
        if(TupConfig.canUseCamera()) {
            ImChatManager.getInstance().leaveWaitingRoomGroup();
        }
        // Experience-conference handling needs the connected info for the conference id, so it is
        // skipped when that info is null.
        if (connectedInfo != null) {
            handleExperienceConf(connectedInfo);
        }
        applyBrightenSetting();
        // On a pending reconnect, the foreground service restarts and the audio float window's
        // call timer is reset.
        if (ConfUiConfig.getInstance().isReconnectPending()) {
            ForegroundServiceHelper.restartForegroundService(AppContextHolder.getApplication());
            if (FloatWindowManager.getInstance().isAudioFloatWindowShowing()) {
                FloatWindowManager.getInstance().resetAudioFloatWindowCallTime();
            }
        }
        // Refreshed here so the listener's same-type check compares against the current network
        // rather than a stale one.
        networkType = NetworkUtils.getNetworkType(AppContextHolder.getApplication());
        if (networkType != NetworkType.NETWORK_UNKNOWN &&
            networkType != NetworkType.NETWORK_WIFI) {
            ToastBuilder.getInstance().setContext(AppContextHolder.getContext())
                    .setText(AppContextHolder.getContext().getString(R.string.hwmconf_using_mobile_traffic)).show();
        }
        // Connect can fire more than once, so this check keeps the listener from being registered
        // twice.
        if (!NetworkChangeReceiver.isListenerRegistered(networkCallback)) {
            NetworkChangeReceiver.addListener(networkCallback);
        }
        ThreadManager.getUtHandler().reportFlag("joinconf_connect_audio", NativeSDK.getDeviceMgrApi().getAudioState() == AudioState.AUDIO_STATE_CONNECTED);
    }

    /**
     * confBaseInfo is dereferenced directly. The sticky ExperienceVideoPlayState(false) and the
     * report happen only when the conference is an experience conference and the local user is its
     * creator.
     */
    public final void handleExperienceConf(ConfConnectedInfo connectedInfo) {
        ConfBaseInfo confBaseInfo = PrivateSdkApi.getConfMgrApi().getConfBaseInfo(connectedInfo.getConfId());
        HCLog.i(TAG, "handExperienceConf getConfBaseInfo success " + confBaseInfo.getIsExperienceConf());
        if (confBaseInfo.getIsExperienceConf() && ConfUtils.isCreator(confBaseInfo)) {
            EventBus.getDefault().postSticky(new ExperienceVideoPlayState(false));
            ThreadManager.getUtHandler().reportConfEvent("ut_event_join_experience_conf", null, confBaseInfo.getConfId());
        }
    }

    @Override
    public void onWaitingRoomInfoNotify(WaitingRoomInfo waitingRoomInfo) {
        if(waitingRoomInfo == null) {
            HCLog.e(TAG, "waitingRoomInfo is null");
            return;
        }
        JoinStatusType joinStatus = NativeSDK.getConfStateApi().getJoinStatus();
        HCLog.i(TAG, "isInWaitingRoom joinStatusType : " + joinStatus);
        boolean isInWaitingRoom = joinStatus == JoinStatusType.JOIN_STATUS_WAITINGROOM;
        if(isInWaitingRoom) {
            ImChatManager.getInstance().onWaitingRoomInfoChanged(waitingRoomInfo);
        }
    }

    @Override
    public void onWaitingRoomDynamicInfoNotify(WaitingRoomDynamicInfo waitingRoomDynamicInfo) {
        if (waitingRoomDynamicInfo == null) {
            HCLog.e(TAG, "waitingRoomInfo is null");
            return;
        }

        // A non-empty group id joins or updates the waiting-room chat group. An empty id leaves
        // it.
        String waitingRoomIMGroupId = ConfChatContext.getWaitingRoomDynamicGroupId(waitingRoomDynamicInfo);
        HCLog.i(TAG, " onWaitingRoomDynamicInfoNotify, waitingRoomIMGroupId = " + waitingRoomIMGroupId);
        if (!TextUtils.isEmpty(waitingRoomIMGroupId)) {
            ImChatManager.getInstance().handleWaitingRoomGroupId(waitingRoomIMGroupId);
        } else {
            ImChatManager.getInstance().leaveWaitingRoomGroup();
        }
    }

    /**
     * Anonymous users read a local preference synchronously, defaulting to false. Other users read
     * the private config asynchronously and apply it on the main thread.
     */
    public final void applyBrightenSetting() {
        boolean isSelfAnonymous = NativeSDK.getConfStateApi().getSelfIsAnonymous();
        HCLog.i(TAG, "handleEnableBrighten isSelfAnonymous:" + isSelfAnonymous);
        if (isSelfAnonymous) {
            boolean isOpen = PreferenceUtil.readBoolean("mjet_preferences",
                    "enable_brighten", false,
                    AppContextHolder.getApplication());
            NativeSDK.getDeviceMgrApi().enableBrighten(isOpen);
        } else {
            BizApiRegistry.getPrivateConfigApi().isEnableBrighten()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aBoolean -> {
                        NativeSDK.getDeviceMgrApi().enableBrighten(aBoolean);
                    }, throwable -> HCLog.e(TAG, "get isEnableBrighten error: " + throwable.getMessage()));
        }
    }

    /**
     * An empty confId aborts. While the pending action is empty and joinRetryCount is below 2, a
     * retry is scheduled 1000 ms later instead. Saving is also skipped while the UI is
     * backgrounded.
     */
    public final void saveConfHistory(String confId, final String confSubject) {
        if (TextUtils.isEmpty(confId)) {
            HCLog.e(TAG, " onConfInfoNotify confId is empty ");
            return;
        }
        HCLog.i(TAG, "save Conf History:" + ConfRouter.getPendingAction());
        if (TextUtils.isEmpty(ConfRouter.getPendingAction()) && joinRetryCount < 2) {
            MainThreadExecutor.getInstance().postDelayed(() -> retrySaveConfHistory(confId, confSubject), 1000);
            return;
        }

        if (ConfUiConfig.getInstance().hasBackground()) {
            return;
        }

        // Only VMR, ID and anonymous joins are saved. VMR and ID use the user DAO, and anonymous
        // joins use the system DAO. queryConfHistory picks the same store, so the list is read and
        // written in one place.
        if (ConfRouter.getPendingAction().equals(ConfRouter.actionJoinByVmr) ||
                ConfRouter.getPendingAction().equals(ConfRouter.actionJoinById) ||
                ConfRouter.getPendingAction().equals(ConfRouter.actionAnonymousJoinConf)) {
            HCLog.i(TAG, " saveConfList confId: " + confId + " subject: " + RouterUtil.resolveKeyC(confSubject));
            queryConfHistory()
                    .observeOn(ThreadManager.getThreadHandler().getSubThreadSchedule())
                    .flatMap(confListDaoModel -> {
                        ConfListDaoModel confListModel = new ConfListDaoModel();
                        List<ConfInfoDaoModel> confInfoDaoModels = new ArrayList<>();

                        if (confListDaoModel != null && confListDaoModel.getConfInfoDaoModels() != null) {
                            for (Iterator<ConfInfoDaoModel> iterator = confListDaoModel.getConfInfoDaoModels().iterator(); iterator.hasNext(); ) {
                                if (iterator.next().getConfId().equals(confId)) {
                                    iterator.remove();
                                }
                            }
                            confInfoDaoModels.addAll(confListDaoModel.getConfInfoDaoModels());
                        }
                        confInfoDaoModels.add(0, new ConfInfoDaoModel(confSubject, confId));
                        confListModel.setConfInfoDaoModels(confInfoDaoModels);
                        if (ConfRouter.getPendingAction().equals(ConfRouter.actionJoinByVmr)
                                || ConfRouter.getPendingAction().equals(ConfRouter.actionJoinById)) {
                            return ConfUserDaoImpl.getInstance(AppContextHolder.getApplication())
                                    .saveConfList(confListModel);
                        } else {
                            return SysConfigDaoImpl.getInstance(AppContextHolder.getApplication())
                                    .saveConfList(confListModel);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aBoolean -> HCLog.i(TAG, " saveConfList result: " + aBoolean),
                            throwable -> HCLog.e(TAG, throwable.toString()));
        }
    }

    /**
     * Picks the same store by pending action that saveConfHistory writes to.
     */
    public final Observable<ConfListDaoModel> queryConfHistory() {
        if (ConfRouter.getPendingAction().equals(ConfRouter.actionJoinByVmr)
                || ConfRouter.getPendingAction().equals(ConfRouter.actionJoinById)) {
            return ConfUserDaoImpl.getInstance(AppContextHolder.getApplication()).queryConfList();
        }
        return SysConfigDaoImpl.getInstance(AppContextHolder.getApplication()).queryConfList();
    }

    /**
     * The count rises after the nested call. Starting from 0 with an empty action, the first retry
     * calls with 0 and schedules again, then becomes 1. The second calls with 1, schedules, then
     * becomes 2. The third calls with 2 and goes on to save. That gives at most three retries
     * about one second apart.
     */
    private void retrySaveConfHistory(String confId, String confSubject) {
        HCLog.i(TAG, "cannot find joinConfType, try again later: " + joinRetryCount);
        saveConfHistory(confId, confSubject);
        joinRetryCount++;
    }

    /**
     * The duration is passed as the toast's duration type, and the application context is used.
     */
    public final void showToast(String msg, int duration, int gravity) {
        ToastBuilder.getInstance().setContext(AppContextHolder.getApplication()).setText(msg).setDurationType(duration).setGravity(gravity).show();
    }

    /**
     * Runs 2500 ms after handleChairHangup and clears the P2P flag that method set.
     */
    private void showChairHangupTip() {
        showToast(AppContextHolder.getContext().getString(R.string.hwmconf_reason_chair_hangup), 2000, Gravity.CENTER);
        ConfUiConfig.getInstance().setP2pEnabled(false);
    }

    /**
     * Both registrations are needed, because anonymous logout can arrive through either the public
     * or the private callback.
     */
    public final void registerCallbacks() {
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(this);
        PrivateSdkApi.getConfMgrApi().addPrivateCallback(privateCallback);
    }

    public static ConfMgrObserver getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Registration happens on construction, so every instance created receives notifications.
     */
    public ConfMgrObserver() {
        registerCallbacks();
    }

    /**
     * private interface
     */
    public final PrivateConfMgrNotifyCallback privateCallback = new PrivateConfMgrNotifyCallback() {
        @Override
        public void onAnonyJoinConfLogoutNotify(SDKERR errorType, String reasonDesc) {
            handleAnonymousLogout();
            if (ErrorMsgHelper.showErrorToast(errorType.getValue())) {
                HCLog.i(TAG, "onAnonyJoinConfLogoutNotify show remote error message");
            }
        }
    };
}
