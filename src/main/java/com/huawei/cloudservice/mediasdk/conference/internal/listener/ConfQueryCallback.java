/*
 * Results always come as a list, even for a lookup by one id or code, and a failure gives an int
 * code and reason text rather than an exception.
 */
package com.huawei.cloudservice.mediasdk.conference.internal.listener;

import com.huawei.cloudservice.mediasdk.conference.bean.manage.ConferenceInformation;

import java.util.List;

/**
 * 查询会议的结果回调
 */
public interface ConfQueryCallback {
    void onQuerySuccess(List<ConferenceInformation> conferenceInformations);

    void onQueryFailed(int errorCode, String reason);
}
