/*
 * Handles the close control of the dialog about turning the watermark on. The switch goes back
 * off, the dialog is dismissed if present, and "Close" is reported as an open-watermark event.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.huawei.hwmconf.presentation.view.component.ConfSettingSwitch;

public class WaterMarkDialogCloseListener implements DialogButtonConfig.ViewCallback {
    private final ConfSettingPresenter presenter;
    private final ConfSettingSwitch confSwitch;

    public WaterMarkDialogCloseListener(ConfSettingPresenter presenter, ConfSettingSwitch confSwitch) {
        this.presenter = presenter;
        this.confSwitch = confSwitch;
    }

    @Override
    @OnLongClickMark
    public void onView(View v, Dialog dialog) {
        if (confSwitch != null) {
            // Set to false to match the open-watermark report below, whereas the off-dialog cancel
            // listeners set true.
            confSwitch.setChecked(false);
        }
        // The null check means the report still runs when no dialog is passed.
        if (dialog != null) {
            dialog.dismiss();
        }
        presenter.reportOpenWaterMark("Close");
    }
}
