package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.DevicesLocationInfo;
import com.huawei.hwmsdk.enums.PeripheralSoundDeviceType;

/**
 * setting the speaker device details information listed.
 */
public class SpkDetailInfo {

    /**
     * index and deviceId are separate fields. Nothing here keeps the list position equal to the
     * device identifier, so code must not use one in place of the other.
     */
    public int index;

    public int deviceId;

    public String deviceName;

    /**
     * guid and szContainedID are plain strings with no format check, and both are null until set.
     */
    public String guid;

    /**
     * This defaults to false. Nothing here ensures that only one entry in a device list is marked
     * as in use.
     */
    public boolean isUsing;

    /**
     * hmeDeviceType and pnrDeviceType share the enum PeripheralSoundDeviceType but are set
     * independently, and nothing requires them to match. Both, like locationInfo, are null until
     * set.
     */
    public PeripheralSoundDeviceType hmeDeviceType;

    public PeripheralSoundDeviceType pnrDeviceType;

    public DevicesLocationInfo locationInfo;

    /**
     * This is the ID of the device that contains the peripheral
     */
    public String szContainedID;

    /**
     * Get the index of the device in the peripheral sound devices
     *
     * @return index of the device
     */
    public int getIndex() {
        return index;
    }

    /**
     * Get the id of the device
     *
     * @return device ID
     */
    public int getDeviceId() {
        return deviceId;
    }

    /**
     * Get the name of the device
     *
     * @return device name
     */
    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Get the unique device ID
     *
     * @return unique device ID
     */
    public String getGuid() {
        return guid;
    }

    /**
     * Get whether it is currently in use
     *
     * @return whether it is currently in use
     */
    public boolean getIsUsing() {
        return isUsing;
    }

    /**
     * Get the HME device type
     *
     * @return HME device type
     */
    public PeripheralSoundDeviceType getHmeDeviceType() {
        return hmeDeviceType;
    }

    /**
     * Get the PNR device type
     *
     * @return PNR device type
     */
    public PeripheralSoundDeviceType getPnrDeviceType() {
        return pnrDeviceType;
    }

    /**
     * Get the location information of the device
     *
     * @return Location information of the device
     */
    public DevicesLocationInfo getLocationInfo() {
        return locationInfo;
    }

    /**
     * Get the ID of the device that contains the peripheral
     *
     * @return containing device ID
     */
    public String getSzContainedID() {
        return szContainedID;
    }

    /**
     * set the index of the device list
     *
     * @param index index of device list
     * @return this
     */
    public SpkDetailInfo setIndex(int index) {
        // Setters accept any value without validation and return this, so a chain such as new
        // SpkDetailInfo().setIndex(0).setIsUsing(true) builds one entry.
        this.index = index;
        return this;
    }

    /**
     * set the id of the device list
     *
     * @param deviceId id of the device list
     * @return this
     */
    public SpkDetailInfo setDeviceId(int deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    /**
     * set the name of the list of device
     *
     * @param deviceName The name of the device list
     * @return this
     */
    public SpkDetailInfo setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    /**
     * set the global unique id of the list of device
     *
     * @param guid Globally unique ID of the device list
     * @return this
     */
    public SpkDetailInfo setGuid(String guid) {
        this.guid = guid;
        return this;
    }

    /**
     * set whether the device list is in use
     *
     * @param isUsing Whether the device list is in use
     * @return this
     */
    public SpkDetailInfo setIsUsing(boolean isUsing) {
        this.isUsing = isUsing;
        return this;
    }

    /**
     * set the HME device type
     *
     * @param hmeDeviceType HME device type
     * @return this
     */
    public SpkDetailInfo setHmeDeviceType(PeripheralSoundDeviceType hmeDeviceType) {
        this.hmeDeviceType = hmeDeviceType;
        return this;
    }

    /**
     * set the PNR device type
     *
     * @param pnrDeviceType PNR device type
     * @return this
     */
    public SpkDetailInfo setPnrDeviceType(PeripheralSoundDeviceType pnrDeviceType) {
        this.pnrDeviceType = pnrDeviceType;
        return this;
    }

    /**
     * set the location information of the device
     *
     * @param locationInfo Location information of the device
     * @return this
     */
    public SpkDetailInfo setLocationInfo(DevicesLocationInfo locationInfo) {
        this.locationInfo = locationInfo;
        return this;
    }

    /**
     * set the ID of the device that contains the peripheral
     *
     * @param szContainedID containing device ID
     * @return this
     */
    public SpkDetailInfo setSzContainedID(String szContainedID) {
        this.szContainedID = szContainedID;
        return this;
    }


}
