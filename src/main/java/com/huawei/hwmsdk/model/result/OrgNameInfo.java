package com.huawei.hwmsdk.model.result;

/**
 * OrgNameInfo
 */

public class OrgNameInfo {
    /**
     * 租户名称
     */
    public String name;

    /**
     * 获取租户名称
     *
     * @return 租户名称
     */
    public String getName() {
        return name;
    }

    /**
     * 设置租户名称
     *
     * @param name 租户名称
     * @return org name info
     */
    public OrgNameInfo setName(String name) {
        // Stored as given, null included. Returns this for chaining.
        this.name = name;
        return this;
    }
}
