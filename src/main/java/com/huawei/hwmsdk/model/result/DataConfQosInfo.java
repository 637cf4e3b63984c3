/*
 * Bundles one DataConfStatsInfo reference with a hasData flag. The reference starts null and the
 * flag starts false, and each setter works independently, so hasData can be true while the stats
 * object is still null.
 */
package com.huawei.hwmsdk.model.result;

public class DataConfQosInfo {

    public DataConfStatsInfo dataConfStreamInfo;

    public boolean hasData;

    public DataConfQosInfo() {
    }

    public DataConfStatsInfo getDataConfStreamInfo() {
        return this.dataConfStreamInfo;
    }

    public boolean getHasData() {
        return this.hasData;
    }

    public DataConfQosInfo setDataConfStreamInfo(DataConfStatsInfo dataConfStreamInfo) {
        this.dataConfStreamInfo = dataConfStreamInfo;
        return this;
    }

    public DataConfQosInfo setHasData(boolean hasData) {
        this.hasData = hasData;
        return this;
    }
}
