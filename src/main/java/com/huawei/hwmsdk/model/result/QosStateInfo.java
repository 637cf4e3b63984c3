package com.huawei.hwmsdk.model.result;

import java.util.List;

/**
 * QosStateInfo
 */

public class QosStateInfo {
    /**
     * 音频的QOS统计信息
     */
    public List<AudioStatsInfo> audioQosInfoList;
    /**
     * 数据会议的QOS统计信息
     */
    public List<DataConfStatsInfo> dataConfQosInfoList;
    /**
     * 视频的QOS统计信息
     */
    public List<VideoStatsInfo> videoQosInfoList;

    /**
     * 获取音频的QOS统计信息
     *
     * @return 音频的QOS统计信息
     */
    public List<AudioStatsInfo> getAudioQosInfoList() {
        // Returns the stored list itself, not a copy, so changes made through it change this
        // object's list. The result is null until the list is set.
        return audioQosInfoList;
    }

    /**
     * 获取数据会议的QOS统计信息
     *
     * @return 数据会议的QOS统计信息
     */
    public List<DataConfStatsInfo> getDataConfQosInfoList() {
        return dataConfQosInfoList;
    }

    /**
     * 获取视频的QOS统计信息
     *
     * @return 视频的QOS统计信息
     */
    public List<VideoStatsInfo> getVideoQosInfoList() {
        return videoQosInfoList;
    }

    /**
     * 设置音频的QOS统计信息
     *
     * @param audioQosInfoList audio qos info list
     * @return qos state info
     */
    public QosStateInfo setAudioQosInfoList(List<AudioStatsInfo> audioQosInfoList) {
        // Keeps the caller's list reference. Later edits by the caller show here. The data
        // conference and video setters behave the same way.
        this.audioQosInfoList = audioQosInfoList;
        return this;
    }

    /**
     * 设置数据会议的QOS统计信息
     *
     * @param dataConfQosInfoList data conf qos info list
     * @return qos state info
     */
    public QosStateInfo setDataConfQosInfoList(List<DataConfStatsInfo> dataConfQosInfoList) {
        this.dataConfQosInfoList = dataConfQosInfoList;
        return this;
    }

    /**
     * 设置视频的QOS统计信息
     *
     * @param videoQosInfoList video qos info list
     * @return qos state info
     */
    public QosStateInfo setVideoQosInfoList(List<VideoStatsInfo> videoQosInfoList) {
        this.videoQosInfoList = videoQosInfoList;
        return this;
    }
}
