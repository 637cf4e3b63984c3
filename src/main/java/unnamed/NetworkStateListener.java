/*
 * Callback for losing the network and for a switch to a new NetworkType.
 */
package unnamed;

import com.huawei.hwmfoundation.utils.network.NetworkType;

public interface NetworkStateListener {
    void onNetworkDisconnected();

    void onNetworkTypeChanged(NetworkType networkType);
}
