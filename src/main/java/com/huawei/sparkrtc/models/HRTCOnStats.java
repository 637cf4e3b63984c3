package com.huawei.sparkrtc.models;

/**
 * System statistics reported to the RTC engine: memory use of the app and of the device.
 */
public class HRTCOnStats {
    private float memoryAppUsageRatio;

    private float memoryTotalUsageRatio;

    private int memoryAppUsageInKbytes;

    public float getMemoryAppUsageRatio() {
        return memoryAppUsageRatio;
    }

    public void setMemoryAppUsageRatio(float memoryAppUsageRatio) {
        this.memoryAppUsageRatio = memoryAppUsageRatio;
    }

    public float getMemoryTotalUsageRatio() {
        return memoryTotalUsageRatio;
    }

    public void setMemoryTotalUsageRatio(float memoryTotalUsageRatio) {
        this.memoryTotalUsageRatio = memoryTotalUsageRatio;
    }

    public int getMemoryAppUsageInKbytes() {
        return memoryAppUsageInKbytes;
    }

    public void setMemoryAppUsageInKbytes(int memoryAppUsageInKbytes) {
        this.memoryAppUsageInKbytes = memoryAppUsageInKbytes;
    }
}
