/*
 * Forwards call-connected and call-ended notifications to the host configuration's
 * onCallStateChanged and ignores the call record.
 */
package unnamed;

import com.huawei.hwmsdk.callback.simple.PrivateConfCallNotifyCallback;
import com.huawei.hwmsdk.model.result.CallRecordInfo;

public class CallStateListener extends PrivateConfCallNotifyCallback {

    @Override
    public void onCallConnectedNotify(CallRecordInfo callRecordInfo) {
        // Skips the notification when no host config is registered; the registry is read twice, so
        // both reads must return the same object.
        if (BizApiRegistry.getHostConfig() != null) {
            BizApiRegistry.getHostConfig().onCallStateChanged();
        }
    }

    @Override
    public void onEndCallNotify(CallRecordInfo callRecordInfo) {
        if (BizApiRegistry.getHostConfig() != null) {
            BizApiRegistry.getHostConfig().onCallStateChanged();
        }
    }
}
