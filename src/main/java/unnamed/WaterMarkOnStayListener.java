/*
 * Confirms the plain ON watermark choice, reported as "Stay". It sends the ON type, reports the
 * open-watermark event and dismisses the dialog while the request runs.
 */
package unnamed;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmconf.presentation.view.component.ConfSettingSwitch;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.WaterMarkEnableType;

public class WaterMarkOnStayListener implements  DialogClickListener {
    /**
     * Read by WaterMarkOnCallback to uncheck the switch or show a toast.
     */
    final ConfSettingPresenter presenter;
    final ConfSettingSwitch confSwitch;

    public WaterMarkOnStayListener(ConfSettingPresenter presenter, ConfSettingSwitch confSwitch) {
        this.presenter = presenter;
        this.confSwitch = confSwitch;
    }

    @Override
    @OnLongClickMark
    public void onClick(Dialog dialog, Button button, int index) {
        // If this request fails, WaterMarkOnCallback unchecks the switch.
        NativeSDK.getConfCtrlApi().setWaterMarkEnable(WaterMarkEnableType.WATER_MARK_ENABLE_TYPE_ON,
                new SdkCallbackWrapper<>(new WaterMarkOnCallback(this)));
        presenter.reportOpenWaterMark("Stay");
        dialog.dismiss();
    }
}
