/*
 * Pairs a list of virtual human drive records with a separate count. setInfos stores the given
 * list reference itself, and nothing here makes notifySize follow infos.size().
 */
package com.huawei.hwmsdk.model.result;

import java.util.List;

/**
 * 虚拟人驱动信息列表
 */
public class VirtualHumanDriveInfoNotifyList {
    public List<VirtualHumanDriveInfo> infos;//虚拟人驱动信息列表

    public int notifySize;//驱动信息列表 size

    public List<VirtualHumanDriveInfo> getInfos() {
        return infos;
    }

    public VirtualHumanDriveInfoNotifyList setInfos(List<VirtualHumanDriveInfo> infos) {
        this.infos = infos;
        return this;
    }

    public int getNotifySize() {
        return notifySize;
    }

    public VirtualHumanDriveInfoNotifyList setNotifySize(int notifySize) {
        this.notifySize = notifySize;
        return this;
    }
}
