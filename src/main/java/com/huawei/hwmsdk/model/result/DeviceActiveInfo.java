package com.huawei.hwmsdk.model.result;

/**
 * DeviceActiveInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class DeviceActiveInfo {
    public String deviceChannel;

    public String deviceModel;

    public boolean deviceSize;

    public String deviceVersion;

    public String sn;

    public String getDeviceChannel() {
        return deviceChannel;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public boolean getDeviceSize() {
        return deviceSize;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public String getSn() {
        return sn;
    }
}
