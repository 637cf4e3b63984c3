/*
 * Moves the local user into a breakout conference and reacts to the SDK notifications that follow.
 * The constructor registers confMgrCallback and confCtrlCallback, and onDestroy removes them, so
 * the two calls must be paired. joinBreakoutConf starts the join. When the breakout connects, the
 * presenter either announces the join or, if a failure notification has set breakoutClosed, sends
 * the user back to the main room. Results reach the UI as sticky EventBus posts and calls on the
 * inherited actionListener, guarded by the inherited destroyed flag.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.view.Gravity;
import android.widget.Toast;

import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiMode;
import com.huawei.hwmconf.presentation.view.activity.ConfTransitionActivity;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakOutConfHelper;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutMainConfBubbleTipMenuLayout;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfCtrlNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.common.RemindableSdkCallbackWithErrorData;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorDataWrapper;
import com.huawei.hwmsdk.enums.BreakoutConfStatus;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.JoinBreakoutConfByIdParam;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;

public class SubConfTransitionPresenter extends BaseConfTransitionPresenter {
    private static final String TAG = "SubConfTransition";
    public ConfMgrNotifyCallback confMgrCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onConfEndedNotify(SDKERR result, String conferenceId, ConfEndInfo confEndInfo) {
            HCLog.info(TAG, "onConfEndedNotify " + result);
            // Forwards every conference end, whatever the result code.
            actionListener.onConfEnd();
        }

        @Override
        public void onJoinBreakoutConfFailedNotify(SDKERR result, String params,
            JoinConfFailedInfo record) {
            // Only a breakout that has ended or not started is handled; every other failure is
            // just logged.
            if (result == SDKERR.CMS_BREAKOUT_CONF_END_OR_NOT_START) {
                HCLog.info(TAG, "process onJoinBreakoutConfFailedNotify " + result);
                // Read by confCtrlCallback: the next breakout-connected notification returns the
                // user to the main room instead of announcing the join.
                breakoutClosed = true;
                actionListener.onMessage(AppContextHolder
                    .getAppContext()
                    .getString(R.string.hwmconf_breakoutrooms_closed_returning_to_mainroom));
            } else {
                HCLog.error(TAG, "not process onJoinBreakoutConfFailedNotify " + result);
            }
        }
    };

    /**
     * Set to false at construction and set to true only by the failure notification above.
     */
    public boolean breakoutClosed = false;

    public ConfCtrlNotifyCallback confCtrlCallback = new ConfCtrlNotifyCallback() {
        @Override
        public void onBreakoutConfConnectedNotify(ConfConnectedInfo confConnectedInfo) {
            // The mode is set before the destroyed check, so it changes even after teardown;
            // returnToMainConf then switches it to main-conference mode.
            ConfUiModeHolder.setConfUiMode(ConfUiMode.MODE_BREAK_OUT_CONF);
            if (!destroyed) {
                if (breakoutClosed) {
                    returnToMainConf();
                } else {
                    showJoinedBreakoutConf();
                }
            } else {
                HCLog.info(TAG, "MainConfTransitionPresenter onConfConnectedNotify while destroyed");
            }
        }
    };

    public SubConfTransitionPresenter(ConferenceActionListener actionListener) {
        super(actionListener);
        breakoutClosed = false;
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(confMgrCallback);
        NativeSDK.getConfCtrlApi().addConfCtrlNotifyCallback(confCtrlCallback);
    }

    @Override
    public void enterBreakoutConf(String breakoutId) {
        HCLog.info(TAG, "enterBreakoutConf " + breakoutId);
        joinBreakoutConf(breakoutId);
    }

    @Override
    public void enterOtherBreakoutConf(String breakoutId) {
        HCLog.info(TAG, "enterOtherBreakoutConf " + breakoutId);
        joinBreakoutConf(breakoutId);
    }

    @Override
    public void onDestroy() {
        NativeSDK.getConfMgrApi().removeConfMgrNotifyCallback(confMgrCallback);
        NativeSDK.getConfCtrlApi().removeConfCtrlNotifyCallback(confCtrlCallback);
        // The pending join callbacks are dropped only when the current activity is not
        // ConfTransitionActivity; otherwise they stay registered.
        boolean isInTransitionActivity =
            ActivityTracker.getInstance().getCurrentActivity() instanceof ConfTransitionActivity;
        HCLog.info(TAG, " onDestroy isInTransitionActivity: " + isInTransitionActivity);
        if (!isInTransitionActivity) {
            removeJoinCallbacks();
        }
        super.onDestroy();
    }

    public final void joinBreakoutConf(final String breakoutId) {
        // Clears the sub-conference UI state before the request. The mic, speaker and camera
        // states are then copied so the user enters the breakout with the same devices on. The
        // camera state is an enum compared with DEVICE_ON, while mic and speaker pass through as
        // returned.
        ConfUIState.getInstance().resetSubConfUiState();
        final JoinBreakoutConfByIdParam joinBreakoutConfParam = new JoinBreakoutConfByIdParam();
        joinBreakoutConfParam.setIsMicOn(NativeSDK.getDeviceMgrApi().getMicState());
        joinBreakoutConfParam.setIsSpkOn(NativeSDK.getDeviceMgrApi().getSpeakState());
        joinBreakoutConfParam.setIsCamOn(
            NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON);
        joinBreakoutConfParam.setBreakoutID(breakoutId);
        // The result arrives asynchronously. Success stores the breakout id and name, failure
        // calls onTransitionComplete, and onRemind shows a short centred toast.
        NativeSDK.getConfCtrlApi()
            .joinBreakoutConfById(joinBreakoutConfParam,
                new SdkCallbackWithErrorDataWrapper<>(
                    new RemindableSdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo>() {

                        @Override
                        public void onSuccess(JoinConfResultInfo result) {
                            HCLog.info(TAG, "doJoinBreakoutConf success");
                            ConfUIState.getInstance().setMoveAttendeeInfo(null);
                            // 更新会中的名字和id
                            ConfUIState.getInstance().setSubConfId(breakoutId);
                            // breakoutName is inherited and is stored as the sub-conference name
                            // next to the id.
                            ConfUIState.getInstance().setSubConfName(breakoutName);
                            finishTransition();
                        }

                        @Override
                        public void onFailed(SDKERR sdkerr, JoinConfFailedInfo joinConfFailedInfo) {
                            HCLog.error(TAG, "doJoinBreakoutConf failed " + sdkerr);
                            // A failure ends the transition without a message; only onRemind shows
                            // the toast.
                            actionListener.onTransitionComplete();
                        }

                        @Override
                        public void onRemind(SDKERR error) {
                            ToastBuilder.showText(AppContextHolder.getAppContext()
                                .getString(R.string.hwmconf_breakoutrooms_join_failed),
                                Toast.LENGTH_SHORT,
                                Gravity.CENTER);
                        }
                    }));
    }

    /**
     * The messages are posted as sticky events, so a subscriber that registers after the post
     * still gets the latest NamedOption. The transition is then finished and the listener
     * released.
     */
    public final void showJoinedBreakoutConf() {
        // A host answering a request for help gets the breakout name as the title with a fixed
        // message. Otherwise the name is formatted into the "you joined" string.
        if (byAnswerHelp) {
            String message = AppContextHolder.getAppContext()
                .getString(R.string.hwmconf_breakoutrooms_join_successfully);
            EventBus.getDefault().postSticky(new NamedOption(breakoutName, message, 10001));
        } else {
            String youJoinedStr =
                AppContextHolder.getAppContext().getString(R.string.hwmconf_breakoutrooms_you_joined);
            // String.format puts breakoutName into the first %s of the resource; a resource with
            // no placeholder leaves the name out.
            String message = String.format(youJoinedStr, breakoutName);
            EventBus.getDefault().postSticky(new NamedOption(message));
        }
        finishTransition();
        actionListener.onRelease();
    }

    public final void returnToMainConf() {
        // Switches to main-conference mode even when destroyed, but the message, release, bubble
        // tip and finish run only while the presenter is alive.
        ConfUiModeHolder.setConfUiMode(ConfUiMode.MODE_MAIN_CONF);
        if (!destroyed) {
            String message = AppContextHolder.getAppContext()
                .getString(R.string.hwmconf_breakoutrooms_returned_to_mainroom);
            EventBus.getDefault().postSticky(new NamedOption(message, 10001));
            actionListener.onRelease();
            updateBubbleTipMode();
            finishTransition();
        } else {
            HCLog.info(TAG, "onConfConnectedNotify while destroyed");
        }
    }

    /**
     * Posts a tip mode every time, MODE_UNKNOWN when the breakout state is not valid. A host or
     * cohost gets the host mode. Because && binds tighter than ||, an attendee gets the common
     * mode either when inside a breakout with a breakout id or whenever free access is on, and
     * otherwise keeps MODE_UNKNOWN.
     */
    public final void updateBubbleTipMode() {
        BreakoutConfStatus breakoutConfStatus =
                NativeSDK.getConfStateApi().getBreakoutConfState();
        boolean isInBreakoutStatus = BreakOutConfHelper.isInBreakoutStatus(breakoutConfStatus);
        BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode tipMode =
                BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode.MODE_UNKNOWN;
        if (!isInBreakoutStatus) {
            HCLog.info(TAG, "breakoutConfStatus not valid " + breakoutConfStatus);
        } else {
            if (ConfRoleUtil.isSelfHostOrCohost()) {
                tipMode = BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode.MODE_HOST_JOIN_SUB_CONF;
            } else if (breakoutConfStatus == BreakoutConfStatus.BC_STATUS_IN && BreakOutConfHelper.hasBreakoutId()
                    || BreakOutConfHelper.isFreeAccess()) {
                tipMode = BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode.MODE_ATTENDEE_COMMON_JOIN_SUB_CONF;
            }
        }
        BreakOutConfHelper.postMainConfTip(tipMode);
    }

    public final void removeJoinCallbacks() {
        // Removes what CallbackManager holds under the "joinBreakoutConfById" key, the name of the
        // SDK call made in joinBreakoutConf.
        CallbackManager.getInstance().removeCallbacks("joinBreakoutConfById");
    }
}
