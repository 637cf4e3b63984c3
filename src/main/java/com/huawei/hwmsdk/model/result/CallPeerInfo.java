package com.huawei.hwmsdk.model.result;

/**
 * CallPeerInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class CallPeerInfo {
    public String name;

    public String number;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public CallPeerInfo setName(String name) {
        this.name = name;
        return this;
    }

    public CallPeerInfo setNumber(String number) {
        this.number = number;
        return this;
    }
}
