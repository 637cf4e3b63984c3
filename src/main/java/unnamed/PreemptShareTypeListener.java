/*
 * Handles a pick in the preempt-share popup. The item id is mapped to an InterruptSharePermission,
 * a click event keyed by that mode is reported, and the conference control API is asked to apply
 * it. PreemptShareCallback updates the presenter's text only after the SDK reports success.
 */
package unnamed;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.InterruptSharePermission;

public class PreemptShareTypeListener implements PopItemClickListener {
  public final ConfSettingPresenter presenter;

  public PreemptShareTypeListener(ConfSettingPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  @SingleClick
  public void onItemClicked(PopWindowItem popWindowItem, int position) {
    InterruptSharePermission interruptSharePermission = this.presenter.interruptSharePermissionFromId(popWindowItem.getId());
    // An id that maps to no permission is logged, and nothing is reported or sent to the SDK.
    if (interruptSharePermission == null) {
      HCLog.error(ConfSettingPresenter.accessLogTag(), "getSelectedPreemptShareMode failed");
      return;
    } 
    HCLog.info(ConfSettingPresenter.accessLogTag(), "handlePreemptShareTypeChange, interruptSharePermission: " + interruptSharePermission);
    String action = toShareModeKey(interruptSharePermission);
    ConfSettingPresenter.accessReportClickEvent(this.presenter, action);
    // The chosen permission goes to the callback as well, so its onSuccess can show exactly what
    // was requested.
    NativeSDK.getConfCtrlApi().modifyInterruptSharePermission(interruptSharePermission, new SdkCallbackWrapper<>(new PreemptShareCallback(this, interruptSharePermission)));
  }

  /**
   * ALL maps to preempt_share_all_attendee and HOST_ONLY maps to preempt_share_only_host. Every
   * other value, null included, falls through to preempt_share_cancel.
   */
  public final String toShareModeKey(InterruptSharePermission interruptSharePermission) {
    if (InterruptSharePermission.INTERRUPT_SHARE_PERMISSION_ALL == interruptSharePermission)
      return "preempt_share_all_attendee"; 
    if (InterruptSharePermission.INTERRUPT_SHARE_PERMISSION_HOST_ONLY == interruptSharePermission)
      return "preempt_share_only_host"; 
    return "preempt_share_cancel";
  }
}
