package com.huawei.cloudservice.mediaserviceui.conference.bean;

/**
 * 推送结果
 */
public class PushNotifyRes {
}
