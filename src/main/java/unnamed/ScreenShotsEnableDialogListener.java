/*
 * Dialog button handler that turns forbidden screenshots on with the plain ON type rather than
 * FORCED_ON. It reports the choice as Stay and dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmconf.presentation.view.component.ConfSettingSwitch;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.ForbiddenScreenShotsEnableType;

public class ScreenShotsEnableDialogListener implements DialogClickListener {
public final ConfSettingPresenter presenter;

public final ConfSettingSwitch confSettingSwitch;

public ScreenShotsEnableDialogListener(ConfSettingPresenter presenter, ConfSettingSwitch confSettingSwitch) {
    this.presenter = presenter;
    this.confSettingSwitch = confSettingSwitch;
}

@Override
@SingleClick
public void onClick(Dialog dialog, Button btn, int btnCode) {
    // ScreenShotsEnableCallback unchecks confSettingSwitch if this request fails, and it shows a
    // toast on reminded errors.
    NativeSDK.getConfCtrlApi().setForbiddenScreenShotsEnable(ForbiddenScreenShotsEnableType.FORBIDDEN_SCREEN_SHOTS_ENABLE_TYPE_ON, new SdkCallbackWrapper<>( new ScreenShotsEnableCallback(this)));

    this.presenter.reportOpenForbiddenScreenshots("Stay");

    // The dialog is dismissed without a null check, so it must be non-null.
    dialog.dismiss();
  }
}
