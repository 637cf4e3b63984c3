package com.huawei.hwmsdk.model.param;

/**
 * ModifyCycleConfParam: plain data record. Setters store their argument and return this, so calls chain.
 */
public class ModifyCycleConfParam {
    public CycleConfParam cycleParam;

    public ModifyConfParam modifyConfParam;

    public ModifyCycleConfParam setCycleParam(CycleConfParam cycleParam) {
        this.cycleParam = cycleParam;
        return this;
    }

    public ModifyCycleConfParam setModifyConfParam(ModifyConfParam modifyConfParam) {
        this.modifyConfParam = modifyConfParam;
        return this;
    }
}
