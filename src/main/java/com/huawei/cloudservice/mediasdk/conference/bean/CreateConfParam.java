package com.huawei.cloudservice.mediasdk.conference.bean;

/**
 * 创建会议参数（序列化为 JSON 交给本地库）
 */
public class CreateConfParam {
}
