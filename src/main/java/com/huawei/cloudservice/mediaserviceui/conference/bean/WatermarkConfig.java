package com.huawei.cloudservice.mediaserviceui.conference.bean;

/**
 * 会议水印配置
 */
public class WatermarkConfig {
}
