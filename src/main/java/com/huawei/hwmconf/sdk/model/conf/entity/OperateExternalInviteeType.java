/*
 * Operations on an external invitee, coded 0 to 3: call, hang up, remove, or call another number.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

public enum OperateExternalInviteeType {
    OPERATE_EXTERNAL_INVITEE_CALL(0, "呼叫外部邀请者"),
    OPERATE_EXTERNAL_INVITEE_HANGUP(1, "挂断外部邀请者"),
    OPERATE_EXTERNAL_INVITEE_REMOVE(2, "移除外部邀请者"),
    OPERATE_EXTERNAL_INVITEE_OTHER_NUMBER(3, "呼叫其他号码");

    /**
     * Numeric operation code; it is final, so it cannot change after construction.
     */
    public final int type;
    public final String description;

    OperateExternalInviteeType(int type, String description) {
        this.type = type;
        this.description = description;
    }

    /**
     * Overloads the built-in valueOf(String). Codes outside 0 to 3 return null instead of a
     * default, so callers must check.
     */
    public static OperateExternalInviteeType valueOf(int type) {
        OperateExternalInviteeType result = null;
        for (OperateExternalInviteeType value : OperateExternalInviteeType.values()) {
            if (value.getType() == type) {
                result = value;
                break;
            }
        }
        return result;
    }

    public String getDescription() {
        return description;
    }

    public int getType() {
        return type;
    }
}
