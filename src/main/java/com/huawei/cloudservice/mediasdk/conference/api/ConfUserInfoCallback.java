package com.huawei.cloudservice.mediasdk.conference.api;

import java.util.List;

/**
 * 与会者信息补全结果回调
 */
public interface ConfUserInfoCallback {
    /**
     * @param queryType 查询方式
     * @param needNotify 是否需要通知界面刷新
     * @param userList 补全后的与会者列表
     */
    void complete(int queryType, boolean needNotify, List userList);
}
