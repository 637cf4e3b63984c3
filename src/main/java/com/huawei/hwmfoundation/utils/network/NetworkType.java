package com.huawei.hwmfoundation.utils.network;

/** The kind of network the device is on; NETWORK_NO when it is on none. */
public enum NetworkType {
    NETWORK_WIFI,
    NETWORK_ETHERNET,
    NETWORK_5G,
    NETWORK_4G,
    NETWORK_3G,
    NETWORK_2G,
    NETWORK_TYPE_DATA,
    NETWORK_UNKNOWN,
    NETWORK_NO
}
