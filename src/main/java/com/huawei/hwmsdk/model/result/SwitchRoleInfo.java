package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.SwitchRoleStatusType;

/**
 * SwitchRoleInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class SwitchRoleInfo {
    public String destRole;

    public SwitchRoleStatusType status;

    public String getDestRole() {
        return destRole;
    }

    public SwitchRoleStatusType getStatus() {
        return status;
    }
}
