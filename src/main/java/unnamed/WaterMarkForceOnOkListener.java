/*
 * Confirms the forced-on watermark choice. It sends the FORCED_ON type to the conference control
 * API, reports "ForceLeave" as an open-watermark event, and dismisses the dialog while the request
 * is still pending.
 */
package unnamed;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmconf.presentation.view.component.ConfSettingSwitch;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.WaterMarkEnableType;

public class WaterMarkForceOnOkListener implements  DialogClickListener {
    /**
     * Package-private so WaterMarkForceOnCallback can use them when the result arrives.
     */
    final ConfSettingPresenter presenter;
    final ConfSettingSwitch confSwitch;

    public WaterMarkForceOnOkListener(ConfSettingPresenter presenter, ConfSettingSwitch confSwitch) {
        this.presenter = presenter;
        this.confSwitch = confSwitch;
    }

    @Override
    @OnLongClickMark
    public void onClick(Dialog dialog, Button button, int index) {
        // If this request fails, WaterMarkForceOnCallback unchecks the switch.
        NativeSDK.getConfCtrlApi().setWaterMarkEnable(WaterMarkEnableType.WATER_MARK_ENABLE_TYPE_FORCED_ON,
                new SdkCallbackWrapper<>(new WaterMarkForceOnCallback(this)));
        presenter.reportOpenWaterMark("ForceLeave");
        dialog.dismiss();
    }
}
