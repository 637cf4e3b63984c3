package com.huawei.hwmsdk.model.result;

/**
 * WaitingRoomManagerList: plain data record. Setters store their argument and return this, so calls chain.
 */
public class WaitingRoomManagerList {
    public int managerCount;

    public String managerInfos;

    public int getManagerCount() {
        return managerCount;
    }

    public String getManagerInfos() {
        return managerInfos;
    }
}
