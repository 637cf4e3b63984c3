/*
 * Handles a kickout result by leaving the conference if one is active and then logging out.
 * Subclasses get onLeaveFinished with the original event once logout succeeds or fails, by way of
 * LeaveCallback. Neither the leave request nor the exit toast is awaited: logout starts right
 * after the leave is issued.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;

public abstract class LeaveConfHandle implements ResultListener {
    public static final String TAG = "KickOutSilentHandle";

    @Override
    public void onResult(KickoutEvent event) {
        leaveConfAndNotify(event);
    }

    public final void leaveConfAndNotify(KickoutEvent event) {
        HCLog.i(TAG, " leaveConf ");
        // Outside a conference, only the logout step runs.
        if (NativeSDK.getConfMgrApi().isInConf()) {
            // UI resources are cleared whether the leave succeeds or fails. A failure is also
            // reported to ThreadManager.
            NativeSDK.getConfCtrlApi().leaveConf(new SdkCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    ConfUiConfig.getInstance().clearConfUiResource();
                }

                @Override
                public void onFailed(SDKERR reason) {
                    ThreadManager.getInstance().handleLeaveConfFailed(reason.getValue(), false);
                    ConfUiConfig.getInstance().clearConfUiResource();
                }
            });

            // Float windows are removed and the exit toast is shown on the dispatcher handler.
            ConfMessageDispatcher.getInstance().getHandler().post(() -> {
                FloatWindowManager.getInstance().removeAllFloatWindows(AppContextHolder.getApplication());

                ToastBuilder.getInstance()
                        .setContext(AppContextHolder.getApplication())
                        .setText(AppContextHolder.getContext().getString(R.string.hwmconf_exit))
                        .setOffset(2000)
                        .show();
            });

            postLeaveCompleted(event);
        } else {
            postLeaveCompleted(event);
        }
    }

    /**
     * Logs out and hands this handle and the event to LeaveCallback, which calls onLeaveFinished
     * when logout ends.
     */
    public final void postLeaveCompleted(KickoutEvent event) {
        BizApiRegistry.getLoginApi().logout2(new LeaveCallback(this, event));
    }

    public abstract void onLeaveFinished(KickoutEvent event);
}
