/*
 * Button handler for the encryption-mismatch dialog. On click it logs under the observer's tag and
 * asks the native SDK to end the conference, with an EndConfCallback wrapped in SdkCallbackWrapper
 * to report any failure.
 */
package unnamed;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;

public class EndConfOnClickListener implements DialogButtonConfig.ButtonClickListener {

    private final ConfStateObserver confStateObserver;

    public EndConfOnClickListener(ConfStateObserver confStateObserver) {
        this.confStateObserver = confStateObserver;
    }

    @Override
    @MoreClick
    public void onClick(Dialog dialog, Button button, int which) {
        HCLog.info(ConfStateObserver.getTag(), "callee do not support encrypt conf, conf will be end");

        NativeSDK.getConfCtrlApi().endConf(new SdkCallbackWrapper<>(new EndConfCallback(this)));
    }
}
