/*
 * Handles cancel on the dialog about turning the watermark off. The switch is set back on, the
 * dialog is closed, and "Cancel" is reported as a close-watermark event.
 */
package unnamed;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmconf.presentation.view.component.ConfSettingSwitch;

public class WaterMarkCancelListener implements DialogClickListener {
    private final ConfSettingPresenter presenter;
    private final ConfSettingSwitch confSwitch;

    public WaterMarkCancelListener(ConfSettingPresenter presenter, ConfSettingSwitch confSwitch) {
        this.presenter = presenter;
        this.confSwitch = confSwitch;
    }

    @Override
    @OnLongClickMark
    public void onClick(Dialog dialog, Button button, int index) {
        if (confSwitch != null) {
            // Restores the on state because the off change was not confirmed.
            confSwitch.setChecked(true);
        }
        dialog.dismiss();
        presenter.reportCloseWaterMark("Cancel");
    }
}
