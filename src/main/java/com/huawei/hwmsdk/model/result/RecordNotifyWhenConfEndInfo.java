package com.huawei.hwmsdk.model.result;

/**
 * RecordNotifyWhenConfEndInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class RecordNotifyWhenConfEndInfo {
    public boolean isCreator;

    public String name;

    public boolean getIsCreator() {
        return isCreator;
    }

    public String getName() {
        return name;
    }
}
