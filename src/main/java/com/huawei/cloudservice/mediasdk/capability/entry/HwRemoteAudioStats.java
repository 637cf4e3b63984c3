/*
 * Five public int counters with no logic or validation; an unfilled field reads as 0.
 */
package com.huawei.cloudservice.mediasdk.capability.entry;

/**
 * 远端音频统计
 */
public class HwRemoteAudioStats {
    public int networkTransportDelay;

    public int jitterBufferDelay;

    public int audioLossRate;

    public int receivedSampleRate;

    public int receivedBitrate;
}
