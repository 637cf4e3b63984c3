/*
 * Holds one set of stream statistics: names, rates, frame size, loss, jitter and round-trip
 * figures, plus two booleans. Each value sits in a public field with a getter and a chaining
 * setter. Nothing is computed or checked here; every number is stored and returned as given, and
 * an unset record reads as all zeros, false flags and null names.
 */
package com.huawei.hwmsdk.model.result;

public class DataConfStatsInfo {

    public String aliasCN;

    public String aliasEN;

    /**
     * byteRate is a long, the only 64-bit field; every other count here is an int.
     */
    public long byteRate;

    /**
     * codecType is a boolean, so it can hold only true or false, unlike the int codecVersion
     * beside it.
     */
    public boolean codecType;

    public int codecVersion;

    public int frameRate;

    /**
     * width and height are independent ints; nothing checks that they are positive or that they
     * match each other.
     */
    public int height;

    public boolean isRecvShare;

    public int jitter;

    public String name;

    /**
     * pktLoss, jitter and rtt are stored as the ints passed in; no unit conversion or averaging
     * happens here.
     */
    public int pktLoss;

    public int rtt;

    public int userId;

    public int width;

    public DataConfStatsInfo() {
    }

    public String getAliasCN() {
        return this.aliasCN;
    }

    public String getAliasEN() {
        return this.aliasEN;
    }

    public long getByteRate() {
        return this.byteRate;
    }

    public boolean getCodecType() {
        return this.codecType;
    }

    public int getCodecVersion() {
        return this.codecVersion;
    }

    public int getFrameRate() {
        return this.frameRate;
    }

    public int getHeight() {
        return this.height;
    }

    public boolean getIsRecvShare() {
        return this.isRecvShare;
    }

    public int getJitter() {
        return this.jitter;
    }

    public String getName() {
        return this.name;
    }

    public int getPktLoss() {
        return this.pktLoss;
    }

    public int getRtt() {
        return this.rtt;
    }

    public int getUserId() {
        return this.userId;
    }

    public int getWidth() {
        return this.width;
    }

    public DataConfStatsInfo setAliasCN(String aliasCN) {
        this.aliasCN = aliasCN;
        return this;
    }

    public DataConfStatsInfo setAliasEN(String aliasEN) {
        this.aliasEN = aliasEN;
        return this;
    }

    /**
     * Because the parameter is a long, a value above 2,147,483,647 is kept exactly here, whereas
     * the int fields could not hold it.
     */
    public DataConfStatsInfo setByteRate(long byteRate) {
        this.byteRate = byteRate;
        return this;
    }

    public DataConfStatsInfo setCodecType(boolean codecType) {
        this.codecType = codecType;
        return this;
    }

    public DataConfStatsInfo setCodecVersion(int codecVersion) {
        this.codecVersion = codecVersion;
        return this;
    }

    public DataConfStatsInfo setFrameRate(int frameRate) {
        this.frameRate = frameRate;
        return this;
    }

    public DataConfStatsInfo setHeight(int height) {
        this.height = height;
        return this;
    }

    public DataConfStatsInfo setIsRecvShare(boolean isRecvShare) {
        this.isRecvShare = isRecvShare;
        return this;
    }

    public DataConfStatsInfo setJitter(int jitter) {
        this.jitter = jitter;
        return this;
    }

    public DataConfStatsInfo setName(String name) {
        this.name = name;
        return this;
    }

    public DataConfStatsInfo setPktLoss(int pktLoss) {
        this.pktLoss = pktLoss;
        return this;
    }

    public DataConfStatsInfo setRtt(int rtt) {
        this.rtt = rtt;
        return this;
    }

    public DataConfStatsInfo setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public DataConfStatsInfo setWidth(int width) {
        this.width = width;
        return this;
    }
}
