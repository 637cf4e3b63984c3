/*
 * Moves the conference view back from a breakout room to the main conference. The constructor
 * registers a conference-manager and a conference-control notify callback with the SDK, and
 * onDestroy removes them again. A conference-connected or breakout-connected notification runs
 * onConfConnected, which switches the UI mode, announces the return, refreshes the breakout tip
 * and calls finishTransition. returnToMainConf asks the SDK to go back and calls finishTransition
 * on success, or onTransitionComplete on failure or when no main conference info exists.
 */
package unnamed;

import android.view.Gravity;

import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiMode;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutMainConfBubbleTipMenuLayout;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfCtrlNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.common.AudioRouteHelper;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.common.RemindableSdkCallbackWithErrorData;
import com.huawei.hwmsdk.common.RenderHelper;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorDataWrapper;
import com.huawei.hwmsdk.enums.BreakoutConfStatus;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.ReturnConfParam;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;
import org.greenrobot.eventbus.EventBus;

public class MainConfTransitionPresenter extends BaseConfTransitionPresenter {
    public static final String TAG = "MainConfTransitionPresenter";

    public ConfMgrNotifyCallback confMgrNotifyCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onConfConnectedNotify(ConfConnectedInfo confConnectedInfo) {
            HCLog.e(TAG, "report unexpected onConfConnectedNotify");

            // The info only supplies the media type, copied into a fresh JoinConfResultInfo so
            // rendering and audio routing can be set up for it.
            if (confConnectedInfo != null) {
                ConfBaseInfo joinConfResultInfo = new JoinConfResultInfo();
                joinConfResultInfo.setMediaType(confConnectedInfo.getConfMediaType());
                RenderHelper.init(joinConfResultInfo);
                AudioRouteHelper.setInCall();
                AudioRouteHelper.resetAudioRoute(joinConfResultInfo);
            } else {
                HCLog.e(TAG, "confConnectedInfo null");
            }

            // Runs whether or not the info was null.
            onConfConnected();
        }

