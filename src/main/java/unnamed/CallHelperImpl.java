/*
 * Drives the screen for a one-to-one call through an incoming call, accepting or rejecting it, the
 * connected audio or video layout, switching the call type, a per-second duration display, and
 * leaving with a floating window. SDK callbacks, dispatcher events and EventBus events come in
 * through onStart's registrations, which init removes again. They route to methods that read call
 * state from PrivateSdkApi and push it into the view. Checks such as permission, always-allow and
 * auto-accept run as Rx or listener steps ahead of the SDK call they guard. Most methods return
 * early once destroy has set the view to null.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.huawei.hwmconf.presentation.view.fragment.BaseFragment;
import com.huawei.hwmfoundation.eventbus.ApplicationState;
import com.huawei.hwmfoundation.hook.annotation.TimeConsume;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.PrivateConfCallNotifyCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.AudioIOType;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.CallType;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.VideoWndDisplayMode;
import com.huawei.hwmsdk.model.result.AcceptCallInfo;
import com.huawei.hwmsdk.model.result.AcceptCallResultInfo;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.CallRecordInfo;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.SwitchCallTypeParamInfo;
import com.huawei.hwmsdk.model.result.SwitchCallTypeResultInfo;
import com.huawei.hwrouter.audiorouter.HWAudioManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会议呼叫UI业务管理类
 */
public class CallHelperImpl implements ActivityPresenter, EventCallback {

    private static final String TAG = CallHelperImpl.class.getSimpleName();

    /**
     * Set by the constructor and set to null by destroy. Most handlers check it first, because SDK
     * callbacks, delayed posts and the timer can still arrive after destroy.
     */
    private ConfMeetingView inMeetingView;

    /**
     * Toolbar item state for the call window. Its selected flag is set false on the
     * onActivityResult path and true by refreshInCallView, and its name comes from the conference
     * session. destroy sets it to null.
     */
    private ItemState callInfo = new ItemState();

    /**
     * Single-thread scheduler for the duration display. startTimer creates it lazily, and
     * stopTimer shuts it down and clears it so the next startTimer builds a new one.
     */
    private ScheduledExecutorService scheduler;

    /**
     * Time in milliseconds of the last camera switch attempt. clearData refuses a new attempt
     * within 2000 ms of it, and switchCallTypeFailed resets it to 0 so a retry is not held back.
     */
    private long lastSwitchTime = 0;

    /**
     * Set by onResume when the floating-window permission is held and the leave dialog is shown.
     * destroy then shows the floating window and clears the flag.
     */
    private boolean needCreateFloat = false;

    /**
     * Taken from the incoming intent in onNewIntent. checkAutoAccept reads it to choose between
     * answering at once and asking the auto-accept configuration.
     */
    private boolean isAutoAnswer = false;

    /**
     * The view must be non-null here for finish, clearData and the permission helpers, which call
     * getActivity on it without a check.
     */
    public CallHelperImpl(ConfMeetingView view) {
        inMeetingView = view;
    }

    /**
     * 是否在后台
     */
    private boolean isInBackground = false;

    /**
     * sdk状态变化回调
     */
    private PrivateConfCallNotifyCallback callNotifyCallback = new PrivateConfCallNotifyCallback() {

        // A connected call redraws the whole in-call layout, which also stops ringing and starts
        // the duration timer.
        @Override
        public void onCallConnectedNotify(CallRecordInfo callRecordInfo) {
            refreshInCallView();
        }

        // The SDK reports the new call type, and the layout is switched to match it.
        @Override
        public void onCallSessionModifyNotify(CallType callType) {
            handleCallSessionModify(callType);
        }
    };

    /**
     * 呼叫结束，需要显示记录信息
     *
     * @param callRecordInfo 用于记录显示信息
     */
    @Override
    @TimeConsume(limit = 100)
    public void showRecord(CallRecordInfo callRecordInfo) {
        // The encryption flag is reset before the view check, so it is cleared even when the
        // screen has already been destroyed.
        HCLog.info(TAG, " handleCallEnded ");
        ConfUiConfig.getInstance().setEncryptCall(false);
        if (inMeetingView == null) {
            return;
        }

        // Clears any encryption text left from the ended call.
        inMeetingView.updateEncryptConfDesc("");

        // A null record or a peer that was not busy skips the toast and only routes back.
        boolean isShowBusyTips = callRecordInfo != null && callRecordInfo.getIsPeerEndBusy();

        // 被叫侧是否是繁忙状态，忙状态有两种情况，电话忙和通话忙
        if (isShowBusyTips) {
            String tipInfo;
            // 电话忙
            if (callRecordInfo.getErrorCode() == SDKERR.SDK_CALL_REASON_CODE_603_DECLINE) {
                // The reason code picks the text: 603 decline gives the busy text, 486 busy-here
                // gives the talking text, and any other code gives the not-online text.
                tipInfo = AppContextHolder.getApplication().getString(R.string.hwmconf_callee_busy);
            } else if (callRecordInfo.getErrorCode() == SDKERR.SDK_CALL_REASON_CODE_486_BUSYHERE) {
                // 通话忙
                tipInfo = AppContextHolder.getApplication().getString(R.string.hwmconf_callee_talking);
            } else {
                tipInfo = AppContextHolder.getApplication().getString(R.string.hwmconf_callee_not_online);
            }
            ToastBuilder.getInstance().setContext(AppContextHolder.getContext())
                    .setText(tipInfo)
                    .setOffset(3000)
                    .show();
        }

        // Routes back from the call screen whether or not a toast was shown.
        ConfUI.getInstance().getOtherActivityRouter().onRouteBack(inMeetingView, 0);
    }

    /**
     * sdk状态变化回调
     */
    private ConfMgrNotifyCallback confMgrCallback = new ConfMgrNotifyCallback() {
        // Once the conference connects, the call duration timer stops.
        @Override
        public void onConfConnectedNotify(ConfConnectedInfo confConnectedInfo) {
            stopTimer();
            ConfUiConfig confUiConfig = ConfUiConfig.getInstance();
            // Only a pending reconnect turns the call UI into conference UI.
            if (confUiConfig.isReconnectPending()) {
                handleCallTransToConf();
            }
        }
    };

    /**
     * isToAccept is unboxed, so a null value throws NullPointerException. true accepts the call
     * and false goes through refresh, which ends it.
     */
    private void onAcceptCheck(boolean isVideo, Boolean isToAccept) {
        if (isToAccept) {
            doAcceptCall(isVideo);
        } else {
            refresh();
        }
    }

