package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.model.param.VerifyParam;

/**
 * 私有网络相关 (modem thresholds, URLs, local IP, TLS). Natives of the SDK library; ints are error codes (0 = accepted), Strings are JSON.
 */
public class IHwmPrivateNetwork {
    public static IHwmPrivateNetwork getInstance() {
        return INSTANCE;
    }

    public static final IHwmPrivateNetwork INSTANCE = new IHwmPrivateNetwork();

    public native int getMediaTransMode();

    public native int getModemThresholdHigh();

    public native int getModemThresholdLow();

    public native String getMsUrl();

    public native int getPriorityDscp();

    public native String getSvnUrl();

    public native int modemThresholdEvent(int value0, int value1, int value2);

    public native int setGuaranteedIpAddresses(String value);

    public native int setLocalIp(String value);

    public native int setTlsVerify(VerifyParam verifyParam);
}
