package com.huawei.hwmsdk.model.result;

import java.util.List;

/**
 * WaitingRoomManagerList: plain data record. Setters store their argument and return this, so calls chain.
 */
public class WaitingRoomManagerList {
    public int managerCount;

    public List<WaitingRoomManagerInfo> managerInfos;

    public int getManagerCount() {
        return managerCount;
    }

    public List<WaitingRoomManagerInfo> getManagerInfos() {
        return managerInfos;
    }
}