    /**
     * 拒绝呼叫并返回
     */
    @Override
    public void refresh() {
        // Despite its name, this method rejects or ends the current call and leaves the screen.
        HCLog.info(TAG, " rejectCall ");
        // With no call left, the method routes back and returns without touching the ring player.
        if (!PrivateSdkApi.getCallApi().isCallExist()) {
            ConfUI.getInstance().getOtherActivityRouter().onRouteBack(inMeetingView, 0);
            return;
        }
        // endCall is asynchronous and its result is only logged. The screen routes back at once
        // without waiting for it.
        PrivateSdkApi.getCallApi().endCall(new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                HCLog.info(TAG, "rejectCall onSuccess");
            }

            @Override
            public void onFailed(SDKERR error) {
                HCLog.info(TAG, "rejectCall onFailed:" + error);
            }
        });
        if (inMeetingView != null) {
            ConfUI.getInstance().getOtherActivityRouter().onRouteBack(inMeetingView, 0);
        }
        // 停止响铃
        IncomingRingPlayer.getInstance().stopVibrateAndRelease();
    }

    /**
     * inMeetingView must still be set, because getActivity is called on it without a check.
     */
    @Override
    public void finish() {
        // The call type switches only after checkPermission emits on the main thread. A false result
        // leaves the call type unchanged.
        ConfCreator.getInstance().checkPermission(inMeetingView.getActivity())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::switchCallTypeOnPermission,
                throwable -> HCLog.error(TAG, throwable.toString()));
    }

    /**
     * The video view is switched only for an active call, while refreshInCallView runs in every
     * case.
     */
    @Override
    public void handleIntent(Intent data) {
        if (inMeetingView != null) {
            if (PrivateSdkApi.getCallApi().isCallActive()) {
                inMeetingView.switchVideoView();
            }
            // 设置不锁定界面前锁定界面并全屏显示
            LayoutUtil.setFrontToLock(AppContextHolder.getContext(), inMeetingView.getActivity());
        }
        refreshInCallView();
    }

    /**
     * 视频切换到有摄像头的时间间隔为2s
     */
    @Override
    public void clearData() {
        // Two guards apply: more than 2000 ms since the last attempt, and the chat flag still
        // true. switchToVideoWithCamera sets that flag false while a switch is in flight. Example:
        // lastSwitchTime 0 passes at once, but a second call 1500 ms after an attempt is dropped.
        long interval = System.currentTimeMillis() - lastSwitchTime;
        if (interval > 2000L && ConfUiConfig.getInstance().isChatEnabled()) {
            ConfCreator.getInstance().checkPermission(inMeetingView.getActivity())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(this::requestFrontCameraOnPermission,
                    throwable -> HCLog.error(TAG, throwable.toString()));
        }
    }

    /**
     * 处理来电intent，显示来电界面
     *
     * @param intent
     */
    @Override
    public void onNewIntent(Intent intent) {
        // The foreground service is stopped first, even when the view is already gone.
        ForegroundServiceHelper.stopForegroundService(AppContextHolder.getContext(), true);
        if (inMeetingView == null) {
            return;
        }
        // The call may have ended before the intent arrived. The screen then closes and ringing
        // stops.
        if (!PrivateSdkApi.getCallApi().isCallExist()) {
            ConfUI.getInstance().getOtherActivityRouter().onRouteBack(inMeetingView, 0);
            // 停止响铃和震动
            IncomingRingPlayer.getInstance().stopVibrateAndRelease();
            return;
        }
        if (intent == null) {
            return;
        }

        // A missing isVideo extra counts as a video call, and a missing subject is shown as an
        // empty name.
        boolean isVideo = intent.getBooleanExtra("isVideo", true);
        String name = intent.getStringExtra("subject");
        if (name == null) {
            name = "";
        }
        // Kept for checkAutoAccept, which runs later after the permission check.
        isAutoAnswer = intent.getBooleanExtra("is_auto_answer", false);
        // Shows the incoming panel in place of the outgoing calling view.
        inMeetingView.updateIncomingVisibility(View.VISIBLE);
        inMeetingView.setCallingViewVisibility(View.GONE);

        String desc = isVideo ?
                AppContextHolder.getApplication().getString(R.string.hwmconf_incoming_video_call_desc) :
                AppContextHolder.getApplication().getString(R.string.hwmconf_incoming_audio_call_desc);

        inMeetingView.showIncomingInfo(name, desc, isVideo, true, false);

        // The checkPermission result decides between rejecting and the auto-answer check.
        ConfCreator.getInstance().checkPermission(inMeetingView.getActivity())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(isToAccept -> onIncomingAutoAnswerChecked(isVideo, isToAccept),
                throwable -> HCLog.error(TAG, throwable.toString()));
        // 设置不锁定界面前锁定界面并全屏显示
        LayoutUtil.setFrontToLock(AppContextHolder.getContext(), inMeetingView.getActivity());
    }

    /**
     * false rejects the call. true checks the network first: when it is blocked, nothing happens
     * and the incoming screen stays up for a manual answer.
     */
    private void onIncomingAutoAnswerChecked(boolean isVideo, Boolean isToAccept)  {
        if (!isToAccept) {
            // 用户拒绝确认即不接听
            refresh();
        } else {
            if (!NetworkUtil.isNetworkBlocked(AppContextHolder.getContext())) {
                checkAutoAccept(isVideo);
            }
        }
    }

    /**
     * 判断自动接听配置
     */
    private void checkAutoAccept(boolean isVideo)  {
        // An intent marked for auto answer is accepted at once on the dispatcher handler.
        // Otherwise the auto-accept configuration decides, and a true result accepts after a 500
        // ms delay.
        if (isAutoAnswer) {
            ConfMessageDispatcher.getInstance().getHandler().post(() -> acceptCallAuto(isVideo));
        } else {
            BizApiRegistry.getPrivateConfigApi().isAutoAccept()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(isToAccept -> onAutoAcceptChecked(isVideo, isToAccept), throwable -> HCLog.error(TAG, throwable.toString()));
        }
    }

    /**
     * Used by the delayed auto-accept path. It goes through the same accept flow as a manual
     * answer.
     */
    private void acceptCallAfterDelay(boolean isVideo) {
        setMuted(isVideo);
    }

    /**
     * Used by the immediate auto-answer path posted from checkAutoAccept.
     */
    private void acceptCallAuto(boolean isVideo) {
        setMuted(isVideo);
    }

    /**
     * 接受呼叫
     */
    @Override
    public void setMuted(boolean isVideo) {
        // Despite its name, this method starts accepting the call. The SDK accept itself happens
        // only in doAcceptCall.
        HCLog.info(TAG, " acceptCall isVideo: " + isVideo);
        // If the call vanished while the checks were pending, the screen routes back instead of
        // accepting.
        if (!PrivateSdkApi.getCallApi().isCallExist()) {
            HCLog.error(TAG, " acceptCall call is not exist ");
            ConfUI.getInstance().getOtherActivityRouter().onRouteBack(inMeetingView, 0);
            return;
        }

        // The always-allow checker's result decides: true leads to doAcceptCall, and false ends
        // the call through refresh.
        ConfUI.getAlwaysAllowChecker().addListener(isAlwaysAllow -> onAcceptCheck(isVideo, isAlwaysAllow));
    }

    /**
     * A missing intent or subject leaves the screen unchanged. onNewIntent, by contrast, shows an
     * empty name.
     */
    @Override
    public void onActivityResult(Intent data) {
        boolean isVideo;
        if (inMeetingView == null) {
            return;
        }
        if (data == null) {
            return;
        }
        isVideo = data.getBooleanExtra("isVideo", true);
        String name = data.getStringExtra("subject");
        if (name == null) {
            return;
        }
        // Marks the toolbar item as not selected. refreshInCallView sets it back to true once the
        // call connects.
        callInfo.setSelected(false);
        // The video path shows the remote video without the small local window and picks the
        // camera button image from the camera's device state.
        if (isVideo) {
            inMeetingView.setAudioAvatarVisibility(View.GONE);
            inMeetingView.setVideoViewVisibility(View.VISIBLE);
            callInfo.setName(name);
            inMeetingView.updateToolbarItemState(callInfo);
            inMeetingView.switchVideoView();
            inMeetingView.setSmallVideoVisibility(View.GONE);
            inMeetingView.setVideoLayoutEnabled(true);
            inMeetingView.updateCameraBtnImage(
                    NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON ?
                            R.drawable.hwmconf_toolbar_btn_camera : R.drawable.hwmconf_toolbar_btn_camera_close);
        } else {
            // The audio path swaps the incoming panel for the audio calling panel and marks the
            // conference as not connected.
            inMeetingView.updateIncomingVisibility(View.GONE);
            inMeetingView.updateAudioCallTitle(name);
            inMeetingView.setCallingViewVisibility(View.GONE);
            inMeetingView.updateAudioCallDescRes(R.string.hwmconf_ctd_calling);
            inMeetingView.updateAudioCallVisibility(View.VISIBLE);
            inMeetingView.setConfConnected(false);
            inMeetingView.updateEncryptionImageVisibility(View.GONE);
            // The encryption flag chooses between the encrypted-calling text and clearing the
            // text.
            if (ConfUiConfig.getInstance().isEncryptCall()) {
                inMeetingView.updateEncryptConfDesc(AppContextHolder.getApplication().getString(R.string.hwmconf_audio_encryption_calling));
            } else {
                inMeetingView.updateEncryptConfDesc("");
            }
            // The handset prompt is shown only on tablets.
            if (LayoutUtil.isTabletDevice(AppContextHolder.getContext())) {
                inMeetingView.setBottomTips(AppContextHolder.getApplication().getString(R.string.hwmconf_call_handset_prompt), 1);
            }
        }

        // 每次状态改变，关闭底部菜单的展示
        inMeetingView.setToolbarVisibility(View.GONE, false);
        // 设置为不锁定前显示界面
        LayoutUtil.setFrontToLock(AppContextHolder.getContext(), inMeetingView.getActivity());
    }

    /**
     * 显示ctd呼叫界面
     */
    @Override
    public void onReceive(Intent data) {
        // Shows the audio calling panel with the ctd number hint. Every other panel is hidden and
        // the dial buttons are removed.
        if (data == null) {
            return;
        }
        if (inMeetingView == null) {
            return;
        }

        String name = data.getStringExtra("subject");
        if (name != null) {
            inMeetingView.updateAudioCallTitle(name);
        }

        // 设置呼叫按钮
        inMeetingView.updateAudioCallVisibility(View.VISIBLE);
        // 显示状态提示
        inMeetingView.updateAudioCallDescVisibility(View.VISIBLE);
        // 设置通话提示
        inMeetingView.updateAudioCallDescRes(R.string.hwmconf_ctd_calling);
        // 隐藏拨号按钮
        inMeetingView.hideAudioCallButtons();
        inMeetingView.updateCtdHintVisibility(View.VISIBLE);
        // The number hint is updated only when the intent carries a ctdNumber extra, so a missing
        // extra keeps the previous text.
        String ctdNumber = data.getStringExtra("ctdNumber");
        if (ctdNumber != null) {
            inMeetingView.updateCtdNumberHint(ctdNumber);
        }
        inMeetingView.setToolbarVisibility(View.GONE, false);
        inMeetingView.setSmallVideoVisibility(View.GONE);
        inMeetingView.updateEncryptionImageVisibility(View.GONE);
        inMeetingView.updateIncomingVisibility(View.GONE);
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one. After 3000 ms the toolbar is hidden with animation.
        new Handler().postDelayed(this::onAudioPermissionDenied, 3000);
        // 设置不锁定前显示界面
        LayoutUtil.setFrontToLock(AppContextHolder.getContext(), inMeetingView.getActivity());
    }

    /**
     * 隐藏界面控件
     */
    private void onAudioPermissionDenied()  {
        // The 3000 ms delay can outlast the screen, so the view is checked again here.
        if (inMeetingView == null) {
            return;
        }
        inMeetingView.setToolbarVisibilityAnimated(View.GONE);
    }

    /**
     * 注册通知
     */
    public void registerListenerService() {
        // Listens for two dispatcher keys. onEvent acts on 400005 and logs any other key as an
        // error.
        HCLog.info(TAG, " registerListenerService " + this);
        ConfMessageDispatcher.getInstance().addListener(400005, this);
        ConfMessageDispatcher.getInstance().addListener(400004, this);
    }

    @Override
    public void onStart() {
        // Must be paired with init, which removes the same four registrations. EventBus throws if
        // this object is registered twice.
        HCLog.info(TAG, " addListener " + this);
        PrivateSdkApi.getCallApi().addCallNotifyCallback(callNotifyCallback);
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(confMgrCallback);
        registerListenerService();
        EventBus.getDefault().register(this);
    }

    /**
     * 清理
     */
    @Override
    public void init() {
        // Despite its name, this method tears down: it removes all registrations made in onStart.
        HCLog.info(TAG, " removeListener " + this);
        PrivateSdkApi.getCallApi().removeCallNotifyCallback(callNotifyCallback);
        NativeSDK.getConfMgrApi().removeConfMgrNotifyCallback(confMgrCallback);
        unregisterListenerService();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 开始刷新
     */
    private void startTimer() {
        // The first tick runs at once and then every second. Each call adds another periodic task
        // to the same scheduler, and stopTimer's shutdown ends them all.
        if (scheduler == null) {
            scheduler = Executors.newScheduledThreadPool(1);
        }
        scheduler.scheduleAtFixedRate(this::updateCallTimer, 0, 1, TimeUnit.SECONDS);
    }

    /**
     * 停止刷新
     */
    private void stopTimer() {
        //停止计时并置空
        if (scheduler != null) {
            // shutdown stops further periodic runs. Clearing the field lets a later startTimer
            // create a fresh scheduler.
            scheduler.shutdown();
            scheduler = null;
        }
    }

    /**
     * 更新呼叫的定时器
     */
    private void updateCallTimer() {
        // Runs on the scheduler thread. It posts to the dispatcher handler so the view is updated
        // there and not on the pool thread.
        ConfMessageDispatcher.getInstance().getHandler().post(this::updateCallDuration);
    }

    /**
     * 更新呼叫界面显示
     */
    private void updateCallDuration() {
        // The view check matters because destroy stops the timer, but a tick that was already
        // posted can still run.
        if (inMeetingView == null) {
            return;
        }

        // Ticks are skipped until the SDK has a call record for an existing call.
        if (PrivateSdkApi.getCallApi().getCallRecordInfo() == null || !PrivateSdkApi.getCallApi().isCallExist()) {
            return;
        }
        // Whole seconds since the join time. Example: joined 125400 ms ago gives 125400 / 1000 =
        // 125 seconds passed to formatDuration.
        long second = (System.currentTimeMillis() - ConfUiConfig.getInstance().getJoinTime()) / 1000;
        inMeetingView.updateAudioCallDesc(TimeFormatUtil.formatDuration(second));
    }

    /**
     * 显示拨打不可达
     */
    private void showCallUnreachable() {
        // During an active call the message appears as a toast. Otherwise it replaces the status
        // line of the calling panel.
        if (PrivateSdkApi.getCallApi().isCallActive()) {
            ToastBuilder.getInstance().setContext(AppContextHolder.getContext())
                    .setText(AppContextHolder.getApplication().getString(R.string.hwmconf_call_unreachable))
                    .setOffset(3000)
                    .show();
        } else {
            if (inMeetingView != null) {
                inMeetingView.updateAudioCallDescVisibility(View.VISIBLE);
                inMeetingView.updateAudioCallDescRes(R.string.hwmconf_call_unreachable);
            }
        }
    }

    /**
     * 呼叫仍存在时退出通话
     */
    private void leaveCallIfConnected() {
        // Ends the call only if it still exists. onStop then ends it, stops the service and routes
        // back.
        if (PrivateSdkApi.getCallApi().isCallExist()) {
            onStop();
        }
    }

    /**
     * 处理话转会通知
     */
    private void handleCallTransToConf() {
        // The speaking lock is cleared before the view check, so it is cleared even after destroy.
        HCLog.info(TAG, " handleCallTransToConfNotify ");
        ConfUiConfig.getInstance().setSpeakingLocked(false);
        if (inMeetingView == null) {
            return;
        }

        // Switches the toolbar labels and icon to their conference forms and releases the
        // lock-screen display.
        inMeetingView.updateParticipantBtnImage(R.drawable.hwmconf_toolbar_btn_participant);
        inMeetingView.updateParticipantBtnText(AppContextHolder.getApplication().getString(R.string.hwmconf_toolbar_btn_participant_str));
        inMeetingView.updateLeaveBtnText(AppContextHolder.getApplication().getString(R.string.hwmconf_topbar_btn_leave));
        inMeetingView.refreshToolbarAsync();
        LayoutUtil.releaseFrontToLock(inMeetingView.getActivity());
    }

    /**
     * 处理呼叫类型变更，按新类型刷新界面
     */
    private void handleCallSessionModify(CallType callType) {
        // Runs when the SDK changes the call type. The title or toolbar item is refreshed and the
        // duration timer is started again.
        HCLog.info(TAG, " handleCallSessionModify callType: " + callType);
        if (inMeetingView == null) {
            return;
        }

        refreshCallInfo();
        startTimer();

        // 若为视频类型则显示视频呼叫界面
        if (callType == CallType.VIDEO) {
            // 显示视频界面和按钮
            inMeetingView.setVideoLayoutEnabled(true);
            // Tells dispatcher listeners about the video layout with event key 400012.
            ConfMessageDispatcher.getInstance().dispatch(400012, null);

            //显示远端视频界面
            inMeetingView.setAudioAvatarVisibility(View.GONE);
            inMeetingView.setVideoViewVisibility(View.VISIBLE);
            inMeetingView.setBottomBarVisibility(View.VISIBLE);
            inMeetingView.setSmallVideoVisibility(View.VISIBLE);
            // 显示远端视频界面
            inMeetingView.switchVideoView();
            // 设置呼叫按钮不显示
            inMeetingView.updateAudioCallVisibility(View.GONE);
            inMeetingView.getActivity().setRequestedOrientation(4);
            // 切换为扬声器
            inMeetingView.updateToolbarSpeakerState(true);
            // 显示视频控制信息
            inMeetingView.updateCameraBtnVisibility(View.VISIBLE);
        } else {
            // 切换回音频类型，隐藏视频按钮
            inMeetingView.setVideoLayoutEnabled(false);
            // Clears the audio panel before it is shown again for the audio type.
            inMeetingView.resetAudioCallState();

            if (LayoutUtil.isTabletDevice(AppContextHolder.getContext())) {
                inMeetingView.getActivity().setRequestedOrientation(4);
            } else {
                inMeetingView.getActivity().setRequestedOrientation(1);
            }

            // 设置扬声器为false
            inMeetingView.updateToolbarSpeakerState(false);
            // 设置底部按钮不显示
            inMeetingView.setBottomBarVisibility(View.GONE);
            inMeetingView.updateAudioCallVisibility(View.VISIBLE);
            inMeetingView.updateEncryptionImageVisibility(View.VISIBLE);
            inMeetingView.setTipsVisibility(View.VISIBLE);

            // 隐藏扬声器的提示
            inMeetingView.setBottomTips("", 1);
            // The bottom tip is first cleared. The handset tip appears when the route is not the
            // speaker, and the handset prompt when the route is the speaker and the call is not
            // active. Example: speaker route with an active call leaves the tip empty.
            AudioRouteType type = NativeSDK.getDeviceMgrApi().getAudioRoute();
            boolean isSpeaker = type == AudioRouteType.AUDIO_ROUTE_SPEAK;
            if (!isSpeaker) {
                inMeetingView.setBottomTips(AppContextHolder.getApplication().getString(R.string.hwmconf_call_handset_tip), 1);
            }
            if (!PrivateSdkApi.getCallApi().isCallActive() && isSpeaker) {
                inMeetingView.setBottomTips(AppContextHolder.getApplication().getString(R.string.hwmconf_call_handset_prompt), 1);
            }
        }

        // 每次状态改变，关闭底部菜单的展示
        inMeetingView.setToolbarVisibility(View.GONE, false);
        // 设置麦克风状态
        inMeetingView.updateMicState(NativeSDK.getDeviceMgrApi().getMicState());
        // 更新音频路由
        inMeetingView.updateAudioRoute(NativeSDK.getDeviceMgrApi().getAudioRoute());
    }

    /**
     * 消息分发回调
     */
    @Override
    public void onEvent(int indKey, Object data) {
        // Only key 400005 is handled, and it redraws the remote video window when a call exists.
        if (indKey == 400005) {
            handleRefreshRemoteView();
        } else {
            HCLog.error(TAG, "viewDataChanged, may miss handle this msg, indKey is "
                    + indKey);
        }
    }

    /**
     * 刷新本地呼叫界面的显示
     */
    private void refreshInCallView() {
        // 接听成功，暂停震动
        IncomingRingPlayer.getInstance().stopVibrateAndRelease();
        // Ringing stops before the view check, so it stops even when the screen is gone.
        if (inMeetingView == null) {
            return;
        }
        // Marks the toolbar item selected, refreshes the title or toolbar item, and starts the
        // per-second duration updates.
        callInfo.setSelected(true);
        refreshCallInfo();
        startTimer();
        //电话和视频的处理方式不同
        final AudioRouteType audioRouteType = NativeSDK.getDeviceMgrApi().getAudioRoute();
        //若为视频类型则显示视频界面
        if (PrivateSdkApi.getCallApi().isCallActive()) {
            ConfMessageDispatcher.getInstance().dispatch(400012, null);
            // 刷新远端视频界面
            refreshRemoteView();
            inMeetingView.getActivity().setRequestedOrientation(4);
            //本地视频启动
            inMeetingView.setSmallVideoVisibility(View.VISIBLE);
            // 显示底部按钮
            inMeetingView.setBottomBarVisibility(View.VISIBLE);
            // 切换为扬声器
            inMeetingView.updateToolbarSpeakerState(true);
            // 设置本地摄像头状态
            inMeetingView.updateCameraState(NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON);
            // Any non-zero media limit disables the share button.
            if (ConfUiConfig.getInstance().getMediaLimit() != 0) {
                inMeetingView.updateShareBtnEnable(false);
            } else {
                inMeetingView.updateShareBtnEnable(true);
            }
            // 显示远端视频界面
            inMeetingView.setAudioAvatarVisibility(View.GONE);
            inMeetingView.setVideoViewVisibility(View.VISIBLE);
        } else {
            // 清空之前呼叫的UI界面
            inMeetingView.resetAudioCallState();
            // 隐藏来电接听界面
            inMeetingView.updateIncomingVisibility(View.GONE);
            inMeetingView.setConfConnected(true);

            if (LayoutUtil.isTabletDevice(AppContextHolder.getContext())) {
                inMeetingView.getActivity().setRequestedOrientation(4);
            } else {
                inMeetingView.getActivity().setRequestedOrientation(1);
            }
            // 设置扬声器为false
            inMeetingView.updateToolbarSpeakerState(false);
            // 设置“通话中”
            inMeetingView.updateAudioCallDescRes(R.string.hwmconf_in_calling_fixed);
            // 设置呼叫按钮
            inMeetingView.updateAudioCallVisibility(View.VISIBLE);
            // 设置底部按钮不显示
            inMeetingView.setBottomBarVisibility(View.GONE);

            // An encrypted call hides the encryption image and shows the encrypted-connected text.
            // Otherwise the image and tips are shown and the text is cleared.
            if (ConfUiConfig.getInstance().isEncryptCall()) {
                inMeetingView.updateEncryptionImageVisibility(View.GONE);
                inMeetingView.updateEncryptConfDesc(
                        AppContextHolder.getApplication().getString(R.string.hwmconf_audio_encryption_connected));
            } else {
                inMeetingView.updateEncryptionImageVisibility(View.VISIBLE);
                inMeetingView.setTipsVisibility(View.VISIBLE);
                inMeetingView.updateEncryptConfDesc("");
            }

            // The handset tip is shown when the route read at the start of this method is not the
            // speaker.
            if (audioRouteType != AudioRouteType.AUDIO_ROUTE_SPEAK) {
                inMeetingView.setBottomTips(AppContextHolder.getApplication().getString(R.string.hwmconf_call_handset_tip), 1);
            }
        }
        // 每次状态改变，关闭底部按钮的显示界面
        inMeetingView.setToolbarVisibility(View.GONE, false);
        // 设置麦克风状态
        inMeetingView.updateMicState(NativeSDK.getDeviceMgrApi().getMicState());
        // 更新音频路由
        inMeetingView.updateAudioRoute(audioRouteType);

        // In a conference this tip is set last, so it replaces any handset tip set above.
        if (NativeSDK.getConfMgrApi().isInConf()) {
            inMeetingView.setBottomTips(AppContextHolder.getApplication().getString(R.string.hwmconf_voice_answered), 1);
        }
    }

    /**
     * getConfSession is used without a null check here, unlike in doAcceptCall. An active call
     * updates the toolbar item name, and any other call state updates the audio title and number
     * hint.
     */
    private void refreshCallInfo() {
        if (PrivateSdkApi.getCallApi().isCallActive()) {
            callInfo.setName(ConfUiConfig.getInstance().getConfSession().getName());
            // 显示当前呼叫窗口
            inMeetingView.updateToolbarItemState(callInfo);
        } else {
            inMeetingView.updateAudioCallTitle(ConfUiConfig.getInstance().getConfSession().getName());
            inMeetingView.updateCtdNumberHint(ConfUiConfig.getInstance().getConfSession().getNumber());
        }
    }

    /**
     * 刷新远端视频显示
     */
    private void refreshRemoteView() {
        // Redraws the remote large video window in auto-adapt mode, using the surface view found
        // at that index.
        int remoteVideoViewIndex = VideoRenderManager.getInstance().getRemoteLargeIndex();
        // 更新远端视频显示
        VideoRenderManager.getInstance().updateVideoWindow(0,
                remoteVideoViewIndex,
                VideoRenderManager.getInstance().getSurfaceView(remoteVideoViewIndex),
                VideoWndDisplayMode.VIDEO_WND_DISPLAY_AUTO_ADAPT);
    }

    /**
     * 刷新远端界面
     */
    private void handleRefreshRemoteView() {
        // Same redraw as refreshRemoteView, done only while a call exists. It serves dispatcher
        // event 400005.
        HCLog.info(TAG, " call handleRefreshRemoteView ");
        if (PrivateSdkApi.getCallApi().isCallExist()) {
            int remoteVideoViewIndex = VideoRenderManager.getInstance().getRemoteLargeIndex();
            // 更新远端视频显示
            VideoRenderManager.getInstance().updateVideoWindow(0,
                    remoteVideoViewIndex,
                    VideoRenderManager.getInstance().getSurfaceView(remoteVideoViewIndex),
                    VideoWndDisplayMode.VIDEO_WND_DISPLAY_AUTO_ADAPT);
        }
    }

    @Override
    public void onStop() {
        // Despite its name, this method ends the call and leaves the screen.
        if (inMeetingView == null) {
            HCLog.error(TAG, " onClickLeaveCall mInMeetingView is null ");
            return;
        }

        // Resets both flags so the next call starts unencrypted and with camera switching allowed.
        ConfUiConfig.getInstance().setEncryptCall(false);
        ConfUiConfig.getInstance().setChatEnabled(true);
        // 停止响铃和震动
        IncomingRingPlayer.getInstance().stopVibrateAndRelease();
        // The end result is only logged. Cleanup and routing below run without waiting for it.
        PrivateSdkApi.getCallApi().endCall(new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                HCLog.info(TAG, "endCall onSuccess");
            }

            @Override
            public void onFailed(SDKERR error) {
                HCLog.info(TAG, "endCall onFailed: " + error);
            }
        });

        ForegroundServiceHelper.stopForegroundService(AppContextHolder.getContext(), false);
        ConfUI.getInstance().getUserDetailProvider().onDetailChanged(Boolean.FALSE);
        if (inMeetingView != null) {
            ConfUI.getInstance().getOtherActivityRouter().onRouteBack(inMeetingView, 0);
        }
    }

    /**
     * 处理视频呼叫接通时的步骤
     *
     * @param isVideo 是否为视频呼叫
     */
    public void doAcceptCall(final boolean isVideo) {
        // 若当前调用为视频同时用户授予了权限，则显示打开摄像头
        final boolean isOpenCamera = isVideo && PermissionUtil.isCameraGranted();
        // The camera opens only for a video call with camera permission granted. The mic opens
        // only with audio permission.
        final boolean isOpenMic = PermissionUtil.hasPermission("AUDIO_PERMISSION");
        AcceptCallInfo acceptCallInfo = new AcceptCallInfo().setIsCamOn(isOpenCamera).
                setIsMicOn(isOpenMic).setIsVideo(isVideo);
        // On failure nothing changes on screen. Ringing below stops whatever the outcome.
        PrivateSdkApi.getCallApi().acceptCall(acceptCallInfo, new SdkCallback<AcceptCallResultInfo>() {
            @Override
            public void onSuccess(AcceptCallResultInfo acceptCallResultInfo) {
                HCLog.info(TAG, " acceptCall Success ");
                if (inMeetingView == null) {
                    return;
                }

                inMeetingView.updateIncomingVisibility(View.GONE);
                // The speaker route and headset state are read before any route change, so the
                // decisions below use the state from the moment of acceptance.
                final boolean isSpeaker = NativeSDK.getDeviceMgrApi().getAudioRoute() == AudioRouteType.AUDIO_ROUTE_SPEAK;
                boolean isOnHeadset = HWAudioManager.getInstance().isWireHeadSetConnected()
                        || HWAudioManager.getInstance().isBluetoothHeadSetConnected();

                // Requests mic permission after acceptance when the mic could not be opened, and
                // turns on local audio once it is granted.
                checkAndRequestAudioPermission(isOpenMic);
                if (isVideo) {
                    inMeetingView.setAudioAvatarVisibility(View.GONE);
                    inMeetingView.setVideoViewVisibility(View.VISIBLE);
                    inMeetingView.switchVideoView();
                    inMeetingView.setBottomBarVisibility(View.VISIBLE);
                    inMeetingView.getActivity().setRequestedOrientation(4);
                    inMeetingView.setSmallVideoVisibility(View.GONE);
                    inMeetingView.updateToolbarSpeakerState(true);
                    HCLog.info(TAG, "is video call, isSpeaker:" + isSpeaker);
                    // For video, the route is changed only when a wired or Bluetooth headset is
                    // connected while the speaker is in use.
                    if (isOnHeadset && isSpeaker) {
                        NativeSDK.getDeviceMgrApi().changeAudioRouter();
                        HCLog.info(TAG, "is video call need switch");
                    }
                } else {
                    inMeetingView.resetAudioCallState();

                    if (LayoutUtil.isTabletDevice(AppContextHolder.getContext())) {
                        inMeetingView.getActivity().setRequestedOrientation(4);
                    } else {
                        inMeetingView.getActivity().setRequestedOrientation(1);
                    }
                    // 设置扬声器为false
                    inMeetingView.updateToolbarSpeakerState(false);
                    inMeetingView.updateAudioCallVisibility(View.VISIBLE);
                    // 设置底部按钮不显示
                    inMeetingView.setBottomBarVisibility(View.GONE);
                    // The session may be null here, and then the title and number are left as they
                    // are.
                    if (ConfUiConfig.getInstance().getConfSession() != null) {
                        inMeetingView.updateAudioCallTitle(ConfUiConfig.getInstance().getConfSession().getName());
                        inMeetingView.updateCtdNumberHint(ConfUiConfig.getInstance().getConfSession().getNumber());
                    }

                    HCLog.info(TAG, "is audio call, isSpeaker:" + isSpeaker);
                    // For audio on the speaker, the route changes on phones in every case and on
                    // tablets only with a headset. Example: a tablet on speaker with no headset
                    // keeps the speaker.
                    if (isSpeaker && (!LayoutUtil.isTabletDevice(AppContextHolder.getContext()) || isOnHeadset)) {
                        NativeSDK.getDeviceMgrApi().changeAudioRouter();
                        HCLog.info(TAG, "is audio call need switch to handset");
                    }
                }

                // Reads the route again, since changeAudioRouter may have just changed it.
                inMeetingView.updateAudioRoute(NativeSDK.getDeviceMgrApi().getAudioRoute());
                inMeetingView.setToolbarVisibility(View.GONE, false);
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
            }

        });
        IncomingRingPlayer.getInstance().stopVibrateAndRelease();
    }

    private void switchCallTypeOnPermission(Boolean isContinue) {
        switchToVideoCall(isContinue);
    }

    /**
     * false leaves the call type unchanged. The camera counts as on only with camera permission
     * and the device camera on, and the mic keeps its current state.
     */
    private void switchToVideoCall(Boolean isSuccess)  {
        if (isSuccess) {
            boolean isCamOn = PermissionUtil.hasPermission("CAMERA_PERMISSION")
                    && (NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON);
            boolean isMicOn = NativeSDK.getDeviceMgrApi().getMicState();
            SwitchCallTypeParamInfo switchCallTypetDTO = new SwitchCallTypeParamInfo().setIsCamOn(isCamOn).setIsMicOn(isMicOn);
            PrivateSdkApi.getCallApi().switchCallType(switchCallTypetDTO, new SdkCallback<SwitchCallTypeResultInfo>() {
                @Override
                public void onSuccess(SwitchCallTypeResultInfo switchCallTypeResultInfo) {
                    switchCallTypeSuccess();
                }

                @Override
                public void onFailed(SDKERR sdkerr) {
                    switchCallTypeFailed(sdkerr);
                }

            });
        }
    }

    /**
     * 自动接听配置检查完成后延迟接听
     *
     * @param isToAccept 是否同意
     */
    private void onAutoAcceptChecked(boolean isVideo, Boolean isToAccept) throws Throwable {
        // A false configuration result leaves the incoming screen waiting for a manual answer.
        if (isToAccept) {
            ConfMessageDispatcher.getInstance().getHandler().postDelayed(()->acceptCallAfterDelay(isVideo), 500);
        }
    }

    private void requestFrontCameraOnPermission(Boolean isContinue) throws Throwable {
        switchToVideoWithCamera(isContinue);
    }

    /**
     * The chat flag is cleared and the time recorded before the permission request, so clearData
     * ignores repeat taps until the switch ends or is denied.
     */
    private void switchToVideoWithCamera(Boolean isSuccess) {
        if (!isSuccess) {
            return;
        }

        ConfUiConfig.getInstance().setChatEnabled(false);
        lastSwitchTime = System.currentTimeMillis();
        PermissionUtil.checkAndRequestPermissionSimple(inMeetingView.getActivity(),
                "FRONT_CAMERA_PERMISSION", new PermissionCallback() {
                    @Override
                    public void onGrant() {
                        boolean isMicOn = NativeSDK.getDeviceMgrApi().getMicState();
                        // The camera is requested on, whatever its current state, and the mic
                        // keeps its state.
                        SwitchCallTypeParamInfo switchCallTypetDTO = new SwitchCallTypeParamInfo().setIsCamOn(true).setIsMicOn(isMicOn);
                        PrivateSdkApi.getCallApi().
                                switchCallType(switchCallTypetDTO, new SdkCallback<SwitchCallTypeResultInfo>() {
                                    @Override
                                    public void onSuccess(SwitchCallTypeResultInfo switchCallTypeResultInfo) {
                                        switchCallTypeSuccess();
                                    }

                                    @Override
                                    public void onFailed(SDKERR sdkerr) {
                                        switchCallTypeFailed(sdkerr);
                                    }

                                });
                        // The toast appears right after the switch request, before its result is
                        // known.
                        if (inMeetingView != null) {
                            inMeetingView.showToast(AppContextHolder.getApplication()
                                    .getString(R.string.hwmconf_change_vidio_info),
                                    2000,
                                    Gravity.CENTER);
                        }
                    }

                    @Override
                    public void onDeny() {
                        // On denial only the chat flag is restored. lastSwitchTime stays, so
                        // clearData still waits out the 2000 ms.
                        ConfUiConfig.getInstance().setChatEnabled(true);
                    }
                });
    }

    private void switchCallTypeSuccess() {
        HCLog.info(TAG, " switchCallTypeSuccess ");
        // Re-enables the camera switch that switchToVideoWithCamera disabled.
        ConfUiConfig.getInstance().setChatEnabled(true);
    }

    private void switchCallTypeFailed(SDKERR retCode) {
        HCLog.info(TAG, " switchCallTypeFailed retCode: " + retCode);
        // Re-enables switching and resets the time so a retry is not held back, then shows the
        // rejection toast.
        ConfUiConfig.getInstance().setChatEnabled(true);
        lastSwitchTime = 0;
        if (inMeetingView != null) {
            inMeetingView.showToast(AppContextHolder.getApplication().getString(R.string.hwmconf_switch_to_video_rejected_tip),
                    2000,
                    Gravity.CENTER);
        }
    }

    /**
     * 未开启麦克风时申请音频权限，授权后打开本地音频
     *
     * @param isOpenMic 麦克风是否已开启
     */
    public final void checkAndRequestAudioPermission(boolean isOpenMic) {
        // No prompt is made when the mic is already open.
        if (!isOpenMic) {
            PermissionUtil.checkAndRequestPermissionSimple(inMeetingView.getActivity(),
                    "AUDIO_PERMISSION", new PermissionCallback() {
                        @Override
                        public void onGrant() {
                            HCLog.info(TAG, "checkAndRequestPermission audio granted");
                            NativeSDK.getDeviceMgrApi().enableLocalAudio(AudioIOType.AUDIO_IO_TYPE_INPUT, true);
                            List<AttendeeInfo> attendeeList = NativeSDK.getConfStateApi().getAttendeeList();
                            // Unmutes through the conference handler when in a conference with a
                            // non-empty attendee list. A null or empty list, or no conference,
                            // unmutes through the call handler.
                            AudioMuteHelper muteHelper = new AudioMuteHelper(inMeetingView);
                            // 会中且有与会者时按会议处理，否则按呼叫处理
                            if (NativeSDK.getConfMgrApi().isInConf() && attendeeList != null && attendeeList.size() != 0) {
                                muteHelper.getConfMuteHandler().setConfMute(false);
                                return;
                            }
                            muteHelper.getCallMuteHandler().setCallMute(false);
                        }

                        @Override
                        public void onDeny() {
                            HCLog.error(TAG, "checkAndRequestPermission onDeny");
                        }
                    });
        }
    }

    /**
     * 解注册消息分发器的通知
     */
    public void unregisterListenerService() {
        // Removes this object for every dispatcher key at once.
        HCLog.info(TAG, " unRegisterListenService " + this);
        ConfMessageDispatcher.getInstance().removeListener(this);
    }

    /**
     * 点击离开时检测悬浮窗权限
     */
    @Override
    public void onResume() {
        // Despite its name, this method runs the leave flow and does nothing unless the call is
        // connected.
        if (PrivateSdkApi.getCallApi().isCallConnected()) {
            if (inMeetingView == null) {
                HCLog.error(TAG, " exit mInMeetingView is null ");
                return;
            }
            boolean isHas = FloatWindowManager.getInstance()
                    .checkFloatWindowPermission(AppContextHolder.getContext());

            // Without floating-window permission, confirming only starts the permission request,
            // and needCreateFloat stays unchanged.
            if (!isHas) {
                if (inMeetingView != null) {
                    inMeetingView.showConfirmDialog(AppContextHolder.getApplication()
                                    .getString(PermissionUtil.getFloatWindowPermissionTip()),
                            AppContextHolder.getApplication().getString(R.string.hwmconf_dialog_confirm_btn_str),
                            (dialog, button, which) -> onExitConfirmed(dialog, button, which));
                }
                return;
            }

            // Set before the dialog, so destroy will show the floating window once the screen
            // closes.
            needCreateFloat = true;
            // 弹出离开确认框
            inMeetingView.showConfirmDialog(AppContextHolder.getApplication().getString(R.string.hwmconf_call_leave_tip),
                    AppContextHolder.getApplication().getString(R.string.hwmconf_topbar_btn_leave),
                    (dialog, button, which) -> onLeaveConfirmed(dialog));
        } else {
            HCLog.error(TAG, " exit call is not connected ");
        }
    }

    /**
     * Leaves the call screen; the call goes on in the floating window that destroy shows.
     */
    private void onLeaveConfirmed(Dialog dialog) {
        // Dismisses the dialog and routes back. Later, destroy shows the floating window because
        // needCreateFloat is set.
        dialog.dismiss();
        if (inMeetingView != null) {
            ConfUI.getInstance().getOtherActivityRouter().onRouteBack(inMeetingView, 0);
        }
    }

    private void onExitConfirmed(Dialog dialog, Button button, int which){
        if (inMeetingView != null) {
            // 117 is passed through as the request code for the permission screen.
            FloatWindowManager.getInstance().applyFloatWindowPermission(inMeetingView.getActivity(), 117);
        } else {
            HCLog.error(TAG, " exit mInMeetingView is null ");
        }

        dialog.dismiss();
    }

    @Override
    public void onPause() {
        // Delegates to onResume, which checks the connection again.
        if (PrivateSdkApi.getCallApi().isCallConnected()) {
            onResume();
        }
    }

    /**
     * 销毁过程
     */
    @Override
    public void destroy() {
        // 移除锁定
        if (inMeetingView != null) {
            // Releases the lock-screen display before the view reference is dropped.
            LayoutUtil.releaseFrontToLock(inMeetingView.getActivity());
        }
        //停止计时
        stopTimer();
        // Shows the floating window only after a confirmed leave with permission, and clears the
        // flag so it is shown once.
        if (needCreateFloat) {
            FloatWindowManager.getInstance().showFloatWindow();
            needCreateFloat = false;
        } else {
            HCLog.info(TAG, "not NeedCreateFloat");
        }
        // From here on, callbacks that check the view return early.
        inMeetingView = null;
        callInfo = null;
    }

    /**
     * Delivered on the main thread. Background and foreground changes are ignored unless the call
     * is connected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeApplicationState(ApplicationState applicationState) {
        if (!PrivateSdkApi.getCallApi().isCallConnected()) {
            return;
        }

        HCLog.info(TAG, " subscribeApplicationState " + applicationState.getState());
        if (applicationState.getState() == ApplicationState.State.BACKGROUND) {
            handleEnterBackground();
        } else {
            handleEnterForeground();
        }
    }

    /**
     * 进入后台
     */
    private void handleEnterBackground() {
        // Going to the background is recorded only when floating-window permission is held, so
        // handleEnterForeground restores only in that case.
        HCLog.info(TAG, " handleEnterBackground ");
        // 有悬浮窗权限时才记录进入后台
        if (!FloatWindowManager.getInstance().checkFloatWindowPermission(AppContextHolder.getContext())) {
            return;
        }
        isInBackground = true;
    }

    /**
     * 进入前台
     */
    private void handleEnterForeground() {
        // Restores the view only for an active call that went to the background after a recorded
        // move.
        HCLog.info(TAG, " handleEnterForeground ");
        if (!PrivateSdkApi.getCallApi().isCallActive()) {
            return;
        }

        if (inMeetingView == null) {
            return;
        }
        if (!isInBackground) {
            return;
        }
        // The flag is cleared before the fragment check, so a missing fragment still uses up this
        // restore.
        isInBackground = false;

        BaseFragment curFragment = inMeetingView.getCurrentFragment();
        if (curFragment == null) {
            Log.e(TAG, " handleEnterForeground curFragment is null ");
            return;
        }
        // Video module 1 is switched off around restoreView and back on afterwards. The two
        // calls must stay around the refresh.
        VideoRenderManager.getInstance().setVideoModuleEnabled(1, false);
        curFragment.restoreView();
        VideoRenderManager.getInstance().setVideoModuleEnabled(1, true);
    }

    /**
     * 呼叫不可达事件处理
     *
     * @param isReachable 是否可达
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void subscriberCallReachableEvent(CallReachableEvent isReachable) {
        // As a sticky event, a post made before registration is also delivered. An unreachable
        // call shows the message after 1 s and ends a call that still exists after 4 s.
        if (!isReachable.isReachable()) {
            ConfMessageDispatcher.getInstance().getHandler().postDelayed(this::showCallUnreachable, 1000);
            ConfMessageDispatcher.getInstance().getHandler().postDelayed(this::leaveCallIfConnected, 4000);
        }
        // Removed after handling so a later registration does not receive it again.
        EventBus.getDefault().removeStickyEvent(isReachable);
    }

}
