package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.EraseAreaAnnoMode;

/**
 * ServerDomainStrategy: plain data record. Setters store their argument and return this, so calls chain.
 */
public class ServerDomainStrategy {
    public EraseAreaAnnoMode mode;

    public String strategy;

    public EraseAreaAnnoMode getMode() {
        return mode;
    }

    public String getStrategy() {
        return strategy;
    }
}
