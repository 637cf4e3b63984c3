/*
 * Five public int fields with no logic; any field left unset reads 0.
 */
package com.huawei.cloudservice.mediasdk.capability.entry;

/**
 * 本地音频统计
 */
public class HwLocalAudioStats {
    public int sentSampleRate;

    public int sentBitrate;

    public int delay;

    public int jitter;

    public int packetLoss;
}
