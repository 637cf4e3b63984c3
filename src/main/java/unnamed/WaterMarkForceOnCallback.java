/*
 * Receives the SDK result of forcing the watermark on, started by WaterMarkForceOnOkListener, and
 * reads that listener's presenter and switch fields. Success is only logged. A failure turns the
 * switch back off, and a remind shows a timeout or generic failure toast.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;

public class WaterMarkForceOnCallback implements RemindableSdkCallback<Void> {
    private final WaterMarkForceOnOkListener listener;
    public WaterMarkForceOnCallback(WaterMarkForceOnOkListener listener) {
        this.listener = listener;
    }
    @Override
    public void onSuccess(Void result) {
        HCLog.i(ConfSettingPresenter.TAG, "setWaterMarkEnable FORCED_ON onSuccess.");
    }

    @Override
    public void onFailed(SDKERR retCode) {
        HCLog.i(ConfSettingPresenter.TAG, "setWaterMarkEnable FORCED_ON onFailed. retCode = " + retCode);
        // Reverts the switch to off so it matches the failed forced-on request, after checking
        // that it is not null.
        if (listener.confSwitch != null) {
            listener.confSwitch.setChecked(false);
        }
    }

    @Override
    public void onRemind(SDKERR retCode) {
        // SDK_CONFCTRL_TIMEOUT selects the timeout message, and all other codes select the generic
        // one.
        listener.presenter.showToast(retCode == SDKERR.SDK_CONFCTRL_TIMEOUT
                ? (String) AppContextHolder.getContext().getText(R.string.hwmconf_operation_timeout)
                : (String) AppContextHolder.getContext().getText(R.string.hwmconf_operation_failed));
    }
}
