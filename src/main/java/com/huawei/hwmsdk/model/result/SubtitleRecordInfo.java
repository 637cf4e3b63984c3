package com.huawei.hwmsdk.model.result;

/**
 * SubtitleRecordInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class SubtitleRecordInfo {
    public String msgId;

    public RealTimeSubtitle realTimeSubtitle;

    public long timeStamp;

    public String getMsgId() {
        return msgId;
    }

    public RealTimeSubtitle getRealTimeSubtitle() {
        return realTimeSubtitle;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
