/*
 * Snapshot of received video statistics for one remote user: decode and render frame rates, freeze
 * rate and total frozen time, loss, bitrate, delay, jitter and size. All fourteen fields are
 * public ints that start at 0, and toString prints every one in declaration order.
 */
package com.huawei.cloudservice.mediasdk.capability.entry;

public class HwRemoteVideoStats {

    /**
     * 解码帧率
     */
    public int decoderOutputFrameRate;
    /**
     * 卡顿率
     */
    public int frozenRate;
    /**
     * 渲染高度
     */
    public int height;
    /**
     * 用户ID
     */
    public int uid;
    /**
     * 丢包率
     */
    public int packetLossRate;
    /**
     * 码率
     */
    public int receivedBitrate;
    /**
     * 渲染帧率
     */
    public int rendererOutputFrameRate;
    /**
     * rxStreamType, totalFrozenTime and width carry no unit or value range in this class; width
     * pairs with height as the rendered size.
     */
    public int rxStreamType;
    public int totalFrozenTime;
    public int width;
    /**
     * 视频包延迟
     */
    public int delay;
    /**
     * videoType 视频类型
     */
    public int videoType;
    /**
     * 视频编码类型
     */
    public int codecType;
    /**
     * 当前的视频帧(参考) 的平均抖动
     */
    public int jitter;


    /**
     * Leaves all fields at 0 for the caller to assign.
     */
    public HwRemoteVideoStats() {
    }

    @Override
    public String toString() {
        return "HwRemoteVideoStats{" +
                "decoderOutputFrameRate=" + decoderOutputFrameRate +
                ", frozenRate=" + frozenRate +
                ", height=" + height +
                ", uid=" + uid +
                ", packetLossRate=" + packetLossRate +
                ", receivedBitrate=" + receivedBitrate +
                ", rendererOutputFrameRate=" + rendererOutputFrameRate +
                ", rxStreamType=" + rxStreamType +
                ", totalFrozenTime=" + totalFrozenTime +
                ", width=" + width +
                ", delay=" + delay +
                ", videoType=" + videoType +
                ", codecType=" + codecType +
                ", jitter=" + jitter +
                '}';
    }
}
