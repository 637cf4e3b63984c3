/*
 * Handles the cancel button of the dialog about turning screenshot forbidding off. It puts the
 * switch back on, closes the dialog and reports the "Cancel" choice to the presenter.
 */
package unnamed;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmconf.presentation.view.component.ConfSettingSwitch;

public class ConfSwitchCancelListener implements DialogClickListener {
    private final ConfSettingPresenter presenter;
    private final ConfSettingSwitch confSwitch;

    public ConfSwitchCancelListener(ConfSettingPresenter presenter, ConfSettingSwitch confSwitch) {
        this.presenter = presenter;
        this.confSwitch = confSwitch;
    }

    @Override
    @OnLongClickMark
    public void onClick(Dialog dialog, Button button, int index) {
        if (confSwitch != null) {
            // Re-checks the switch so it again shows the setting as on, because the change was not
            // confirmed.
            confSwitch.setChecked(true);
        }
        dialog.dismiss();
        presenter.reportCloseForbiddenScreenshots("Cancel");
    }
}
