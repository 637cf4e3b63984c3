/*
 * Confirms turning the watermark off. It sends the OFF type to the conference control API, reports
 * "OK" as a close-watermark event, and dismisses the dialog before the result arrives.
 */
package unnamed;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmconf.presentation.view.component.ConfSettingSwitch;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.WaterMarkEnableType;

public class WaterMarkOffOkListener implements  DialogClickListener {
    /**
     * Read by WaterMarkOffCallback to re-check the switch or show a toast.
     */
    final ConfSettingPresenter presenter;
    final ConfSettingSwitch confSwitch;

    public WaterMarkOffOkListener(ConfSettingPresenter presenter, ConfSettingSwitch confSwitch) {
        this.presenter = presenter;
        this.confSwitch = confSwitch;
    }

    @Override
    @OnLongClickMark
    public void onClick(Dialog dialog, Button button, int index) {
        // If this request fails, WaterMarkOffCallback puts the switch back on.
        NativeSDK.getConfCtrlApi().setWaterMarkEnable(WaterMarkEnableType.WATER_MARK_ENABLE_TYPE_OFF,
                new SdkCallbackWrapper<>(new WaterMarkOffCallback(this)));
        presenter.reportCloseWaterMark("OK");
        dialog.dismiss();
    }
}
