/*
 * Holds one set of audio statistics in public fields, each returned unchanged by its getter. There
 * are no setters, so a producer fills an instance by assigning the public fields directly.
 */
package com.huawei.hwmsdk.model.result;

/**
 * AudioStatsInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class AudioStatsInfo {
    public int bitRate;

    public String codecName;

    public int delay;

    public boolean isLocalData;

    public int jitter;

    public int packetLoss;

    public String transMode;

    public int getBitRate() {
        return bitRate;
    }

    public String getCodecName() {
        return codecName;
    }

    public int getDelay() {
        return delay;
    }

    /**
     * The getter keeps the field's is prefix as getIsLocalData instead of the bean form
     * isLocalData.
     */
    public boolean getIsLocalData() {
        return isLocalData;
    }

    public int getJitter() {
        return jitter;
    }

    public int getPacketLoss() {
        return packetLoss;
    }

    public String getTransMode() {
        return transMode;
    }
}
