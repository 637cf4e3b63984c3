package com.huawei.cloudservice.mediasdk.common.bean;

/**
 * 信令通道收到的消息
 */
public class WebSocketRsp {
}
