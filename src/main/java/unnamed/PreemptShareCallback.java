/*
 * Receives the result of the modifyInterruptSharePermission call issued by
 * PreemptShareTypeListener. It keeps the requested permission so that the presenter's
 * preempt-share text can be set to it on success.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.enums.InterruptSharePermission;
import com.huawei.hwmsdk.enums.SDKERR;

public class PreemptShareCallback implements RemindableSdkCallback<InterruptSharePermission> {
  public final PreemptShareTypeListener listener;

  /**
   * This is the permission that was requested. onSuccess shows this value rather than the one the
   * SDK passes back.
   */
  public final InterruptSharePermission permission;

  public PreemptShareCallback(PreemptShareTypeListener listener, InterruptSharePermission permission) {
    this.listener = listener;
    this.permission = permission;
  }

  @Override
  public void onFailed(SDKERR sdkerr) {
    // A failure is only logged, and the presenter's text keeps its previous value.
    HCLog.error(ConfSettingPresenter.accessLogTag(), "modifyInterruptSharePermission onFailed, " + sdkerr);
  }

  @Override
  public void onSuccess(InterruptSharePermission interruptSharePermission) {
    HCLog.info(ConfSettingPresenter.accessLogTag(), "modifyInterruptSharePermission onSuccess, " + permission);
    ConfSettingPresenter.accessUpdatePreemptShareTypeText(this.listener.presenter, permission);
  }

  @Override
  public void onRemind(SDKERR sdkerr) {
    // A timeout maps to the operation-timeout string, and every other reminded error maps to
    // operation-failed.
    ConfSettingPresenter.accessShowToast(this.listener.presenter, (String)AppContextHolder.getResources().getText((sdkerr == SDKERR.SDK_CONFCTRL_TIMEOUT) ? R.string.hwmconf_operation_timeout : R.string.hwmconf_operation_failed));
  }
}
