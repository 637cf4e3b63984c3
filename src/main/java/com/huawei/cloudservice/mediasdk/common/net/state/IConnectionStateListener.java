/*
 * Four callbacks; only onNetAvailable carries data, a flag for whether the network is Wi-Fi.
 */
package com.huawei.cloudservice.mediasdk.common.net.state;

/**
 * 网络连接状态变化监听
 */
public interface IConnectionStateListener {
    void onNetAvailable(boolean isWifi);

    void changeToWifi();

    void changeToMobile();

    void onNetworkLost();
}
