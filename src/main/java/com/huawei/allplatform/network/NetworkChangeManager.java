package com.huawei.allplatform.network;

import com.huawei.allplatform.HRTCPlatFormAndroid;

/**
 * The RTC engine's network observer: the same state mapping as the meeting SDK's manager, sent to
 * this engine's platform bridge.
 */
public class NetworkChangeManager extends com.huawei.mmrallplatform.network.NetworkChangeManager {
    @Override
    public void notifyNetworkState(int state) {
        HRTCPlatFormAndroid.networkChanged(state);
    }
}
