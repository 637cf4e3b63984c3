package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.SwitchRoleStatusType;

/**
 * SwitchRoleInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class SwitchRoleInfo {
    public ConfRole destRole;

    public SwitchRoleStatusType status;

    public ConfRole getDestRole() {
        return destRole;
    }

    public SwitchRoleStatusType getStatus() {
        return status;
    }
}
