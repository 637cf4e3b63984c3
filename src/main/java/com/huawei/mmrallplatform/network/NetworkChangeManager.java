/*
 * Turns network-listener callbacks into one integer state and passes it to
 * HRTCPlatFormAndroid.networkChanged. The integer is the ordinal of HRTCNetWorkState: 0 for no
 * network, 1 for Wi-Fi and 2 for any other type.
 */
package com.huawei.mmrallplatform.network;

import android.util.Log;

import com.huawei.mmrallplatform.HRTCPlatFormAndroid;

import com.huawei.hwmfoundation.utils.network.NetworkType;
import unnamed.NetworkStateListener;

public class NetworkChangeManager
    implements NetworkStateListener
{
    private static final String TAG = "NetworkChangeManager";

    /**
     * The order of these constants fixes the integers sent, so reordering them changes what
     * networkChanged receives.
     */
    public enum HRTCNetWorkState
    {
        HRTC_UNREACHABLE,
        HRTC_WIFI,
        HRTC_WWLAN
    }


    @Override
    public void onNetworkTypeChanged(NetworkType networkType) {
        Log.i(TAG, "networkType:" + networkType);
        if (networkType == NetworkType.NETWORK_NO) {
            notifyNetworkState(HRTCNetWorkState.HRTC_UNREACHABLE.ordinal());
        } else if (networkType == NetworkType.NETWORK_WIFI) {
            notifyNetworkState(HRTCNetWorkState.HRTC_WIFI.ordinal());
        } else {
            notifyNetworkState(HRTCNetWorkState.HRTC_WWLAN.ordinal());
        }
    }

    public void notifyNetworkState(int state) {
        HRTCPlatFormAndroid.networkChanged(state);
    }

    /**
     * Reports the same state as NETWORK_NO does in onNetworkTypeChanged.
     */
    @Override
    public void onNetworkDisconnected()
    {
        notifyNetworkState(HRTCNetWorkState.HRTC_UNREACHABLE.ordinal());
    }
}
