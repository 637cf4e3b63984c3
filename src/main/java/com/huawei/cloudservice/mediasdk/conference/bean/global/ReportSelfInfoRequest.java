package com.huawei.cloudservice.mediasdk.conference.bean.global;

/**
 * 上报本地用户信息请求
 */
public class ReportSelfInfoRequest {
}
