/*
 * Forwards poor-network-quality notifications to the listener of BizApiRegistry's host config,
 * dropping them silently when the info, the host config or its listener is null.
 */
package unnamed;

import com.huawei.hwmsdk.callback.simple.ConfDeviceNotifyCallback;
import com.huawei.hwmsdk.model.result.PoorNetWorkQualityInfo;

public class PoorNetworkNotifyCallback extends ConfDeviceNotifyCallback {
    @Override
    public void onPoorNetworkQualityInfoNotify(PoorNetWorkQualityInfo poorNetWorkQualityInfo) {
        if (poorNetWorkQualityInfo == null) {
            return;
        }

        if (BizApiRegistry.getHostConfig() == null || BizApiRegistry.getHostConfig().getListener() == null) {
            return;
        }
        BizApiRegistry.getHostConfig().getListener().onPoorNetworkQualityInfoNotify(poorNetWorkQualityInfo);
    }
}
