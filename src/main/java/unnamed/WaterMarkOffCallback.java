/*
 * Receives the SDK result of turning the watermark off, started by WaterMarkOffOkListener. Success
 * is only logged. A failure checks the listener's switch again, and a remind shows a toast that
 * depends on whether the code is a timeout.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;

public class WaterMarkOffCallback implements RemindableSdkCallback<Void> {
    private final WaterMarkOffOkListener listener;
    public WaterMarkOffCallback(WaterMarkOffOkListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Void result) {
        HCLog.i(ConfSettingPresenter.TAG, "setWaterMarkEnable OFF onSuccess.");
    }

    @Override
    public void onFailed(SDKERR retCode) {
        HCLog.i(ConfSettingPresenter.TAG, "setWaterMarkEnable OFF onFailed. retCode = " + retCode);
        // Re-checking restores the on state, since the off request failed, and it is skipped when
        // there is no switch.
        if (listener.confSwitch != null) {
            listener.confSwitch.setChecked(true);
        }
    }

    @Override
    public void onRemind(SDKERR retCode) {
        // A timeout code gives the timeout text, and any other code gives the generic failure
        // text.
        listener.presenter.showToast(retCode == SDKERR.SDK_CONFCTRL_TIMEOUT
                ? (String) AppContextHolder.getContext().getText(R.string.hwmconf_operation_timeout)
                : (String) AppContextHolder.getContext().getText(R.string.hwmconf_operation_failed));
    }
}
