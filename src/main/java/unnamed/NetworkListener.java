/*
 * Callbacks for a network connecting, with its type, and for disconnecting.
 */
package unnamed;

import com.huawei.hwmfoundation.utils.network.NetworkType;

public interface NetworkListener {
    void onNetworkConnected(NetworkType networkType);

    void onNetworkDisconnected();
}
