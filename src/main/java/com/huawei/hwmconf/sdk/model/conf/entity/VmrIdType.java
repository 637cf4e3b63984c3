/*
 * Meeting ID kind, 0 for fixed and 1 for random, each with a description.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

public enum VmrIdType {
    FIXED_ID(0, "固定会议ID"),
    RANDOM_ID(1, "随机会议ID");

    VmrIdType(int vmrIdType, String description) {
        this.vmrIdType = vmrIdType;
        this.description = description;
    }
    public int vmrIdType;
    public String description;
    /**
     * Linear scan; any value other than 0 or 1 returns null, so callers must handle it.
     */
    public static VmrIdType enumOf(int vmrIdType) {
        for (VmrIdType type : values()) {
            if (type.vmrIdType == vmrIdType) {
                return type;
            }
        }
        return null;
    }

    public String getDescription() {
        return description;
    }

    public int getVmrIdType() {
        return vmrIdType;
    }
}
