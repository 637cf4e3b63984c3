/*
 * Reports a conference creation: the created ConferenceInformation on success, or an ApiException
 * on failure, the same pair ConfUpdateCallback uses.
 */
package com.huawei.cloudservice.mediasdk.conference.internal.listener;

import com.huawei.cloudservice.mediasdk.common.entry.ApiException;
import com.huawei.cloudservice.mediasdk.conference.bean.manage.ConferenceInformation;

/**
 * 创建会议的结果回调
 */
public interface ConfCreateCallback {
    void onCreateSuccess(ConferenceInformation conferenceInformation);

    void onCreateFailed(ApiException apiException);
}
