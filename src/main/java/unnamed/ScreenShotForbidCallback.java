/*
 * Receives the SDK result of turning screenshot forbidding off, started by
 * ScreenShotForbidOkListener, and reads that listener's presenter and switch fields directly.
 * Success is only logged. A failure puts the switch back on, and a remind shows a toast chosen by
 * the error code.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;

public class ScreenShotForbidCallback implements RemindableSdkCallback<Void> {
    private final ScreenShotForbidOkListener listener;
    public ScreenShotForbidCallback(ScreenShotForbidOkListener listener) {
        this.listener = listener;
    }
    @Override
    public void onSuccess(Void result) {
        HCLog.i(ConfSettingPresenter.TAG, "setForbiddenScreenShotsEnable OFF onSuccess.");
    }

    @Override
    public void onFailed(SDKERR retCode) {
        HCLog.i(ConfSettingPresenter.TAG, "setForbiddenScreenShotsEnable OFF onFailed. retCode = " + retCode);
        // The switch can be null, so it is checked before being reverted to on to match the failed
        // off request.
        if (listener.confSwitch != null) {
            listener.confSwitch.setChecked(true);
        }
    }

    @Override
    public void onRemind(SDKERR retCode) {
        // SDK_CONFCTRL_TIMEOUT selects the timeout text, and every other code selects the generic
        // failure text.
        listener.presenter.showToast(retCode == SDKERR.SDK_CONFCTRL_TIMEOUT
                ? (String) AppContextHolder.getContext().getText(R.string.hwmconf_operation_timeout)
                : (String) AppContextHolder.getContext().getText(R.string.hwmconf_operation_failed));
    }

}
