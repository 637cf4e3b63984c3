/*
 * Snapshot of local outgoing video statistics: encoder and sender bitrates and frame rates,
 * encoded frame size and count, targets, and jitter, loss and delay. Every instance field is a
 * public int that the empty constructor leaves at 0, so whoever builds a snapshot assigns the
 * fields directly. toString renders all sixteen instance fields as name=value pairs in declaration
 * order.
 */
package com.huawei.cloudservice.mediasdk.capability.entry;

/**
 * 本地视频统计信息
 * <p>
 */
public class HwLocalVideoStats {
    /**
     * Intended values for videoType, which is a plain int that nothing in this class checks
     * against them.
     */
    public static final int VIDEO_TYPE_CAMERA = 0;
    public static final int VIDEO_TYPE_DESKTOP = 1;

    /**
     * 视频编码类型
     */
    public int codecType;
    /**
     * 视频编码码率
     */
    public int encodedBitrate;
    /**
     * 视频编码帧数
     */
    public int encodedFrameCount;
    /**
     * 视频编码帧高度
     */
    public int encodedFrameHeight;
    /**
     * 视频编码帧宽度
     */
    public int encodedFrameWidth;
    /**
     * 视频编码帧率
     */
    public int encoderOutputFrameRate;
    /**
     * 丢包算法质量调整指示器
     */
    public int qualityAdaptIndication;
    /**
     * 视频渲染帧率
     */
    public int rendererOutputFrameRate;
    /**
     * 视频发送码率
     */
    public int sentBitrate;
    /**
     * 视频发送帧率
     */
    public int sentFrameRate;
    /**
     * 目标编码比特率，单位为 **kbit/s**。SDK 根据当前网络条件和用户设置的  [HwVideoEncoderConfig]{@link HwVideoEncoderConfig} 计算出目标比特率。
     */
    public int targetBitrate;
    /**
     * 目标帧率，单位为 fps。SDK 根据当前网络条件和用户设置的 [HwVideoEncoderConfig]{@link HwVideoEncoderConfig} 计算出目标帧率。
     */
    public int targetFrameRate;
    /**
     * 视频类型
     */
     public int videoType;
    /**
     * 抖动(ms)
     */
    public int jitter;
    /**
     * 丢包率(%)
     */
    public int lossRate;
    /**
     * 时延(ms)
     */
    public int  delay;

    /**
     * Keeps every counter, rate and size at 0 until assigned.
     */
    public HwLocalVideoStats() {
    }

    @Override
    public String toString() {
        // Fields are listed by hand, so a new field stays out of the output until it is appended
        // here.
        return "HwLocalVideoStats{" +
                "codecType=" + codecType +
                ", encodedBitrate=" + encodedBitrate +
                ", encodedFrameCount=" + encodedFrameCount +
                ", encodedFrameHeight=" + encodedFrameHeight +
                ", encodedFrameWidth=" + encodedFrameWidth +
                ", encoderOutputFrameRate=" + encoderOutputFrameRate +
                ", qualityAdaptIndication=" + qualityAdaptIndication +
                ", rendererOutputFrameRate=" + rendererOutputFrameRate +
                ", sentBitrate=" + sentBitrate +
                ", sentFrameRate=" + sentFrameRate +
                ", targetBitrate=" + targetBitrate +
                ", targetFrameRate=" + targetFrameRate +
                ", videoType=" + videoType +
                ", jitter=" + jitter +
                ", lossRate=" + lossRate +
                ", delay=" + delay +
                '}';
    }
}
