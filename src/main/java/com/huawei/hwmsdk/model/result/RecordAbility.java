package com.huawei.hwmsdk.model.result;

/**
 * RecordAbility: plain data record. Setters store their argument and return this, so calls chain.
 */
public class RecordAbility {
    public boolean isPauseEnable;

    public boolean isStopEnable;

    public boolean getIsPauseEnable() {
        return isPauseEnable;
    }

    public boolean getIsStopEnable() {
        return isStopEnable;
    }

    public RecordAbility setIsPauseEnable(boolean isPauseEnable) {
        this.isPauseEnable = isPauseEnable;
        return this;
    }

    public RecordAbility setIsStopEnable(boolean isStopEnable) {
        this.isStopEnable = isStopEnable;
        return this;
    }
}
