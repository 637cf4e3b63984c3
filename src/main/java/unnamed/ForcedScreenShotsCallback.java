/*
 * Receives the result of the FORCED_ON setForbiddenScreenShotsEnable request made by
 * ForcedScreenShotsDialogListener. It reaches the presenter and the switch through that listener.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;

public class ForcedScreenShotsCallback implements RemindableSdkCallback<Void> {
  public final ForcedScreenShotsDialogListener listener;

  public ForcedScreenShotsCallback(ForcedScreenShotsDialogListener listener) {
    this.listener = listener;
  }
  @Override
  public void onSuccess(Void aVoid) {
    HCLog.info(ConfSettingPresenter.accessLogTag(), "setForbiddenScreenShotsEnable FORCED_ON onSuccess.");
  }

  @Override
  public void onRemind(SDKERR sdkerr) {
    // A timeout error shows the operation-timeout toast, and any other reminded error shows the
    // generic operation-failed toast.
    ConfSettingPresenter.accessShowToast(this.listener.presenter, (String)AppContextHolder.getResources().getText((sdkerr == SDKERR.SDK_CONFCTRL_TIMEOUT) ? R.string.hwmconf_operation_timeout : R.string.hwmconf_operation_failed));
  }

  @Override
  public void onFailed(SDKERR ret) {
    // On failure the switch is unchecked, so it does not stay on for a setting that was not
    // applied.
    HCLog.info(ConfSettingPresenter.accessLogTag(), "setForbiddenScreenShotsEnable FORCED_ON onFailed. retCode = " + ret);
    if (this.listener.confSettingSwitch != null)
      this.listener.confSettingSwitch.setChecked(false);
  }
}
