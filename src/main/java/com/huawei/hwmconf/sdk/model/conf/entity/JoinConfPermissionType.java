/*
 * Join permission levels, each with a string name equal to the constant name, a numeric code and a
 * description. The codes are 0, 2 and 3, so 1 is unused.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

public enum JoinConfPermissionType {
    PERMIT_EVERYONE("PERMIT_EVERYONE", 0,"允许所有人入会"),
    PERMIT_ENTERPRISE_USER("PERMIT_ENTERPRISE_USER", 2,"仅允许企业内人员入会"),
    PERMIT_INVITED_USER("PERMIT_INVITED_USER", 3,"仅允许会议邀请人员入会");

    JoinConfPermissionType(String callType, int callTypeCode, String desc) {
        this.callType = callType;
        this.callTypeCode = callTypeCode;
        this.desc = desc;
    }

    public String callType;
    public int callTypeCode;
    public String desc;

    /**
     * Code 1 or any other unknown value falls back to PERMIT_EVERYONE rather than null, so a bad
     * code opens the conference to everyone.
     */
    public static JoinConfPermissionType valueOf(int callTypeCode) {
        JoinConfPermissionType callType = PERMIT_EVERYONE;
        for (JoinConfPermissionType value : JoinConfPermissionType.values()) {
            if (value.getCallTypeCode() == callTypeCode) {
                callType = value;
                break;
            }
        }
        return callType;
    }


    public String getCallType() {
        return callType;
    }

    public int getCallTypeCode() {
        return callTypeCode;
    }

    public String getDesc() {
        return desc;
    }
}
