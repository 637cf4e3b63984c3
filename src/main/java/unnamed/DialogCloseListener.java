/*
 * Dialog view callback that backs out of the forbidden-screenshots choice. It unchecks the given
 * switch, dismisses the dialog and reports the choice as Close.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.huawei.hwmconf.presentation.view.component.ConfSettingSwitch;

public class DialogCloseListener implements DialogButtonConfig.ViewCallback {
  public final ConfSettingPresenter presenter;

  public final ConfSettingSwitch confSettingSwitch;

  public DialogCloseListener(ConfSettingPresenter presenter, ConfSettingSwitch confSettingSwitch) {
    this.presenter = presenter;
    this.confSettingSwitch = confSettingSwitch;
  }

  @Override
  @SingleClick
  public void onView(View view, Dialog dialog) {
    // The null checks let the listener work without a switch or a dialog, and the Close report
    // below still runs in either case.
    if (this.confSettingSwitch != null)
      this.confSettingSwitch.setChecked(false); 
    if (dialog != null)
      dialog.dismiss(); 
    ConfSettingPresenter.accessReportOpenForbiddenScreenshots(this.presenter, "Close");
  }
}
