/*
 * Groups several ScreenShareInfo entries together with a separate count, using the same
 * chained-setter pattern.
 */
package com.huawei.hwmsdk.model.result;

import java.util.List;

/**
 * Multi-Stream Sharing Information
 */
public class ScreenShareInfoList {
    public List<ScreenShareInfo> screenShareInfo;

    /**
     * Set independently of the list, so nothing here keeps it equal to the list's size; a null
     * list with a count of 0 is also possible.
     */
    public int screenShareInfoCount;

    public List<ScreenShareInfo> getScreenShareInfo() {
        return screenShareInfo;
    }

    public int getScreenShareInfoCount() {
        return screenShareInfoCount;
    }

    public ScreenShareInfoList setScreenShareInfo(List<ScreenShareInfo> screenShareInfo) {
        this.screenShareInfo = screenShareInfo;
        return this;
    }

    public ScreenShareInfoList setScreenShareInfoCount(int aScreenShareInfoCount) {
        this.screenShareInfoCount = aScreenShareInfoCount;
        return this;
    }
}
