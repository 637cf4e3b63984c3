/*
 * Turns private conference notifications into refresh calls on the host config from
 * BizApiRegistry, skipping them when none is registered.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.hwmsdk.callback.simple.PrivateConfStateNotifyCallback;

public class PrivateConfStateNotifier extends PrivateConfStateNotifyCallback {

    @Override
    public void onConfEventInfoNotify(String eventInfo) {
        // A null or empty event info string refreshes nothing.
        if (TextUtils.isEmpty(eventInfo)) {
            return;
        }
        if (BizApiRegistry.getHostConfig() != null) {
            BizApiRegistry.getHostConfig().refreshConfInfo();
        }
    }

    @Override
    public void onConfSupportAiRecordChanged(boolean enable) {
        if (BizApiRegistry.getHostConfig() != null) {
            BizApiRegistry.getHostConfig().refreshAiRecordState();
        }
    }
}
