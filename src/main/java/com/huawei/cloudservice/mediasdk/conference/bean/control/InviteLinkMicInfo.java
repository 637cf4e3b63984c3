package com.huawei.cloudservice.mediasdk.conference.bean.control;

/**
 * 邀请连麦信息
 */
public class InviteLinkMicInfo {
}
