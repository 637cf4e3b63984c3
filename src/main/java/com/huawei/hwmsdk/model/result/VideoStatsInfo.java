/*
 * Holds one set of video statistics as public fields, each with a getter and a chained setter.
 * Every setter stores its argument unchanged and returns the same object, so a caller can fill the
 * whole record in one expression. Nothing here checks ranges or computes one field from another.
 */
package com.huawei.hwmsdk.model.result;

public class VideoStatsInfo {
    public String name;
    public String aliasEN;         // 英文显示名称
    public String aliasCN;         // 中文显示名称
    /**
     * resolution is a separate string and is not built from width and height. Setting width to
     * 1280 and height to 720 leaves resolution at whatever was last stored, or null if it was
     * never set.
     */
    public String resolution;      // 分辨率
    /**
     * Unset int fields such as width, height and delay keep the Java default of 0, so a reader
     * cannot tell a measured zero from a value that was never filled in.
     */
    public int width;              // 宽度
    public int height;             // 高度
    public int delay;              // 时延
    public int jitter;             // 抖动
    public int bitRate;            // 码率
    public int packetLoss;         // 丢包
    public String transMode;       // 传输协议
    public int frameRate;          // 帧率
    public String codecName;       // 编解码方式
    /**
     * Unset, this flag stays false, so an object that was never given it reads as not local.
     */
    public boolean isLocalData;    // 是否本地会场数据
    public int userId;             // 用户ID

    public String getName() {
        return this.name;
    }

    public String getAliasEN() {
        return this.aliasEN;
    }

    public String getAliasCN() {
        return this.aliasCN;
    }

    public String getResolution() {
        return this.resolution;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public int getDelay() {
        return this.delay;
    }

    public int getJitter() {
        return this.jitter;
    }

    public int getBitRate() {
        return this.bitRate;
    }

    public int getPacketLoss() {
        return this.packetLoss;
    }

    public String getTransMode() {
        return this.transMode;
    }

    public int getFrameRate() {
        return this.frameRate;
    }

    public String getCodecName() {
        return this.codecName;
    }

    /**
     * The accessor is named getIsLocalData rather than isLocalData, so callers must use that exact
     * name; it only returns the field.
     */
    public boolean getIsLocalData() {
        return this.isLocalData;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Each setter in this class assigns its argument and then returns this. For example, new
     * VideoStatsInfo().setWidth(1280).setHeight(720) yields one object with width 1280 and height
     * 720.
     */
    public VideoStatsInfo setName(String name) {
        this.name = name;
        return this;
    }

    public VideoStatsInfo setAliasEN(String aliasEN) {
        this.aliasEN = aliasEN;
        return this;
    }

    public VideoStatsInfo setAliasCN(String aliasCN) {
        this.aliasCN = aliasCN;
        return this;
    }

    public VideoStatsInfo setResolution(String resolution) {
        this.resolution = resolution;
        return this;
    }

    public VideoStatsInfo setWidth(int width) {
        this.width = width;
        return this;
    }

    public VideoStatsInfo setHeight(int height) {
        this.height = height;
        return this;
    }

    public VideoStatsInfo setDelay(int delay) {
        this.delay = delay;
        return this;
    }

    public VideoStatsInfo setJitter(int jitter) {
        this.jitter = jitter;
        return this;
    }

    public VideoStatsInfo setBitRate(int bitRate) {
        this.bitRate = bitRate;
        return this;
    }

    public VideoStatsInfo setPacketLoss(int packetLoss) {
        this.packetLoss = packetLoss;
        return this;
    }

    public VideoStatsInfo setTransMode(String transMode) {
        this.transMode = transMode;
        return this;
    }

    public VideoStatsInfo setFrameRate(int frameRate) {
        this.frameRate = frameRate;
        return this;
    }

    public VideoStatsInfo setCodecName(String codecName) {
        this.codecName = codecName;
        return this;
    }

    public VideoStatsInfo setIsLocalData(boolean isLocalData) {
        this.isLocalData = isLocalData;
        return this;
    }

    public VideoStatsInfo setUserId(int userId) {
        this.userId = userId;
        return this;
    }

}
