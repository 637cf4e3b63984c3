/*
 * Handles the close control of the screenshot-forbid dialog the same way as cancel. The switch is
 * set back on, the dialog is dismissed if present, and "Close" is reported to the presenter.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.huawei.hwmconf.presentation.view.component.ConfSettingSwitch;

public class ScreenShotForbidCloseListener implements DialogButtonConfig.ViewCallback {
    private final ConfSettingPresenter presenter;
    private final ConfSettingSwitch confSwitch;

    public ScreenShotForbidCloseListener(ConfSettingPresenter presenter, ConfSettingSwitch confSwitch) {
        this.presenter = presenter;
        this.confSwitch = confSwitch;
    }

    @Override
    @OnLongClickMark
    public void onView(View v, Dialog dialog) {
        if (confSwitch != null) {
            confSwitch.setChecked(true);
        }
        // The dialog is null-checked here, so a null dialog still lets the report below run.
        if (dialog != null) {
            dialog.dismiss();
        }
        presenter.reportCloseForbiddenScreenshots("Close");
    }
}