        @Override
        public void onConfEndedNotify(SDKERR reason, String message, ConfEndInfo confEndInfo) {
            HCLog.i(TAG, "onConfEndedNotify " + reason);

            // Every end reason is forwarded the same way; the message and end info are not used.
            actionListener.onConfEnd();
        }
    };

    public ConfCtrlNotifyCallback confCtrlNotifyCallback = new ConfCtrlNotifyCallback() {
        @Override
        public void onBreakoutConfConnectedNotify(final ConfConnectedInfo confConnectedInfo) {
            HCLog.i(TAG, "main conf onBreakoutConfConnectedNotify");

            // Takes the same path as a main-conference connection; the connected info is not read.
            onConfConnected();
        }
    };

    public MainConfTransitionPresenter(ConferenceActionListener listener) {
        super(listener);
        // Both callbacks stay registered until onDestroy removes them, so each presenter must be
        // destroyed once it is done.
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(confMgrNotifyCallback);
        NativeSDK.getConfCtrlApi().addConfCtrlNotifyCallback(confCtrlNotifyCallback);
    }

    @Override
    public void returnToMainConf() {
        // Sub-conference UI state is reset first, even when the return request below is never
        // sent.
        ConfUIState.getInstance().resetSubConfUiState();
        ReturnConfParam param = new ReturnConfParam();
        // The return carries the current device states: mic and speaker as reported, camera on
        // only when its status is exactly DEVICE_ON.
        param.setIsMicOn(NativeSDK.getDeviceMgrApi().getMicState());
        param.setIsSpkOn(NativeSDK.getDeviceMgrApi().getSpeakState());
        param.setIsCamOn(NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON);
        // Without main conference info, no return request is sent, and onTransitionComplete runs as it does on
        // a failed return.
        if (com.huawei.hwmconf.presentation.view.component.breakout.BreakOutConfHelper.getMainConfInfo() == null) {
            HCLog.e(TAG, "enterOtherBreakoutConf no BreakoutMainConfInfo");
            actionListener.onTransitionComplete();
        } else {
            NativeSDK.getConfCtrlApi().returnMainconf(
                    param,
                    new SdkCallbackWithErrorDataWrapper<JoinConfResultInfo, JoinConfFailedInfo>(new RemindableSdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo>() {
                        @Override
                        public void onFailed(SDKERR sdkerr, JoinConfFailedInfo joinConfFailedInfo) {
                            HCLog.e(TAG, "backToMainConf failed " + sdkerr);
                            // Failure ends the transition through onTransitionComplete only;
                            // finishTransition is not called.
                            actionListener.onTransitionComplete();
                        }

                        @Override
                        public void onSuccess(JoinConfResultInfo joinConfResultInfo) {
                            HCLog.i(TAG, "backToMainConf success");
                            // Success calls finishTransition directly rather than onConfConnected,
                            // so no return event or tip update is posted here.
                            MainConfTransitionPresenter.this.finishTransition();
                        }

                        @Override
                        public void onRemind(SDKERR sdkerr) {
                            // A remind only shows a centered toast with the return-failed string;
                            // it does not end the transition.
                            ToastBuilder.showText(
                                    AppContextHolder.getContext().getString(R.string.hwmconf_breakoutrooms_return_failed),
                                    0,
                                    Gravity.CENTER);
                        }
                    })
            );
        }
    }

    @Override
    public void onDestroy() {
        NativeSDK.getConfMgrApi().removeConfMgrNotifyCallback(confMgrNotifyCallback);
        NativeSDK.getConfCtrlApi().removeConfCtrlNotifyCallback(confCtrlNotifyCallback);
        // Drops any callbacks CallbackManager holds under the returnMainconf key before the base
        // class tears down.
        removeReturnCallbacks();
        super.onDestroy();
    }

    public final void onConfConnected() {
        // The UI mode switches to main conference even when the presenter is already destroyed.
        ConfUiModeHolder.setConfUiMode(ConfUiMode.MODE_MAIN_CONF);
        if (!destroyed) {
            String message = AppContextHolder.getContext().getString(R.string.hwmconf_breakoutrooms_returned_to_mainroom);
            // Posted sticky, so an EventBus subscriber that registers later still receives the
            // message, tagged with code 10001.
            EventBus.getDefault().postSticky(new NamedOption(message, 10001));
            actionListener.onRelease();
            updateBreakoutTipMode();
            finishTransition();
        } else {
            HCLog.i(TAG, "onConfConnectedNotify while destroyed");
        }
    }

    /**
     * Chooses which main-conference breakout tip to post, falling back to MODE_UNKNOWN whenever
     * neither rule below matches.
     */
    public final void updateBreakoutTipMode() {
        BreakoutConfStatus breakoutConfStatus = NativeSDK.getConfStateApi().getBreakoutConfState();
        BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode breakoutTipMode = BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode.MODE_UNKNOWN;
        if (com.huawei.hwmconf.presentation.view.component.breakout.BreakOutConfHelper.isInBreakoutStatus(breakoutConfStatus)) {
            // A host or co-host gets the host tip whenever the breakout status is valid.
            if (ConfRoleUtil.isSelfHostOrCohost()) {
                breakoutTipMode = BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode.MODE_HOST_JOIN_SUB_CONF;
            } else {
                // An attendee gets the common tip only when status is BC_STATUS_IN with a breakout
                // id, or free access is on; for example IN with no id and no free access leaves
                // MODE_UNKNOWN.
                if ((breakoutConfStatus == BreakoutConfStatus.BC_STATUS_IN && com.huawei.hwmconf.presentation.view.component.breakout.BreakOutConfHelper.hasBreakoutId()) ||
                        com.huawei.hwmconf.presentation.view.component.breakout.BreakOutConfHelper.isFreeAccess()) {
                    breakoutTipMode = BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode.MODE_ATTENDEE_COMMON_JOIN_SUB_CONF;
                }
            }
        } else {
            HCLog.i(TAG, "breakoutConfStatus not valid " + breakoutConfStatus);
        }
        // Posted on every path, so an invalid status still posts MODE_UNKNOWN.
        com.huawei.hwmconf.presentation.view.component.breakout.BreakOutConfHelper.postMainConfTip(breakoutTipMode);
    }

    public final void removeReturnCallbacks() {
        CallbackManager.getInstance().removeCallbacks("returnMainconf");
    }
}
