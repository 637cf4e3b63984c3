package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.RenameType;

/**
 * RenameParam: plain data record. Setters store their argument and return this, so calls chain.
 */
public class RenameParam {
    public String newName;

    public RenameType renameType;

    public int userId;

    public RenameParam setNewName(String newName) {
        this.newName = newName;
        return this;
    }

    public RenameParam setRenameType(RenameType renameType) {
        this.renameType = renameType;
        return this;
    }

    public RenameParam setUserId(int userId) {
        this.userId = userId;
        return this;
    }
}
