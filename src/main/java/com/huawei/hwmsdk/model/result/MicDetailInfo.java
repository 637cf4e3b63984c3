/*
 * Describes one microphone device as a mutable record of public fields, each with a getter and a
 * setter that returns the same instance for chaining. No logic links the fields: the id, index,
 * guid and name are stored independently and nothing checks them.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.DevicesLocationInfo;
import com.huawei.hwmsdk.enums.PeripheralSoundDeviceType;

/**
 * 麦克风设备
 *
 */
public class MicDetailInfo {

    /**
     * Starts false and changes only through setIsUsing or direct assignment.
     */
    public boolean isUsing;

    public String deviceName;

    public String guid;

    /**
     * deviceId and index are two separate ints, both 0 when unset; this class never derives one
     * from the other.
     */
    public int deviceId;

    public DevicesLocationInfo locationInfo;

    public String szContainedID;

    /**
     * pnrDeviceType and hmeDeviceType share the same enum type but are set independently, so they
     * can hold different values or be null.
     */
    public PeripheralSoundDeviceType pnrDeviceType;

    public PeripheralSoundDeviceType hmeDeviceType;

    public int index;

    public MicDetailInfo() {
    }

    public int getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getGuid() {
        return guid;
    }

    public PeripheralSoundDeviceType getHmeDeviceType() {
        return hmeDeviceType;
    }

    public int getIndex() {
        return index;
    }

    public boolean getIsUsing() {
        return isUsing;
    }

    public DevicesLocationInfo getLocationInfo() {
        return locationInfo;
    }

    public PeripheralSoundDeviceType getPnrDeviceType() {
        return pnrDeviceType;
    }

    public String getSzContainedID() {
        return szContainedID;
    }

    /**
     * Assigns and returns this. For example, new MicDetailInfo().setDeviceId(2).setIndex(0) gives
     * getDeviceId() 2 and getIndex() 0.
     */
    public MicDetailInfo setDeviceId(int deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public MicDetailInfo setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public MicDetailInfo setGuid(String guid) {
        this.guid = guid;
        return this;
    }

    public MicDetailInfo setHmeDeviceType(PeripheralSoundDeviceType hmeDeviceType) {
        this.hmeDeviceType = hmeDeviceType;
        return this;
    }

    public MicDetailInfo setIndex(int index) {
        this.index = index;
        return this;
    }

    public MicDetailInfo setIsUsing(boolean isUsing) {
        this.isUsing = isUsing;
        return this;
    }

    public MicDetailInfo setLocationInfo(DevicesLocationInfo locationInfo) {
        this.locationInfo = locationInfo;
        return this;
    }

    public MicDetailInfo setPnrDeviceType(PeripheralSoundDeviceType pnrDeviceType) {
        this.pnrDeviceType = pnrDeviceType;
        return this;
    }

    public MicDetailInfo setSzContainedID(String szContainedID) {
        this.szContainedID = szContainedID;
        return this;
    }
}
