/*
 * Receives the outcome of a profile query: the parsed ConfProfileInfo on success, or an
 * ApiException on failure.
 */
package com.huawei.cloudservice.mediasdk.conference.internal.listener;

import com.huawei.cloudservice.mediasdk.common.entry.ApiException;
import com.huawei.cloudservice.mediasdk.conference.bean.manage.ConfProfileInfo;

/**
 * 查询会议配置的结果回调
 */
public interface ConfConfigCallback {
    void onQuerySuccess(ConfProfileInfo profileInfo);

    void onQueryFailed(ApiException exception);
}
