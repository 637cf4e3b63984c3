/*
 * A batch of past conferences as a list plus a count, with setters that return this for chaining.
 */
package com.huawei.hwmsdk.model.result;

import java.util.List;

/**
 * 历史会议的信息集合。
 */
public class HistoryConfListInfo {
    /**
     * numOfConf is set separately from this list and is not derived from its size.
     */
    public List<HistoryConfInfo> confInfo;
    public int numOfConf; // 本次查询到的历史会议数量

    public List<HistoryConfInfo> getConfInfo() {
        return this.confInfo;
    }

    public HistoryConfListInfo setConfInfo(List<HistoryConfInfo> confInfo) {
        this.confInfo = confInfo;
        return this;
    }


    public int getNumOfConf() {
        return this.numOfConf;
    }

    public HistoryConfListInfo setNumOfConf(int numOfConf) {
        this.numOfConf = numOfConf;
        return this;
    }

}
