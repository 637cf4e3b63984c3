/*
 * Receives device and network notifications from the native conference SDK and turns them into UI
 * reactions: toasts, camera and microphone changes, UI state updates and an event-bus post. The
 * shared instance is created lazily by the nested Holder. The public constructor registers the
 * object with the SDK device manager and adds an audio-route listener, so each extra instance
 * registers again. Howl notices pass a config check, an asynchronous auto-mute setting read on the
 * main thread, a camera check and an attendee count before muteMicOnHowling cuts audio.
 * Low-bandwidth TMMBR messages close the camera and later reopen it, using a ConfUiConfig flag to
 * remember its earlier state.
 */
package unnamed;

import com.huawei.hwmconf.presentation.interactor.strategy.localwindow.LocalWindowStrategyFactory;
import com.huawei.hwmfoundation.utils.WLAudioRouterManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfDeviceNotifyCallback;
import com.huawei.hwmsdk.enums.AlgoAbility;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.CameraStartErrorType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.HowlStatus;
import com.huawei.hwmsdk.enums.LowNetWorkType;
import com.huawei.hwmsdk.enums.OnlyOpenCameraShowState;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.TMMBRMsgType;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.PoorNetWorkQualityInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class DeviceObserver extends ConfDeviceNotifyCallback {
    public static final String TAG = DeviceObserver.class.getSimpleName();

    public DeviceObserver() {
        registerListeners();
    }

    public static class Holder {
        /**
         * The JVM creates this instance once, the first time Holder is initialized, which happens
         * on the first getInstance call.
         */
        public static final DeviceObserver INSTANCE = new DeviceObserver();

        public static DeviceObserver getInstance() {
            return INSTANCE;
        }
    }

    public static DeviceObserver getInstance() {
        return Holder.getInstance();
    }

    public final void registerListeners() {

        // Registers this object so the SDK calls the overridden notify methods below.
        NativeSDK.getDeviceMgrApi().addConfDeviceNotifyCallback(this);

        //注册音频路由状态变化回调
        WLAudioRouterManager.getInstance().addListener(AppContextHolder.getContext(), audio -> {
            // Headset and Bluetooth connect and disconnect events go to ThreadManager.report with
            // fixed codes per event; every other route state is only logged.
            switch (audio) {
                case HEADSET_CONNECTED:
                    ThreadManager.getInstance().report(2, 2);
                    break;
                case HEADSET_DISCONNECTED:
                    ThreadManager.getInstance().report(2, 3);
                    break;
                case BLUETOOTH_CONNECTED:
                    ThreadManager.getInstance().report(3, 4);
                    break;
                case BLUETOOTH_DISCONNECTED:
                    ThreadManager.getInstance().report(3, 5);
                    break;
                default:
                    break;
            }
            HCLog.i(TAG, "audioRouterState " + audio);
        });

    }

    @Override
    public void onCameraStateChanged(DeviceStatus arg) {
        // The camera state is passed to the local-window strategy that the factory currently
        // returns.
        LocalWindowStrategyFactory.getStrategy().onDeviceStatusChanged(arg);
    }

    /**
     * 通话中啸叫发生变化
     *
     * @param howlStatus howl_status 通话中啸叫状态值
     */
    @Override
    public void onDevicesHowlStatusNotify(HowlStatus howlStatus) {
        // Only IN_CALL_DETECT_HOWLS counts as howling; any other status, including null, is
        // handled as not howling and leads to no mute.
        boolean isHowling = (howlStatus == HowlStatus.IN_CALL_DETECT_HOWLS);
        handleHowlStatus(isHowling);
    }


    /**
     * SDK通过RTCP TMMBR消息通知界面，
     * 界面根据不同的消息类型弹对应的Toast。
     * 这个接口与低带宽通知相关
     */
    @Override
    public void onNetJitterTMMBRNotify(TMMBRMsgType arg) {
        if (arg != null) {
            handleTmmbrMsg(arg);
        }
    }

    @Override
    public void onAudioRouteChanged(AudioRouteType type) {
        // A null route is reported as -1.
        ThreadManager.getInstance().report(type != null ? type.getValue() : -1, 1);
    }

    /**
     * 相机开启错误通知
     */
    @Override
    public void onCameraStartErrorNotify(CameraStartErrorType cameraStartErrorType) {
        HCLog.i(TAG, " onCameraStartErrorNotify cameraStartErrorType : " + cameraStartErrorType);

        // Only COMMON_FAILED turns the camera off; other error types are only logged.
        if (cameraStartErrorType == CameraStartErrorType.COMMON_FAILED) {
            tryToTurnOffCamera();
        }
    }

    /**
     * 麦克风开关状态回调
     */
    @Override
    public void onMicStateChanged(boolean isMicOn) {
        boolean hasPermission = PermissionUtil.hasPermission("AUDIO_PERMISSION");
        HCLog.i(TAG, " onMicStateChanged isOn: " + isMicOn + " hasPermission: " + hasPermission);
        // 没有麦克风权限时，保持麦克风静音
        if (isMicOn && !hasPermission) {
            // Turns the microphone back off when it was turned on without the audio permission.
            NativeSDK.getDeviceMgrApi().muteMicrophone(true);
        }
    }

    @Override
    public void onPoorNetworkQualityInfoNotify(PoorNetWorkQualityInfo poorNetWorkInfo) {
        if (poorNetWorkInfo == null) {
            return;
        }
        // The number and account id are masked before logging; the user id is logged as it is.
        HCLog.i(TAG, " onPoorNetworkQualityInfoNotify poorNetWorkInfo : " + poorNetWorkInfo.getUserId()
                + " , " + StringUtil.maskByLength(poorNetWorkInfo.getNumber())
                + " , " + StringUtil.maskByLength(poorNetWorkInfo.getAccountId())
                + " , " + poorNetWorkInfo.getIsLocal()
                + " , " + (poorNetWorkInfo.getVideoStatus() == null ? null : poorNetWorkInfo.getVideoStatus().getStatus())
                + " , " + (poorNetWorkInfo.getShareStatus() == null ? null : poorNetWorkInfo.getShareStatus().getStatus())
        );
    }

    @Override
    public void onPoorNetworkQualityNotify(LowNetWorkType lowNetQualityType) {
        HCLog.i(TAG, " OnLowNetQualityNotify");
        ToastBuilder.getInstance()
                .setContext(AppContextHolder.getContext())
                .setText(AppContextHolder.getAppContext().getString(R.string.hwmconf_network_poor))
                .setOffset(3000)
                .show();
    }

    @Override
    public void onVoiceDetectNotify() {
        AudioState audioState = NativeSDK.getDeviceMgrApi().getAudioState();
        HCLog.i(TAG, " onVoiceDetectNotify " + audioState);
        // No voice reminder is shown while audio is disconnected, which is the state
        // muteMicOnHowling sets.
        if (audioState == AudioState.AUDIO_STATE_DISCONNECTED) {
            return;
        }
        ToastBuilder.getInstance()
                .setContext(AppContextHolder.getContext())
                .setText(AppContextHolder.getAppContext().getString(R.string.hwmconf_voice_dectect_notify_user))
                .setOffset(3000)
                .show();
    }

    @Override
    public void onAlgoAbilityChanged(AlgoAbility algoAbility) {
        // Any of the three MNN abilities resumes the virtual background download with true; every
        // other value passes false.
        boolean isMnn = algoAbility == AlgoAbility.ALGO_ABILITY_MNN_CPU
                || algoAbility == AlgoAbility.ALGO_ABILITY_MNN_GPU_EVC
                || algoAbility == AlgoAbility.ALGO_ABILITY_MNN_GPU_IVC;
        HCLog.i(TAG, "onAlgoAbilityChanged algoAbility:" + algoAbility);
        UsgConfigImpl.getInstance(AppContextHolder.getContext()).resumeDownloadVirtualBackground(isMnn);
    }

    /**
     * 啸叫通知
     *
     * @param isHowling 是否啸叫
     */
    public final void handleHowlStatus(boolean isHowling) {
        HCLog.i(TAG, "onDevicesHowlStatusNotify isHowling : " + isHowling + " isEnableHowlingNotice():" + ConfUiConfig.getInstance().isAudioEnabled());
        // Nothing happens while ConfUiConfig reports audio disabled. The auto-mute setting is read
        // asynchronously and handled on the main thread; errors are only logged.
        if (ConfUiConfig.getInstance().isAudioEnabled()) {

            BizApiRegistry.getPrivateConfigApi()
                    .isHowlAutoMute()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(isHowlMute -> {
                        handleHowlAutoMute(isHowling, isHowlMute);
                    }, throwable -> {
                        HCLog.e(TAG, throwable.toString());
                    });
        }
    }

    //啸叫自动静音处理
    private void handleHowlAutoMute(boolean isHowling, Boolean isHowlMute) throws Throwable {
        //自动静音不开启，则不处理啸叫
        if (!isHowlMute) {
            // With auto-mute off, a howl is ignored.
            return;
        }
        // A howl is also ignored unless ConfUiConfig reports the camera as on.
        if (!ConfUiConfig.getInstance().isCameraOn()) {
            return;
        }
        if (isHowling) {
            // Outside a conference, the attendee check is skipped and muting goes ahead. Inside
            // one, a list of 0 or 1 attendees, with null counted as 0, leaves audio on.
            if (NativeSDK.getConfMgrApi().isInConf()) {
                List<AttendeeInfo> attendeeInfoList = NativeSDK.getConfStateApi().getAttendeeList();
                int attendeeNum = attendeeInfoList != null ? attendeeInfoList.size() : 0;
                // 会中只有自己时不处理啸叫
                if (attendeeNum <= 1) {
                    return;
                }
            }
            muteMicOnHowling();
        }
    }

    public final void muteMicOnHowling() {
        // Muting happens only when ConfUIState reports the previous howl mute as expired;
        // otherwise the attempt is only logged.
        if (ConfUIState.getInstance().isHowlingMuteExpired()) {
            // 先设置音频状态，再静音麦克风和扬声器
            NativeSDK.getDeviceMgrApi().setAudioState(AudioState.AUDIO_STATE_DISCONNECTED);
            SDKERR resultIn = NativeSDK.getDeviceMgrApi().muteMicrophone(true);
            SDKERR resultOut = NativeSDK.getDeviceMgrApi().muteSpeaker(true);
            // Records when the mute started, marks the conference UI as shown, and posts
            // HowlingMuteStateEvent(true) on the default EventBus. The mute results are only
            // logged.
            ConfUIState.getInstance().setHowlingMuteStartTime(System.currentTimeMillis());
            ConfUIState.getInstance().setConfUiShown(true);
            EventBus eventBus = EventBus.getDefault();
            eventBus.post(new HowlingMuteStateEvent(true));
            HCLog.i(TAG, "setLocalMicMuteOnHowling result mic:" + resultIn + " speaker:" + resultOut);
        } else {
            HCLog.i(TAG, "setLocalMicMuteOnHowling canProcessHowlingMute false");
        }
    }

    public final void handleTmmbrMsg(TMMBRMsgType msgType) {
        HCLog.i(TAG, " onLowVideoBwNotify msgType: " + msgType.name());

        // Camera-off message: marks the camera as muted, shows a toast, and stores in loginChecked
        // whether the camera was on, so a later camera-on message can reopen it.
        if (msgType == TMMBRMsgType.TMMBR_MSG_CAMERA_OFF) {
            ConfUiConfig.getInstance().setCameraMuted(true);

            ToastBuilder.getInstance()
                    .setContext(AppContextHolder.getContext())
                    .setText(AppContextHolder.getAppContext().getString(R.string.hwmconf_enable_camera_failed))
                    .setOffset(2000)
                    .show();

            // The camera state is read before openCamera(false), so the flag records the state
            // from before the low-bandwidth close.
            ConfUiConfig.getInstance().setLoginChecked(NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON);
            if (NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON) {
                NativeSDK.getDeviceMgrApi().openCamera(false);
            }
        } else if (msgType == TMMBRMsgType.TMMBR_MSG_CAMERA_ON) {
            ConfUiConfig.getInstance().setCameraMuted(false);
            ToastBuilder.getInstance()
                    .setContext(AppContextHolder.getContext())
                    .setText(AppContextHolder.getAppContext().getString(R.string.hwmconf_low_bw_end_open_camera))
                    .setOffset(2000)
                    .show();
            // 收到恢复通知后，按之前记录的摄像头状态恢复视频
            if (ConfUiConfig.getInstance().isLoginChecked()) {
                NativeSDK.getDeviceMgrApi().openCamera(true);
            }
        }
    }

    public final void tryToTurnOffCamera() {
        // Outside a conference, nothing is changed.
        if (!NativeSDK.getConfMgrApi().isInConf()) {
            HCLog.e(TAG, " tryToTurnOffCamera not in conf ");

            return;
        }

        OnlyOpenCameraShowState onlyOpenCameraShowState = NativeSDK.getConfStateApi().getOnlyOpenCameraShowState();
        ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
        HCLog.i(TAG, " tryToTurnOffCamera onlyOpenCameraShowState : " + onlyOpenCameraShowState + " , selfRole : " + selfRole);
        // When the conference forces cameras on, only a host or cohost has the camera turned off;
        // other roles keep it on and get no toast.
        if (onlyOpenCameraShowState == OnlyOpenCameraShowState.ONLY_OPEN_CAMERA_FORCE
                && !(selfRole == ConfRole.ROLE_HOST || selfRole == ConfRole.ROLE_COHOST)) {
            return;
        }

        // The camera is closed first, then an error toast is shown.
        NativeSDK.getDeviceMgrApi().openCamera(false);
        ToastBuilder.getInstance()
                .setContext(AppContextHolder.getContext())
                .setText(AppContextHolder.getAppContext().getString(R.string.hwmconf_camera_common_error))
                .setOffset(1)
                .show();
    }
}
