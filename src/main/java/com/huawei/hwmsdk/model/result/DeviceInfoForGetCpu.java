/*
 * Holds device details for a CPU query: CPU frequency and device name as strings, and memory as an
 * int. Every field has a getter and a setter that returns this, so one instance can be filled in a
 * chain.
 */
package com.huawei.hwmsdk.model.result;

/**
 * DeviceInfoForGetCpu: plain data record. Setters store their argument and return this, so calls chain.
 */
public class DeviceInfoForGetCpu {
    public String cpuFrequency;

    public String deviceName;

    public int memory;

    public String getCpuFrequency() {
        return cpuFrequency;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getMemory() {
        return memory;
    }

    public DeviceInfoForGetCpu setCpuFrequency(String cpuFrequency) {
        this.cpuFrequency = cpuFrequency;
        return this;
    }

    public DeviceInfoForGetCpu setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public DeviceInfoForGetCpu setMemory(int memory) {
        this.memory = memory;
        return this;
    }
}
