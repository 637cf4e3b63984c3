package com.huawei.cloudservice.mediasdk.conference.bean.control;

/**
 * 申请连麦信息
 */
public class ApplyLinkMicInfo {
}
