/*
 * Confirms turning screenshot forbidding off. It asks the conference control API for the OFF type,
 * reports "OK" and dismisses the dialog without waiting for the result.
 */
package unnamed;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmconf.presentation.view.component.ConfSettingSwitch;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.ForbiddenScreenShotsEnableType;

public class ScreenShotForbidOkListener implements  DialogClickListener {
    /**
     * Package-private so ScreenShotForbidCallback can use the presenter for toasts and the switch
     * for rollback.
     */
    final ConfSettingPresenter presenter;
    final ConfSettingSwitch confSwitch;

    public ScreenShotForbidOkListener(ConfSettingPresenter presenter, ConfSettingSwitch confSwitch) {
        this.presenter = presenter;
        this.confSwitch = confSwitch;
    }

    @Override
    @OnLongClickMark
    public void onClick(Dialog dialog, Button button, int index) {
        // The result arrives later through ScreenShotForbidCallback, which re-checks the switch if
        // the request fails.
        NativeSDK.getConfCtrlApi().setForbiddenScreenShotsEnable(ForbiddenScreenShotsEnableType.FORBIDDEN_SCREEN_SHOTS_ENABLE_TYPE_OFF,
                new SdkCallbackWrapper<>(new ScreenShotForbidCallback(this)));
        presenter.reportCloseForbiddenScreenshots("OK");
        dialog.dismiss();
    }
}
