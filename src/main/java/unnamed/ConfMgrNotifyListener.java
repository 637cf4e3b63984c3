/*
 * Receives conference manager notifications and passes them to the registered host configuration
 * as two coarse signals. A connection or an end reports a state change, and an incoming conference
 * or a list update reports a list change. The event payloads are not passed on, and when no host
 * configuration is registered the notification is dropped.
 */
package unnamed;

import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.ConfIncomingInfo;
import com.huawei.hwmsdk.model.result.ConfListInfo;

public class ConfMgrNotifyListener extends ConfMgrNotifyCallback {
    @Override
    public void onConfConnectedNotify(ConfConnectedInfo confConnectedInfo){
        if (BizApiRegistry.getHostConfig() != null) {
            BizApiRegistry.getHostConfig().onConfStateChanged();
        }
    }
    @Override
    public void onConfEndedNotify(SDKERR reason, String conferenceID,ConfEndInfo endinfo) {
        if (BizApiRegistry.getHostConfig() != null) {
            BizApiRegistry.getHostConfig().onConfStateChanged();
        }
    }

    @Override
    public void onConfIncomingNotify(ConfIncomingInfo confIncomingInfo){
        if (BizApiRegistry.getHostConfig() != null) {
            BizApiRegistry.getHostConfig().onConfListChanged();
        }
    }

    @Override
    public void onConfListInfoChanged(ConfListInfo confListInfo)
    {
        if (BizApiRegistry.getHostConfig() != null) {
            BizApiRegistry.getHostConfig().onConfListChanged();
        }
    }
}
