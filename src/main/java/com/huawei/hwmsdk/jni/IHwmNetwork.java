package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.enums.AccessAddrType;
import com.huawei.hwmsdk.model.result.NetWorkModeInfo;
import com.huawei.hwmsdk.model.result.ServerDomainStrategy;
import com.huawei.hwmsdk.model.result.ServerInfo;

/**
 * 网络相关 (network mode, server address and domain strategy). Natives of the SDK library; ints are error codes (0 = accepted), Strings are JSON.
 */
public class IHwmNetwork {
    public static IHwmNetwork getInstance() {
        return INSTANCE;
    }

    public static final IHwmNetwork INSTANCE = new IHwmNetwork();

    public native String getNetworkModeInfo(AccessAddrType accessAddrType);

    public native int setNetworkMode(NetWorkModeInfo netWorkModeInfo);

    public native int setServerAddress(ServerInfo serverInfo);

    public native int setServerDomainStrategy(ServerDomainStrategy serverDomainStrategy);
}
