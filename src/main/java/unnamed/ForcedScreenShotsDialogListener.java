/*
 * Dialog button handler that asks the conference control API to force forbidden screenshots on. It
 * then reports the choice as ForceLeave and dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmconf.presentation.view.component.ConfSettingSwitch;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.ForbiddenScreenShotsEnableType;

public class ForcedScreenShotsDialogListener implements DialogClickListener {
public final ConfSettingPresenter presenter;

public final ConfSettingSwitch confSettingSwitch;

public ForcedScreenShotsDialogListener(ConfSettingPresenter presenter, ConfSettingSwitch confSettingSwitch) {
    this.presenter = presenter;
    this.confSettingSwitch = confSettingSwitch;
}

@Override
@SingleClick
public void onClick(Dialog dialog, Button btn, int btnCode) {
    // The outcome arrives through ForcedScreenShotsCallback, which logs it, shows a toast on
    // reminded errors and unchecks confSettingSwitch on failure.
    NativeSDK.getConfCtrlApi().setForbiddenScreenShotsEnable(ForbiddenScreenShotsEnableType.FORBIDDEN_SCREEN_SHOTS_ENABLE_TYPE_FORCED_ON, new SdkCallbackWrapper<>( new ForcedScreenShotsCallback(this)));

    ConfSettingPresenter.accessReportOpenForbiddenScreenshots(this.presenter, "ForceLeave");

    // The dialog is dereferenced without a check, so callers must pass a non-null dialog.
    dialog.dismiss();
  }
}
