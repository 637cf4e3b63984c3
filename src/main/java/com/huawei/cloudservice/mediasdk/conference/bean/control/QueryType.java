package com.huawei.cloudservice.mediasdk.conference.bean.control;

/**
 * 定义可查询用户的用户类型枚举
 *
 */
public @interface QueryType {
    /**
     * 查询参会者标记
     */
    int QUERY_TYPE_ATTENDEE = 1;

    /**
     * 查询旁观者标记
     */
    int QUERY_TYPE_AUDIENCE = 2;

    /**
     * 查询参会者和旁观者标记
     */
    int QUERY_TYPE_ALL = QUERY_TYPE_ATTENDEE | QUERY_TYPE_AUDIENCE;
}
