/*
 * Has a single callback method. keyValues arrives as a LinkedHashMap, so its entries keep their
 * insertion order.
 */
package com.huawei.cloudservice.mediasdk.annotations;

import java.util.LinkedHashMap;

/**
 * 会议打点上报处理器：由接入方注册，接收一条打点事件
 */
public interface ConfBiReportHandler {
    void onEvent(String eventId, String traceId, LinkedHashMap<String, String> keyValues);
}
