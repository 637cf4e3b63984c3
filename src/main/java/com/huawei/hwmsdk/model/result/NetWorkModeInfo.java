package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.NetConnectType;
import com.huawei.hwmsdk.enums.NetworkAccessType;

/**
 * NetWorkModeInfo
 */

public class NetWorkModeInfo {
    /**
     * 接入地址
     */
    public String accessAddr;
    /**
     * 网络接入类型
     */
    public NetworkAccessType accessType;
    /**
     * 连接类型
     */
    public NetConnectType netConnectType;

    /**
     * 获取接入地址
     *
     * @return 接入地址
     */
    public String getAccessAddr() {
        return accessAddr;
    }

    /**
     * 获取网络接入类型
     *
     * @return 网络接入类型
     */
    public NetworkAccessType getAccessType() {
        // Both enum fields stay null until set, so code that compares or switches on them has to
        // handle null.
        return accessType;
    }

    /**
     * 获取连接类型
     *
     * @return 连接类型
     */
    public NetConnectType getNetConnectType() {
        return netConnectType;
    }

    /**
     * 设置接入地址
     *
     * @param accessAddr access addr
     * @return net work mode info
     */
    public NetWorkModeInfo setAccessAddr(String accessAddr) {
        // Stored as given, with no format check on the address. Returns this for chaining.
        this.accessAddr = accessAddr;
        return this;
    }

    /**
     * 设置网络接入类型
     *
     * @param accessType access type
     * @return net work mode info
     */
    public NetWorkModeInfo setAccessType(NetworkAccessType accessType) {
        this.accessType = accessType;
        return this;
    }

    /**
     * 设置连接类型
     *
     * @param netConnectType net connect type
     * @return net work mode info
     */
    public NetWorkModeInfo setNetConnectType(NetConnectType netConnectType) {
        this.netConnectType = netConnectType;
        return this;
    }
}
