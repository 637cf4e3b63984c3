/*
 * Wraps a list of whiteboard records with a count. setWhiteBoardInfo stores the given list
 * reference, and whiteBoardInfoCount is set separately, so the count matches the list size only if
 * the caller sets both.
 */
package com.huawei.hwmsdk.model.result;

import java.util.List;

public class WhiteBoardInfoList {
    public List<WhiteBoardInfo> whiteBoardInfo;
    public int whiteBoardInfoCount;

    public List<WhiteBoardInfo> getWhiteBoardInfo() {
        return whiteBoardInfo;
    }

    public int getWhiteBoardInfoCount() {
        return whiteBoardInfoCount;
    }

    public WhiteBoardInfoList setWhiteBoardInfo(List<WhiteBoardInfo> whiteBoardInfo) {
        this.whiteBoardInfo = whiteBoardInfo;
        return this;
    }

    public WhiteBoardInfoList setWhiteBoardInfoCount(int whiteBoardInfoCount) {
        this.whiteBoardInfoCount = whiteBoardInfoCount;
        return this;
    }
}
