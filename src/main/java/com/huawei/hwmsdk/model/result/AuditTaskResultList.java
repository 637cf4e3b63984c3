/*
 * Wraps a list of AuditTaskResult values. The setter keeps the given list itself, and the getter
 * returns that same list, or null if none was set.
 */
package com.huawei.hwmsdk.model.result;

import java.util.List;

public class AuditTaskResultList
{
    public List<AuditTaskResult> list;

    public List<AuditTaskResult> getList()
    {
        return list;
    }

    public AuditTaskResultList setList(List<AuditTaskResult> list)
    {
        this.list = list;
        return this;
    }
}
